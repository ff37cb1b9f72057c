/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** Goes to a point along the straight line plus jumps arcs of the given height. */
public class CCJumpTo extends CCFiniteTimeAction {
	private final CGPoint end;
	private final float height;
	private final int jumps;

	private CCJumpTo(float d, CGPoint end, float height, int jumps) {
		super(d);
		this.end = CGPoint.ccp(end.x, end.y);
		this.height = height;
		this.jumps = jumps;
	}

	public static CCJumpTo action(float d, CGPoint end, float height, int jumps) {
		return new CCJumpTo(d, end, height, jumps);
	}

	@Override
	protected Tween begin(final CCNode node) {
		final CGPoint start = node.getPosition();
		return new Tween() {
			public void update(float t) {
				float frac = (t * jumps) % 1f;
				float arc = height * 4 * frac * (1 - frac);
				node.setPosition(start.x + (end.x - start.x) * t, start.y + (end.y - start.y) * t + arc);
			}
		};
	}
}
