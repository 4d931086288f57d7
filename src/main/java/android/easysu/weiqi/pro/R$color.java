/*
 * Maps colour names to resource IDs 0x7f080000 through 0x7f08000e. That is type byte 0x08 with 15
 * contiguous entries, each used once. The fields hold IDs, not colours: the ARGB value comes from
 * Resources.getColor, so drawing code must resolve the ID before it sets a Paint colour.
 */
package android.easysu.weiqi.pro;

public final class R$color {
	public static final int transparent=0x7f080000;
	public static final int black=0x7f080001;
	public static final int white=0x7f080002;
	public static final int grey=0x7f080003;
	public static final int pref_category=0x7f080004;
	/**
	 * crossCursorColor is declared early but takes the last entry, 0x0e, so the order of
	 * declarations is no guide to the values.
	 */
	public static final int crossCursorColor=0x7f08000e;
	public static final int textColor = 0x7f080006;
	public static final int transparentColor = 0x7f080005;
	public static final int shadowColor=0x7f080007;
	public static final int boardColor=0x7f080008;
	public static final int boardLineColor=0x7f080009;
	public static final int blackStoneColor=0x7f08000a;
	public static final int blackStoneHighlightColor=0x7f08000b;
	public static final int whiteStoneColor=0x7f08000c;
	public static final int whiteStoneHighlightColor=0x7f08000d;
}
