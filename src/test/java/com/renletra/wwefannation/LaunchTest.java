package com.renletra.wwefannation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.renletra.wwefannation.db.DBSaveManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

public class LaunchTest extends AppDriver {

	@Test
	public void splashCountsTheLaunchCreatesTheFilesAndOpensTheListAfterThreeSeconds() {
		long start = System.currentTimeMillis();
		final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(0, new DBSaveManager().getCacheCount());
		assertTrue(splash.getFileStreamPath("FavoriteMoviesSampleChannel.dat").exists());
		assertTrue(splash.getFileStreamPath("CacheResponseSampleChannel.dat").exists());
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		Intent next = waitFor(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(splash).getNextStartedActivity();
			}
		});
		assertTrue(System.currentTimeMillis() - start >= 3000);
		assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Robolectric.buildActivity(Splash.class).setup();
		assertEquals(1, new DBSaveManager().getCacheCount());
	}
}
