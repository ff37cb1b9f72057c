package com.dalrotix.fruits.archery;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/**
 * The "+1" of a hit bonus. It flies from the bonus to its counter, then adds the arrow
 * (selection 1) or the shuffle (selection 2) and removes itself.
 */
public class bonusScore extends CCNode {
	private static final float TIME = 0.8f;
	private final int selection;

	public bonusScore(int selection, CGPoint from, CGPoint to) {
		this.selection = selection;
		// The shared "+1" label moves into this node.
		this.addChild(Constants.score_value, 3);
		this.setAnchorPoint(0.5f, 0.5f);
		this.setPosition(from);
		this.runAction(CCSequence.actions(
				CCJumpTo.action(TIME, to, 50 * Define.SCALE_Y, 1),
				CCCallFuncN.action(this, "actionCompleted")));
	}

	public void actionCompleted(Object pSender) {
		if (selection == 1) Game.increaseArrows(1);
		else Game.increaseShuffles();
		this.removeFromParentAndCleanup(true);
	}
}
