/*
 * Stand-in for the AdMob SDK (no registry serves it), under the names the game imports: only what
 * the game calls, written from its callers. See stubs/ in the README. No ad is fetched or shown.
 */
package com.google.android.gms.ads;

/** An ad size; g is the banner size the game uses. */
public class d_2 {
	public static final d_2 g = new d_2(320, 50);

	final int width, height;

	private d_2(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
