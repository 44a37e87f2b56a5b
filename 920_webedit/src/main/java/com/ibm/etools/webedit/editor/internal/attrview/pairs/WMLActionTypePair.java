/*
 * Edits one attribute of the given tags through an editable combo box backed by a
 * WMLActionTypeData. The pair adds nothing beyond choosing these two classes and building them in
 * its constructor.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLActionTypeData;

import org.eclipse.swt.widgets.Composite;

public class WMLActionTypePair extends HTMLStylePair {
	public WMLActionTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		data = new WMLActionTypeData(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title);
	}
}
