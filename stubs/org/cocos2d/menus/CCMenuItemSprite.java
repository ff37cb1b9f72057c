/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

/** A button: a tap calls the target's public selector(Object) with the item. */
public class CCMenuItemSprite extends CCNode {
	private final CCSprite normal;
	private final Object target;
	private final String selector;

	protected CCMenuItemSprite(CCSprite normal, Object target, String selector) {
		this.normal = normal;
		this.target = target;
		this.selector = selector;
		setAnchorPoint(0.5f, 0.5f);
	}

	@Override
	public CGSize getContentSize() {
		return normal.getContentSize();
	}

	public String getSelector() {
		return selector;
	}

	void activate() {
		perform(target, selector, Object.class, this);
	}
}
