// Stand-in for the ad SDK (not shipped here): only the error code type that AdListener names.
package com.google.ads;

public class AdRequest {

	/**
	 * No constants here, unlike the ad SDK's ErrorCode.
	 */
	public enum ErrorCode {
	}
}
