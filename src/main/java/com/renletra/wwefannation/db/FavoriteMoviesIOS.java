/*
 * Reads and writes the favorite list of VideoInfoBean objects as a single serialized object in a
 * private file named from the artist string resource. The constructor builds the name and
 * getFavoriteMoviesList deserializes the file. createFavoriteFile writes an empty list, and
 * overwriteFavoriteFile writes a given list, retrying once after createFavoriteFile if the first
 * write throws. Each call reassigns the shared stream fields.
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

/**
 * Stores the favorite movies list in the app's file storage
 */
public class FavoriteMoviesIOS {
	private String fileName = "FavoriteMovies.dat";
	private FileInputStream fileInputStream = null;
	private ObjectInputStream objectInputStream = null;
	private FileOutputStream fileOutputStream = null;
	private ObjectOutputStream objectOutputStream = null;
	private Activity activity = null;

	public FavoriteMoviesIOS(Activity activity) {
		super();
		this.activity = activity;
		String temp = activity.getResources().getString(R.string.artist);
		// Spaces are stripped from the artist text, so "A B" maps to FavoriteMoviesAB.dat, a
		// separate file from the cache file for the same artist.
		temp  = temp.replaceAll(" ", "");
		fileName = "FavoriteMovies"+temp+".dat";
	}

	public List<VideoInfoBean> getFavoriteMoviesList() throws Exception {
		List<VideoInfoBean> videoInfoBeansList = new ArrayList<VideoInfoBean>();
		// Throws FileNotFoundException when no favorites have been saved yet, and the object read
		// below is cast to a List without checking its element type.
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

	public void  createFavoriteFile() throws Exception{
		List<VideoInfoBean> videoInfoBeansList = new ArrayList<VideoInfoBean>();
		// MODE_PRIVATE replaces the old content, so this leaves a file that holds an empty list.
		fileOutputStream = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
		try {
			objectOutputStream = new ObjectOutputStream(fileOutputStream);
			objectOutputStream.writeObject(videoInfoBeansList);
			objectOutputStream.close();
		} finally {
			fileOutputStream.close();
		}
	}

	/**
	 * Returns true only when one of the two write attempts finished and the final close did not
	 * throw.
	 */
	public boolean overwriteFavoriteFile(List<VideoInfoBean> videoInfoBeansList) {
		boolean writeStatus= false;
		try {
			fileOutputStream = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
			objectOutputStream = new ObjectOutputStream(fileOutputStream);
			objectOutputStream.writeObject(videoInfoBeansList);
			writeStatus= true;
		} 
		catch (Exception exception) {
			exception.printStackTrace();
			// Recreate the favorites file and retry the write once
			try{
				if (fileOutputStream != null)
					fileOutputStream.close();
				createFavoriteFile();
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
				// Closing flushes the buffered object bytes, so a failed close turns the result
				// back to false.
				if (objectOutputStream != null)
					objectOutputStream.close();
			} catch (IOException e) {
				writeStatus= false;
				Log.e(FavoriteMoviesIOS.class.getName(), "IOException : "+e);
				e.printStackTrace();
			}
		}
		return writeStatus;
	}

}
