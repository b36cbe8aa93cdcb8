/*
 * Holds integer layout resource ids as static fields, so other code can refer to them by name
 * instead of by number. The first group are compile-time constants, which javac copies into every
 * class that reads them. The second group are blank finals filled in by the static initializer, so
 * readers fetch their values from this class at run time. The last three take their values from
 * fields of another class once, when ResourceIds is initialized. Nothing here computes or checks
 * any value.
 */
package app.applovin;

public final class ResourceIds {
    /**
     * The values from here through mbridge_splash_portrait go up by exactly one at each step, in
     * the same order as their names sort alphabetically.
     */
    public static final int mbridge_activity = 2131558685;
    public static final int mbridge_alertview_layout = 2131558686;
    public static final int mbridge_bt_container = 2131558687;
    public static final int mbridge_cm_alertview = 2131558688;
    public static final int mbridge_cm_feedback_notice_layout = 2131558689;
    public static final int mbridge_cm_feedbackview = 2131558690;
    public static final int mbridge_cm_loading_layout = 2131558691;
    public static final int mbridge_interstitial_activity = 2131558692;
    public static final int mbridge_more_offer_activity = 2131558693;
    public static final int mbridge_nativex_fullbasescreen = 2131558694;
    public static final int mbridge_nativex_fullscreen_top = 2131558695;
    public static final int mbridge_nativex_mbmediaview = 2131558696;
    public static final int mbridge_nativex_playerview = 2131558697;
    public static final int mbridge_order_layout_item = 2131558698;
    public static final int mbridge_order_layout_list_landscape = 2131558699;
    public static final int mbridge_order_layout_list_portrait = 2131558700;
    public static final int mbridge_playercommon_player_view = 2131558701;
    public static final int mbridge_reward_activity_video_templete = 2131558702;
    public static final int mbridge_reward_activity_video_templete_transparent = 2131558703;
    public static final int mbridge_reward_clickable_cta = 2131558704;
    public static final int mbridge_reward_end_card_layout_landscape = 2131558705;
    public static final int mbridge_reward_end_card_layout_landscape_1302 = 2131558706;
    public static final int mbridge_reward_end_card_layout_portrait = 2131558707;
    public static final int mbridge_reward_end_card_layout_portrait_1302 = 2131558708;
    public static final int mbridge_reward_end_card_more_offer_item = 2131558709;
    public static final int mbridge_reward_endcard_h5 = 2131558710;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131558711;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131558712;
    public static final int mbridge_reward_endcard_native_hor = 2131558713;
    public static final int mbridge_reward_endcard_native_land = 2131558714;
    public static final int mbridge_reward_endcard_vast = 2131558715;
    public static final int mbridge_reward_layer_floor = 2131558716;
    public static final int mbridge_reward_layer_floor_302 = 2131558717;
    public static final int mbridge_reward_layer_floor_5002010 = 2131558718;
    public static final int mbridge_reward_layer_floor_802 = 2131558719;
    public static final int mbridge_reward_layer_floor_902 = 2131558720;
    public static final int mbridge_reward_layer_floor_904 = 2131558721;
    public static final int mbridge_reward_layer_floor_bottom = 2131558722;
    public static final int mbridge_reward_layer_floor_half_portrait = 2131558723;
    public static final int mbridge_reward_more_offer_view = 2131558724;
    public static final int mbridge_reward_videoend_cover = 2131558725;
    public static final int mbridge_reward_videoview_item = 2131558726;
    public static final int mbridge_reward_view_tag_item = 2131558727;
    public static final int mbridge_same_choice_one_layout_landscape = 2131558728;
    public static final int mbridge_same_choice_one_layout_portrait = 2131558729;
    public static final int mbridge_splash_landscape = 2131558730;
    public static final int mbridge_splash_portrait = 2131558731;
    /**
     * Declared without a value, so each field must be assigned exactly once in the static block
     * below or the class will not compile.
     */
    public static final int layout_7f0d00c5;
    public static final int layout_7f0d00c6;
    public static final int layout_7f0d00d3;
    public static final int layout_7f0d0186;
    public static final int layout_7f0d0187;
    public static final int layout_7f0d018a;
    public static final int layout_7f0d018b;
    public static final int layout_7f0d018c;
    public static final int layout_7f0d018d;
    public static final int layout_7f0d018e;
    public static final int layout_7f0d018f;
    public static final int layout_7f0d0191;
    public static final int layout_7f0d01c7;

    // Assigned here so these ids are not compile-time constants
    static {
        // Because these are not constant variables, they cannot be used as switch case labels or
        // annotation values, unlike the mbridge ids above. Their values are not consecutive; for
        // example, 2131558611 is followed by 2131558790.
        layout_7f0d00c5 = 2131558597;
        layout_7f0d00c6 = 2131558598;
        layout_7f0d00d3 = 2131558611;
        layout_7f0d0186 = 2131558790;
        layout_7f0d0187 = 2131558791;
        layout_7f0d018a = 2131558794;
        layout_7f0d018b = 2131558795;
        layout_7f0d018c = 2131558796;
        layout_7f0d018d = 2131558797;
        layout_7f0d018e = 2131558798;
        layout_7f0d018f = 2131558799;
        layout_7f0d0191 = 2131558801;
        layout_7f0d01c7 = 2131558855;
    }

    /**
     * The layouts this project ships, numbered by aapt.
     */
    public static final int slidePanelLayout = R.layout.slide_panel;
    /**
     * Copied once, when ResourceIds is initialized; it cannot be reassigned after that.
     */
    public static final int nativeInterPortraitLayout = R.layout.native_inter_portrait;
    public static final int nativeInterLandscapeLayout = R.layout.native_inter_landscape;
}
