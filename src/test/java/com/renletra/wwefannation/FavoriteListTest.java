/*
 * Drives the favourites screen end to end. favourites() launches the list, marks two videos as
 * favourites from their detail screens and opens favourites once its load has ended, so each test
 * starts from the same two saved rows. The tests then check the rows, opening a detail, searching
 * and leaving.
 */
package com.renletra.wwefannation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FavoriteListTest extends AppDriver {

	/** Adds the oldest video, then the middle one, to favourites and opens the favourites list. */
	private static FavoriteListActivity favourites() {
		VideoListActivity list = launch();
		// In the newest-first list, row 2 is Backstage Interview and row 1 is Main Event
		// Highlights.
		tapRow(list, 2).findViewById(R.id.add_to_fav).performClick();
		tapRow(list, 1).findViewById(R.id.add_to_fav).performClick();
		list.findViewById(R.id.fav_button).performClick();
		FavoriteListActivity favorites = next(list);
		// Waits for the favourites screen's own progress dialog to go before its rows are read.
		loaded();
		return favorites;
	}

	private static String title(VideoDetailActivity detail) {
		return ((TextView) detail.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void favouritesListWhatWasAddedInTheSavedOrderAndOpenTheirDetail() {
		FavoriteListActivity favorites = favourites();
		// Backstage Interview was added first, yet the expected order puts Main Event Highlights
		// first.
		assertEquals("Main Event Highlights, Backstage Interview", titles(favorites));
		assertEquals("Backstage Interview", title(tapRow(favorites, 1)));
		favorites.findViewById(R.id.list_button).performClick();
		assertTrue(favorites.isFinishing());
	}

	@Test
	public void searchOnFavouritesNarrowsTheRowsAndBackRestoresThem() {
		FavoriteListActivity favorites = favourites();
		View bar = favorites.findViewById(R.id.search_sort_layout);
		EditText keyword = (EditText) favorites.findViewById(R.id.search_keyword);
		favorites.findViewById(R.id.title_search_button).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		keyword.setText("Back");
		assertEquals("Backstage Interview", titles(favorites));
		// No favourite matches this keyword, and the test expects a toast for that.
		keyword.setText("Recap");
		assertEquals("No result found..!", ShadowToast.getTextOfLatestToast());
		keyword.setText("");
		keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("Please enter valid search Keyword..",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		keyword.setText("Main");
		assertEquals("Main Event Highlights", title(tapRow(favorites, 0)));
		// Opening a result also closes the search bar.
		assertEquals(View.GONE, bar.getVisibility());

		favorites.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
		keyword.setText("Back");
		// With the bar open, the first Back only hides it and restores both rows; the second Back
		// closes the screen.
		favorites.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals("Main Event Highlights, Backstage Interview", titles(favorites));
		favorites.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(favorites.isFinishing());
	}
}
