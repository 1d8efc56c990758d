package com.evnetix.common;

/**
 * 项目所有Id聚合类
 */

public final class R {

    // 1. 禁止实例化（构造方法私有化，防止外部 new R()）
    private R() {}

    /**
     * layout 聚合类
     */
    public static final class layout {
        private layout() {}
        public static int activity_base_title = 0x7f0b001c;
        public static int activity_webview_layout = 0x7f0b0025;
        public static int dialog_common_layout = 0x7f0b0037;
        public static int dialog_loading = 0x7f0b0038;
        public static int permission_instructions_use_layout = 0x7f0b0079;

        public static int status_view_layout = 0x7f0b0096;
    }

    /**
     * 颜色聚合类
     */
    public static final class color {
        private color() {}
        public static int service_color_000000 = 0x7f05032f;
        public static int service_color_05C9A6 = 0x7f050330;
        public static int service_color_111827 = 0x7f050331;
        public static int service_color_222222 = 0x7f050332;
        public static int service_color_616C7C = 0x7f050333;
        public static int service_color_666666 = 0x7f050334;
        public static int service_color_787B86 = 0x7f050335;
        public static int service_color_959595 = 0x7f050336;
        public static int service_color_999999 = 0x7f050337;
        public static int service_color_D91345 = 0x7f050338;
        public static int service_color_E5E5E5 = 0x7f050339;
        public static int service_color_E90000 = 0x7f05033a;
        public static int service_color_EEEEEE = 0x7f05033b;
        public static int service_color_F0F0F0 = 0x7f05033c;
        public static int service_color_F5F5F5 = 0x7f05033d;
        public static int service_color_F8F8F8 = 0x7f05033e;
        public static int service_color_FBA831 = 0x7f05033f;
        public static int service_color_FBFBFB = 0x7f050340;
        public static int service_color_FF3636 = 0x7f050341;
        public static int service_color_FFFFFF = 0x7f050342;
        public static int status_bar_bg = 0x7f050343;
        public static int transparent = 0x7f05034e;
    }

    /**
     * 样式聚合类（Style）
     */
    public static final class style {
        private style() {}
        public static int BaseDialog = 0x7f110123;
        public static int BaseDialog_transparent = 0x7f110124;

    }

    public static final class mipmap {
        private mipmap() {}
        public static int empty_image = 0x7f0d0000;
        public static int ic_back = 0x7f0d0001;
        public static int ic_down_logo = 0x7f0d0002;
        public static int ic_head = 0x7f0d0003;
        public static int ic_my = 0x7f0d0005;
        public static int ic_search = 0x7f0d0006;
    }

    /**
     * Drawable（shape）聚合类
     */
    public static final class drawable {
        private drawable() {}

        public static int default_head = 0x7f070088;
        public static int white_instructions_bg = 0x7f07012e;
    }

    /**
     * View Id 聚合类
     */
    public static final class id {
        private id() {}

        public 	static int cancel = 0x7f080084;
        public  static int cl_content=0x7f080095;
        public static int cl_role = 0x7f080096;
        public static int cl_title = 0x7f080098;
        public static int cl_title_bar = 0x7f080099;
        public static int click_debounce_action = 0x7f08009c;
        public static int click_time_stamp = 0x7f08009d;
        public static int confirm = 0x7f0800a4;
        public static int fl = 0x7f0800f2;
        public static int fl_holder = 0x7f0800f3;
        public static int immersion_status_bar_view = 0x7f080119;
        public static int iv_back = 0x7f080126;
        public static int iv_right_btn = 0x7f08012e;
        public static int iv_right_btn_two = 0x7f08012f;

        public static int iv_status = 0x7f080130;
        public  static  int lineHor=0x7f08013d;

        public static int llTitle = 0x7f080141;
        public static int lottie_view = 0x7f080148;

        public static int nav_status_bar = 0x7f080187;
        public static int spin_kit = 0x7f08021d;
        public static int status_bar_holder = 0x7f080234;
        public static int tvDesc = 0x7f080278;
        public static int tvTitle = 0x7f08027b;
        public static int tv_explain = 0x7f080288;
        public static int tv_refresh = 0x7f08028e;
        public static int tv_right_btn_count_text = 0x7f08028f;
        public static int tv_right_text = 0x7f080290;
        public static int tv_role = 0x7f080291;
        public static int tv_tips = 0x7f080295;
        public static int tv_title = 0x7f080296;
        public static int tv_to_mine = 0x7f080297;
        public static int viewStatusBar=0x7f0802a3;

    }
}
