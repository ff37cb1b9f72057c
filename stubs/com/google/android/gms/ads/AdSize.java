/*
 * Stand-in for the AdMob SDK (no registry serves it), under the names the game imports: only what
 * the game calls, written from its callers. See stubs/ in the README. No ad is fetched or shown.
 */
package com.google.android.gms.ads;

/** An ad size; SMART_BANNER spans the screen's width at a height that fits it. */
public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(-1, -2);

	final int width, height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
