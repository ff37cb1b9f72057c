/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Turns the node by an angle in degrees (clockwise). */
public class CCRotateBy extends CCFiniteTimeAction {
	private final float angle;

	private CCRotateBy(float d, float angle) {
		super(d);
		this.angle = angle;
	}

	public static CCRotateBy action(float d, float angle) {
		return new CCRotateBy(d, angle);
	}

	public CCRotateBy copy() {
		return new CCRotateBy(duration, angle);
	}

	@Override
	protected Tween begin(final CCNode node) {
		final float start = node.getRotation();
		return new Tween() {
			public void update(float t) {
				node.setRotation(start + angle * t);
			}
		};
	}
}
