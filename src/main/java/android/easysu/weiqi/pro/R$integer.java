/*
 * Maps integer resource names to IDs 0x7f0a0000 through 0x7f0a000f. That is type byte 0x0a with 16
 * contiguous entries in declaration order, and the values themselves come from
 * Resources.getInteger. R$string holds a matching string for each name here, with an _s suffix.
 */
package android.easysu.weiqi.pro;

public final class R$integer {
	public static final int movingStoneAlphaTransperency=0x7f0a0000;
	public static final int crossCursorStrokeWidth=0x7f0a0001;
	public static final int integer0=0x7f0a0002;
	public static final int integer1=0x7f0a0003;
	public static final int integer2=0x7f0a0004;
	public static final int integer3=0x7f0a0005;
	public static final int integer4=0x7f0a0006;
	public static final int integer5=0x7f0a0007;
	public static final int integer6=0x7f0a0008;
	public static final int integer7=0x7f0a0009;
	public static final int integer8=0x7f0a000a;
	public static final int integer9=0x7f0a000b;
	public static final int integer10=0x7f0a000c;
	public static final int integer11=0x7f0a000d;
	/**
	 * The entry index is not the number in the name. The integerN constants skip 12 and 14 to 18,
	 * so integer13 is entry 0x0e, which is 14, and integer19 is entry 0x0f, which is 15.
	 */
	public static final int integer13=0x7f0a000e;
	public static final int integer19=0x7f0a000f;
}
