/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its actions at once; done with the longest. */
public class CCSpawn extends CCFiniteTimeAction {
	private final CCAction[] actions;

	private CCSpawn(CCAction[] actions) {
		super(longest(actions));
		this.actions = actions;
	}

	private static float longest(CCAction[] actions) {
		float max = 0;
		for (CCAction a : actions) max = Math.max(max, a.getDuration());
		return max;
	}

	public static CCSpawn actions(CCAction first, CCAction... rest) {
		return new CCSpawn(join(first, rest));
	}

	@Override
	protected Tween begin(CCNode node) {
		return null;
	}

	@Override
	public Run start(CCNode node) {
		final Run[] runs = new Run[actions.length];
		for (int i = 0; i < runs.length; i++) runs[i] = actions[i].start(node);
		return new Run() {
			@Override
			public float step(float dt) {
				float left = dt;
				for (int i = 0; i < runs.length; i++) {
					if (runs[i] == null) continue;
					float l = runs[i].step(dt);
					if (l < 0) left = -1;
					else {
						runs[i] = null;
						if (left >= 0) left = Math.min(left, l);
					}
				}
				return left;
			}
		};
	}
}
