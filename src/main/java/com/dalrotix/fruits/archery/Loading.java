/*
 * Shows a loading screen, then swaps to the game. The constructor resets the score, sets the game
 * state, stretches the shared background over the screen, places the two shared loading sprites,
 * and starts a progress bar that fills from 0 to 100 percent over 4 seconds. Meanwhile a sequence
 * on the loading sprite calls MemoryCleanUp at once, waits 5 seconds and then calls Show. Show
 * adds a Game layer to the scene made here, wraps it in a transition and starts it. The 5-second
 * wait is longer than the 4-second bar, so the bar is full before the switch.
 */
package com.dalrotix.fruits.archery;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCProgressFromTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Loading extends CCLayer{

	
	//  Variable Initialization		
	 CCScene scene;
	CCProgressFromTo pro ;
	Loading(){
		Constants.score=0;
			Constants.currentState = Define.GAME_LOADING;
			setIsTouchEnabled(true);
			
			scene= CCScene.node();
			Constants.entrance_bg.setPosition(0,0);
			Constants.entrance_bg.setAnchorPoint(0f,0f);	
			// The scale is screen size over texture size, so a 480-wide image on a 960-wide screen
			// gets scale 2 and fills the width exactly.
			Constants.entrance_bg.setScaleX(Define.SCREEN_WIDTH/Constants.entrance_bg.getContentSize().getWidth());
			Constants.entrance_bg.setScaleY(Define.SCREEN_HEIGHT/Constants.entrance_bg.getContentSize().getHeight());	
			addChild(Constants.entrance_bg,-10);	
			//drawing loading layer
			addChild(Constants.loading);
			Constants.loading.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2,Define.SCREEN_HEIGHT/2));
			Constants.loading.setColor(ccColor3B.ccc3(60, 60, 60));
			addChild(Constants.loading2);
			Constants.loading2.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2+Define.SCALE_X,Define.SCREEN_HEIGHT/2+Define.SCALE_Y));
			
			CCSprite progress_back=CCSprite.sprite(Constants.progress_back_texture);
			CCProgressTimer progress = CCProgressTimer.progress(Constants.progress_texture);

			progress_back.setVisible(true);	
			progress.setVisible(true);	

			progress_back.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2,Define.SCREEN_HEIGHT/2-50*Define.SCALE_Y));
			progress_back.setScaleX(Define.SCALE_X);
			progress_back.setScaleY(Define.SCALE_Y);
			progress_back.setAnchorPoint(0.5f,0.5f);
			addChild(progress_back);
			
			// The action runs 4 seconds from 0 to 100 percent; percentage is reset to 0 below so
			// the bar starts empty.
			pro= CCProgressFromTo.action(4, 0, 100);

			progress.setType(2);	
			progress.setPercentage(0);			
			progress.setScaleX(Define.SCALE_X);
			progress.setScaleY(Define.SCALE_Y);
			progress.setAnchorPoint(0.5f,0.5f);
			progress.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2,Define.SCREEN_HEIGHT/2-50*Define.SCALE_Y));
			addChild(progress);
			progress.runAction(pro);
			
			// CCCallFuncN finds these callbacks by method name, so renaming Show or MemoryCleanUp
			// breaks the sequence without a compile error.
			Constants.loading.runAction(CCSequence.actions(
					CCCallFuncN.action(this,"MemoryCleanUp"),
					CCDelayTime.action(5.0f),
					CCCallFuncN.action(this,"Show")));	
			
	}

public void Show(Object sender){
		scene.addChild(new Game());
		// The transition returns a new scene wrapping the old one, and the field is reassigned so
		// the director receives the wrapper.
		scene = Constants.select_transition(scene);
		CCDirector.sharedDirector().runWithScene(scene);
		}	

public void MemoryCleanUp(Object sender)
					{
				System.gc();
				try {
					finalize();
				} catch (Throwable e) {
					e.printStackTrace();
				}

}


}
