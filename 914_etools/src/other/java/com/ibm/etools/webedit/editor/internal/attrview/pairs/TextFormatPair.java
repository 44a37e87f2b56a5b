/*
 * Builds a button over TextFormatData that needs no attribute name; the button shows the given
 * title and image. Whether it is a toggle or a push button is fixed at construction. Two
 * constructors take tag names and two pass null tag names, and each form without toggle defaults
 * it to false. setBoolean passes a value on to the data once create() has set it.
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
	/**
	 * Picks AVToggleButtonPart when true and AVPushButtonPart when false.
	 */
	private boolean toggle;

	public TextFormatPair(AVPage page, String[] tagNames, Composite parent, String title, Image image) {
		this(page, tagNames, parent, title, image, false);
	}
	public TextFormatPair(AVPage page, String[] tagNames, Composite parent, String title, Image image, boolean toggle) {
		// The cast makes the null attribute name select the single-String super constructor rather
		// than the String[] one.
		super(page, tagNames, (String)null, parent, title);
		this.image = image;
		this.toggle = toggle;
		
		// image and toggle are assigned first because create() reads both.
		createContents();
	}
	public TextFormatPair(AVPage page, Composite parent, String title, Image image) {
		this(page, parent, title, image, false);
	}
	public TextFormatPair(AVPage page, Composite parent, String title, Image image, boolean toggle) {
		// A null tagNames makes create() fall back to the page-only TextFormatData constructor.
		super(page, null, (String)null, parent, title);
		this.image = image;
		this.toggle = toggle;
		
		createContents();
	}

	protected void create() {
		if (tagNames == null) {
			data = new TextFormatData(page);
		} else {
			data = new TextFormatData(page, tagNames);
		}
		if (toggle) {
			part = new AVToggleButtonPart(data, parent, null, title, image);
		} else {
			part = new AVPushButtonPart(data, parent, null, title, image);
		}
	}

	public void setBoolean(boolean bvalue) {
		// Skips the call while data is null or holds another type, so calling this early does
		// nothing.
		if(data != null && data instanceof TextFormatData){
			((TextFormatData)data).setBoolean(bvalue);
		}
	}
}
