package com.ibm.etools.deviceprofile;

/**
 * The screen size of a device, in pixels, in portrait orientation. -1 in both dimensions means the size is not
 * known.
 */
public class DeviceScreenSize {

	private final int width;
	private final int height;

	public DeviceScreenSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
