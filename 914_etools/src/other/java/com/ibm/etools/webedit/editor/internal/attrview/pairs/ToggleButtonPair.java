/*
 * Shows an on/off attribute as a toggle button with an image. It builds an OnOffData object for
 * the attribute and hands it, together with reversal and the image, to AVToggleButtonPart. The
 * shorter constructor sets reversal to false.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVToggleButtonPart;
import com.ibm.etools.webedit.common.attrview.data.OnOffData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class ToggleButtonPair extends HTMLStylePair {
	/**
	 * Given unchanged to AVToggleButtonPart, whose handling of it is not defined here.
	 */
	private boolean reversal;
	private Image image;

	public ToggleButtonPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, Image image) {
		this(page, tagNames, attrName, parent, title, false, image);
	}

	public ToggleButtonPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean reversal, Image image) {
		super(page, tagNames, attrName, parent, title);
		this.reversal = reversal;
		this.image = image;
		
		// reversal and image are set first because create() reads both.
		createContents();
	}

	protected void create() {
		data = new OnOffData(page, tagNames, attrName);
		part = new AVToggleButtonPart(data, parent, null, title, reversal, image);
	}
}
