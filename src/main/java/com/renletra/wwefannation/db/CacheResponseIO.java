/*
 * Saves and loads a list of VideoInfoBean objects as one serialized object in a private app file
 * whose name comes from the artist string resource. The constructor fixes the file name and
 * getCacheMoviesList reads the list back. createCacheFile writes an empty list, and
 * overwriteCacheFile writes a given list, falling back to createCacheFile and one more write if
 * the first attempt throws. The stream fields are shared instance state that each call reassigns.
 */
package com.renletra.wwefannation.db;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.renletra.wwefannation.R;
import com.renletra.wwefannation.entities.VideoInfoBean;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CacheResponseIO {
	private String fileName = "CacheResponse.dat";
	private FileInputStream fileInputStream = null;
	private ObjectInputStream objectInputStream = null;
	private FileOutputStream fileOutputStream = null;
	private ObjectOutputStream objectOutputStream = null;
	private Activity activity = null;

	public CacheResponseIO(Activity activity) {
		super();
		this.activity = activity;
		// Every space is removed from the artist text, so a value such as "A B" gives the file
		// name CacheResponseAB.dat and each artist gets its own cache file.
		String temp = activity.getResources().getString(R.string.artist);
		temp  = temp.replaceAll(" ", "");
		fileName = "CacheResponse"+temp+".dat";
	}

	public List<VideoInfoBean> getCacheMoviesList() throws Exception {
		List<VideoInfoBean> videoInfoBeansList = new ArrayList<VideoInfoBean>();
		// openFileInput throws if the file has never been written, so callers must handle the
		// exception or run createCacheFile first.
		fileInputStream = activity.openFileInput(fileName);
		try {
			objectInputStream = new ObjectInputStream(fileInputStream);
			videoInfoBeansList = (List<VideoInfoBean>) objectInputStream
					.readObject();
		} finally {
			fileInputStream.close();
		}
		return videoInfoBeansList;
	}

	public void  createCacheFile() throws Exception{
		List<VideoInfoBean> videoInfoBeansList = new ArrayList<VideoInfoBean>();
		// Opening with MODE_PRIVATE truncates any earlier content, so this resets the cache to an
		// empty list.
		fileOutputStream = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
		try {
			objectOutputStream = new ObjectOutputStream(fileOutputStream);
			objectOutputStream.writeObject(videoInfoBeansList);
			objectOutputStream.close();
		} finally {
			fileOutputStream.close();
		}
	}

	public boolean overwriteCacheFile(List<VideoInfoBean> videoInfoBeansList) {
		boolean writeStatus= false;
		try {
			fileOutputStream = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
			objectOutputStream = new ObjectOutputStream(fileOutputStream);
			objectOutputStream.writeObject(videoInfoBeansList);
			writeStatus= true;
		} 
		catch (Exception exception) {
			// Recreate the cache file and retry the write once
			try{
				if (fileOutputStream != null)
					fileOutputStream.close();
				createCacheFile();
				fileOutputStream = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
				objectOutputStream = new ObjectOutputStream(fileOutputStream);
				objectOutputStream.writeObject(videoInfoBeansList);
				writeStatus= true;
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		finally{
			try {
				// Closing the object stream flushes its buffer into the file, so a close failure
				// means the data may not be saved and the result is turned back to false.
				if (objectOutputStream != null)
					objectOutputStream.close();
			} catch (IOException e) {
				writeStatus= false;
				Log.e(CacheResponseIO.class.getName(), "IOException : "+e);
				e.printStackTrace();
			}
		}
		return writeStatus;
	}

}
