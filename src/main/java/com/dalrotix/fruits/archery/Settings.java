/*
 * Builds the settings page. Its constructor shows the banner, sets SETTINGS_PAGE and reads every
 * database record into a list of name and score pairs. It then lays out the shared background, the
 * title and a two-item menu, help and high scores. Both items slide up from below the screen one
 * after the other, each with a beep just before it arrives. Tapping an item wobbles it, then a
 * CCCallFuncN opens an Android dialog on the UI thread: either the help layout or up to ten
 * high-score rows.
 */
package com.dalrotix.fruits.archery;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Settings  extends CCNode{
	
	/**
	 * The dialog opened most recently by show_highScore or showAlert; each OK listener cancels
	 * whatever is stored here.
	 */
	private Dialog dialog;
	/**
	 * One record from the database: the name from column 1 and the score from column 2.
	 */
	class Person
	{
		String name;
		int score;
	}
	/**
	 * Template rotations of +5° in 0.05 s and -10° in 0.1 s. Handlers run copies of them, so each
	 * wobble gets fresh actions; +5, -10, +5 ends upright.
	 */
	private final CCRotateBy tilt, swingBack;
	/**
	 * play_effect is scheduled once per menu item, so this flag keeps the interstitial to one
	 * showing per page.
	 */
	private boolean interstitialShown = false;
	/**
	 * Filled in cursor order; show_highScore shows only the first ten.
	 */
	private final ArrayList<Person> high_score_names;
	
	Settings()
	{
		interstitialShown = false;
		((GameActivity) CCDirector.sharedDirector().getActivity()).showBanner();
		if(Constants.isMusicOn)
			SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.background, true);
		Constants.currentState = Define.SETTINGS_PAGE;
		high_score_names = new ArrayList<Person>();
		try
		{
		// Any exception here is logged and the page still builds, with whatever rows were read.
		Constants.database.openDatabase();
		Cursor data = Constants.database.getAllRecords();
		if(data != null)
		{
			int length = data.getCount();
			if(data.getCount() > 0)
			{
				data.moveToFirst();
				// Reads the rows in order; a failing row ends the loop and keeps the earlier rows.
				for(int j = 0 ; j < length ; j++)
				{
					try
					{
					Person p = new Person();
					p.name = data.getString(1);
					p.score = data.getInt(2);
					high_score_names.add(p);
					data.moveToNext();
					}
					catch(Exception e)
					{
						e.printStackTrace();
						break;
					}
				}
			}
			data.close();
		}
		Constants.database.closeDatabase();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		Constants.entrance_bg.setPosition(0,0);
		Constants.entrance_bg.setAnchorPoint(0,0);
		Constants.entrance_bg.setScaleX(Define.SCREEN_WIDTH/Constants.entrance_bg.getContentSize().getWidth());
		Constants.entrance_bg.setScaleY(Define.SCREEN_HEIGHT/Constants.entrance_bg.getContentSize().getHeight());
		addChild(Constants.entrance_bg,-10);

			Constants.settings.setPosition(Define.SCREEN_WIDTH / 2, Define.SCREEN_HEIGHT - 50 * Define.SCALE_Y);
			Constants.settings.setAnchorPoint(0.5f, 1);
			Constants.settings.setTag(2);
			Constants.settings.setColor(ccColor3B.ccc3(255, 255, 60));
			this.addChild(Constants.settings, 3);
			tilt = CCRotateBy.action(0.05f,5 );
			swingBack = CCRotateBy.action(0.1f,-10 );
			CCCallFuncN playsound = CCCallFuncN.action(this, "play_effect");
			CCMenuItemSprite item1 = CCMenuItemImage.item(Constants.sprite_howtoplay, Constants.sprite_howtoplay_clicked, this, "showAlertForHelp");
			item1.setScaleX(0.55f * Define.SCALE_X);
			item1.setScaleY(0.55f * Define.SCALE_Y);
			// Starts below the screen (y is minus the texture height), with its anchor half the
			// scaled width left of centre; for example, a 200 px texture at SCALE_X 1 sits at
			// centre - 55.
			item1.setPosition(-(Constants.sprite_howtoplay.getContentSize().width * 0.55f * Define.SCALE_X / 2 ) + Define.SCREEN_WIDTH/2, -Constants.sprite_howtoplay.getContentSize().height);
			item1.setAnchorPoint(0.6f, 0.5f);
			// Help slides after 7 × 0.1 = 0.7 s and high scores after 0.4 s. Each beep fires 0.075
			// s earlier (0.625 s and 0.325 s), just before its 0.2 s slide.
			final float delay = 0.1f;
			CCDelayTime delay_sound = CCDelayTime.action(7*delay - 0.075f);
			CCAction play_sound = CCSequence.actions(delay_sound, playsound);
			CCDelayTime delay1 = CCDelayTime.action(7*delay);
			CCMoveTo move = CCMoveTo.action(0.2f, CGPoint.ccp(-(Constants.sprite_howtoplay.getContentSize().width * 0.55f * Define.SCALE_X / 2) + Define.SCREEN_WIDTH/2, Define.SCREEN_HEIGHT / 2));	
			CCAction seq = CCSequence.actions(delay1, move);
			// CCSpawn runs the sound timer and the slide together, so both delays count from the
			// same start.
			CCAction spawn = CCSpawn.actions(play_sound, seq);
			item1.runAction(spawn);
			
			CCMenuItemSprite item2 = CCMenuItemImage.item(Constants.sprite_highScore, Constants.sprite_highScore_clicked, this, "show_high");
			item2.setScaleX(0.55f * Define.SCALE_X);
			item2.setScaleY(0.55f * Define.SCALE_Y);
			// Mirrors item1 to the right of centre.
			item2.setPosition(Constants.sprite_highScore.getContentSize().width * 0.55f * Define.SCALE_X / 2 + Define.SCREEN_WIDTH/2, -Constants.sprite_highScore.getContentSize().height);
			item2.setAnchorPoint(0.4f, 0.5f);

			CCDelayTime delay_sound1 = CCDelayTime.action(4*delay - 0.075f);
			CCAction play_sound1 = CCSequence.actions(delay_sound1, playsound);
			CCDelayTime delay2 = CCDelayTime.action(4*delay);
			CCMoveTo move2 = CCMoveTo.action(0.2f, CGPoint.ccp(0.55f * Constants.sprite_highScore.getContentSize().width * Define.SCALE_X / 2 + Define.SCREEN_WIDTH/2, Define.SCREEN_HEIGHT / 2));	
			CCAction seq2 = CCSequence.actions(delay2, move2);
			CCAction spawn2 = CCSpawn.actions(play_sound1, seq2);
			item2.runAction(spawn2);
			
			CCMenu menu = CCMenu.menu(item1,item2);
			// A menu at the origin makes the item positions plain screen coordinates.
			menu.setPosition(0, 0);
			addChild(menu,0);
			
	}


	/**
	 * Handles a tap on the high-score item: beeps, wobbles the item for 0.2 s, then calls
	 * show_highScore.
	 */
	public void show_high(Object pSender){
		CCCallFuncN show_higherScore = CCCallFuncN.action(this, "show_highScore");
		if(Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_beep);
		CCAction seq = CCSequence.actions(tilt.copy(), swingBack.copy(),tilt.copy(), show_higherScore);
		((CCNode) pSender).runAction(seq);
		}
	/**
	 * Called by each item's entry animation: beeps if sound is on and shows the interstitial on
	 * the first call only.
	 */
	public void play_effect(Object pSender)
	{
		if(Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_beep);
		if(interstitialShown == false)
		{
			GameActivity.showInterstitial();
			interstitialShown = true;
		}
	}

	public void show_highScore(Object pSender)
	{
		// Android dialogs are built on the UI thread, so the work is posted there instead of
		// running inside the cocos2d callback.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				
		dialog = new Dialog(CCDirector.sharedDirector().getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
		dialog.setContentView(R.layout.high_score);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// y is set on the window's current attributes before they are copied into lp, so it
		// survives the size and gravity changes.
		dialog.getWindow().getAttributes().y = (int) (Define.SCREEN_HEIGHT - 50 * Define.SCALE_Y);
		lp.copyFrom(dialog.getWindow().getAttributes());
		// The dialog takes 95% of the screen each way; for example, a 1280 × 720 screen gives 1216
		// × 684.
		lp.width = (int) (Define.SCREEN_WIDTH * 0.95);
		lp.height = (int) (Define.SCREEN_HEIGHT * 0.95);
		lp.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(lp);
		LinearLayout list = dialog.findViewById(R.id.list);
		Button dialogButton = dialog.findViewById(R.id.ok);
		int i =0;
		
		try
		{
			// Stops at ten rows or the end of the list, whichever comes first; an empty list gives
			// a dialog with no rows.
			for(i =0 ; i < high_score_names.size() && i != 10; i++)
			{
				Person p = high_score_names.get(i);
				LayoutInflater myinflater = CCDirector.sharedDirector().getActivity().getLayoutInflater();
				View myView = myinflater.inflate(R.layout.high_score_item, null);
				// Ranks are 1-based, so index 0 shows "1".
				String getTxt = i + 1 + "";
				
				TextView index = myView.findViewById(R.id.index);
				index .setText(getTxt);
				
				TextView score_text = myView.findViewById(R.id.score);
				score_text.setTextColor(Color.WHITE);
				score_text.setText(p.score + "");
				list.addView(myView);
			}
		list.invalidate();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
		
		dialogButton.setOnClickListener(new View.OnClickListener() 
		{
            @Override
            public void onClick(View v) 
            {
                dialog.cancel();
            }
        });
		dialog.show();
			}
		});
	}

	/**
	 * Opens the help dialog with the same window sizing and OK handling as the high-score dialog.
	 */
	public void showAlert(Object pSender)
	{
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
		dialog = new Dialog(CCDirector.sharedDirector().getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.help);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		dialog.getWindow().getAttributes().y = (int) (Define.SCREEN_HEIGHT - 50 * Define.SCALE_Y);
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = (int) (Define.SCREEN_WIDTH * 0.95);
		lp.height = (int) (Define.SCREEN_HEIGHT * 0.95);
		lp.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(lp);
		Button dialogButton = dialog.findViewById(R.id.ok);
		dialogButton.setOnClickListener(new View.OnClickListener() 
		{
            @Override
            public void onClick(View v) 
            {
                dialog.cancel();
            }
        });
		dialog.show();
			}});
	}
	/**
	 * Handles a tap on the help item: beeps, runs the same wobble as show_high, then calls
	 * showAlert.
	 */
	public void showAlertForHelp(Object pSender){
		CCCallFuncN showAlert = CCCallFuncN.action(this, "showAlert");
		if(Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_beep);
		CCAction seq = CCSequence.actions(tilt.copy(), swingBack.copy(),tilt.copy(), showAlert);
		((CCNode) pSender).runAction(seq);
		}
}
