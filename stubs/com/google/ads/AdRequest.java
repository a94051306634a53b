// Stand-in for the legacy AdMob SDK's AdRequest: ads are a service not rebuilt here.
package com.google.ads;

public class AdRequest {
	public enum Gender { FEMALE }

	/**
	 * This stub drops the gender, while the SDK's request keeps it for targeting.
	 */
	public void setGender(Gender gender) {
	}
}
