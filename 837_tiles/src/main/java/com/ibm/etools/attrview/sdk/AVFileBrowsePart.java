package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.widgets.Composite;

/** Attributes view framework: a text field for a file or URL with a browse button choosing one. */
public abstract class AVFileBrowsePart extends AVBrowseButtonPart {
	public AVFileBrowsePart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}
}
