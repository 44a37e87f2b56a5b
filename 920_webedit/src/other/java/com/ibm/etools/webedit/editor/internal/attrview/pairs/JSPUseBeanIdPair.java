/*
 * Edits the named attribute of the given tags through an editable combo control backed by
 * JSPUseBeanIdData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPUseBeanIdData;

import org.eclipse.swt.widgets.Composite;

public class JSPUseBeanIdPair extends HTMLStylePair {
	
	public JSPUseBeanIdPair(AVPage page, String[] tags, String name, Composite parent, String title) {
		super(page, tags, name, parent, title);
		createContents();
	}

	protected void create() {
		data = new JSPUseBeanIdData(page, tagNames, attrName);
		// The control matches EditableComboPair; only the data model differs, and the model is
		// JSPUseBeanIdData instead of LabelData.
		part = new AVEditableComboPart(data, parent, title);
	}

}
