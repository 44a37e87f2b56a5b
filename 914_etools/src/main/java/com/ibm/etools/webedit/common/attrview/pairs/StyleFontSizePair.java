/*
 * Binds a StyleFontSizeData model, built from page, to an AVPushButtonPart in composite that
 * receives caption and image with a null title. Unlike StyleFontPair, it never builds a toggle
 * button.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPushButtonPart;
import com.ibm.etools.webedit.common.attrview.data.StyleFontSizeData;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class StyleFontSizePair extends HTMLPair {
	private AVPage page;
	private Composite composite;
	private Image image;
	private String caption;
	
	public StyleFontSizePair(AVPage page, Composite composite, Image image, String caption) {
		this.page = page;
		this.composite = composite;
		this.image = image;
		this.caption = caption;
		
		// All four fields are set first, since create() reads each of them.
		createContents();		
	}
	
	protected void create() {		
		data = new StyleFontSizeData(page);
		part = new AVPushButtonPart(data, composite, null, caption, image);
	}
}
