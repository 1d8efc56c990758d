package com.evnetix.wx;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int slide_down = 2130772028;

    public static int slide_up = 2130772029;

    private anim() {
    }
  }

  public static final class id {
    public static int cl_timeline = 2131230871;

    public static int cl_wx = 2131230874;

    public static int iv_image = 2131231016;

    public static int iv_qrcode = 2131231021;

    public static int iv_timeline = 2131231025;

    public static int iv_wx = 2131231026;

    public static int tv_cancel = 2131231360;

    public static int tv_text = 2131231380;

    public static int tv_title = 2131231382;

    public static int v_line = 2131231391;

    private id() {
    }
  }

  public static final class layout {
    public static int dialog_share = 2131427386;

    public static int share_image_layout = 2131427475;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_wx = 2131558407;

    public static int ic_wx_timeline = 2131558408;

    private mipmap() {
    }
  }
}
