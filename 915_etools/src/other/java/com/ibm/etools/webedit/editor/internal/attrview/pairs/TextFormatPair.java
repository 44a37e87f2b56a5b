/*
 * Builds a push or toggle button that applies a text format through TextFormatData, with the data
 * built from the given tag names or from the page alone when no names are given. The image and the
 * toggle flag are stored before createContents runs, because create() reads them to choose the
 * button kind.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPushButtonPart;
import com.ibm.etools.attrview.sdk.AVToggleButtonPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.TextFormatData;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class TextFormatPair extends HTMLStylePair {

	private Image image;
	private boolean toggle;

	/**
	 * Constructor for TextFormatPair
	 */
	public TextFormatPair(AVPage page, String[] tagNames, Composite parent, String title, Image image) {
		this(page, tagNames, parent, title, image, false);
	}

	public TextFormatPair(AVPage page, String[] tagNames, Composite parent, String title, Image image, boolean toggle) {
		super(page, tagNames, null, parent, title);
		this.image = image;
		this.toggle = toggle;
		createContents();
	}

	public TextFormatPair(AVPage page, Composite parent, String title, Image image) {
		this(page, parent, title, image, false);
	}

	public TextFormatPair(AVPage page, Composite parent, String title, Image image, boolean toggle) {
		super(page, null, null, parent, title);
		this.image = image;
		this.toggle = toggle;
		createContents();
	}

	protected void create() {
		// Null tag names, as passed by the constructors without a tag list, select the page-only
		// data constructor.
		if (tagNames == null) {
			data = new TextFormatData(page);
		} else {
			data = new TextFormatData(page, tagNames);
		}
		// True gives an AVToggleButtonPart and false gives an AVPushButtonPart; the shorter
		// constructors pass false.
		if (toggle) {
			part = new AVToggleButtonPart(data, parent, null, title, image);
		} else {
			part = new AVPushButtonPart(data, parent, null, title, image);
		}
	}

	public void setBoolean(boolean bvalue) {
		// Forwarded only when the data was created as TextFormatData; otherwise the call does
		// nothing.
		if (data != null) {
			if (data instanceof TextFormatData) {
				TextFormatData td = (TextFormatData) data;
				td.setBoolean(bvalue);
			}
		}
	}
}
