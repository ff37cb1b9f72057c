/*
 * Builds the pause overlay layer. Its constructor marks the game paused and pauses the power timer
 * in GameActivity.hand. It then lays out the shared background, a stick, a board, the paused title
 * and the resume and exit sprites, all scaled by Define.SCALE_X and SCALE_Y. Touch ends are
 * hit-tested against the two buttons. Resume restarts the timer and pops this scene back to the
 * game. Exit pops it and replaces the game with the main menu through a transition.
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

public class PauseGame extends CCLayer {
	private final CCSprite resume;
	private final CCSprite exit;
	/**
	 * Created empty here and filled with the main menu only when exit is touched.
	 */
	CCScene scene;

	/**
	 * Pause overlay. Sets GAME_PAUSE, which the resume button turns back to GAME_PLAY.
	 */
	PauseGame() {
		if (Constants.isMusicOn)
			SoundEngine.sharedEngine().playSound(
					CCDirector.sharedDirector().getActivity(), R.raw.background,
					true);
		Constants.currentState = Define.GAME_PAUSE;
		CGSize size = CCDirector.sharedDirector().winSize();
		float sprite_height = 0, x, y;
		scene = CCScene.node();
		// Saves the remaining power time; the resume() call in ccTouchesEnded is its counterpart.
		GameActivity.hand.pause();
		// entrance_bg is a shared sprite (Settings adds it too), so it is repositioned and
		// rescaled to fill the screen each time.
		Constants.entrance_bg.setPosition(0, 0);
		Constants.entrance_bg.setAnchorPoint(0, 0);
		// Scale is screen size divided by texture size; for example, a 480 px wide texture on a
		// 960 px screen gets scale 2.
		Constants.entrance_bg.setScaleX(Define.SCREEN_WIDTH
				/ Constants.entrance_bg.getContentSize().getWidth());
		Constants.entrance_bg.setScaleY(Define.SCREEN_HEIGHT
				/ Constants.entrance_bg.getContentSize().getHeight());
		addChild(Constants.entrance_bg, -10);

		CCSprite stick = CCSprite.sprite(Constants.stick_texture);
		stick.setScaleX(0.75f * Define.SCALE_X);
		stick.setScaleY(0.65f * Define.SCALE_Y);
		// Anchored near its bottom centre and placed at y = 0, so the stick stands on the bottom
		// edge.
		stick.setAnchorPoint(0.5f, 0.1f);
		stick.setPosition(CGPoint.ccp(size.width / 2, 0));
		addChild(stick, 0);
		CCSprite board = CCSprite.sprite(Constants.board);
		// Anchored at 60% of its height and placed at the top edge, so the board's upper 40% lies
		// above the screen.
		board.setAnchorPoint(0.5f, 0.6f);
		board.setScaleX(Define.SCALE_X);
		board.setScaleY(0.7f * Define.SCALE_Y);
		board.setPosition(Define.SCREEN_WIDTH / 2, Define.SCREEN_HEIGHT);
		addChild(board);

		// Offsets are base pixels times the scale; for example, with SCALE_Y 1.5 the title sits 90
		// px below the top, then moves 4.5 px back up.
		sprite_height = 60 * Define.SCALE_Y;
		x = Define.SCREEN_WIDTH / 2 + 3 * Define.SCALE_X;
		y = Define.SCREEN_HEIGHT - sprite_height;
		Constants.game_paused.setScaleX(Define.SCALE_X);
		Constants.game_paused.setScaleY(Define.SCALE_Y);
		Constants.game_paused.setAnchorPoint(0.5f, 1);
		Constants.game_paused.setPosition(x, y + 3 * Define.SCALE_Y);
		addChild(Constants.game_paused);
		sprite_height = 30 * Define.SCALE_Y;

		x = Define.SCREEN_WIDTH / 2;
		// Resume sits 15 scaled px below the centre (30 / 2), and exit 113 scaled px below it.
		y = Define.SCREEN_HEIGHT / 2 - sprite_height / 2;
		resume = CCSprite.sprite(Constants.resume);
		resume.setPosition(x, y);
		resume.setScaleX(0.65f * Define.SCALE_X);
		resume.setScaleY(0.65f * Define.SCALE_Y);
		addChild(resume);
		sprite_height = 113 * Define.SCALE_Y;
		x = Define.SCREEN_WIDTH / 2;
		y = Define.SCREEN_HEIGHT / 2 - sprite_height;

		exit = CCSprite.sprite(Constants.exit);
		exit.setScaleX(0.65f * Define.SCALE_X);
		exit.setScaleY(0.65f * Define.SCALE_Y);
		exit.setPosition(x, y);
		addChild(exit);
		// White is the normal tint; a touched button turns gray before it acts.
		resume.setColor(ccColor3B.ccc3(255, 255, 255));
		exit.setColor(ccColor3B.ccc3(255, 255, 255));
		// Without this, ccTouchesEnded is never called.
		this.setIsTouchEnabled(true);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Android touch y grows downward; convertToGL flips it into the GL space that bounding
		// boxes use.
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		if (resume.getBoundingBox().contains(location.x, location.y)) {
			resume.setColor(ccColor3B.ccGRAY);
			if (Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(),
						R.raw.button_beep);
			// Restarts the power timer and bar from the values saved by the constructor's pause.
			GameActivity.hand.resume();
			Constants.currentState = Define.GAME_PLAY;
			// Returns to the scene this overlay was pushed over.
			CCDirector.sharedDirector().popScene();
		}
		if (exit.getBoundingBox().contains(location.x, location.y)) {
			exit.setColor(ccColor3B.ccGRAY);
			if (Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(),
						R.raw.button_beep);

			// The scene made in the constructor gets the main menu, is wrapped in a transition,
			// and replaces the paused game under this page, which is popped first.
			scene.addChild(new MenuMain());
			scene = Constants.select_transition(scene);
			CCDirector.sharedDirector().popScene();
			CCDirector.sharedDirector().replaceScene(scene);
		}
		return super.ccTouchesEnded(event);
	}
}
