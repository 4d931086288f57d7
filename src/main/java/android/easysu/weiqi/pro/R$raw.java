/*
 * Three raw resource IDs at entries 0 to 2 of type byte 0x06, which can be opened as streams.
 */
package android.easysu.weiqi.pro;

public final class R$raw {
	public static final int button=0x7f060000;
	public static final int go=0x7f060001;
	public static final int win=0x7f060002;
}
