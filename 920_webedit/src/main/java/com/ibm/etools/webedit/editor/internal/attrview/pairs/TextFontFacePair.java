/*
 * Builds an attribute-view control that edits a font face through an editable combo box, backed by
 * a FontFaceData bound to the page, tag names and attribute name. The addDefault flag is handed
 * straight to that data object.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.FontFaceData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class TextFontFacePair extends HTMLStylePair {
	private boolean addDefault;

	public TextFontFacePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean addDefault) {
		super(page, tagNames, attrName, parent, title);
		this.addDefault = addDefault;
		createContents();
	}

	protected void create() {
		data = new FontFaceData(page, tagNames, attrName, addDefault);
		part = new AVEditableComboPart(data, parent, title);
	}
}
