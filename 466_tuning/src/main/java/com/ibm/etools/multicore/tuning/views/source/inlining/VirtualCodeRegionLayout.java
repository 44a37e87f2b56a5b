package com.ibm.etools.multicore.tuning.views.source.inlining;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * Places the virtual code regions on their text widget: at the region's pixel y, across the
 * text (following its horizontal scrolling), as high as the region's lines.
 */
public class VirtualCodeRegionLayout extends Layout {

	@Override
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		Rectangle area = composite.getClientArea();
		return new Point(area.width, area.height);
	}

	@Override
	protected void layout(Composite composite, boolean flushCache) {
		if (!(composite instanceof StyledText))
			return;
		StyledText text = (StyledText) composite;
		Rectangle area = text.getClientArea();
		int lineHeight = text.getLineHeight();
		for (Control child : text.getChildren()) {
			Object data = child.getData();
			if (data instanceof VirtualCodeRegion) {
				VirtualCodeRegion region = (VirtualCodeRegion) data;
				child.setBounds(text.getLeftMargin() - text.getHorizontalPixel(), region.getY(),
						Math.max(area.width, text.getHorizontalPixel() + area.width), region.getLineCount() * lineHeight);
			}
		}
	}
}
