/*
 * Lets the user pick or type the value of one attribute through an editable combo box, with the
 * choices and value supplied by JSPUseBeanIdData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPUseBeanIdData;

import org.eclipse.swt.widgets.Composite;

public class JSPUseBeanIdPair extends HTMLStylePair {

	public JSPUseBeanIdPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		this.data = new JSPUseBeanIdData(page, tagNames, attrName);
		// The data is built before the combo part, which takes it as its model.
		this.part = new AVEditableComboPart(data, parent, title);
	}

}
