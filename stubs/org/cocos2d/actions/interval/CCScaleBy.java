/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Multiplies the node's scale by a factor; reverse() undoes it. */
public class CCScaleBy extends CCFiniteTimeAction {
	private final float fx, fy;

	private CCScaleBy(float d, float fx, float fy) {
		super(d);
		this.fx = fx;
		this.fy = fy;
	}

	public static CCScaleBy action(float d, float factor) {
		return new CCScaleBy(d, factor, factor);
	}

	public CCScaleBy copy() {
		return new CCScaleBy(duration, fx, fy);
	}

	public CCScaleBy reverse() {
		return new CCScaleBy(duration, 1 / fx, 1 / fy);
	}

	@Override
	protected Tween begin(CCNode node) {
		return scale(node, node.getScaleX() * fx, node.getScaleY() * fy);
	}

	/** From the node's scale now to (sx, sy). */
	static Tween scale(final CCNode node, final float sx, final float sy) {
		final float x0 = node.getScaleX(), y0 = node.getScaleY();
		return new Tween() {
			public void update(float t) {
				node.setScaleX(x0 + (sx - x0) * t);
				node.setScaleY(y0 + (sy - y0) * t);
			}
		};
	}
}
