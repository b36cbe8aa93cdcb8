/*
 * Holds int constants used as dimension identifiers: eleven named values that run consecutively,
 * plus a default. All are static final, so other code reads them without creating an instance.
 */
package app.applovin;

public final class AlertDimens {
    public static final int defaultDimen;
    public static final int mbridge_video_common_alertview_bg_padding = 2131165600;
    public static final int mbridge_video_common_alertview_button_height = 2131165601;
    public static final int mbridge_video_common_alertview_button_margintop = 2131165602;
    public static final int mbridge_video_common_alertview_button_radius = 2131165603;
    public static final int mbridge_video_common_alertview_button_textsize = 2131165604;
    public static final int mbridge_video_common_alertview_button_width = 2131165605;
    public static final int mbridge_video_common_alertview_content_margintop = 2131165606;
    public static final int mbridge_video_common_alertview_content_size = 2131165607;
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165608;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165609;
    public static final int mbridge_video_common_alertview_title_size = 2131165610;

    static {
        // Assigned here rather than at the declaration, so defaultDimen is not a compile-time
        // constant. Code that reads it loads it from this class at run time instead of having the
        // value inlined.
        defaultDimen = 2131165355;
    }
}
