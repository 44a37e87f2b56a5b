/*
 * Shows push buttons for the named attribute of the given tags, with ImageSizeResetData as the
 * model behind AVPushButtonsPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPushButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.ImageSizeResetData;

import org.eclipse.swt.widgets.Composite;

public class ImageSizeResetPair extends HTMLStylePair {
	public ImageSizeResetPair(AVPage page, String[] tags, String name, Composite parent, String title) {
		super(page, tags, name, parent, title);
		createContents();
	}

	protected void create() {
		// The button part is the generic SDK class, so the only class specific to this pair is the
		// data class chosen here.
		data = new ImageSizeResetData(page, tagNames, attrName);
		part = new AVPushButtonsPart(data, parent, title);
	}

}
