package com.ibm.etools.image.impl;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IImageContext;

/**
 * The handles a read starts from.
 */
public class ImageContext implements IImageContext {
	private final IHandle[] handles;

	public ImageContext(IHandle[] handles) {
		this.handles = handles == null ? new IHandle[0] : handles;
	}

	public IHandle[] getHandles() {
		return handles;
	}
}
