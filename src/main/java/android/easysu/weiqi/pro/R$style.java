/*
 * Style resource IDs at entries 0 to 8 of type byte 0x0c, declared in value order. Each is a
 * compile-time constant that is copied into classes that read it.
 */
package android.easysu.weiqi.pro;

public final class R$style {
	public static final int Theme_NoBackground=0x7f0c0000;
	public static final int FillParent=0x7f0c0001;
	public static final int WrapContent=0x7f0c0002;
	public static final int TextDialogEntry=0x7f0c0003;
	public static final int SpinnerDialogEntry=0x7f0c0004;
	public static final int TableLayoutTextBase=0x7f0c0005;
	public static final int TableLayoutText=0x7f0c0006;
	public static final int TableLayoutTextCentered=0x7f0c0007;
	public static final int SmallProgressBar=0x7f0c0008;
}
