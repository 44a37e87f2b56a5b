/*
 * Edits the attribute of the listed tags through an editable combo part whose values come from
 * EnctypeData. The data and the widget are built together once, from the createContents() call
 * that follows super in the constructor.
 */
package com.ibm.etools.webedit.editor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.attrview.data.EnctypeData;

import org.eclipse.swt.widgets.Composite;

public class EnctypePair extends HTMLStylePair {
	public EnctypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		data = new EnctypeData(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title, true);
	}
}
