/*
 * Keeps a few app settings in the default SharedPreferences through static fields.
 * initializeSharedPreferences loads the preferences and creates the one shared editor, and every
 * setter then puts a value and commits it at once. Getters read straight from the preferences, but
 * several are instance methods even though all state is static. initializeSharedPreferences must
 * run before any setter or getter, since both fields start null.
 */
package com.renletra.wwefannation.db;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DBSaveManager {
	private static SharedPreferences app_preferences;
	private static SharedPreferences.Editor editor;
	private static final String SORTING_OPTION = "SORTING_OPTION";
	private static final String SORT_CHANGE_FLAG = "SORT_CHANGE_FLAG";
	private static final String FAV_LIST_STATUS = "FAV_LIST_STATUS";
	private static final String CACHE_STATUS = "CACHE_STATUS";
	private static final String CACHE_COUNT = "CACHE_COUNT";

	public static void initializeSharedPreferences(Activity activity){
		app_preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		editor = app_preferences.edit();
		// Each stored value is read and written back, so absent keys are saved with their
		// defaults, while the sort change flag is not touched here. After this, getCacheCount
		// returns -1 rather than its own default 0 when no count was ever set.
		setSortingOption(app_preferences.getInt(SORTING_OPTION, 0));
		setFileStatus(app_preferences.getBoolean(FAV_LIST_STATUS, false));
		setCacheStatus(app_preferences.getBoolean(CACHE_STATUS, false));
		setCacheCount(app_preferences.getLong(CACHE_COUNT, -1));
	}

	public static SharedPreferences.Editor getSharedPreferencesEditor(){
		return editor;
	}

	public static SharedPreferences getSharedPreferences() {
		return app_preferences;
	}

	public static void setSortingOption(Integer sortingOption){
		editor.putInt(SORTING_OPTION, sortingOption);
		// commit writes synchronously, and the same editor is reused by every setter.
		editor.commit();
	}

	public Integer getSortingOption(){
		return app_preferences.getInt(SORTING_OPTION, 0);
	}

	public static void setSortingChangeFlag(boolean sortChangeFlag){
		editor.putBoolean(SORT_CHANGE_FLAG, sortChangeFlag);
		editor.commit();
	}

	public static boolean isSortChange(){
		return app_preferences.getBoolean(SORT_CHANGE_FLAG, false);
	}

	public boolean getFileStatus() {
		return app_preferences.getBoolean(FAV_LIST_STATUS, false);
	}

	public static void setFileStatus(boolean fileStatus) {
		editor.putBoolean(FAV_LIST_STATUS, fileStatus);
		editor.commit();
	}

	public boolean getCacheStatus() {
		return app_preferences.getBoolean(CACHE_STATUS, false);
	}

	public static void setCacheStatus(boolean cacheStatus) {
		editor.putBoolean(CACHE_STATUS, cacheStatus);
		editor.commit();
	}
	
	public long getCacheCount() {
		return app_preferences.getLong(CACHE_COUNT, 0);
	}

	public static void setCacheCount(long cacheCount) {
		editor.putLong(CACHE_COUNT, cacheCount);
		editor.commit();
	}
}
