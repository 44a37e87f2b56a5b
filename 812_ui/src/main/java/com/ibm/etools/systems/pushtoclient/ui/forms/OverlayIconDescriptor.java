package com.ibm.etools.systems.pushtoclient.ui.forms;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * A base image with overlay icons drawn on its corners. The overlays come as four groups, one per
 * corner: top left, top right, bottom left, bottom right; within a group the icons are drawn side
 * by side from the corner inwards, and empty slots are skipped.
 */
public class OverlayIconDescriptor extends CompositeImageDescriptor {

	private final Image _base;
	private final ImageDescriptor[][] _overlays;
	private final Point _size;

	public OverlayIconDescriptor(Image base, ImageDescriptor[][] overlays, Point size) {
		_base = base;
		_overlays = overlays;
		_size = size;
	}

	protected Point getSize() {
		return _size;
	}

	protected void drawCompositeImage(int width, int height) {
		if (_base != null) {
			drawImage(_base.getImageData(), 0, 0);
		}
		for (int corner = 0; corner < _overlays.length && corner < 4; corner++) {
			ImageDescriptor[] group = _overlays[corner];
			if (group == null) {
				continue;
			}
			boolean right = corner == 1 || corner == 3;
			boolean bottom = corner >= 2;
			int x = right ? width : 0;
			for (ImageDescriptor d : group) {
				if (d == null) {
					continue;
				}
				ImageData data = d.getImageData(100);
				if (data == null) {
					continue;
				}
				int left = right ? x - data.width : x;
				drawImage(data, left, bottom ? height - data.height : 0);
				x = right ? left : x + data.width;
			}
		}
	}

	public boolean equals(Object o) {
		if (!(o instanceof OverlayIconDescriptor)) {
			return false;
		}
		OverlayIconDescriptor other = (OverlayIconDescriptor) o;
		return _base == other._base && java.util.Arrays.deepEquals(_overlays, other._overlays) && _size.equals(other._size);
	}

	public int hashCode() {
		return System.identityHashCode(_base) ^ java.util.Arrays.deepHashCode(_overlays);
	}
}
