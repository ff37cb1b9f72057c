/*
 * Wraps one cocos2d sprite for a flying target. The constructor maps a type code to a texture and
 * a scale and stores the scaled size, and setTexture can later swap the picture and code on the
 * same sprite. startMove launches the sprite from below the screen along a random arc across the
 * right two thirds of the width while it spins. When the arc ends, the callback moveFinished
 * raises isOutOfScreen for callers that poll it. reset clears the flags so an instance can fly
 * again, and playAnim, stopAnim, setScale and the setPos overloads serve pulsing and static
 * placement outside flight.
 */
package com.dalrotix.fruits.archery;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Fruit {
	CCSprite target;
	float width,height;
	/**
	 * Holds the type code given to the constructor or setTexture, or fruit_apple for any code not
	 * listed in the switch.
	 */
	protected int color;
	/**
	 * In the code shown, only reset writes this and isblasted, and it clears them; other states
	 * come from outside.
	 */
	boolean isDied = false;
	boolean isblasted = false;
	private int scoreall = 1;
	/**
	 * Every branch of the constructor and setTexture copies scoreall, so this is 1 for every type.
	 */
	int scoreAdd;
	/**
	 * Per-type size factor applied on top of Define.SCALE_X and SCALE_Y: 0.6 for the ten fruits,
	 * 0.5 for bomb, arrow, shuffle and power, and 0.7 for unknown codes.
	 */
	float scaleValue;
	/**
	 * Flight time of the last startMove, drawn uniformly from 3.5 up to 5 seconds.
	 */
	public float actualDuration; 
	public boolean isOutOfScreen;	
	/**
	 * Set by startMove: the band the launch x is drawn from, its width, and the chosen launch x.
	 */
	public int minX;
	public int maxX;
	public int actualX;
	public int rangeX;
	
	Fruit(int n) {


		// An unlisted code falls to default, which shows the apple texture at the larger 0.7 scale
		// but stores color as fruit_apple, so by color it matches a real apple.
		switch (n) {
		case Constants.fruit_apple:
			scoreAdd = scoreall;
			scaleValue = 0.6f;	
			target = CCSprite.sprite(Constants.apple_texture);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			color = Constants.fruit_apple;
			break;
		case Constants.fruit_banana:
			scoreAdd = scoreall;
			scaleValue = 0.6f;	
			target = CCSprite.sprite(Constants.banana_texture);	
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			color = Constants.fruit_banana;
			break;
		case Constants.fruit_coconut:
			scoreAdd = scoreall;
			scaleValue = 0.6f;	
			target = CCSprite.sprite(Constants.coconut_texture);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			color = Constants.fruit_coconut;
			break;
		case Constants.fruit_mango:
			scoreAdd = scoreall;
			scaleValue = 0.6f;	
			target = CCSprite.sprite(Constants.mango_texture);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			color = Constants.fruit_mango;
			break;
		case Constants.fruit_orange:
			scoreAdd = scoreall;
			scaleValue = 0.6f;	
			target = CCSprite.sprite(Constants.orange_texture);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			color = Constants.fruit_orange;
			break;
		case Constants.fruit_pear:
			scoreAdd = scoreall;
			scaleValue = 0.6f;	
			target = CCSprite.sprite(Constants.pear_texture);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			color = Constants.fruit_pear;
			break;
		case Constants.fruit_pineapple:
			scoreAdd = scoreall;
			scaleValue = 0.6f;	
			target = CCSprite.sprite(Constants.pineapple_texture);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			color = Constants.fruit_pineapple;
			break;
		case Constants.fruit_pumpkin:
			scoreAdd = scoreall;
			scaleValue = 0.6f;	
			target = CCSprite.sprite(Constants.pumpkin_texture);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			color = Constants.fruit_pumpkin;
			break;
		case Constants.fruit_strawberry:
			scoreAdd = scoreall;
			scaleValue = 0.6f;	
			target = CCSprite.sprite(Constants.strawberry_texture);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			color = Constants.fruit_strawberry;
			break;
		case Constants.fruit_watermelon:
			scoreAdd = scoreall;
			scaleValue = 0.6f;	
			target = CCSprite.sprite(Constants.watermelon_texture);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			color = Constants.fruit_watermelon;
			break;
		case Constants.fruit_bomb:
			scoreAdd = scoreall;
			scaleValue = 0.5f;	
			target = CCSprite.sprite(Constants.bomb);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			color = Constants.fruit_bomb;
			break;
		case Constants.fruit_arrow:
			scoreAdd = scoreall;
			scaleValue = 0.5f;	
			target = CCSprite.sprite(Constants.bonus_arrow);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			color = Constants.fruit_arrow;
			break;
		case Constants.fruit_shuffle:
			scoreAdd = scoreall;
			scaleValue = 0.5f;	
			target = CCSprite.sprite(Constants.bonus_shuffle);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			color = Constants.fruit_shuffle;
			break;
		case Constants.fruit_power:
			scoreAdd = scoreall;
			scaleValue = 0.5f;	
			target = CCSprite.sprite(Constants.bonus_power);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			color = Constants.fruit_power;
			break;	
		default:
			scoreAdd = scoreall;
			scaleValue = 0.7f;	
			target = CCSprite.sprite(Constants.apple_texture);
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
			color = Constants.fruit_apple;
			break;
		}

		// Displayed size is texture size × screen scale × per-type scale; for example, a 100-wide
		// texture with SCALE_X 1.5 and factor 0.6 gives width 90. setPos spaces sprites by this
		// width, and startMove starts them one height below the bottom edge.
		width = target.getContentSize().width * Define.SCALE_X * scaleValue;
		height = target.getContentSize().height * Define.SCALE_Y * scaleValue;
	}
	/**
	 * Reuses the sprite with another type's picture; scale, scaleValue, width and height stay as
	 * the constructor set them, so a 0.6 fruit switched to the bomb keeps the fruit's size.
	 */
	public void setTexture(int n) {

		switch (n) {
		case Constants.fruit_apple:
				scoreAdd = scoreall;   
				target.setTexture(Constants.apple_texture);
				color = Constants.fruit_apple;
			break;
		case Constants.fruit_banana:
				scoreAdd = scoreall;   
				target.setTexture(Constants.banana_texture);	
				color = Constants.fruit_banana;
			break;
		case Constants.fruit_coconut:
				scoreAdd = scoreall;   
				target.setTexture(Constants.coconut_texture);
				color = Constants.fruit_coconut;
			break;
		case Constants.fruit_mango:
				scoreAdd = scoreall;   
				target.setTexture(Constants.mango_texture);
				color = Constants.fruit_mango;
			break;
		case Constants.fruit_orange:
				scoreAdd = scoreall;   
				target.setTexture(Constants.orange_texture);
				color = Constants.fruit_orange;
			break;
		case Constants.fruit_pear:
				scoreAdd = scoreall;   
				target.setTexture(Constants.pear_texture);
				color = Constants.fruit_pear;
			break;
		case Constants.fruit_pineapple:
				scoreAdd = scoreall;   
				target.setTexture(Constants.pineapple_texture);
				color = Constants.fruit_pineapple;
			break;
		case Constants.fruit_pumpkin:
				scoreAdd = scoreall;   
				target.setTexture(Constants.pumpkin_texture);
				color = Constants.fruit_pumpkin;
			break;
		case Constants.fruit_strawberry:
				scoreAdd = scoreall;   
				target.setTexture(Constants.strawberry_texture);
				color = Constants.fruit_strawberry;
			break;
		case Constants.fruit_watermelon:
				scoreAdd = scoreall;   
				target.setTexture(Constants.watermelon_texture);
				color = Constants.fruit_watermelon;
			break;
		case Constants.fruit_bomb:
						scoreAdd = scoreall;   
						target.setTexture(Constants.bomb);
						color = Constants.fruit_bomb;
			break;
		case Constants.fruit_arrow:
						scoreAdd = scoreall;   
						target.setTexture(Constants.bonus_arrow);
						color = Constants.fruit_arrow;
			break;
		case Constants.fruit_shuffle:
						scoreAdd = scoreall;   
						target.setTexture(Constants.bonus_shuffle);
						color = Constants.fruit_shuffle;
			break;
		case Constants.fruit_power:
						scoreAdd = scoreall;   
						target.setTexture(Constants.bonus_power);
						color = Constants.fruit_power;
			break;
		default:
				scoreAdd = scoreall;   
				target.setTexture(Constants.apple_texture);
				color = Constants.fruit_apple;
			break;
		}

	}
	/**
	 * On a reused instance, call reset first, because isOutOfScreen stays true after the previous
	 * flight until reset clears it.
	 */
	void startMove(){
		//randomly choose x pos from minX to maxX
		minX = (int) ( Define.SCREEN_WIDTH/3f + target.getContentSize().width/2);
		maxX = (int) (Define.SCREEN_WIDTH - target.getContentSize().width/2);
		// Example: SCREEN_WIDTH 900 and a 60-wide texture give minX 330, maxX 870, rangeX 540 and
		// midX 600. Half widths here use the unscaled content size, unlike height.
		rangeX = maxX - minX;            
		int midX = minX + (rangeX/2);
		
		// The launch x falls in minX to maxX - 1, which is 330 to 869 in the example.
		actualX = Define.rand.nextInt(rangeX) + minX;
		
		int targetX;		
		// In the example, actualX 700 picks a landing x in 330 to 599 and actualX 400 picks one in
		// 600 to 869, so each flight crosses the middle; only actualX exactly 600 goes straight up
		// and down.
		if (actualX > midX)  //if the first actualX is larger than midX , 
			targetX = Define.rand.nextInt(rangeX/2) + minX; //then choose the second actualX in the smaller half 
		else if (actualX < midX)
			targetX = Define.rand.nextInt(rangeX/2)+ minX + (rangeX/2); //then choose the second actualX in the larger half 
		else 
			targetX = actualX;  
		
		// Starting one scaled height below the bottom edge makes the sprite enter from off screen.
		target.setPosition(actualX, -height);
		target.setTag(1);
		// 3.5 + 1.5 × nextFloat, so a flight lasts at least 3.5 and under 5 seconds.
		actualDuration = 3.5f + (5f - 3.5f) * Define.rand.nextFloat();
		
		//Creating sprite actions 
		CCCallFuncN actionMoveDone = CCCallFuncN.action(this, "moveFinished" );
		// One jump that peaks SCREEN_HEIGHT high and ends at -1.45 × height, lower than the start,
		// so the sprite is off screen before moveFinished runs. The separate endless rotation
		// below turns 2.5 degrees every 0.06 s, about 42 degrees a second.
		CCSequence actions = CCSequence.actions(
				CCJumpTo.action(actualDuration, CGPoint.make(targetX, -height*1.45f), Define.SCREEN_HEIGHT, 1),
				actionMoveDone);	
		CCRepeatForever rotate = CCRepeatForever.action(CCRotateBy.action(0.06f,2.5f));
		target.runAction(rotate);
		target.runAction(actions);
	}
	/**
	 * The CCCallFuncN in startMove calls this by name, so the name and the Object parameter must
	 * match that string.
	 */
	public void moveFinished(Object sender){
		isOutOfScreen = true;
	}
	
	/**
	 * Only the flags change; position, scale and running actions stay as they are.
	 */
	public void reset() {
		isDied=false;
		isOutOfScreen = false;
		isblasted = false;
	}

	public void setPos(int pos) {                     		
		// Places sprites in a row at mid-height, pos widths right of a 5×SCALE_X margin; for
		// example, width 90 and SCALE_X 1 put slot 2 at x 185.
		target.setPosition(pos * width + 5*Define.SCALE_X, Define.SCREEN_HEIGHT/2f);
	}
	public void setPos(float x, float y) {                     		
		target.setPosition(x,y);
	}
	/**
	 * Also cancels the flight and spin from startMove, so moveFinished will not fire. Scale
	 * returns to the constructor value, which undoes playAnim and setScale.
	 */
	public void stopAnim() {
		// stops all running actions
		try {
			target.stopAllActions();
			target.setScaleX(Define.SCALE_X * scaleValue);
			target.setScaleY(Define.SCALE_Y * scaleValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void playAnim() {
		// Each cycle grows to 1.3 times the current scale over 0.4 s and shrinks back, 0.8 s per
		// pulse. Each call adds another such repeat on top of any that is running, and stopAnim
		// removes them all.
		CCScaleBy scale = CCScaleBy.action(0.4f,1.3f);
		try {
			CCRepeatForever repeat = CCRepeatForever.action(CCSequence.actions(scale,scale.reverse()));
			target.runAction(repeat);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	public void setScale(float value) {                     		
		// Leaves scaleValue, width and height as they were, so setPos spacing still uses the
		// constructor size.
		target.setScaleX(Define.SCALE_X * value);
		target.setScaleY(Define.SCALE_Y * value);
	}
}
