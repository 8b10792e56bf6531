package com.pelbelor.refresh;

public final class R {
    public static final class anim {
        public static final int pull_refresh_reverse_anim = 2130968622;
        public static final int pull_refresh_rotating = 2130968623;
    }

    public static final class drawable {
        public static final int pull_down_refresh__icon_big = 2130837974;
        public static final int pull_refresh__failed = 2130837975;
        public static final int pull_refresh__succeed = 2130837976;
        public static final int pull_refresh_loading = 2130837977;
        public static final int pull_refresh_loading_01 = 2130837978;
        public static final int pull_refresh_loading_02 = 2130837979;
        public static final int pull_refresh_loading_03 = 2130837980;
        public static final int pull_refresh_loading_04 = 2130837981;
        public static final int pull_refresh_loading_05 = 2130837982;
        public static final int pull_refresh_loading_06 = 2130837983;
        public static final int pull_refresh_loading_07 = 2130837984;
        public static final int pull_refresh_loading_08 = 2130837985;
        public static final int pull_refresh_loading_09 = 2130837986;
        public static final int pull_refresh_loading_10 = 2130837987;
        public static final int pull_refresh_loading_11 = 2130837988;
        public static final int pull_refresh_loading_12 = 2130837989;
        public static final int pull_refresh_loading_anim = 2130837990;
        public static final int pull_refresh_refreshing = 2130837991;
        public static final int pull_up_refresh__icon_big = 2130837992;
    }

    public static final class id {
        public static final int head_view = 2131689994;
        public static final int loading_icon = 2131689992;
        public static final int loadmore_view = 2131690001;
        public static final int loadstate_iv = 2131690003;
        public static final int loadstate_tv = 2131689993;
        public static final int pull_icon = 2131689995;
        public static final int pullable_list_view = 2131689526;
        public static final int pullup_icon = 2131690002;
        public static final int refresh_view = 2131689999;
        public static final int refreshing_icon = 2131689996;
        public static final int state_iv = 2131689998;
        public static final int state_tv = 2131689997;
        public static final int tv = 2131690000;
    }

    public static final class layout {
        public static final int pull_auto_load_more = 2130903165;
        public static final int pull_down_refresh_head = 2130903166;
        public static final int pull_test_auto_activity = 2130903167;
        public static final int pull_test_auto_activity_item = 2130903168;
        public static final int pull_test_noauto_activity = 2130903169;
        public static final int pull_up_load_more = 2130903170;
    }

    public static final class string {
        public static final int app_name = 2131230810;
        public static final int pull_auto_more = 2131231061;
        public static final int pull_auto_more_loading = 2131231062;
        public static final int pull_auto_more_loading_fail = 2131231063;
        public static final int pull_load_fail = 2131231064;
        public static final int pull_load_succeed = 2131231065;
        public static final int pull_loading = 2131231066;
        public static final int pull_refresh_fail = 2131231067;
        public static final int pull_refresh_succeed = 2131231068;
        public static final int pull_refreshing = 2131231069;
        public static final int pull_release_to_load = 2131231070;
        public static final int pull_release_to_refresh = 2131231071;
        public static final int pull_to_refresh = 2131231072;
        public static final int pullup_to_load = 2131231073;
    }
}
