package com.myapp.sdkproxy;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int excode_alert_dialog_bottom_background = 0x7f040053;
        public static final int excode_alert_dialog_button_text_color = 0x7f040054;
        public static final int excode_alert_dialog_dialogbackground = 0x7f040055;
        public static final int excode_alert_dialog_msg_background = 0x7f040056;
        public static final int excode_alert_dialog_msg_text_color = 0x7f040057;
        public static final int excode_alert_dialog_title_background = 0x7f040058;
        public static final int excode_alert_dialog_title_text_color = 0x7f040059;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int excode_alert_dialog_button_text_padding = 0x7f050088;
        public static final int excode_alert_dialog_button_text_size = 0x7f050089;
        public static final int excode_alert_dialog_button_text_size_2 = 0x7f05008a;
        public static final int excode_alert_dialog_msg_text_padding = 0x7f05008b;
        public static final int excode_alert_dialog_msg_text_size = 0x7f05008c;
        public static final int excode_alert_dialog_title_text_size = 0x7f05008d;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int _cms_help_b_email = 0x7f060002;
        public static final int _cms_help_b_qq = 0x7f060003;
        public static final int _cms_help_b_tel = 0x7f060004;
        public static final int _cms_help_diban = 0x7f060005;
        public static final int _cms_help_fanhui = 0x7f060006;
        public static final int _cms_help_x = 0x7f060007;
        public static final int _protocol_shape_bg = 0x7f060008;
        public static final int excode_btn = 0x7f060072;
        public static final int excode_dialog_center_2 = 0x7f060073;
        public static final int excode_dialog_new_bottom = 0x7f060074;
        public static final int excode_dialog_new_top = 0x7f060075;
    }

    public static final class id {
        private id() {
        }

        public static final int _about_content = 0x7f070006;
        public static final int _about_help_content = 0x7f070007;
        public static final int _about_help_listview = 0x7f070008;
        public static final int _cms_help_cancel_btn = 0x7f070009;
        public static final int _cms_help_close_btn = 0x7f07000a;
        public static final int _cms_help_fl = 0x7f07000b;
        public static final int _cms_help_inside_ll = 0x7f07000c;
        public static final int _cms_help_listitem_tl = 0x7f07000d;
        public static final int _cms_help_listitem_tv = 0x7f07000e;
        public static final int _cms_help_listview = 0x7f07000f;
        public static final int _cms_help_ll = 0x7f070010;
        public static final int _cms_help_middle_rl = 0x7f070011;
        public static final int _cms_help_rl = 0x7f070012;
        public static final int _cms_help_top_rl = 0x7f070013;
        public static final int _cms_help_top_rll = 0x7f070014;
        public static final int _cms_privacy_back_btn = 0x7f070015;
        public static final int _cms_privacy_fl = 0x7f070016;
        public static final int _cms_privacy_ll = 0x7f070017;
        public static final int _cms_privacy_rl = 0x7f070018;
        public static final int _cms_privacy_wv = 0x7f070019;
        public static final int _protocol_content = 0x7f07001a;
        public static final int _protocol_content_1 = 0x7f07001b;
        public static final int _protocol_content_2 = 0x7f07001c;
        public static final int about_content1 = 0x7f07001d;
        public static final int about_content2 = 0x7f07001e;
        public static final int about_title = 0x7f07001f;
        public static final int btn_about_confirm = 0x7f070058;
        public static final int btn_protocol_agree = 0x7f07005d;
        public static final int btn_protocol_cancel = 0x7f07005e;
        public static final int btn_protocol_confirm = 0x7f07005f;
        public static final int btn_protocol_disagree = 0x7f070060;
        public static final int excode = 0x7f070088;
        public static final int excode_alert_dialog_button_left = 0x7f070089;
        public static final int excode_alert_dialog_button_right = 0x7f07008a;
        public static final int excode_alert_dialog_msg = 0x7f07008b;
        public static final int excode_alert_dialog_title = 0x7f07008c;
        public static final int protocol_content = 0x7f07011c;
        public static final int protocol_title = 0x7f07011d;
    }

    public static final class layout {
        private layout() {
        }

        public static final int _about_activity = 0x7f090000;
        public static final int _about_activity_land = 0x7f090001;
        public static final int _cms_help_activity = 0x7f090004;
        public static final int _cms_help_listview_item = 0x7f090005;
        public static final int _cms_privacy_activity = 0x7f090006;
        public static final int _protocol_activity = 0x7f090007;
        public static final int _protocol_activity_land = 0x7f090008;
        public static final int excode_dialog = 0x7f090028;
    }
}
