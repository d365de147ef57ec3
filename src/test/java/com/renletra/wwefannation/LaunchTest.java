/*
 * Checks the first start and the boot broadcast. The splash screen counts the launch, creates the
 * two data files, ignores Back and hands over to the video list after at least three seconds. A
 * boot broadcast reaches the manifest's receiver.
 */
package com.renletra.wwefannation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;

import com.renletra.wwefannation.db.DBSaveManager;
import com.renletra.wwefannation.helper.BootReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.Callable;

public class LaunchTest extends AppDriver {

	@Test
	public void splashCountsTheLaunchCreatesTheFilesAndOpensTheListAfterThreeSeconds() {
		long start = System.currentTimeMillis();
		final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// The count is zero on the first launch; the second build further down must raise it to
		// one.
		assertEquals(0, new DBSaveManager().getCacheCount());
		assertTrue(splash.getFileStreamPath("FavoriteMoviesSampleChannel.dat").exists());
		assertTrue(splash.getFileStreamPath("CacheResponseSampleChannel.dat").exists());
		// onKeyDown returning true means Back is consumed, so the splash cannot be left early.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		Intent next = waitFor(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(splash).getNextStartedActivity();
			}
		});
		// The handover must come at least 3000 ms after the time taken before the splash was
		// built.
		assertTrue(System.currentTimeMillis() - start >= 3000);
		assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Robolectric.buildActivity(Splash.class).setup();
		assertEquals(1, new DBSaveManager().getCacheCount());
	}

	@Test
	public void bootStartsAirpushWithTheAppIdThroughTheManifestsReceiver() {
		Context context = RuntimeEnvironment.getApplication();
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(boot, 0);
		assertEquals(BootReceiver.class.getName(), receivers.get(0).activityInfo.name);
		context.sendBroadcast(boot);
		// Broadcast delivery is posted to the main looper, so idling it runs the receiver before
		// the log is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("started for app sample-app-id", ShadowLog.getLogsForTag("Airpush").get(0).msg);
	}
}
