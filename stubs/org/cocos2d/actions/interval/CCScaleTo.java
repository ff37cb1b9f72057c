/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Scales the node to the given scale. */
public class CCScaleTo extends CCFiniteTimeAction {
	private final float sx, sy;

	private CCScaleTo(float d, float sx, float sy) {
		super(d);
		this.sx = sx;
		this.sy = sy;
	}

	public static CCScaleTo action(float d, float s) {
		return new CCScaleTo(d, s, s);
	}

	public static CCScaleTo action(float d, float sx, float sy) {
		return new CCScaleTo(d, sx, sy);
	}

	@Override
	protected Tween begin(CCNode node) {
		return CCScaleBy.scale(node, sx, sy);
	}
}
