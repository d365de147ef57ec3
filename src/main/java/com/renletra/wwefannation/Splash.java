/*
 * Shows a full-screen splash without a title bar and prepares stored state before the video list
 * opens. It sets up DBSaveManager's preferences, increments the saved launch count, and creates
 * the favorites file and the cache file once each, guarded by saved status flags. A background
 * thread then waits about three seconds and starts VideoListActivity. Back presses are swallowed,
 * and destroying the activity interrupts the waiting thread.
 */
package com.renletra.wwefannation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.renletra.wwefannation.db.CacheResponseIO;
import com.renletra.wwefannation.db.DBSaveManager;
import com.renletra.wwefannation.db.FavoriteMoviesIOS;

public class Splash extends Activity
{
	/**
	 * This is in milliseconds and is counted in 70 ms steps. After 42 steps the count is 2940,
	 * which is still below 3000, so a 43rd step runs and the wait ends at 3010.
	 */
	private final int SPLASH_DISPLAY_LENGHT = 3000;

	private boolean mActive = true;

	private Thread splashTread;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splashscreen);
        
        // This is called before any DBSaveManager read or write that follows.
        DBSaveManager.initializeSharedPreferences(Splash.this);
                
        Log.e(Splash.class.getName(), "Application Launch Count : " + new DBSaveManager().getCacheCount());
        
        // The stored count is read once for logging, then read again, incremented by one and
        // written back.
        DBSaveManager.setCacheCount(new DBSaveManager().getCacheCount() + 1L);
        
        // The status flag is set to true only after creation succeeds, so a failed attempt is
        // tried again on the next launch. The cache block below follows the same rule.
        if(!new DBSaveManager().getFileStatus())
        {
        	try
        	{
        		FavoriteMoviesIOS favoriteMoviesIOS = new FavoriteMoviesIOS(this);
        		favoriteMoviesIOS.createFavoriteFile();
        		DBSaveManager.setFileStatus(true);
        	}
        	catch(Exception exception)
        	{
        		Log.e(Splash.class.getName(), "Exception : " + exception);
        		exception.printStackTrace();
        	}
        }
        
        if(!new DBSaveManager().getCacheStatus())
        {
        	try
        	{
        		CacheResponseIO cacheResponseIO = new CacheResponseIO(this);
        		cacheResponseIO.createCacheFile();
        		DBSaveManager.setCacheStatus(true);
        	}
        	catch(Exception exception)
        	{
        		Log.e(Splash.class.getName(), "Exception : " + exception);
        		exception.printStackTrace();
        	}
        }
        
        splashTread = new Thread()
        {
        	@Override
        	public void run()
        	{
        		try
        		{
        			int waited = 0;
        			// The loop stops when the time runs out or when mActive turns false. A step is
        			// only counted while mActive is true.
        			while (mActive && (waited < SPLASH_DISPLAY_LENGHT))
        			{
        				sleep(70);
        				if (mActive)
        				{
        					waited += 70;
        				}
        			}
                    // This intent is used to switch from Splash Activity to Our Home Activity
                    Intent intent = new Intent(Splash.this, VideoListActivity.class);
                    startActivity(intent);
                    finish();
        		}
        		catch (InterruptedException e)
        		{
                    // An interrupt ends the thread here, before the list activity is started.
                    e.printStackTrace();
                }
        	}
        };
        
        splashTread.start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // A recreated splash runs its own timer, so this one must not open the list as well.
        splashTread.interrupt();
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning true consumes the back key, so the splash cannot be left before the timer
		// finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
