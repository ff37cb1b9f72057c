/*
 * Builds a one-shot splash of fourteen droplet sprites for one fruit type at a given point, then
 * frees them once the whole animation has played. The constructor picks the droplet images by
 * fruit type and gives each sprite a random scale and a start point at or beside pos. It then
 * starts a jump, fade and callback sequence on each sprite. All fourteen sequences end in the same
 * callback, which calls spriteMoveFinished. That method counts completions in finished and removes
 * the sprites only on the fourteenth call, so no droplet is detached while another is still
 * moving.
 */
package com.dalrotix.fruits.archery;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * The droplets are fourteen separate fields, not an array. Adding or dropping one means editing
 * each fruit branch, the scale block, the action block and the removal list, and changing the
 * count 14 in spriteMoveFinished. If they fall out of step, the sprites are never removed or a
 * removal hits null.
 */
public class Drops {

	/**
	 * Numbered droplet sprites. Each field is assigned once in the constructor and not replaced
	 * afterward.
	 */
	CCSprite particle1;
	CCSprite particle2;
	CCSprite particle3;
	CCSprite particle4;
	CCSprite particle5;
	CCSprite particle6;
	CCSprite particle7;
	CCSprite particle8;
	CCSprite particle9;
	CCSprite particle10;
	CCSprite particle11;
	CCSprite particle12;
	CCSprite particle13;
	CCSprite particle14;
	
	/**
	 * Scratch slot only. Each jump is stored here just long enough to be wrapped into that
	 * droplet's sequence, so after the constructor it holds the jump given to particle14.
	 */
	CCFiniteTimeAction parallelAction;
	/**
	 * CCCallFuncN looks up spriteMoveFinished by name on this object. Renaming that method, or
	 * changing its single Object parameter or its public access, breaks the callback.
	 */
	CCCallFuncN actionMoveDone;
	/**
	 * Number of droplet sequences that have reached the callback. It starts at the int default of
	 * 0, and only spriteMoveFinished changes it.
	 */
	int finished;
	
	/**
	 * pos is the splash centre, size multiplies each droplet's random scale, and type selects the
	 * image pair. type must equal one of the ten fruit constants tested below. With any other
	 * value no branch runs, the sprite fields stay null, and the first setScaleX call throws
	 * NullPointerException.
	 */
	Drops(final CGPoint pos, final float size, final int type){
		// Each branch loads two images, a _1 and a _2 variant, and alternates them across the
		// fourteen droplets. Several fruits share a pair: apple and coconut use drop_white;
		// banana, mango, pear and pineapple use drop_yellow; strawberry and watermelon use
		// drop_red.
		if(type == Constants.fruit_apple){
				
			particle1 = CCSprite.sprite(Constants.drop_white_1);
			particle2 = CCSprite.sprite(Constants.drop_white_2);
			
			particle3 = CCSprite.sprite(Constants.drop_white_1);
			particle4 = CCSprite.sprite(Constants.drop_white_2);
			
			particle5 = CCSprite.sprite(Constants.drop_white_1);
			particle6 = CCSprite.sprite(Constants.drop_white_2);
			particle7 = CCSprite.sprite(Constants.drop_white_1);
			
			particle8 = CCSprite.sprite(Constants.drop_white_2);
			particle9 = CCSprite.sprite(Constants.drop_white_1);
			particle10 = CCSprite.sprite(Constants.drop_white_2);
			
			particle11 = CCSprite.sprite(Constants.drop_white_1);
			particle12 = CCSprite.sprite(Constants.drop_white_2);
			particle13 = CCSprite.sprite(Constants.drop_white_1);
			particle14 = CCSprite.sprite(Constants.drop_white_2);

		} else if(type == Constants.fruit_banana){
			
			particle1 = CCSprite.sprite(Constants.drop_yellow_1);
			particle2 = CCSprite.sprite(Constants.drop_yellow_2);
			
			particle3 = CCSprite.sprite(Constants.drop_yellow_1);
			particle4 = CCSprite.sprite(Constants.drop_yellow_2);
			
			particle5 = CCSprite.sprite(Constants.drop_yellow_1);
			particle6 = CCSprite.sprite(Constants.drop_yellow_2);
			particle7 = CCSprite.sprite(Constants.drop_yellow_1);
			
			particle8 = CCSprite.sprite(Constants.drop_yellow_2);			
			particle9 = CCSprite.sprite(Constants.drop_yellow_1);
			particle10 = CCSprite.sprite(Constants.drop_yellow_2);
			
			particle11 = CCSprite.sprite(Constants.drop_yellow_1);
			particle12 = CCSprite.sprite(Constants.drop_yellow_2);
			particle13 = CCSprite.sprite(Constants.drop_yellow_1);			
			particle14 = CCSprite.sprite(Constants.drop_yellow_2);
			
		} else if(type == Constants.fruit_coconut){
			
			particle1 = CCSprite.sprite(Constants.drop_white_1);
			particle2 = CCSprite.sprite(Constants.drop_white_2);
			
			particle3 = CCSprite.sprite(Constants.drop_white_1);
			particle4 = CCSprite.sprite(Constants.drop_white_2);
			
			particle5 = CCSprite.sprite(Constants.drop_white_1);
			particle6 = CCSprite.sprite(Constants.drop_white_2);
			particle7 = CCSprite.sprite(Constants.drop_white_1);
			
			particle8 = CCSprite.sprite(Constants.drop_white_2);			
			particle9 = CCSprite.sprite(Constants.drop_white_1);
			particle10 = CCSprite.sprite(Constants.drop_white_2);
			
			particle11 = CCSprite.sprite(Constants.drop_white_1);
			particle12 = CCSprite.sprite(Constants.drop_white_2);
			particle13 = CCSprite.sprite(Constants.drop_white_1);			
			particle14 = CCSprite.sprite(Constants.drop_white_2);
			
		} else if(type == Constants.fruit_mango){
			
			particle1 = CCSprite.sprite(Constants.drop_yellow_1);
			particle2 = CCSprite.sprite(Constants.drop_yellow_2);
			
			particle3 = CCSprite.sprite(Constants.drop_yellow_1);
			particle4 = CCSprite.sprite(Constants.drop_yellow_2);
			
			particle5 = CCSprite.sprite(Constants.drop_yellow_1);
			particle6 = CCSprite.sprite(Constants.drop_yellow_2);			
			particle7 = CCSprite.sprite(Constants.drop_yellow_1);
			
			particle8 = CCSprite.sprite(Constants.drop_yellow_2);
			particle9 = CCSprite.sprite(Constants.drop_yellow_1);
			particle10 = CCSprite.sprite(Constants.drop_yellow_2);
			
			particle11 = CCSprite.sprite(Constants.drop_yellow_1);
			particle12 = CCSprite.sprite(Constants.drop_yellow_2);
			particle13 = CCSprite.sprite(Constants.drop_yellow_1);			
			particle14 = CCSprite.sprite(Constants.drop_yellow_2);
			
		} else if(type == Constants.fruit_orange){
			
			particle1 = CCSprite.sprite(Constants.drop_orange_1);
			particle2 = CCSprite.sprite(Constants.drop_orange_2);
			
			particle3 = CCSprite.sprite(Constants.drop_orange_1);
			particle4 = CCSprite.sprite(Constants.drop_orange_2);
			
			particle5 = CCSprite.sprite(Constants.drop_orange_1);
			particle6 = CCSprite.sprite(Constants.drop_orange_2);
			particle7 = CCSprite.sprite(Constants.drop_orange_1);
			
			particle8 = CCSprite.sprite(Constants.drop_orange_2);
			particle9 = CCSprite.sprite(Constants.drop_orange_1);
			particle10 = CCSprite.sprite(Constants.drop_orange_2);
			
			particle11 = CCSprite.sprite(Constants.drop_orange_1);
			particle12 = CCSprite.sprite(Constants.drop_orange_2);
			particle13 = CCSprite.sprite(Constants.drop_orange_1);			
			particle14 = CCSprite.sprite(Constants.drop_orange_2);
			
		} else if(type == Constants.fruit_pear){
			
			particle1 = CCSprite.sprite(Constants.drop_yellow_1);
			particle2 = CCSprite.sprite(Constants.drop_yellow_2);
			
			particle3 = CCSprite.sprite(Constants.drop_yellow_1);
			particle4 = CCSprite.sprite(Constants.drop_yellow_2);
			
			particle5 = CCSprite.sprite(Constants.drop_yellow_1);
			particle6 = CCSprite.sprite(Constants.drop_yellow_2);
			particle7 = CCSprite.sprite(Constants.drop_yellow_1);
			
			particle8 = CCSprite.sprite(Constants.drop_yellow_2);
			particle9 = CCSprite.sprite(Constants.drop_yellow_1);
			particle10 = CCSprite.sprite(Constants.drop_yellow_2);	
			
			particle11 = CCSprite.sprite(Constants.drop_yellow_1);
			particle12 = CCSprite.sprite(Constants.drop_yellow_2);
			particle13 = CCSprite.sprite(Constants.drop_yellow_1);			
			particle14 = CCSprite.sprite(Constants.drop_yellow_2);
			
		} else if(type == Constants.fruit_pineapple){
			
			// Unlike the other branches, the alternation shifts here. particle7 and particle8 both
			// use _1, and from particle9 on the odd-numbered droplets use _2 and the even-numbered
			// ones use _1.
			particle1 = CCSprite.sprite(Constants.drop_yellow_1);
			particle2 = CCSprite.sprite(Constants.drop_yellow_2);
			
			particle3 = CCSprite.sprite(Constants.drop_yellow_1);
			particle4 = CCSprite.sprite(Constants.drop_yellow_2);
			
			particle5 = CCSprite.sprite(Constants.drop_yellow_1);
			particle6 = CCSprite.sprite(Constants.drop_yellow_2);			
			particle7 = CCSprite.sprite(Constants.drop_yellow_1);
			particle8 = CCSprite.sprite(Constants.drop_yellow_1);
			
			particle9 = CCSprite.sprite(Constants.drop_yellow_2);
			particle10 = CCSprite.sprite(Constants.drop_yellow_1);
			particle11 = CCSprite.sprite(Constants.drop_yellow_2);			
			particle12 = CCSprite.sprite(Constants.drop_yellow_1);
			
			particle13 = CCSprite.sprite(Constants.drop_yellow_2);
			particle14 = CCSprite.sprite(Constants.drop_yellow_1);
			
		} else if(type == Constants.fruit_pumpkin){
			
			particle1 = CCSprite.sprite(Constants.drop_pumpkin_1);
			particle2 = CCSprite.sprite(Constants.drop_pumpkin_2);
			
			particle3 = CCSprite.sprite(Constants.drop_pumpkin_1);
			particle4 = CCSprite.sprite(Constants.drop_pumpkin_2);
			
			particle5 = CCSprite.sprite(Constants.drop_pumpkin_1);
			particle6 = CCSprite.sprite(Constants.drop_pumpkin_2);
			particle7 = CCSprite.sprite(Constants.drop_pumpkin_1);
			
			particle8 = CCSprite.sprite(Constants.drop_pumpkin_2);
			particle9 = CCSprite.sprite(Constants.drop_pumpkin_1);
			particle10 = CCSprite.sprite(Constants.drop_pumpkin_2);
			
			particle11 = CCSprite.sprite(Constants.drop_pumpkin_1);
			particle12 = CCSprite.sprite(Constants.drop_pumpkin_2);
			particle13 = CCSprite.sprite(Constants.drop_pumpkin_1);			
			particle14 = CCSprite.sprite(Constants.drop_pumpkin_2);
			
		} else if(type == Constants.fruit_strawberry){
			
			particle1 = CCSprite.sprite(Constants.drop_red_1);
			particle2 = CCSprite.sprite(Constants.drop_red_2);
			
			particle3 = CCSprite.sprite(Constants.drop_red_1);
			particle4 = CCSprite.sprite(Constants.drop_red_2);
			
			particle5 = CCSprite.sprite(Constants.drop_red_1);
			particle6 = CCSprite.sprite(Constants.drop_red_2);
			particle7 = CCSprite.sprite(Constants.drop_red_1);
			
			particle8 = CCSprite.sprite(Constants.drop_red_2);
			particle9 = CCSprite.sprite(Constants.drop_red_1);
			particle10 = CCSprite.sprite(Constants.drop_red_2);
			
			particle11 = CCSprite.sprite(Constants.drop_red_1);
			particle12 = CCSprite.sprite(Constants.drop_red_2);
			particle13 = CCSprite.sprite(Constants.drop_red_1);			
			particle14 = CCSprite.sprite(Constants.drop_red_2);
			
		} else if(type == Constants.fruit_watermelon){
			
			particle1 = CCSprite.sprite(Constants.drop_red_1);
			particle2 = CCSprite.sprite(Constants.drop_red_2);
			
			particle3 = CCSprite.sprite(Constants.drop_red_1);
			particle4 = CCSprite.sprite(Constants.drop_red_2);
			
			particle5 = CCSprite.sprite(Constants.drop_red_1);
			particle6 = CCSprite.sprite(Constants.drop_red_2);			
			particle7 = CCSprite.sprite(Constants.drop_red_1);
			
			particle8 = CCSprite.sprite(Constants.drop_red_2);
			particle9 = CCSprite.sprite(Constants.drop_red_1);
			particle10 = CCSprite.sprite(Constants.drop_red_2);
			
			particle11 = CCSprite.sprite(Constants.drop_red_1);
			particle12 = CCSprite.sprite(Constants.drop_red_2);
			particle13 = CCSprite.sprite(Constants.drop_red_1);			
			particle14 = CCSprite.sprite(Constants.drop_red_2);
		}
	
		// Both axes of a droplet use the same random factor, so its shape keeps the SCALE_X to
		// SCALE_Y ratio and only its size varies. For example, change 0.5, size 2 and SCALE_X 1.5
		// give scaleX 0.5 × 2 × 1.5 = 1.5. A factor near 0 gives an almost invisible droplet.
		// Every sprite draws its own factor, so the fourteen droplets differ in size.
		float change = Define.rand.nextFloat();
		particle1.setScaleX(change * size * Define.SCALE_X);
		particle1.setScaleY(change * size * Define.SCALE_Y);
		particle1.setPosition(pos);
		
		change = Define.rand.nextFloat();
		particle2.setScaleX(change * size * Define.SCALE_X);
		particle2.setScaleY(change * size * Define.SCALE_Y);
		particle2.setPosition(pos);
		
		change = Define.rand.nextFloat();
		particle3.setScaleX(change * size * Define.SCALE_X);
		particle3.setScaleY(change * size * Define.SCALE_Y);
		// particle3 and particle10 start 15 × SCALE_X to the right of pos, and particle4 and
		// particle11 start the same distance to the left. The other ten start exactly at pos. With
		// SCALE_X 2 and pos.x 100, particle3 starts at x 130 and particle4 at x 70.
		particle3.setPosition(CGPoint.ccp(pos.x + 15 * Define.SCALE_X, pos.y));
		
		change = Define.rand.nextFloat();
		particle4.setScaleX(change * size * Define.SCALE_X);
		particle4.setScaleY(change * size * Define.SCALE_Y);
		particle4.setPosition(CGPoint.ccp(pos.x - 15 * Define.SCALE_X, pos.y));
		
		change = Define.rand.nextFloat();
		particle5.setScaleX(change * size * Define.SCALE_X);
		particle5.setScaleY(change * size * Define.SCALE_Y);
		particle5.setPosition(pos);
		
		change = Define.rand.nextFloat();
		particle6.setScaleX(change * size * Define.SCALE_X);
		particle6.setScaleY(change * size * Define.SCALE_Y);
		particle6.setPosition(pos);
		
		change = Define.rand.nextFloat();
		particle7.setScaleX(change * size * Define.SCALE_X);
		particle7.setScaleY(change * size * Define.SCALE_Y);
		particle7.setPosition(pos);
		
		change = Define.rand.nextFloat();
		particle8.setScaleX(change * size * Define.SCALE_X);
		particle8.setScaleY(change * size * Define.SCALE_Y);
		particle8.setPosition(pos);
		
		change = Define.rand.nextFloat();
		particle9.setScaleX(change * size * Define.SCALE_X);
		particle9.setScaleY(change * size * Define.SCALE_Y);
		particle9.setPosition(pos);
		
		change = Define.rand.nextFloat();
		particle10.setScaleX(change * size * Define.SCALE_X);
		particle10.setScaleY(change * size * Define.SCALE_Y);
		particle10.setPosition(CGPoint.ccp(pos.x + 15 * Define.SCALE_X, pos.y));
		
		change = Define.rand.nextFloat();
		particle11.setScaleX(change * size * Define.SCALE_X);
		particle11.setScaleY(change * size * Define.SCALE_Y);
		particle11.setPosition(CGPoint.ccp(pos.x - 15 * Define.SCALE_X, pos.y));
		
		change = Define.rand.nextFloat();
		particle12.setScaleX(change * size * Define.SCALE_X);
		particle12.setScaleY(change * size * Define.SCALE_Y);
		particle12.setPosition(pos);
		
		change = Define.rand.nextFloat();
		particle13.setScaleX(change * size * Define.SCALE_X);
		particle13.setScaleY(change * size * Define.SCALE_Y);
		particle13.setPosition(pos);
		
		change = Define.rand.nextFloat();
		particle14.setScaleX(change * size * Define.SCALE_X);
		particle14.setScaleY(change * size * Define.SCALE_Y);
		particle14.setPosition(pos);

		
		// One callback instance ends every sequence below. The last droplet to reach it runs
		// spriteMoveFinished to the end, which removes all fourteen sprites.
		actionMoveDone = CCCallFuncN.action(this, "spriteMoveFinished");
		// CCJumpTo moves the sprite to the target in one arc whose peak is the given height,
		// scaled by SCALE_Y. Every target has y = -20 × SCALE_Y, below y = 0, so each droplet ends
		// its arc under that line before fading out over 0.5 s. particle1 falls straight down in
		// 1.0 s, so its callback comes at 1.5 s.
		parallelAction = CCJumpTo.action(1.0f, CGPoint.ccp(pos.x, -20 * Define.SCALE_Y), 200 * Define.SCALE_Y, 1);
		particle1.runAction(CCSequence.actions(parallelAction, CCFadeOut.action(0.5f), actionMoveDone));
		// A shallow 50 × SCALE_Y arc over 1.5 s, landing 50 × SCALE_X right of pos, so this
		// droplet's callback comes at 2.0 s.
		parallelAction = CCJumpTo.action(1.5f, CGPoint.ccp(pos.x + 50 * Define.SCALE_X, -20 * Define.SCALE_Y), 50 * Define.SCALE_Y, 1);
		particle2.runAction(CCSequence.actions(parallelAction, CCFadeOut.action(0.5f), actionMoveDone));
		
		// The 2.0 s jumps, plus the 0.5 s fade, take 2.5 s. They are the longest sequences, so the
		// fourteenth call to spriteMoveFinished, and with it the removal, comes from one of them.
		// Raising any single duration delays the removal of all fourteen sprites.
		parallelAction = CCJumpTo.action(2.0f, CGPoint.ccp(pos.x + 200 * Define.SCALE_X, -20 * Define.SCALE_Y), 200 * Define.SCALE_Y, 1);
		particle3.runAction(CCSequence.actions(parallelAction, CCFadeOut.action(0.5f), actionMoveDone));
		parallelAction = CCJumpTo.action(2.0f, CGPoint.ccp(pos.x - 200 * Define.SCALE_X, -20 * Define.SCALE_Y), 200 * Define.SCALE_Y, 1);
		particle4.runAction(CCSequence.actions(parallelAction, CCFadeOut.action(0.5f), actionMoveDone));
		
		parallelAction = CCJumpTo.action(2.0f, CGPoint.ccp(pos.x + 50 * Define.SCALE_X, -20 * Define.SCALE_Y), 240 * Define.SCALE_Y, 1);
		particle5.runAction(CCSequence.actions(parallelAction, CCFadeOut.action(0.5f), actionMoveDone));
		parallelAction = CCJumpTo.action(2.0f, CGPoint.ccp(pos.x - 50 * Define.SCALE_X, -20 * Define.SCALE_Y), 240 * Define.SCALE_Y, 1);
		particle6.runAction(CCSequence.actions(parallelAction, CCFadeOut.action(0.5f), actionMoveDone));
		
		parallelAction = CCJumpTo.action(2.0f, CGPoint.ccp(pos.x + 150 * Define.SCALE_X, -20 * Define.SCALE_Y), 200 * Define.SCALE_Y, 1);
		particle7.runAction(CCSequence.actions(parallelAction, CCFadeOut.action(0.5f), actionMoveDone));
		// The offset is zero, so particle8 lands directly below pos in 1.0 s, like particle1.
		parallelAction = CCJumpTo.action(1.0f, CGPoint.ccp(pos.x - 0 * Define.SCALE_X, -20 * Define.SCALE_Y), 200 * Define.SCALE_Y, 1);
		particle8.runAction(CCSequence.actions(parallelAction, CCFadeOut.action(0.5f), actionMoveDone));
		
		// A 70 × SCALE_Y arc over 1.5 s to 50 × SCALE_X right, close to particle2's path. This
		// droplet's callback also comes at 2.0 s.
		parallelAction = CCJumpTo.action(1.5f, CGPoint.ccp(pos.x + 50 * Define.SCALE_X, -20 * Define.SCALE_Y), 70 * Define.SCALE_Y, 1);
		particle9.runAction(CCSequence.actions(parallelAction, CCFadeOut.action(0.5f), actionMoveDone));
		// particle10 to particle14 repeat the x targets of particle3 to particle7 with taller
		// arcs: 300 instead of 200, and 340 instead of 240. This gives two tiers of droplets over
		// the same landing points.
		parallelAction = CCJumpTo.action(2.0f, CGPoint.ccp(pos.x + 200 * Define.SCALE_X, -20 * Define.SCALE_Y), 300 * Define.SCALE_Y, 1);
		particle10.runAction(CCSequence.actions(parallelAction, CCFadeOut.action(0.5f), actionMoveDone));
		
		parallelAction = CCJumpTo.action(2.0f, CGPoint.ccp(pos.x - 200 * Define.SCALE_X, -20 * Define.SCALE_Y), 300 * Define.SCALE_Y, 1);
		particle11.runAction(CCSequence.actions(parallelAction, CCFadeOut.action(0.5f), actionMoveDone));
		parallelAction = CCJumpTo.action(2.0f, CGPoint.ccp(pos.x + 50 * Define.SCALE_X, -20 * Define.SCALE_Y), 340 * Define.SCALE_Y, 1);
		particle12.runAction(CCSequence.actions(parallelAction, CCFadeOut.action(0.5f), actionMoveDone));
		
		parallelAction = CCJumpTo.action(2.0f, CGPoint.ccp(pos.x - 50 * Define.SCALE_X, -20 * Define.SCALE_Y), 340 * Define.SCALE_Y, 1);
		particle13.runAction(CCSequence.actions(parallelAction, CCFadeOut.action(0.5f), actionMoveDone));
		parallelAction = CCJumpTo.action(2.0f, CGPoint.ccp(pos.x + 150 * Define.SCALE_X, -20 * Define.SCALE_Y), 300 * Define.SCALE_Y, 1);
		particle14.runAction(CCSequence.actions(parallelAction, CCFadeOut.action(0.5f), actionMoveDone));

	}
    /**
     * Every droplet's sequence calls this. sender is not used, and the fourteenth call removes all
     * fourteen sprites with cleanup.
     */
    public void spriteMoveFinished(Object sender) {
    	// The pre-increment counts this call before the test. The first thirteen calls raise
    	// finished to 1 through 13 and return. The fourteenth makes it 14 and goes on to remove
    	// the sprites, which by then have all finished their fades.
    	if(++finished < 14) return;
    	// Passing true also stops each sprite's running actions as it is detached.
    	particle1.removeFromParentAndCleanup(true);
    	particle2.removeFromParentAndCleanup(true);
    	particle3.removeFromParentAndCleanup(true);
    	particle4.removeFromParentAndCleanup(true);
    	particle5.removeFromParentAndCleanup(true);
    	particle6.removeFromParentAndCleanup(true);
    	particle7.removeFromParentAndCleanup(true);
    	particle8.removeFromParentAndCleanup(true);
    	particle9.removeFromParentAndCleanup(true);     	
    	particle10.removeFromParentAndCleanup(true);
    	particle11.removeFromParentAndCleanup(true);
    	particle12.removeFromParentAndCleanup(true);
    	particle13.removeFromParentAndCleanup(true);
    	particle14.removeFromParentAndCleanup(true);
    }

}
