package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/** Attributes view framework: an on/off data shown as a toggle button with an image and a tool tip. */
public class AVToggleButtonPart extends AVCheckButtonPart {
	public AVToggleButtonPart(AVData data, Composite parent, String title, String caption, Image image) {
		this(data, parent, title, caption, false, image);
	}

	public AVToggleButtonPart(AVData data, Composite parent, String title, String caption, boolean reversal, Image image) {
		super(data, parent, title, image != null ? null : caption, reversal, 1);
		if (image != null) {
			button.setImage(image);
			button.setToolTipText(caption);
			com.ibm.etools.attrview.utils.WidgetUtil.addAccessibleListener(button, caption);
		}
	}

	protected int getButtonStyle() {
		return SWT.TOGGLE;
	}
}
