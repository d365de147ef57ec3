package com.renletra.wwefannation;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.renletra.wwefannation.network.WebConst;

import feed.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Runs the app as a user does: from Splash, against the feed stand-in in stubs/feed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();
	protected FeedServer server;

	@Before
	public void startFeed() throws Exception {
		server = new FeedServer(new File("stubs/feed/site"));
		pointAt(server.getBase());
	}

	@After
	public void stopFeed() {
		server.stop();
		controllers.clear();
	}

	/** Points WebConst's feed, entry and thumbnail links at a server. */
	protected static void pointAt(String base) {
		WebConst.YOUTUBE_API_LINK = base;
		WebConst.VIDEODETAILURL = base + "/feeds/api/videos/";
		WebConst.IMAGELINK = base + "/vi/";
	}

	/** Starts the app at Splash and returns the video list that it opens, once its load has ended. */
	protected static VideoListActivity launch() {
		final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		VideoListActivity list = open(waitFor(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(splash).getNextStartedActivity();
			}
		}));
		loaded();
		return list;
	}

	/** Waits until the loading dialog is gone; returns the dialog shown after it, or null. */
	protected static AlertDialog loaded() {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				return !(dialog instanceof ProgressDialog && dialog.isShowing());
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog instanceof ProgressDialog ? null : dialog;
	}

	/** Presses one of a dialog's buttons and lets the main looper run what it posts. */
	protected static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the activity that an intent names, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
			controllers.put(controller.get(), controller);
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Brings a screen back to the front after another one on top of it closed. */
	protected static void returnTo(Activity activity) {
		controllers.get(activity).pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the screen that an activity started last. */
	protected static <T extends Activity> T next(Activity from) {
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** Taps a row of a list screen and opens the detail it starts. */
	protected static VideoDetailActivity tapRow(Activity activity, int position) {
		((ListView) activity.findViewById(R.id.list)).performItemClick(null, position, position);
		return next(activity);
	}

	/** The titles of the rows a list screen shows. */
	protected static String titles(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.list);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			titles.append(i == 0 ? "" : ", ").append(
					((android.widget.TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText());
		return titles.toString();
	}

	/** Idles the main looper until the condition gives a value other than null or false. */
	protected static <T> T waitFor(Callable<T> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				T value = condition.call();
				if (value != null && !Boolean.FALSE.equals(value))
					return value;
				Thread.sleep(50);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("timed out");
		return null;
	}
}
