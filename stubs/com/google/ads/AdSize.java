// Stand-in for the legacy AdMob SDK's AdSize: ads are a service not rebuilt here.
package com.google.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	/** In dp. */
	final int width, height;

	/**
	 * The constructor is private in this stub, so only BANNER exists; the SDK's AdSize also takes
	 * custom sizes through a public constructor.
	 */
	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
