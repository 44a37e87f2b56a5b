package com.ibm.etools.rpe.internal.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/**
 * The device frame drawn around the page when the design pane shows a device: the widths of the frame's four
 * sides and the offset of its shadow, in pixels (in portrait orientation; the controller turns them for
 * landscape). Without a frame set, all are 0 and the frame is not visible.
 */
public class DeviceBorderHelper implements PaintListener {

	private int leftWidth;
	private int topWidth;
	private int rightWidth;
	private int bottomWidth;
	private int shadowOffset;

	/** Sets the frame of the device shown (all 0: no frame). */
	public void setBorder(int left, int top, int right, int bottom, int shadow) {
		leftWidth = left;
		topWidth = top;
		rightWidth = right;
		bottomWidth = bottom;
		shadowOffset = shadow;
	}

	public int getLeftWidth() {
		return leftWidth;
	}

	public int getTopWidth() {
		return topWidth;
	}

	public int getRightWidth() {
		return rightWidth;
	}

	public int getBottomWidth() {
		return bottomWidth;
	}

	public int getShadowOffset() {
		return shadowOffset;
	}

	/** @return whether a frame is set (any side or the shadow is wider than 0) */
	public boolean isBorderVisible() {
		return leftWidth > 0 || topWidth > 0 || rightWidth > 0 || bottomWidth > 0 || shadowOffset > 0;
	}

	/**
	 * Paints the frame on the device border control: the shadow offset down and right, and the frame over the
	 * rest of the control (the page covers its middle).
	 */
	public void paintControl(PaintEvent e) {
		if (!isBorderVisible()) {
			return;
		}
		Rectangle area = ((org.eclipse.swt.widgets.Control) e.widget).getBounds();
		GC gc = e.gc;
		int width = area.width - 2 * shadowOffset;
		int height = area.height - 2 * shadowOffset;
		if (width <= 0 || height <= 0) {
			return;
		}
		if (shadowOffset > 0) {
			gc.setBackground(e.display.getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
			gc.fillRectangle(2 * shadowOffset, 2 * shadowOffset, width, height);
		}
		gc.setBackground(e.display.getSystemColor(SWT.COLOR_DARK_GRAY));
		gc.fillRectangle(shadowOffset, shadowOffset, width, height);
	}
}
