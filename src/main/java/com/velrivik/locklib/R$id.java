/*
 * Holds a table of named int identifiers, one public static final field per name, which other code
 * reads by field name. Nothing here computes anything, and the class cannot be instantiated. The
 * fields come in two kinds. Those at the top get their value in the declaration, so they are
 * compile-time constants. The block starting at btn_accept is declared without a value and filled
 * in by the static initializer at the end. Both kinds share one numbering that rises as the field
 * names sort, so values from the second block fall into the unused slots of the first block's
 * sequence.
 */
package com.velrivik.locklib;

/**
 * Final, with only static members and a private constructor, so callers use it as a namespace:
 * they read R$id.someName and never hold an instance. Only the pairing of each name with its
 * number matters. Because nothing in the class checks the values, an edited number is accepted
 * silently, so any change has to be matched by whatever side relies on that number.
 */
public final class R$id {
    /**
     * A literal initializer on a static final int makes this a constant variable in the Java
     * sense. A class compiled against it embeds 2131296257 directly in its own bytecode instead of
     * reading this field at run time. Changing the value here therefore has no effect on such
     * callers until they are recompiled. It also means the value can appear as a case label in a
     * switch, which the fields in the second block cannot.
     */
    public static final int BOTTOM_END = 2131296257;
    /**
     * Names set the order of the numbers. BOTTOM_END sorts before BOTTOM_START because 'E'
     * precedes 'S', so it takes 2131296257 and this field takes the next value, 2131296258.
     * Throughout the first block the values rise from top to bottom, which is a quick check that a
     * new entry sits in the right place.
     */
    public static final int BOTTOM_START = 2131296258;
    /**
     * The four BaseQuickAdapter_ entries run consecutively from 2131296277 to 2131296280. Between
     * BOTTOM_START at 2131296258 and this field, no field in this class uses a value, so
     * neighbouring lines in this table do not imply neighbouring numbers.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296277;
    public static final int BaseQuickAdapter_dragging_support = 2131296278;
    public static final int BaseQuickAdapter_swiping_support = 2131296279;
    public static final int BaseQuickAdapter_viewholder_support = 2131296280;
    /**
     * Ordering is character by character, not numeric. CW270 and CW90 share "CW" and then compare
     * '2' against '9', so CW270 gets 2131296282 and CW90 gets 2131296283, even though 270 is
     * larger than 90. The same rule explains every run of names ending in digits further down.
     */
    public static final int CW270 = 2131296282;
    public static final int CW90 = 2131296283;
    /**
     * FixedBehind (2131296286) comes before FixedFront (2131296287) because 'B' sorts before 'F'
     * after the shared "Fixed" prefix. Both start with an uppercase letter, so they sit with the
     * other capitalised names ahead of every lowercase name.
     */
    public static final int FixedBehind = 2131296286;
    public static final int FixedFront = 2131296287;
    public static final int MatchLayout = 2131296294;
    public static final int NO_DEBUG = 2131296295;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 2131296298, 2131296299 and 2131296300. PATH and
     * PROGRESS split on 'A' against 'R'. NO_DEBUG on the previous line is 2131296295, so no field
     * here uses 2131296296 or 2131296297, and an int found at run time cannot be assumed to match
     * some field just because it lies inside the range.
     */
    public static final int SHOW_ALL = 2131296298;
    public static final int SHOW_PATH = 2131296299;
    public static final int SHOW_PROGRESS = 2131296300;
    /**
     * Scale (2131296302) and the lowercase scale further down (2131297138) are separate fields
     * with separate values, because Java names are case-sensitive. Referring to one when the other
     * is meant compiles without complaint and yields a different id. Uppercase 'S' sorts far ahead
     * of lowercase 's', which is why the two sit so far apart.
     */
    public static final int Scale = 2131296302;
    public static final int TOP_END = 2131296305;
    public static final int TOP_START = 2131296306;
    /**
     * Translate, at 2131296307, is the last of the names that start with an uppercase letter.
     * Uppercase letters sort before the underscore, and the underscore sorts before lowercase
     * letters, which gives the three groups that follow.
     */
    public static final int Translate = 2131296307;
    /**
     * The seven fields starting with two underscores run from 2131296309 to 2131296315. They sit
     * between Translate (2131296307) and accelerate (2131296316) because '_' sorts after every
     * uppercase letter and before every lowercase one.
     */
    public static final int __leak_canary_action = 2131296309;
    public static final int __leak_canary_display_leak_failure = 2131296310;
    public static final int __leak_canary_display_leak_list = 2131296311;
    public static final int __leak_canary_row_connector = 2131296312;
    public static final int __leak_canary_row_more = 2131296313;
    public static final int __leak_canary_row_text = 2131296314;
    public static final int __leak_canary_row_time = 2131296315;
    /**
     * accelerate opens the lowercase names at 2131296316, directly after the last
     * double-underscore entry at 2131296315. From here to zero_corner_chip the block follows plain
     * lowercase ordering, with underscores and digits comparing lower than letters.
     */
    public static final int accelerate = 2131296316;
    public static final int accessibility_action_clickable_span = 2131296317;
    /**
     * The 32 accessibility_custom_action_ fields fill 2131296318 through 2131296349 with no holes,
     * but in string order rather than index order. Adding an index to the value of _0 does not
     * reach the field with that index: 2131296318 + 2 is 2131296320, which is _10, not _2. Code
     * that needs the id for index n has to name the field or use an explicit table.
     */
    public static final int accessibility_custom_action_0 = 2131296318;
    public static final int accessibility_custom_action_1 = 2131296319;
    /**
     * _10 through _19 follow _1 directly (2131296320 to 2131296329) because "10" and "1" share
     * their first character and the longer name sorts after the shorter one.
     */
    public static final int accessibility_custom_action_10 = 2131296320;
    public static final int accessibility_custom_action_11 = 2131296321;
    public static final int accessibility_custom_action_12 = 2131296322;
    public static final int accessibility_custom_action_13 = 2131296323;
    public static final int accessibility_custom_action_14 = 2131296324;
    public static final int accessibility_custom_action_15 = 2131296325;
    public static final int accessibility_custom_action_16 = 2131296326;
    public static final int accessibility_custom_action_17 = 2131296327;
    public static final int accessibility_custom_action_18 = 2131296328;
    public static final int accessibility_custom_action_19 = 2131296329;
    /**
     * _2 lands at 2131296330, after _19, so the index order across the run is 0, 1, 10…19, 2,
     * 20…29, 3, 30, 31, 4…9. _31 at 2131296343 is the highest index, and _9 at 2131296349 holds
     * the largest value.
     */
    public static final int accessibility_custom_action_2 = 2131296330;
    public static final int accessibility_custom_action_20 = 2131296331;
    public static final int accessibility_custom_action_21 = 2131296332;
    public static final int accessibility_custom_action_22 = 2131296333;
    public static final int accessibility_custom_action_23 = 2131296334;
    public static final int accessibility_custom_action_24 = 2131296335;
    public static final int accessibility_custom_action_25 = 2131296336;
    public static final int accessibility_custom_action_26 = 2131296337;
    public static final int accessibility_custom_action_27 = 2131296338;
    public static final int accessibility_custom_action_28 = 2131296339;
    public static final int accessibility_custom_action_29 = 2131296340;
    public static final int accessibility_custom_action_3 = 2131296341;
    public static final int accessibility_custom_action_30 = 2131296342;
    public static final int accessibility_custom_action_31 = 2131296343;
    public static final int accessibility_custom_action_4 = 2131296344;
    public static final int accessibility_custom_action_5 = 2131296345;
    public static final int accessibility_custom_action_6 = 2131296346;
    public static final int accessibility_custom_action_7 = 2131296347;
    public static final int accessibility_custom_action_8 = 2131296348;
    public static final int accessibility_custom_action_9 = 2131296349;
    /**
     * A shorter name sorts before any longer name that starts with it. So action (2131296350)
     * precedes action0 (2131296351) and actionDone (2131296352). Uppercase letters compare lower
     * than '_', which is why actionUp at 2131296356 comes before action_bar at 2131296357.
     */
    public static final int action = 2131296350;
    public static final int action0 = 2131296351;
    public static final int actionDone = 2131296352;
    public static final int actionDown = 2131296353;
    public static final int actionDownUp = 2131296354;
    public static final int actionNext = 2131296355;
    public static final int actionUp = 2131296356;
    /**
     * The action_bar_ names take 2131296357 to 2131296363 in a row. action_bar itself comes first
     * as the shortest, then its suffixed forms ordered by the character after the underscore:
     * activity_content, container, root, spinner, subtitle, title.
     */
    public static final int action_bar = 2131296357;
    public static final int action_bar_activity_content = 2131296358;
    public static final int action_bar_container = 2131296359;
    public static final int action_bar_root = 2131296360;
    public static final int action_bar_spinner = 2131296361;
    public static final int action_bar_subtitle = 2131296362;
    public static final int action_bar_title = 2131296363;
    public static final int action_container = 2131296364;
    public static final int action_context_bar = 2131296365;
    public static final int action_divider = 2131296366;
    public static final int action_image = 2131296367;
    public static final int action_menu_divider = 2131296368;
    public static final int action_menu_presenter = 2131296369;
    public static final int action_mode_bar = 2131296370;
    public static final int action_mode_bar_stub = 2131296371;
    public static final int action_mode_close_button = 2131296372;
    public static final int action_text = 2131296373;
    /**
     * actions (2131296374) sorts after action_text (2131296373) because 's' compares higher than
     * '_', so the plural is not grouped with action. It is a different field with a different
     * value.
     */
    public static final int actions = 2131296374;
    public static final int activity_chooser_view_content = 2131296375;
    public static final int activity_main = 2131296376;
    public static final int add = 2131296377;
    public static final int adjust_height = 2131296378;
    public static final int adjust_width = 2131296379;
    public static final int alertTitle = 2131296380;
    public static final int aligned = 2131296381;
    /**
     * allStates is 2131296383 and aligned is 2131296381. No field in this class uses 2131296382,
     * so a name being alphabetically adjacent does not mean its value is one apart.
     */
    public static final int allStates = 2131296383;
    public static final int allsize_textview = 2131296384;
    public static final int always = 2131296385;
    public static final int animateToEnd = 2131296386;
    public static final int animateToStart = 2131296387;
    public static final int antiClockwise = 2131296388;
    public static final int anticipate = 2131296389;
    public static final int appsize_textview = 2131296391;
    public static final int arc = 2131296392;
    public static final int arrow = 2131296393;
    public static final int asConfigured = 2131296394;
    public static final int async = 2131296395;
    public static final int auto = 2131296396;
    public static final int autoComplete = 2131296397;
    public static final int autoCompleteToEnd = 2131296398;
    public static final int autoCompleteToStart = 2131296399;
    public static final int automatic = 2131296400;
    /**
     * barrier (2131296401) and baseline (2131296402) are consecutive, while beginning at
     * 2131296404 skips 2131296403, which no field here uses.
     */
    public static final int barrier = 2131296401;
    public static final int baseline = 2131296402;
    public static final int beginning = 2131296404;
    public static final int bestChoice = 2131296405;
    public static final int blocking = 2131296406;
    public static final int bottom = 2131296407;
    public static final int bounce = 2131296408;
    /**
     * btn_accept, declared in the second block, is set to 2131296412 in the static initializer,
     * the slot right before this field's 2131296413. The two blocks interleave into one sequence
     * ordered by name, so a value from either block can be placed by sorting names together across
     * both lists.
     */
    public static final int btn_account_add = 2131296413;
    /**
     * btn_call_bind, btn_call_list, btn_call_sign_in and btn_call_sign_up from the second block
     * take 2131296416 to 2131296419, and btn_cancel follows at 2131296420. The five form an
     * unbroken run even though they are declared hundreds of lines apart.
     */
    public static final int btn_cancel = 2131296420;
    public static final int btn_done = 2131296422;
    public static final int btn_retry = 2131296437;
    public static final int button = 2131296442;
    public static final int buttonPanel = 2131296443;
    public static final int cancel_action = 2131296445;
    public static final int cancel_bg = 2131296446;
    public static final int cancel_button = 2131296447;
    public static final int cancel_imageview = 2131296448;
    public static final int carryVelocity = 2131296449;
    public static final int center = 2131296455;
    public static final int chain = 2131296458;
    public static final int changing = 2131296460;
    public static final int checkbox = 2131296461;
    /**
     * checked (2131296462) and unchecked (2131297748) are unrelated entries. Nothing in the class
     * pairs them, and their values are not derived from each other.
     */
    public static final int checked = 2131296462;
    public static final int chip = 2131296463;
    public static final int chip1 = 2131296464;
    public static final int chip2 = 2131296465;
    public static final int chip3 = 2131296466;
    public static final int chip_group = 2131296467;
    public static final int chronometer = 2131296468;
    public static final int circle_center = 2131296469;
    public static final int cl_error = 2131296478;
    public static final int cl_footer_for_delete_album = 2131296481;
    public static final int cl_lock_add_user_bottom_content = 2131296486;
    public static final int cl_page_container = 2131296495;
    public static final int cl_progress = 2131296499;
    public static final int cl_title_top = 2131296501;
    public static final int clear_text = 2131296504;
    public static final int clockwise = 2131296507;
    public static final int closest = 2131296508;
    /**
     * The four cnv_ fields are consecutive from 2131296509 to 2131296512: left_bottom, left_top,
     * right_bottom, right_top. "bottom" sorts before "top" within each side.
     */
    public static final int cnv_left_bottom = 2131296509;
    public static final int cnv_left_top = 2131296510;
    public static final int cnv_right_bottom = 2131296511;
    public static final int cnv_right_top = 2131296512;
    /**
     * code is 2131296513 and code_line is 2131296514, one apart, because code is a prefix of
     * code_line and the shorter name comes first.
     */
    public static final int code = 2131296513;
    public static final int code_line = 2131296514;
    public static final int collapseActionView = 2131296515;
    public static final int compress = 2131296516;
    public static final int confirm_button = 2131296517;
    public static final int constraint = 2131296518;
    public static final int content = 2131296520;
    public static final int contentPanel = 2131296521;
    public static final int content_layout = 2131296522;
    public static final int content_textview = 2131296523;
    public static final int contiguous = 2131296524;
    public static final int continuousVelocity = 2131296525;
    public static final int controls_shadow = 2131296526;
    public static final int controls_wrapper = 2131296527;
    public static final int coordinator = 2131296528;
    public static final int cos = 2131296529;
    public static final int counterclockwise = 2131296530;
    public static final int cp = 2131296531;
    public static final int crop_image = 2131296532;
    public static final int currentState = 2131296533;
    public static final int custom = 2131296538;
    public static final int customPanel = 2131296539;
    public static final int cut = 2131296541;
    public static final int dark = 2131296543;
    public static final int dataBinding = 2131296544;
    public static final int date_picker_actions = 2131296545;
    public static final int decelerate = 2131296547;
    public static final int decelerateAndComplete = 2131296548;
    public static final int decode = 2131296549;
    /**
     * decode (2131296549), decode_failed (2131296550) and decode_succeeded (2131296551) are three
     * distinct values. The longer names follow their prefix in the same order as the rest of the
     * table.
     */
    public static final int decode_failed = 2131296550;
    public static final int decode_succeeded = 2131296551;
    public static final int decor_content_parent = 2131296552;
    public static final int default_activity_button = 2131296553;
    public static final int deltaRelative = 2131296554;
    /**
     * The design_ entries run consecutively from 2131296556 to 2131296560.
     * design_menu_item_action_area and its _stub form sit side by side because the _stub name
     * extends the shorter one.
     */
    public static final int design_bottom_sheet = 2131296556;
    public static final int design_menu_item_action_area = 2131296557;
    public static final int design_menu_item_action_area_stub = 2131296558;
    public static final int design_menu_item_text = 2131296559;
    public static final int design_navigation_view = 2131296560;
    public static final int detail_player = 2131296561;
    public static final int dialog_button = 2131296562;
    public static final int disableHome = 2131296565;
    public static final int disjoint = 2131296569;
    public static final int divider = 2131296570;
    public static final int done_cancel_bar = 2131296571;
    public static final int download_info_progress = 2131296572;
    public static final int dragAnticlockwise = 2131296573;
    public static final int dragClockwise = 2131296574;
    public static final int dragDown = 2131296575;
    public static final int dragEnd = 2131296576;
    public static final int dragLeft = 2131296577;
    public static final int dragRight = 2131296578;
    public static final int dragStart = 2131296579;
    public static final int dragUp = 2131296580;
    public static final int dropdown_menu = 2131296581;
    public static final int easeIn = 2131296582;
    public static final int easeInOut = 2131296583;
    public static final int easeOut = 2131296584;
    public static final int east = 2131296585;
    public static final int edit_query = 2131296586;
    public static final int edt_input = 2131296590;
    public static final int elastic = 2131296592;
    /**
     * empty_view_lock_task is 2131296594. empty_view_temp_pwd, declared in the second block, is
     * given 2131296595 in the static initializer, and enable_service_text continues at 2131296596.
     */
    public static final int empty_view_lock_task = 2131296594;
    public static final int enable_service_text = 2131296596;
    public static final int end = 2131296597;
    public static final int endToStart = 2131296598;
    public static final int end_padder = 2131296599;
    public static final int et_add_sub_nickname = 2131296604;
    public static final int et_add_sub_phone = 2131296605;
    public static final int et_input = 2131296616;
    public static final int expand_activities_button = 2131296626;
    public static final int expanded_menu = 2131296627;
    public static final int fade = 2131296628;
    public static final int fill = 2131296631;
    public static final int filled = 2131296634;
    public static final int fixed = 2131296636;
    public static final int fl_address_list = 2131296637;
    public static final int fl_content_footer = 2131296639;
    public static final int fl_content_header = 2131296640;
    public static final int fl_empty_layout = 2131296641;
    public static final int fl_no_network_layout = 2131296645;
    public static final int fl_scan = 2131296646;
    public static final int fl_title = 2131296647;
    public static final int flip = 2131296648;
    public static final int floating = 2131296649;
    public static final int forever = 2131296650;
    public static final int fragment_container_view_tag = 2131296651;
    public static final int frost = 2131296652;
    public static final int ghost_view = 2131296653;
    public static final int ghost_view_holder = 2131296654;
    public static final int gone = 2131296655;
    public static final int grid = 2131296658;
    /**
     * The group_ names alternate between the blocks. group_account_empty (2131296659) is here,
     * while group_bottom_add and group_control (2131296660 and 2131296661) are assigned in the
     * static initializer. group_divider (2131296662) is here, and then four more from the second
     * block run up to 2131296666.
     */
    public static final int group_account_empty = 2131296659;
    public static final int group_divider = 2131296662;
    public static final int guideline = 2131296669;
    public static final int guideline3 = 2131296670;
    public static final int hardware = 2131296671;
    public static final int header_title = 2131296672;
    public static final int hms_message_text = 2131296674;
    public static final int hms_progress_bar = 2131296675;
    public static final int hms_progress_text = 2131296676;
    public static final int home = 2131296677;
    public static final int homeAsUp = 2131296678;
    public static final int honorRequest = 2131296679;
    public static final int horizontal_only = 2131296680;
    /**
     * hour_text (2131296682) directly follows hour_pv (2131296681) from the static initializer.
     * "pv" sorts before "text" because 'p' comes before 't'.
     */
    public static final int hour_text = 2131296682;
    public static final int hs_take_photo = 2131296683;
    public static final int icon = 2131296684;
    public static final int icon_group = 2131296685;
    public static final int icon_only = 2131296686;
    public static final int ifRoom = 2131296687;
    public static final int ignore = 2131296688;
    public static final int ignoreRequest = 2131296689;
    public static final int image = 2131296691;
    public static final int image_cancel = 2131296696;
    public static final int image_captcha = 2131296697;
    public static final int image_default = 2131296699;
    public static final int image_error_icon = 2131296705;
    public static final int image_indicator = 2131296710;
    public static final int image_swipe = 2131296733;
    public static final int image_view_crop = 2131296737;
    public static final int image_view_logo = 2131296738;
    public static final int image_view_state_aspect_ratio = 2131296739;
    public static final int image_view_state_rotate = 2131296740;
    public static final int image_view_state_scale = 2131296741;
    public static final int immediateStop = 2131296745;
    public static final int immersion_fits_layout_overlap = 2131296746;
    public static final int immersion_navigation_bar_view = 2131296747;
    public static final int immersion_status_bar_view = 2131296748;
    public static final int included = 2131296749;
    public static final int indicator = 2131296750;
    public static final int indicator_container = 2131296751;
    public static final int indicator_pager_photo = 2131296752;
    public static final int info = 2131296753;
    public static final int input_content = 2131296754;
    public static final int input_layout_ll = 2131296756;
    public static final int invisible = 2131296758;
    public static final int inward = 2131296759;
    public static final int italic = 2131296767;
    /**
     * item1 to item4 take 2131296768 to 2131296771. item_touch_helper_previous_elevation follows
     * at 2131296772 because the digits '1' to '4' compare lower than '_'.
     */
    public static final int item1 = 2131296768;
    public static final int item2 = 2131296769;
    public static final int item3 = 2131296770;
    public static final int item4 = 2131296771;
    public static final int item_touch_helper_previous_elevation = 2131296772;
    /**
     * ivTorch (2131296775) and iv_CheckMark (2131296776) come before every other iv_ name.
     * Uppercase 'T' sorts before '_', and after "iv_" the uppercase 'C' sorts before every
     * lowercase letter.
     */
    public static final int ivTorch = 2131296775;
    public static final int iv_CheckMark = 2131296776;
    public static final int iv_add_lock_other_logo = 2131296779;
    public static final int iv_album = 2131296781;
    public static final int iv_back = 2131296783;
    public static final int iv_bottom_add = 2131296784;
    public static final int iv_cancel_select_region = 2131296785;
    public static final int iv_delete = 2131296786;
    public static final int iv_end = 2131296791;
    public static final int iv_end_time = 2131296792;
    public static final int iv_flash = 2131296793;
    public static final int iv_is_visibility = 2131296800;
    public static final int iv_password = 2131296817;
    public static final int iv_photo_dot = 2131296820;
    public static final int iv_pwd_option_all = 2131296824;
    public static final int iv_pwd_option_pending = 2131296825;
    public static final int iv_pwd_option_void = 2131296826;
    public static final int iv_record_label = 2131296828;
    public static final int iv_refresh_header_arrow_for_xrecyclerview = 2131296829;
    public static final int iv_remote_photo = 2131296830;
    public static final int iv_right = 2131296831;
    public static final int iv_scan_line = 2131296832;
    public static final int iv_share_arrow_right = 2131296835;
    public static final int iv_share_detail_avatar = 2131296836;
    public static final int iv_start = 2131296837;
    public static final int iv_start_time = 2131296838;
    public static final int iv_title_icon = 2131296839;
    public static final int jumpToEnd = 2131296845;
    public static final int jumpToStart = 2131296846;
    public static final int labeled = 2131296847;
    public static final int launch_product_query = 2131296848;
    public static final int layout = 2131296849;
    public static final int layout_aspect_ratio = 2131296851;
    public static final int layout_base = 2131296852;
    public static final int layout_center = 2131296853;
    public static final int layout_container = 2131296854;
    public static final int layout_hs_tab = 2131296858;
    public static final int layout_input_password = 2131296859;
    public static final int layout_message_content = 2131296860;
    public static final int layout_rotate_wheel = 2131296864;
    public static final int layout_scale_wheel = 2131296865;
    public static final int layout_tab = 2131296866;
    public static final int layout_viewpager_content = 2131296869;
    public static final int layout_viewpager_indicator = 2131296870;
    public static final int layout_web = 2131296873;
    /**
     * left, leftBottom, leftToRight and leftTop run consecutively from 2131296874 to 2131296877.
     * Inside the camel-case names, 'B' sorts before 'T', and "ToRight" sorts before "Top" because
     * 'R' precedes 'p'.
     */
    public static final int left = 2131296874;
    public static final int leftBottom = 2131296875;
    public static final int leftToRight = 2131296876;
    public static final int leftTop = 2131296877;
    public static final int light = 2131296879;
    public static final int line = 2131296880;
    public static final int line1 = 2131296881;
    public static final int line3 = 2131296882;
    public static final int line_h = 2131296883;
    public static final int line_v = 2131296884;
    public static final int linear = 2131296885;
    public static final int listMode = 2131296886;
    public static final int listView = 2131296887;
    public static final int list_item = 2131296888;
    public static final int ll_content = 2131296891;
    public static final int ll_end_time = 2131296895;
    public static final int ll_load_more_container_for_recyclerview = 2131296900;
    public static final int ll_refresh_text_container_for_xercyclerview = 2131296905;
    public static final int ll_start_time = 2131296906;
    public static final int ll_time = 2131296908;
    public static final int ll_web_loading_error = 2131296910;
    public static final int load_more_load_end_view = 2131296911;
    public static final int load_more_load_fail_view = 2131296912;
    public static final int load_more_loading_view = 2131296913;
    public static final int loading_progress = 2131296914;
    public static final int loading_text = 2131296915;
    public static final int loading_view = 2131296916;
    public static final int lock_share_v_top_bg = 2131296920;
    public static final int lock_task_refreshLayout = 2131296921;
    public static final int lottie_layer_name = 2131296927;
    /**
     * mCommonRootLayout (2131296928), mRvCommon (2131296929) and mTvItem (2131296930) come before
     * masked (2131296932), because their second character is an uppercase letter and those sort
     * before the lowercase 'a'. No field here uses 2131296931.
     */
    public static final int mCommonRootLayout = 2131296928;
    public static final int mRvCommon = 2131296929;
    public static final int mTvItem = 2131296930;
    public static final int masked = 2131296932;
    public static final int match_constraint = 2131296933;
    public static final int match_parent = 2131296934;
    public static final int material_clock_display = 2131296935;
    public static final int material_clock_face = 2131296936;
    public static final int material_clock_hand = 2131296937;
    public static final int material_clock_period_am_button = 2131296938;
    public static final int material_clock_period_pm_button = 2131296939;
    public static final int material_clock_period_toggle = 2131296940;
    public static final int material_hour_text_input = 2131296941;
    public static final int material_hour_tv = 2131296942;
    public static final int material_label = 2131296943;
    public static final int material_minute_text_input = 2131296944;
    public static final int material_minute_tv = 2131296945;
    public static final int material_textinput_timepicker = 2131296946;
    public static final int material_timepicker_cancel_button = 2131296947;
    public static final int material_timepicker_container = 2131296948;
    public static final int material_timepicker_edit_text = 2131296949;
    public static final int material_timepicker_mode_button = 2131296950;
    public static final int material_timepicker_ok_button = 2131296951;
    public static final int material_timepicker_view = 2131296952;
    public static final int material_value_index = 2131296953;
    public static final int media_actions = 2131296954;
    public static final int media_controller_compat_view_tag = 2131296955;
    public static final int menu_crop = 2131296956;
    public static final int menu_loader = 2131296957;
    public static final int message = 2131296958;
    public static final int middle = 2131296959;
    public static final int mini = 2131296960;
    public static final int minute_text = 2131296962;
    public static final int mo_scanner_back = 2131296963;
    public static final int mobileEmail = 2131296964;
    /**
     * month_pv from the second block takes 2131296970, between month_navigation_previous
     * (2131296969) and month_title (2131296971). "pv" sorts between "navigation" and "title".
     */
    public static final int month_grid = 2131296965;
    public static final int month_navigation_bar = 2131296966;
    public static final int month_navigation_fragment_toggle = 2131296967;
    public static final int month_navigation_next = 2131296968;
    public static final int month_navigation_previous = 2131296969;
    public static final int month_title = 2131296971;
    public static final int motion_base = 2131296972;
    public static final int mtrl_anchor_parent = 2131296973;
    public static final int mtrl_calendar_day_selector_frame = 2131296974;
    public static final int mtrl_calendar_days_of_week = 2131296975;
    public static final int mtrl_calendar_frame = 2131296976;
    public static final int mtrl_calendar_main_pane = 2131296977;
    public static final int mtrl_calendar_months = 2131296978;
    public static final int mtrl_calendar_selection_frame = 2131296979;
    public static final int mtrl_calendar_text_input_frame = 2131296980;
    public static final int mtrl_calendar_year_selector_frame = 2131296981;
    public static final int mtrl_card_checked_layer_id = 2131296982;
    public static final int mtrl_child_content_container = 2131296983;
    public static final int mtrl_internal_children_alpha_tag = 2131296984;
    public static final int mtrl_motion_snapshot_view = 2131296985;
    public static final int mtrl_picker_fullscreen = 2131296986;
    public static final int mtrl_picker_header = 2131296987;
    public static final int mtrl_picker_header_selection_text = 2131296988;
    public static final int mtrl_picker_header_title_and_selection = 2131296989;
    public static final int mtrl_picker_header_toggle = 2131296990;
    public static final int mtrl_picker_text_input_date = 2131296991;
    public static final int mtrl_picker_text_input_range_end = 2131296992;
    public static final int mtrl_picker_text_input_range_start = 2131296993;
    public static final int mtrl_picker_title_text = 2131296994;
    public static final int mtrl_view_tag_bottom_padding = 2131296995;
    public static final int multiply = 2131296996;
    public static final int name_layout = 2131296997;
    public static final int name_textview = 2131296998;
    public static final int navigation_bar_item_active_indicator_view = 2131296999;
    public static final int navigation_bar_item_icon_container = 2131297000;
    public static final int navigation_bar_item_icon_view = 2131297001;
    public static final int navigation_bar_item_labels_group = 2131297002;
    public static final int navigation_bar_item_large_label_view = 2131297003;
    public static final int navigation_bar_item_small_label_view = 2131297004;
    public static final int navigation_header_container = 2131297005;
    public static final int never = 2131297006;
    public static final int neverCompleteToEnd = 2131297007;
    public static final int neverCompleteToStart = 2131297008;
    /**
     * noState (2131297010) precedes none (2131297011) because the uppercase 'S' compares lower
     * than the lowercase 'n'. normal and north follow at 2131297012 and 2131297013.
     */
    public static final int noState = 2131297010;
    public static final int none = 2131297011;
    public static final int normal = 2131297012;
    public static final int north = 2131297013;
    public static final int notification_background = 2131297014;
    public static final int notification_main_column = 2131297015;
    public static final int notification_main_column_container = 2131297016;
    /**
     * number (2131297017) and numberPassword (2131297018) are separate fields. The shorter name
     * takes the lower value, the same prefix rule used throughout.
     */
    public static final int number = 2131297017;
    public static final int numberPassword = 2131297018;
    public static final int off = 2131297019;
    public static final int on = 2131297020;
    public static final int onAttachStateChangeListener = 2131297021;
    public static final int onDateChanged = 2131297022;
    public static final int outline = 2131297026;
    public static final int outward = 2131297027;
    public static final int overshoot = 2131297028;
    public static final int packed = 2131297029;
    public static final int parallax = 2131297030;
    public static final int parent = 2131297031;
    public static final int parentPanel = 2131297032;
    public static final int parentRelative = 2131297033;
    public static final int parent_matrix = 2131297034;
    public static final int password_toggle = 2131297035;
    public static final int path = 2131297036;
    public static final int pathRelative = 2131297037;
    public static final int pb_loading = 2131297039;
    public static final int pb_loading_icon_for_xrecyclerview = 2131297040;
    public static final int pb_pull_refresh_loading_icon_for_recyclerview = 2131297041;
    public static final int pb_web_loading_progress = 2131297042;
    public static final int percent = 2131297044;
    public static final int phone = 2131297045;
    public static final int pin = 2131297046;
    public static final int position = 2131297047;
    public static final int postLayout = 2131297048;
    public static final int progress = 2131297049;
    public static final int progressBar = 2131297050;
    public static final int progress_bar = 2131297051;
    public static final int progress_circular = 2131297052;
    public static final int progress_horizontal = 2131297053;
    /**
     * The push_big_ entries fill 2131297054 to 2131297064 without a break, and push_pure_
     * continues from 2131297065 to 2131297067. They are ordered by the text after the shared
     * prefix.
     */
    public static final int push_big_bigtext_defaultView = 2131297054;
    public static final int push_big_bigview_defaultView = 2131297055;
    public static final int push_big_defaultView = 2131297056;
    public static final int push_big_notification = 2131297057;
    public static final int push_big_notification_content = 2131297058;
    public static final int push_big_notification_date = 2131297059;
    public static final int push_big_notification_icon = 2131297060;
    public static final int push_big_notification_icon2 = 2131297061;
    public static final int push_big_notification_title = 2131297062;
    public static final int push_big_pic_default_Content = 2131297063;
    public static final int push_big_text_notification_area = 2131297064;
    public static final int push_pure_bigview_banner = 2131297065;
    public static final int push_pure_bigview_expanded = 2131297066;
    public static final int push_pure_close = 2131297067;
    public static final int quit = 2131297068;
    public static final int radio = 2131297069;
    /**
     * rb_take_photo_alarm (2131297076) follows directly after the four rb_add_ fields set in the
     * static initializer (2131297072 to 2131297075). rb_take_photo_all, open_failed and
     * open_success continue to 2131297079.
     */
    public static final int rb_take_photo_alarm = 2131297076;
    public static final int rb_take_photo_all = 2131297077;
    public static final int rb_take_photo_open_failed = 2131297078;
    public static final int rb_take_photo_open_success = 2131297079;
    public static final int rectangles = 2131297083;
    /**
     * In the recycler_ run, recycler_album (2131297084) and recycler_lock_record (2131297085) come
     * from the second block. This field takes 2131297087. Later, recycler_view_temp_pwd and
     * recycler_view_user_manager (2131297090 and 2131297091) come from the second block after
     * recycler_view_lock_task here.
     */
    public static final int recycler_photo_record = 2131297087;
    public static final int recycler_view = 2131297088;
    public static final int recycler_view_lock_task = 2131297089;
    public static final int restart = 2131297096;
    public static final int restart_preview = 2131297097;
    public static final int return_scan_result = 2131297098;
    public static final int reverse = 2131297099;
    public static final int reverseSawtooth = 2131297100;
    /**
     * rg_add_other_type (2131297101) and rg_add_pwd_type (2131297103) from the static initializer
     * frame this field's 2131297102. rg_add_other_type is a prefix of rg_add_other_user_type, so
     * it comes first.
     */
    public static final int rg_add_other_user_type = 2131297102;
    public static final int rg_photo_type = 2131297104;
    public static final int right = 2131297105;
    public static final int rightBottom = 2131297106;
    public static final int rightToLeft = 2131297107;
    public static final int rightTop = 2131297108;
    public static final int right_icon = 2131297109;
    public static final int right_side = 2131297110;
    public static final int rl_address_tab = 2131297111;
    public static final int rl_title_bar = 2131297114;
    public static final int root = 2131297115;
    public static final int rotate_scroll_wheel = 2131297116;
    public static final int rounded = 2131297117;
    public static final int row_index_key = 2131297118;
    public static final int rv_account_manager = 2131297119;
    public static final int rv_lock_user_message = 2131297126;
    public static final int rv_repair_points_list = 2131297129;
    public static final int save_non_transition_alpha = 2131297135;
    public static final int save_overlay_view = 2131297136;
    public static final int sawtooth = 2131297137;
    /**
     * This lowercase scale (2131297138) is a different field from the capitalised Scale
     * (2131296302) near the top. Each must be used by its exact spelling.
     */
    public static final int scale = 2131297138;
    public static final int scale_scroll_wheel = 2131297139;
    public static final int screen = 2131297140;
    public static final int scrollIndicatorDown = 2131297142;
    public static final int scrollIndicatorUp = 2131297143;
    public static final int scrollView = 2131297144;
    public static final int scroll_layout = 2131297145;
    public static final int scroll_view = 2131297146;
    public static final int scrollable = 2131297147;
    public static final int search_badge = 2131297148;
    public static final int search_bar = 2131297149;
    public static final int search_button = 2131297150;
    public static final int search_close_btn = 2131297151;
    public static final int search_edit_frame = 2131297152;
    public static final int search_go_btn = 2131297153;
    public static final int search_mag_icon = 2131297154;
    public static final int search_plate = 2131297155;
    public static final int search_src_text = 2131297156;
    public static final int search_voice_btn = 2131297157;
    public static final int seekBar = 2131297158;
    public static final int seekLayout = 2131297159;
    public static final int seek_swipe = 2131297160;
    public static final int seek_text = 2131297161;
    public static final int select_dialog_listview = 2131297162;
    public static final int selected = 2131297163;
    public static final int selection_type = 2131297164;
    public static final int send_title_indicator = 2131297165;
    public static final int send_view_pager = 2131297166;
    public static final int sharedValueSet = 2131297167;
    public static final int sharedValueUnset = 2131297168;
    public static final int shortcut = 2131297169;
    public static final int showCustom = 2131297170;
    public static final int showHome = 2131297171;
    public static final int showTitle = 2131297172;
    public static final int sin = 2131297173;
    public static final int size_layout = 2131297174;
    public static final int skipped = 2131297176;
    public static final int slide = 2131297177;
    public static final int snackbar_action = 2131297178;
    public static final int snackbar_text = 2131297179;
    public static final int software = 2131297182;
    public static final int south = 2131297183;
    public static final int spacer = 2131297184;
    public static final int special_effects_controller_view_tag = 2131297185;
    public static final int spline = 2131297186;
    public static final int split_action_bar = 2131297187;
    public static final int spread = 2131297188;
    public static final int spread_inside = 2131297189;
    public static final int spring = 2131297190;
    public static final int square = 2131297191;
    public static final int src_atop = 2131297192;
    public static final int src_in = 2131297193;
    public static final int src_over = 2131297194;
    /**
     * srl_lock_message (2131297201) is followed by srl_lock_recipient, srl_lock_share and
     * srl_lock_user_manager from the second block at 2131297202 to 2131297204. standard then
     * resumes at 2131297206.
     */
    public static final int srl_account_manager = 2131297195;
    public static final int srl_classics_arrow = 2131297196;
    public static final int srl_classics_center = 2131297197;
    public static final int srl_classics_progress = 2131297198;
    public static final int srl_classics_title = 2131297199;
    public static final int srl_classics_update = 2131297200;
    public static final int srl_lock_message = 2131297201;
    public static final int standard = 2131297206;
    public static final int start = 2131297207;
    public static final int startHorizontal = 2131297208;
    public static final int startToEnd = 2131297209;
    public static final int startVertical = 2131297210;
    public static final int state_aspect_ratio = 2131297211;
    public static final int state_rotate = 2131297212;
    public static final int state_scale = 2131297213;
    public static final int staticLayout = 2131297214;
    public static final int staticPostLayout = 2131297215;
    public static final int status_bar_latest_event_content = 2131297216;
    public static final int stop = 2131297217;
    public static final int stretch = 2131297218;
    public static final int submenuarrow = 2131297219;
    public static final int submit_area = 2131297220;
    public static final int surfaceView = 2131297222;
    public static final int sv = 2131297223;
    public static final int svs_loading_icon_for_xrecyclerview = 2131297224;
    public static final int svs_refresh_header_loading_icon_for_xrecyclerview = 2131297225;
    public static final int swipe_content = 2131297229;
    public static final int swipe_left = 2131297230;
    public static final int swipe_right = 2131297231;
    public static final int switch_btn = 2131297232;
    public static final int switch_right = 2131297238;
    public static final int tabMode = 2131297241;
    /**
     * The tag_ entries run consecutively from 2131297246 to 2131297258, with no second-block field
     * between them.
     */
    public static final int tag_accessibility_actions = 2131297246;
    public static final int tag_accessibility_clickable_spans = 2131297247;
    public static final int tag_accessibility_heading = 2131297248;
    public static final int tag_accessibility_pane_title = 2131297249;
    public static final int tag_on_apply_window_listener = 2131297250;
    public static final int tag_on_receive_content_listener = 2131297251;
    public static final int tag_on_receive_content_mime_types = 2131297252;
    public static final int tag_screen_reader_focusable = 2131297253;
    public static final int tag_state_description = 2131297254;
    public static final int tag_transition_group = 2131297255;
    public static final int tag_unhandled_key_event_manager = 2131297256;
    public static final int tag_unhandled_key_listeners = 2131297257;
    public static final int tag_window_insets_animation_callback = 2131297258;
    public static final int test_checkbox_android_button_tint = 2131297259;
    public static final int test_checkbox_app_button_tint = 2131297260;
    public static final int test_radiobutton_android_button_tint = 2131297261;
    public static final int test_radiobutton_app_button_tint = 2131297262;
    public static final int text = 2131297263;
    public static final int text2 = 2131297264;
    public static final int textPassword = 2131297266;
    public static final int textSpacerNoButtons = 2131297267;
    public static final int textSpacerNoTitle = 2131297268;
    public static final int textView = 2131297271;
    public static final int textWatcher = 2131297272;
    public static final int text_add_share = 2131297274;
    public static final int text_content = 2131297283;
    public static final int text_day = 2131297285;
    public static final int text_error_title = 2131297297;
    public static final int text_input_end_icon = 2131297310;
    public static final int text_input_error_icon = 2131297311;
    public static final int text_input_start_icon = 2131297312;
    public static final int text_message = 2131297318;
    public static final int text_month = 2131297339;
    public static final int text_msg = 2131297341;
    public static final int text_no_arrow = 2131297342;
    public static final int text_not_device = 2131297343;
    public static final int text_progress = 2131297353;
    public static final int text_tip = 2131297371;
    public static final int text_view_crop = 2131297374;
    public static final int text_view_rotate = 2131297375;
    public static final int text_view_scale = 2131297376;
    public static final int text_year = 2131297377;
    public static final int textinput_counter = 2131297379;
    public static final int textinput_error = 2131297380;
    public static final int textinput_helper_text = 2131297381;
    public static final int textinput_placeholder = 2131297382;
    public static final int textinput_prefix_text = 2131297383;
    public static final int textinput_suffix_text = 2131297384;
    public static final int third_app_dl_progress_text = 2131297385;
    public static final int third_app_dl_progressbar = 2131297386;
    public static final int third_app_warn_text = 2131297387;
    public static final int time = 2131297388;
    public static final int title = 2131297389;
    public static final int titleDividerNoCustom = 2131297390;
    public static final int title_bar = 2131297391;
    public static final int title_container = 2131297392;
    public static final int title_template = 2131297393;
    public static final int toolbar = 2131297395;
    public static final int toolbar_title = 2131297396;
    public static final int top = 2131297397;
    public static final int topPanel = 2131297398;
    public static final int top_layout = 2131297399;
    public static final int touch_outside = 2131297400;
    public static final int transition_current_scene = 2131297403;
    public static final int transition_layout_save = 2131297404;
    public static final int transition_position = 2131297405;
    public static final int transition_scene_layoutid_cache = 2131297406;
    public static final int transition_transform = 2131297407;
    public static final int triangle = 2131297408;
    /**
     * tv_add_pwd_confirm_pwd_label (2131297424) and tv_add_pwd_input_pwd_label (2131297425) are
     * followed by tv_add_pwd_key_tip from the static initializer at 2131297426, and then
     * tv_add_pwd_nickname_label at 2131297427.
     */
    public static final int tv_add_pwd_confirm_pwd_label = 2131297424;
    public static final int tv_add_pwd_input_pwd_label = 2131297425;
    public static final int tv_add_pwd_nickname_label = 2131297427;
    public static final int tv_add_sub_name_dot = 2131297430;
    public static final int tv_add_sub_nickname_label = 2131297431;
    public static final int tv_add_sub_phone_dot = 2131297432;
    public static final int tv_add_sub_phone_label = 2131297433;
    public static final int tv_add_sub_top_tip = 2131297434;
    public static final int tv_cancel_btn_for_common_remind = 2131297444;
    public static final int tv_check_next = 2131297445;
    public static final int tv_common_toast_msg = 2131297452;
    public static final int tv_content1 = 2131297459;
    public static final int tv_content2 = 2131297460;
    public static final int tv_de_content_label = 2131297461;
    public static final int tv_des = 2131297472;
    public static final int tv_dialog_cancel = 2131297481;
    public static final int tv_dialog_confirm = 2131297482;
    public static final int tv_dialog_title = 2131297484;
    public static final int tv_edit_lock_user_bg = 2131297486;
    public static final int tv_edit_pwd_id_label = 2131297487;
    public static final int tv_edit_pwd_input_pwd_label = 2131297488;
    /**
     * tv_empty is 2131297490. tv_empty_tips and tv_empty_tips1 are assigned 2131297493 and
     * 2131297494 in the static initializer, and tv_empty_tips2 on the next line takes 2131297495.
     */
    public static final int tv_empty = 2131297490;
    public static final int tv_empty_tips2 = 2131297495;
    public static final int tv_end = 2131297496;
    public static final int tv_end_time = 2131297497;
    public static final int tv_generate = 2131297508;
    public static final int tv_get_code = 2131297509;
    public static final int tv_hint = 2131297513;
    public static final int tv_ignore_request = 2131297518;
    public static final int tv_in_come_tip = 2131297520;
    public static final int tv_input_password = 2131297521;
    public static final int tv_input_password_dot = 2131297522;
    public static final int tv_input_password_tip = 2131297523;
    public static final int tv_invite_user_nickname_label = 2131297533;
    public static final int tv_invite_user_phone_label = 2131297534;
    public static final int tv_invite_user_top_tip = 2131297536;
    public static final int tv_is_loading_more_text_for_xrecyclerview = 2131297537;
    public static final int tv_last_refresh_time_for_recyclerview = 2131297548;
    public static final int tv_leave_message_info_label = 2131297550;
    public static final int tv_left = 2131297552;
    public static final int tv_left_tips = 2131297553;
    public static final int tv_load_failure = 2131297554;
    public static final int tv_load_more_message = 2131297555;
    /**
     * tv_lock_setting_device_reset (2131297570) sits inside the run of tv_lock_setting_ values
     * from 2131297567 to 2131297573. All the others in that run come from the second block, so
     * this field only appears to stand alone.
     */
    public static final int tv_lock_setting_device_reset = 2131297570;
    public static final int tv_lock_user_help_tip1 = 2131297574;
    public static final int tv_lock_user_help_tip2 = 2131297575;
    public static final int tv_lock_user_help_tip3 = 2131297576;
    public static final int tv_lock_user_help_tip4 = 2131297577;
    public static final int tv_lock_user_help_tip_title = 2131297578;
    /**
     * tv_lock_user_id (2131297579) is followed by the five tv_lock_user_item_ fields from the
     * second block (2131297580 to 2131297584). tv_lock_user_manager_help then comes at 2131297585.
     */
    public static final int tv_lock_user_id = 2131297579;
    public static final int tv_lock_user_manager_help = 2131297585;
    public static final int tv_mid = 2131297609;
    public static final int tv_notice = 2131297622;
    public static final int tv_pop_title_for_common_remind = 2131297641;
    public static final int tv_product_title = 2131297644;
    public static final int tv_prompt = 2131297645;
    public static final int tv_pwd_option_all = 2131297646;
    public static final int tv_pwd_option_line = 2131297647;
    public static final int tv_pwd_option_line1 = 2131297648;
    public static final int tv_pwd_option_pending = 2131297649;
    public static final int tv_pwd_option_void = 2131297650;
    public static final int tv_refresh_status_text_for_xrecyclerview = 2131297660;
    public static final int tv_remind_for_common_remind = 2131297661;
    public static final int tv_remote_device_name = 2131297662;
    public static final int tv_remote_open_time = 2131297663;
    public static final int tv_remote_open_tip1 = 2131297664;
    public static final int tv_remote_open_tip2 = 2131297665;
    /**
     * tv_right (2131297669) and tv_right1 (2131297670) are here, while tv_right2 is set to
     * 2131297671 in the static initializer. The numbered names follow the bare name in order.
     */
    public static final int tv_right = 2131297669;
    public static final int tv_right1 = 2131297670;
    public static final int tv_send_message = 2131297687;
    public static final int tv_send_wechat = 2131297688;
    public static final int tv_set_new_password_tip = 2131297689;
    public static final int tv_start = 2131297697;
    public static final int tv_start_time = 2131297700;
    public static final int tv_sub_title = 2131297704;
    public static final int tv_sure_btn_for_common_remind = 2131297705;
    public static final int tv_task_top_tip = 2131297707;
    public static final int tv_temp_pwd_label = 2131297715;
    public static final int tv_temp_pwd_name_label = 2131297716;
    public static final int tv_top_title = 2131297727;
    public static final int tv_top_title_hint1 = 2131297728;
    public static final int tv_top_title_hint2 = 2131297729;
    public static final int tv_user_forever_label = 2131297733;
    public static final int ucrop = 2131297745;
    public static final int ucrop_frame = 2131297746;
    public static final int ucrop_photobox = 2131297747;
    /**
     * unchecked, uniform, unlabeled, up and useLogo take 2131297748 to 2131297752. The second
     * block's user_manager_ fields continue at 2131297753 and 2131297754.
     */
    public static final int unchecked = 2131297748;
    public static final int uniform = 2131297749;
    public static final int unlabeled = 2131297750;
    public static final int up = 2131297751;
    public static final int useLogo = 2131297752;
    public static final int v_background = 2131297759;
    public static final int v_bottom_divider = 2131297763;
    public static final int v_btn_divider_for_common_remind = 2131297765;
    public static final int v_divider = 2131297770;
    public static final int v_input_bg = 2131297774;
    public static final int v_input_divider = 2131297775;
    public static final int v_invite_edit_divider1 = 2131297776;
    public static final int v_invite_edit_divider2 = 2131297777;
    public static final int v_invite_edit_divider3 = 2131297778;
    public static final int v_line = 2131297780;
    public static final int v_lock_message_top_line = 2131297783;
    public static final int v_lock_share_top_line = 2131297784;
    public static final int v_pop_bg_for_common_remind = 2131297789;
    public static final int v_sub_account_top_line = 2131297790;
    public static final int v_tip_bg = 2131297791;
    public static final int v_title_bg = 2131297792;
    public static final int v_user_manager_item_divider = 2131297794;
    public static final int version_layout = 2131297795;
    public static final int version_textview = 2131297796;
    public static final int vertical_only = 2131297797;
    /**
     * vi_display (2131297798) comes before the video_ fields from the second block (2131297799 to
     * 2131297805) because '_' sorts before 'd'. view_add_pwd_key_nickname_bg picks up at
     * 2131297806.
     */
    public static final int vi_display = 2131297798;
    public static final int view_add_pwd_key_nickname_bg = 2131297806;
    public static final int view_add_sub_nickname_bg = 2131297807;
    public static final int view_bottom_container = 2131297808;
    public static final int view_invite_user_nickname_bg = 2131297810;
    public static final int view_lock_user_item_bg = 2131297811;
    public static final int view_lock_user_item_line = 2131297812;
    public static final int view_offset_helper = 2131297813;
    public static final int view_overlay = 2131297814;
    public static final int view_pager_photo = 2131297816;
    public static final int view_pager_photo_root = 2131297817;
    public static final int view_time = 2131297818;
    public static final int view_top = 2131297820;
    public static final int view_transition = 2131297821;
    public static final int view_tree_lifecycle_owner = 2131297822;
    public static final int view_tree_saved_state_registry_owner = 2131297823;
    public static final int view_tree_view_model_store_owner = 2131297824;
    public static final int viewfinderView = 2131297825;
    public static final int visible = 2131297826;
    public static final int visible_removing_fragment_view_tag = 2131297827;
    public static final int visitor_type_list = 2131297828;
    public static final int vp_show_picture = 2131297831;
    public static final int vs_end = 2131297832;
    public static final int vs_error = 2131297833;
    public static final int vs_loading = 2131297834;
    public static final int vsb_zoom = 2131297835;
    public static final int west = 2131297838;
    public static final int wide = 2131297839;
    public static final int withText = 2131297840;
    public static final int withinBounds = 2131297841;
    /**
     * wp_data (2131297842) and wp_day (2131297843) are here. wp_item from the second block is
     * 2131297845, and wp_month and wp_year follow at 2131297847 and 2131297848.
     */
    public static final int wp_data = 2131297842;
    public static final int wp_day = 2131297843;
    public static final int wp_month = 2131297847;
    public static final int wp_year = 2131297848;
    public static final int wrap = 2131297849;
    public static final int wrap_content = 2131297850;
    public static final int wrap_content_constrained = 2131297851;
    public static final int wrapper_controls = 2131297852;
    public static final int wrapper_reset_rotate = 2131297853;
    public static final int wrapper_rotate_by_angle = 2131297854;
    public static final int wrapper_states = 2131297855;
    public static final int wv_h5_content = 2131297856;
    public static final int x_left = 2131297862;
    public static final int x_right = 2131297863;
    public static final int xrv_list_content_container = 2131297864;
    /**
     * zero_corner_chip, at 2131297866, is the last name in sort order and the largest value in the
     * class. year_pv, assigned in the static initializer, holds 2131297865 just before it.
     */
    public static final int zero_corner_chip = 2131297866;
    /**
     * From here down each field is a blank final: declared without a value and definitely assigned
     * exactly once in the static initializer below. Deleting one assignment, or adding a second,
     * is a compile error. Reading one of these fields from another class triggers initialization
     * of this class, and the value read is what the initializer stored, not a literal embedded in
     * the caller.
     */
    public static final int btn_accept;
    public static final int btn_call_bind;
    public static final int btn_call_list;
    public static final int btn_call_sign_in;
    public static final int btn_call_sign_up;
    public static final int btn_empty_add;
    public static final int btn_lock_share_add;
    public static final int btn_lock_user_add;
    public static final int btn_refuse;
    public static final int btn_share_detail_cancel;
    public static final int btn_start_call;
    /**
     * cb_recipient has the same form as every other field in this block. Because it is not a
     * constant expression, it cannot be used as a switch case label, so code testing a view id
     * against it must use an if comparison. Giving it an inline literal would change that, along
     * with the inlining into callers.
     */
    public static final int cb_recipient;
    public static final int container;
    public static final int day_pv;
    public static final int edt_feedback;
    public static final int empty_view_temp_pwd;
    public static final int et_add_pwd_nickname;
    public static final int et_invite_user_nickname;
    public static final int et_invite_user_phone;
    public static final int fl_album_content_footer;
    public static final int group_bottom_add;
    public static final int group_control;
    public static final int group_lock_user_add;
    public static final int group_lock_user_empty;
    public static final int group_view_text;
    public static final int group_view_voice;
    public static final int hour_pv;
    public static final int image_back;
    /**
     * The seven iso_ fields declared here are given 2131296760 to 2131296766 below, exactly the
     * values between inward (2131296759) and italic (2131296767) in the first block.
     */
    public static final int iso_builder;
    public static final int iso_indate;
    public static final int iso_modify_lock_pwd_key;
    public static final int iso_recipient;
    public static final int iso_remind_num;
    public static final int iso_share_detail_name;
    public static final int iso_share_detail_phone;
    public static final int item_visit_pop_img;
    public static final int item_visit_pop_text;
    public static final int iv_album_type;
    public static final int iv_empty_logo;
    public static final int iv_icon;
    public static final int iv_in_come_logo;
    public static final int iv_item_word_message_icon;
    public static final int iv_lock_details_batter;
    public static final int iv_lock_details_device_logo;
    public static final int iv_lock_details_signal;
    public static final int iv_lock_key_item_logo;
    public static final int iv_lock_user_item_logo;
    public static final int iv_photo_icon;
    public static final int iv_picture;
    public static final int iv_record_image;
    public static final int iv_user_manage_item_edit;
    public static final int iv_visit_address_list;
    public static final int iv_voice_reset;
    public static final int layout_empty;
    public static final int layout_empty_view;
    public static final int layout_record_dialog;
    public static final int layout_voice_info;
    public static final int list_leave_record;
    public static final int ll_hour;
    public static final int ll_minute;
    public static final int local_video_view_container;
    public static final int lock_lock_user_list_top_tip;
    public static final int lock_share_tv_cancel_tip;
    public static final int lock_temp_pwd_refreshLayout;
    public static final int lock_user_refreshLayout;
    public static final int lock_user_tv_overdue_flag;
    public static final int lottie_anim_play;
    public static final int lottie_detail_anim_play;
    public static final int minute_pv;
    public static final int month_pv;
    public static final int option_message_recipient;
    public static final int option_remind_number;
    public static final int option_valid_time;
    /**
     * The four rb_add_ radio-type fields are assigned consecutive values 2131297072 to 2131297075
     * below. The first-block rb_take_photo_ entries continue the run.
     */
    public static final int rb_add_other_type_common;
    public static final int rb_add_other_type_hijack;
    public static final int rb_add_pwd_type_common;
    public static final int rb_add_pwd_type_hijack;
    public static final int rcv_device_menu;
    public static final int rcv_recipient;
    public static final int record_review_back;
    public static final int recycler_album;
    public static final int recycler_lock_record;
    public static final int recycler_view_temp_pwd;
    public static final int recycler_view_user_manager;
    public static final int refreshLayout;
    public static final int remote_video_view_container;
    public static final int rg_add_other_type;
    public static final int rg_add_pwd_type;
    public static final int rv_lock_share_user;
    public static final int rv_lock_user_manager;
    public static final int srl_lock_recipient;
    public static final int srl_lock_share;
    public static final int srl_lock_user_manager;
    public static final int sw_lock_device_update;
    public static final int sw_lock_share_device;
    public static final int sw_lock_wander_alum;
    public static final int switch_invite_forever;
    public static final int text_cancel;
    public static final int text_confirm;
    public static final int text_time;
    public static final int text_title;
    public static final int tv_add_pwd_key_tip;
    public static final int tv_bottom_add;
    public static final int tv_cancel;
    public static final int tv_code;
    public static final int tv_communicate;
    public static final int tv_confirm;
    public static final int tv_delete_album_on_footer;
    public static final int tv_delete_lock_user;
    public static final int tv_device_menu_name;
    public static final int tv_edit_pwd_key_tip;
    public static final int tv_empty_tips;
    public static final int tv_empty_tips1;
    public static final int tv_exchange_input_method;
    public static final int tv_in_come_name;
    public static final int tv_input_voice_message;
    public static final int tv_invite_add_pwd;
    public static final int tv_invite_input_password1;
    public static final int tv_invite_input_password2;
    public static final int tv_invite_other_id;
    public static final int tv_invite_other_nickname;
    public static final int tv_invite_save_other;
    public static final int tv_invite_user_end_time_label;
    public static final int tv_invite_user_start_time_label;
    public static final int tv_item_indate;
    public static final int tv_item_initiator;
    public static final int tv_item_over_due;
    public static final int tv_item_recipient;
    public static final int tv_item_recipient_label;
    public static final int tv_item_record_name;
    public static final int tv_item_record_time;
    public static final int tv_item_remind_num;
    public static final int tv_item_voice_content;
    public static final int tv_item_word_content;
    public static final int tv_leave_word_time;
    public static final int tv_lock_key_item_id;
    public static final int tv_lock_key_item_name;
    public static final int tv_lock_key_item_type;
    public static final int tv_lock_open_status;
    public static final int tv_lock_setting_device_alum_mode;
    public static final int tv_lock_setting_device_open_status;
    public static final int tv_lock_setting_device_rename;
    public static final int tv_lock_setting_device_safe_mode;
    public static final int tv_lock_setting_device_volume;
    public static final int tv_lock_setting_unbind;
    public static final int tv_lock_user_item_id;
    public static final int tv_lock_user_item_indate;
    public static final int tv_lock_user_item_nickname;
    public static final int tv_lock_user_item_over_due;
    public static final int tv_lock_user_item_pwd_type;
    public static final int tv_message_content;
    public static final int tv_mute;
    public static final int tv_num;
    public static final int tv_open;
    public static final int tv_open_lock_empty;
    public static final int tv_password_nickname;
    public static final int tv_photo_content;
    public static final int tv_photo_time;
    public static final int tv_pic_select;
    public static final int tv_recipient_name;
    public static final int tv_record_time;
    public static final int tv_right2;
    public static final int tv_screen_shot;
    public static final int tv_screen_video;
    public static final int tv_section_date;
    public static final int tv_select;
    public static final int tv_select_all_album_on_footer;
    public static final int tv_select_confirm;
    public static final int tv_send_invite;
    public static final int tv_share_detail_status;
    public static final int tv_share_user_name;
    public static final int tv_share_user_state;
    public static final int tv_sub_account_account;
    public static final int tv_sub_account_name;
    public static final int tv_take_photo;
    public static final int tv_temp_copy;
    public static final int tv_temp_message_send;
    public static final int tv_temp_password_add;
    public static final int tv_temp_password_value;
    public static final int tv_temp_pwd_notice;
    public static final int tv_temp_wechat_send;
    public static final int tv_time;
    public static final int tv_title;
    public static final int tv_username;
    public static final int tv_voice_content;
    public static final int tv_voice_info;
    public static final int user_manager_title_indicator;
    public static final int user_manager_view_pager;
    public static final int v_bottom_add;
    public static final int v_item_voice_bg;
    public static final int video_play_time;
    public static final int video_record_time;
    public static final int video_record_title;
    public static final int video_review_play;
    public static final int video_review_progress;
    public static final int video_surface_view;
    public static final int video_total_time;
    public static final int view_divider;
    public static final int watch_record_title_indicator;
    public static final int watch_record_view_pager;
    public static final int wp_item;
    /**
     * year_pv is the last blank final declared. Its matching assignment is the last line of the
     * static initializer.
     */
    public static final int year_pv;

    // Assigned here rather than inline so these ids are not compile-time constants.
    static {
        // Assignments follow the same name order as the declarations above. btn_accept takes
        // 2131296412, the slot before btn_account_add's 2131296413, and every value set here falls
        // into a number the first block does not use. Before this block runs, all of these fields
        // read as 0, but no code in this class reads them before assignment.
        btn_accept = 2131296412;
        btn_call_bind = 2131296416;
        btn_call_list = 2131296417;
        btn_call_sign_in = 2131296418;
        btn_call_sign_up = 2131296419;
        btn_empty_add = 2131296423;
        btn_lock_share_add = 2131296428;
        btn_lock_user_add = 2131296429;
        btn_refuse = 2131296435;
        btn_share_detail_cancel = 2131296438;
        btn_start_call = 2131296440;
        cb_recipient = 2131296453;
        container = 2131296519;
        // day_pv takes 2131296546, the single value between date_picker_actions (2131296545) and
        // decelerate (2131296547) in the first block.
        day_pv = 2131296546;
        edt_feedback = 2131296589;
        empty_view_temp_pwd = 2131296595;
        et_add_pwd_nickname = 2131296603;
        et_invite_user_nickname = 2131296617;
        et_invite_user_phone = 2131296618;
        fl_album_content_footer = 2131296638;
        group_bottom_add = 2131296660;
        group_control = 2131296661;
        group_lock_user_add = 2131296663;
        group_lock_user_empty = 2131296664;
        group_view_text = 2131296665;
        group_view_voice = 2131296666;
        hour_pv = 2131296681;
        image_back = 2131296695;
        // iso_builder through iso_share_detail_phone take seven consecutive values starting at
        // 2131296760, sorted by the text after "iso_": builder, indate, modify, recipient, remind,
        // share_detail_name, share_detail_phone.
        iso_builder = 2131296760;
        iso_indate = 2131296761;
        iso_modify_lock_pwd_key = 2131296762;
        iso_recipient = 2131296763;
        iso_remind_num = 2131296764;
        iso_share_detail_name = 2131296765;
        iso_share_detail_phone = 2131296766;
        item_visit_pop_img = 2131296773;
        item_visit_pop_text = 2131296774;
        iv_album_type = 2131296782;
        iv_empty_logo = 2131296790;
        iv_icon = 2131296794;
        iv_in_come_logo = 2131296799;
        iv_item_word_message_icon = 2131296801;
        iv_lock_details_batter = 2131296802;
        iv_lock_details_device_logo = 2131296803;
        iv_lock_details_signal = 2131296804;
        iv_lock_key_item_logo = 2131296805;
        iv_lock_user_item_logo = 2131296810;
        iv_photo_icon = 2131296821;
        iv_picture = 2131296822;
        iv_record_image = 2131296827;
        iv_user_manage_item_edit = 2131296842;
        iv_visit_address_list = 2131296843;
        iv_voice_reset = 2131296844;
        layout_empty = 2131296856;
        layout_empty_view = 2131296857;
        layout_record_dialog = 2131296862;
        layout_voice_info = 2131296871;
        list_leave_record = 2131296889;
        ll_hour = 2131296896;
        ll_minute = 2131296901;
        local_video_view_container = 2131296917;
        lock_lock_user_list_top_tip = 2131296918;
        lock_share_tv_cancel_tip = 2131296919;
        lock_temp_pwd_refreshLayout = 2131296922;
        lock_user_refreshLayout = 2131296923;
        lock_user_tv_overdue_flag = 2131296924;
        // lottie_anim_play (2131296925) and lottie_detail_anim_play (2131296926) sit just before
        // lottie_layer_name (2131296927) from the first block. "anim" sorts before "detail", which
        // sorts before "layer".
        lottie_anim_play = 2131296925;
        lottie_detail_anim_play = 2131296926;
        minute_pv = 2131296961;
        month_pv = 2131296970;
        option_message_recipient = 2131297023;
        option_remind_number = 2131297024;
        option_valid_time = 2131297025;
        rb_add_other_type_common = 2131297072;
        rb_add_other_type_hijack = 2131297073;
        rb_add_pwd_type_common = 2131297074;
        rb_add_pwd_type_hijack = 2131297075;
        rcv_device_menu = 2131297080;
        rcv_recipient = 2131297081;
        record_review_back = 2131297082;
        // recycler_album and recycler_lock_record take 2131297084 and 2131297085, right after
        // rectangles (2131297083). "rect" sorts before "recy" because 't' precedes 'y'.
        recycler_album = 2131297084;
        recycler_lock_record = 2131297085;
        recycler_view_temp_pwd = 2131297090;
        recycler_view_user_manager = 2131297091;
        refreshLayout = 2131297092;
        remote_video_view_container = 2131297095;
        rg_add_other_type = 2131297101;
        rg_add_pwd_type = 2131297103;
        rv_lock_share_user = 2131297124;
        rv_lock_user_manager = 2131297125;
        srl_lock_recipient = 2131297202;
        srl_lock_share = 2131297203;
        srl_lock_user_manager = 2131297204;
        sw_lock_device_update = 2131297226;
        sw_lock_share_device = 2131297227;
        sw_lock_wander_alum = 2131297228;
        switch_invite_forever = 2131297234;
        text_cancel = 2131297279;
        text_confirm = 2131297280;
        text_time = 2131297370;
        text_title = 2131297372;
        tv_add_pwd_key_tip = 2131297426;
        tv_bottom_add = 2131297442;
        tv_cancel = 2131297443;
        tv_code = 2131297447;
        tv_communicate = 2131297453;
        tv_confirm = 2131297454;
        tv_delete_album_on_footer = 2131297467;
        tv_delete_lock_user = 2131297468;
        tv_device_menu_name = 2131297475;
        tv_edit_pwd_key_tip = 2131297489;
        tv_empty_tips = 2131297493;
        tv_empty_tips1 = 2131297494;
        tv_exchange_input_method = 2131297499;
        tv_in_come_name = 2131297519;
        tv_input_voice_message = 2131297524;
        tv_invite_add_pwd = 2131297525;
        tv_invite_input_password1 = 2131297527;
        tv_invite_input_password2 = 2131297528;
        tv_invite_other_id = 2131297529;
        tv_invite_other_nickname = 2131297530;
        tv_invite_save_other = 2131297531;
        tv_invite_user_end_time_label = 2131297532;
        tv_invite_user_start_time_label = 2131297535;
        tv_item_indate = 2131297538;
        tv_item_initiator = 2131297539;
        tv_item_over_due = 2131297540;
        tv_item_recipient = 2131297541;
        tv_item_recipient_label = 2131297542;
        tv_item_record_name = 2131297543;
        tv_item_record_time = 2131297544;
        tv_item_remind_num = 2131297545;
        tv_item_voice_content = 2131297546;
        tv_item_word_content = 2131297547;
        tv_leave_word_time = 2131297551;
        // The three tv_lock_key_item_ fields take 2131297557 to 2131297559 and share no run with
        // any first-block field. Their neighbours in value come from names outside this prefix.
        tv_lock_key_item_id = 2131297557;
        tv_lock_key_item_name = 2131297558;
        tv_lock_key_item_type = 2131297559;
        tv_lock_open_status = 2131297566;
        tv_lock_setting_device_alum_mode = 2131297567;
        tv_lock_setting_device_open_status = 2131297568;
        tv_lock_setting_device_rename = 2131297569;
        tv_lock_setting_device_safe_mode = 2131297571;
        tv_lock_setting_device_volume = 2131297572;
        tv_lock_setting_unbind = 2131297573;
        tv_lock_user_item_id = 2131297580;
        tv_lock_user_item_indate = 2131297581;
        tv_lock_user_item_nickname = 2131297582;
        tv_lock_user_item_over_due = 2131297583;
        tv_lock_user_item_pwd_type = 2131297584;
        tv_message_content = 2131297596;
        tv_mute = 2131297620;
        tv_num = 2131297623;
        tv_open = 2131297624;
        tv_open_lock_empty = 2131297625;
        tv_password_nickname = 2131297626;
        tv_photo_content = 2131297637;
        tv_photo_time = 2131297638;
        tv_pic_select = 2131297639;
        tv_recipient_name = 2131297657;
        tv_record_time = 2131297658;
        tv_right2 = 2131297671;
        tv_screen_shot = 2131297679;
        tv_screen_video = 2131297680;
        tv_section_date = 2131297681;
        tv_select = 2131297682;
        tv_select_all_album_on_footer = 2131297683;
        tv_select_confirm = 2131297685;
        tv_send_invite = 2131297686;
        tv_share_detail_status = 2131297693;
        tv_share_user_name = 2131297694;
        tv_share_user_state = 2131297695;
        tv_sub_account_account = 2131297702;
        tv_sub_account_name = 2131297703;
        tv_take_photo = 2131297706;
        tv_temp_copy = 2131297711;
        tv_temp_message_send = 2131297712;
        tv_temp_password_add = 2131297713;
        tv_temp_password_value = 2131297714;
        tv_temp_pwd_notice = 2131297717;
        tv_temp_wechat_send = 2131297719;
        tv_time = 2131297724;
        tv_title = 2131297726;
        tv_username = 2131297739;
        tv_voice_content = 2131297741;
        tv_voice_info = 2131297742;
        // The user_manager_ pair takes 2131297753 and 2131297754, after useLogo (2131297752) in
        // the first block. "useL" sorts before "user" because the uppercase 'L' compares lower
        // than 'r'.
        user_manager_title_indicator = 2131297753;
        user_manager_view_pager = 2131297754;
        v_bottom_add = 2131297762;
        v_item_voice_bg = 2131297779;
        video_play_time = 2131297799;
        video_record_time = 2131297800;
        video_record_title = 2131297801;
        video_review_play = 2131297802;
        video_review_progress = 2131297803;
        video_surface_view = 2131297804;
        video_total_time = 2131297805;
        view_divider = 2131297809;
        // watch_record_title_indicator and watch_record_view_pager take 2131297836 and 2131297837,
        // just before west (2131297838). "wat" sorts before "wes".
        watch_record_title_indicator = 2131297836;
        watch_record_view_pager = 2131297837;
        wp_item = 2131297845;
        // year_pv gets 2131297865, between xrv_list_content_container (2131297864) and
        // zero_corner_chip (2131297866). Once this line runs, every blank final in the class has
        // its value.
        year_pv = 2131297865;
    }

    /**
     * The private constructor stops any other class from instantiating the class, and the final
     * modifier stops subclassing, so the static fields are the only way in.
     */
    private R$id() {
    }
}
