package android.easysu.weiqi.pro;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
