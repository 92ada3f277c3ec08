/*
 * Integer resource identifiers grouped in nested classes by resource kind: styles, animations,
 * view ids, colors, drawables, layouts, styleable attributes, strings and attributes. The values
 * are fixed literals, so each one points at the intended resource only while it equals the id
 * generated for the app's resources. Some fields are assigned in static initializers instead of at
 * declaration. Those are not constant expressions, so other classes read them at runtime rather
 * than inlining them, and they cannot be used as switch case labels.
 */
package com.ht.adsdk.core;

public final class ResourceIds {
    public static final class Style {
        public static final int com_ht_adsdk_anim_privacy = 2131820991;
        public static final int com_ht_adsdk_base_theme = 2131820992;
        /**
         * Blank final assigned in the static block below, so unlike its neighbours it is not a
         * compile-time constant.
         */
        public static final int com_ht_adsdk_dialog_common_theme;
        public static final int com_ht_adsdk_privacy_theme = 2131820994;
        public static final int com_ht_adsdk_splash_theme = 2131820995;

        static { com_ht_adsdk_dialog_common_theme = 2131820993; }
    }

    public static final class Anim {
        public static final int com_ht_adsdk_anim_privacy_in = 2130771994;
        public static final int com_ht_adsdk_anim_privacy_out = 2130771995;
    }

    /**
     * Nine of these fields are blank finals assigned in the static block; each must be assigned
     * exactly once there, or the class does not compile.
     */
    public static final class Id {
        public static final int btn_claim;
        public static final int com_ht_adsdk_aggree_choice_text;
        public static final int com_ht_adsdk_main_advice = 2131296726;
        public static final int com_ht_adsdk_main_permission_intro = 2131296727;
        public static final int com_ht_adsdk_main_progressbar = 2131296728;
        public static final int com_ht_adsdk_main_progressbar_container = 2131296729;
        public static final int com_ht_adsdk_main_splash_container = 2131296730;
        public static final int com_ht_adsdk_main_splash_logo = 2131296731;
        public static final int com_ht_adsdk_main_splash_logo_img = 2131296732;
        public static final int com_ht_adsdk_main_splash_logo_wrapper = 2131296733;
        public static final int com_ht_adsdk_network_btn_retry = 2131296734;
        public static final int com_ht_adsdk_network_content = 2131296735;
        public static final int com_ht_adsdk_network_line1 = 2131296736;
        public static final int com_ht_adsdk_network_line2 = 2131296737;
        public static final int com_ht_adsdk_privacy_btn_agree;
        public static final int com_ht_adsdk_privacy_btn_cancel;
        public static final int com_ht_adsdk_privacy_btn_close;
        public static final int com_ht_adsdk_privacy_choice;
        public static final int com_ht_adsdk_privacy_content;
        public static final int com_ht_adsdk_privacy_line1 = 2131296744;
        public static final int com_ht_adsdk_privacy_line2 = 2131296745;
        public static final int com_ht_adsdk_web_container;
        public static final int tv_message;
        public static final int tv_title = 2131297474;

        static {
            btn_claim = 2131296707;
            com_ht_adsdk_aggree_choice_text = 2131296724;
            com_ht_adsdk_privacy_btn_agree = 2131296739;
            com_ht_adsdk_privacy_btn_cancel = 2131296740;
            com_ht_adsdk_privacy_btn_close = 2131296741;
            com_ht_adsdk_privacy_choice = 2131296742;
            com_ht_adsdk_privacy_content = 2131296743;
            com_ht_adsdk_web_container = 2131296750;
            tv_message = 2131297471;
        }
    }

    /**
     * The two blank finals here are set in the static block, and the other three are declared with
     * values.
     */
    public static final class Color2 {
        public static final int com_ht_adsdk_black;
        public static final int com_ht_adsdk_blue;
        public static final int com_ht_adsdk_line = 2131034289;
        public static final int com_ht_adsdk_transparent = 2131034290;
        public static final int com_ht_adsdk_white = 2131034291;

        static {
            com_ht_adsdk_black = 2131034287;
            com_ht_adsdk_blue = 2131034288;
        }
    }

    public static final class Drawable {
        public static final int com_ht_adsdk_btn_aggreement = 2131165594;
        public static final int com_ht_adsdk_btn_privacy = 2131165595;
        public static final int com_ht_adsdk_dialog_game_rewar_claim = 2131165596;
        public static final int com_ht_adsdk_dialog_game_reward_bg = 2131165597;
        public static final int com_ht_adsdk_icon_check = 2131165598;
        public static final int com_ht_adsdk_icon_privacy_choice = 2131165599;
        public static final int com_ht_adsdk_icon_shiling = 2131165600;
        public static final int com_ht_adsdk_icon_uncheck = 2131165601;
        public static final int com_ht_adsdk_shadow = 2131165606;
        public static final int com_ht_adsdk_toast_bg = 2131165607;
    }

    /**
     * Three layout fields are blank finals set in the static block below.
     */
    public static final class Layout {
        public static final int com_ht_adsdk_activity_main = 2131427449;
        public static final int com_ht_adsdk_activity_web;
        public static final int com_ht_adsdk_dialog_game_reward;
        public static final int com_ht_adsdk_dialog_network = 2131427452;
        public static final int com_ht_adsdk_dialog_privacy;
        public static final int com_ht_adsdk_toast_countdown = 2131427465;

        static {
            com_ht_adsdk_activity_web = 2131427450;
            com_ht_adsdk_dialog_game_reward = 2131427451;
            com_ht_adsdk_dialog_privacy = 2131427453;
        }
    }

    /**
     * The index constants 0 to 3 point into the array below, whose entries equal the Attr values
     * in the same order; com_ht_adsdk_circle_image_view[2] holds the same value as
     * Attr.civ_border_width. Reordering the array means renumbering the indexes too.
     */
    public static final class Styleable {
        public static final int com_ht_adsdk_circle_image_view_civ_border_color;
        public static final int com_ht_adsdk_circle_image_view_civ_border_overlay;
        public static final int com_ht_adsdk_circle_image_view_civ_border_width;
        public static final int com_ht_adsdk_circle_image_view_civ_fill_color;
        /**
         * Only the reference is final; the array elements themselves can still be changed at
         * runtime.
         */
        public static final int[] com_ht_adsdk_circle_image_view;

        static {
            com_ht_adsdk_circle_image_view_civ_border_color = 0;
            com_ht_adsdk_circle_image_view_civ_border_overlay = 1;
            com_ht_adsdk_circle_image_view_civ_border_width = 2;
            com_ht_adsdk_circle_image_view_civ_fill_color = 3;
            com_ht_adsdk_circle_image_view = new int[]{2130903199, 2130903200, 2130903201, 2130903202};
        }
    }

    public static final class Str {
        public static final int app_name = 2131755069;
    }

    /**
     * These must stay equal to the entries of Styleable.com_ht_adsdk_circle_image_view, in the
     * same order.
     */
    public static final class Attr {
        public static final int civ_border_color = 2130903199;
        public static final int civ_border_overlay = 2130903200;
        public static final int civ_border_width = 2130903201;
        public static final int civ_fill_color = 2130903202;
    }
}
