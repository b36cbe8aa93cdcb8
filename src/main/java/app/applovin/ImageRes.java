/*
 * Holds a flat table of named int constants, one per image entry, with no behavior of its own.
 * Every field is public static final and set from a literal, so each is a compile-time constant:
 * code that reads one gets the number copied into it when that code is compiled, and a changed
 * value here reaches such code only after it is rebuilt too. The values run without a gap or
 * repeat from 2131231423 to 2131231578, each field one above the field before it in declaration
 * order, and the names after the first two follow sorted order. No method, lookup or shared
 * mutable state exists; callers use the fields directly.
 */
package app.applovin;

/**
 * Being final it cannot be subclassed; it declares no constructor, so Java supplies a public
 * no-argument one, but an instance adds nothing since every member is static.
 */
public final class ImageRes
{
	/**
	 * The hex suffix in this name is the field's own value written in base 16: 0x7F000000 is
	 * 2130706432 and 0x0802BF is 524991, and their sum gives 2131231423, so renaming or
	 * renumbering one without the other breaks that match.
	 */
	public static final int drawable_7f0802bf = 2131231423;

	/**
	 * Same pattern as the field above: 0x7F0802C0 is 2131231424, exactly one more, so the two
	 * hex-named entries are adjacent and open the run.
	 */
	public static final int drawable_7f0802c0 = 2131231424;

	/**
	 * From here the names share one prefix and appear in ascending character order while each
	 * value climbs by one, so a new name placed in the middle keeps both orders only if every
	 * later value also moves up by one.
	 */
	public static final int mbridge_arrow_down_white = 2131231425;

	public static final int mbridge_arrow_down_white_blackbg = 2131231426;

	public static final int mbridge_arrow_up_black = 2131231427;

	public static final int mbridge_arrow_up_white = 2131231428;

	public static final int mbridge_banner_close = 2131231429;

	public static final int mbridge_bottom_media_control = 2131231430;

	public static final int mbridge_cm_alertview_bg = 2131231431;

	public static final int mbridge_cm_alertview_cancel_bg = 2131231432;

	/**
	 * The plain, _nor and _pressed forms of one name sit next to each other, so their values
	 * differ by one: 2131231432, 2131231433 and 2131231434.
	 */
	public static final int mbridge_cm_alertview_cancel_bg_nor = 2131231433;

	public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131231434;

	public static final int mbridge_cm_alertview_confirm_bg = 2131231435;

	public static final int mbridge_cm_alertview_confirm_bg_nor = 2131231436;

	public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131231437;

	/**
	 * Four related names take four consecutive values here, 2131231438 through 2131231441, with
	 * _disabled, _nor and _selected following the plain name.
	 */
	public static final int mbridge_cm_backward = 2131231438;

	public static final int mbridge_cm_backward_disabled = 2131231439;

	public static final int mbridge_cm_backward_nor = 2131231440;

	public static final int mbridge_cm_backward_selected = 2131231441;

	public static final int mbridge_cm_browser = 2131231442;

	public static final int mbridge_cm_btn_shake = 2131231443;

	public static final int mbridge_cm_circle_50black = 2131231444;

	public static final int mbridge_cm_end_animation = 2131231445;

	public static final int mbridge_cm_exits = 2131231446;

	public static final int mbridge_cm_exits_nor = 2131231447;

	public static final int mbridge_cm_exits_selected = 2131231448;

	public static final int mbridge_cm_feedback_btn_bg = 2131231449;

	public static final int mbridge_cm_feedback_choice_btn_bg = 2131231450;

	public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131231451;

	public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131231452;

	public static final int mbridge_cm_feedback_dialog_view_bg = 2131231453;

	public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131231454;

	public static final int mbridge_cm_forward = 2131231455;

	public static final int mbridge_cm_forward_disabled = 2131231456;

	public static final int mbridge_cm_forward_nor = 2131231457;

	public static final int mbridge_cm_forward_selected = 2131231458;

	public static final int mbridge_cm_head = 2131231459;

	public static final int mbridge_cm_highlight = 2131231460;

	public static final int mbridge_cm_progress = 2131231461;

	public static final int mbridge_cm_progress_drawable = 2131231462;

	public static final int mbridge_cm_progress_icon = 2131231463;

	public static final int mbridge_cm_refresh = 2131231464;

	public static final int mbridge_cm_refresh_nor = 2131231465;

	public static final int mbridge_cm_refresh_selected = 2131231466;

	public static final int mbridge_cm_tail = 2131231467;

	public static final int mbridge_demo_star_nor = 2131231468;

	public static final int mbridge_demo_star_sel = 2131231469;

	public static final int mbridge_finger_media_control = 2131231470;

	public static final int mbridge_icon_click_circle = 2131231471;

	public static final int mbridge_icon_click_hand = 2131231472;

	public static final int mbridge_icon_play_bg = 2131231473;

	public static final int mbridge_interstitial_close = 2131231474;

	public static final int mbridge_interstitial_over = 2131231475;

	public static final int mbridge_native_advanced_close_icon = 2131231476;

	public static final int mbridge_native_bg_loading_camera = 2131231477;

	public static final int mbridge_nativex_close = 2131231478;

	public static final int mbridge_nativex_cta_land_nor = 2131231479;

	public static final int mbridge_nativex_cta_land_pre = 2131231480;

	public static final int mbridge_nativex_cta_por_nor = 2131231481;

	public static final int mbridge_nativex_cta_por_pre = 2131231482;

	public static final int mbridge_nativex_full_land_close = 2131231483;

	public static final int mbridge_nativex_full_protial_close = 2131231484;

	public static final int mbridge_nativex_fullview_background = 2131231485;

	public static final int mbridge_nativex_pause = 2131231486;

	public static final int mbridge_nativex_play = 2131231487;

	public static final int mbridge_nativex_play_bg = 2131231488;

	public static final int mbridge_nativex_play_progress = 2131231489;

	/**
	 * The eight numbered names hold consecutive values, so sound1 plus k for k from 0 to 7 gives
	 * them in order; k = 3 yields 2131231493, the value of sound4, and k = 8 would step past them
	 * onto 2131231498, the sound_animation entry.
	 */
	public static final int mbridge_nativex_sound1 = 2131231490;

	public static final int mbridge_nativex_sound2 = 2131231491;

	public static final int mbridge_nativex_sound3 = 2131231492;

	public static final int mbridge_nativex_sound4 = 2131231493;

	public static final int mbridge_nativex_sound5 = 2131231494;

	public static final int mbridge_nativex_sound6 = 2131231495;

	public static final int mbridge_nativex_sound7 = 2131231496;

	public static final int mbridge_nativex_sound8 = 2131231497;

	public static final int mbridge_nativex_sound_animation = 2131231498;

	public static final int mbridge_nativex_sound_bg = 2131231499;

	public static final int mbridge_nativex_sound_close = 2131231500;

	public static final int mbridge_nativex_sound_open = 2131231501;

	public static final int mbridge_order_layout_list_bg = 2131231502;

	public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131231503;

	public static final int mbridge_reward_close = 2131231504;

	public static final int mbridge_reward_close_ec = 2131231505;

	public static final int mbridge_reward_end_card_shape_bg = 2131231506;

	public static final int mbridge_reward_end_close_shape_oval = 2131231507;

	public static final int mbridge_reward_end_land_shape = 2131231508;

	public static final int mbridge_reward_end_pager_logo = 2131231509;

	public static final int mbridge_reward_end_shape_oval = 2131231510;

	public static final int mbridge_reward_flag_cn = 2131231511;

	public static final int mbridge_reward_flag_en = 2131231512;

	public static final int mbridge_reward_more_offer_default_bg = 2131231513;

	public static final int mbridge_reward_notice = 2131231514;

	public static final int mbridge_reward_popview_close = 2131231515;

	public static final int mbridge_reward_shape_choice = 2131231516;

	public static final int mbridge_reward_shape_choice_rl = 2131231517;

	public static final int mbridge_reward_shape_end_pager = 2131231518;

	public static final int mbridge_reward_shape_mf_selector = 2131231519;

	public static final int mbridge_reward_shape_mof_like_normal = 2131231520;

	public static final int mbridge_reward_shape_mof_like_pressed = 2131231521;

	public static final int mbridge_reward_shape_order = 2131231522;

	public static final int mbridge_reward_shape_order_history = 2131231523;

	public static final int mbridge_reward_shape_progress = 2131231524;

	public static final int mbridge_reward_shape_videoend_buttonbg = 2131231525;

	public static final int mbridge_reward_sound_close = 2131231526;

	public static final int mbridge_reward_sound_open = 2131231527;

	/**
	 * Each language name comes in a _land and a _por form, with _land one below _por because
	 * "land" sorts before "por"; the arabia pair is 2131231528 and 2131231529.
	 */
	public static final int mbridge_reward_two_title_arabia_land = 2131231528;

	public static final int mbridge_reward_two_title_arabia_por = 2131231529;

	public static final int mbridge_reward_two_title_en_land = 2131231530;

	public static final int mbridge_reward_two_title_en_por = 2131231531;

	public static final int mbridge_reward_two_title_france_land = 2131231532;

	public static final int mbridge_reward_two_title_france_por = 2131231533;

	public static final int mbridge_reward_two_title_germany_land = 2131231534;

	public static final int mbridge_reward_two_title_germany_por = 2131231535;

	public static final int mbridge_reward_two_title_japan_land = 2131231536;

	public static final int mbridge_reward_two_title_japan_por = 2131231537;

	public static final int mbridge_reward_two_title_korea_land = 2131231538;

	public static final int mbridge_reward_two_title_korea_por = 2131231539;

	public static final int mbridge_reward_two_title_russian_land = 2131231540;

	public static final int mbridge_reward_two_title_russian_por = 2131231541;

	/**
	 * The two zh names break that pairing, having no _land or _por form, and take the consecutive
	 * values 2131231542 and 2131231543.
	 */
	public static final int mbridge_reward_two_title_zh = 2131231542;

	public static final int mbridge_reward_two_title_zh_trad = 2131231543;

	public static final int mbridge_reward_user = 2131231544;

	public static final int mbridge_reward_vast_end_close = 2131231545;

	public static final int mbridge_reward_vast_end_ok = 2131231546;

	public static final int mbridge_reward_video_icon = 2131231547;

	public static final int mbridge_reward_video_progress_bg = 2131231548;

	public static final int mbridge_reward_video_progressbar_bg = 2131231549;

	public static final int mbridge_reward_video_time_count_num_bg = 2131231550;

	public static final int mbridge_shape_btn = 2131231551;

	public static final int mbridge_shape_corners_bg = 2131231552;

	public static final int mbridge_shape_line = 2131231553;

	public static final int mbridge_shape_splash_circle_14 = 2131231554;

	public static final int mbridge_shape_splash_corners_14 = 2131231555;

	public static final int mbridge_shape_splash_rightbottom_corners_10 = 2131231556;

	public static final int mbridge_slide_hand = 2131231557;

	public static final int mbridge_slide_rightarrow = 2131231558;

	public static final int mbridge_splash_ad_right_bottom_corner_en = 2131231559;

	public static final int mbridge_splash_ad_right_bottom_corner_zh = 2131231560;

	public static final int mbridge_splash_btn_arrow_right = 2131231561;

	public static final int mbridge_splash_btn_circle = 2131231562;

	public static final int mbridge_splash_btn_finger = 2131231563;

	public static final int mbridge_splash_btn_go = 2131231564;

	public static final int mbridge_splash_btn_light = 2131231565;

	public static final int mbridge_splash_button_bg_gray = 2131231566;

	public static final int mbridge_splash_button_bg_gray_55 = 2131231567;

	public static final int mbridge_splash_button_bg_green = 2131231568;

	public static final int mbridge_splash_close_bg = 2131231569;

	public static final int mbridge_splash_m_circle = 2131231570;

	public static final int mbridge_splash_notice = 2131231571;

	public static final int mbridge_splash_pop_ad = 2131231572;

	public static final int mbridge_splash_pop_ad_en = 2131231573;

	public static final int mbridge_splash_popview_close = 2131231574;

	public static final int mbridge_splash_popview_default = 2131231575;

	public static final int mbridge_video_common_full_star = 2131231576;

	public static final int mbridge_video_common_full_while_star = 2131231577;

	/**
	 * The last field holds the largest value, 2131231578, which is 155 above the first, matching
	 * the 156 fields in the class; every value stays well under Integer.MAX_VALUE (2147483647), so
	 * none overflows int, and all are below the smallest value in IdRes (2131361859), so no number
	 * appears in both classes.
	 */
	public static final int mbridge_video_common_half_star = 2131231578;

	/**
	 * The close button's image that this project ships, numbered by aapt.
	 */
	public static final int closeIcon = R.drawable.close_icon;
}
