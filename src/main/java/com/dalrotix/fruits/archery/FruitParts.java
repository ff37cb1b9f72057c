/*
 * Plays a one-shot burst of seven pieces for a destroyed fruit. The constructor loads the seven
 * piece textures for one of the ten fruit codes. startAnim then scales the pieces and places them
 * at the fruit's position, and sends each along its own jump-and-spin arc to below the bottom
 * edge. Every piece's sequence ends in the same callback: spriteMoveFinished counts the calls and
 * detaches all seven when the count reaches seven. startAnim adds the pieces to no node, so they
 * show only once they belong to one that is on screen.
 */
package com.dalrotix.fruits.archery;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class FruitParts extends CCLayer{
	/**
	 * Scratch fields, overwritten for each piece in startAnim; after it returns they hold piece
	 * 7's spawn and rotation.
	 */
	CCFiniteTimeAction parallelAction;
	CCRotateBy rot;
	CCCallFuncN actionMoveDone;
	/**
	 * Counts finished piece sequences and is never reset, so an instance serves one burst; once
	 * seven calls have come, every later call removes the pieces at once.
	 */
	int finished;
	/**
	 * Landing height before scaling; -100 × SCALE_Y lies below the bottom edge, so each piece
	 * leaves the screen at the end of its jump.
	 */
	float target_Y = -100;
	CCSprite particle1,particle2,particle3,particle4,particle5,particle6,particle7;
	/**
	 * Only the ten fruit codes load textures. For bomb, the bonus codes or any other value, all
	 * seven fields stay null and startAnim fails at the first setScaleX.
	 */
	FruitParts(int n) {
		// Piece k of each fruit uses that fruit's particle k texture, so the per-piece paths in
		// startAnim apply the same way to every fruit.
		if (n == Constants.fruit_apple) {
			particle1 = CCSprite.sprite(Constants.apple_particle1_texture);
			particle2 = CCSprite.sprite(Constants.apple_particle2_texture);
			particle3 = CCSprite.sprite(Constants.apple_particle3_texture);
			particle4 = CCSprite.sprite(Constants.apple_particle4_texture);
			particle5 = CCSprite.sprite(Constants.apple_particle5_texture);
			particle6 = CCSprite.sprite(Constants.apple_particle6_texture);
			particle7 = CCSprite.sprite(Constants.apple_particle7_texture);
		} else if (n == Constants.fruit_banana) {
			particle1 = CCSprite.sprite(Constants.banana_particle1_texture);
			particle2 = CCSprite.sprite(Constants.banana_particle2_texture);
			particle3 = CCSprite.sprite(Constants.banana_particle3_texture);
			particle4 = CCSprite.sprite(Constants.banana_particle4_texture);
			particle5 = CCSprite.sprite(Constants.banana_particle5_texture);
			particle6 = CCSprite.sprite(Constants.banana_particle6_texture);
			particle7 = CCSprite.sprite(Constants.banana_particle7_texture);
		}
		else  if (n == Constants.fruit_coconut) {
			particle1 = CCSprite.sprite(Constants.coconut_particle1_texture);
			particle2 = CCSprite.sprite(Constants.coconut_particle2_texture);
			particle3 = CCSprite.sprite(Constants.coconut_particle3_texture);
			particle4 = CCSprite.sprite(Constants.coconut_particle4_texture);
			particle5 = CCSprite.sprite(Constants.coconut_particle5_texture);
			particle6 = CCSprite.sprite(Constants.coconut_particle6_texture);
			particle7 = CCSprite.sprite(Constants.coconut_particle7_texture);
		}
		else  if (n == Constants.fruit_mango) {
			particle1 = CCSprite.sprite(Constants.mango_particle1_texture);
			particle2 = CCSprite.sprite(Constants.mango_particle2_texture);
			particle3 = CCSprite.sprite(Constants.mango_particle3_texture);
			particle4 = CCSprite.sprite(Constants.mango_particle4_texture);
			particle5 = CCSprite.sprite(Constants.mango_particle5_texture);
			particle6 = CCSprite.sprite(Constants.mango_particle6_texture);
			particle7 = CCSprite.sprite(Constants.mango_particle7_texture);
		}
		else  if (n == Constants.fruit_orange) {
			particle1 = CCSprite.sprite(Constants.orange_particle1_texture);
			particle2 = CCSprite.sprite(Constants.orange_particle2_texture);
			particle3 = CCSprite.sprite(Constants.orange_particle3_texture);
			particle4 = CCSprite.sprite(Constants.orange_particle4_texture);
			particle5 = CCSprite.sprite(Constants.orange_particle5_texture);
			particle6 = CCSprite.sprite(Constants.orange_particle6_texture);
			particle7 = CCSprite.sprite(Constants.orange_particle7_texture);
		}
		else  if (n == Constants.fruit_pear) {
			particle1 = CCSprite.sprite(Constants.pear_particle1_texture);
			particle2 = CCSprite.sprite(Constants.pear_particle2_texture);
			particle3 = CCSprite.sprite(Constants.pear_particle3_texture);
			particle4 = CCSprite.sprite(Constants.pear_particle4_texture);
			particle5 = CCSprite.sprite(Constants.pear_particle5_texture);
			particle6 = CCSprite.sprite(Constants.pear_particle6_texture);
			particle7 = CCSprite.sprite(Constants.pear_particle7_texture);
		}
		else  if (n == Constants.fruit_pineapple) {
			particle1 = CCSprite.sprite(Constants.pineapple_particle1_texture);
			particle2 = CCSprite.sprite(Constants.pineapple_particle2_texture);
			particle3 = CCSprite.sprite(Constants.pineapple_particle3_texture);
			particle4 = CCSprite.sprite(Constants.pineapple_particle4_texture);
			particle5 = CCSprite.sprite(Constants.pineapple_particle5_texture);
			particle6 = CCSprite.sprite(Constants.pineapple_particle6_texture);
			particle7 = CCSprite.sprite(Constants.pineapple_particle7_texture);
		}
		else  if (n == Constants.fruit_pumpkin) {
			particle1 = CCSprite.sprite(Constants.pumpkin_particle1_texture);
			particle2 = CCSprite.sprite(Constants.pumpkin_particle2_texture);
			particle3 = CCSprite.sprite(Constants.pumpkin_particle3_texture);
			particle4 = CCSprite.sprite(Constants.pumpkin_particle4_texture);
			particle5 = CCSprite.sprite(Constants.pumpkin_particle5_texture);
			particle6 = CCSprite.sprite(Constants.pumpkin_particle6_texture);
			particle7 = CCSprite.sprite(Constants.pumpkin_particle7_texture);
		}
		else  if (n == Constants.fruit_strawberry) {
			particle1 = CCSprite.sprite(Constants.strawberry_particle1_texture);
			particle2 = CCSprite.sprite(Constants.strawberry_particle2_texture);
			particle3 = CCSprite.sprite(Constants.strawberry_particle3_texture);
			particle4 = CCSprite.sprite(Constants.strawberry_particle4_texture);
			particle5 = CCSprite.sprite(Constants.strawberry_particle5_texture);
			particle6 = CCSprite.sprite(Constants.strawberry_particle6_texture);
			particle7 = CCSprite.sprite(Constants.strawberry_particle7_texture);
		}
		else  if (n == Constants.fruit_watermelon) {
			particle1 = CCSprite.sprite(Constants.watermelon_particle1_texture);
			particle2 = CCSprite.sprite(Constants.watermelon_particle2_texture);
			particle3 = CCSprite.sprite(Constants.watermelon_particle3_texture);
			particle4 = CCSprite.sprite(Constants.watermelon_particle4_texture);
			particle5 = CCSprite.sprite(Constants.watermelon_particle5_texture);
			particle6 = CCSprite.sprite(Constants.watermelon_particle6_texture);
			particle7 = CCSprite.sprite(Constants.watermelon_particle7_texture);
		}		
	}
	/**
	 * fruitPos is where the burst starts, and scaleValue multiplies SCALE_X and SCALE_Y just as
	 * the per-type factor does in Fruit, so passing that factor makes the pieces match the fruit's
	 * scale.
	 */
	void startAnim(CGPoint fruitPos,float scaleValue){
		particle1.setScaleX(Define.SCALE_X * scaleValue);
		particle1.setScaleY(Define.SCALE_Y * scaleValue);
		particle1.setPosition(fruitPos);
		particle2.setScaleX(Define.SCALE_X * scaleValue);
		particle2.setScaleY(Define.SCALE_Y * scaleValue);
		particle2.setPosition(fruitPos);
		particle3.setScaleX(Define.SCALE_X * scaleValue);
		particle3.setScaleY(Define.SCALE_Y * scaleValue);
		// Pieces 3 and 4 start 15×SCALE_X to the right and left of centre, on the side they fly
		// toward; the other five start at the centre.
		particle3.setPosition(CGPoint.ccp(fruitPos.x + (15) * Define.SCALE_X, fruitPos.y));
		particle4.setScaleX(Define.SCALE_X * scaleValue);
		particle4.setScaleY(Define.SCALE_Y * scaleValue);
		particle4.setPosition(CGPoint.ccp(fruitPos.x - (15) * Define.SCALE_X, fruitPos.y));
		particle5.setScaleX(Define.SCALE_X * scaleValue);
		particle5.setScaleY(Define.SCALE_Y * scaleValue);
		particle5.setPosition(fruitPos);
		particle6.setScaleX(Define.SCALE_X * scaleValue);
		particle6.setScaleY(Define.SCALE_Y * scaleValue);
		particle6.setPosition(fruitPos);
		particle7.setScaleX(Define.SCALE_X * scaleValue);
		particle7.setScaleY(Define.SCALE_Y * scaleValue);
		particle7.setPosition(fruitPos);

		// One callback is shared by all seven sequences. spriteMoveFinished removes every piece
		// once the last sequence finishes.
		actionMoveDone = CCCallFuncN.action(this, "spriteMoveFinished" );
		// CCSpawn lasts as long as its longer action. Jump times are fixed, but rotation times
		// scale with SCALE_X. With SCALE_X 1, pieces 1, 2, 3 and 7 end at 1 s, pieces 5 and 6 at
		// 1.75 s and piece 4 at 2.5 s, so removal comes at 2.5 s.
		rot = CCRotateBy.action(1f*Define.SCALE_X, -180);
		// Piece 1 falls back to its starting x after rising 200×SCALE_Y. Its angle is the only
		// negative one, so it spins the opposite way from the others.
		parallelAction = CCSpawn.actions(CCJumpTo.action(1f, CGPoint.ccp(fruitPos.x,target_Y * Define.SCALE_Y), 200*Define.SCALE_Y, 1), rot);
		particle1.runAction(CCSequence.actions(parallelAction,actionMoveDone));

		rot = CCRotateBy.action(1f*Define.SCALE_X, 270);
		// Piece 2 makes the shortest, lowest hop: 0.75 s, 50×SCALE_Y high, landing 50×SCALE_X
		// right, while it turns 270 degrees.
		parallelAction = CCSpawn.actions(CCJumpTo.action(0.75f, CGPoint.ccp(fruitPos.x + (50*Define.SCALE_X),target_Y * Define.SCALE_Y), 50*Define.SCALE_Y, 1), rot);
		particle2.runAction(CCSequence.actions(parallelAction,actionMoveDone));

		rot = CCRotateBy.action(1f*Define.SCALE_X, 180);
		// Pieces 3 and 4 travel farthest, 200×SCALE_X right and left, each rising 200×SCALE_Y over
		// 1 s.
		parallelAction = CCSpawn.actions(CCJumpTo.action(1f, CGPoint.ccp(fruitPos.x + 200*Define.SCALE_X, target_Y * Define.SCALE_Y), 200*Define.SCALE_Y, 1), rot);
		particle3.runAction(CCSequence.actions(parallelAction,actionMoveDone));

		// The longest spin; for SCALE_X above 0.4 it outlasts the 1 s jump, and the burst ends
		// when it stops.
		rot = CCRotateBy.action(2.5f*Define.SCALE_X,180);
		parallelAction = CCSpawn.actions(CCJumpTo.action(1f, CGPoint.ccp(fruitPos.x - (200*Define.SCALE_X), target_Y * Define.SCALE_Y), 200*Define.SCALE_Y, 1), rot);
		particle4.runAction(CCSequence.actions(parallelAction,actionMoveDone));

		rot = CCRotateBy.action(1.75f*Define.SCALE_X,180);
		// Pieces 5 and 6 are a mirrored pair with the highest arcs, 240×SCALE_Y, landing
		// 50×SCALE_X right and left.
		parallelAction = CCSpawn.actions(CCJumpTo.action(1f, CGPoint.ccp(fruitPos.x + (50*Define.SCALE_X),target_Y * Define.SCALE_Y), 240*Define.SCALE_Y, 1), rot);
		particle5.runAction(CCSequence.actions(parallelAction,actionMoveDone));

		rot = CCRotateBy.action(1.75f*Define.SCALE_X,180);
		parallelAction = CCSpawn.actions(CCJumpTo.action(1f, CGPoint.ccp(fruitPos.x - (50*Define.SCALE_X),target_Y * Define.SCALE_Y), 240*Define.SCALE_Y, 1), rot);
		particle6.runAction(CCSequence.actions(parallelAction,actionMoveDone));

		rot = CCRotateBy.action(1f*Define.SCALE_X, 180);
		// Piece 7 lands 150×SCALE_X right, between pieces 2 and 3, so four pieces end right of
		// centre, two left and one at centre.
		parallelAction = CCSpawn.actions(CCJumpTo.action(1f, CGPoint.ccp(fruitPos.x + 150*Define.SCALE_X,target_Y * Define.SCALE_Y), 200*Define.SCALE_Y, 1), rot);
		particle7.runAction(CCSequence.actions(parallelAction,actionMoveDone));
	}	
	/**
	 * Invoked by name, so the name and the Object parameter must match the string in startAnim.
	 * The seventh call removes the pieces; cleanup true also stops their remaining actions.
	 */
	public void spriteMoveFinished(Object sender){
		// The first six calls only raise the count, whichever piece sent them. A piece whose
		// sequence ended early keeps its last frame at -100×SCALE_Y, off screen, until the last
		// one finishes.
		if(++finished < 7) return;
		particle1.removeFromParentAndCleanup(true);
		particle2.removeFromParentAndCleanup(true);
		particle3.removeFromParentAndCleanup(true);
		particle4.removeFromParentAndCleanup(true);
		particle5.removeFromParentAndCleanup(true);
		particle6.removeFromParentAndCleanup(true);
		particle7.removeFromParentAndCleanup(true);
	}
}
