package com.galvivia.mm;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034918;
        public static int purple_500 = 2131034919;
        public static int purple_700 = 2131034920;
        public static int teal_200 = 2131034954;
        public static int teal_700 = 2131034955;
        public static int white = 2131034959;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_button_green = 2131165310;
        public static int bg_button_white = 2131165311;
        public static int ic_home = 2131165335;
        public static int ic_launcher_background = 2131165337;
        public static int ic_launcher_foreground = 2131165338;
        public static int ic_logo = 2131165339;

        private drawable() {
        }
    }

    public static final class id {
        public static int btnSave = 2131230843;
        public static int btn_login = 2131230846;
        public static int btn_phone_login = 2131230847;
        public static int cb_agreement = 2131230855;
        public static int errorText = 2131230944;
        public static int etCustomUrl = 2131230946;
        public static int fragment_holder = 2131230970;
        public static int h_divide = 2131230982;
        public static int iv_logo = 2131231017;
        public static int loadingText = 2131231044;
        public static int logoImage = 2131231045;
        public static int logoLayout = 2131231046;
        public static int progressBar = 2131231171;
        public static int qrCodeImage = 2131231190;
        public static int rbBeta = 2131231194;
        public static int rbCustom = 2131231195;
        public static int rbProd = 2131231196;
        public static int rbTest = 2131231197;
        public static int rgEnvironment = 2131231205;
        public static int tvBetaUrl = 2131231349;
        public static int tvProdUrl = 2131231353;
        public static int tvTestUrl = 2131231354;
        public static int tv_agree = 2131231356;
        public static int tv_agreement = 2131231357;
        public static int tv_app_description = 2131231358;
        public static int tv_disagree = 2131231366;
        public static int tv_pp_desc = 2131231371;
        public static int tv_pp_title = 2131231372;
        public static int tv_pp_welcome = 2131231373;
        public static int v_divide = 2131231390;
        public static int webView = 2131231404;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_download = 2131427357;
        public static int activity_ems_cnpl = 2131427358;
        public static int activity_env_switch = 2131427359;
        public static int activity_lkl_web = 2131427360;
        public static int activity_login = 2131427361;
        public static int activity_main = 2131427362;
        public static int activity_web_login = 2131427363;
        public static int activity_web_view = 2131427364;
        public static int dialog_privacy_protocol = 2131427385;
        public static int fragment_web_view = 2131427387;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_logo = 2131558404;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131820555;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951617;
        public static int data_extraction_rules = 2131951618;
        public static int file_paths = 2131951619;
        public static int network_security_config = 2131951620;

        private xml() {
        }
    }
}
