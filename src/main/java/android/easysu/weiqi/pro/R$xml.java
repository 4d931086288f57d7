/*
 * A single xml resource ID, entry 0 of type byte 0x05.
 */
package android.easysu.weiqi.pro;

public final class R$xml {
	public static final int preferences=0x7f050000;
}
