/*
 * A floating score label that jumps from where points were earned toward the top-right corner,
 * then passes its value to Game.startScoreAnim and removes itself. The value constructor starts
 * the jump at once. The position-only constructor builds a hidden "+1" label; setScore later shows
 * it at its start point, and startAnim makes it move.
 */
package com.dalrotix.fruits.archery;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class Score extends CCNode {
	private final CCLabel scoreText;
	private int score;
	/**
	 * Start point, kept only by the position-only constructor so that setScore can move the label
	 * back there.
	 */
	private CGPoint pos;
	private CCCallFuncN animCompleted;
	private float jump;
	private float time;
	/**
	 * Seconds for a lower-half jump; an upper-half start uses two thirds of this, about 0.87 s.
	 */
	private static final float MAX_TIME = 1.3f;

	public Score(int value, CGPoint pos) {
		score = value;
		// A positive value gets a plus sign, so 5 shows "+5", while 0 and -3 show as "0" and "-3".
		scoreText = CCLabel.makeLabel((value > 0 ? "+" : "") + value,
				"fonts/showg.ttf", 28 * Define.SCALE_X);
		this.addChild(scoreText, 3);
		this.setAnchorPoint(0.5f, 0.5f);
		this.setPosition(pos);
		animCompleted = CCCallFuncN.action(this, "actionCompleted");
		jump = 100 * Define.SCALE_X;
		time = MAX_TIME;
		/*
		 * Starting in the upper half of the screen: smaller and quicker jump.
		 */
		if (pos.y > Define.SCREEN_HEIGHT / 2) {
			jump /= 2;
			time = MAX_TIME * 2 / 3;
		}
		startAnim();
	}
	public Score(CGPoint pos) {
		this.setVisible(false);
		scoreText = CCLabel.makeLabel("+" + 1, "fonts/showg.ttf", 28
				* Define.SCALE_X);
		this.addChild(scoreText, 5);
		this.setAnchorPoint(0.5f, 0.5f);
		this.setPosition(pos);
		this.pos = pos;
		animCompleted = CCCallFuncN.action(this, "actionCompleted");
		jump = 100 * Define.SCALE_X;
		time = MAX_TIME;
		/*
		 * Starting in the upper half of the screen: smaller and quicker jump.
		 */
		if (pos.y > Define.SCREEN_HEIGHT / 2) {
			jump /= 2;
			time = MAX_TIME * 2 / 3;
		}
	}

	/**
	 * Does not move the label; startAnim must follow for it to jump and report.
	 */
	public void setScore(int value) {
		score = value;
		this.setVisible(true);
		this.setPosition(pos);
		scoreText.setString((value > 0 ? "+" : "") + score);
	}

	public void startAnim() {
			// One arc of height jump, lasting time seconds, to Game.height / 2 in from the
			// top-right corner, followed by actionCompleted.
			this.runAction(CCSequence.actions(
					CCJumpTo.action(time, CGPoint
							.ccp(Define.SCREEN_WIDTH - Game.height / 2,
									Define.SCREEN_HEIGHT - Game.height / 2),
							jump, 1), animCompleted));
	}

	public void actionCompleted(Object pSender) {
		// Report to the game that this score was given.
		Game.startScoreAnim(score);
		this.setVisible(false);
		this.removeFromParentAndCleanup(true);
	}
}
