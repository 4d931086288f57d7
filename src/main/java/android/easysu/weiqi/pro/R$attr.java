/*
 * Declares no constants, so it gives this package no attribute IDs to reference.
 */
package android.easysu.weiqi.pro;

public final class R$attr {
}
