/*
 * Fills one VideoDetailInfoBean from a SAX-parsed video XML feed. The constructor seeds it with
 * the given video's id. startElement and endElement raise and clear one flag per tracked element
 * (title, content, author, name, rating), characters copies the gathered text into the field whose
 * flag is up, and rating attributes are read at the start tag. Call getVideoDetailInfoBean after
 * parsing, when it attaches the original VideoInfoBean.
 */
package com.renletra.wwefannation.helper;

import android.util.Log;

import com.renletra.wwefannation.entities.VideoDetailInfoBean;
import com.renletra.wwefannation.entities.VideoInfoBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class YouTubeXMLHandler extends DefaultHandler {

	private Boolean author = false;
	private Boolean name = false;
	private Boolean content = false;
	private Boolean title = false;
	private Boolean gdRating = false;
	private VideoDetailInfoBean videoDetailInfoBean;
	private VideoInfoBean videoInfoBean;
	private StringBuilder text = new StringBuilder();

	private int totalRaters, minRating, maxRating;
	private float averageRating;
	
	
	
	
	public VideoDetailInfoBean getVideoDetailInfoBean() {
		videoDetailInfoBean.setVideoInfoBean(videoInfoBean);
		return videoDetailInfoBean;
	}

	public YouTubeXMLHandler(VideoInfoBean videoInfoBean){
		this.videoInfoBean = videoInfoBean;
		videoDetailInfoBean = new VideoDetailInfoBean();
		videoDetailInfoBean.setVideoID(videoInfoBean.getVideoID());
	}
	

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();

	}

	/**
	 * Matching uses localName case-insensitively, so a prefixed element such as gd:rating also
	 * matches; SAX fills localName only when the parser is namespace-aware.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		// Each start tag discards the text gathered so far, so only text after the latest start
		// tag reaches a setter.
		text.setLength(0);
		if (localName.equalsIgnoreCase("title")) {
			title = true;
		} else if (localName.equalsIgnoreCase("content")) {
			content = true;
		} else if (localName.equalsIgnoreCase("author")) {
			author = true;
		} else if (localName.equalsIgnoreCase("name")) {
			name = true;
		} else if (localName.equalsIgnoreCase("rating")) {
			gdRating = true;
			
			
			// Attributes past index 3 are ignored; a non-numeric value throws
			// NumberFormatException out of the parse.
			int length = attributes.getLength();

			// Rating attributes are read by position: average, max, min, number of raters
			for (int i = 0; i < length; i++) {
				Log.e(attributes.getQName(i), attributes.getValue(i));
				if (i == 0)
					videoDetailInfoBean.setVideoAverageRating(Float.parseFloat(attributes.getValue(i)));
				else if (i == 1)
					videoDetailInfoBean.setVideoMaxRating(Integer.parseInt(attributes.getValue(i)));
				else if (i == 2)
					videoDetailInfoBean.setVideoMinRating(Integer.parseInt(attributes.getValue(i)));
				else if (i == 3)
					videoDetailInfoBean.setVideoTotalRaters(Integer.parseInt(attributes.getValue(i)));
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// The parser may deliver one element's text in several chunks, so they are joined.
		text.append(ch, start, length);
		// The setter runs on every chunk with all the text so far, so the last call leaves the
		// full text; when several title elements appear, the last one wins.
		if (title) {
			
			videoDetailInfoBean.setVideoTitle(text.toString());
		} else if (content) {
			videoDetailInfoBean.setVideoDescription(text.toString());
		} else if (author) {
			// Only a name nested in author sets the distributor; a name elsewhere matches no
			// branch.
			if (name)
				videoDetailInfoBean.setVideoDistributor(text.toString());
		} else if (gdRating) {
			Log.e("Rate id : ", averageRating + "");
		}

	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (localName.equalsIgnoreCase("title")) {
			title = false;
		} else if (localName.equalsIgnoreCase("content")) {
			content = false;
		} else if (localName.equalsIgnoreCase("author")) {
			author = false;
		} else if (localName.equalsIgnoreCase("name")) {
			name = false;
		} else if (localName.equalsIgnoreCase("rating")) {
			gdRating = false;

		}
	}

}
