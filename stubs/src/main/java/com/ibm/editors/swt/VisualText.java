/*
 * Stand-in for the maker's editor utilities (com.ibm.editors.*), which no registry serves; the Bidi
 * transformation is the Bidi layout tools' stand-in (com.ibm.bidiTools.bdlayout, on
 * java.text.Bidi). Only the members the project calls are present.
 */
package com.ibm.editors.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/** A text field showing Bidi text in visual order, as laid out for a host code page. */
public class VisualText extends Text {
	private int codePage;
	private int visualOrientation;

	public VisualText(Composite parent, int style) {
		super(parent, style);
	}

	/** The host code page the visual text comes from (420 Arabic, 424 Hebrew). */
	public void setCodePage(int codePage) {
		this.codePage = codePage;
	}

	public int getCodePage() {
		return codePage;
	}

	/**
	 * The order the visual text was laid out in (SWT.LEFT_TO_RIGHT or SWT.RIGHT_TO_LEFT), or 0 for
	 * none: the field then shows its text in the field's own (SWT) orientation.
	 */
	public void setVisualOrientation(int visualOrientation) {
		this.visualOrientation = visualOrientation;
	}

	public int getVisualOrientation() {
		return visualOrientation;
	}

	protected void checkSubclass() {
		// a text field that only remembers its code page
	}
}
