/*
 * Presents a cell type choice for the given tags as radio buttons, with no single attribute name
 * behind it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.CellTypeData;

import org.eclipse.swt.widgets.Composite;

public class CellTypePair extends HTMLStylePair {
	public CellTypePair(AVPage page, String[] tagNames, Composite parent, String title) {
		// The cast to String picks the single-name superclass constructor, since a bare null would
		// also match the String[] one.
		super(page, tagNames, (String) null, parent, title);
		createContents();
	}

	protected void create() {
		data = new CellTypeData(page, tagNames);
		part = new AVRadioButtonsPart(data, parent, title);
	}

}
