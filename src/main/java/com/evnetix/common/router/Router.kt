/*
 * Holds string constants shared between screens: route paths written as "/module/ScreenName" and
 * the keys under which arguments are passed. Both sides must use the same constant, since the
 * values are compared as plain strings.
 */
package com.evnetix.common.router

/**
 * All values live in the companion, so they are read as Router.NAME without an instance.
 */
class Router {
  companion object {

    /**
     * These four are argument keys, not paths; PROPERTY_DETAILS_KEY's value mixes upper and lower
     * case, and string keys match case-sensitively.
     */
    const val GOODS_TYPE_KEY = "goods_type_key"
    const val IS_SHOW_CUSTOMERS_KEY = "is_show_customers_key"
    const val PROPERTY_DETAILS_KEY = "property_Details_key"
    const val PROPERTY_IMAGE_LIST_KEY = "property_image_list_key"

    // 登录页
    const val LOGIN_ACTIVITY = "/login/LoginActivity"

    // 注册页
    const val REGISTER_ROUTER = "/login/RegisterActivity"

    // 首页
    const val MAIN_ACTIVITY = "/app/MainActivity"

    // 修改手机号页
    const val MODIFY_PHONE = "/app/ModifyPhoneActivity"

    // 个人中心
    const val MINE_FRAGMENT = "/app/NewMineFragment"

    // 消息列表
    const val MESSAGE_FRAGMENT = "/message/MessageFragment"
    const val MESSAGE_ACTIVITY = "/message/MessageActivity"

    // 环境切换
    const val ENVIRONMENT_SWITCH_ACTIVITY = "/app/EnvironmentSwitchActivity"
    const val WEB_WARP_FRAGMENT = "/web/WebViewWarpFragment"
    const val WEB_FRAGMENT = "/web/WebViewFragment"
    const val WEB_ACTIVITY = "/web/WebActivity"
    /**
     * Keys for arguments such as a URL, tab, index and page title; they are plain strings,
     * independent of the web paths above.
     */
    const val TAB_KEY = "tab_key"
    const val URL_KEY = "url_key"
    const val INDEX_KEY = "index_key"
    const val PAGE_TITLE = "page_title_key"
    const val HIDE_TITLE = "hide_title"

    const val IM_OPTION_KEY = "im_option_key" // IM界面 option
    const val IM_GROUP_INFO_ACTIVITY = "/im/GroupInfoActivity" // 群聊信息
    const val IM_GROUP_MEMBERS_ACTIVITY = "/im/GroupMemberListActivity" // 群聊成员列表

    /** 群聊*/
    const val IM_ID_KEY = "im_id_key"
    const val GROUP_ID = "group_id"
    const val IS_ADD_GROUP_MEMBER = "is_add_group_member"

    //数字家园
    const val DIGITAL_HOME_ACTIVITY = "/manager/DigitalHomeActivity"
    /**
     * Although grouped with the digital home entry, this path sits under the /lifeguru module
     * prefix.
     */
    const val CLIENTS_LIST_FRAGMENT = "/lifeguru/ClientsListFragment"

    //管家模块
    const val WX_CODE = "wx_code" // 微信code
    const val SHOW_ROLE_BAR_KEY = "show_role_bar_key" //显示角色栏
    const val CURRENT_ROLE_KEY = "current_role_key" //当前角色
    const val USER_PHONE_KEY = "user_phone_key" //显示用户手机号

    const val CLIENTS_LIST_TYPE = "clients_list_type"

    //房源
    const val HOUSING_DETAILS_ACTIVITY =
      "/manager/HousingDetailsActivity"

    //房源详情
    const val PROPERTY_DETAILS_ACTIVITY =
      "/manager/PropertyDetailsActivity"
    /**
     * The path values name PropertyAttributesFragment and ImageGridFragment, not what the constant
     * names suggest.
     */
    const val PROPERTY_DETAILS_FRAGMENT = "/manager/PropertyAttributesFragment"
    const val PROPERTY_IMAGE_LIST_FRAGMENT = "/manager/ImageGridFragment"

    //客户列表
    const val MANAGER_CLIENT_LIST_FRAGMENT = "/manager/ManagerClientListFragment" //客户列表
    /**
     * Argument keys for a house's id, name, customer and customer phone number.
     */
    const val HOUSE_ID_KEY = "house_id_key" //房源ID
    const val HOUSE_NAME_KEY = "house_name_key" //房源名称
    const val HOUSE_USER_KEY = "house_user_key" //客户
    const val PHONE_NUMBER_KEY = "phone_number_key" //客户手机号

    const val ADDRESS_BOOK_URL_KEY = "address_book_url_key" //通讯录链接

    //我的伙伴们
    const val MY_MEMBERS_FRAGMENT = "/standardbearer/MyMembersFragment"
    const val MY_MEMBERS_ACTIVITY = "/standardbearer/MyMembersActivity"

    /** 平台角色*/
    const val PARAM_ORG_ROLE = "param_org_role"
  }
}
