package net.fenrolia.surveyapp;

public final class R {

    public static final class array {

        public static int bn_network_filter_options = 0x7f030000;
        public static int details_time_filter_options = 0x7f030001;
        public static int map_options_signalstrength = 0x7f030002;
        public static int map_options_time = 0x7f030003;
        public static int settings_background_network_discovery_options = 0x7f030004;
        public static int settings_background_run_minutes = 0x7f030005;
        public static int settings_nr_5g_network_discovery_options = 0x7f030006;
    }

    public static final class bool {

        public static int default_survey_enabled = 0x7f050003;
    }

    public static final class color {

        public static int alert = 0x7f06002f;
        public static int background_grey = 0x7f060034;
        public static int black = 0x7f060037;
        public static int cellColor = 0x7f060053;
        public static int colorAccent = 0x7f060055;
        public static int colorPrimary = 0x7f060056;
        public static int colorPrimaryDark = 0x7f060057;
        public static int dark_grey = 0x7f060063;
        public static int grey = 0x7f060092;
        public static int light_grey = 0x7f060095;
        public static int signalStrengthAverage = 0x7f060289;
        public static int signalStrengthExcellent = 0x7f06028a;
        public static int signalStrengthGood = 0x7f06028b;
        public static int signalStrengthNone = 0x7f06028c;
        public static int signalStrengthPoor = 0x7f06028d;
        public static int transparent_grey = 0x7f06029c;
        public static int white = 0x7f06029d;
        public static int wifiColor = 0x7f06029e;
    }

    public static final class dimen {

        public static int activity_horizontal_margin = 0x7f070053;
        public static int activity_vertical_margin = 0x7f070054;
        public static int arrow_size = 0x7f070056;
        public static int background_screen_dropdown_title_size = 0x7f070057;
        public static int bar_chart_height = 0x7f070058;
        public static int big_corner_radius = 0x7f070059;
        public static int common_corner_radius = 0x7f070065;
        public static int common_margin = 0x7f070066;
        public static int drop_down_height = 0x7f0700a2;
        public static int info_title_text_size = 0x7f0700ad;
        public static int item_text_size = 0x7f0700ae;
        public static int loading_icon_size = 0x7f0700b2;
        public static int location_drop_down_height = 0x7f0700b3;
        public static int mini_margin = 0x7f0701a0;
        public static int pref_category_size = 0x7f070272;
        public static int screen_margin = 0x7f07027a;
        public static int small_icon_size = 0x7f07027b;
        public static int spinner_padding = 0x7f07027c;
        public static int spinner_text_size = 0x7f07027d;
        public static int stat_section_height = 0x7f07027e;
        public static int toggle_button_height = 0x7f070292;
        public static int type_icon_size = 0x7f07029b;
    }

    public static final class drawable {

        public static int about_icon = 0x7f080055;
        public static int badge_icon = 0x7f08005a;
        public static int cell_signal = 0x7f080065;
        public static int cell_signal_0 = 0x7f080066;
        public static int cell_signal_1 = 0x7f080067;
        public static int cell_signal_2 = 0x7f080068;
        public static int cell_signal_3 = 0x7f080069;
        public static int cell_signal_4 = 0x7f08006a;
        public static int circle = 0x7f08006b;
        public static int feedback_icon = 0x7f080084;
        public static int fiveg_icon = 0x7f080085;
        public static int ic_2g = 0x7f080088;
        public static int ic_3g = 0x7f080089;
        public static int ic_4g = 0x7f08008a;
        public static int ic_5g = 0x7f08008b;
        public static int ic_chevron_left = 0x7f080093;
        public static int ic_chevron_right = 0x7f080094;
        public static int ic_drop_down_arrow_24 = 0x7f080096;
        public static int ic_error_black_24dp = 0x7f080097;
        public static int ic_help_24 = 0x7f080098;
        public static int ic_info = 0x7f080099;
        public static int ic_list = 0x7f08009b;
        public static int ic_map_options = 0x7f08009f;
        public static int ic_marker_2g = 0x7f0800a0;
        public static int ic_marker_3g = 0x7f0800a1;
        public static int ic_marker_4g = 0x7f0800a2;
        public static int ic_marker_unknown = 0x7f0800a3;
        public static int ic_marker_wifi_connected = 0x7f0800a4;
        public static int ic_marker_wifi_disconnected = 0x7f0800a5;
        public static int ic_marker_wifi_off = 0x7f0800a6;
        public static int ic_marker_wifi_on = 0x7f0800a7;
        public static int ic_my_location = 0x7f0800ac;
        public static int ic_notifcation = 0x7f0800ad;
        public static int ic_question_mark = 0x7f0800ae;
        public static int ic_settings_black_48px = 0x7f0800af;
        public static int ic_share = 0x7f0800b0;
        public static int ic_share_white = 0x7f0800b1;
        public static int ic_tab_background_data = 0x7f0800b2;
        public static int ic_tab_details = 0x7f0800b3;
        public static int ic_tab_map = 0x7f0800b4;
        public static int ic_tab_settings = 0x7f0800b5;
        public static int ic_tab_speedtest = 0x7f0800b6;
        public static int ic_thumb_down = 0x7f0800b7;
        public static int ic_thumb_up = 0x7f0800b8;
        public static int ic_time = 0x7f0800b9;
        public static int ic_wifi = 0x7f0800ba;
        public static int info_white_24dp = 0x7f0800bb;
        public static int map_icon = 0x7f0800c4;
        public static int marker_excellent = 0x7f0800c5;
        public static int marker_good = 0x7f0800c6;
        public static int marker_med = 0x7f0800c7;
        public static int marker_poor = 0x7f0800c8;
        public static int my_location_background = 0x7f0800ea;
        public static int network_icon = 0x7f0800ec;
        public static int open_in_new_white_36dp = 0x7f0800f9;
        public static int popup_icon = 0x7f0800fa;
        public static int refresh_icon = 0x7f0800fc;
        public static int report_background = 0x7f0800fd;
        public static int rounded_corner_background = 0x7f0800fe;
        public static int scan_icon = 0x7f0800ff;
        public static int schedule_white_18dp = 0x7f080100;
        public static int small_rounded_background = 0x7f080101;
        public static int sound_icon = 0x7f080102;
        public static int wifi_signal = 0x7f080107;
        public static int wifi_signal_0 = 0x7f080108;
        public static int wifi_signal_1 = 0x7f080109;
        public static int wifi_signal_2 = 0x7f08010a;
        public static int wifi_signal_3 = 0x7f08010b;
        public static int wifi_signal_4 = 0x7f08010c;
    }

    public static final class id {

        public static int ButtonServerSave = 0x7f090008;
        public static int app_header = 0x7f09007c;
        public static int background_data_available = 0x7f090084;
        public static int background_data_unavailable = 0x7f090085;
        public static int background_data_unavailable_error_msg = 0x7f090086;
        public static int barChart = 0x7f090087;
        public static int bottomRow = 0x7f09008f;
        public static int bssid_value = 0x7f090094;
        public static int cellSection = 0x7f09009d;
        public static int cell_carrier_and_type = 0x7f09009e;
        public static int cell_global_identity_value = 0x7f09009f;
        public static int cell_id_value = 0x7f0900a0;
        public static int cell_panel = 0x7f0900a1;
        public static int cell_signal_strength_image = 0x7f0900a2;
        public static int cell_today_count = 0x7f0900a3;
        public static int cell_today_count_new = 0x7f0900a4;
        public static int cell_type_value = 0x7f0900a5;
        public static int cell_visible_count = 0x7f0900a6;
        public static int choose_location_drop_down = 0x7f0900b6;
        public static int continuousScanButton = 0x7f0900c8;
        public static int data_point_1 = 0x7f0900d3;
        public static int data_point_1_label = 0x7f0900d4;
        public static int data_point_1_value = 0x7f0900d5;
        public static int data_point_2 = 0x7f0900d6;
        public static int data_point_2_label = 0x7f0900d7;
        public static int data_point_2_value = 0x7f0900d8;
        public static int data_point_3 = 0x7f0900d9;
        public static int data_point_3_label = 0x7f0900da;
        public static int data_point_3_value = 0x7f0900db;
        public static int data_point_grid = 0x7f0900dc;
        public static int data_point_icon = 0x7f0900dd;
        public static int data_point_label = 0x7f0900de;
        public static int data_point_summary_cards = 0x7f0900df;
        public static int data_point_summary_title = 0x7f0900e0;
        public static int date_seen_value = 0x7f0900e2;
        public static int extra_settings = 0x7f090112;
        public static int fragment_container = 0x7f090121;
        public static int go_to_settings = 0x7f090128;
        public static int gridItem = 0x7f09012c;
        public static int guideline5 = 0x7f090131;
        public static int header_layout = 0x7f090133;
        public static int hour_picker = 0x7f09013b;
        public static int hour_text = 0x7f09013c;
        public static int item_bssid = 0x7f09014d;
        public static int item_capabilities = 0x7f09014e;
        public static int item_cgi = 0x7f09014f;
        public static int item_extra_identifiers = 0x7f090150;
        public static int item_frequency = 0x7f090151;
        public static int item_signalstrength = 0x7f090152;
        public static int item_ssid = 0x7f090153;
        public static int link_speed_value = 0x7f090169;
        public static int loading_progress_bar = 0x7f09016d;
        public static int locationTitle = 0x7f09016f;
        public static int location_area_name = 0x7f090170;
        public static int location_area_name_value = 0x7f090171;
        public static int location_lat_long = 0x7f090172;
        public static int location_lat_long_value = 0x7f090173;
        public static int map_bottom_divider = 0x7f090176;
        public static int map_bottom_panel = 0x7f090177;
        public static int map_frame_layout = 0x7f090178;
        public static int map_loading_progress_bar = 0x7f090179;
        public static int map_location_ping = 0x7f09017a;
        public static int map_options_layout = 0x7f09017b;
        public static int map_options_progress = 0x7f09017c;
        public static int map_options_spinner = 0x7f09017d;
        public static int map_options_text_1 = 0x7f09017e;
        public static int map_options_text_2 = 0x7f09017f;
        public static int map_options_text_3 = 0x7f090180;
        public static int map_share_button = 0x7f090181;
        public static int map_snapshot = 0x7f090182;
        public static int mapoptions_calendar = 0x7f090183;
        public static int mapoptions_network_spinner = 0x7f090184;
        public static int mapoptions_signalmode_spinner = 0x7f090185;
        public static int mapview = 0x7f090186;
        public static int midSeparator = 0x7f0901b7;
        public static int minute_picker = 0x7f0901ba;
        public static int minute_text = 0x7f0901bb;
        public static int more_cellular = 0x7f0901c2;
        public static int more_wifi = 0x7f0901c3;
        public static int network_filter_drop_down = 0x7f0901e4;
        public static int nodelist_recycler_view = 0x7f0901ea;
        public static int nodelist_toolbar = 0x7f0901eb;
        public static int option_refresh = 0x7f0901f7;
        public static int refreshStats = 0x7f090213;
        public static int reportChart = 0x7f090214;
        public static int reportLabel = 0x7f090215;
        public static int reportStat = 0x7f090216;
        public static int reportStatDetails = 0x7f090217;
        public static int report_stat_more = 0x7f090218;
        public static int reset_notice = 0x7f090219;
        public static int see_on_map = 0x7f090238;
        public static int servergroup = 0x7f09023e;
        public static int settings_container = 0x7f09023f;
        public static int share_report = 0x7f090240;
        public static int showcase_anchor = 0x7f090247;
        public static int signalSection = 0x7f090248;
        public static int signalStrengthSection = 0x7f090249;
        public static int signal_stength_value = 0x7f09024a;
        public static int snippet = 0x7f090253;
        public static int speedtest_cancel = 0x7f090257;
        public static int speedtest_details = 0x7f090258;
        public static int speedtest_divider_1 = 0x7f090259;
        public static int speedtest_divider_2 = 0x7f09025a;
        public static int speedtest_downloadspeed_header = 0x7f09025b;
        public static int speedtest_downloadspeed_value = 0x7f09025c;
        public static int speedtest_error_image = 0x7f09025d;
        public static int speedtest_error_status = 0x7f09025e;
        public static int speedtest_error_text = 0x7f09025f;
        public static int speedtest_launch = 0x7f090260;
        public static int speedtest_network_name = 0x7f090261;
        public static int speedtest_network_type = 0x7f090262;
        public static int speedtest_server = 0x7f090263;
        public static int speedtest_share = 0x7f090264;
        public static int speedtest_speedometer = 0x7f090265;
        public static int speedtest_status = 0x7f090266;
        public static int speedtest_uploadspeed_header = 0x7f090267;
        public static int speedtest_uploadspeed_value = 0x7f090268;
        public static int spinnerLL = 0x7f09026a;
        public static int ssid_value = 0x7f090274;
        public static int statLayout = 0x7f09027a;
        public static int statsScreen = 0x7f09027d;
        public static int tab_alert_icon = 0x7f090286;
        public static int tab_alert_value = 0x7f090287;
        public static int tab_badge = 0x7f090288;
        public static int tab_divider = 0x7f090289;
        public static int tab_icon = 0x7f09028a;
        public static int tab_layout = 0x7f09028b;
        public static int timestamp = 0x7f0902b0;
        public static int title = 0x7f0902b1;
        public static int today_more = 0x7f0902b4;
        public static int wifiSection = 0x7f0902d7;
        public static int wifi_connected_ap_and_speed = 0x7f0902d8;
        public static int wifi_panel = 0x7f0902d9;
        public static int wifi_signal_strength_image = 0x7f0902da;
        public static int wifi_today_count = 0x7f0902db;
        public static int wifi_today_count_new = 0x7f0902dc;
        public static int wifi_visible_count = 0x7f0902dd;
        public static int windowTextLinearLayout = 0x7f0902df;
    }

    public static final class layout {

        public static int activity_main = 0x7f0c001c;
        public static int activity_nodelist = 0x7f0c001d;
        public static int alertable_tab_item = 0x7f0c001f;
        public static int cell_data_point = 0x7f0c0023;
        public static int choose_location_spinner_drop_down_item = 0x7f0c0024;
        public static int data_point_grid_item = 0x7f0c0026;
        public static int dialog_background_run = 0x7f0c0036;
        public static int dialog_map_options = 0x7f0c0037;
        public static int fragment_background_networks = 0x7f0c0039;
        public static int fragment_details = 0x7f0c003a;
        public static int fragment_map = 0x7f0c003b;
        public static int fragment_settings = 0x7f0c003d;
        public static int fragment_speedtest = 0x7f0c003e;
        public static int horizontal_data_point_summary_card = 0x7f0c003f;
        public static int item_cell = 0x7f0c0041;
        public static int item_header = 0x7f0c0042;
        public static int item_report_stat = 0x7f0c0043;
        public static int item_tab_custom = 0x7f0c0044;
        public static int item_wifi = 0x7f0c0045;
        public static int map_info_window = 0x7f0c004d;
        public static int network_filter_spinner_drop_down_item = 0x7f0c008e;
        public static int network_filter_spinner_item = 0x7f0c008f;
        public static int servers = 0x7f0c00b2;
        public static int spinner_custom = 0x7f0c00b4;
        public static int spinner_item = 0x7f0c00b5;
        public static int wifi_data_point = 0x7f0c00ca;
    }

    public static final class menu {

        public static int logview = 0x7f0d0000;
    }

    public static final class mipmap {

        public static int ic_launcher = 0x7f0e0000;
        public static int marker_direction = 0x7f0e0001;
    }

    public static final class plurals {

        public static int visible_cell_count = 0x7f0f0014;
        public static int visible_wifi_count_connected = 0x7f0f0015;
        public static int visible_wifi_count_scanning = 0x7f0f0016;
    }

    public static final class raw {

        public static int discovery = 0x7f100014;
        public static int geoip = 0x7f100015;
        public static int geoipasnum = 0x7f100016;
        public static int intro = 0x7f100017;
        public static int poweron = 0x7f1001fa;
        public static int style_json = 0x7f1001fb;
        public static int tabselect = 0x7f1001fc;
    }

    public static final class string {

        public static int about_eula = 0x7f11001b;
        public static int about_libraries = 0x7f11001c;
        public static int about_no_browser = 0x7f11001d;
        public static int about_privacy_policy = 0x7f11001e;
        public static int about_title = 0x7f11001f;

        public static int activity_recognition_service_text = 0x7f110020;
        public static int all_locations = 0x7f110021;
        public static int all_permission_justification = 0x7f110022;
        public static int all_visible = 0x7f110023;
        public static int allow_all_the_time = 0x7f110024;
        public static int analytics_network_all_carriers = 0x7f110025;
        public static int analytics_network_all_networks = 0x7f110026;
        public static int analytics_network_one_carrier = 0x7f110027;
        public static int analytics_network_one_network = 0x7f110028;
        public static int analytics_network_type_2g = 0x7f110029;
        public static int analytics_network_type_3g = 0x7f11002a;
        public static int analytics_network_type_4g = 0x7f11002b;
        public static int analytics_network_type_cell = 0x7f11002c;
        public static int analytics_network_type_none = 0x7f11002d;
        public static int analytics_network_type_wifi = 0x7f11002e;
        public static int analytics_unknown = 0x7f11002f;
        public static int app_name = 0x7f110031;
        public static int app_version = 0x7f110032;

        public static int background_location_permission_justification_1 = 0x7f110034;
        public static int background_location_permission_justification_2 = 0x7f110035;
        public static int background_location_permission_justification_3 = 0x7f110036;
        public static int background_location_permission_needed = 0x7f110037;
        public static int background_network_discovery = 0x7f110038;
        public static int background_networks_discovered_text = 0x7f110039;
        public static int background_networks_discovered_title = 0x7f11003a;
        public static int bn_data_point_summary_networks_reset_notice = 0x7f11003b;
        public static int bn_data_point_summary_title = 0x7f11003c;
        public static int bn_do_not_ask_again = 0x7f11003d;
        public static int bn_feature_disabled = 0x7f11003e;
        public static int bn_go_to_settings = 0x7f11003f;
        public static int bn_networks_unavailable = 0x7f110040;
        public static int bssid = 0x7f110043;

        public static int cancel = 0x7f11004b;
        public static int cdma_networks = 0x7f11004c;
        public static int cell_global_identity = 0x7f11004d;
        public static int cell_global_identity_description = 0x7f11004e;
        public static int cell_id = 0x7f11004f;
        public static int cell_list_serving = 0x7f110050;
        public static int cell_list_title = 0x7f110051;
        public static int cell_list_visible = 0x7f110052;
        public static int cell_networks = 0x7f110053;
        public static int cell_type = 0x7f110054;

        public static int content_description_tab_background_data = 0x7f11006c;
        public static int content_description_tab_details = 0x7f11006d;
        public static int content_description_tab_map = 0x7f11006e;
        public static int content_description_tab_settings = 0x7f11006f;
        public static int content_description_tab_speed_test = 0x7f110070;
        public static int continue_str = 0x7f110071;

        public static int current = 0x7f110073;
        public static int date_seen = 0x7f110074;

        public static int debug_options = 0x7f110076;
        public static int define_int_AVLoadingIndicatorView = 0x7f11007a;

        public static int define_int_BitBuffer = 0x7f110083;

        public static int define_int_DBFlow = 0x7f11008a;

        public static int define_int_FloatingText = 0x7f110092;

        public static int define_int_MaterialShowcaseView = 0x7f11009c;
        public static int define_int_MaterialStyledDialogs = 0x7f11009d;

        public static int define_int_MeasurementKit = 0x7f11009f;

        public static int define_int_RateThisApp = 0x7f1100aa;

        public static int define_int_SpeedView = 0x7f1100b2;

        public static int define_int_TrueTime = 0x7f1100b6;

        public static int details_cell_serving_connected = 0x7f110138;
        public static int details_cell_serving_not_connected = 0x7f110139;
        public static int details_wifi_connected = 0x7f11013a;
        public static int details_wifi_connected_ap_bssid = 0x7f11013b;
        public static int details_wifi_connected_ap_ssid = 0x7f11013c;
        public static int details_wifi_not_connected = 0x7f11013d;

        public static int eula_text = 0x7f11013f;

        public static int feedback = 0x7f110144;
        public static int feedback_email_prompt = 0x7f110145;
        public static int feedback_message = 0x7f110146;
        public static int feedback_no_email_client = 0x7f110147;
        public static int feedback_title = 0x7f110148;
        public static int fine_coarse_location_permissions_justification = 0x7f110149;
        public static int frequency_mhz = 0x7f11014a;

        public static int gcp_maps_key = 0x7f11014b;
        public static int gsm_networks = 0x7f11014c;

        public static int host = 0x7f11014e;

        public static int library_AVLoadingIndicatorView_author = 0x7f110157;
        public static int library_AVLoadingIndicatorView_isOpenSource = 0x7f110158;
        public static int library_AVLoadingIndicatorView_libraryDescription = 0x7f110159;
        public static int library_AVLoadingIndicatorView_libraryName = 0x7f11015a;
        public static int library_AVLoadingIndicatorView_libraryVersion = 0x7f11015b;
        public static int library_AVLoadingIndicatorView_libraryWebsite = 0x7f11015c;
        public static int library_AVLoadingIndicatorView_licenseId = 0x7f11015d;
        public static int library_AVLoadingIndicatorView_repositoryLink = 0x7f11015e;

        public static int library_BitBuffer_isOpenSource = 0x7f1101ce;
        public static int library_BitBuffer_libraryDescription = 0x7f1101cf;
        public static int library_BitBuffer_libraryName = 0x7f1101d0;
        public static int library_BitBuffer_libraryVersion = 0x7f1101d1;
        public static int library_BitBuffer_libraryWebsite = 0x7f1101d2;
        public static int library_BitBuffer_licenseId = 0x7f1101d3;
        public static int library_BitBuffer_repositoryLink = 0x7f1101d4;

        public static int library_DBFlow_author = 0x7f110214;
        public static int library_DBFlow_isOpenSource = 0x7f110215;
        public static int library_DBFlow_libraryDescription = 0x7f110216;
        public static int library_DBFlow_libraryName = 0x7f110217;
        public static int library_DBFlow_libraryVersion = 0x7f110218;
        public static int library_DBFlow_libraryWebsite = 0x7f110219;
        public static int library_DBFlow_licenseId = 0x7f11021a;
        public static int library_DBFlow_repositoryLink = 0x7f11021b;

        public static int library_FloatingText_author = 0x7f110267;
        public static int library_FloatingText_isOpenSource = 0x7f110268;
        public static int library_FloatingText_libraryDescription = 0x7f110269;
        public static int library_FloatingText_libraryName = 0x7f11026a;
        public static int library_FloatingText_libraryVersion = 0x7f11026b;
        public static int library_FloatingText_libraryWebsite = 0x7f11026c;
        public static int library_FloatingText_licenseId = 0x7f11026d;
        public static int library_FloatingText_repositoryLink = 0x7f11026e;

        public static int library_MaterialShowcaseView_author = 0x7f1102ce;
        public static int library_MaterialShowcaseView_isOpenSource = 0x7f1102cf;
        public static int library_MaterialShowcaseView_libraryDescription = 0x7f1102d0;
        public static int library_MaterialShowcaseView_libraryName = 0x7f1102d1;
        public static int library_MaterialShowcaseView_libraryVersion = 0x7f1102d2;
        public static int library_MaterialShowcaseView_libraryWebsite = 0x7f1102d3;
        public static int library_MaterialShowcaseView_licenseId = 0x7f1102d4;
        public static int library_MaterialShowcaseView_repositoryLink = 0x7f1102d5;

        public static int library_MaterialStyledDialogs_author = 0x7f1102d6;
        public static int library_MaterialStyledDialogs_isOpenSource = 0x7f1102d7;
        public static int library_MaterialStyledDialogs_libraryDescription = 0x7f1102d8;
        public static int library_MaterialStyledDialogs_libraryName = 0x7f1102d9;
        public static int library_MaterialStyledDialogs_libraryVersion = 0x7f1102da;
        public static int library_MaterialStyledDialogs_libraryWebsite = 0x7f1102db;
        public static int library_MaterialStyledDialogs_licenseId = 0x7f1102dc;
        public static int library_MaterialStyledDialogs_repositoryLink = 0x7f1102dd;

        public static int library_MeasurementKit_author = 0x7f1102e8;
        public static int library_MeasurementKit_isOpenSource = 0x7f1102e9;
        public static int library_MeasurementKit_libraryDescription = 0x7f1102ea;
        public static int library_MeasurementKit_libraryName = 0x7f1102eb;
        public static int library_MeasurementKit_libraryVersion = 0x7f1102ec;
        public static int library_MeasurementKit_libraryWebsite = 0x7f1102ed;
        public static int library_MeasurementKit_licenseId = 0x7f1102ee;
        public static int library_MeasurementKit_repositoryLink = 0x7f1102ef;

        public static int library_RateThisApp_author = 0x7f110357;
        public static int library_RateThisApp_isOpenSource = 0x7f110358;
        public static int library_RateThisApp_libraryDescription = 0x7f110359;
        public static int library_RateThisApp_libraryName = 0x7f11035a;
        public static int library_RateThisApp_libraryVersion = 0x7f11035b;
        public static int library_RateThisApp_libraryWebsite = 0x7f11035c;
        public static int library_RateThisApp_licenseId = 0x7f11035d;
        public static int library_RateThisApp_repositoryLink = 0x7f11035e;

        public static int library_SpeedView_author = 0x7f1103a9;
        public static int library_SpeedView_isOpenSource = 0x7f1103aa;
        public static int library_SpeedView_libraryDescription = 0x7f1103ab;
        public static int library_SpeedView_libraryName = 0x7f1103ac;
        public static int library_SpeedView_libraryVersion = 0x7f1103ad;
        public static int library_SpeedView_libraryWebsite = 0x7f1103ae;
        public static int library_SpeedView_licenseId = 0x7f1103af;
        public static int library_SpeedView_repositoryLink = 0x7f1103b0;

        public static int library_TrueTime_author = 0x7f1103d0;
        public static int library_TrueTime_isOpenSource = 0x7f1103d1;
        public static int library_TrueTime_libraryDescription = 0x7f1103d2;
        public static int library_TrueTime_libraryName = 0x7f1103d3;
        public static int library_TrueTime_libraryVersion = 0x7f1103d4;
        public static int library_TrueTime_libraryWebsite = 0x7f1103d5;
        public static int library_TrueTime_licenseId = 0x7f1103d6;
        public static int library_TrueTime_repositoryLink = 0x7f1103d7;

        public static int link_speed = 0x7f1108d4;
        public static int locale = 0x7f1108d5;
        public static int location = 0x7f1108d6;
        public static int location_not_found = 0x7f1108d7;
        public static int locations = 0x7f1108d8;
        public static int log_reload = 0x7f1108d9;
        public static int lte_networks = 0x7f1108da;

        public static int manufacturer = 0x7f1108ea;
        public static int map_floating_text_cdma = 0x7f1108eb;
        public static int map_floating_text_gsm = 0x7f1108ec;
        public static int map_floating_text_lte = 0x7f1108ed;
        public static int map_floating_text_nr = 0x7f1108ee;
        public static int map_floating_text_wcdma = 0x7f1108ef;
        public static int map_loading = 0x7f1108f0;
        public static int map_options_cell_carrier = 0x7f1108f1;
        public static int map_options_cell_carrier_all = 0x7f1108f2;
        public static int map_options_cell_carrier_unknown = 0x7f1108f3;
        public static int map_options_date_today = 0x7f1108f4;
        public static int map_options_dialog_title = 0x7f1108f5;
        public static int map_options_signalstrength_all_cell = 0x7f1108f6;
        public static int map_options_signalstrength_none = 0x7f1108f7;
        public static int map_options_signalstrength_selection = 0x7f1108f8;
        public static int map_options_signalstrength_title = 0x7f1108f9;
        public static int map_options_wifi_connected_ap = 0x7f1108fa;
        public static int map_options_wifi_connected_ap_all = 0x7f1108fb;
        public static int map_options_wifi_connected_ap_unknown = 0x7f1108fc;
        public static int map_seen_today = 0x7f1108fd;
        public static int map_seen_today_new = 0x7f1108fe;
        public static int model = 0x7f110913;
        public static int monitoring = 0x7f110914;
        public static int monitors_signal_strength = 0x7f110915;

        public static int network_filter_item = 0x7f11093b;
        public static int network_type_2g = 0x7f11093c;
        public static int network_type_3g = 0x7f11093d;
        public static int network_type_4g = 0x7f11093e;
        public static int network_type_5g = 0x7f11093f;
        public static int network_type_cell = 0x7f110940;
        public static int network_type_wifi = 0x7f110941;
        public static int next = 0x7f110942;
        public static int no_ssid = 0x7f110943;
        public static int notification_title = 0x7f110945;
        public static int nr_networks = 0x7f110946;
        public static int nr_networks_discovered_text = 0x7f110947;
        public static int nr_networks_discovered_title = 0x7f110948;

        public static int okay = 0x7f110949;

        public static int path = 0x7f11094b;
        public static int percentage = 0x7f110950;
        public static int permissions_needed = 0x7f110951;
        public static int permissions_prompt_message = 0x7f110952;
        public static int permissions_prompt_title = 0x7f110953;
        public static int posthog_api_key = 0x7f110954;
        public static int posthog_host = 0x7f110955;
        public static int privacy_url = 0x7f110957;

        public static int release = 0x7f110958;
        public static int report_new_cell = 0x7f110959;
        public static int report_new_wifi = 0x7f11095a;
        public static int report_percent_cdma = 0x7f11095b;
        public static int report_percent_gsm = 0x7f11095c;
        public static int report_percent_lte = 0x7f11095d;
        public static int report_percent_nr = 0x7f11095e;
        public static int report_percent_wcdma = 0x7f11095f;
        public static int report_percent_wifi = 0x7f110960;
        public static int report_signal_cdma = 0x7f110961;
        public static int report_signal_gsm = 0x7f110962;
        public static int report_signal_lte = 0x7f110963;
        public static int report_signal_nr = 0x7f110964;
        public static int report_signal_wcdma = 0x7f110965;
        public static int report_signal_wifi = 0x7f110966;
        public static int report_total_cell = 0x7f110967;
        public static int report_total_wifi = 0x7f110968;
        public static int retry = 0x7f110969;
        public static int rta_dialog_cancel = 0x7f11096a;
        public static int rta_dialog_message = 0x7f11096b;
        public static int rta_dialog_no = 0x7f11096c;
        public static int rta_dialog_ok = 0x7f11096d;
        public static int rta_dialog_title = 0x7f11096e;

        public static int samsung_optimization_button = 0x7f11096f;
        public static int samsung_optimization_description = 0x7f110970;
        public static int samsung_optimization_error = 0x7f110971;
        public static int samsung_optimization_title = 0x7f110972;
        public static int sdk = 0x7f110973;
        public static int see_on_map = 0x7f110975;
        public static int settings = 0x7f110976;
        public static int settings_about = 0x7f110977;

        public static int settings_background_run_dialog_hours = 0x7f110978;
        public static int settings_background_run_dialog_message = 0x7f110979;
        public static int settings_background_run_dialog_minutes = 0x7f11097a;
        public static int settings_background_run_dialog_start = 0x7f11097b;
        public static int settings_background_run_dialog_title = 0x7f11097c;
        public static int settings_background_run_start = 0x7f11097d;
        public static int settings_background_run_stop = 0x7f11097e;
        public static int settings_bnd_enable_title = 0x7f11097f;
        public static int settings_debug_archive_log = 0x7f110980;
        public static int settings_debug_data_notice_accepted = 0x7f110981;
        public static int settings_debug_data_notice_shown = 0x7f110982;
        public static int settings_debug_db_optimize = 0x7f110983;
        public static int settings_debug_delete_db = 0x7f110984;
        public static int settings_debug_delete_stats = 0x7f110985;
        public static int settings_debug_delete_total_stats = 0x7f110986;
        public static int settings_debug_delete_uniques = 0x7f110987;
        public static int settings_debug_export_db = 0x7f110988;
        public static int settings_debug_force_crash = 0x7f110989;
        public static int settings_debug_import_db = 0x7f11098a;
        public static int settings_debug_import_mock_data = 0x7f11098b;
        public static int settings_debug_intro_shown = 0x7f11098c;
        public static int settings_debug_make_mock_data = 0x7f11098d;
        public static int settings_debug_process_mock_data = 0x7f11098e;
        public static int settings_debug_relaunch = 0x7f11098f;
        public static int settings_debug_reset_optimize_time = 0x7f110990;
        public static int settings_debug_reset_rateapp_optout = 0x7f110991;
        public static int settings_debug_reset_samsung_optimization_dialog = 0x7f110992;
        public static int settings_debug_send_now = 0x7f110993;
        public static int settings_debug_survey_enabled = 0x7f110994;
        public static int settings_debug_survey_now = 0x7f110995;
        public static int settings_debug_use_mock_server = 0x7f110996;
        public static int settings_debug_vacuum_db = 0x7f110997;
        public static int settings_debug_view_log = 0x7f110998;
        public static int settings_features_section = 0x7f110999;
        public static int settings_feedback = 0x7f11099a;
        public static int settings_floating_text = 0x7f11099b;
        public static int settings_nrnd_enable_title = 0x7f11099c;
        public static int settings_other_section = 0x7f11099d;
        public static int settings_pip_enable_description = 0x7f11099e;
        public static int settings_pip_enable_title = 0x7f11099f;
        public static int settings_sound = 0x7f1109a0;
        public static int settings_speedtest_server = 0x7f1109a1;
        public static int settings_start_continuous_scanning = 0x7f1109a2;
        public static int settings_stop_continuous_scanning = 0x7f1109a3;
        public static int share_chooser = 0x7f1109a4;
        public static int share_map = 0x7f1109a5;
        public static int share_map_plug = 0x7f1109a6;
        public static int share_report = 0x7f1109a7;
        public static int share_report_plug = 0x7f1109a8;
        public static int share_speedtest = 0x7f1109a9;
        public static int share_speedtest_plug = 0x7f1109aa;
        public static int share_subject = 0x7f1109ab;
        public static int signal_strength = 0x7f1109ac;
        public static int signal_strength_dbm = 0x7f1109ad;
        public static int speedtest_cancelled = 0x7f1109ae;
        public static int speedtest_download_speed = 0x7f1109af;
        public static int speedtest_downloading = 0x7f1109b0;
        public static int speedtest_error = 0x7f1109b1;
        public static int speedtest_network_carrier = 0x7f1109b2;
        public static int speedtest_network_wifi_ap = 0x7f1109b3;
        public static int speedtest_networktype = 0x7f1109b4;
        public static int speedtest_preparing = 0x7f1109b5;
        public static int speedtest_run = 0x7f1109b6;
        public static int speedtest_server = 0x7f1109b7;
        public static int speedtest_server_location = 0x7f1109b8;
        public static int speedtest_share = 0x7f1109b9;
        public static int speedtest_timeout = 0x7f1109ba;
        public static int speedtest_unknown_networktype = 0x7f1109bb;
        public static int speedtest_upload_speed = 0x7f1109bc;
        public static int speedtest_uploading = 0x7f1109bd;
        public static int speedtest_view_details = 0x7f1109be;
        public static int ssid = 0x7f1109bf;

        public static int store_share_url_map = 0x7f1109c1;
        public static int store_share_url_report = 0x7f1109c2;
        public static int store_share_url_speedtest = 0x7f1109c3;

        public static int support_email = 0x7f1109c5;

        public static int timed_survey_service_text = 0x7f1109c6;
        public static int title_activity_maps = 0x7f1109c7;
        public static int trusted_dev_hashes = 0x7f1109c8;
        public static int tutorial_background_network_discovery_text = 0x7f1109c9;
        public static int tutorial_background_network_discovery_title = 0x7f1109ca;
        public static int tutorial_eula_agree = 0x7f1109cb;
        public static int tutorial_eula_dismiss = 0x7f1109cc;
        public static int tutorial_eula_tap = 0x7f1109cd;
        public static int tutorial_finished = 0x7f1109ce;
        public static int tutorial_map_bottom_panel_2_text = 0x7f1109cf;
        public static int tutorial_map_bottom_panel_2_title = 0x7f1109d0;
        public static int tutorial_map_bottom_panel_text = 0x7f1109d1;
        public static int tutorial_map_bottom_panel_title = 0x7f1109d2;
        public static int tutorial_map_options_text = 0x7f1109d3;
        public static int tutorial_map_options_title = 0x7f1109d4;
        public static int tutorial_map_text = 0x7f1109d5;
        public static int tutorial_map_title = 0x7f1109d6;
        public static int tutorial_new_features_text = 0x7f1109d7;
        public static int tutorial_new_features_title = 0x7f1109d8;
        public static int tutorial_welcome_2_text = 0x7f1109d9;
        public static int tutorial_welcome_2_title = 0x7f1109da;
        public static int tutorial_welcome_dismiss = 0x7f1109db;
        public static int tutorial_welcome_text = 0x7f1109dc;
        public static int tutorial_welcome_title = 0x7f1109dd;

        public static int value_unknown = 0x7f1109e0;
        public static int view = 0x7f1109e2;

        public static int wcdma_networks = 0x7f1109e3;
        public static int wifi_list_connected = 0x7f1109e4;
        public static int wifi_list_title = 0x7f1109e5;
        public static int wifi_list_visible = 0x7f1109e6;
        public static int wifi_networks = 0x7f1109e7;
    }

    public static final class style {

        public static int AboutLibrariesCustomTheme = 0x7f120003;

        public static int AppTheme = 0x7f120011;

        public static int DialogTheme = 0x7f12011f;

        public static int NdtButton = 0x7f120141;
        public static int NdtDesc = 0x7f120142;
        public static int NdtHeader = 0x7f120143;
        public static int NdtHeader_Info = 0x7f120144;
        public static int NdtResults = 0x7f120145;
        public static int NdtResultsLabel = 0x7f120146;
        public static int NdtResultsMbps = 0x7f120147;
        public static int NdtResultsMoreInfo = 0x7f120148;
        public static int NdtResultsMoreLabel = 0x7f120149;
        public static int NdtTestsDetail = 0x7f12014a;
        public static int NdtTestsDetail_Info = 0x7f12014b;
        public static int NdtTheme = 0x7f12014c;
        public static int NdtTheme_Blue = 0x7f12014d;

        public static int TitleText = 0x7f12030f;
        public static int ToolbarStyle = 0x7f120310;

        public static int map_panel_text = 0x7f120478;
    }

    public static final class xml {

        public static int basic_settings_preferences = 0x7f140000;
        public static int file_paths = 0x7f140001;
    }
}
