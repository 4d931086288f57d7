/*
 * Maps layout names to IDs 0x7f030000 through 0x7f030016. That is type byte 0x03 with 23
 * contiguous entries whose indices follow the alphabetical order of the names. The IDs go to
 * setContentView or LayoutInflater.inflate. Names such as new_game and load_game also appear in
 * R$string with other values, so the class that is qualified, and not the name, picks the
 * resource.
 */
package android.easysu.weiqi.pro;

public final class R$layout {
	public static final int main=0x7f030003;
	/**
	 * The name menu is also used in R$menu, where it is 0x7f0d0000. The two resources are
	 * separate, and this one is inflated as a view hierarchy, not through MenuInflater.
	 */
	public static final int menu=0x7f030004;
	public static final int move_cell=0x7f030005;
	public static final int new_game=0x7f030006;
	public static final int layout_setting = 0x7f030000;
	public static final int load_game = 0x7f030001;
	/**
	 * The four pref_list_item_* layouts fall at 0x08 to 0x0b in alphabetical order (all, bot, mid,
	 * top), not in the order written here.
	 */
	public static final int pref_list_item_top=0x7f03000b;
	public static final int pref_category=0x7f030007;
	public static final int pref_list_item_bot=0x7f030009;
	public static final int pref_widget_checkbox=0x7f03000c;
	public static final int load_game_list_entry = 0x7f030002;
	public static final int pref_widget_more=0x7f03000d;
	public static final int pref_list_item_all=0x7f030008;
	public static final int pref_list_item_mid=0x7f03000a;
	/**
	 * The layouts with this prefix take 0x0e to 0x16, after pref_widget_more at 0x0d, and they
	 * also follow alphabetical order among themselves.
	 */
	public static final int umeng_analyse_download_notification=0x7f03000e;
	public static final int umeng_analyse_feedback_conversation=0x7f030010;
	public static final int umeng_analyse_feedback_conversation_item=0x7f030011;
	public static final int umeng_analyse_new_reply_alert_dialog = 0x7f030015;
	public static final int umeng_analyse_feedback_list_item=0x7f030014;
	public static final int umeng_analyse_feedback_conversations=0x7f030012;
	public static final int umeng_analyse_send_feedback=0x7f030016;
	public static final int umeng_analyse_feedback_atom = 0x7f03000f;
	public static final int umeng_analyse_feedback_conversations_item=0x7f030013;
}
