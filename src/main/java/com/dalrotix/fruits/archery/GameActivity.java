/*
 * Hosts the game: onCreate builds a cocos2d GL view with an ad banner laid over it, fills
 * Constants with shared sprites, sets the screen scale in Define and starts MenuMain.
 * Interstitials are gated by the static adCount and timeCompleted flags, which a 60-second
 * countdown and the ad's close callback update. showInterstitial can be called from scene code and
 * posts its work to the UI thread. Lifecycle callbacks pause and resume the director and sound,
 * onBackPressed moves between scenes according to Constants.currentState, and exitGame shuts the
 * engine down before opening CloseActivity.
 */
package com.dalrotix.fruits.archery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class GameActivity extends Activity {

	/**
	 * Created in onCreate and used by onPause and the CONTINUE_PAGE back case, which pause and
	 * resume it around an interruption.
	 */
	static MyHandler hand;
	/**
	 * Banner view: it starts GONE, joins the layout on its first load, and is shown or hidden by
	 * showBanner and hideBanner.
	 */
	private AdView adView;
	
	/**
	 * Started only when an interstitial closes. While it runs, timeCompleted stays false, and
	 * onFinish sets it true after 60 seconds.
	 */
	public static CountDownTimer mCountDownTimer;
	public static boolean timeCompleted=false;
	/**
	 * Number of interstitials closed in this process. onCreate resets neither this nor
	 * timeCompleted.
	 */
	public static int adCount=0;
	
	private AdRequest adRequest;
	/**
	 * Static so showInterstitial can reach it without an activity instance. Each onCreate replaces
	 * it with a new ad bound to the application context.
	 */
	public static InterstitialAd interstitial;
	
	/**
	 * Makes the banner visible and requests a fresh ad. Posting to the UI thread lets code on
	 * another thread call it, and the banner's onAdLoaded listener then adds the view to the
	 * layout if it is not there yet.
	 */
	public void showBanner(){
		this.runOnUiThread(new Runnable() {
		    public void run() { 
				if(adView!=null){
			        adView.setVisibility(AdView.VISIBLE);
			        adView.loadAd(new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build());
				}				
		    }
		 });
	}
	/**
	 * Only changes visibility: the view stays in the layout and is not destroyed.
	 */
	public void hideBanner() {
	    this.runOnUiThread(new Runnable() {
	    public void run() {                    
	        if(adView!=null){
	        adView.setVisibility(AdView.GONE);
	        }
	        }
	    });
	}

/**
 * Static and routed through the director's activity so scene code can call it without a
 * GameActivity reference. The interstitial must be shown on the UI thread.
 */
public static void showInterstitial()
    {
        CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Shows on the first call before any ad has closed, or once the 60-second cooldown
                // after a close has run out. Trace: at the first game over, adCount is 0 and
                // timeCompleted is false, so it shows. On close, adCount becomes 1 and the timer
                // starts, so calls in the next 60 s fail both tests. After onFinish, timeCompleted
                // is true and the next call shows again.
                if( (((!GameActivity.timeCompleted) && GameActivity.adCount==0)) || ((GameActivity.timeCompleted && GameActivity.adCount>0)))
                {
                    // isLoaded skips calls made before a load has finished. Failed loads are
                    // retried by the listener, so a later call may succeed.
                    if (GameActivity.interstitial != null && interstitial.isLoaded()){
                    	GameActivity.interstitial.show();
                    }
                }
            }
        });

    }
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // 60000 ms in total with 50 ms ticks. Each tick clears timeCompleted, so a restarted
        // countdown blocks ads again until it finishes.
        mCountDownTimer=new CountDownTimer(60000, 50) {
        	
     
           @Override
           public void onTick(long millisUntilFinished) {
        	  timeCompleted=false;
           }
     
           @Override
           public void onFinish() {
        	  timeCompleted=true;
           }
        };
        adRequest = new AdRequest.Builder()
        .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId(getResources().getString(R.string.wall_id));
        interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
	   		// Nothing happens on load; the ad waits until showInterstitial finds isLoaded true.
	   		public void onAdLoaded() {
	        	   
        	   }
			// A shown interstitial cannot be shown again, so closing it counts the view, starts
			// the cooldown and requests the next ad.
			public void onAdClosed() {
		        adCount++;	
		        mCountDownTimer.start();
		        adRequest = new AdRequest.Builder()
		        .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
		        interstitial.loadAd(adRequest);
			}
			// Retries at once with a new request, with no delay and no retry limit.
			public void onAdFailedToLoad(int error) {
		        adRequest = new AdRequest.Builder()
		        .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
		        interstitial.loadAd(adRequest);
			}
		});
        
        
        
        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // keep screen on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Define.rand = new Random();

        // Make it true only in debug mode
        CCDirector.sharedDirector().setDisplayFPS(false);
        // interval
        CCDirector.sharedDirector().setAnimationInterval(1/60f);
        // create opengl view
        CCGLSurfaceView glSurfaceView = new CCGLSurfaceView(this);
        // Must exist before the first onPause, which calls hand.pause() in GAME_PLAY.
        hand = new MyHandler();
                // landscape mode
        CCDirector.sharedDirector().setDeviceOrientation(2);
        // attach to view
        CCDirector.sharedDirector().attachInView(glSurfaceView);        
        
        
        // The banner unit comes from banner_id. SMART_BANNER sizes the ad to the screen width, and
        // GONE keeps it hidden until showBanner.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setVisibility(AdView.GONE);
        
        final RelativeLayout mainLayout = new RelativeLayout(this);
        mainLayout.addView(glSurfaceView);
        
        // Full width and content height, pinned to the top edge, so the banner overlays the top of
        // the game view.
        final RelativeLayout.LayoutParams adParams = 
	             new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP); 
	    
	    // add the banner on top of the game view once it has loaded
	    adView.setAdListener(new AdListener(){
			@Override
            public void onAdLoaded(){
		        // The GL view is the only child until the banner is added. Checking for one child
		        // stops later loads triggered by showBanner from adding the same view again, which
		        // Android rejects because the view already has a parent.
		        if(mainLayout.getChildCount() == 1)
		        mainLayout.addView(adView, adParams);
		    }	
	    });
        
        setContentView(mainLayout);

        CGSize winSize = CCDirector.sharedDirector().winSize();
        Define.SCREEN_WIDTH = winSize.width;
        Define.SCREEN_HEIGHT = winSize.height;
        
        // Positions are expressed against an 800 by 480 reference. On a 1280 by 720 screen,
        // SCALE_X is 1.6 and SCALE_Y is 1.5.
        Define.SCALE_X = Define.SCREEN_WIDTH / 800f;
        Define.SCALE_Y = Define.SCREEN_HEIGHT / 480f;
       

        // Created here but opened only around each use, as GameOver does with openDatabase and
        // closeDatabase.
        Constants.database = new GameDatabase(CCDirector.theApp);

        // Loaded on every onCreate, outside the imagesLoaded guard, and reused by GameOver as its
        // background.
        Constants.entrance_bg = CCSprite.sprite("entrance_bg.jpg");
        // exitGame resets imagesLoaded to false, so the next launch reloads the sprites.
        // imagesLoadFinished always returns true, so the first call sets the flag.
        if(Constants.imagesLoaded == false)
        {
            if(imagesLoadFinished() == true)
            {
                Constants.imagesLoaded = true;
            }
            else
            {
                imagesLoadFinished();
            }
        }
        SoundEngine.sharedEngine().setSoundVolume(1);

        // The menu scene starts last, after the sprites and scale values in Constants and Define
        // are set.
        CCScene scene = CCScene.node();
        scene.addChild(new MenuMain());
        CCDirector.sharedDirector().runWithScene(scene);

    }
    

    /**
     * Fills Constants with menu sprites, textures and the settings label. Each *_click or
     * *_clicked sprite is a separate copy of the same image, tinted gray to show a pressed button.
     * The label size uses SCALE_X, so this must run after onCreate has set it.
     */
    public boolean imagesLoadFinished()
    {
        Constants.title_logo = CCSprite.sprite("title.png");
        Constants.sprite_play = CCSprite.sprite("play.png");
        Constants.sprite_setting = CCSprite.sprite("settings.png");
        Constants.sprite_board = CCSprite.sprite("board.png");
        Constants.sprite_rate = CCSprite.sprite("rate_us.png");
        Constants.sprite_fb = CCSprite.sprite("fb.png");
        Constants.sprite_highScore = CCSprite.sprite("high score.png");
        Constants.sprite_howtoplay = CCSprite.sprite("how to play.png");
        Constants.sprite_play_click = CCSprite.sprite("play.png");
        Constants.sprite_setting_click = CCSprite.sprite("settings.png");
        Constants.sprite_board_click = CCSprite.sprite("board.png");
        Constants.sprite_rate_click = CCSprite.sprite("rate_us.png");
        Constants.sprite_fb_click = CCSprite.sprite("fb.png");
        Constants.sprite_highScore_clicked = CCSprite.sprite("high score.png");
        Constants.sprite_howtoplay_clicked = CCSprite.sprite("how to play.png");
        Constants.sprite_play_click.setColor(ccColor3B.ccGRAY);
        Constants.sprite_setting_click.setColor(ccColor3B.ccGRAY);
        Constants.sprite_board_click.setColor(ccColor3B.ccGRAY);
        Constants.sprite_rate_click.setColor(ccColor3B.ccGRAY);
        Constants.sprite_fb_click.setColor(ccColor3B.ccGRAY);
        Constants.sprite_highScore_clicked.setColor(ccColor3B.ccGRAY);
        Constants.sprite_howtoplay_clicked.setColor(ccColor3B.ccGRAY);
        Constants.settings = CCLabel.makeLabel("SETTINGS","fonts/showg.ttf", Define.SCALE_X * 60);
        // addImage returns the texture from the shared cache and loads the file only if it is not
        // cached yet.
        Constants.stick_texture = CCTextureCache.sharedTextureCache().addImage("stick.png");
        Constants.background_texture = CCTextureCache.sharedTextureCache().addImage("bg.jpg");
        Constants.restart = CCTextureCache.sharedTextureCache().addImage("restart.png");
        Constants.bg_sound_options_texture = CCSprite.sprite("bg sound on.png");
        Constants.sound_options_texture = CCSprite.sprite("sound effects on.png");

        return true;
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    /**
     * In GAME_PLAY, Continue_Page is pushed over the current scene before the director pauses, so
     * it is on top when play resumes.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        if(Constants.currentState == Define.GAME_PLAY)
        {
            CCScene scene = CCScene.node();
            scene.addChild(new Continue_Page());
            CCDirector.sharedDirector().pushScene(scene);
            hand.pause();
        }
        // The director and sound pause in every state, menus included.
        CCDirector.sharedDirector().pause();
        SoundEngine.sharedEngine().pauseSound();


    }




    @Override
    public void onResume()
    {
        super.onResume();
        CCDirector.sharedDirector().resume();
        // Sound resumes only when music is on. The director resumes in every state, with
        // Continue_Page still on top if play was interrupted.
        if(Constants.isMusicOn) SoundEngine.sharedEngine().resumeSound();


    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     * Destroys the banner view, releases all sounds, purges the engine and ends the director.
     * exitGame does the same engine work.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(adView!=null) adView.destroy();
        SoundEngine.sharedEngine().realesAllSounds();
        SoundEngine.sharedEngine().realesAllEffects();
        SoundEngine.purgeSharedEngine();
        CCDirector.sharedDirector().end();

    }

    /**
     * Dispatch on currentState. MAIN_MENU exits. GAME_PLAY pushes PauseGame so a pop returns to
     * the game. GAME_PAUSE, GAME_OVER and SETTINGS_PAGE replace the scene with the main menu. HELP
     * ignores the press. CONTINUE_PAGE pops and sets GAME_PLAY, so the next back press opens
     * PauseGame again. Any other value falls to the system default.
     */
    @Override
    public void onBackPressed()
    {

        // A fresh scene is built on each press; cases that do not use it drop it.
        CCScene scene = CCScene.node();
        switch(Constants.currentState)
        {
            case Define.MAIN_MENU:
                exitGame();
                break;
            case Define.GAME_PLAY:
                if(Constants.isSoundOn)SoundEngine.sharedEngine().playEffect(CCDirector.theApp,R.raw.button_beep);
                scene.addChild(new PauseGame());
                // The scene returned by select_transition replaces the local one, so the returned
                // wrapper is what gets pushed.
                scene = Constants.select_transition(scene);
                CCDirector.sharedDirector().pushScene(scene);
                break;
            case Define.GAME_PAUSE:
                if(Constants.isSoundOn)SoundEngine.sharedEngine().playEffect(CCDirector.theApp,R.raw.button_beep);
                scene.addChild(new MenuMain());
                scene = Constants.select_transition(scene);
                CCDirector.sharedDirector().replaceScene(scene);
                break;
            case Define.GAME_OVER:
                if(Constants.isSoundOn)SoundEngine.sharedEngine().playEffect(CCDirector.theApp,R.raw.button_beep);
                scene.removeAllChildren(true);
                scene.addChild(new MenuMain());
                scene = Constants.select_transition(scene);
                CCDirector.sharedDirector().replaceScene(scene);
                break;
            case Define.HELP:
                // back is ignored in this state
                break;
            // Hides the banner before leaving settings; otherwise it would stay visible over the
            // main menu.
            case Define.SETTINGS_PAGE:
               ((GameActivity) CCDirector.sharedDirector().getActivity()).hideBanner();
            	if(Constants.isSoundOn)SoundEngine.sharedEngine().playEffect(CCDirector.theApp,R.raw.button_beep);
                scene.addChild(new MenuMain());
                scene = Constants.select_transition(scene);
                CCDirector.sharedDirector().replaceScene(scene);
                break;
            case Define.CONTINUE_PAGE:
            	if(Constants.isSoundOn)SoundEngine.sharedEngine().playEffect(CCDirector.theApp,R.raw.button_beep);
            	// Undoes the hand.pause from onPause before Continue_Page is popped.
            	hand.resume();
            	Constants.currentState=Define.GAME_PLAY;
            	CCDirector.sharedDirector().popScene();
            	((GameActivity) CCDirector.sharedDirector().getActivity()).hideBanner();
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Shuts down in stages: database, then director and sound, then shared state. Each of the
     * first two stages has its own catch, so a failure in one does not stop the rest. The finally
     * block always clears Constants, starts CloseActivity and finishes this activity.
     */
    void exitGame()
    {
        if(Constants.database!=null)
        {
            try
            {
                // Throws if openDatabase was never called, because db is still null; the catch
                // absorbs it.
                Constants.database.closeDatabase();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        try
        {
            CCDirector.sharedDirector().pause();
            CCDirector.sharedDirector().end();
            SoundEngine.sharedEngine().realesAllSounds();
            SoundEngine.sharedEngine().realesAllEffects();
            SoundEngine.purgeSharedEngine();

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            Constants.clear_all();
            Constants.imagesLoaded=false;
            startActivity(new Intent(getApplicationContext(),CloseActivity.class));
            finish();
        }

    }

}
