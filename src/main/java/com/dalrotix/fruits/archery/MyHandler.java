/*
 * Times a power run on the Android Handler queue and lets it be paused and resumed without losing
 * the time left. sendPost posts the runnable. On a first post it stamps the start time and sets
 * remaining to Fruit_target_shower.POWER_UP_TIME, and while isRunningPower is set it keeps the
 * runnable. pause cancels that runnable and subtracts the elapsed time. resume restarts the
 * progress bar and reposts the runnable with only the remaining delay. pause must come before
 * resume for the saved values to mean anything.
 */
package com.dalrotix.fruits.archery;

import android.os.Handler;

import org.cocos2d.actions.interval.CCProgressFromTo;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class MyHandler extends Handler {
	/**
	 * While true, sendPost ignores posts; pause sets it and resume clears it.
	 */
	boolean is_paused = false;
	protected long remaining;
	/**
	 * Start of the current timed stretch in ms, set by the first post and by each resume.
	 */
	long present = 0;
	/**
	 * Stored only when posted while isRunningPower is set, so pause can remove it and resume can
	 * repost it.
	 */
	private Runnable power;
	/**
	 * When true, the next accepted sendPost resets the timer to a full run, then clears this flag.
	 */
	public boolean isFirst;
	public boolean isRunningPower = false;
	/**
	 * Percent of the power bar left at pause; for example, half of POWER_UP_TIME remaining gives
	 * 50.
	 */
	private float progress_val;

	MyHandler() {}
	
	public synchronized void pause()
	{
		is_paused = true;
		if(isRunningPower)
		{
			try
			{
				this.removeCallbacks(power);
			}
			
			catch(Exception e)
			{
				e.printStackTrace();
			}
			long current = System.currentTimeMillis();
			// remaining holds the milliseconds left in the 16000 ms power run; pausing 5000 ms after
			// present leaves 16000 - 5000 = 11000.
			remaining -= current - present;
			// Leaves the power track: the background loop plays if music is on, otherwise sound is
			// paused.
			if(Constants.isMusicOn)
				SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.background, true);
			else {
				SoundEngine.sharedEngine().pauseSound();
			}
			if(Fruit_target_shower.progressbar != null)
				progress_val = ((float)remaining/Fruit_target_shower.POWER_UP_TIME)*100;
		}
	}
	public synchronized void resume()
	{
		// Restamping here means the next pause subtracts only the time since this resume, not the
		// paused stretch.
		present = System.currentTimeMillis();
		is_paused = false;
		if(isRunningPower)
		{
			if(Fruit_target_shower.progressbar != null)
			{
			Fruit_target_shower.progressbar.setPercentage(progress_val);
			}
			try{
				Fruit_target_shower.progressbar.stopAllActions();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
		    // Runs the bar from the saved percentage down to 0 over remaining seconds; for
		    // example, 4000 ms left gives a 4 s action.
		    CCProgressFromTo fromTo = CCProgressFromTo.action((float)remaining/1000, progress_val, 0);
		    if(Fruit_target_shower.progressbar != null)
		    Fruit_target_shower.progressbar.runAction(fromTo);
			}
			// Runs after is_paused is cleared, because sendPost drops calls made while paused.
			this.sendPost(power, remaining);
			if(Constants.isSoundOn)
			SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.power_music, true);
		}
	}
	public void sendPost(Runnable power, long delay) {
		if (is_paused == false){
				this.postDelayed(power, delay);
				if(this.isFirst == true)
				{
					this.present = System.currentTimeMillis();
					this.remaining = Fruit_target_shower.POWER_UP_TIME;
					this.isFirst = false;
				}
				if(this.isRunningPower)
				{
					this.power = power;
				}
		}
}
	public void removeallthreads()
	{
		try
		{
		// A null token removes every pending callback and message on this handler, the end of
		// a power run among them, so no power run is left running.
		this.removeCallbacksAndMessages(null);
		// Clearing the flag makes later pause and resume calls skip all timer handling.
		isRunningPower = false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		} 
	}
}
