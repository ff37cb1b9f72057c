/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README.
 */
package org.cocos2d.types;

/** An axis-aligned rectangle: origin (bottom left) and size. */
public class CGRect {
	public final CGPoint origin = new CGPoint(0, 0);
	public final CGSize size = new CGSize(0, 0);

	public CGRect() {}

	public CGRect(float x, float y, float w, float h) {
		set(x, y, w, h);
	}

	public void set(float x, float y, float w, float h) {
		origin.x = x;
		origin.y = y;
		size.width = w;
		size.height = h;
	}

	/** True when the two rectangles overlap. */
	public static boolean intersects(CGRect a, CGRect b) {
		return a.origin.x < b.origin.x + b.size.width && b.origin.x < a.origin.x + a.size.width
				&& a.origin.y < b.origin.y + b.size.height && b.origin.y < a.origin.y + a.size.height;
	}

	/** True when the point lies inside the rectangle or on its edge. */
	public boolean contains(float x, float y) {
		return x >= origin.x && x <= origin.x + size.width && y >= origin.y && y <= origin.y + size.height;
	}
}
