/*
 * Two animation resource IDs, zoomin and zoomout, at entries 0 and 1 of type byte 0x04.
 */
package android.easysu.weiqi.pro;

public final class R$anim {
	public static final int zoomin=0x7f040000;
	public static final int zoomout=0x7f040001;
}
