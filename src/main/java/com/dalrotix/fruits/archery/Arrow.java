/*
 * Creates a scaled arrow sprite at a fixed start point. setPos then rotates it and moves it in a
 * straight line, at constant speed, to a point arrow_distance away, and arrowMoveFinished marks it
 * done when the move ends.
 */
package com.dalrotix.fruits.archery;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Arrow  {
	
	CCSprite arrow;
	float realMoveDuration;
	public boolean is_out_of_screen;
	protected boolean finished;
	private final float startX;
	private final float startY;
	public boolean correct;
	public boolean isScoreUpdated;
	public int rightfruitsCount;
	float realX,realY;
	boolean add_it;
	final float width,height;

	
	Arrow(float startX, float startY) {
		CGSize size = CCDirector.sharedDirector().displaySize();

		arrow = CCSprite.sprite(Constants.arrow_texture);
		arrow.setScaleX(0.8f*Define.SCALE_X);
		arrow.setScaleY(0.8f*Define.SCALE_Y);
		arrow.setPosition(startX, startY);
		

		this.startX = startX;
		this.startY = startY;
		width = 0.8f*arrow.getContentSize().width*Define.SCALE_X;
		height = 0.8f*arrow.getContentSize().height*Define.SCALE_Y;
		
		realX = (int) (size.width+width/2);
		arrow.setTag(2);

	}

	void setPos(float X, float Y, float angle) {
		
		add_it = true;
		// The left-middle anchor makes the arrow pivot at the start point instead of around its
		// center.
		arrow.setAnchorPoint(0, 0.5f);
		arrow.setRotation(angle);
		int real_shoot_x = (int) (X - arrow.getPosition().x);
		int diff_y = (int) (Y - arrow.getPosition().y);
		realY = (int) ((float) diff_y / real_shoot_x * realX + arrow.getPosition().y);
		// Cocos2d rotation is clockwise, so -angle converts it to the counterclockwise math angle;
		// angle -45 with distance 500 puts the target about (353.6, 353.6) from the start.
		realX = (float) (startX + (Math.cos(Math.toRadians(-angle)) * Define.arrow_distance));
		realY = (float) (startY + (Math.sin(Math.toRadians(-angle)) * Define.arrow_distance));
		
		CGPoint destination = CGPoint.ccp(realX, realY);
		
		int dest_x = (int) (realX - startX);
		int dest_y = (int) (realY - startY);
		float arrow_present_distance = (float) Math.sqrt(dest_x*dest_x+dest_y*dest_y);

		// The deltas are truncated to int, so that example gives about 499.2, and the duration is
		// that distance over ARROW_SPEED.
		realMoveDuration = (arrow_present_distance/Define.ARROW_SPEED);
				
		arrow.runAction(CCSequence.actions(
				 CCMoveTo.action(realMoveDuration, destination),
				 CCCallFuncN.action(this, "arrowMoveFinished")));

	}

	/**
	 * CCCallFuncN finds this method by name, so its name, public access and Object parameter must
	 * stay as they are.
	 */
	public void arrowMoveFinished(Object sender) {
		Constants.arrow_move_finished = false;
		finished = true;
		is_out_of_screen =true;
		}
}
