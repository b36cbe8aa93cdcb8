/*
 * Holds a flat table of named int constants for view-like entries, again all public static final
 * fields set from literals and so copied into any code compiled against them. Two groups share the
 * class: 32 names built from a hex suffix, and 184 names with a common word prefix. The prefixed
 * group fills one unbroken run, 2131362664 to 2131362847, one step per field in sorted name order,
 * while the hex-named group is scattered and partly out of order. No two fields hold the same
 * value, and there is no method or mutable state, so callers simply read the fields.
 */
package app.applovin;

/**
 * Final and without a declared constructor, so Java supplies a public no-argument one; since every
 * member is static, an instance carries nothing.
 */
public final class IdRes
{
	/**
	 * Each hex-named field equals 0x7F0A0000 (2131361792) plus its suffix: 0x0450 is 1104, giving
	 * 2131362896, the value on this line.
	 */
	public static final int id_7f0a0450 = 2131362896;

	public static final int id_7f0a0453 = 2131362899;

	public static final int id_7f0a0455 = 2131362901;

	public static final int id_7f0a0461 = 2131362913;

	public static final int id_7f0a050c = 2131363084;

	public static final int id_7f0a050e = 2131363086;

	/**
	 * Declaration order is not value order here: the six fields above hold the largest hex values
	 * (0x0450 up to 0x050E), and from this line the values restart at 0x0043, 2131361859, and
	 * climb to 0x044E at the end of this group.
	 */
	public static final int id_7f0a0043 = 2131361859;

	public static final int id_7f0a0047 = 2131361863;

	public static final int id_7f0a0048 = 2131361864;

	public static final int id_7f0a004b = 2131361867;

	public static final int id_7f0a0055 = 2131361877;

	public static final int id_7f0a023d = 2131362365;

	public static final int id_7f0a023e = 2131362366;

	public static final int id_7f0a0240 = 2131362368;

	public static final int id_7f0a0253 = 2131362387;

	public static final int id_7f0a0265 = 2131362405;

	public static final int id_7f0a0266 = 2131362406;

	public static final int id_7f0a0272 = 2131362418;

	public static final int id_7f0a0273 = 2131362419;

	public static final int id_7f0a0276 = 2131362422;

	public static final int id_7f0a0277 = 2131362423;

	/**
	 * Gaps between hex-named values are uneven, as 0x0277 here jumps to 0x02DC, and no field in
	 * this class holds the numbers between them; only the prefixed run below fills a block without
	 * holes.
	 */
	public static final int id_7f0a02dc = 2131362524;

	public static final int id_7f0a02e5 = 2131362533;

	public static final int id_7f0a02e6 = 2131362534;

	public static final int id_7f0a0329 = 2131362601;

	public static final int id_7f0a032e = 2131362606;

	public static final int id_7f0a0334 = 2131362612;

	/**
	 * This is the highest hex-named value below the prefixed run: 0x0363 is 2131362659, five short
	 * of the run's first value 2131362664, and the next hex-named field, 0x044B at 2131362891,
	 * lies past the run's end at 2131362847, so the two groups never collide.
	 */
	public static final int id_7f0a0363 = 2131362659;

	public static final int id_7f0a044b = 2131362891;

	public static final int id_7f0a044c = 2131362892;

	public static final int id_7f0a044d = 2131362893;

	public static final int id_7f0a044e = 2131362894;

	/**
	 * The prefixed run starts here at 2131362664, which is 0x7F0A0368, and each later field adds
	 * exactly one, so 184 fields end at 2131362664 + 183 = 2131362847.
	 */
	public static final int mbridge_alertview_close_button = 2131362664;

	public static final int mbridge_alertview_contentview = 2131362665;

	public static final int mbridge_alertview_continue_button = 2131362666;

	public static final int mbridge_alertview_titleview = 2131362667;

	public static final int mbridge_animation_click_view = 2131362668;

	public static final int mbridge_bottom_finger_bg = 2131362669;

	public static final int mbridge_bottom_icon_iv = 2131362670;

	public static final int mbridge_bottom_item_rl = 2131362671;

	public static final int mbridge_bottom_iv = 2131362672;

	public static final int mbridge_bottom_play_bg = 2131362673;

	public static final int mbridge_bottom_ration = 2131362674;

	public static final int mbridge_bottom_title_tv = 2131362675;

	public static final int mbridge_bt_container = 2131362676;

	public static final int mbridge_bt_container_root = 2131362677;

	public static final int mbridge_center_view = 2131362678;

	public static final int mbridge_choice_frl = 2131362679;

	public static final int mbridge_choice_one_countdown_tv = 2131362680;

	public static final int mbridge_cta_layout = 2131362681;

	public static final int mbridge_ec_layout_center = 2131362682;

	public static final int mbridge_ec_layout_top = 2131362683;

	public static final int mbridge_full_animation_content = 2131362684;

	public static final int mbridge_full_animation_player = 2131362685;

	public static final int mbridge_full_iv_close = 2131362686;

	public static final int mbridge_full_pb_loading = 2131362687;

	public static final int mbridge_full_player_parent = 2131362688;

	public static final int mbridge_full_rl_close = 2131362689;

	public static final int mbridge_full_rl_playcontainer = 2131362690;

	public static final int mbridge_full_tv_display_content = 2131362691;

	public static final int mbridge_full_tv_display_description = 2131362692;

	public static final int mbridge_full_tv_display_icon = 2131362693;

	public static final int mbridge_full_tv_display_title = 2131362694;

	public static final int mbridge_full_tv_feeds_star = 2131362695;

	public static final int mbridge_full_tv_install = 2131362696;

	public static final int mbridge_interstitial_iv_close = 2131362697;

	public static final int mbridge_interstitial_pb = 2131362698;

	public static final int mbridge_interstitial_wv = 2131362699;

	public static final int mbridge_iv_adbanner = 2131362700;

	public static final int mbridge_iv_adbanner_bg = 2131362701;

	public static final int mbridge_iv_appicon = 2131362702;

	public static final int mbridge_iv_close = 2131362703;

	public static final int mbridge_iv_flag = 2131362704;

	public static final int mbridge_iv_icon = 2131362705;

	public static final int mbridge_iv_iconbg = 2131362706;

	public static final int mbridge_iv_link = 2131362707;

	public static final int mbridge_iv_logo = 2131362708;

	public static final int mbridge_iv_pause = 2131362709;

	public static final int mbridge_iv_play = 2131362710;

	public static final int mbridge_iv_playend_pic = 2131362711;

	public static final int mbridge_iv_sound = 2131362712;

	public static final int mbridge_iv_sound_animation = 2131362713;

	public static final int mbridge_iv_vastclose = 2131362714;

	public static final int mbridge_iv_vastok = 2131362715;

	public static final int mbridge_layout_bottomLayout = 2131362716;

	public static final int mbridge_ll_loading = 2131362717;

	public static final int mbridge_ll_playerview_container = 2131362718;

	public static final int mbridge_lv_desc_tv = 2131362719;

	public static final int mbridge_lv_icon_iv = 2131362720;

	public static final int mbridge_lv_item_rl = 2131362721;

	public static final int mbridge_lv_iv = 2131362722;

	public static final int mbridge_lv_iv_bg = 2131362723;

	public static final int mbridge_lv_iv_burl = 2131362724;

	public static final int mbridge_lv_iv_cover = 2131362725;

	public static final int mbridge_lv_sv_starlevel = 2131362726;

	public static final int mbridge_lv_title_tv = 2131362727;

	public static final int mbridge_lv_tv_install = 2131362728;

	public static final int mbridge_more_offer_ll_item = 2131362729;

	public static final int mbridge_moreoffer_hls = 2131362730;

	public static final int mbridge_my_big_img = 2131362731;

	public static final int mbridge_native_ec_controller = 2131362732;

	public static final int mbridge_native_ec_layer_layout = 2131362733;

	public static final int mbridge_native_ec_layout = 2131362734;

	public static final int mbridge_native_ec_rl = 2131362735;

	public static final int mbridge_native_endcard_feed_btn = 2131362736;

	public static final int mbridge_native_order_camp_controller = 2131362737;

	public static final int mbridge_native_order_camp_feed_btn = 2131362738;

	public static final int mbridge_native_pb = 2131362739;

	public static final int mbridge_native_rl_root = 2131362740;

	public static final int mbridge_nativex_webview_layout = 2131362741;

	public static final int mbridge_nativex_webview_layout_webview = 2131362742;

	public static final int mbridge_order_view_h_lv = 2131362743;

	public static final int mbridge_order_view_iv_close = 2131362744;

	public static final int mbridge_order_view_lv = 2131362745;

	public static final int mbridge_order_viewed_tv = 2131362746;

	public static final int mbridge_playercommon_ll_loading = 2131362747;

	public static final int mbridge_playercommon_ll_sur_container = 2131362748;

	public static final int mbridge_playercommon_rl_root = 2131362749;

	/**
	 * A name that is a prefix of another sorts first, so progress, progressBar and progressBar1
	 * take 2131362750, 2131362751 and 2131362752 in that order.
	 */
	public static final int mbridge_progress = 2131362750;

	public static final int mbridge_progressBar = 2131362751;

	public static final int mbridge_progressBar1 = 2131362752;

	/**
	 * The reward names fill twenty consecutive values, 2131362753 for bottom_layout through
	 * 2131362772 for title_tv, with no other name sorting among them.
	 */
	public static final int mbridge_reward_bottom_layout = 2131362753;

	public static final int mbridge_reward_bottom_widget = 2131362754;

	public static final int mbridge_reward_choice_one_like_iv = 2131362755;

	public static final int mbridge_reward_click_tv = 2131362756;

	public static final int mbridge_reward_cta_layout = 2131362757;

	public static final int mbridge_reward_desc_tv = 2131362758;

	public static final int mbridge_reward_end_card_item_iv = 2131362759;

	public static final int mbridge_reward_end_card_item_title_tv = 2131362760;

	public static final int mbridge_reward_end_card_like_tv = 2131362761;

	public static final int mbridge_reward_end_card_more_offer_rl = 2131362762;

	public static final int mbridge_reward_end_card_offer_title_rl = 2131362763;

	public static final int mbridge_reward_header_layout = 2131362764;

	public static final int mbridge_reward_icon_riv = 2131362765;

	public static final int mbridge_reward_logo_iv = 2131362766;

	public static final int mbridge_reward_popview = 2131362767;

	public static final int mbridge_reward_root_container = 2131362768;

	public static final int mbridge_reward_scale_webview_layout = 2131362769;

	public static final int mbridge_reward_segment_progressbar = 2131362770;

	public static final int mbridge_reward_stars_mllv = 2131362771;

	public static final int mbridge_reward_title_tv = 2131362772;

	public static final int mbridge_rl_content = 2131362773;

	public static final int mbridge_rl_mediaview_root = 2131362774;

	public static final int mbridge_rl_playing_close = 2131362775;

	public static final int mbridge_sound_switch = 2131362776;

	public static final int mbridge_splash_feedback = 2131362777;

	public static final int mbridge_splash_iv_foregroundimage = 2131362778;

	public static final int mbridge_splash_iv_icon = 2131362779;

	public static final int mbridge_splash_iv_image = 2131362780;

	public static final int mbridge_splash_iv_image_bg = 2131362781;

	public static final int mbridge_splash_iv_link = 2131362782;

	public static final int mbridge_splash_landscape_foreground = 2131362783;

	public static final int mbridge_splash_layout_appinfo = 2131362784;

	public static final int mbridge_splash_layout_foreground = 2131362785;

	public static final int mbridge_splash_topcontroller = 2131362786;

	public static final int mbridge_splash_tv_adcircle = 2131362787;

	public static final int mbridge_splash_tv_adrect = 2131362788;

	public static final int mbridge_splash_tv_app_desc = 2131362789;

	public static final int mbridge_splash_tv_appinfo = 2131362790;

	public static final int mbridge_splash_tv_click = 2131362791;

	public static final int mbridge_splash_tv_permission = 2131362792;

	public static final int mbridge_splash_tv_privacy = 2131362793;

	public static final int mbridge_splash_tv_skip = 2131362794;

	public static final int mbridge_splash_tv_title = 2131362795;

	public static final int mbridge_sv_starlevel = 2131362796;

	public static final int mbridge_tag_icon = 2131362797;

	public static final int mbridge_tag_title = 2131362798;

	public static final int mbridge_temp_container = 2131362799;

	/**
	 * textView comes before text_layout because ordering goes by character code and uppercase V
	 * (86) is below underscore (95); a mixed-case name added to this run keeps names and values in
	 * step only if it is placed by the same rule.
	 */
	public static final int mbridge_textView = 2131362800;

	public static final int mbridge_text_layout = 2131362801;

	public static final int mbridge_textureview = 2131362802;

	public static final int mbridge_title_layout = 2131362803;

	public static final int mbridge_top_control = 2131362804;

	/**
	 * The top_ names mirror the bottom_ names near the start of the run (finger_bg, icon_iv,
	 * item_rl, iv, play_bg, ration, title_tv) in the same suffix order, so each top_ value sits
	 * 136 above its bottom_ partner: bottom_finger_bg is 2131362669 and top_finger_bg is
	 * 2131362805.
	 */
	public static final int mbridge_top_finger_bg = 2131362805;

	public static final int mbridge_top_icon_iv = 2131362806;

	public static final int mbridge_top_item_rl = 2131362807;

	public static final int mbridge_top_iv = 2131362808;

	public static final int mbridge_top_play_bg = 2131362809;

	public static final int mbridge_top_ration = 2131362810;

	public static final int mbridge_top_title_tv = 2131362811;

	public static final int mbridge_tv_appdesc = 2131362812;

	public static final int mbridge_tv_apptitle = 2131362813;

	public static final int mbridge_tv_count = 2131362814;

	public static final int mbridge_tv_cta = 2131362815;

	public static final int mbridge_tv_desc = 2131362816;

	public static final int mbridge_tv_flag = 2131362817;

	public static final int mbridge_tv_install = 2131362818;

	public static final int mbridge_tv_number = 2131362819;

	public static final int mbridge_tv_number_layout = 2131362820;

	public static final int mbridge_tv_reward_status = 2131362821;

	public static final int mbridge_tv_title = 2131362822;

	public static final int mbridge_tv_vasttag = 2131362823;

	public static final int mbridge_tv_vasttitle = 2131362824;

	public static final int mbridge_vec_btn = 2131362825;

	public static final int mbridge_vec_iv_close = 2131362826;

	public static final int mbridge_vec_iv_icon = 2131362827;

	public static final int mbridge_vec_tv_desc = 2131362828;

	public static final int mbridge_vec_tv_title = 2131362829;

	public static final int mbridge_vfpv = 2131362830;

	public static final int mbridge_vfpv_fl = 2131362831;

	/**
	 * The video_common alert names form their own block of six consecutive values, 2131362832 to
	 * 2131362837, apart from the shorter alertview names at the start of the run (2131362664 to
	 * 2131362667).
	 */
	public static final int mbridge_video_common_alertview_cancel_button = 2131362832;

	public static final int mbridge_video_common_alertview_confirm_button = 2131362833;

	public static final int mbridge_video_common_alertview_contentview = 2131362834;

	public static final int mbridge_video_common_alertview_contentview_scrollview = 2131362835;

	public static final int mbridge_video_common_alertview_private_action_button = 2131362836;

	public static final int mbridge_video_common_alertview_titleview = 2131362837;

	public static final int mbridge_video_progress_bar = 2131362838;

	public static final int mbridge_video_templete_container = 2131362839;

	public static final int mbridge_video_templete_progressbar = 2131362840;

	public static final int mbridge_video_templete_videoview = 2131362841;

	public static final int mbridge_video_templete_webview_parent = 2131362842;

	public static final int mbridge_videoview_bg = 2131362843;

	public static final int mbridge_view_cover = 2131362844;

	public static final int mbridge_viewgroup_ctaroot = 2131362845;

	public static final int mbridge_windwv_close = 2131362846;

	/**
	 * The last field closes the prefixed run at 2131362847; a field appended after it with the
	 * next value, 2131362848, would still lie below the hex-named 0x044B (2131362891), leaving 43
	 * free numbers, 2131362848 through 2131362890, before the run would meet that field.
	 */
	public static final int mbridge_windwv_content_rl = 2131362847;

	/**
	 * Ids of the views this project's layouts hold, numbered by aapt.
	 */
	public static final int slidePanel = R.id.slide_panel;
	public static final int closeButton = R.id.close_button;
	public static final int title = R.id.title;
	public static final int ctaButton = R.id.cta_button;
	public static final int adFrom = R.id.ad_from;
	public static final int mediaContainer = R.id.media_container;
	public static final int iconContainer = R.id.icon_container;
	public static final int rootView = R.id.root_view;
	public static final int domain = R.id.domain;
	public static final int warning = R.id.warning;
	public static final int clickArea = R.id.click_area;
	public static final int clickMask = R.id.click_mask;
	public static final int closeMask = R.id.close_mask;
}
