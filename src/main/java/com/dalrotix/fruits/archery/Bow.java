/*
 * A touch layer that holds the bow sprite near the lower-left corner. The constructor works out
 * the arrow flight distance and the screen-edge angles and stores them in Define. Dragging left of
 * the bow aims it within -75 to 20 degrees, and releasing after such a drag sets shoot.
 */
package com.dalrotix.fruits.archery;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Bow extends CCLayer {
	CCSprite player;
	protected CGPoint position;
	protected boolean touch_enable = false;
	CGPoint location;
	float angle;
	float bow_rotate_x;
	boolean shoot = false; 
	private boolean touched =false;

	Bow() {
		touch_enable = true;
		player = CCSprite.sprite(Constants.bow_1_texture);
		player.setScaleX(0.8f*Define.SCALE_X);
		player.setScaleY(0.8f*Define.SCALE_Y);

		player.setAnchorPoint(0.5f, 0.5f);

		position = CGPoint.ccp((player.getContentSize().height / 2 + 20)*Define.SCALE_X,
				(player.getContentSize().height / 2 + 20)*Define.SCALE_Y);
		player.setPosition(position);
		float d1 = distance( position, CGPoint.ccp(Define.SCREEN_WIDTH, Define.SCREEN_HEIGHT));
		float d2 = distance( position,CGPoint.ccp(Define.SCREEN_WIDTH, 0));
		System.out.println("distance "+ d1+" "+d2);
		
		// The farther of the top-right and bottom-right corners is used, so an arrow aimed at the
		// right edge travels at least as far as that edge.
		if(d1>d2) Define.arrow_distance = d1; else Define.arrow_distance = d2;

		Define.collision_angle_upper_screen = rotation(CGPoint.ccp(Define.SCREEN_WIDTH-20*Define.SCALE_X, Define.SCREEN_HEIGHT));
		Define.collision_angle_lower_screen = rotation(CGPoint.ccp(Define.SCREEN_WIDTH-20*Define.SCALE_X, 0));

		addChild(player, 0);
		setOnTouch(true);// we must enable operations for our player

	}

	private float distance(CGPoint a, CGPoint b){
		float x = a.x - b.x;
		float y = a.y - b.y;
		return (float) Math.sqrt(x*x + y*y);
	}


	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		player.setTexture(Constants.bow_2_texture);
		return super.ccTouchesBegan(event);
		
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		player.setTexture(Constants.bow_3_texture);
		
		// Only a drag left of the bow counts as a draw; otherwise x is pinned to the bow's x,
		// which makes dx 0, so the angle is ±90 and clamps to -75 or 20.
		if(event.getX() > player.getPosition().x)
			bow_rotate_x = player.getPosition().x;
		else{
			bow_rotate_x = event.getX();
			touched = true;
		}
		
		location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(bow_rotate_x, event.getY()));
		// For example, with the bow at (100,100) and a GL touch at (50,50): dx 50, dy 50, atan2
		// 45, angle -45; a touch at (50,150) gives 45, which is clamped to 20.
		angle = rotation(location);
		if (angle > 20)
			angle = 20;
		else if (angle < -75)
			angle = -75;
		player.setRotation(angle);
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		boolean handled = false;
		switch (event.getAction() & MotionEvent.ACTION_MASK){
		    
		    case MotionEvent.ACTION_UP:
		    	// On a single-pointer release without a leftward drag, this returns false and
		    	// skips super; the bow goes back to its idle texture either way.
		    	if(event.getPointerCount()==1){
		    		player.setTexture(Constants.bow_1_texture);
		    		// touched is cleared here so that the next release shoots only after a fresh
		    		// leftward drag.
		    		if(touched){
				    	shoot=true; 
				    	touched = false;
			        break;
		    		}
		    		return handled;
		    	}
		    	break;
		    case MotionEvent.ACTION_POINTER_UP:
		    	if(event.getPointerCount()==2) { return true; }
		    	break;
		    default:
		    	break;
		}
		handled = super.ccTouchesEnded(event);
		return handled;
	}

	/**
	 * Returns the negated angle in degrees from the target to the bow, which matches Cocos2d's
	 * clockwise rotation.
	 */
	private float rotation(CGPoint dest) {
		double dx = player.getPosition().x - dest.x;
		double dy = player.getPosition().y - dest.y;

		return (float) -((Math.toDegrees(Math.atan2(dy, dx))));
	}

	/**
	 * Stores the flag and turns layer touch delivery on or off to match it.
	 */
	public void setOnTouch(boolean opt) {
		this.touch_enable = opt;
		this.setIsTouchEnabled(this.touch_enable);
	}
}
