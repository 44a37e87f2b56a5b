package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/** Attributes view framework: a number field followed by the unit it is in (a label, e.g. "pixels"). */
public class AVNumberSuffixPart extends AVNumberPart {
	private String suffix;

	public AVNumberSuffixPart(AVData data, Composite parent, String title, String suffix) {
		super(data, parent, title, false);
		this.suffix = suffix;
		createContents();
		updateContents();
	}

	protected void createContents() {
		super.createContents();
		if (suffix != null) {
			((GridLayout) getContainer().getLayout()).numColumns = 2;
			getWidgetFactory().createLabel(getContainer(), suffix, SWT.NONE);
		}
	}

	public String getSuffix() {
		return suffix;
	}
}
