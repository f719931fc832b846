package com.alibaba.sdk.android.push.huawei;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130969096;
        public static final int fontProviderAuthority = 2130969098;
        public static final int fontProviderCerts = 2130969099;
        public static final int fontProviderFetchStrategy = 2130969100;
        public static final int fontProviderFetchTimeout = 2130969101;
        public static final int fontProviderPackage = 2130969102;
        public static final int fontProviderQuery = 2130969103;
        public static final int fontStyle = 2130969105;
        public static final int fontWeight = 2130969107;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        private color() {
        }

        public static final int emui_color_gray_1 = 2131099875;
        public static final int emui_color_gray_10 = 2131099876;
        public static final int emui_color_gray_7 = 2131099877;
        public static final int notification_action_color_filter = 2131100351;
        public static final int notification_icon_bg_color = 2131100352;
        public static final int ripple_material_light = 2131100364;
        public static final int secondary_text_default_material_light = 2131100366;
        public static final int upsdk_blue_text_007dff = 2131100423;
        public static final int upsdk_category_button_select_pressed = 2131100424;
        public static final int upsdk_color_gray_1 = 2131100425;
        public static final int upsdk_color_gray_10 = 2131100426;
        public static final int upsdk_color_gray_7 = 2131100427;
        public static final int upsdk_white = 2131100428;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165275;
        public static final int compat_button_inset_vertical_material = 2131165276;
        public static final int compat_button_padding_horizontal_material = 2131165277;
        public static final int compat_button_padding_vertical_material = 2131165278;
        public static final int compat_control_corner_material = 2131165279;
        public static final int notification_action_icon_size = 2131165877;
        public static final int notification_action_text_size = 2131165878;
        public static final int notification_big_circle_margin = 2131165879;
        public static final int notification_content_margin_start = 2131165880;
        public static final int notification_large_icon_height = 2131165881;
        public static final int notification_large_icon_width = 2131165882;
        public static final int notification_main_column_padding_top = 2131165883;
        public static final int notification_media_narrow_margin = 2131165884;
        public static final int notification_right_icon_size = 2131165885;
        public static final int notification_right_side_padding_top = 2131165886;
        public static final int notification_small_icon_background_padding = 2131165887;
        public static final int notification_small_icon_size_as_large = 2131165888;
        public static final int notification_subtext_size = 2131165889;
        public static final int notification_top_pad = 2131165890;
        public static final int notification_top_pad_large_text = 2131165891;
        public static final int upsdk_margin_l = 2131165983;
        public static final int upsdk_margin_m = 2131165984;
        public static final int upsdk_margin_xs = 2131165985;
        public static final int upsdk_master_body_2 = 2131165986;
        public static final int upsdk_master_subtitle = 2131165987;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131231274;
        public static final int notification_bg = 2131231275;
        public static final int notification_bg_low = 2131231276;
        public static final int notification_bg_low_normal = 2131231277;
        public static final int notification_bg_low_pressed = 2131231278;
        public static final int notification_bg_normal = 2131231279;
        public static final int notification_bg_normal_pressed = 2131231280;
        public static final int notification_icon_background = 2131231281;
        public static final int notification_template_icon_bg = 2131231282;
        public static final int notification_template_icon_low_bg = 2131231283;
        public static final int notification_tile_bg = 2131231284;
        public static final int notify_panel_notification_icon_bg = 2131231285;
        public static final int upsdk_btn_emphasis_normal_layer = 2131231536;
        public static final int upsdk_cancel_bg = 2131231537;
        public static final int upsdk_cancel_normal = 2131231538;
        public static final int upsdk_cancel_pressed_bg = 2131231539;
        public static final int upsdk_third_download_bg = 2131231540;
        public static final int upsdk_update_all_button = 2131231541;
    }

    public static final class id {
        private id() {
        }

        public static final int action = 2131296350;
        public static final int action_container = 2131296364;
        public static final int action_divider = 2131296366;
        public static final int action_image = 2131296367;
        public static final int action_text = 2131296373;
        public static final int actions = 2131296374;
        public static final int allsize_textview = 2131296384;
        public static final int appsize_textview = 2131296391;
        public static final int async = 2131296395;
        public static final int blocking = 2131296406;
        public static final int cancel_bg = 2131296446;
        public static final int cancel_imageview = 2131296448;
        public static final int chronometer = 2131296468;
        public static final int content_layout = 2131296522;
        public static final int content_textview = 2131296523;
        public static final int divider = 2131296570;
        public static final int download_info_progress = 2131296572;
        public static final int enable_service_text = 2131296596;
        public static final int forever = 2131296650;
        public static final int hms_message_text = 2131296674;
        public static final int hms_progress_bar = 2131296675;
        public static final int hms_progress_text = 2131296676;
        public static final int icon = 2131296684;
        public static final int icon_group = 2131296685;
        public static final int info = 2131296753;
        public static final int italic = 2131296767;
        public static final int line1 = 2131296881;
        public static final int line3 = 2131296882;
        public static final int name_layout = 2131296997;
        public static final int name_textview = 2131296998;
        public static final int normal = 2131297012;
        public static final int notification_background = 2131297014;
        public static final int notification_main_column = 2131297015;
        public static final int notification_main_column_container = 2131297016;
        public static final int right_icon = 2131297109;
        public static final int right_side = 2131297110;
        public static final int scroll_layout = 2131297145;
        public static final int size_layout = 2131297174;
        public static final int tag_transition_group = 2131297255;
        public static final int text = 2131297263;
        public static final int text2 = 2131297264;
        public static final int third_app_dl_progress_text = 2131297385;
        public static final int third_app_dl_progressbar = 2131297386;
        public static final int third_app_warn_text = 2131297387;
        public static final int time = 2131297388;
        public static final int title = 2131297389;
        public static final int version_layout = 2131297795;
        public static final int version_textview = 2131297796;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131361839;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_endisable_service = 2131492905;
        public static final int hms_download_progress = 2131493029;
        public static final int notification_action = 2131493133;
        public static final int notification_action_tombstone = 2131493134;
        public static final int notification_template_custom_big = 2131493141;
        public static final int notification_template_icon_group = 2131493142;
        public static final int notification_template_part_chronometer = 2131493146;
        public static final int notification_template_part_time = 2131493147;
        public static final int upsdk_app_dl_progress_dialog = 2131493187;
        public static final int upsdk_ota_update_view = 2131493188;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820573;
        public static final int hms_abort = 2131820848;
        public static final int hms_abort_message = 2131820849;
        public static final int hms_base_vmall = 2131820850;
        public static final int hms_bindfaildlg_message = 2131820851;
        public static final int hms_bindfaildlg_title = 2131820852;
        public static final int hms_cancel = 2131820853;
        public static final int hms_check_failure = 2131820854;
        public static final int hms_check_no_update = 2131820855;
        public static final int hms_checking = 2131820856;
        public static final int hms_confirm = 2131820857;
        public static final int hms_download_failure = 2131820858;
        public static final int hms_download_no_space = 2131820859;
        public static final int hms_download_retry = 2131820860;
        public static final int hms_downloading = 2131820861;
        public static final int hms_downloading_loading = 2131820862;
        public static final int hms_downloading_new = 2131820863;
        public static final int hms_gamebox_name = 2131820864;
        public static final int hms_install = 2131820865;
        public static final int hms_install_message = 2131820866;
        public static final int hms_push_channel = 2131820867;
        public static final int hms_push_google = 2131820868;
        public static final int hms_push_vmall = 2131820869;
        public static final int hms_retry = 2131820870;
        public static final int hms_update = 2131820871;
        public static final int hms_update_continue = 2131820872;
        public static final int hms_update_message = 2131820873;
        public static final int hms_update_message_new = 2131820874;
        public static final int hms_update_nettype = 2131820875;
        public static final int hms_update_title = 2131820876;
        public static final int push_cat_body = 2131821368;
        public static final int push_cat_head = 2131821369;
        public static final int status_bar_notification_info_overflow = 2131821453;
        public static final int upsdk_app_dl_installing = 2131821464;
        public static final int upsdk_app_download_info_new = 2131821465;
        public static final int upsdk_app_download_installing = 2131821466;
        public static final int upsdk_app_size = 2131821467;
        public static final int upsdk_app_version = 2131821468;
        public static final int upsdk_appstore_install = 2131821469;
        public static final int upsdk_apptouch_store_url = 2131821470;
        public static final int upsdk_cancel = 2131821471;
        public static final int upsdk_checking_update_prompt = 2131821472;
        public static final int upsdk_choice_update = 2131821473;
        public static final int upsdk_connect_server_fail_prompt_toast = 2131821474;
        public static final int upsdk_detail = 2131821475;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131821476;
        public static final int upsdk_no_available_network_prompt_toast = 2131821477;
        public static final int upsdk_ota_app_name = 2131821478;
        public static final int upsdk_ota_cancel = 2131821479;
        public static final int upsdk_ota_force_cancel_new = 2131821480;
        public static final int upsdk_ota_notify_updatebtn = 2131821481;
        public static final int upsdk_ota_title = 2131821482;
        public static final int upsdk_storage_utils = 2131821483;
        public static final int upsdk_store_url = 2131821484;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131821485;
        public static final int upsdk_third_app_dl_install_failed = 2131821486;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131821487;
        public static final int upsdk_update_check_no_new_version = 2131821488;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131886529;
        public static final int TextAppearance_Compat_Notification_Info = 2131886530;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886532;
        public static final int TextAppearance_Compat_Notification_Time = 2131886535;
        public static final int TextAppearance_Compat_Notification_Title = 2131886537;
        public static final int Widget_Compat_NotificationActionContainer = 2131886861;
        public static final int Widget_Compat_NotificationActionText = 2131886862;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = new int[]{2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969096, 2130969105, 2130969106, 2130969107, 2130969891};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
    }
}
