/*
 * Binds a StyleFontData model for one style property and value to a button part in composite. It
 * builds a toggle button when toggle is true and a push button otherwise, and both get caption,
 * image and a null title.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPushButtonPart;
import com.ibm.etools.attrview.sdk.AVToggleButtonPart;
import com.ibm.etools.webedit.common.attrview.data.StyleFontData;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class StyleFontPair extends HTMLPair {
	/**
	 * All of these fields are protected and assigned before createContents(), so a subclass that
	 * overrides create() can read every one of them.
	 */
	protected AVPage page;
	protected String property;
	protected String value;
	protected Image image;
	protected boolean toggle;
	protected Composite composite;
	protected String caption;

	public StyleFontPair(AVPage page, String property, String value, Image image, Composite composite, String caption, boolean toggle) {
		this.page = page;
		this.property = property;
		this.value = value;
		this.image = image;
		this.toggle = toggle;
		this.composite = composite;
		this.caption = caption;
		
		createContents();		
	}
	
	protected void create() {		
		data = new StyleFontData(page, property, value);
		part = toggle ? 
			new AVToggleButtonPart(data, composite, null, caption, image) :
			new AVPushButtonPart(data, composite, null, caption, image);
	}

}
