/*
 * Builds the main menu layer. It reads the music and sound flags from the default shared
 * preferences and preloads sounds once per process, guarded by Constants.soundsloaded. It starts
 * or pauses background music, then animates the title logo and five buttons onto the screen with
 * timed moves and beep callbacks. Each button handler beeps when effects are on, rocks the pressed
 * node, and ends with a named callback that opens another screen or an Android activity. The two
 * toggle buttons flip the shared Constants flags, persist them, and swap the shared textures their
 * items draw.
 */
package com.dalrotix.fruits.archery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

public class MenuMain extends CCLayer {
	
	CCDelayTime delayTime;
	SharedPreferences shared;
	CCMenu screenMenu;
	/**
	 * Templates for the press animation: +5° in 0.05 s, −10° in 0.1 s, then +5° again, for a net
	 * rotation of 0, so the button ends at its starting angle. Each press runs copies, so every
	 * run gets its own action instance.
	 */
	private final CCRotateBy tilt, swingBack;
	/**
	 * Created in the constructor; the goto methods add the next layer to it before wrapping it in
	 * a transition.
	 */
	CCScene scene;
	
	/**
	 * Preloads two looping tracks and eight effects. It then syncs music playback and the
	 * music-button texture with Constants.isMusicOn. It always returns true, so the caller caches
	 * that loading finished.
	 */
	public boolean soundsLoadFinished(){
		// preload effects
		SoundEngine.sharedEngine().preloadSound(CCDirector.sharedDirector()
				.getActivity(), R.raw.background);
		SoundEngine.sharedEngine().preloadSound(CCDirector.sharedDirector()
				.getActivity(), R.raw.power_music);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector()
				.getActivity(), R.raw.button_beep);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector()
				.getActivity(), R.raw.fruit_splash);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector()
				.getActivity(), R.raw.arrow_release);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector()
				.getActivity(), R.raw.bomb);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector()
				.getActivity(), R.raw.arrow_added);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector()
				.getActivity(), R.raw.power);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector()
				.getActivity(), R.raw.fruit_wrong);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector()
				.getActivity(), R.raw.fruits_sequence);
		if (Constants.isMusicOn) {
			SoundEngine.sharedEngine().playSound(
					CCDirector.sharedDirector().getActivity(), R.raw.background,
					true);
			Constants.bg_sound_options_texture
					.setTexture(CCTextureCache
							.sharedTextureCache().addImage("bg sound on.png"));
		} else {
			Constants.bg_sound_options_texture
					.setTexture(CCTextureCache
							.sharedTextureCache().addImage("bg sound off.png"));
			SoundEngine.sharedEngine().pauseSound();
		}
		return true;
	}


	MenuMain() {
        
        ((GameActivity) CCDirector.sharedDirector().getActivity())
				.hideBanner();
		Constants.currentState = Define.MAIN_MENU;
		shared = PreferenceManager
				.getDefaultSharedPreferences(CCDirector.sharedDirector()
						.getActivity());
		// Both flags default to true when the keys are absent, so a first run starts with music
		// and effects on.
		Constants.isMusicOn = shared.getBoolean("music", true);
		Constants.isSoundOn = shared.getBoolean("sound", true);

		GameActivity.hand.is_paused=false;
		GameActivity.hand.removeallthreads();
				// load music n sound effects
				if (!Constants.soundsloaded)
					Constants.soundsloaded = soundsLoadFinished();

				if (Constants.isMusicOn)
					SoundEngine.sharedEngine().playSound(
							CCDirector.sharedDirector().getActivity(),
							R.raw.background, true);
				else
					SoundEngine.sharedEngine().pauseSound();
				// play_effect does nothing. All three of play_effect1, play_effect2 and
				// play_effect3 call play_effect1, which beeps.
				CCCallFuncN play_effect = CCCallFuncN.action(this, "play_effect");
				CCCallFuncN play_effect1 = CCCallFuncN
						.action(this, "play_effect1");
				CCCallFuncN play_effect2 = CCCallFuncN
						.action(this, "play_effect1");
				CCCallFuncN play_effect3 = CCCallFuncN
						.action(this, "play_effect1");

				scene = CCScene.node();
				Constants.score = 0;
				setIsTouchEnabled(true);
				tilt = CCRotateBy.action(0.05f, 5);
				swingBack = CCRotateBy.action(0.1f, -10f);
				Constants.entrance_bg.setPosition(Define.SCREEN_WIDTH/2 , Define.SCREEN_HEIGHT/2);
				Constants.entrance_bg.setAnchorPoint(0.5f, 0.5f);
				Constants.entrance_bg
						.setScaleX(Define.SCREEN_WIDTH
								/ Constants.entrance_bg.getContentSize().getWidth());
				Constants.entrance_bg
						.setScaleY(Define.SCREEN_HEIGHT
								/ Constants.entrance_bg.getContentSize().height);
				addChild(Constants.entrance_bg, -10);
                 
				// place title logo.
				Constants.title_logo.setScaleX(0.95f * Define.SCALE_X);
				Constants.title_logo.setScaleY(0.95f * Define.SCALE_Y);
				// The logo starts half its content height above the top edge, off screen, and the
				// action below drops it in.
				Constants.title_logo.setPosition(Define.SCREEN_WIDTH / 2,
						Define.SCREEN_HEIGHT + (Constants.title_logo.getContentSize().height / 2.0f));
				Constants.title_logo.setAnchorPoint(0.5f, 0.3f);
				addChild(Constants.title_logo);

				delayTime = CCDelayTime.action(0.4f);
				// After a 0.4 s delay, the logo drops to 30·SCALE_Y below centre in 0.36 s and
				// squashes to 1.05×/0.8×. It then settles back to 0.95× and rises to the exact
				// centre in 0.1 s.
				CCFiniteTimeAction actions[] = new CCFiniteTimeAction[] {
						CCMoveTo.action(0.36f, CGPoint.ccp(Define.SCREEN_WIDTH / 2,
								Define.SCREEN_HEIGHT / 2 - (30 * Define.SCALE_Y))),
						CCDelayTime.action(0.02f),
						CCScaleTo.action(0.08f, 1.05f * Define.SCALE_X,
								0.8f * Define.SCALE_Y),
						CCDelayTime.action(0.01f),
						CCScaleTo.action(0.08f, 0.95f * Define.SCALE_X,
								0.95f * Define.SCALE_Y),
						CCMoveTo.action(0.1f, CGPoint.ccp(Define.SCREEN_WIDTH / 2,
								Define.SCREEN_HEIGHT / 2)), };
				// CCSpawn runs both sequences in parallel: the silent callback fires at 0.6 s
				// while the drop is under way.
				Constants.title_logo
						.runAction(CCSpawn.actions(
								CCSequence.actions(CCDelayTime.action(0.6f),
										play_effect),
								CCSequence.actions(delayTime, actions)));

				// place play button
				CCMenuItemSprite play = CCMenuItemImage.item(Constants.sprite_play,
						Constants.sprite_play_click, this, "Playlabel");
				play.setScaleX(Define.SCALE_X * 0.55f);
				play.setScaleY(Define.SCALE_Y * 0.55f);
				// The button starts one texture height below the bottom edge. With its anchor at
				// the bottom centre, moving it to y = 0 leaves it resting on the bottom edge.
				play.setPosition(Define.SCREEN_WIDTH / 2, -Constants.sprite_play
						.getContentSize().height);
				play.setAnchorPoint(0.5f, 0.0f);

				delayTime = CCDelayTime.action(0.4f);
				// The beep fires at 0.325 s, 0.075 s before the slide begins at 0.4 s.
				play.runAction(CCSpawn.actions(
						CCSequence.actions(CCDelayTime.action(0.4f - 0.075f),

								play_effect1),
						CCSequence.actions(delayTime, CCMoveTo.action(
								0.2f,
								CGPoint.ccp(Define.SCREEN_WIDTH / 2,
										0)))));

				// place settings button
				float X = Define.SCREEN_WIDTH / 2 - 5 * Define.SCALE_X
						- (Constants.sprite_play.getContentSize().width * Define.SCALE_X * 0.55f)
						/ 2.0f;
				// Y is half the scaled play height, which is the play button's vertical middle
				// because play sits on y = 0. X puts the settings button's right edge 5·SCALE_X
				// left of play. For example, with width 800, SCALE_X 1 and play width 200: 400 − 5
				// − 55 = 340.
				float Y = (Constants.sprite_play.getContentSize().height * Define.SCALE_Y * 0.55f) / 2.0f;

				CCMenuItemSprite settings = CCMenuItemImage.item(
						Constants.sprite_setting, Constants.sprite_setting_click,
						this, "settings");
				settings.setScaleX(0.8f * Define.SCALE_X);
				settings.setScaleY(0.8f * Define.SCALE_Y);
				settings.setPosition(X,
						-Constants.sprite_setting.getContentSize().height);
				// The right-edge anchor (1.0) makes X the item's right side, so it grows leftward
				// away from the play button.
				settings.setAnchorPoint(1.0f, 0.45f);

				delayTime = CCDelayTime.action(0.5f);
				settings.runAction(CCSpawn.actions(
						CCSequence.actions(CCDelayTime.action(0.5f - 0.02f),
								play_effect1),
						CCSequence.actions(delayTime, CCMoveTo.action(0.2f,
								CGPoint.ccp(X, Y)))));

				// place Rate_us button
				X = Define.SCREEN_WIDTH / 2 + 5 * Define.SCALE_X
						+ (Constants.sprite_play.getContentSize().width * Define.SCALE_X * 0.55f)
						/ 2.0f;
				CCMenuItemSprite Rate_us = CCMenuItemImage.item(
						Constants.sprite_rate, Constants.sprite_rate_click, this,
						"rate_us");
				Rate_us.setScaleX(0.8f * Define.SCALE_X);
				Rate_us.setScaleY(0.8f * Define.SCALE_Y);
				Rate_us.setPosition(X, -Constants.sprite_rate.getContentSize().height);
				Rate_us.setAnchorPoint(0.0f, 0.45f);

				delayTime = CCDelayTime.action(0.5f);
				actions = new CCFiniteTimeAction[] {

						CCMoveTo.action(0.2f, CGPoint.ccp(X, Y)), play_effect2 };
				Rate_us.runAction(CCSequence.actions(delayTime, actions));

				// place More Apps button
				X = Define.SCREEN_WIDTH
						/ 2
						- 5
						* Define.SCALE_X
						- (0.55f * (Constants.sprite_play.getContentSize().width * Define.SCALE_X))
						/ 2.0f - 5 * Define.SCALE_X
						- (Constants.sprite_setting.getContentSize().width * Define.SCALE_X * 0.88f);
				CCMenuItemSprite More_apps = CCMenuItemImage.item(
						Constants.sprite_board, Constants.sprite_board_click, this,
						"MoreAppsLabel");
				More_apps.setScaleX(0.8f * Define.SCALE_X);
				More_apps.setScaleY(0.8f * Define.SCALE_Y);
				More_apps.setPosition(X,
						-Constants.sprite_board.getContentSize().height);
				More_apps.setAnchorPoint(1.0f, 0.3f);

				delayTime = CCDelayTime.action(0.6f);
				actions = new CCFiniteTimeAction[] {

						CCMoveTo.action(0.2f, CGPoint.ccp(X, Y)), play_effect3 };
				More_apps.runAction(CCSequence.actions(delayTime, actions));

				// place Facebook
				X = Rate_us.getPosition().x + Constants.sprite_rate.getContentSize().width
						* Define.SCALE_X * 0.88f;
				CCMenuItemSprite fb = CCMenuItemImage.item(Constants.sprite_fb,
						Constants.sprite_fb_click, this, "gotoFaceBook1");
				fb.setScaleX(0.80f * Define.SCALE_X);
				fb.setScaleY(0.80f * Define.SCALE_Y);
				fb.setPosition(X, -Constants.sprite_board.getContentSize().height);
				fb.setAnchorPoint(0.0f, 0.3f);

				delayTime = CCDelayTime.action(0.6f);
				fb.runAction(CCSpawn.actions(CCSequence.actions(
						CCDelayTime.action(0.6f + 0.01f), play_effect1),
						CCSequence.actions(delayTime, CCMoveTo.action(0.2f,
								CGPoint.ccp(X, Y)))));

				// place bgsound options button
				CCMenuItemSprite bg_sound_options = CCMenuItemImage.item(
						Constants.bg_sound_options_texture,
						Constants.bg_sound_options_texture, this,
						"bg_sound_options");
				// The button is placed 10 scaled units in from the top-right corner. The same
				// texture is used for its normal and selected images, so pressing it shows no
				// visual change.
				bg_sound_options.setPosition(Define.SCREEN_WIDTH - 10
						* Define.SCALE_X, Define.SCREEN_HEIGHT
						- (bg_sound_options.getContentSize().height / 2) * Define.SCALE_Y
						- 10 * Define.SCALE_Y);
				bg_sound_options.setAnchorPoint(1.0f, 0.5f);
				bg_sound_options.setScaleX(Define.SCALE_X * 0.9f);
				bg_sound_options.setScaleY(Define.SCALE_Y * 0.9f);

				// The effects texture is set before the item is created, so it opens showing the
				// saved state.
				if (!Constants.isSoundOn)
					Constants.sound_options_texture
							.setTexture(CCTextureCache
									.sharedTextureCache().addImage(
											"sound effects off.png"));
				else
					Constants.sound_options_texture
							.setTexture(CCTextureCache
									.sharedTextureCache().addImage(
											"sound effects on.png"));

				// place sound effects options button
				CCMenuItemSprite sound_options = CCMenuItemImage.item(
						Constants.sound_options_texture,
						Constants.sound_options_texture, this, "sound_options");
				// This button sits left of the music button, with a 20·SCALE_X gap plus the music
				// button's scaled width.
				sound_options.setPosition(Define.SCREEN_WIDTH
						- bg_sound_options.getContentSize().width * Define.SCALE_X
						- (20 * Define.SCALE_X), Define.SCREEN_HEIGHT
						- (sound_options.getContentSize().height / 2) * Define.SCALE_Y
						- 10 * Define.SCALE_Y);
				sound_options.setAnchorPoint(1.0f, 0.5f);
				sound_options.setScaleX(Define.SCALE_X * 0.9f);
				sound_options.setScaleY(Define.SCALE_Y * 0.9f);

				// adding menu
				screenMenu = CCMenu.menu(play, settings, More_apps, Rate_us, fb,
						sound_options, bg_sound_options);
				// The menu sits at the origin, so item positions above are layer coordinates.
				screenMenu.setPosition(0f, 0f);
				addChild(screenMenu, 0);
			}
        
			public void play_effect(Object object)
			{
				//nothing
			}
		
			public void play_effect1(Object object)
			{
				if(Constants.isSoundOn)
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.button_beep);

			}	

			public void rate_us(Object object){
				if(Constants.isSoundOn)
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.button_beep);
				
				CCCallFuncN gotostore = CCCallFuncN.action(this,"gotoPlayStore");

				((CCNode)object).runAction(CCSequence.actions(tilt.copy(),swingBack.copy(), tilt.copy(),gotostore));
				
			}

			public void settings(Object object){
				if(Constants.isSoundOn)
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.button_beep);
				
				CCCallFuncN gotosettings = CCCallFuncN.action(this,"gotoSettings");
				((CCNode)object).runAction(CCSequence.actions(tilt.copy(),swingBack.copy(), tilt.copy(),gotosettings));

			}	

	public void MoreAppsLabel(Object object)
		{
		CCCallFuncN gotomoreapps = CCCallFuncN.action(this,"gotoMoreapps");

		if(Constants.isSoundOn) SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.button_beep);
		((CCNode)object).runAction(CCSequence.actions(tilt.copy(),swingBack.copy(), tilt.copy(),gotomoreapps));

	}

	public void gotoFaceBook1(Object object)
	{
		CCCallFuncN gotofacebook = CCCallFuncN.action(this,"gotoFaceBook2");
		
		if(Constants.isSoundOn) 
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.button_beep);
		((CCNode)object).runAction(CCSequence.actions(tilt.copy(),swingBack.copy(), tilt.copy(),gotofacebook));
	}
	
	
	public void gotoFaceBook2(Object obj)
	{
		   Intent facebookIntent = getOpenFacebookIntent(CCDirector.sharedDirector().getActivity());
		   CCDirector.sharedDirector().getActivity().startActivity(facebookIntent);
	}

	public void Playlabel(Object object)
					{ 
		CCCallFuncN gotogame = CCCallFuncN.action(this,"gotogame");

		if(Constants.isSoundOn){ 
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.button_beep);
		}
		((CCNode)object).runAction(CCSequence.actions(tilt.copy(),swingBack.copy(), tilt.copy(),gotogame));

	
    }

    /**
     * getPackageInfo throws when the Facebook app is not installed. In that case the catch returns
     * a browser URL instead of the app's fb: page link.
     */
    public static Intent getOpenFacebookIntent(Context context) {

		Intent intent;
		
		try {
			context.getPackageManager()
					.getPackageInfo("com.facebook.katana", 0);
			intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("fb://page/100000000000000"));
		} catch (Exception e) {
			intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://www.facebook.com/pages/ExampleStudio/100000000000000?sk=likes"));
		}

		return intent;
	}

	public void gotoSettings(Object object)
        {
	
	// The Settings layer goes into the scene made by the constructor; the transition wrapper then
	// replaces the running scene.
	scene.addChild(new Settings());
	scene.setAnchorPoint(0.5f,0.5f);
    scene = Constants.select_transition(scene);
	CCDirector.sharedDirector().replaceScene(scene);
	}

	public void gotogame(Object object)
    {  

    	scene.addChild(new Game());
		CCDirector.sharedDirector().replaceScene(scene);
		 scene.setAnchorPoint(0.5f,0.5f);
		 scene=Constants.select_transition(scene);
		 CCDirector.sharedDirector().replaceScene(scene);
		
 	  }

	public void gotoMoreapps(Object object){

		// This is an explicit intent, so it opens the MoreApps activity inside this app.
		Intent myIntent = new Intent(CCDirector.sharedDirector().getActivity(), MoreApps.class);
		CCDirector.sharedDirector().getActivity().startActivity(myIntent);
	
	}
	
	public void gotoPlayStore(Object object) {
		// The store URL comes from the app_url string resource.
		Uri uri = Uri.parse(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.app_url));
		Intent gotoStore = new Intent(Intent.ACTION_VIEW);
		gotoStore.setData(uri);
		CCDirector.sharedDirector().getActivity().startActivity(gotoStore);
	}

			public void bg_sound_options(Object object){
				
				// The beep depends on the effects flag, not the music flag, so it still plays
				// while music is being switched off.
				if(Constants.isSoundOn)SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.button_beep);
				SharedPreferences.Editor edit =shared.edit();

				if(Constants.isMusicOn)
				{
					Constants.isMusicOn=false;
					// apply() writes the preference asynchronously; the in-memory Constants flag
					// is what the game reads right away.
					edit.putBoolean("music",false).apply(); 
					Constants.bg_sound_options_texture.setTexture(CCTextureCache.sharedTextureCache().addImage( "bg sound off.png"));
					SoundEngine.sharedEngine().pauseSound();	
				}	
				else
				{
					Constants.isMusicOn=true;
					edit.putBoolean("music",true).apply();
					Constants.bg_sound_options_texture.setTexture(CCTextureCache.sharedTextureCache().addImage( "bg sound on.png"));
					SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(),R.raw.background,true);
					
				}					
				}

			public void sound_options(Object object){
			
				SharedPreferences.Editor edit =shared.edit();
				// The beep is checked before the flip, so turning effects off beeps once, and
				// turning them on is silent.
				if(Constants.isSoundOn)SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.button_beep);

				if(Constants.isSoundOn) 
				{
					Constants.isSoundOn=false;
					edit.putBoolean("sound",false).apply();
					Constants.sound_options_texture.setTexture(CCTextureCache.sharedTextureCache().addImage( "sound effects off.png"));
				}
				else
				{
					Constants.isSoundOn=true;
					edit.putBoolean("sound",true).apply();
					Constants.sound_options_texture.setTexture(CCTextureCache.sharedTextureCache().addImage( "sound effects on.png"));
				}
			}
}
