package com.ibm.etools.mft.integration.perspective.internal.decoration;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/**
 * Control decoration that collapses to an empty rectangle while the decorated control has zero
 * width or height.
 */
public class ContentDecoration extends ControlDecoration {

	boolean mouseInDecoratorBounds = false;

	public ContentDecoration(Control control, int position) {
		super(control, position);
	}

	@Override
	protected Rectangle getDecorationRectangle(Control control) {

		if (getControl() != null) {
			Rectangle decoratedControlBounds = getControl().getBounds();

			// we need to hide the overlay as there is no space on
			// control to show it properly
			if (decoratedControlBounds.height == 0
					|| decoratedControlBounds.width == 0)
				return new Rectangle(0, 0, 0, 0);
		}
		// The default placement applies otherwise, including when no control is attached.
		return super.getDecorationRectangle(control);
	}

}
