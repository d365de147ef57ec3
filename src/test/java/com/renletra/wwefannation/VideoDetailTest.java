/*
 * Checks the detail screen that opens when a list row is tapped: the fields it shows, the watch
 * button with and without a player to take it, the favourite toggle, and the parsing of one feed
 * entry. Rows follow the list's newest-first order, so row 0 is Championship Recap, row 1 is Main
 * Event Highlights and row 2 is Backstage Interview.
 */
package com.renletra.wwefannation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletra.wwefannation.db.FavoriteMoviesIOS;
import com.renletra.wwefannation.entities.VideoDetailInfoBean;
import com.renletra.wwefannation.entities.VideoInfoBean;
import com.renletra.wwefannation.network.WebProcessor;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

public class VideoDetailTest extends AppDriver {

	private static String text(VideoDetailActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsTheChosenVideo() {
		final VideoDetailActivity detail = tapRow(launch(), 0);
		assertEquals("Championship Recap", text(detail, R.id.title));
		assertEquals("Sample Channel", text(detail, R.id.artist));
		assertEquals("02:05", text(detail, R.id.duration));
		assertEquals("2013-04-15", text(detail, R.id.release_date));
		assertEquals("Sample Channel", text(detail, R.id.distributor));
		assertEquals("English", text(detail, R.id.language));
		assertEquals("The title match, start to finish.", text(detail, R.id.description));
		Drawable rating = ((ImageView) detail.findViewById(R.id.rating_image)).getDrawable();
		// The rating picture is checked by the resource it was created from.
		assertEquals(R.drawable.stars4, shadowOf(rating).getCreatedFromResId());
		// The thumbnail is loaded off the UI thread, so the test idles the looper until a drawable
		// is set.
		assertNotNull(waitFor(new Callable<Drawable>() {
			public Drawable call() {
				return ((ImageView) detail.findViewById(R.id.video_tumbnail)).getDrawable();
			}
		}));
	}

	@Test
	public void watchNowStartsThePlayerWhenTheYouTubeAppTakesItElseSaysItIsMissing() {
		VideoDetailActivity detail = tapRow(launch(), 1);
		detail.findViewById(R.id.watch_now).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// No activity answers the player's start action yet, so a dialog is shown instead.
		assertEquals("The YouTube app is missing.", shadowOf(dialog).getMessage().toString());

		ComponentName player = new ComponentName("com.google.android.youtube", "Player");
		shadowOf(detail.getPackageManager()).addActivityIfNotPresent(player);
		// Registering a component for the standalone player's start action is enough for the
		// second click to launch it for a result.
		shadowOf(detail.getPackageManager()).addIntentFilterForActivity(player,
				new IntentFilter("com.google.android.youtube.api.StandalonePlayerActivity.START"));
		detail.findViewById(R.id.watch_now).performClick();
		Intent played = shadowOf(detail).getNextStartedActivityForResult().intent;
		// Row 1 is Main Event Highlights, whose feed id is clip0000001, as the parsing test also
		// shows.
		assertEquals("clip0000001", played.getStringExtra("video_id"));
	}

	@Test
	public void addToFavoriteTogglesTheVideoInTheFavouritesFile() throws Exception {
		VideoDetailActivity detail = tapRow(launch(), 2);
		Button button = (Button) detail.findViewById(R.id.add_to_fav);
		assertEquals("Add to Favorite", button.getText().toString());
		button.performClick();
		assertEquals("Remove Favorite", button.getText().toString());
		// The button's background changes along with its text while the video is a favourite.
		assertEquals(R.drawable.btn_yellow_selector_inverse, shadowOf(button.getBackground()).getCreatedFromResId());
		assertEquals("clip0000003", new FavoriteMoviesIOS(detail).getFavoriteMoviesList().get(0).getVideoID());
		// A second click removes the same entry and leaves the file empty.
		button.performClick();
		assertEquals("Add to Favorite", button.getText().toString());
		assertTrue(new FavoriteMoviesIOS(detail).getFavoriteMoviesList().isEmpty());
	}

	@Test
	public void videoEntryIsParsedIntoItsDetails() throws Exception {
		VideoInfoBean bean = new VideoInfoBean();
		bean.setVideoID("clip0000001");
		// launch() starts the app and also supplies the context; the entry is read from the server
		// that AppDriver pointed the links at.
		VideoDetailInfoBean info = new WebProcessor().getVideoDetail(launch(), bean);
		assertEquals("Main Event Highlights", info.getVideoTitle());
		assertEquals("Every big moment of the main event & the aftermath.", info.getVideoDescription());
		assertEquals("Sample Channel", info.getVideoDistributor());
		// A delta of 0 works because 4.5 is exact in float.
		assertEquals(4.5f, info.getVideoAverageRating(), 0f);
		assertEquals(5, info.getVideoMaxRating());
		assertEquals(1, info.getVideoMinRating());
		assertEquals(120, info.getVideoTotalRaters());
		// The detail keeps the very bean that was passed in, so it is checked by identity rather
		// than by equality.
		assertTrue(info.getVideoInfoBean() == bean);
	}
}
