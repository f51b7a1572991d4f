package com.evrovan.feedads;

public final class R {
    public static final class attr {
        public static final int font = 2130968843;
        public static final int fontProviderAuthority = 2130968845;
        public static final int fontProviderCerts = 2130968846;
        public static final int fontProviderFetchStrategy = 2130968847;
        public static final int fontProviderFetchTimeout = 2130968848;
        public static final int fontProviderPackage = 2130968849;
        public static final int fontProviderQuery = 2130968850;
        public static final int fontStyle = 2130968851;
        public static final int fontWeight = 2130968852;
        public static final int keylines = 2130968909;
        public static final int layout_anchor = 2130968935;
        public static final int layout_anchorGravity = 2130968936;
        public static final int layout_behavior = 2130968937;
        public static final int layout_dodgeInsetEdges = 2130968981;
        public static final int layout_insetEdge = 2130968990;
        public static final int layout_keyline = 2130968991;
        public static final int statusBarBackground = 2130969153;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099899;
        public static final int notification_icon_bg_color = 2131099903;
        public static final int notification_material_background_media_default_color = 2131099904;
        public static final int primary_text_default_material_dark = 2131099915;
        public static final int ripple_material_light = 2131099925;
        public static final int secondary_text_default_material_dark = 2131099928;
        public static final int secondary_text_default_material_light = 2131099929;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165315;
        public static final int compat_button_inset_vertical_material = 2131165316;
        public static final int compat_button_padding_horizontal_material = 2131165317;
        public static final int compat_button_padding_vertical_material = 2131165318;
        public static final int compat_control_corner_material = 2131165319;
        public static final int notification_action_icon_size = 2131165468;
        public static final int notification_action_text_size = 2131165469;
        public static final int notification_big_circle_margin = 2131165470;
        public static final int notification_content_margin_start = 2131165471;
        public static final int notification_large_icon_height = 2131165472;
        public static final int notification_large_icon_width = 2131165473;
        public static final int notification_main_column_padding_top = 2131165474;
        public static final int notification_media_narrow_margin = 2131165475;
        public static final int notification_right_icon_size = 2131165476;
        public static final int notification_right_side_padding_top = 2131165477;
        public static final int notification_small_icon_background_padding = 2131165478;
        public static final int notification_small_icon_size_as_large = 2131165479;
        public static final int notification_subtext_size = 2131165480;
        public static final int notification_top_pad = 2131165481;
        public static final int notification_top_pad_large_text = 2131165482;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231976;
        public static final int notification_bg = 2131231981;
        public static final int notification_bg_low = 2131231982;
        public static final int notification_bg_low_normal = 2131231983;
        public static final int notification_bg_low_pressed = 2131231984;
        public static final int notification_bg_normal = 2131231985;
        public static final int notification_bg_normal_pressed = 2131231986;
        public static final int notification_icon_background = 2131231988;
        public static final int notification_template_icon_bg = 2131231992;
        public static final int notification_template_icon_low_bg = 2131231993;
        public static final int notification_tile_bg = 2131231994;
        public static final int notify_panel_notification_icon_bg = 2131231995;
        public static final int sg_back = 2131232053;
        public static final int sg_close;
        public static final int sg_splash_close_bg;

        static {
            sg_close = 2131232054;
            sg_splash_close_bg = 2131232055;
        }
    }

    public static final class id {
        public static final int action0 = 2131296308;
        public static final int action_container = 2131296316;
        public static final int action_divider = 2131296318;
        public static final int action_image = 2131296319;
        public static final int action_text = 2131296325;
        public static final int actions = 2131296326;
        public static final int async = 2131296392;
        public static final int blocking = 2131296467;
        public static final int bottom = 2131296473;
        public static final int cancel_action = 2131296516;
        public static final int chronometer = 2131296560;
        public static final int end = 2131296713;
        public static final int end_padder = 2131296724;
        public static final int forever = 2131296814;
        public static final int icon = 2131296904;
        public static final int icon_group = 2131296907;
        public static final int info = 2131296963;
        public static final int italic = 2131296972;
        public static final int iv_sgad_back;
        public static final int iv_sgad_close;
        public static final int iv_sgad_img;
        public static final int left = 2131297209;
        public static final int line1 = 2131297217;
        public static final int line3 = 2131297218;
        public static final int ll_adpage;
        public static final int media_actions = 2131297454;
        public static final int none = 2131297516;
        public static final int normal = 2131297517;
        public static final int notification_background = 2131297532;
        public static final int notification_main_column = 2131297537;
        public static final int notification_main_column_container = 2131297538;
        public static final int pb_sgad_progress;
        public static final int right = 2131297710;
        public static final int right_icon = 2131297713;
        public static final int right_side = 2131297714;
        public static final int start = 2131297847;
        public static final int status_bar_latest_event_content = 2131297850;
        public static final int text = 2131297896;
        public static final int text2 = 2131297897;
        public static final int time = 2131297933;
        public static final int title = 2131297935;
        public static final int top = 2131297956;
        public static final int tv_sgad_title;

        static {
            iv_sgad_back = 2131297160;
            iv_sgad_close = 2131297161;
            iv_sgad_img = 2131297162;
            ll_adpage = 2131297249;
            pb_sgad_progress = 2131297584;
            tv_sgad_title = 2131298434;
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361802;
    }

    public static final class layout {
        public static final int dialog_ad_sg;
        public static final int layout_webview_sg;
        public static final int notification_action = 2131427985;
        public static final int notification_action_tombstone = 2131427986;
        public static final int notification_media_action = 2131427989;
        public static final int notification_media_cancel_action = 2131427990;
        public static final int notification_template_big_media = 2131427991;
        public static final int notification_template_big_media_custom = 2131427992;
        public static final int notification_template_big_media_narrow = 2131427993;
        public static final int notification_template_big_media_narrow_custom = 2131427994;
        public static final int notification_template_custom_big = 2131427995;
        public static final int notification_template_icon_group = 2131427996;
        public static final int notification_template_lines_media = 2131427997;
        public static final int notification_template_media = 2131427998;
        public static final int notification_template_media_custom = 2131427999;
        public static final int notification_template_part_chronometer = 2131428000;
        public static final int notification_template_part_time = 2131428001;

        static {
            dialog_ad_sg = 2131427492;
            layout_webview_sg = 2131427815;
        }
    }

    public static final class string {
        public static final int app_name = 2131755053;
        public static final int status_bar_notification_info_overflow = 2131755591;
    }

    public static final class style {
        public static final int SogouADDialogStyle;
        public static final int TextAppearance_Compat_Notification = 2131820843;
        public static final int TextAppearance_Compat_Notification_Info = 2131820844;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820845;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820846;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820847;
        public static final int TextAppearance_Compat_Notification_Media = 2131820848;
        public static final int TextAppearance_Compat_Notification_Time = 2131820849;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820850;
        public static final int TextAppearance_Compat_Notification_Title = 2131820851;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820852;
        public static final int Widget_Compat_NotificationActionContainer = 2131820976;
        public static final int Widget_Compat_NotificationActionText = 2131820977;

        static {
            SogouADDialogStyle = 2131820782;
        }
    }

    public static final class xml {
        public static final int sg_sdk_provider_paths = 2131951624;
    }

    public static final class styleable {
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;
        public static final int CoordinatorLayout_Layout_layout_anchor = 0x00000001;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;
        public static final int CoordinatorLayout_Layout_layout_behavior = 0x00000003;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;
        public static final int CoordinatorLayout_Layout_layout_keyline = 0x00000006;
        public static final int CoordinatorLayout_keylines = 0x00000000;
        public static final int CoordinatorLayout_statusBarBackground = 0x00000001;
        public static final int[] CoordinatorLayout;
        public static final int[] CoordinatorLayout_Layout;
        public static final int FontFamilyFont_font = 0x00000000;
        public static final int FontFamilyFont_fontStyle = 0x00000001;
        public static final int FontFamilyFont_fontWeight = 0x00000002;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;

        static {
            CoordinatorLayout = new int[]{2130968909, 2130969153};
            CoordinatorLayout_Layout = new int[]{16842931, 2130968935, 2130968936, 2130968937, 2130968981, 2130968990, 2130968991};
            FontFamily = new int[]{2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850};
            FontFamilyFont = new int[]{2130968843, 2130968851, 2130968852};
        }
    }
}
