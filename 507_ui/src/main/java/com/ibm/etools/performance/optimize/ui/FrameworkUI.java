package com.ibm.etools.performance.optimize.ui;

import com.ibm.etools.performance.optimize.ui.internal.SharedImages;

/**
 * Entry point of the optimize workspace UI framework for contributed sections and pages.
 */
public final class FrameworkUI {
	private FrameworkUI() {
		// static access only
	}

	/**
	 * @return the framework's image cache
	 */
	public static ISharedImages getSharedImages() {
		return SharedImages.getSharedImages();
	}
}
