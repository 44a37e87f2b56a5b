/*
 * Edits the named attribute of the given tags through an editable combo control, with LabelData as
 * the model behind it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.LabelData;

import org.eclipse.swt.widgets.Composite;

public class EditableComboPair extends HTMLStylePair {
	
	public EditableComboPair(AVPage page, String[] tags, String name, Composite parent, String title) {
		super(page, tags, name, parent, title);
		createContents();
	}
	
	protected void create() {
		// Although the class is named after its control, the model is always LabelData, so reuse
		// this pair only where that model fits.
		data = new LabelData(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title);
	}

}
