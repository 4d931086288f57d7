/*
 * Maps drawable names to IDs under type byte 0x07f02, and there are 58 constants between entry
 * 0x00 and 0x3a. From background at 0x00 up to 0x33 the entry indices follow the alphabetical
 * order of the names. The camel-case menu and button icons come after them at 0x34 to 0x3a. A
 * caller passes these IDs to Resources.getDrawable, setImageResource or a menu icon setter. Each
 * ID is a compile-time constant that is copied into classes that read it.
 */
package android.easysu.weiqi.pro;

public final class R$drawable {
	public static final int background=0x7f020000;
	public static final int button=0x7f02000b;
	public static final int painting=0x7f020015;
	public static final int button_nor=0x7f02000c;
	/**
	 * The bg_list_item_* backgrounds fill entries 0x02 to 0x09 in alphabetical pairs of normal and
	 * pressed: all, bot, mid, top. The selector_list_item_* entries at 0x17 to 0x1a follow the
	 * same all, bot, mid, top order.
	 */
	public static final int bg_list_item_mid_normal=0x7f020006;
	public static final int bg_list_item_all_pressed=0x7f020003;
	public static final int selector_checkbox=0x7f020016;
	public static final int board=0x7f02000a;
	public static final int icn_settings_arrow_pressed=0x7f020013;
	public static final int bg_list_item_top_normal=0x7f020008;
	public static final int bg_list_item_bot_normal=0x7f020004;
	public static final int bg_body=0x7f020001;
	public static final int selector_list_item_bot=0x7f020018;
	public static final int checkbox_checked_unclickable=0x7f02000f;
	public static final int bg_list_item_all_normal=0x7f020002;
	public static final int checkbox_checked=0x7f02000e;
	public static final int icn_settings_arrow=0x7f020012;
	public static final int selector_text_title=0x7f02001d;
	public static final int list_divider=0x7f020014;
	public static final int selector_list_item_top=0x7f02001a;
	public static final int bg_list_item_mid_pressed=0x7f020007;
	public static final int selector_list_item_all=0x7f020017;
	public static final int checkbox_normal=0x7f020010;
	/**
	 * The drawables that share this long prefix take entries 0x1e through 0x33, between
	 * selector_text_title at 0x1d and newGameMenuIcon at 0x34.
	 */
	public static final int umeng_analyse_see_list_selector=0x7f02002d;
	public static final int umeng_analyse_feedback_statusbar_icon=0x7f020025;
	public static final int umeng_analyse_blank_selector=0x7f02001e;
	public static final int umeng_analyse_gray_frame=0x7f020028;
	public static final int umeng_analyse_feedback_bar_bg=0x7f020021;
	public static final int umeng_analyse_user_bubble=0x7f020030;
	public static final int umeng_analyse_top_banner=0x7f02002f;
	public static final int umeng_analyse_dev_bubble=0x7f020020;
	public static final int umeng_analyse_write_feedback_pressed=0x7f020032;
	public static final int umeng_analyse_see_list_normal=0x7f02002b;
	public static final int umeng_analyse_feedback_list_item_pressed=0x7f020023;
	public static final int selector_text_detail=0x7f02001c;
	public static final int selector_pref_more=0x7f02001b;
	public static final int umeng_analyse_write_feedback_normal=0x7f020031;
	public static final int umeng_analyse_feedback_list_item=0x7f020022;
	public static final int umeng_analyse_feedback_list_item_selector=0x7f020024;
	public static final int umeng_analyse_bottom_banner=0x7f02001f;
	public static final int umeng_analyse_see_list_pressed=0x7f02002c;
	public static final int umeng_analyse_point_normal=0x7f02002a;
	public static final int ic_launcher=0x7f020011;
	public static final int umeng_analyse_write_feedback_selector=0x7f020033;
	public static final int umeng_analyse_point_new=0x7f020029;
	public static final int exitMenuIcon = 0x7f020039;
	public static final int bg_list_item_bot_pressed=0x7f020005;
	public static final int bg_list_item_top_pressed=0x7f020009;
	public static final int button_press=0x7f02000d;
	public static final int selector_list_item_mid=0x7f020019;
	public static final int umeng_analyse_gradient_green=0x7f020026;
	public static final int umeng_analyse_gradient_orange=0x7f020027;
	/**
	 * The menu icons take entries 0x34 to 0x39 in this declared order, from new game through exit.
	 * deleteButtonIcon follows at 0x3a.
	 */
	public static final int newGameMenuIcon = 0x7f020034;
	public static final int passMenuIcon = 0x7f020035;
	public static final int undoMenuIcon = 0x7f020036;
	public static final int saveLoadMenuIcon = 0x7f020037;
	public static final int infoMenuIcon = 0x7f020038;
	public static final int deleteButtonIcon = 0x7f02003a;
}
