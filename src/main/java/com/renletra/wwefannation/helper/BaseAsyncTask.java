package com.renletra.wwefannation.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Runs doTask in the background behind a progress dialog. On success doFinish runs on the UI
 * thread; if doTask threw, a dialog offers to retry (doReconnect) or to give up
 * (doCancelReconnect).
 */
public abstract class BaseAsyncTask extends AsyncTask<Void, Void, Void> {

	protected Activity activity;
	private ProgressDialog progressDialog;
	private Exception error;

	public BaseAsyncTask(Activity activity) {
		this.activity = activity;
	}

	public abstract void doTask() throws Exception;

	public abstract void doReconnect();

	public abstract void doFinish();

	public void doCancelReconnect() {
		// The progress dialog is already gone and the retry dialog closes itself; subclasses
		// decide what giving up means for their screen.
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "", "Loading...", true, false);
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			doTask();
		} catch (Exception exception) {
			Log.e(BaseAsyncTask.class.getName(), "Exception : " + exception);
			error = exception;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		progressDialog.dismiss();
		if (error == null) {
			doFinish();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("Unable to load the videos. Please check your connection.");
		builder.setCancelable(false);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				doReconnect();
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				doCancelReconnect();
			}
		});
		builder.create().show();
	}
}
