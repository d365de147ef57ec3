/*
 * Loads a channel's upload feed as JSON, maps each entry to a VideoInfoBean and writes the
 * resulting list to the cache file. A single video's detail feed is parsed as XML through a SAX
 * handler. getVideos first tries a plain HttpURLConnection. If that throws IOException, it falls
 * back to an Apache client built by getThreadSafeHttpClient. Durations are rendered by
 * getFormatedDuration. The only state shared across calls is the cache flag in DBSaveManager,
 * which decides whether the cache file must be created before it is overwritten.
 */
package com.renletra.wwefannation.network;

import android.app.Activity;
import android.util.Log;

import com.renletra.wwefannation.R;
import com.renletra.wwefannation.db.CacheResponseIO;
import com.renletra.wwefannation.db.DBSaveManager;
import com.renletra.wwefannation.entities.VideoDetailInfoBean;
import com.renletra.wwefannation.entities.VideoInfoBean;
import com.renletra.wwefannation.helper.YouTubeXMLHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WebProcessor {


	public WebProcessor() {

	}

	/**
	 * Throws IOException when neither attempt yields a stream. JSON exceptions propagate when the
	 * response lacks feed or entry, or when an entry lacks title, id, published or content. The
	 * activity supplies string resources and the context for the cache.
	 */
	public List<VideoInfoBean> getVideos(Activity activity)  throws Exception  {
		List<VideoInfoBean> listVideoInfoBean = new ArrayList<VideoInfoBean>();
		InputStream is = null;
		JSONObject json = new JSONObject();
		HttpEntity entity;
		// First attempt, with 30-second connect and read timeouts. Any IOException here, including
		// the one getInputStream throws for an HTTP error status, sends control to the fallback.
		try{
			URL feedUrl = new URL(WebConst.YOUTUBE_API_LINK+WebConst.YOUTUBE_QUERY);         
			HttpURLConnection conn= (HttpURLConnection)feedUrl.openConnection();          
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);       
			is =conn.getInputStream();
		}catch(IOException e){
			// The body is copied into a BufferedHttpEntity before the connection manager shuts
			// down, so the stream stays readable after the connection is closed.
			try {
				DefaultHttpClient httpClient = getThreadSafeHttpClient();
				HttpGet httpGet = new HttpGet(WebConst.YOUTUBE_API_LINK+WebConst.YOUTUBE_QUERY);
				httpGet.setHeader("json", json.toString().trim());
				HttpResponse response = httpClient.execute(httpGet);
				entity = response.getEntity();
				BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
				is = bufHttpEntity.getContent();
				httpClient.getConnectionManager().shutdown();
			} catch (IOException e1) {
				// A failure is only logged; is stays null, and the check below turns that into an
				// IOException.
				Log.e(WebProcessor.class.getName(),
						"Error ! while saving file io exception is occured");
			}

		}
		if (is == null) {
			throw new IOException();
		}
		// readLine drops the line breaks, which does no harm here because JSON whitespace between
		// tokens carries no meaning.
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		StringBuilder resultString = new StringBuilder();
		String lineGet = null;

		try {
			while ((lineGet = br.readLine()) != null) {
				resultString.append(lineGet);
			}
		} finally {
			br.close();
		}
		Log.d(WebProcessor.class.getName(),
				"Response : " + resultString.toString());
		JSONObject jsonObject = new JSONObject(resultString.toString());
		JSONObject feed = jsonObject.getJSONObject("feed");
		VideoInfoBean videoInfoBean=null;
		JSONArray jsonArray = feed.getJSONArray("entry");
		// Builds one bean per entry, in feed order. Artist and language come from string resources
		// rather than from the feed.
		for(int i=0; i<jsonArray.length(); i++){

			videoInfoBean = new VideoInfoBean();
			JSONObject entry = jsonArray.getJSONObject(i);
			videoInfoBean.setVideoName(entry.getJSONObject("title").getString("$t"));
			videoInfoBean.setVideoArtist(activity.getResources().getString(R.string.artist));

			// Entries without media$group get a fixed placeholder in hh:mm:ss form instead of a
			// computed value.
			if (entry.has("media$group")) {
				videoInfoBean.setVideoDuration(getFormatedDuration(entry.getJSONObject("media$group").
						getJSONObject("yt$duration").getInt("seconds")));
			}
			else{
				videoInfoBean.setVideoDuration("00:00:00");
			}
			// The id text ends in "videos/" followed by the video id, and the split keeps the part
			// after it. An id without "videos/" yields a one-element array and throws
			// ArrayIndexOutOfBoundsException.
			String temp = entry.getJSONObject("id").getString("$t");
			videoInfoBean.setVideoID(temp.split("videos/")[1]);
			videoInfoBean.setVideoLanguage(activity.getResources().getString(R.string.language));
			// Keeps only the text before the first "T" of the timestamp, which is its date part.
			temp = entry.getJSONObject("published").getString("$t");
			videoInfoBean.setVideoReleaseDate(temp.split("T")[0]);
			videoInfoBean.setVideoType("Recipes");
			videoInfoBean.setVideoDetail(entry.getJSONObject("content").getString("$t"));
			listVideoInfoBean.add(videoInfoBean);

		}
		// On the first run the file is created and the flag is set before the write. Later runs
		// only overwrite the file.
		if(new DBSaveManager().getCacheStatus()){
			new CacheResponseIO(activity).overwriteCacheFile(listVideoInfoBean);	
		}else{
			CacheResponseIO cacheResponseIO=new CacheResponseIO(activity);
			cacheResponseIO.createCacheFile();
			DBSaveManager.setCacheStatus(true);
			cacheResponseIO.overwriteCacheFile(listVideoInfoBean);
		}
		return listVideoInfoBean;
	}


	/**
	 * Opens VIDEODETAILURL plus the bean's id and streams it through a YouTubeXMLHandler seeded
	 * with that bean. The result is whatever the handler built. The stream is closed even when
	 * parsing throws.
	 */
	public VideoDetailInfoBean getVideoDetail(Activity activity,VideoInfoBean videoInfoBean) throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// YouTubeXMLHandler matches elements by localName, which only a namespace-aware parser fills
		spf.setNamespaceAware(true);
		SAXParser sp;
		URL url =new URL(WebConst.VIDEODETAILURL+videoInfoBean.getVideoID());
		sp = spf.newSAXParser();
		XMLReader xr = sp.getXMLReader();
		// Keep external entities of the remote feed from being resolved
		try {
			// If the parser does not support either feature, the SAXException is ignored and
			// parsing goes ahead with the parser's defaults.
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException ignore) {
		}
		YouTubeXMLHandler youTubeXMLHandler = new YouTubeXMLHandler(videoInfoBean);
		xr.setContentHandler(youTubeXMLHandler);
		InputStream entryStream = url.openStream();
		try {
			xr.parse (new InputSource(entryStream));
		} finally {
			entryStream.close();
		}
		return youTubeXMLHandler.getVideoDetailInfoBean();
	}

	/**
	 * Splits seconds into parts and zero-pads minutes and seconds. For example, 3725 gives 62
	 * minutes and 5 seconds, which becomes 1 hour and 2 minutes, so the result is "01:02:05".
	 * Under an hour the hours are omitted: 125 gives "02:05" and 0 gives "00:00". Ten or more
	 * hours are printed unpadded, so 36000 gives "10:00:00".
	 */
	public static String getFormatedDuration(int duration) {
		String mHours = "0", mMinutes = "0", mSeconds = "0";
		int hours = 0;
		int minutes = duration / 60;
		int seconds = duration % 60;
		if (minutes > 59) {
			hours = minutes / 60;
			minutes = minutes % 60;
		}
		// The hours text is used only when hours is positive, so leaving 0 unpadded never shows up
		// in the output.
		if(hours <10 && hours > 0){
			mHours = "0"+hours;
		}
		else{
			mHours = hours+"";
		}
		if(minutes <10 && minutes >= 0){
			mMinutes = "0"+minutes;
		}
		else{
			mMinutes = minutes+"";
		}
		if(seconds <10 && seconds >= 0){
			mSeconds = "0"+seconds;
		}
		else{
			mSeconds = seconds+"";
		}
		if (hours > 0) {
			return mHours+":"+mMinutes+":"+mSeconds;
		} else {
			return mMinutes+":"+mSeconds; 
		}
	}

	/**
	 * Configures HTTP/1.1, UTF-8 content and no expect-continue handshake, pooled through a
	 * ThreadSafeClientConnManager. If any step throws, the exception is only printed and null is
	 * returned.
	 */
	public static DefaultHttpClient getThreadSafeHttpClient() {
		DefaultHttpClient httpClient = null;
		try {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "utf-8");
			params.setBooleanParameter("http.protocol.expect-continue", false);

			// Register the "http" and "https" protocol schemes, they are required
			// by the default operator to look up socket factories.
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(),
					443));

			ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(
					params, registry);
			httpClient = new DefaultHttpClient(manager, params);
			httpClient
			.setKeepAliveStrategy(new ConnectionKeepAliveStrategy() {

				@Override
				public long getKeepAliveDuration(HttpResponse response,
						HttpContext context) {
					// Takes the keep-alive time from the "timeout" parameter of the Keep-Alive
					// header, in seconds, and converts it to milliseconds. For example,
					// "timeout=5" gives 5000. An absent or unparseable value falls through to
					// 30000 ms.
					HeaderElementIterator it = new BasicHeaderElementIterator(
							response.headerIterator(HTTP.CONN_KEEP_ALIVE));
					while (it.hasNext()) {
						HeaderElement he = it.nextElement();
						String param = he.getName();
						String value = he.getValue();
						if (value != null
								&& param.equalsIgnoreCase("timeout")) {
							try {
								return Long.parseLong(value) * 1000;
							} catch (NumberFormatException ignore) {
								ignore.printStackTrace();
							}
						}
					}
					return 30 * 1000;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpClient;
	}
}
