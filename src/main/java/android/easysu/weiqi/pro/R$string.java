/*
 * Maps string resource names to IDs 0x7f090000 through 0x7f0900ae. That is type byte 0x09 with 175
 * contiguous entries, each used once although the fields are declared out of order. The fields
 * hold IDs, not text: callers get the text through Resources.getString or Context.getString.
 * Groups named as preference keys, numbers, booleans, tags and file names sit among the display
 * strings and are resolved the same way. Each field is a compile-time constant copied into classes
 * that read it, so changing a value without recompiling them leaves them asking for the old entry.
 */
package android.easysu.weiqi.pro;

public final class R$string {
	/**
	 * app_name and app_description sit at 0x2c and 0x2d, right after the booleanFalse_s and
	 * booleanTrue_s strings.
	 */
	public static final int app_name=0x7f09002c;
	public static final int app_description=0x7f09002d;
	/**
	 * The 18 preference-key IDs take 0x04 to 0x15 in declaration order. The seven plain keys come
	 * first, at 0x04 to 0x0a, and the eleven AutoSave keys follow at 0x0b to 0x15. Code that
	 * stores a setting must resolve the key text from the ID. Passing the int itself as a key
	 * would use the number's text instead.
	 */
	public static final int  preferencesBoardSizeKey = 0x7f090004;
	public static final int  preferencesHandicapKey = 0x7f090005;
	public static final int  preferencesKomiKey = 0x7f090006;
	public static final int  preferencesChineseRulesKey = 0x7f090007;
	public static final int  preferencesPlayerBlackHunanKey = 0x7f090008;
	public static final int  preferencesPlayerWhiteHunanKey = 0x7f090009;
	public static final int  preferencesLevelKey = 0x7f09000a;
	/**
	 * Komi, chinese rules, level and both player keys each have a plain and an AutoSave version
	 * with distinct IDs. So a setting and its auto-saved copy are read and written under different
	 * keys.
	 */
	public static final int  preferencesPlayerBlackMovesAutoSaveKey = 0x7f09000b;
	public static final int  preferencesPlayerBlackHunanAutoSaveKey = 0x7f09000c;
	public static final int  preferencesPlayerWhiteHunanAutoSaveKey = 0x7f09000d;
	public static final int  preferencesBlackCapturesAutoSaveKey = 0x7f09000e;
	public static final int  preferencesWhiteCapturesAutoSaveKey = 0x7f09000f;
	public static final int  preferencesLastMoveAutoSaveKey = 0x7f090010;
	public static final int  preferencesKomiAutoSaveKey = 0x7f090011;
	public static final int  preferencesChineseRulesAutoSaveKey = 0x7f090012;
	public static final int  preferencesLevelAutoSaveKey = 0x7f090013;
	public static final int  preferencesSgfCommentAutoSaveKey = 0x7f090014;
	public static final int  preferencesSgfFileNameAutoSaveKey = 0x7f090015;
	/**
	 * The colour names and the table labels run from 0x2e to 0x35. capturesLabelText, declared
	 * much later, is 0x30, which sits between whiteColorText at 0x2f and stonesLabelText at 0x31.
	 */
	public static final int blackColorText = 0x7f09002e;
	public static final int whiteColorText = 0x7f09002f;
	/**
	 * These _s strings match resources of other types by name. The alpha and stroke-width strings
	 * match R$integer at 0x1a and 0x1b, integer0_s through integer19_s match R$integer at 0x1c to
	 * 0x29, and booleanFalse_s and booleanTrue_s match R$bool at 0x2a and 0x2b.
	 */
	public static final int movingStoneAlphaTransperency_s = 0x7f09001a;
	public static final int moveLabelText=0x7f090032;
	public static final int stonesLabelText=0x7f090031;
	public static final int territoryLabelText=0x7f090033;
	public static final int scoreLabelText=0x7f090034;
	/**
	 * Menu labels and their shortcut strings come in adjacent pairs from 0x36 to 0x46 for new
	 * game, pass, undo, redo, save/load, info and exit. menuSaveLabel, menuLoadLabel and
	 * menuBackLabel (0x40, 0x41, 0x44) have no shortcut strings.
	 */
	public static final int menuNewGameLabel = 0x7f090036;
	public static final int menuNewGameShortcut = 0x7f090037;
	public static final int menuUndoLabel = 0x7f09003a;
	public static final int menuUndoShortcut = 0x7f09003b;
	public static final int menuRedoLabel = 0x7f09003c;
	public static final int menuRedoShortcut = 0x7f09003d;
	public static final int menuSaveLoadLabel = 0x7f09003e;
	public static final int menuSaveLoadShortcut = 0x7f09003f;
	public static final int menuSaveLabel = 0x7f090040;
	public static final int menuLoadLabel = 0x7f090041;
	public static final int menuInfoLabel = 0x7f090042;
	public static final int menuInfoShortcut = 0x7f090043;
	public static final int menuBackLabel = 0x7f090044;
	public static final int menuExitLabel = 0x7f090045;
	public static final int menuExitShortcut = 0x7f090046;
	/**
	 * The file and save messages fill 0x47 to 0x50, starting with accessFailedAlertMessage at 0x47
	 * and sdCardName at 0x48 and ending with noFiles2load at 0x50.
	 */
	public static final int invalidFileNameAlertMessage = 0x7f090049;
	public static final int fileAlreadyExistsMessage = 0x7f09004a;
	public static final int overwriteButtonLabel = 0x7f09004c;
	public static final int gameSavedInFileMessage = 0x7f09004d;
	public static final int passedText = 0x7f09005b;
	public static final int resignedText = 0x7f09005a;
	public static final int yourTurnText = 0x7f090059;
	public static final int newGameDialogApplytButtonText = 0x7f090058;
	public static final int newGameDialogStartButtonText = 0x7f090057;
	/**
	 * The strength items are numbered 1 to 10 and sit at 0x73 plus the number. So Item1 is 0x74,
	 * Item4 is 0x77 and Item10 is 0x7d.
	 */
	public static final int newGameDialogStrengthListWievItem1 = 0x7f090074;
	public static final int newGameDialogStrengthListWievItem2 = 0x7f090075;
	public static final int newGameDialogStrengthListWievItem4 = 0x7f090077;
	public static final int newGameDialogStrengthListWievItem8 = 0x7f09007b;
	public static final int newGameDialogHumanPlaysLabelText = 0x7f090051;
	public static final int newGameDialogHumanPlaysWhiteListWievItem = 0x7f090068;
	public static final int newGameDialogHumanPlaysBlackListWievItem = 0x7f090067;
	public static final int newGameDialogHumanPlaysBothListWievItem = 0x7f090069;
	public static final int newGameDialogHumanPlaysNoneListWievItem = 0x7f09006a;
	/**
	 * The board-size items for 9, 13 and 19 are consecutive at 0x64, 0x65 and 0x66. The
	 * human-plays items follow at 0x67 to 0x6a in the order black, white, both, none.
	 */
	public static final int newGameDialogBoardSizeListWievItemSize9 = 0x7f090064;
	public static final int passedDialogMessageText = 0x7f090060;
	public static final int newGameDialogBoardSizeListWievItemSize19 = 0x7f090066;
	public static final int newGameDialogKomiLabel = 0x7f090055;
	/**
	 * The komi items 1 to 4 sit at 0x7d plus the number, 0x7e to 0x81. The two scoring items
	 * follow, japanese at 0x82 and chinese at 0x83.
	 */
	public static final int newGameDialogKomiListWievItem1 = 0x7f09007e;
	public static final int newGameDialogKomiListWievItem3 = 0x7f090080;
	public static final int newGameDialogKomiListWievItem4 = 0x7f090081;
	public static final int newGameDialogScoringJapaneseListWievItem = 0x7f090082;
	public static final int newGameDialogStrengthListWievItem9 = 0x7f09007c;
	/**
	 * The handicap items have no number 1, so the entry is not a fixed offset from the number:
	 * Item0 is 0x6b, and Item2 to Item9 sit at 0x6a plus the number, for example Item5 at 0x6f.
	 */
	public static final int newGameDialogHandicapListWievItem5 = 0x7f09006f;
	public static final int newGameDialogHandicapListWievItem0 = 0x7f09006b;
	public static final int newGameDialogHandicapListWievItem2 = 0x7f09006c;
	public static final int newGameDialogHandicapListWievItem3 = 0x7f09006d;
	public static final int newGameDialogHandicapListWievItem9 = 0x7f090073;
	public static final int newGameDialogHandicapListWievItem4 = 0x7f09006e;
	public static final int newGameDialogHandicapListWievItem6 = 0x7f090070;
	public static final int newGameDialogHandicapListWievItem7 = 0x7f090071;
	public static final int newGameDialogHandicapListWievItem8 = 0x7f090072;
	public static final int newGameDialogBoardSizeLabel = 0x7f090052;
	public static final int newGameDialogHandicapLabel = 0x7f090053;
	public static final int newGameDialogStrengthLabel = 0x7f090054;
	public static final int deleteFileMessage = 0x7f09004e;
	public static final int deleteButtonLabel = 0x7f09004f;
	public static final int noFiles2load = 0x7f090050;
	public static final int noUndoHintText = 0x7f09005c;
	public static final int noRedoHintText = 0x7f09005d;
	public static final int undoHintText = 0x7f09005e;
	public static final int redoHintText = 0x7f09005f;
	/**
	 * The three wait messages take 0x61 to 0x63, just after passedDialogMessageText at 0x60. The
	 * undo and redo hints come just before, at 0x5c to 0x5f.
	 */
	public static final int waitProgressLastMoveMessage = 0x7f090061;
	public static final int waitProgressFinalScoreMessage = 0x7f090062;
	public static final int waitProgressEstimatingScoreMessage = 0x7f090063;
	public static final int newGameDialogBoardSizeListWievItemSize13 = 0x7f090065;
	public static final int loadGameFailedAlertMessage = 0x7f09004b;
	public static final int sdCardName = 0x7f090048;
	public static final int tapHintText = 0x7f090035;
	public static final int newGameDialogStrengthListWievItem3 = 0x7f090076;
	public static final int newGameDialogStrengthListWievItem5 = 0x7f090078;
	public static final int newGameDialogStrengthListWievItem6 = 0x7f090079;
	public static final int newGameDialogStrengthListWievItem7 = 0x7f09007a;
	public static final int newGameDialogStrengthListWievItem10 = 0x7f09007d;
	public static final int newGameDialogKomiListWievItem2 = 0x7f09007f;
	public static final int newGameDialogScoringChineseListWievItem = 0x7f090083;
	/**
	 * new_game and load_game share their names with R$layout entries but are separate resources at
	 * 0x84 and 0x85. exit at 0x88 is also separate from menuExitLabel at 0x45.
	 */
	public static final int new_game = 0x7f090084;
	public static final int load_game = 0x7f090085;
	public static final int game_settings = 0x7f090086;
	public static final int general_settings = 0x7f090087;
	public static final int sound = 0x7f090089;
	public static final int exit = 0x7f090088;
	public static final int feedback = 0x7f09008b;
	public static final int status_close = 0x7f09008c;
	public static final int status_open = 0x7f09008d;
	public static final int booleanFalse_s = 0x7f09002a;
	public static final int booleanTrue_s = 0x7f09002b;
	public static final int crossCursorStrokeWidth_s = 0x7f09001b;
	public static final int integer0_s = 0x7f09001c;
	public static final int integer1_s = 0x7f09001d;
	public static final int integer2_s = 0x7f09001e;
	public static final int integer3_s = 0x7f09001f;
	public static final int integer4_s = 0x7f090020;
	public static final int integer5_s = 0x7f090021;
	public static final int integer6_s = 0x7f090022;
	public static final int integer7_s = 0x7f090023;
	public static final int integer8_s = 0x7f090024;
	public static final int integer9_s = 0x7f090025;
	public static final int integer10_s = 0x7f090026;
	public static final int integer11_s = 0x7f090027;
	public static final int integer13_s = 0x7f090028;
	public static final int integer19_s = 0x7f090029;
	/**
	 * The four float-named strings take 0x16 to 0x19, after the last preference key.
	 */
	public static final int float0 = 0x7f090016;
	public static final int float0_5 = 0x7f090017;
	public static final int float5_5 = 0x7f090018;
	public static final int float6_5 = 0x7f090019;
	/**
	 * autoSaveFileName, sgfFileExtension and the two tag strings hold the lowest entries, 0x00 to
	 * 0x03, even though they are declared here.
	 */
	public static final int autoSaveFileName = 0x7f090000;
	public static final int accessFailedAlertMessage=0x7f090047;
	public static final int sgfFileExtension = 0x7f090001;
	public static final int moveTextViewTag = 0x7f090002;
	public static final int moveProgressBarTag = 0x7f090003;
	public static final int capturesLabelText = 0x7f090030;
	public static final int menuPassLabel = 0x7f090038;
	public static final int menuPassShortcut = 0x7f090039;
	public static final int newGameDialogScoringLabel = 0x7f090056;
	public static final int close = 0x7f09008a;
	/**
	 * The UM-prefixed strings take every entry from 0x8e to the last one, 0xae, 33 in all, and
	 * they are declared in value order.
	 */
	public static final int UMEmptyFbNotAllowed = 0x7f09008e;
	public static final int UMContentTooLong = 0x7f09008f;
	public static final int UMFbList_ListItem_State_ReSend = 0x7f090090;
	public static final int UMFbList_ListItem_State_Sending = 0x7f090091;
	public static final int UMFbList_ListItem_State_Fail = 0x7f090092;
	public static final int UMFb_Atom_State_Sending = 0x7f090093;
	public static final int UMFb_Atom_State_Resend = 0x7f090094;
	public static final int UMFeedbackUmengTitle = 0x7f090095;
	public static final int UMFeedbackListTitle = 0x7f090096;
	public static final int UMFeedbackConversationTitle = 0x7f090097;
	public static final int UMFeedbackTitle = 0x7f090098;
	public static final int UMFeedbackContent = 0x7f090099;
	public static final int UMFeedbackSummit = 0x7f09009a;
	public static final int UMViewThread = 0x7f09009b;
	public static final int UMNewReplyAlertTitle = 0x7f09009c;
	public static final int UMDeleteThread = 0x7f09009d;
	public static final int UMViewFeedback = 0x7f09009e;
	public static final int UMDeleteFeedback = 0x7f09009f;
	public static final int UMResendFeedback = 0x7f0900a0;
	public static final int UMDeleteMsg = 0x7f0900a1;
	public static final int UMNewReplyFlick = 0x7f0900a2;
	public static final int UMNewReplyTitle = 0x7f0900a3;
	public static final int UMNewReplyHint = 0x7f0900a4;
	public static final int UMBreak_Network = 0x7f0900a5;
	public static final int UMUpdateTitle = 0x7f0900a6;
	public static final int UMNewVersion = 0x7f0900a7;
	public static final int UMGprsCondition = 0x7f0900a8;
	public static final int UMUpdateNow = 0x7f0900a9;
	public static final int UMAppUpdate = 0x7f0900aa;
	public static final int UMUpdatingNow = 0x7f0900ab;
	public static final int UMNotNow = 0x7f0900ac;
	public static final int UMToast_IsUpdating = 0x7f0900ad;
	public static final int UMDialog_InstallAPK = 0x7f0900ae;
}
