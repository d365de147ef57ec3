package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's AdRequest (an ad service, not served here): only the ErrorCode
 * type that AdListener names.
 */
public class AdRequest {
	public enum ErrorCode {
	}
}
