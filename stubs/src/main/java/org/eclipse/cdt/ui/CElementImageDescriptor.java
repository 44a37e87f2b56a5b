package org.eclipse.cdt.ui;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/*
 * Stand-in for the C/C++ tools' (CDT) CElementImageDescriptor: the base image drawn on a canvas of the given size.
 * The stand-in has no overlay icons, so the adornment flags draw nothing.
 */
public class CElementImageDescriptor extends CompositeImageDescriptor {
	private final ImageDescriptor base;
	private final int flags;
	private final Point size;

	public CElementImageDescriptor(ImageDescriptor base, int flags, Point size) {
		this.base = base;
		this.flags = flags;
		this.size = size;
	}

	@Override
	protected void drawCompositeImage(int width, int height) {
		ImageData data = base.getImageData(100);
		if (data != null) {
			drawImage(data, 0, 0);
		}
	}

	@Override
	protected Point getSize() {
		return size;
	}
}
