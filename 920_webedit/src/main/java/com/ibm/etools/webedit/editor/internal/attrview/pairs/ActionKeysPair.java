/*
 * Binds one attribute of the given tags to an editable combo box, with ActionTypeData holding the
 * value that the combo shows and edits.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.ActionTypeData;

import org.eclipse.swt.widgets.Composite;

public class ActionKeysPair extends HTMLStylePair {
	public ActionKeysPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		// The data is built first because the combo part is constructed around it.
		data = new	ActionTypeData(page,tagNames,attrName);
		part = new AVEditableComboPart(data,parent,title);
	}
}
