/*
 * Builds a text-formatting button that pairs a TextFormatData with either a toggle or a push
 * button showing the given title and image. Two constructors take tag names and two leave them
 * null. Each shorter constructor delegates with toggle set to false.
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

	public TextFormatPair(AVPage page, String[] tagNames, Composite parent, String title, Image image) {
		this(page, tagNames, parent, title, image, false);
	}

	public TextFormatPair(AVPage page, String[] tagNames, Composite parent, String title, Image image, boolean toggle) {
		super(page, tagNames, (String) null, parent, title);
		this.image = image;
		this.toggle = toggle;
		createContents();
	}

	public TextFormatPair(AVPage page, Composite parent, String title, Image image) {
		this(page, parent, title, image, false);
	}

	public TextFormatPair(AVPage page, Composite parent, String title, Image image, boolean toggle) {
		super(page, (String[]) null, (String) null, parent, title);
		this.image = image;
		this.toggle = toggle;
		createContents();
	}

	protected void create() {
		// With no tag names the data is built from the page alone, which is the case for both
		// constructors that omit them.
		if (tagNames == null) {
			data = new TextFormatData(page);
		}
		else {
			data = new TextFormatData(page, tagNames);
		}
		if (toggle) {
			part = new AVToggleButtonPart(data, parent, null, title, image);
		}
		else {
			part = new AVPushButtonPart(data, parent, null, title, image);
		}
	}

	public void setBoolean(boolean bvalue) {
		// The value is forwarded only once create() has set data to a TextFormatData; before that
		// the call does nothing.
		if (data != null && (data instanceof TextFormatData)) {
			((TextFormatData) data).setBoolean(bvalue);
		}
	}
}
