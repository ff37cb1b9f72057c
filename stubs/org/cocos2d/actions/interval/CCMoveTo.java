/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** Moves the node in a straight line to a point. */
public class CCMoveTo extends CCFiniteTimeAction {
	private final CGPoint end;

	private CCMoveTo(float d, CGPoint end) {
		super(d);
		this.end = CGPoint.ccp(end.x, end.y);
	}

	public static CCMoveTo action(float d, CGPoint end) {
		return new CCMoveTo(d, end);
	}

	@Override
	protected Tween begin(final CCNode node) {
		final CGPoint start = node.getPosition();
		return new Tween() {
			public void update(float t) {
				node.setPosition(start.x + (end.x - start.x) * t, start.y + (end.y - start.y) * t);
			}
		};
	}
}
