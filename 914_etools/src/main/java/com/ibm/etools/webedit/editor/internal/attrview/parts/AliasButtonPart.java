/*
 * A push-button part for the attribute view that gives its button a default GridData layout and
 * reports an empty string as its value.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPushButtonPart;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * AliasButtonPart
 */
public class AliasButtonPart extends AVPushButtonPart {
	/**
	 * AliasButtonPart
	 */
	public AliasButtonPart(AVData data, Composite parent, String label, String buttonCaption) {
		super(data, parent, label, buttonCaption);
	}

	/**
	 * createContents
	 */
	protected void createContents() {
		// The superclass must create the button first, because the next lines set layout data on
		// it.
		super.createContents();
		GridData gd = new GridData();
		button.setLayoutData(gd);
	}

	/**
	 * getValue
	 */
	public String getValue() {
		// Always empty, so this part adds no text value of its own.
		return ""; //$NON-NLS-1$
	}
}
