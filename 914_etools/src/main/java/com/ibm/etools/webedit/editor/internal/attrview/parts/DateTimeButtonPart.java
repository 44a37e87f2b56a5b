/*
 * A push-button part that lays out its button with a GridData built from a style constant and
 * reports no text value.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPushButtonPart;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * DateTimeButtonPart
 */
public class DateTimeButtonPart extends AVPushButtonPart {
	/**
	 * DateTimeButtonPart
	 */
	public DateTimeButtonPart(AVData data, Composite parent, String label, String buttonCaption) {
		super(data, parent, label, buttonCaption);
	}	
	protected void createContents() {
		super.createContents();
		// This is the same GridData style value that BrowseButtonPart uses for its browse button.
		GridData gd = new GridData(642);
		button.setLayoutData(gd);
	}

	/**
	 * getValue
	 */
	public String getValue() {
		// Always empty, so the button carries no attribute value.
		return ""; //$NON-NLS-1$
	}
}
