/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** When reached, calls the target's public selector(Object) with the node that runs it. */
public class CCCallFuncN extends CCFiniteTimeAction {
	private final Object target;
	private final String selector;

	private CCCallFuncN(Object target, String selector) {
		super(0);
		this.target = target;
		this.selector = selector;
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	@Override
	protected Tween begin(final CCNode node) {
		return new Tween() {
			public void update(float t) {
				CCNode.perform(target, selector, Object.class, node);
			}
		};
	}
}
