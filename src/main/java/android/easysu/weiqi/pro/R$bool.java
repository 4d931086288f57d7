/*
 * Two bool resource IDs at entries 0 and 1 of type byte 0x0b, read through Resources.getBoolean.
 */
package android.easysu.weiqi.pro;

public final class R$bool {
	public static final int booleanFalse=0x7f0b0000;
	public static final int booleanTrue=0x7f0b0001;
}
