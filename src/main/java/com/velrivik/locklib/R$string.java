/*
 * Maps 1292 names to fixed int identifiers, with one public static final int field per name, so
 * other code can refer to an entry by a named constant instead of a raw number. The fields are
 * listed in ascending character-code order of their names. Their values rise by one from
 * 2131820544 to 2131821841, with six values skipped, so no two fields share a value and each value
 * maps back to exactly one name. The class holds nothing but these constants and cannot be
 * instantiated or subclassed. Each field is a compile-time constant, so referencing classes carry
 * their own copy of the number, and a changed value only takes effect once those classes are
 * recompiled.
 */
package com.velrivik.locklib;

/**
 * Declared final, so no subclass can add to or shadow these constants. The '$' in the class name
 * is a legal Java identifier character, so code refers to a constant as R$string followed by the
 * field name. All access is static; there is no instance state.
 */
public final class R$string {
    /**
     * The lowest value in the class; every other field's value is larger, and each following field
     * is one higher than the one before it unless a value is skipped. For example, the next field,
     * abc_action_bar_up_description, is 2131820545. Every value is positive, so zero matches no
     * field here, and code may treat 0 as "no entry".
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    /**
     * abc_prepend_shortcut_label comes after all the abc_menu_ names because 'p' sorts after 'm'.
     * Its value, 2131820561, is simply the next number in the run; the value carries no meaning
     * taken from the name.
     */
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    /**
     * Last field of the first unbroken run. The fields so far hold 2131820544 through 2131820570,
     * which is 27 values for 27 fields.
     */
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The value 2131820571, between abc_toolbar_collapse_description (2131820570) and this field
     * (2131820572), is held by no field here. So adding one to a neighbouring field's value does
     * not always give a valid constant; refer to fields by name instead.
     */
    public static final int androidx_startup = 2131820572;
    /**
     * app_name, app_name_dev, app_name_release and app_name_test hold four distinct consecutive
     * values, 2131820573 to 2131820576. app_name comes first because a name that is a prefix of
     * another sorts before it.
     */
    public static final int app_name = 2131820573;
    public static final int app_name_dev = 2131820574;
    public static final int app_name_release = 2131820575;
    public static final int app_name_test = 2131820576;
    /**
     * appbar_scrolling_view_behavior follows app_name_test because the comparison "app_" against
     * "appb" is decided by '_' (95), which is below 'b' (98).
     */
    public static final int appbar_scrolling_view_behavior = 2131820577;
    public static final int base_click_to_refresh = 2131820578;
    public static final int base_network_error = 2131820579;
    public static final int block_canary_block_list_title = 2131820580;
    public static final int block_canary_class_has_blocked = 2131820581;
    public static final int block_canary_delete = 2131820582;
    public static final int block_canary_delete_all = 2131820583;
    public static final int block_canary_delete_all_dialog_content = 2131820584;
    public static final int block_canary_display_activity_label = 2131820585;
    public static final int block_canary_no = 2131820586;
    public static final int block_canary_notification_message = 2131820587;
    public static final int block_canary_share_leak = 2131820588;
    public static final int block_canary_share_stack_dump = 2131820589;
    public static final int block_canary_share_with = 2131820590;
    public static final int block_canary_yes = 2131820591;
    public static final int bottom_sheet_behavior = 2131820592;
    /**
     * bottomsheet_action_expand_halfway follows bottom_sheet_behavior because '_' (95) sorts
     * before 's' (115), even though the words read alike.
     */
    public static final int bottomsheet_action_expand_halfway = 2131820593;
    public static final int character_counter_content_description = 2131820594;
    public static final int character_counter_overflowed_content_description = 2131820595;
    public static final int character_counter_pattern = 2131820596;
    public static final int chip_text = 2131820597;
    public static final int clear_text_end_icon_content_description = 2131820598;
    /**
     * The common_ names run unbroken from common_close (2131820599) to common_verify_account
     * (2131820641). That is 43 consecutive values for 43 fields.
     */
    public static final int common_close = 2131820599;
    public static final int common_close_success = 2131820600;
    public static final int common_commit_success = 2131820601;
    public static final int common_complete = 2131820602;
    public static final int common_continue = 2131820603;
    public static final int common_delete_success = 2131820604;
    public static final int common_developing = 2131820605;
    public static final int common_edit_name = 2131820606;
    public static final int common_google_play_services_enable_button = 2131820607;
    public static final int common_google_play_services_enable_text = 2131820608;
    public static final int common_google_play_services_enable_title = 2131820609;
    public static final int common_google_play_services_install_button = 2131820610;
    public static final int common_google_play_services_install_text = 2131820611;
    public static final int common_google_play_services_install_title = 2131820612;
    public static final int common_google_play_services_notification_channel_name = 2131820613;
    public static final int common_google_play_services_notification_ticker = 2131820614;
    public static final int common_google_play_services_unknown_issue = 2131820615;
    public static final int common_google_play_services_unsupported_text = 2131820616;
    public static final int common_google_play_services_update_button = 2131820617;
    public static final int common_google_play_services_update_text = 2131820618;
    public static final int common_google_play_services_update_title = 2131820619;
    public static final int common_google_play_services_updating_text = 2131820620;
    public static final int common_google_play_services_wear_update_text = 2131820621;
    public static final int common_i_know = 2131820622;
    public static final int common_input_up_limit = 2131820623;
    public static final int common_modify_success = 2131820624;
    public static final int common_move = 2131820625;
    public static final int common_not_save = 2131820626;
    /**
     * common_open, common_open_on_phone and common_open_success show the prefix rule again. The
     * bare name comes first, and the two longer names are then ordered by their first differing
     * character, 'o' before 's'.
     */
    public static final int common_open = 2131820627;
    public static final int common_open_on_phone = 2131820628;
    public static final int common_open_success = 2131820629;
    public static final int common_permission_deny = 2131820630;
    public static final int common_prompt = 2131820631;
    public static final int common_refresh = 2131820632;
    public static final int common_rename = 2131820633;
    public static final int common_save = 2131820634;
    public static final int common_save_success = 2131820635;
    public static final int common_search = 2131820636;
    public static final int common_signin_button_text = 2131820637;
    public static final int common_signin_button_text_long = 2131820638;
    public static final int common_string_cancel = 2131820639;
    public static final int common_text_confirm = 2131820640;
    public static final int common_verify_account = 2131820641;
    public static final int crop__cancel = 2131820642;
    public static final int crop__done = 2131820643;
    public static final int crop__pick_error = 2131820644;
    public static final int crop__saving = 2131820645;
    public static final int crop__wait = 2131820646;
    public static final int dailog_tittle_user_invite = 2131820647;
    public static final int device_all_device = 2131820648;
    /**
     * device_list_3s sorts before device_list_add_device because the digit '3' (51) is below 'a'
     * (97). Any digit-led suffix therefore comes ahead of letter-led ones in the same group.
     */
    public static final int device_list_3s = 2131820649;
    public static final int device_list_add_device = 2131820650;
    public static final int device_list_add_timing = 2131820651;
    public static final int device_list_close_door = 2131820652;
    public static final int device_list_connecting_device = 2131820653;
    public static final int device_list_delete_timing = 2131820654;
    /**
     * device_list_developing holds 2131820655. This closes a run that began at androidx_startup
     * with no values skipped.
     */
    public static final int device_list_developing = 2131820655;
    /**
     * No field here holds 2131820656. device_list_developing is 2131820655 and
     * device_list_edit_timing is 2131820657, so the two alphabetical neighbours are two apart, not
     * one.
     */
    public static final int device_list_edit_timing = 2131820657;
    public static final int device_list_empty = 2131820658;
    public static final int device_list_enable_device_tips = 2131820659;
    public static final int device_list_enable_device_tips1 = 2131820660;
    /**
     * device_list_firmware_is_latest_version is 2131820661, the last value before the next skip.
     */
    public static final int device_list_firmware_is_latest_version = 2131820661;
    /**
     * No field holds 2131820662. device_list_firmware_is_latest_version (2131820661) and
     * device_list_i_know (2131820663) are the neighbours on either side of it.
     */
    public static final int device_list_i_know = 2131820663;
    public static final int device_list_locked_door = 2131820664;
    public static final int device_list_more_checking_update_version = 2131820665;
    public static final int device_list_more_current_version = 2131820666;
    public static final int device_list_more_latest_version = 2131820667;
    public static final int device_list_more_new_version_found = 2131820668;
    public static final int device_list_more_new_version_message = 2131820669;
    public static final int device_list_more_update_back = 2131820670;
    public static final int device_list_more_update_content_title = 2131820671;
    public static final int device_list_more_update_fail = 2131820672;
    public static final int device_list_more_update_right_now = 2131820673;
    public static final int device_list_more_update_sucess = 2131820674;
    public static final int device_list_more_update_tips = 2131820675;
    public static final int device_list_more_update_toast = 2131820676;
    public static final int device_list_more_updating = 2131820677;
    /**
     * device_list_more_updating2 follows device_list_more_updating because a prefix sorts first.
     * The two hold adjacent values, 2131820677 and 2131820678.
     */
    public static final int device_list_more_updating2 = 2131820678;
    public static final int device_list_my_device = 2131820679;
    /**
     * device_list_net_scan_to_add comes before device_list_new_timing: "net" and "new" differ at
     * the third letter, and 't' (116) is below 'w' (119).
     */
    public static final int device_list_net_scan_to_add = 2131820680;
    public static final int device_list_new_timing = 2131820681;
    public static final int device_list_no_device = 2131820682;
    public static final int device_list_no_work = 2131820683;
    public static final int device_list_not_permissions = 2131820684;
    public static final int device_list_not_permissions_tip = 2131820685;
    public static final int device_list_open_door = 2131820686;
    public static final int device_list_outdoor_humidity = 2131820687;
    public static final int device_list_outdoor_temperature = 2131820688;
    public static final int device_list_perform_a = 2131820689;
    /**
     * device_list_permission_expire is 2131820690, the last value before the next skip.
     */
    public static final int device_list_permission_expire = 2131820690;
    /**
     * No field holds 2131820691. From here the values run without a break up to
     * user_fault_description_hint at 2131821579, which is 888 fields in a row.
     */
    public static final int device_list_repair_no_data = 2131820692;
    public static final int device_list_repeat = 2131820693;
    public static final int device_list_room_no_device = 2131820694;
    public static final int device_list_room_tab_all_devices = 2131820695;
    public static final int device_list_search_tips = 2131820696;
    public static final int device_list_setting_family_location = 2131820697;
    public static final int device_list_timing = 2131820698;
    public static final int device_list_timing_everyday = 2131820699;
    public static final int device_list_timing_task = 2131820700;
    public static final int device_list_timing_weekend = 2131820701;
    public static final int device_list_timing_workday = 2131820702;
    public static final int device_list_tip_content = 2131820703;
    /**
     * device_list_virtual_1 through device_list_virtual_6 hold the consecutive values 2131820704
     * to 2131820709. Nothing in the class ties the digit in each name to an offset from the first
     * field, so look each one up by its own field, not by arithmetic.
     */
    public static final int device_list_virtual_1 = 2131820704;
    public static final int device_list_virtual_2 = 2131820705;
    public static final int device_list_virtual_3 = 2131820706;
    public static final int device_list_virtual_4 = 2131820707;
    public static final int device_list_virtual_5 = 2131820708;
    public static final int device_list_virtual_6 = 2131820709;
    public static final int device_list_weather_disabled = 2131820710;
    public static final int device_lock_user_empty = 2131820711;
    public static final int device_text_for_add_device = 2131820712;
    public static final int device_text_for_create_share_failure = 2131820713;
    public static final int device_text_for_select_all = 2131820714;
    public static final int device_text_for_status_off_line = 2131820715;
    public static final int device_text_for_status_on_line = 2131820716;
    public static final int device_text_for_unselect_all = 2131820717;
    public static final int device_visitor_record_all = 2131820718;
    public static final int device_visitor_record_open = 2131820719;
    public static final int device_visitor_record_un_open = 2131820720;
    /**
     * The error_ suffixes are ordered as text, not as numbers. error_0 leads the group because its
     * first suffix character, '0', is the lowest digit. The group runs to error_500302, and then
     * come the letter-suffixed names.
     */
    public static final int error_0 = 2131820721;
    public static final int error_200001 = 2131820722;
    public static final int error_200002 = 2131820723;
    public static final int error_200003 = 2131820724;
    public static final int error_200004 = 2131820725;
    public static final int error_200005 = 2131820726;
    public static final int error_200006 = 2131820727;
    public static final int error_200007 = 2131820728;
    public static final int error_200008 = 2131820729;
    public static final int error_200009 = 2131820730;
    public static final int error_200010 = 2131820731;
    public static final int error_200011 = 2131820732;
    public static final int error_200012 = 2131820733;
    public static final int error_200101 = 2131820734;
    public static final int error_200102 = 2131820735;
    public static final int error_200103 = 2131820736;
    public static final int error_200104 = 2131820737;
    public static final int error_200105 = 2131820738;
    public static final int error_200106 = 2131820739;
    public static final int error_200107 = 2131820740;
    public static final int error_200108 = 2131820741;
    public static final int error_200109 = 2131820742;
    public static final int error_200110 = 2131820743;
    public static final int error_200111 = 2131820744;
    public static final int error_200112 = 2131820745;
    public static final int error_200113 = 2131820746;
    public static final int error_200114 = 2131820747;
    public static final int error_200115 = 2131820748;
    public static final int error_200116 = 2131820749;
    public static final int error_200117 = 2131820750;
    public static final int error_200118 = 2131820751;
    public static final int error_200119 = 2131820752;
    public static final int error_200120 = 2131820753;
    public static final int error_200121 = 2131820754;
    public static final int error_200122 = 2131820755;
    public static final int error_200123 = 2131820756;
    public static final int error_200124 = 2131820757;
    public static final int error_200125 = 2131820758;
    public static final int error_200126 = 2131820759;
    public static final int error_200127 = 2131820760;
    public static final int error_200128 = 2131820761;
    public static final int error_200129 = 2131820762;
    public static final int error_200130 = 2131820763;
    public static final int error_200131 = 2131820764;
    public static final int error_200132 = 2131820765;
    public static final int error_200133 = 2131820766;
    public static final int error_200134 = 2131820767;
    public static final int error_200135 = 2131820768;
    public static final int error_200136 = 2131820769;
    public static final int error_200137 = 2131820770;
    public static final int error_200138 = 2131820771;
    public static final int error_200139 = 2131820772;
    /**
     * The suffix jumps from 200139 to 200144, but the value only goes from 2131820772 to
     * 2131820773. A value cannot be worked out from a suffix, and a suffix such as 200140 has no
     * field at all.
     */
    public static final int error_200144 = 2131820773;
    public static final int error_200145 = 2131820774;
    public static final int error_200146 = 2131820775;
    public static final int error_200147 = 2131820776;
    public static final int error_200148 = 2131820777;
    public static final int error_200149 = 2131820778;
    public static final int error_200150 = 2131820779;
    public static final int error_200201 = 2131820780;
    public static final int error_200202 = 2131820781;
    public static final int error_200203 = 2131820782;
    public static final int error_200204 = 2131820783;
    public static final int error_200205 = 2131820784;
    public static final int error_200206 = 2131820785;
    public static final int error_200207 = 2131820786;
    public static final int error_200208 = 2131820787;
    public static final int error_200209 = 2131820788;
    public static final int error_200210 = 2131820789;
    public static final int error_200211 = 2131820790;
    public static final int error_200212 = 2131820791;
    public static final int error_200213 = 2131820792;
    public static final int error_200214 = 2131820793;
    public static final int error_200215 = 2131820794;
    public static final int error_200216 = 2131820795;
    public static final int error_200217 = 2131820796;
    public static final int error_200218 = 2131820797;
    public static final int error_200219 = 2131820798;
    public static final int error_200220 = 2131820799;
    public static final int error_200221 = 2131820800;
    public static final int error_200222 = 2131820801;
    public static final int error_200223 = 2131820802;
    public static final int error_200224 = 2131820803;
    public static final int error_200225 = 2131820804;
    /**
     * The suffix skips 200226 here: error_200225 is 2131820804 and error_200227 is 2131820805.
     * This is another place where the field values stay consecutive while the names do not.
     */
    public static final int error_200227 = 2131820805;
    public static final int error_200228 = 2131820806;
    public static final int error_200229 = 2131820807;
    public static final int error_200230 = 2131820808;
    public static final int error_200231 = 2131820809;
    public static final int error_200232 = 2131820810;
    public static final int error_200233 = 2131820811;
    public static final int error_200234 = 2131820812;
    public static final int error_200235 = 2131820813;
    public static final int error_200236 = 2131820814;
    public static final int error_200237 = 2131820815;
    public static final int error_200238 = 2131820816;
    public static final int error_200239 = 2131820817;
    public static final int error_200240 = 2131820818;
    public static final int error_200241 = 2131820819;
    public static final int error_200242 = 2131820820;
    /**
     * The suffix moves from 200242 to 200244 with no field for 200243, and the values are still
     * 2131820820 and 2131820821.
     */
    public static final int error_200244 = 2131820821;
    public static final int error_200301 = 2131820822;
    public static final int error_200302 = 2131820823;
    public static final int error_200303 = 2131820824;
    public static final int error_200304 = 2131820825;
    /**
     * error_259 follows error_200304 because the two differ at the second character, '0' against
     * '5'. Six-digit suffixes starting "20" therefore all come before any suffix starting "25".
     */
    public static final int error_259 = 2131820826;
    public static final int error_260 = 2131820827;
    public static final int error_404 = 2131820828;
    /**
     * error_48 comes after error_404 even though 48 is smaller than 404 as a number. The
     * comparison is decided at the second character, where '0' (48) is below '8' (56).
     */
    public static final int error_48 = 2131820829;
    /**
     * error_500101 follows error_48 because '4' sorts before '5'. The four suffixes starting with
     * 5 hold 2131820830 to 2131820833.
     */
    public static final int error_500101 = 2131820830;
    public static final int error_500102 = 2131820831;
    public static final int error_500301 = 2131820832;
    public static final int error_500302 = 2131820833;
    /**
     * error_http_exception and error_icon_content_description come after every numeric suffix
     * because all digits sort below all lowercase letters.
     */
    public static final int error_http_exception = 2131820834;
    public static final int error_icon_content_description = 2131820835;
    public static final int exposed_dropdown_menu_content_description = 2131820836;
    public static final int fab_transformation_scrim_behavior = 2131820837;
    public static final int fab_transformation_sheet_behavior = 2131820838;
    public static final int fcm_fallback_notification_channel_label = 2131820839;
    /**
     * The guide names are grouped by their digit first, then by the word after it. guide3
     * therefore orders hint, start_use and title by their first letters: 'h', 's', 't'.
     */
    public static final int guide1_hint = 2131820840;
    public static final int guide1_title = 2131820841;
    public static final int guide2_hint = 2131820842;
    public static final int guide2_title = 2131820843;
    public static final int guide3_hint = 2131820844;
    public static final int guide3_start_use = 2131820845;
    public static final int guide3_title = 2131820846;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820847;
    public static final int hms_abort = 2131820848;
    public static final int hms_abort_message = 2131820849;
    public static final int hms_base_vmall = 2131820850;
    public static final int hms_bindfaildlg_message = 2131820851;
    public static final int hms_bindfaildlg_title = 2131820852;
    public static final int hms_cancel = 2131820853;
    public static final int hms_check_failure = 2131820854;
    public static final int hms_check_no_update = 2131820855;
    /**
     * hms_checking comes after hms_check_failure and hms_check_no_update because the comparison
     * "check_" against "checki" is decided by '_' (95), which is below 'i' (105).
     */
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
    public static final int home_tab_device = 2131820877;
    public static final int home_tab_message = 2131820878;
    public static final int home_tab_mine = 2131820879;
    public static final int home_tab_smart = 2131820880;
    public static final int home_text_exit_app_with_double_click = 2131820881;
    public static final int icon_content_description = 2131820882;
    /**
     * is_loading comes before item_view_role_description because 's' (115) is below 't' (116) at
     * the second letter.
     */
    public static final int is_loading = 2131820883;
    public static final int item_view_role_description = 2131820884;
    public static final int list_message_center_titile = 2131820885;
    public static final int list_text_delete = 2131820886;
    public static final int list_text_delete_with_count = 2131820887;
    public static final int load_end = 2131820888;
    public static final int load_failed = 2131820889;
    /**
     * load_end and load_failed come before loading, since '_' sorts below 'i'. loading then comes
     * before loading_footer_has_done because it is a prefix of it.
     */
    public static final int loading = 2131820890;
    public static final int loading_footer_has_done = 2131820891;
    public static final int loading_footer_no_more = 2131820892;
    /**
     * The lock_ names form one unbroken run, from lock_accept_in_call (2131820893) to
     * lock_visitors_record (2131821139). That is 247 consecutive values for 247 fields.
     */
    public static final int lock_accept_in_call = 2131820893;
    public static final int lock_add_child_account = 2131820894;
    public static final int lock_add_face_count_limit_tip = 2131820895;
    public static final int lock_add_face_limit_tip = 2131820896;
    public static final int lock_add_key_pwd_nickname_hint = 2131820897;
    public static final int lock_add_lock_password = 2131820898;
    public static final int lock_add_lock_user = 2131820899;
    public static final int lock_add_other_step_tips = 2131820900;
    public static final int lock_add_other_user_tip_msg = 2131820901;
    public static final int lock_add_other_user_tip_title = 2131820902;
    public static final int lock_add_password_label = 2131820903;
    public static final int lock_add_pwd_count_limit_tip = 2131820904;
    public static final int lock_add_pwd_key_tip = 2131820905;
    public static final int lock_add_share = 2131820906;
    public static final int lock_add_sub_input_name_hint = 2131820907;
    public static final int lock_add_sub_input_phone_hint = 2131820908;
    public static final int lock_add_sub_top_tips = 2131820909;
    public static final int lock_alarm_to_delete = 2131820910;
    public static final int lock_alum_record = 2131820911;
    public static final int lock_app_check_pwd_tip = 2131820912;
    public static final int lock_call_connecting_tip = 2131820913;
    public static final int lock_call_error_tip = 2131820914;
    public static final int lock_call_menu_mute = 2131820915;
    public static final int lock_call_menu_open_door = 2131820916;
    public static final int lock_call_menu_screen_shot = 2131820917;
    public static final int lock_call_menu_screen_video = 2131820918;
    public static final int lock_cancel_all = 2131820919;
    public static final int lock_cancel_share = 2131820920;
    public static final int lock_check_next = 2131820921;
    public static final int lock_check_temp_pwd_list = 2131820922;
    public static final int lock_close_door = 2131820923;
    public static final int lock_common_reload = 2131820924;
    public static final int lock_common_text_to_look = 2131820925;
    public static final int lock_confirm_delete = 2131820926;
    /**
     * lock_day_of_week1 through lock_day_of_week7 hold 2131820927 to 2131820933, one apart each.
     * As with any run here, the numbers are consecutive only as listed, so take each value from
     * its own field.
     */
    public static final int lock_day_of_week1 = 2131820927;
    public static final int lock_day_of_week2 = 2131820928;
    public static final int lock_day_of_week3 = 2131820929;
    public static final int lock_day_of_week4 = 2131820930;
    public static final int lock_day_of_week5 = 2131820931;
    public static final int lock_day_of_week6 = 2131820932;
    public static final int lock_day_of_week7 = 2131820933;
    public static final int lock_delete_card_user = 2131820934;
    public static final int lock_delete_card_user_tips = 2131820935;
    public static final int lock_delete_device_confirm = 2131820936;
    public static final int lock_delete_device_hint = 2131820937;
    public static final int lock_delete_face_user = 2131820938;
    public static final int lock_delete_face_user_tips = 2131820939;
    public static final int lock_delete_finger_tittle = 2131820940;
    public static final int lock_delete_id_card_user = 2131820941;
    public static final int lock_delete_id_card_user_tips = 2131820942;
    public static final int lock_delete_invite_user_tip_msg = 2131820943;
    public static final int lock_delete_invite_user_tip_title = 2131820944;
    public static final int lock_delete_leave_word_tip_msg = 2131820945;
    public static final int lock_delete_leave_word_tip_title = 2131820946;
    public static final int lock_delete_lock_user_tip_msg = 2131820947;
    public static final int lock_delete_pwd_account_tittle = 2131820948;
    public static final int lock_delete_sub_account_hint = 2131820949;
    public static final int lock_device_dynamic = 2131820950;
    public static final int lock_device_setting = 2131820951;
    public static final int lock_dialog_title_tip = 2131820952;
    public static final int lock_do_failed = 2131820953;
    public static final int lock_door_call_tip = 2131820954;
    /**
     * lock_door_call_tip, lock_door_call_tips and lock_door_call_tips1 each extend the previous
     * name by one character. Each prefix therefore sorts first, and the three get adjacent values.
     */
    public static final int lock_door_call_tips = 2131820955;
    public static final int lock_door_call_tips1 = 2131820956;
    public static final int lock_edit_card_user = 2131820957;
    public static final int lock_edit_face_user = 2131820958;
    public static final int lock_edit_finger_user = 2131820959;
    public static final int lock_edit_id_card_user = 2131820960;
    public static final int lock_edit_invite_user = 2131820961;
    public static final int lock_edit_password_user = 2131820962;
    public static final int lock_empty_account_tips2 = 2131820963;
    public static final int lock_end = 2131820964;
    /**
     * lock_end_time_limit is followed by the variants ending 1, 2 and 3, which hold 2131820966 to
     * 2131820968 in digit order.
     */
    public static final int lock_end_time_limit = 2131820965;
    public static final int lock_end_time_limit1 = 2131820966;
    public static final int lock_end_time_limit2 = 2131820967;
    public static final int lock_end_time_limit3 = 2131820968;
    public static final int lock_enter_face_key_nickname = 2131820969;
    public static final int lock_enter_pwd_again = 2131820970;
    public static final int lock_exchange_voice_message = 2131820971;
    public static final int lock_exchange_word_message = 2131820972;
    public static final int lock_face_data_loading = 2131820973;
    public static final int lock_face_num_limit_tip = 2131820974;
    public static final int lock_finger_num_limit_tip = 2131820975;
    public static final int lock_finish_error = 2131820976;
    public static final int lock_finish_record = 2131820977;
    public static final int lock_general_key = 2131820978;
    public static final int lock_generate_pwd = 2131820979;
    public static final int lock_go_to_set = 2131820980;
    public static final int lock_has_been_locked = 2131820981;
    public static final int lock_hijack_alarm = 2131820982;
    public static final int lock_hijack_key = 2131820983;
    public static final int lock_ignore_request = 2131820984;
    public static final int lock_ignore_request1 = 2131820985;
    public static final int lock_input_app_pwd_tip = 2131820986;
    public static final int lock_input_confirm_pwd = 2131820987;
    public static final int lock_input_device_name_hint = 2131820988;
    public static final int lock_input_face_nickname_tip = 2131820989;
    public static final int lock_input_finger_nickname_tip = 2131820990;
    public static final int lock_input_ic_nickname_tip = 2131820991;
    public static final int lock_input_leave_message_content = 2131820992;
    public static final int lock_input_limit_length_pwd = 2131820993;
    public static final int lock_input_lock_device_name_hint = 2131820994;
    public static final int lock_input_pwd_different_twice = 2131820995;
    public static final int lock_input_pwd_nickname = 2131820996;
    public static final int lock_input_pwd_nickname_tip = 2131820997;
    public static final int lock_input_share_user_name = 2131820998;
    public static final int lock_invite_card_user = 2131820999;
    public static final int lock_invite_confirm_pwd = 2131821000;
    public static final int lock_invite_enter_user_nickname_hint = 2131821001;
    public static final int lock_invite_enter_user_phone_hint = 2131821002;
    public static final int lock_invite_face_user = 2131821003;
    public static final int lock_invite_finger_user = 2131821004;
    public static final int lock_invite_id_card_user = 2131821005;
    public static final int lock_invite_input_pwd = 2131821006;
    public static final int lock_invite_password_user = 2131821007;
    public static final int lock_invite_pwd_change_pwd = 2131821008;
    public static final int lock_invite_set_lock_pwd_tip = 2131821009;
    public static final int lock_invite_user = 2131821010;
    public static final int lock_invite_user_top_tip = 2131821011;
    public static final int lock_key_face_is_exist = 2131821012;
    public static final int lock_key_total_num_limit_tip = 2131821013;
    public static final int lock_label_indate = 2131821014;
    public static final int lock_label_initiatoe = 2131821015;
    public static final int lock_label_recipient = 2131821016;
    public static final int lock_label_voice_content = 2131821017;
    public static final int lock_leave_message_detail = 2131821018;
    public static final int lock_leave_word_max_limit_tip = 2131821019;
    public static final int lock_load_video_failed = 2131821020;
    public static final int lock_lock_battery = 2131821021;
    public static final int lock_lock_delete_finger_account_tips = 2131821022;
    public static final int lock_lock_delete_pwd_account_tips = 2131821023;
    public static final int lock_lock_offline = 2131821024;
    public static final int lock_lock_offline_tips = 2131821025;
    public static final int lock_lock_reset = 2131821026;
    public static final int lock_lock_reset_tips = 2131821027;
    public static final int lock_lock_setting = 2131821028;
    public static final int lock_lock_signal = 2131821029;
    public static final int lock_lock_user_list_top_tip = 2131821030;
    public static final int lock_low_power_alarm = 2131821031;
    public static final int lock_message_board = 2131821032;
    public static final int lock_message_recipient = 2131821033;
    public static final int lock_message_remind_number = 2131821034;
    public static final int lock_message_valid = 2131821035;
    public static final int lock_msg_call_busy = 2131821036;
    public static final int lock_multiple_wake_up_error_title = 2131821037;
    public static final int lock_net_setup_step_tips = 2131821038;
    public static final int lock_no_install_wechat = 2131821039;
    public static final int lock_no_open_lock_record = 2131821040;
    public static final int lock_not_create_password = 2131821041;
    public static final int lock_not_open_door = 2131821042;
    /**
     * lock_note_message_info follows lock_not_open_door because the comparison "not_" against
     * "note" is decided by '_' (95), which is below 'e' (101).
     */
    public static final int lock_note_message_info = 2131821043;
    public static final int lock_offline_operate_tip = 2131821044;
    public static final int lock_one_tips = 2131821045;
    public static final int lock_open_door_tips = 2131821046;
    public static final int lock_open_record = 2131821047;
    public static final int lock_other_recording_tip = 2131821048;
    public static final int lock_out_of_use = 2131821049;
    public static final int lock_password_expiry_date = 2131821050;
    public static final int lock_password_name = 2131821051;
    public static final int lock_password_used = 2131821052;
    public static final int lock_photo_album = 2131821053;
    public static final int lock_please_end_time = 2131821054;
    public static final int lock_please_hold_input_voice_message = 2131821055;
    public static final int lock_please_select_item_for_delete = 2131821056;
    public static final int lock_please_select_recipient = 2131821057;
    public static final int lock_please_set_indate_time = 2131821058;
    public static final int lock_please_set_leave_content = 2131821059;
    public static final int lock_please_start_time = 2131821060;
    public static final int lock_pry_proof_alarm = 2131821061;
    /**
     * lock_pwd_1_h_interval comes before lock_pwd_max_interval and lock_pwd_min_interval because
     * the digit '1' is below 'm'.
     */
    public static final int lock_pwd_1_h_interval = 2131821062;
    public static final int lock_pwd_max_interval = 2131821063;
    public static final int lock_pwd_min_interval = 2131821064;
    public static final int lock_recipient_empty_tip = 2131821065;
    public static final int lock_record_finish = 2131821066;
    public static final int lock_record_finish_by_another = 2131821067;
    public static final int lock_record_label = 2131821068;
    public static final int lock_record_timeout_tips = 2131821069;
    public static final int lock_recording_time_too_short = 2131821070;
    public static final int lock_refuse_in_call = 2131821071;
    public static final int lock_remote_open_tip2 = 2131821072;
    public static final int lock_reset_device_confirm = 2131821073;
    public static final int lock_reset_device_hint = 2131821074;
    public static final int lock_reset_pwd_message = 2131821075;
    public static final int lock_reset_tip_tittle = 2131821076;
    public static final int lock_select_end_time = 2131821077;
    public static final int lock_select_start_time = 2131821078;
    /**
     * lock_send_12tips is listed before lock_send_6tips even though 12 is larger than 6. Only the
     * first differing character counts, and '1' is below '6'.
     */
    public static final int lock_send_12tips = 2131821079;
    public static final int lock_send_6tips = 2131821080;
    public static final int lock_send_invite = 2131821081;
    public static final int lock_send_message = 2131821082;
    public static final int lock_send_one_msg = 2131821083;
    public static final int lock_send_pwd_user_tips = 2131821084;
    public static final int lock_send_success = 2131821085;
    public static final int lock_send_wechat = 2131821086;
    public static final int lock_set_new_pwd = 2131821087;
    public static final int lock_setting_alum_mode = 2131821088;
    public static final int lock_setting_device_reset = 2131821089;
    public static final int lock_setting_device_unbind = 2131821090;
    public static final int lock_setting_device_update = 2131821091;
    public static final int lock_setting_open_status = 2131821092;
    public static final int lock_setting_reset_net = 2131821093;
    public static final int lock_setting_safe_mode = 2131821094;
    public static final int lock_setting_volume = 2131821095;
    public static final int lock_setting_volume_label = 2131821096;
    public static final int lock_setting_wander_label = 2131821097;
    public static final int lock_setting_wander_tip = 2131821098;
    public static final int lock_share_detail = 2131821099;
    public static final int lock_share_detail_tips = 2131821100;
    public static final int lock_share_device = 2131821101;
    public static final int lock_short_message = 2131821102;
    public static final int lock_snap_failed = 2131821103;
    public static final int lock_snap_success = 2131821104;
    public static final int lock_start = 2131821105;
    public static final int lock_start_record = 2131821106;
    public static final int lock_stop_other_record_tips = 2131821107;
    public static final int lock_sub_nickname = 2131821108;
    public static final int lock_take_photo = 2131821109;
    public static final int lock_take_photo_retry = 2131821110;
    public static final int lock_temp_pwd = 2131821111;
    public static final int lock_temp_pwd_list_top_tips_admin = 2131821112;
    public static final int lock_temp_pwd_list_top_tips_visitor = 2131821113;
    public static final int lock_title_call_busy = 2131821114;
    public static final int lock_title_help = 2131821115;
    public static final int lock_trial_error_alarm = 2131821116;
    public static final int lock_unbind_success = 2131821117;
    public static final int lock_upload_face = 2131821118;
    public static final int lock_upload_pic_failed_tips = 2131821119;
    public static final int lock_upload_pic_success_tips = 2131821120;
    public static final int lock_user_account_limit_tip = 2131821121;
    public static final int lock_user_check_password = 2131821122;
    public static final int lock_user_help = 2131821123;
    public static final int lock_user_help_tip1 = 2131821124;
    public static final int lock_user_help_tip2 = 2131821125;
    public static final int lock_user_help_tip3 = 2131821126;
    public static final int lock_user_help_tip4 = 2131821127;
    public static final int lock_user_invite_end_time = 2131821128;
    public static final int lock_user_invite_forever = 2131821129;
    public static final int lock_user_invite_nickname = 2131821130;
    public static final int lock_user_invite_start_time = 2131821131;
    public static final int lock_user_manager = 2131821132;
    public static final int lock_user_over_due = 2131821133;
    public static final int lock_user_task_list = 2131821134;
    public static final int lock_user_type_admin = 2131821135;
    public static final int lock_user_type_common = 2131821136;
    public static final int lock_user_type_hijack = 2131821137;
    public static final int lock_valid_forever = 2131821138;
    public static final int lock_visitors_record = 2131821139;
    /**
     * The m3_ names come before the material_ names because, at the second character, '3' (51) is
     * below 'a' (97). They follow the lock_ group since 'm' is above 'l'.
     */
    public static final int m3_ref_typeface_brand_display_regular = 2131821140;
    public static final int m3_ref_typeface_brand_medium = 2131821141;
    public static final int m3_ref_typeface_brand_regular = 2131821142;
    public static final int m3_ref_typeface_plain_medium = 2131821143;
    public static final int m3_ref_typeface_plain_regular = 2131821144;
    public static final int m3_sys_motion_easing_accelerated = 2131821145;
    public static final int m3_sys_motion_easing_decelerated = 2131821146;
    public static final int m3_sys_motion_easing_emphasized = 2131821147;
    public static final int m3_sys_motion_easing_linear = 2131821148;
    public static final int m3_sys_motion_easing_standard = 2131821149;
    /**
     * The typescale names sort by size word within each style: large, medium, small. This is
     * alphabetical order, not an order of size.
     */
    public static final int m3_sys_typescale_body_large_font = 2131821150;
    public static final int m3_sys_typescale_body_medium_font = 2131821151;
    public static final int m3_sys_typescale_body_small_font = 2131821152;
    public static final int m3_sys_typescale_display_large_font = 2131821153;
    public static final int m3_sys_typescale_display_medium_font = 2131821154;
    public static final int m3_sys_typescale_display_small_font = 2131821155;
    public static final int m3_sys_typescale_headline_large_font = 2131821156;
    public static final int m3_sys_typescale_headline_medium_font = 2131821157;
    public static final int m3_sys_typescale_headline_small_font = 2131821158;
    public static final int m3_sys_typescale_label_large_font = 2131821159;
    public static final int m3_sys_typescale_label_medium_font = 2131821160;
    public static final int m3_sys_typescale_label_small_font = 2131821161;
    public static final int m3_sys_typescale_title_large_font = 2131821162;
    public static final int m3_sys_typescale_title_medium_font = 2131821163;
    public static final int m3_sys_typescale_title_small_font = 2131821164;
    /**
     * The material_ names run from 2131821165 to 2131821184, with no value skipped.
     */
    public static final int material_clock_display_divider = 2131821165;
    public static final int material_clock_toggle_content_description = 2131821166;
    public static final int material_hour_selection = 2131821167;
    public static final int material_hour_suffix = 2131821168;
    public static final int material_minute_selection = 2131821169;
    public static final int material_minute_suffix = 2131821170;
    public static final int material_motion_easing_accelerated = 2131821171;
    public static final int material_motion_easing_decelerated = 2131821172;
    public static final int material_motion_easing_emphasized = 2131821173;
    public static final int material_motion_easing_linear = 2131821174;
    public static final int material_motion_easing_standard = 2131821175;
    public static final int material_slider_range_end = 2131821176;
    public static final int material_slider_range_start = 2131821177;
    public static final int material_timepicker_am = 2131821178;
    public static final int material_timepicker_clock_mode_description = 2131821179;
    public static final int material_timepicker_hour = 2131821180;
    public static final int material_timepicker_minute = 2131821181;
    public static final int material_timepicker_pm = 2131821182;
    public static final int material_timepicker_select_time = 2131821183;
    public static final int material_timepicker_text_input_mode_description = 2131821184;
    /**
     * message_center is a prefix of every name that follows it in this group, so it takes the
     * group's lowest value, 2131821185.
     */
    public static final int message_center = 2131821185;
    public static final int message_center_alarm_message = 2131821186;
    public static final int message_center_all = 2131821187;
    public static final int message_center_all_message = 2131821188;
    public static final int message_center_delete_message_success = 2131821189;
    public static final int message_center_detail = 2131821190;
    public static final int message_center_family_message = 2131821191;
    public static final int message_center_invitation_message = 2131821192;
    public static final int message_center_no_device_message = 2131821193;
    public static final int message_center_no_family_message = 2131821194;
    public static final int message_center_no_system_message = 2131821195;
    public static final int message_center_pending = 2131821196;
    public static final int message_center_please_select_message = 2131821197;
    public static final int message_center_setting = 2131821198;
    public static final int message_center_system_message = 2131821199;
    public static final int message_center_todo_dispose_share = 2131821200;
    public static final int more_activity_title = 2131821201;
    public static final int more_delete_device_dialog_confirm = 2131821202;
    public static final int more_delete_device_dialog_hint = 2131821203;
    public static final int more_device_delete_device = 2131821204;
    public static final int more_device_feedback = 2131821205;
    public static final int more_device_name = 2131821206;
    public static final int more_device_name_input_hint = 2131821207;
    public static final int more_device_repair = 2131821208;
    public static final int more_device_update = 2131821209;
    /**
     * mtrl_ names follow more_ names because, at the second letter, 'o' (111) is below 't' (116).
     */
    public static final int mtrl_badge_numberless_content_description = 2131821210;
    public static final int mtrl_chip_close_icon_content_description = 2131821211;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821212;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821213;
    public static final int mtrl_picker_a11y_next_month = 2131821214;
    public static final int mtrl_picker_a11y_prev_month = 2131821215;
    public static final int mtrl_picker_announce_current_selection = 2131821216;
    public static final int mtrl_picker_cancel = 2131821217;
    public static final int mtrl_picker_confirm = 2131821218;
    public static final int mtrl_picker_date_header_selected = 2131821219;
    public static final int mtrl_picker_date_header_title = 2131821220;
    public static final int mtrl_picker_date_header_unselected = 2131821221;
    public static final int mtrl_picker_day_of_week_column_header = 2131821222;
    public static final int mtrl_picker_invalid_format = 2131821223;
    public static final int mtrl_picker_invalid_format_example = 2131821224;
    public static final int mtrl_picker_invalid_format_use = 2131821225;
    public static final int mtrl_picker_invalid_range = 2131821226;
    public static final int mtrl_picker_navigate_to_year_description = 2131821227;
    public static final int mtrl_picker_out_of_range = 2131821228;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821229;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821230;
    public static final int mtrl_picker_range_header_selected = 2131821231;
    public static final int mtrl_picker_range_header_title = 2131821232;
    public static final int mtrl_picker_range_header_unselected = 2131821233;
    public static final int mtrl_picker_save = 2131821234;
    public static final int mtrl_picker_text_input_date_hint = 2131821235;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821236;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821237;
    public static final int mtrl_picker_text_input_day_abbr = 2131821238;
    public static final int mtrl_picker_text_input_month_abbr = 2131821239;
    public static final int mtrl_picker_text_input_year_abbr = 2131821240;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821241;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821242;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821243;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821244;
    public static final int mtrl_timepicker_confirm = 2131821245;
    /**
     * The net_ group begins at 2131821246 and runs without a break to
     * net_wifi_scan_title_bar_title at 2131821350.
     */
    public static final int net_add_device = 2131821246;
    public static final int net_add_success = 2131821247;
    public static final int net_ap_not_found = 2131821248;
    public static final int net_bind_fail = 2131821249;
    public static final int net_bind_fail2 = 2131821250;
    public static final int net_bind_fail_help = 2131821251;
    public static final int net_bind_fail_help_text1 = 2131821252;
    public static final int net_bind_fail_help_text2 = 2131821253;
    public static final int net_bind_fail_help_text3 = 2131821254;
    public static final int net_bind_fail_help_text4 = 2131821255;
    public static final int net_bind_fail_help_titlebar_title = 2131821256;
    public static final int net_bind_fail_title2 = 2131821257;
    public static final int net_bind_lock_failed_tips = 2131821258;
    public static final int net_bind_rebind = 2131821259;
    public static final int net_bind_success = 2131821260;
    public static final int net_bind_success_titlebar_title = 2131821261;
    public static final int net_ble_scan_tip = 2131821262;
    public static final int net_ble_scan_tip_failure = 2131821263;
    public static final int net_btn_next_step = 2131821264;
    public static final int net_change_wifi = 2131821265;
    public static final int net_choose_device_titlebar_title = 2131821266;
    public static final int net_connect_ap_fail = 2131821267;
    public static final int net_connect_fail_title = 2131821268;
    public static final int net_connect_timeout = 2131821269;
    public static final int net_connecting = 2131821270;
    public static final int net_connecting_device = 2131821271;
    public static final int net_connecting_text1 = 2131821272;
    public static final int net_connecting_text2 = 2131821273;
    public static final int net_ensure_net_set_up_enable = 2131821274;
    public static final int net_et_input_psw = 2131821275;
    public static final int net_et_select_wifi = 2131821276;
    /**
     * net_identity_1, net_identity_1_1 and net_identity_1_2 come before net_identity_2. A prefix
     * sorts first, and '1' is below '2' whatever follows it.
     */
    public static final int net_identity_1 = 2131821277;
    public static final int net_identity_1_1 = 2131821278;
    public static final int net_identity_1_2 = 2131821279;
    public static final int net_identity_2 = 2131821280;
    public static final int net_identity_2_1 = 2131821281;
    public static final int net_identity_2_2 = 2131821282;
    public static final int net_identity_2_3 = 2131821283;
    public static final int net_join_family_result_title = 2131821284;
    public static final int net_location_permission_open = 2131821285;
    public static final int net_location_permission_title = 2131821286;
    public static final int net_login_tv_result_title = 2131821287;
    public static final int net_not_permission_audio_record = 2131821288;
    public static final int net_not_permission_camera = 2131821289;
    /**
     * net_now follows net_not_permission_camera because at the third letter 't' (116) is below 'w'
     * (119).
     */
    public static final int net_now = 2131821290;
    public static final int net_open_camera_error = 2131821291;
    public static final int net_open_location_dialog_confirm = 2131821292;
    public static final int net_open_location_dialog_msg = 2131821293;
    public static final int net_open_location_dialog_title = 2131821294;
    public static final int net_open_location_permission_msg = 2131821295;
    public static final int net_open_location_permission_title = 2131821296;
    public static final int net_open_read_contact_permission_msg = 2131821297;
    public static final int net_open_read_contact_permission_title = 2131821298;
    public static final int net_page_sub_title = 2131821299;
    public static final int net_page_sub_title2 = 2131821300;
    public static final int net_page_sub_title3 = 2131821301;
    public static final int net_permission_file = 2131821302;
    public static final int net_pop_for_list_title = 2131821303;
    public static final int net_press_back = 2131821304;
    public static final int net_productid_empty = 2131821305;
    public static final int net_re_return = 2131821306;
    public static final int net_re_scan = 2131821307;
    /**
     * net_re_return and net_re_scan come before net_reset_network_titlebar_title because "re_"
     * sorts below "res", given that '_' (95) is below 's' (115).
     */
    public static final int net_reset_network_titlebar_title = 2131821308;
    public static final int net_scan_can_not_invite_self = 2131821309;
    public static final int net_scan_can_not_invite_self_hint = 2131821310;
    public static final int net_scan_device_qr_hint = 2131821311;
    public static final int net_scan_error = 2131821312;
    public static final int net_scan_get_file_path_fail = 2131821313;
    public static final int net_scan_join_family = 2131821314;
    public static final int net_scan_join_family_success = 2131821315;
    public static final int net_scan_login_tv_success = 2131821316;
    public static final int net_scan_photo_format_error = 2131821317;
    public static final int net_scan_qr_error = 2131821318;
    public static final int net_scan_qr_error_uid = 2131821319;
    public static final int net_scan_qr_hint = 2131821320;
    public static final int net_scan_qr_invalid = 2131821321;
    public static final int net_scan_qr_invalid_hint = 2131821322;
    public static final int net_scan_qr_joined = 2131821323;
    public static final int net_scan_qr_joined_hint = 2131821324;
    public static final int net_scan_qr_not_import = 2131821325;
    public static final int net_scan_qr_out_of_date = 2131821326;
    public static final int net_scan_qr_out_of_date_hint = 2131821327;
    public static final int net_scan_qr_right_text = 2131821328;
    public static final int net_scan_qr_title = 2131821329;
    public static final int net_scan_qr_type_failure = 2131821330;
    public static final int net_scan_qr_used = 2131821331;
    public static final int net_scan_qr_used_hint = 2131821332;
    public static final int net_scan_result_invite = 2131821333;
    public static final int net_scan_result_title = 2131821334;
    public static final int net_scan_sd_card_unavailable = 2131821335;
    public static final int net_scan_source_name = 2131821336;
    public static final int net_scan_tv_login_confirm = 2131821337;
    public static final int net_scan_wifi_fail = 2131821338;
    public static final int net_scan_wifi_fail_retry = 2131821339;
    public static final int net_second_operate_device1 = 2131821340;
    public static final int net_second_operate_device2 = 2131821341;
    public static final int net_second_operate_device3 = 2131821342;
    public static final int net_start_scan_wifi = 2131821343;
    public static final int net_third_operate_device1 = 2131821344;
    public static final int net_turn_on_wifi_location_permission = 2131821345;
    public static final int net_wifi_name = 2131821346;
    public static final int net_wifi_password_empty = 2131821347;
    public static final int net_wifi_password_incorrect = 2131821348;
    public static final int net_wifi_reset = 2131821349;
    public static final int net_wifi_scan_title_bar_title = 2131821350;
    /**
     * password_toggle_content_description comes before the path_ names because "pas" sorts below
     * "pat".
     */
    public static final int password_toggle_content_description = 2131821351;
    public static final int path_password_eye = 2131821352;
    public static final int path_password_eye_mask_strike_through = 2131821353;
    public static final int path_password_eye_mask_visible = 2131821354;
    public static final int path_password_strike_through = 2131821355;
    /**
     * The eleven permission_name_ fields hold 2131821356 to 2131821366. permission_requesting
     * comes after them because "permission_n" sorts below "permission_r".
     */
    public static final int permission_name_activity_recognition = 2131821356;
    public static final int permission_name_calendar = 2131821357;
    public static final int permission_name_call_log = 2131821358;
    public static final int permission_name_camera = 2131821359;
    public static final int permission_name_contacts = 2131821360;
    public static final int permission_name_location = 2131821361;
    public static final int permission_name_microphone = 2131821362;
    public static final int permission_name_phone = 2131821363;
    public static final int permission_name_sensors = 2131821364;
    public static final int permission_name_sms = 2131821365;
    public static final int permission_name_storage = 2131821366;
    public static final int permission_requesting = 2131821367;
    public static final int push_cat_body = 2131821368;
    public static final int push_cat_head = 2131821369;
    public static final int refresh_done = 2131821370;
    public static final int refresh_header_hint_normal = 2131821371;
    public static final int refresh_header_hint_release = 2131821372;
    public static final int refresh_header_last_time1 = 2131821373;
    public static final int search_menu_title = 2131821374;
    /**
     * select follows search_menu_title because the two differ at the third letter, where 'a' is
     * below 'l'.
     */
    public static final int select = 2131821375;
    public static final int shipped_ffmpeg_version = 2131821376;
    /**
     * The smart_ names hold 2131821377 through 2131821433 with no value skipped.
     */
    public static final int smart_add_actions = 2131821377;
    public static final int smart_add_condition = 2131821378;
    public static final int smart_add_linkage = 2131821379;
    public static final int smart_add_scene = 2131821380;
    public static final int smart_condition_dialog_option_all = 2131821381;
    public static final int smart_condition_dialog_option_any = 2131821382;
    public static final int smart_condition_dialog_title = 2131821383;
    public static final int smart_condition_type_all = 2131821384;
    public static final int smart_condition_type_any = 2131821385;
    public static final int smart_create_linkage_hint = 2131821386;
    public static final int smart_create_scene_hint = 2131821387;
    public static final int smart_delay = 2131821388;
    public static final int smart_delete_linkage = 2131821389;
    public static final int smart_delete_linkage_hint = 2131821390;
    public static final int smart_delete_scene = 2131821391;
    public static final int smart_delete_scene_hint = 2131821392;
    public static final int smart_device = 2131821393;
    public static final int smart_edit_linkage = 2131821394;
    public static final int smart_edit_linkage_name = 2131821395;
    public static final int smart_edit_linkage_name_hint = 2131821396;
    public static final int smart_edit_scene = 2131821397;
    public static final int smart_edit_scene_name = 2131821398;
    public static final int smart_edit_scene_name_hint = 2131821399;
    public static final int smart_execute = 2131821400;
    public static final int smart_execute_actions = 2131821401;
    public static final int smart_execute_scene = 2131821402;
    public static final int smart_immediately_execute = 2131821403;
    public static final int smart_linkage = 2131821404;
    public static final int smart_linkage_icon = 2131821405;
    public static final int smart_linkage_name = 2131821406;
    public static final int smart_linkage_off = 2131821407;
    public static final int smart_linkage_on = 2131821408;
    public static final int smart_linkage_scene_action_please_choose = 2131821409;
    public static final int smart_linkage_scene_ten_at_most = 2131821410;
    public static final int smart_linkage_timing_at_most_one = 2131821411;
    public static final int smart_minute = 2131821412;
    public static final int smart_operate_success = 2131821413;
    public static final int smart_please_select_device_action = 2131821414;
    public static final int smart_please_setting_action = 2131821415;
    public static final int smart_please_setting_contion = 2131821416;
    public static final int smart_please_setting_device_action = 2131821417;
    public static final int smart_scene = 2131821418;
    public static final int smart_scene_execute = 2131821419;
    public static final int smart_scene_home_shortcut = 2131821420;
    public static final int smart_scene_icon = 2131821421;
    public static final int smart_scene_name = 2131821422;
    public static final int smart_second = 2131821423;
    public static final int smart_selector_action = 2131821424;
    public static final int smart_selector_condition = 2131821425;
    public static final int smart_selector_device = 2131821426;
    public static final int smart_selector_device_action = 2131821427;
    public static final int smart_selector_scene = 2131821428;
    public static final int smart_setting_delay = 2131821429;
    public static final int smart_time = 2131821430;
    /**
     * smart_time, smart_time2 and smart_time3 come before smart_timing. The prefix is first, the
     * digits '2' and '3' follow, and the letter 'i' after "time" sorts above both digits.
     */
    public static final int smart_time2 = 2131821431;
    public static final int smart_time3 = 2131821432;
    public static final int smart_timing = 2131821433;
    /**
     * The srl_ names come before start_personal_login because, at the second letter, 'r' (114) is
     * below 't' (116).
     */
    public static final int srl_component_falsify = 2131821434;
    public static final int srl_content_empty = 2131821435;
    public static final int srl_footer_failed = 2131821436;
    public static final int srl_footer_finish = 2131821437;
    public static final int srl_footer_loading = 2131821438;
    public static final int srl_footer_nothing = 2131821439;
    public static final int srl_footer_pulling = 2131821440;
    public static final int srl_footer_refreshing = 2131821441;
    public static final int srl_footer_release = 2131821442;
    public static final int srl_header_failed = 2131821443;
    public static final int srl_header_finish = 2131821444;
    public static final int srl_header_loading = 2131821445;
    public static final int srl_header_pulling = 2131821446;
    public static final int srl_header_refreshing = 2131821447;
    public static final int srl_header_release = 2131821448;
    public static final int srl_header_secondary = 2131821449;
    public static final int srl_header_update = 2131821450;
    public static final int start_personal_login = 2131821451;
    public static final int start_project_login = 2131821452;
    public static final int status_bar_notification_info_overflow = 2131821453;
    public static final int system_default_channel = 2131821454;
    public static final int task_top_tip = 2131821455;
    /**
     * ucrop_ names come before upsdk_ names because, at the second letter, 'c' is below 'p'.
     */
    public static final int ucrop_crop = 2131821456;
    public static final int ucrop_error_input_data_is_absent = 2131821457;
    public static final int ucrop_label_edit_photo = 2131821458;
    public static final int ucrop_label_original = 2131821459;
    public static final int ucrop_menu_crop = 2131821460;
    public static final int ucrop_mutate_exception_hint = 2131821461;
    public static final int ucrop_rotate = 2131821462;
    public static final int ucrop_scale = 2131821463;
    public static final int upsdk_app_dl_installing = 2131821464;
    public static final int upsdk_app_download_info_new = 2131821465;
    public static final int upsdk_app_download_installing = 2131821466;
    public static final int upsdk_app_size = 2131821467;
    public static final int upsdk_app_version = 2131821468;
    /**
     * upsdk_appstore_install follows upsdk_app_version because the comparison "app_" against
     * "apps" is decided by '_' (95), which is below 's' (115).
     */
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
    /**
     * user_Please_enter_fault_description and user_Positioning come before user_accept_invite
     * because uppercase 'P' (80) is below every lowercase letter. The order is by character code,
     * not case-insensitive.
     */
    public static final int user_Please_enter_fault_description = 2131821489;
    public static final int user_Positioning = 2131821490;
    public static final int user_accept_invite = 2131821491;
    public static final int user_account = 2131821492;
    public static final int user_account_add = 2131821493;
    public static final int user_account_add_member = 2131821494;
    public static final int user_ad_detail = 2131821495;
    public static final int user_ad_skip = 2131821496;
    public static final int user_add_address_region_empty = 2131821497;
    public static final int user_add_family = 2131821498;
    public static final int user_add_member = 2131821499;
    public static final int user_add_room = 2131821500;
    public static final int user_address_empty = 2131821501;
    public static final int user_administrator = 2131821502;
    public static final int user_agree = 2131821503;
    public static final int user_all_district = 2131821504;
    public static final int user_audio_permission = 2131821505;
    public static final int user_audio_permission_tip = 2131821506;
    public static final int user_bind_account = 2131821507;
    public static final int user_bind_account_hint = 2131821508;
    public static final int user_bind_email_title = 2131821509;
    public static final int user_bind_email_title_hint = 2131821510;
    public static final int user_bind_input_email = 2131821511;
    public static final int user_bind_input_phone = 2131821512;
    public static final int user_bind_phone_title = 2131821513;
    public static final int user_bind_phone_title_hint = 2131821514;
    public static final int user_bind_set_password_title = 2131821515;
    public static final int user_bind_set_password_title_hint = 2131821516;
    public static final int user_bind_success = 2131821517;
    public static final int user_bind_third_account_dialog_cancel = 2131821518;
    public static final int user_bind_third_account_dialog_promt = 2131821519;
    public static final int user_bind_third_account_dialog_sure = 2131821520;
    public static final int user_bind_third_account_msg = 2131821521;
    public static final int user_bind_third_account_ok = 2131821522;
    public static final int user_bind_third_account_title = 2131821523;
    public static final int user_call_phone = 2131821524;
    public static final int user_camera_permission = 2131821525;
    public static final int user_camera_permission2 = 2131821526;
    public static final int user_camera_permission3 = 2131821527;
    public static final int user_camera_permission_tip = 2131821528;
    public static final int user_camera_permission_tip2 = 2131821529;
    public static final int user_camera_permission_tip3 = 2131821530;
    public static final int user_check_agreement_tips = 2131821531;
    public static final int user_checked = 2131821532;
    public static final int user_child_account_manager = 2131821533;
    public static final int user_complete_security_verification = 2131821534;
    public static final int user_confirm_delete = 2131821535;
    public static final int user_confirm_leave_family = 2131821536;
    public static final int user_confirm_remove_menber = 2131821537;
    public static final int user_contacts = 2131821538;
    public static final int user_copy = 2131821539;
    public static final int user_copy_success = 2131821540;
    public static final int user_creator = 2131821541;
    public static final int user_current_location = 2131821542;
    public static final int user_current_not_repair = 2131821543;
    public static final int user_current_not_room = 2131821544;
    public static final int user_custom_room = 2131821545;
    public static final int user_custom_room_name = 2131821546;
    public static final int user_custom_room_name_hint = 2131821547;
    public static final int user_delete_room = 2131821548;
    public static final int user_delete_room_hint = 2131821549;
    public static final int user_delete_room_success = 2131821550;
    public static final int user_detail = 2131821551;
    public static final int user_detailed_address = 2131821552;
    public static final int user_detailed_address_hint = 2131821553;
    public static final int user_device_name = 2131821554;
    public static final int user_device_num = 2131821555;
    public static final int user_dialog_logout_confirm = 2131821556;
    public static final int user_dialog_logout_title = 2131821557;
    public static final int user_disagree = 2131821558;
    public static final int user_disagree_quit = 2131821559;
    public static final int user_do_next_time = 2131821560;
    public static final int user_edit_family_name = 2131821561;
    public static final int user_edit_member_name = 2131821562;
    public static final int user_edit_member_name_hint = 2131821563;
    public static final int user_edit_room_name = 2131821564;
    public static final int user_failed_location_permission = 2131821565;
    public static final int user_family_administrator = 2131821566;
    public static final int user_family_device = 2131821567;
    public static final int user_family_invite_member_hint = 2131821568;
    public static final int user_family_location = 2131821569;
    public static final int user_family_management = 2131821570;
    public static final int user_family_member = 2131821571;
    public static final int user_family_members_privileges = 2131821572;
    public static final int user_family_name = 2131821573;
    public static final int user_family_name2 = 2131821574;
    public static final int user_family_name_hint = 2131821575;
    public static final int user_family_qr = 2131821576;
    public static final int user_family_setting = 2131821577;
    public static final int user_fault_description = 2131821578;
    /**
     * user_fault_description_hint holds 2131821579, the last value before the next skip.
     */
    public static final int user_fault_description_hint = 2131821579;
    /**
     * No field holds 2131821580. user_fault_description_hint (2131821579) and
     * user_feedback_content_empty (2131821581) are the two neighbours.
     */
    public static final int user_feedback_content_empty = 2131821581;
    public static final int user_feedback_username_empty = 2131821582;
    public static final int user_feedback_username_format_error = 2131821583;
    public static final int user_file_permission = 2131821584;
    public static final int user_file_permission2 = 2131821585;
    public static final int user_file_permission_tip = 2131821586;
    public static final int user_file_permission_tip2 = 2131821587;
    public static final int user_get_ver_code = 2131821588;
    public static final int user_head_portrait = 2131821589;
    public static final int user_in_room_device = 2131821590;
    public static final int user_info_empty = 2131821591;
    public static final int user_input_contacts_hint = 2131821592;
    public static final int user_input_member_account = 2131821593;
    public static final int user_input_member_nickname = 2131821594;
    public static final int user_input_phone_hint = 2131821595;
    public static final int user_invitation_sent = 2131821596;
    public static final int user_invite_to_family = 2131821597;
    public static final int user_invite_to_family_hint = 2131821598;
    public static final int user_invite_to_family_hint2 = 2131821599;
    public static final int user_joined = 2131821600;
    public static final int user_language_chinese = 2131821601;
    public static final int user_language_english = 2131821602;
    public static final int user_language_system = 2131821603;
    public static final int user_leave_family = 2131821604;
    public static final int user_leave_family_hint = 2131821605;
    public static final int user_leave_family_hint2 = 2131821606;
    public static final int user_leave_family_success = 2131821607;
    public static final int user_location = 2131821608;
    public static final int user_location_failure = 2131821609;
    public static final int user_location_hint = 2131821610;
    public static final int user_location_permission = 2131821611;
    public static final int user_location_permission2 = 2131821612;
    public static final int user_location_permission_tip = 2131821613;
    public static final int user_location_permission_tip2 = 2131821614;
    public static final int user_lock_take_photo_retry_click = 2131821615;
    public static final int user_lock_take_photo_retry_content = 2131821616;
    public static final int user_login_account_empty = 2131821617;
    public static final int user_login_account_format_error = 2131821618;
    public static final int user_login_account_or_password_error = 2131821619;
    public static final int user_login_email_format_error = 2131821620;
    public static final int user_login_fail = 2131821621;
    public static final int user_login_forget_psw_title = 2131821622;
    public static final int user_login_forget_psw_title2 = 2131821623;
    public static final int user_login_input_ver_code = 2131821624;
    public static final int user_login_password_empty = 2131821625;
    public static final int user_login_phone_format_error = 2131821626;
    public static final int user_login_protocol_and_private_content = 2131821627;
    public static final int user_login_protocol_and_private_content2 = 2131821628;
    public static final int user_login_protocol_and_private_content_first = 2131821629;
    public static final int user_login_protocol_and_private_title = 2131821630;
    public static final int user_login_protocol_and_private_title2 = 2131821631;
    public static final int user_login_protocol_and_private_title_first = 2131821632;
    /**
     * user_login_protocol_or_policy holds 2131821633, the last value before the final skip.
     */
    public static final int user_login_protocol_or_policy = 2131821633;
    /**
     * No field holds 2131821634. From here to the end of the class, the values run without a break
     * from 2131821635 to 2131821841.
     */
    public static final int user_login_reset_psw_sub_title = 2131821635;
    public static final int user_login_reset_psw_title = 2131821636;
    public static final int user_login_success = 2131821637;
    public static final int user_login_top_title = 2131821638;
    public static final int user_login_top_title_hint = 2131821639;
    public static final int user_login_top_title_hint_privacy = 2131821640;
    public static final int user_login_top_title_hint_privacy_h5_title = 2131821641;
    public static final int user_login_top_title_hint_protocol = 2131821642;
    public static final int user_login_top_title_hint_protocol_h5_title = 2131821643;
    public static final int user_login_ver_code_send = 2131821644;
    public static final int user_login_vercode_login_sub_title = 2131821645;
    public static final int user_login_vercode_login_title = 2131821646;
    public static final int user_member_account = 2131821647;
    public static final int user_member_nickname = 2131821648;
    public static final int user_mic_permission2 = 2131821649;
    public static final int user_mic_permission_tip2 = 2131821650;
    public static final int user_modify_email_input_new_email = 2131821651;
    public static final int user_modify_email_title = 2131821652;
    public static final int user_modify_email_title_hint = 2131821653;
    public static final int user_modify_password_success = 2131821654;
    public static final int user_modify_phone_input_new_phone = 2131821655;
    public static final int user_modify_phone_title = 2131821656;
    public static final int user_modify_phone_title_hint = 2131821657;
    public static final int user_modify_success = 2131821658;
    public static final int user_move_to_new_room = 2131821659;
    public static final int user_nickname_empty = 2131821660;
    public static final int user_no_device = 2131821661;
    public static final int user_no_new_version = 2131821662;
    public static final int user_not_in_room_device = 2131821663;
    public static final int user_not_select_time = 2131821664;
    public static final int user_now_repair = 2131821665;
    public static final int user_order_time = 2131821666;
    public static final int user_ordinary_members = 2131821667;
    public static final int user_other_login = 2131821668;
    public static final int user_other_notes = 2131821669;
    public static final int user_person_login = 2131821670;
    public static final int user_personal_about = 2131821671;
    public static final int user_personal_account_and_safe = 2131821672;
    public static final int user_personal_account_and_safe_title = 2131821673;
    public static final int user_personal_add_address_title = 2131821674;
    public static final int user_personal_after_sale = 2131821675;
    public static final int user_personal_agree_and_delete_account = 2131821676;
    public static final int user_personal_agree_and_delete_account1 = 2131821677;
    /**
     * The order here is user_personal_agree_and_delete_account, then account1, then account_5.
     * After the shared prefix, '1' (49) sorts below '_' (95).
     */
    public static final int user_personal_agree_and_delete_account_5 = 2131821678;
    public static final int user_personal_app_version = 2131821679;
    public static final int user_personal_apply_delete_account = 2131821680;
    public static final int user_personal_cancel = 2131821681;
    public static final int user_personal_center_address = 2131821682;
    public static final int user_personal_center_birthday = 2131821683;
    public static final int user_personal_center_gender = 2131821684;
    public static final int user_personal_center_nick_name = 2131821685;
    public static final int user_personal_center_portrait = 2131821686;
    public static final int user_personal_center_title = 2131821687;
    public static final int user_personal_choose_from_album = 2131821688;
    public static final int user_personal_current_account = 2131821689;
    public static final int user_personal_delete_account = 2131821690;
    public static final int user_personal_delete_account_success = 2131821691;
    /**
     * The text0, text10 and text11 names come before text1_content and text1_title because, after
     * "text1", the digits '0' and '1' are below '_'. Names ending text2, text6 and upward follow,
     * ordered by their first digit.
     */
    public static final int user_personal_delete_account_text0 = 2131821692;
    public static final int user_personal_delete_account_text10 = 2131821693;
    public static final int user_personal_delete_account_text11 = 2131821694;
    public static final int user_personal_delete_account_text1_content = 2131821695;
    public static final int user_personal_delete_account_text1_title = 2131821696;
    public static final int user_personal_delete_account_text2_content = 2131821697;
    public static final int user_personal_delete_account_text2_title = 2131821698;
    public static final int user_personal_delete_account_text6 = 2131821699;
    public static final int user_personal_delete_account_text7 = 2131821700;
    public static final int user_personal_delete_account_text8 = 2131821701;
    public static final int user_personal_delete_account_text9 = 2131821702;
    public static final int user_personal_delete_account_title = 2131821703;
    public static final int user_personal_edit_address_title = 2131821704;
    public static final int user_personal_edit_name = 2131821705;
    public static final int user_personal_email = 2131821706;
    public static final int user_personal_email_not_bind = 2131821707;
    public static final int user_personal_feedback = 2131821708;
    public static final int user_personal_feedback_app_problem = 2131821709;
    public static final int user_personal_feedback_commit = 2131821710;
    public static final int user_personal_feedback_contact_way = 2131821711;
    public static final int user_personal_feedback_description = 2131821712;
    public static final int user_personal_feedback_device_problem = 2131821713;
    public static final int user_personal_feedback_device_type = 2131821714;
    public static final int user_personal_feedback_kind_prompt = 2131821715;
    public static final int user_personal_feedback_others = 2131821716;
    public static final int user_personal_feedback_please_show_your_expression = 2131821717;
    public static final int user_personal_get_by_email = 2131821718;
    public static final int user_personal_get_by_phone = 2131821719;
    public static final int user_personal_help = 2131821720;
    public static final int user_personal_hint = 2131821721;
    public static final int user_personal_language = 2131821722;
    public static final int user_personal_logout = 2131821723;
    public static final int user_personal_modify_psw = 2131821724;
    public static final int user_personal_modify_psw_title = 2131821725;
    public static final int user_personal_not_bind_yet = 2131821726;
    public static final int user_personal_phone = 2131821727;
    public static final int user_personal_phone_not_bind = 2131821728;
    public static final int user_personal_please_select_detail_address = 2131821729;
    public static final int user_personal_please_select_detail_address_hint = 2131821730;
    public static final int user_personal_please_select_region = 2131821731;
    public static final int user_personal_please_select_region_hint = 2131821732;
    public static final int user_personal_privacy_policy = 2131821733;
    public static final int user_personal_region_title = 2131821734;
    public static final int user_personal_repair = 2131821735;
    /**
     * user_personal_scan_Qr sits between user_personal_repair and user_personal_set_nick_name.
     * Only its "sc" against "se" decides its place; the uppercase 'Q' later in the name does not
     * matter.
     */
    public static final int user_personal_scan_Qr = 2131821736;
    public static final int user_personal_set_nick_name = 2131821737;
    public static final int user_personal_take_a_photo = 2131821738;
    public static final int user_personal_user_protocol = 2131821739;
    public static final int user_personal_virtual = 2131821740;
    public static final int user_personal_virtual2 = 2131821741;
    public static final int user_personal_wechat = 2131821742;
    public static final int user_personal_weibo = 2131821743;
    public static final int user_phone = 2131821744;
    public static final int user_phone_empty = 2131821745;
    public static final int user_phone_format_error = 2131821746;
    public static final int user_pictures_scene = 2131821747;
    public static final int user_please_enter_address = 2131821748;
    public static final int user_please_enter_contacts = 2131821749;
    public static final int user_please_enter_detail_address = 2131821750;
    public static final int user_please_enter_phone = 2131821751;
    public static final int user_please_input_correct_sms_code = 2131821752;
    public static final int user_please_input_nick_name = 2131821753;
    public static final int user_please_input_phone_or_email = 2131821754;
    public static final int user_please_input_psw = 2131821755;
    public static final int user_please_select_devicee = 2131821756;
    public static final int user_please_set_family_room = 2131821757;
    public static final int user_processed = 2131821758;
    public static final int user_processing_results = 2131821759;
    public static final int user_processing_time = 2131821760;
    public static final int user_project_login = 2131821761;
    public static final int user_psw_error = 2131821762;
    public static final int user_psw_format_error = 2131821763;
    public static final int user_psw_regular_hint = 2131821764;
    public static final int user_qr_add = 2131821765;
    public static final int user_qr_add_member = 2131821766;
    public static final int user_qr_hint = 2131821767;
    public static final int user_read_contact_permission = 2131821768;
    public static final int user_read_contact_permission_tip = 2131821769;
    public static final int user_recently_add_member = 2131821770;
    public static final int user_recommend_room = 2131821771;
    public static final int user_refused = 2131821772;
    public static final int user_refused_join = 2131821773;
    public static final int user_register_set_psw_sub_title = 2131821774;
    public static final int user_register_sub_title = 2131821775;
    public static final int user_register_success = 2131821776;
    public static final int user_register_title = 2131821777;
    public static final int user_remove_menber = 2131821778;
    public static final int user_remove_menber_hint = 2131821779;
    public static final int user_remove_menber_success = 2131821780;
    public static final int user_report_repair = 2131821781;
    public static final int user_resend_ver_code = 2131821782;
    public static final int user_reset_password_success = 2131821783;
    public static final int user_room_management = 2131821784;
    public static final int user_room_name = 2131821785;
    public static final int user_room_num = 2131821786;
    public static final int user_room_setting = 2131821787;
    public static final int user_scan_hint = 2131821788;
    public static final int user_select = 2131821789;
    public static final int user_select_district = 2131821790;
    public static final int user_select_member_permissions = 2131821791;
    public static final int user_selected_district = 2131821792;
    public static final int user_service_address = 2131821793;
    public static final int user_service_content = 2131821794;
    public static final int user_service_number = 2131821795;
    public static final int user_service_number2 = 2131821796;
    public static final int user_set_password_success = 2131821797;
    public static final int user_setting_administrator_hint = 2131821798;
    public static final int user_setting_member_account = 2131821799;
    public static final int user_setting_member_nickname = 2131821800;
    /**
     * user_settting_administrator follows user_setting_member_nickname because the two differ at
     * the sixth letter of the word, where 'i' is below 't'. The extra letter is kept as it stands.
     */
    public static final int user_settting_administrator = 2131821801;
    public static final int user_sign_up = 2131821802;
    public static final int user_sms_code_paste_error = 2131821803;
    public static final int user_temp_unit = 2131821804;
    public static final int user_third_login_cancel = 2131821805;
    public static final int user_third_login_failure = 2131821806;
    public static final int user_third_login_not_install_client_qq = 2131821807;
    public static final int user_third_login_not_install_client_wechat = 2131821808;
    public static final int user_unable_leave_family = 2131821809;
    public static final int user_unable_leave_family_hint = 2131821810;
    public static final int user_unbind_qq_text = 2131821811;
    public static final int user_unbind_qq_titile = 2131821812;
    public static final int user_unbind_wechat_confirm = 2131821813;
    public static final int user_unbind_wechat_text = 2131821814;
    public static final int user_unbind_wechat_titlebar = 2131821815;
    public static final int user_unbind_weibo_text = 2131821816;
    public static final int user_unbind_weibo_titlebar = 2131821817;
    public static final int user_unselected_room = 2131821818;
    public static final int user_untreated = 2131821819;
    public static final int user_user_guide_title = 2131821820;
    public static final int user_user_name = 2131821821;
    public static final int user_validation_failed = 2131821822;
    public static final int user_validation_successful = 2131821823;
    public static final int user_ver_code_has_send = 2131821824;
    public static final int user_wait_join = 2131821825;
    public static final int user_waiting_join = 2131821826;
    public static final int user_whether_save_edit = 2131821827;
    /**
     * verify_account_message is the only name here starting with 'v', so it sits between the last
     * user_ field and the x_ names.
     */
    public static final int verify_account_message = 2131821828;
    /**
     * The x_recycler_ names come before the xi names because the comparison "x_" against "xi" is
     * decided by '_' (95), which is below 'i' (105).
     */
    public static final int x_recycler_click_load_more = 2131821829;
    public static final int x_recycler_data_empty = 2131821830;
    public static final int x_recycler_load_error = 2131821831;
    public static final int x_recycler_load_more_message = 2131821832;
    public static final int x_recycler_more_not = 2131821833;
    /**
     * The last eight fields hold 2131821834 to 2131821841 in name order.
     */
    public static final int xiaomi_update_sdk_bytes_unit = 2131821834;
    public static final int xiaomi_update_sdk_connect_download_manager_fail = 2131821835;
    public static final int xiaomi_update_sdk_dialog_message = 2131821836;
    public static final int xiaomi_update_sdk_dialog_message_diff = 2131821837;
    public static final int xiaomi_update_sdk_dialog_title = 2131821838;
    public static final int xiaomi_update_sdk_external_storage_unavailable = 2131821839;
    public static final int xiaomi_update_sdk_kilobytes_unit = 2131821840;
    /**
     * Holds 2131821841, the highest value in the class. That leaves 15661806 below
     * Integer.MAX_VALUE (2147483647), so every value here fits in an int without wrapping.
     */
    public static final int xiaomi_update_sdk_megabytes_unit = 2131821841;

    /**
     * The private constructor is the only constructor. Together with final, it means no code
     * outside the class can create or extend an R$string, so the fields are reachable only
     * statically.
     */
    private R$string() {
    }
}
