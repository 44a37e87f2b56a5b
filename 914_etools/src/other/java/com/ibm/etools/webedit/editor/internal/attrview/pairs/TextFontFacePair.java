/*
 * Edits a font-face attribute through an editable combo built over a FontFaceData object, with an
 * optional default entry controlled by addDefault.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.FontFaceData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class TextFontFacePair extends HTMLStylePair {
	/**
	 * Read by create(); a read before the constructor assigns it would still give false.
	 */
	private boolean addDefault;

	public TextFontFacePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean addDefault) {
		super(page, tagNames, attrName, parent, title);
		this.addDefault = addDefault;
		
		// Runs only after addDefault is set.
		createContents();
	}

	protected void create() {
		// The data object is built first because the combo part is constructed over it.
		data = new FontFaceData(page, tagNames, attrName, addDefault);
		part = new AVEditableComboPart(data, parent, title);
	}
}
