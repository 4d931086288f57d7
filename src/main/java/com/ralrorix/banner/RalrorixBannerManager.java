/*
 * Two screen coordinates for placing a floating banner; both have the same large value.
 */
package com.ralrorix.banner;

/** Positions for a floating banner at the right or bottom edge of the screen. */
public class RalrorixBannerManager {
	/**
	 * Beyond any screen: the window manager keeps the window on the screen, at that edge.
	 */
	public static final int RIGHT = 10000;
	public static final int BOTTOM = 10000;
}
