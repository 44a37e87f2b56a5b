package com.ibm.etools.mft.samples.pager.swt;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * A composite whose background is an image, tiled over it (the pager's casing).
 */
public class ImageComposite extends Composite {

	public ImageComposite(Composite parent, int style, Image image) {
		super(parent, style);
		setBackgroundImage(image);
	}
}
