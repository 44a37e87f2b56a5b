/*
 * A multi-line variant of the string part. The converter is applied on both paths: toDisplayString
 * inside setString and toValueString inside getValue. Because update and reset both call
 * setString, they go through the converter as well.
 */
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Attributes view framework: a text area of several lines; the converter turns the stored value
 * into the shown text and back (e.g. entity references).
 */
public class AVTextPart extends AVStringPart {
	private AVTextConverter converter;
	private boolean wrap;

	public AVTextPart(AVData data, Composite parent, String title, AVTextConverter converter) {
		this(data, parent, title, converter, false, true, true);
	}

	public AVTextPart(AVData data, Composite parent, String title, AVTextConverter converter, boolean labelAlignLeft, boolean fill, boolean wrap) {
		// create is false so that converter and wrap are set before createContents calls
		// createText, which reads wrap.
		super(data, parent, title, false);
		this.converter = converter;
		this.wrap = wrap;
		createContents();
		updateContents();
	}

	protected Text createText(Composite parent) {
		// With wrapping, only a vertical scroll bar is needed; without it, a horizontal one is
		// added as well.
		Text t = getWidgetFactory().createText(parent, "", SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | (wrap ? SWT.WRAP : SWT.H_SCROLL)); //$NON-NLS-1$
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = t.getLineHeight() * 4;
		t.setLayoutData(gd);
		return t;
	}

	public String getValue() {
		String s = getString();
		// Empty text counts as no value and never reaches the converter.
		if (s == null || s.length() == 0)
			return null;
		return converter != null ? converter.toValueString(s) : s;
	}

	public void setString(String value) {
		// A null value bypasses the converter and clears the field.
		super.setString(converter != null && value != null ? converter.toDisplayString(value) : value);
	}
}
