/*
 * Maps array resource names to IDs 0x7f070000 through 0x7f070014. That is type byte 0x07 with 21
 * contiguous entry indices, each used once, although the fields are declared out of order. Only
 * the numbers matter to lookups: a caller passes one of these IDs to Resources.getStringArray or
 * getIntArray. Each field is a compile-time constant, so classes that read it hold a copy of the
 * number.
 */
package android.easysu.weiqi.pro;

public final class R$array {
	public static final int playerBlackHumanValues=0x7f070007;
	public static final int playerWhiteHumanValues=0x7f070008;
	public static final int UMageList=0x7f070013;
	public static final int UMgenderList=0x7f070014;
	public static final int newGameDialogBoardSizeListWievItems=0x7f070000;
	/**
	 * boardSizes, handicaps, playerBlackWhiteValues, strengths and scorings each have an _s
	 * partner at the next entry index (boardSizes is 0x01 and boardSizes_s is 0x02). komis at 0x0f
	 * has no partner, because 0x10 belongs to newGameDialogScoringItems.
	 */
	public static final int boardSizes=0x7f070001;
	public static final int boardSizes_s=0x7f070002;
	public static final int newGameDialogHandicapListWievItems=0x7f070003;
	public static final int handicaps=0x7f070004;
	public static final int handicaps_s=0x7f070005;
	public static final int newGameDialogHumanPlaysItems=0x7f070006;
	public static final int newGameDialogStrengthItems=0x7f07000b;
	public static final int playerBlackWhiteValues=0x7f070009;
	public static final int playerBlackWhiteValues_s=0x7f07000a;
	public static final int newGameDialogKomiItems=0x7f07000e;
	public static final int komis=0x7f07000f;
	public static final int newGameDialogScoringItems=0x7f070010;
	public static final int scorings=0x7f070011;
	public static final int scorings_s=0x7f070012;
	public static final int strengths=0x7f07000c;
	public static final int strengths_s=0x7f07000d;
}
