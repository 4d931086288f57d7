/*
 * Maps view and menu-item names to IDs 0x7f0e0000 through 0x7f0e0047. That is type byte 0x0e with
 * 72 contiguous entries, and each value appears once. Code passes these numbers to findViewById,
 * or compares them with MenuItem.getItemId. Because they are compile-time constants they can serve
 * as switch case labels, but a changed value only reaches classes that are recompiled against it.
 * The values fall into blocks by name: file list 0x00–0x04, board and score 0x05–0x13, new-game
 * dialog 0x14–0x1c, prefixed entries 0x1d–0x3e, menu items 0x3f–0x47.
 */
package android.easysu.weiqi.pro;

public final class R$id {
	/**
	 * The nine menu-item IDs run from 0x3f to 0x47 in declaration order. menuSave and menuLoad
	 * have IDs of their own, 0x44 and 0x45, apart from menuSaveLoad at 0x43.
	 */
	public static final int menuNewGame=0x7f0e003f;
	public static final int menuUndo=0x7f0e0040;
	public static final int menuRedo=0x7f0e0041;
	public static final int menuPass=0x7f0e0042;
	public static final int menuSaveLoad=0x7f0e0043;
	public static final int menuSave=0x7f0e0044;
	public static final int menuLoad=0x7f0e0045;
	/**
	 * scoreView at 0x05 and boardView at 0x06 start the block that runs to whiteScoreTextView. In
	 * that block messageScoreTextView takes 0x10, after the black and white score views at 0x0e
	 * and 0x0f.
	 */
	public static final int scoreView=0x7f0e0005;
	public static final int menuExit=0x7f0e0046;
	public static final int menuInfo=0x7f0e0047;
	public static final int boardView=0x7f0e0006;
	public static final int capturesRowTextView=0x7f0e0007;
	public static final int blackCapturesTextView=0x7f0e0008;
	public static final int whiteCapturesTextView=0x7f0e0009;
	public static final int moveRowTextView=0x7f0e000a;
	public static final int blackMoveCell=0x7f0e000b;
	public static final int whiteMoveCell=0x7f0e000c;
	public static final int scoreTableRow=0x7f0e000d;
	public static final int messageScoreTextView=0x7f0e0010;
	public static final int blackScoreTextView=0x7f0e000e;
	public static final int whiteScoreTextView=0x7f0e000f;
	/**
	 * adView at 0x11 and adview at 0x13 differ only in case. Java treats them as two fields
	 * holding different IDs, so a lookup must use the exact spelling of the view it wants.
	 */
	public static final int adView=0x7f0e0011;
	public static final int RelativeLayout1=0x7f0e0012;
	/**
	 * The new-game dialog IDs fill 0x14 to 0x1c. The button container is 0x14, the spinners for
	 * board size, handicap, human plays, strength, komi and scoring follow at 0x15 to 0x1a, and
	 * the apply and start buttons are 0x1b and 0x1c.
	 */
	public static final int newGameDialogApplyButton=0x7f0e001b;
	public static final int newGameDialogHumanPlaysSpinner=0x7f0e0017;
	public static final int newGameDialogStartButton=0x7f0e001c;
	public static final int adview=0x7f0e0013;
	public static final int newGameDialogBoardSizeSpinner = 0x7f0e0015;
	public static final int newGameDialogButtons = 0x7f0e0014;
	public static final int newGameDialogHandicapSpinner = 0x7f0e0016;
	public static final int newGameDialogStrengthSpinner = 0x7f0e0018;
	public static final int newGameDialogKomiSpinner = 0x7f0e0019;
	public static final int newGameDialogScoringSpinner = 0x7f0e001a;
	/**
	 * The IDs with this prefix take every entry from 0x1d to 0x3e, 34 in all. Their declaration
	 * order differs from their value order: umeng_analyse_progress_text, declared last in the
	 * file, is 0x1f.
	 */
	public static final int umeng_analyse_app = 0x7f0e001d;
	public static final int umeng_analyse_appIcon = 0x7f0e001e;
	public static final int umeng_analyse_notification = 0x7f0e0020;
	public static final int umeng_analyse_title = 0x7f0e0021;
	public static final int umeng_analyse_description = 0x7f0e0022;
	public static final int umeng_analyse_stateOrTime = 0x7f0e0028;
	public static final int umeng_analyse_atomLinearLayout = 0x7f0e0024;
	public static final int umeng_analyse_bubble = 0x7f0e0026;
	public static final int umeng_analyse_atomtxt = 0x7f0e0027;
	public static final int umeng_analyse_atom_right_margin = 0x7f0e0029;
	public static final int umeng_analyse_atom_left_margin = 0x7f0e0025;
	public static final int umeng_analyse_progress_bar = 0x7f0e0023;
	public static final int umeng_analyse_feedback_conversation_title = 0x7f0e002a;
	public static final int umeng_analyse_bottom_sub = 0x7f0e002b;
	public static final int umeng_analyse_editTxtFb = 0x7f0e002c;
	public static final int umeng_analyse_btnSendFb = 0x7f0e002d;
	public static final int umeng_analyse_imgBtn_submitFb = 0x7f0e002f;
	public static final int umeng_analyse_um_feedbacklist_title = 0x7f0e002e;
	public static final int umeng_analyse_new_reply_notifier = 0x7f0e0030;
	public static final int umeng_analyse_feedbackpreview = 0x7f0e0031;
	public static final int umeng_analyse_dev_reply = 0x7f0e0032;
	public static final int umeng_analyse_state_or_date = 0x7f0e0033;
	public static final int umeng_analyse_new_reply_alert_title = 0x7f0e0034;
	public static final int umeng_analyse_new_dev_reply_box = 0x7f0e0035;
	public static final int umeng_analyse_exitBtn = 0x7f0e0036;
	public static final int umeng_analyse_see_detail_btn = 0x7f0e0037;
	public static final int umeng_analyse_rootId = 0x7f0e0038;
	public static final int umeng_analyse_feedback_umeng_title = 0x7f0e0039;
	public static final int umeng_analyse_feedback_content = 0x7f0e003b;
	public static final int umeng_analyse_feedback_age_spinner = 0x7f0e003c;
	public static final int umeng_analyse_feedback_gender_spinner = 0x7f0e003d;
	public static final int umeng_analyse_feedback_submit = 0x7f0e003e;
	public static final int umeng_analyse_feedback_see_list_btn = 0x7f0e003a;
	/**
	 * The file list, its entry name, delete button and dialog buttons take the lowest entries,
	 * 0x00 to 0x04, even though they are declared near the end.
	 */
	public static final int fileListView = 0x7f0e0000;
	public static final int fileNameTextView = 0x7f0e0003;
	public static final int fileDeleteButton = 0x7f0e0004;
	public static final int loadGameDialogButtons=0x7f0e0001;
	public static final int loadGameDialogButton=0x7f0e0002;
	public static final int umeng_analyse_progress_text = 0x7f0e001f;
}
