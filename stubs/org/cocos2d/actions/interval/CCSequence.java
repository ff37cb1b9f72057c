/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its actions one after another; each starts when it is reached. */
public class CCSequence extends CCFiniteTimeAction {
	private final CCAction[] actions;

	private CCSequence(CCAction[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	private static float total(CCAction[] actions) {
		float sum = 0;
		for (CCAction a : actions) sum += a.getDuration();
		return sum;
	}

	public static CCSequence actions(CCAction first, CCAction... rest) {
		return new CCSequence(join(first, rest));
	}

	@Override
	protected Tween begin(CCNode node) {
		return null;
	}

	@Override
	public Run start(final CCNode node) {
		return new Run() {
			int index;
			Run current = actions[0].start(node);

			@Override
			public float step(float dt) {
				while (true) {
					float left = current.step(dt);
					if (left < 0) return -1;
					if (++index == actions.length) return left;
					current = actions[index].start(node);
					dt = left;
				}
			}
		};
	}
}
