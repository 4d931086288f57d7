/*
 * Two menu resource IDs, menu and start, at entries 0 and 1 of type byte 0x0d, for use with
 * MenuInflater.inflate.
 */
package android.easysu.weiqi.pro;

public final class R$menu {
	public static final int menu=0x7f0d0000;
	public static final int start=0x7f0d0001;
}
