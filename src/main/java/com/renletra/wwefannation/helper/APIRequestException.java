/*
 * Carries a failed HTTP response as a checked exception. The body is read at most once on success
 * and cached in responseBody, responseJSON parses that cached text, and the status code and reason
 * phrase come straight from the response's status line.
 */
package com.renletra.wwefannation.helper;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class APIRequestException extends Exception {
	
	private static final String TAG = "APIRequestException.java";

	private HttpResponse response;
	private String responseBody;

	public APIRequestException(HttpResponse response) {
		this.response = response;
	}

	public String getResponseBody() {
		try {
			// Cached because EntityUtils.toString consumes the entity's stream; on failure
			// responseBody stays null, so a later call tries the read again.
			if (responseBody == null) {
				responseBody = EntityUtils.toString(this.response.getEntity());
			}
			return responseBody;
		} catch (Exception e) {
			Log.e(TAG, e + "");
			return e.getMessage();
		}
	}
	
	/** Returns the decoded JSON response data as a JSONObject. */
	public JSONObject responseJSON() {
		if (responseBody == null)
			getResponseBody();
		try {
			return new JSONObject(responseBody);
		} catch (Exception e) {
			Log.e(TAG, e + "");
		}
		return null;
	}

	public int getStatusCode() {
		return response.getStatusLine().getStatusCode();
	}

	public String getReasonPhrase() {
		return response.getStatusLine().getReasonPhrase();
	}

	public HttpResponse getResponse() {
		return response;
	}
}
