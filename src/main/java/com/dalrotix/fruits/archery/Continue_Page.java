/*
 * Builds the pause screen, with two buttons over a full-screen background, and handles taps on
 * them. The constructor sets currentState to CONTINUE_PAGE, lays out sprites from Constants
 * textures and shows the banner ad. ccTouchesEnded hit-tests the tap and either resumes by popping
 * back to the scene below, or restarts by replacing that scene with a new Game behind a
 * transition.
 */
package com.dalrotix.fruits.archery;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class Continue_Page extends CCLayer{

	/**
	 * Empty scene made in the constructor and filled only when restart is tapped.
	 */
	CCScene scene;

	private final CCSprite resume;
	private final CCSprite restart;

	Continue_Page() {
		Constants.currentState = Define.CONTINUE_PAGE;

		CGSize s = CCDirector.sharedDirector().winSize();
	
		this.scene =CCScene.node();
		// With anchor (0,0) at (0,0), the background's corner sits at the screen's bottom-left,
		// and each scale is screen size over texture size, e.g. 480 / 320 = 1.5 across, so it
		// covers the screen exactly.
		Constants.entrance_bg.setPosition(0, 0);
		Constants.entrance_bg.setAnchorPoint(0, 0);
		Constants.entrance_bg.setScaleX(Define.SCREEN_WIDTH/Constants.entrance_bg.getContentSize().getWidth());
		Constants.entrance_bg.setScaleY(Define.SCREEN_HEIGHT/Constants.entrance_bg.getContentSize().getHeight());
		this.addChild(Constants.entrance_bg,-10);


		CCSprite stick = CCSprite.sprite(Constants.stick_texture);
		stick.setScaleX(0.75f * Define.SCALE_X);
		stick.setScaleY(0.65f * Define.SCALE_Y);
		stick.setAnchorPoint(0.5f, 0.1f);
		stick.setPosition(CGPoint.ccp(s.width/2, 0));
		this.addChild(stick,Constants.layer_4);


		// The buttons sit 15 and 113 scaled units below the centre; with SCREEN_HEIGHT 800 and
		// SCALE_Y 1.5, resume is at y 377.5 and restart at 230.5.
		float pos_y = Define.SCREEN_HEIGHT/2.0f - 15*Define.SCALE_Y;
		resume = CCSprite.sprite(Constants.resume);
		resume.setScaleX(0.65f * Define.SCALE_X);
		resume.setScaleY(0.65f * Define.SCALE_Y);
		resume.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2.0f,pos_y));
		this.addChild(resume);

		pos_y = Define.SCREEN_HEIGHT/2.0f - 113*Define.SCALE_Y;
		restart = CCSprite.sprite(Constants.restart);
		restart.setScaleX(0.65f * Define.SCALE_X);
		restart.setScaleY(0.65f * Define.SCALE_Y);
		restart.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2.0f ,pos_y));
		this.addChild(restart);


		// A tap turns a button gray; these white tints give a new page unpressed buttons.
		resume.setColor(ccColor3B.ccc3(255, 255, 255));
		restart.setColor(ccColor3B.ccc3(255, 255, 255));

			this.setIsTouchEnabled(true);
			// show the banner ad
			((GameActivity)CCDirector.sharedDirector().getActivity()).showBanner();

	}
	
	
				
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		
	
		// convertToGL turns the Android touch point, whose y counts down from the top, into
		// cocos2d coordinates with y counting up, matching the bounding boxes.
		CGPoint cg = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		 
		if(resume.getBoundingBox().contains(cg.x, cg.y))
		{
			resume.setColor(ccColor3B.ccGRAY);
			// Play sound 
			if(Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.button_beep);
		
			// hide the banner ad
			((GameActivity)CCDirector.sharedDirector().getActivity()).hideBanner();
			
			GameActivity.hand.resume();
			// currentState is set back to GAME_PLAY before popScene returns to the paused scene
			// underneath.
			Constants.currentState = Define.GAME_PLAY;
			CCDirector.sharedDirector().popScene();
			
			adclose();
		}
		
		if(restart.getBoundingBox().contains(cg.x, cg.y))
		{
			restart.setColor(ccColor3B.ccGRAY);
			// Play sound 
			if(Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.button_beep);

			// hide the banner ad
			adclose();
			
			// A fresh Game goes into the scene built in the constructor; the paused game under
			// this page is popped off the stack, not resumed.
			scene.addChild(new Game());
			scene = Constants.select_transition(scene);
			CCDirector.sharedDirector().popScene();
			CCDirector.sharedDirector().replaceScene(scene);	
		
		}
		return super.ccTouchesEnded(event);
	
	}
	
	void adclose()
	{
		((GameActivity)CCDirector.sharedDirector().getActivity()).hideBanner();
	}
}
