/*
 * Edits a WML action-type attribute through an editable combo built over WMLActionTypeData for the
 * given tags and attribute name. Each value from the constructor goes straight into create().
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
		// The combo is built over the data created on the line above, so that order must stay.
		part = new AVEditableComboPart(data, parent, title);
	}
}
