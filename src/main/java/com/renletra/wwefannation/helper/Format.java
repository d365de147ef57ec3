/*
 * Holds an integer id, given directly or taken from the text before the first slash; equals
 * compares ids only.
 */
package com.renletra.wwefannation.helper;

public class Format {
	protected int mId;

	public Format(String pFormatString) {
		// For example "7/x" gives 7; a non-numeric prefix throws NumberFormatException.
		mId = Integer.parseInt(pFormatString.split("/")[0]);
	}

	public Format(int pId) {
		mId = pId;
	}

	public int getId() {
		return mId;
	}

	@Override
	public boolean equals(Object pObject) {
		return pObject instanceof Format && ((Format) pObject).mId == mId;
	}
}
