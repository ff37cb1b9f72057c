/*
 * Builds the end-of-round screen in its constructor: a full-screen background, a board and stick,
 * the game-over title, the score drawn twice as a shadowed label, and play-again and exit buttons
 * placed using a running yaxis. The constructor also writes the score to GameDatabase and asks
 * GameActivity for an interstitial, which GameActivity may skip. Touches then replace the scene
 * with Loading or MenuMain through the scene field.
 */
package com.dalrotix.fruits.archery;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * End-of-game layer. It sets GAME_OVER, so back goes to the main menu. It saves a positive score
 * and resets it to 0.
 */
public class GameOver extends CCLayer
{
	// Game Over layer
	CCScene scene = CCScene.node();
	private final CCSprite exit;
	private CCSprite playAgain;
	CCLabel scoreLabel;
	GameOver()
	{	
		// Restarts the looping background music, if music is on, when this screen is entered.
		if(Constants.isMusicOn)SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.background, true);
		Constants.currentState = Define.GAME_OVER;
		Constants.entrance_bg.setPosition(0,0);
        Constants.entrance_bg.setAnchorPoint(0, 0);
        // Dividing screen size by texture size stretches the shared background to fill the screen
        // exactly. An image 800 pixels wide on a screen 1280 wide gets scaleX 1.6.
        Constants.entrance_bg.setScaleX(Define.SCREEN_WIDTH/ Constants.entrance_bg.getContentSize().width);
        Constants.entrance_bg.setScaleY(Define.SCREEN_HEIGHT/ Constants.entrance_bg.getContentSize().height);
      
        // A z of -10 keeps it behind every other child.
        addChild(Constants.entrance_bg,-10);
		CCSprite board = CCSprite.sprite(Constants.board);
		// With the anchor at 65% of the board's height placed on the top edge, the upper 35% of
		// the board lies off screen.
		board.setAnchorPoint(0.5f, 0.65f);
		board.setScaleX(Define.SCALE_X);
		board.setScaleY(0.84f * Define.SCALE_Y);
		board.setPosition(Define.SCREEN_WIDTH/2f, Define.SCREEN_HEIGHT);
		addChild(board);
		
		CCSprite stick = CCSprite.sprite(Constants.stick_texture);
		stick.setScaleX(0.75f * Define.SCALE_X);
		stick.setScaleY(0.60f * Define.SCALE_Y);
		// The anchor at 15% of the stick's height sits at y = 0, so the bottom 15% of the stick is
		// below the screen.
		stick.setAnchorPoint(0.5f, 0.15f);
		stick.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2f,0));	
		addChild(stick,0);
		
		// yaxis walks down the screen: on a screen 480 high it is 420 for the title, then 350 for
		// the score row. The buttons below use fixed heights of 140 and 55 units times SCALE_Y.
		float yaxis = Define.SCREEN_HEIGHT - 60*Define.SCALE_Y;
		
		Constants.game_over.setScaleX(0.95f * Define.SCALE_X);
		Constants.game_over.setScaleY(0.95f * Define.SCALE_Y);
		Constants.game_over.setAnchorPoint(0.5f,1.0f);
		Constants.game_over.setPosition(Define.SCREEN_WIDTH/2f + 3*Define.SCALE_X, yaxis+3*Define.SCALE_Y);
		addChild(Constants.game_over);
		
		yaxis = yaxis - 70*Define.SCALE_Y;
		
		CCSprite scoreTexture_small = CCSprite.sprite(Constants.scoreTexture_small);
		// An anchor x of 0.75 puts three quarters of the icon left of centre, leaving room for the
		// score on its right.
		scoreTexture_small.setAnchorPoint(0.75f,0.5f);
		scoreTexture_small.setScaleX(0.75f * Define.SCALE_X);
		scoreTexture_small.setScaleY(0.75f * Define.SCALE_Y);
		scoreTexture_small.setPosition(Define.SCREEN_WIDTH/2f, yaxis);
		addChild(scoreTexture_small);
		
        // grey score label with a slightly offset default-coloured copy on top
        scoreLabel = CCLabel.makeLabel(""+Constants.score,"fonts/showg.ttf", Define.SCALE_X*30);
        scoreLabel.setAnchorPoint(0.0f,0.5f);
        scoreLabel.setColor(ccColor3B.ccc3(60, 60, 60));
        scoreLabel.setPosition(Define.SCREEN_WIDTH/2f + (scoreTexture_small.getContentSize().width/4) * Define.SCALE_X + 5*Define.SCALE_X,yaxis-4*Define.SCALE_Y);
        addChild(scoreLabel);
        
        // The second copy sits 2 units right and 2 up from the grey one. scoreLabel keeps only
        // this copy.
        scoreLabel = CCLabel.makeLabel(""+Constants.score,"fonts/showg.ttf", Define.SCALE_X*30);
        scoreLabel.setAnchorPoint(0.0f,0.5f);
        scoreLabel.setPosition(Define.SCREEN_WIDTH/2f + (scoreTexture_small.getContentSize().width/4) * Define.SCALE_X + 7*Define.SCALE_X,yaxis-2*Define.SCALE_Y);
        addChild(scoreLabel);
		
		yaxis = 140* Define.SCALE_Y;
		
		playAgain = CCSprite.sprite("play_again.png");	
		playAgain.setScaleX(0.65f * Define.SCALE_X);
		playAgain.setScaleY(0.65f * Define.SCALE_Y);
		playAgain.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2f,yaxis));
		playAgain.setAnchorPoint(0.5f,.0f);
		addChild(playAgain);	
	
		yaxis = 55*Define.SCALE_Y;
		exit = CCSprite.sprite(Constants.exit);
		exit.setScaleX(0.65f * Define.SCALE_X);
		exit.setScaleY(0.65f * Define.SCALE_Y);
		exit.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2f,yaxis));
		exit.setAnchorPoint(0.5f, .0f);
		addChild(exit);
		
		// White leaves the exit texture untinted; ccTouchesEnded turns it gray when pressed.
		exit.setColor(ccColor3B.ccc3(255, 255, 255));
		
		// Without this the layer receives no touches and ccTouchesEnded never runs.
		setIsTouchEnabled(true);
		
		// Only positive scores are saved. Resetting to 0 means a second GameOver for the same
		// round saves nothing.
		if(Constants.score > 0)
		{
             Constants.database.openDatabase();
            Constants.database.insertValues("score", Constants.score);
            Constants.database.closeDatabase();
            Constants.score = 0;

        }

        // adCount and the cooldown timer in GameActivity decide whether an ad actually appears.
        GameActivity.showInterstitial();
	}

	// handling touch event
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		// Android touch coordinates have y growing downward. convertToGL flips them into the
		// layer's y-up space so they can be tested against the sprites' scaled bounding boxes.
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		if(playAgain.getBoundingBox().contains(location.x, location.y))
		{
			playAgain.setColor(ccColor3B.ccGRAY);
			if(Constants.isSoundOn) SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_beep);
			scene.addChild(new Loading());
			scene = Constants.select_transition(scene);
            CCDirector.sharedDirector().replaceScene(scene);
		}		
		
		if(exit.getBoundingBox().contains(location.x, location.y))
		{
			exit.setColor(ccColor3B.ccGRAY);
			if(Constants.isSoundOn) SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_beep);
			scene.addChild(new MenuMain());
			scene = Constants.select_transition(scene);
            CCDirector.sharedDirector().replaceScene(scene);
		}		
		
		return super.ccTouchesEnded(event);
		
	}
}
