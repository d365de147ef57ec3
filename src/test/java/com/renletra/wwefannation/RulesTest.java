/*
 * Checks two pure rules without any screen: how durations are formatted and when the saved cache
 * counts as stale.
 */
package com.renletra.wwefannation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renletra.wwefannation.db.DBSaveManager;
import com.renletra.wwefannation.helper.Utils;
import com.renletra.wwefannation.network.WebProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void durationsShowMinutesAndSecondsAndHoursOnlyOnceReached() {
		assertEquals("00:59", WebProcessor.getFormatedDuration(59));
		// 3600 s is exactly one hour, so the hour field appears as 01:00:00; 36005 s is 10 h 0 min
		// 5 s.
		assertEquals("01:00:00", WebProcessor.getFormatedDuration(3600));
		assertEquals("10:00:05", WebProcessor.getFormatedDuration(36005));
	}

	@Test
	public void cacheIsStaleOnTheFirstLaunchAndEveryFifth() {
		// The activity is only built, not set up, so that the preferences have a context.
		DBSaveManager.initializeSharedPreferences(Robolectric.buildActivity(Splash.class).get());
		DBSaveManager.setCacheCount(0);
		// Counts 0 and 10 are multiples of five and must be stale; 7 is not and must be valid.
		assertFalse(Utils.isCacheValid());
		DBSaveManager.setCacheCount(10);
		assertFalse(Utils.isCacheValid());
		DBSaveManager.setCacheCount(7);
		assertTrue(Utils.isCacheValid());
	}
}
