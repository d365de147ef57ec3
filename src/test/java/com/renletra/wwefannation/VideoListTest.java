/*
 * Checks the video list screen from a launch. It covers the first load from the feed and a later
 * load from the cache, the retry dialog for an unreachable or unreadable feed, the exit dialog
 * that empties the image cache, and searching. Each test starts from launch(), which has already
 * waited for the loading dialog to go.
 */
package com.renletra.wwefannation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import feed.FeedServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

public class VideoListTest extends AppDriver {

	@Test
	public void firstLaunchListsTheFeedNewestFirstAndTheNextListsTheCache() {
		VideoListActivity activity = launch();
		// The newest dialog is still the finished progress dialog, so no error dialog followed the
		// load.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		assertEquals("Championship Recap, Main Event Highlights, Backstage Interview", titles(activity));
		ListView list = (ListView) activity.findViewById(R.id.list);
		View row = list.getAdapter().getView(1, null, list);
		// 01:02:05 reads as 1 h 2 min 5 s; the hour field shows because the clip runs past an
		// hour, as the formatting rule requires.
		assertEquals("01:02:05", ((TextView) row.findViewById(R.id.duration)).getText().toString());
		assertEquals("Fan Nation", ((TextView) row.findViewById(R.id.artist)).getText().toString());
		final ImageView thumbnail = (ImageView) row.findViewById(R.id.video_thumbnail);
		BitmapDrawable image = waitFor(new Callable<BitmapDrawable>() {
			public BitmapDrawable call() {
				return (BitmapDrawable) thumbnail.getDrawable();
			}
		});
		// The thumbnail arrives off the UI thread, and the decoded bitmap must be 32 pixels wide.
		assertEquals(32, image.getBitmap().getWidth());

		server.stop();
		// With the server stopped, this second launch can only list the rows that the first one
		// cached.
		assertEquals("Championship Recap, Main Event Highlights, Backstage Interview", titles(launch()));
	}

	@Test
	public void unreachableFeedOffersRetryAndGivingUpClosesTheList() {
		server.stop();
		VideoListActivity activity = launch();
		// loaded() returns the error dialog shown after the progress dialog.
		AlertDialog dialog = loaded();
		assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Cancel runs doCancelReconnect, and the test expects the list to finish.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unreadableFeedOffersRetryThatLoadsOnceTheFeedIsBack() throws Exception {
		File empty = new File("target/empty-site");
		empty.mkdirs();
		// An empty directory gives a server that answers but has no feed to read.
		FeedServer missing = new FeedServer(empty);
		pointAt(missing.getBase());
		VideoListActivity activity = launch();
		AlertDialog dialog = loaded();
		assertEquals("", titles(activity));
		pointAt(server.getBase());
		// Retry runs doReconnect against the real server that the links were pointed at just
		// before.
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		// Null means the newest dialog is the retry's progress dialog, so no second error
		// followed.
		assertNull(loaded());
		assertEquals("Championship Recap, Main Event Highlights, Backstage Interview", titles(activity));
		missing.stop();
	}

	@Test
	public void backAsksToExitAndYesClearsTheImageCache() {
		VideoListActivity activity = launch();
		final File images = new File(activity.getCacheDir(), "images");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Three cached files and no part file mean every thumbnail has been written and
				// renamed, so clearing starts from a full cache.
				return images.list().length == 3 && !Arrays.toString(images.list()).contains("part");
			}
		});
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to Exit.?", shadowOf(dialog).getMessage().toString());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, images.list().length);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void searchNarrowsTheRowsOpensAResultAndBackRestoresTheList() {
		VideoListActivity activity = launch();
		View bar = activity.findViewById(R.id.search_sort_layout);
		EditText keyword = (EditText) activity.findViewById(R.id.search_keyword);
		assertEquals(View.GONE, bar.getVisibility());
		activity.findViewById(R.id.title_search_button).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		keyword.setText("Recap");
		assertEquals("Championship Recap", titles(activity));
		keyword.setText("Nothing like it");
		assertEquals("No result found..!", ShadowToast.getTextOfLatestToast());
		keyword.setText("");
		keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please enter valid search Keyword..", shadowOf(dialog).getMessage().toString());

		keyword.setText("2012");
		// 2012 is in none of the titles, yet Backstage Interview remains, so the search looks
		// beyond titles. Opening the result hides the bar and brings back all rows.
		assertEquals("Backstage Interview", ((TextView) tapRow(activity, 0).findViewById(R.id.title)).getText().toString());
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals("Championship Recap, Main Event Highlights, Backstage Interview", titles(activity));

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
		assertEquals(View.VISIBLE, bar.getVisibility());
		keyword.setText("Main");
		// Back with the bar open only hides it and restores the list; the screen stays open.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals("Championship Recap, Main Event Highlights, Backstage Interview", titles(activity));
		assertTrue(!activity.isFinishing());
	}
}
