package com.zalrilin.sc3.wdj;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
    }
    public static final class id {
        public static final int action_settings=0x7f080006;
        public static final int layout=0x7f080000;
        public static final int sc3_notice_image=0x7f080001;
        public static final int sc3_notice_text=0x7f080003;
        public static final int sc3_notice_title=0x7f080002;
        public static final int sc3_ticker_image=0x7f080004;
        public static final int sc3_ticker_title=0x7f080005;
    }
    public static final class layout {
        public static final int login_layout=0x7f030000;
        public static final int sc3_notice_layout=0x7f030001;
        public static final int sc3_ticker_layout=0x7f030002;
    }
    public static final class menu {
        public static final int login=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f05000b;
        public static final int app_name=0x7f05000a;
        public static final int hello_world=0x7f05000c;
        public static final int sc3_memory_Total_bt_sure=0x7f050008;
        public static final int sc3_memory_bt_cancel=0x7f050009;
        public static final int sc3_memory_bt_sure=0x7f050007;
        public static final int sc3_memory_title=0x7f050004;
        public static final int sc3_memory_total_msg=0x7f050006;
        public static final int sc3_memory_unless_msg=0x7f050005;
        public static final int sc3_notice_net_bt_cancel=0x7f050003;
        public static final int sc3_notice_net_bt_sure=0x7f050002;
        public static final int sc3_notice_net_msg=0x7f050001;
        public static final int sc3_notice_net_title=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060002;
        public static final int AppTheme=0x7f060003;
        public static final int NotificationText=0x7f060000;
        public static final int NotificationTitle=0x7f060001;
    }
}
