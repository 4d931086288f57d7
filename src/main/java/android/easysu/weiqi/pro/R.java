package android.easysu.weiqi.pro;

public final class R {
}
