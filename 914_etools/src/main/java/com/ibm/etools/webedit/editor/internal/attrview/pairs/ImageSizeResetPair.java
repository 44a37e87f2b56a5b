/*
 * Offers push buttons through AVPushButtonsPart, backed by ImageSizeResetData for one attribute of
 * the given tags.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPushButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.ImageSizeResetData;

import org.eclipse.swt.widgets.Composite;

/**
 * Image size part
 */
public class ImageSizeResetPair extends HTMLStylePair {

	public ImageSizeResetPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		// Comes after super(...), because create() reads the fields it stores.
		createContents();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
	 */
	protected void create() {
		data = new ImageSizeResetData(page, tagNames, attrName);
		// The buttons part needs the data object, so data is assigned first.
		part = new AVPushButtonsPart(data, parent, title);
	}
}
