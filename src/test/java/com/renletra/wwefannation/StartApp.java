package com.renletra.wwefannation;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start: runs it from Splash under Robolectric against the feed stand-in and prints what
 * the video list then shows. Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends AppDriver {

	@Test
	public void start() {
		VideoListActivity activity = launch();
		ListView list = (ListView) activity.findViewById(R.id.list);
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println(((TextView) row.findViewById(R.id.title)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.duration)).getText());
		}
	}
}
