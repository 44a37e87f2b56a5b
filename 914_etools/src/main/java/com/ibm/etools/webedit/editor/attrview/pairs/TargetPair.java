/*
 * Edits the attribute of the listed tags through an editable combo part whose values come from
 * TargetData; the constructor calls createContents() once super has set the inherited fields.
 */
package com.ibm.etools.webedit.editor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.attrview.data.TargetData;

import org.eclipse.swt.widgets.Composite;

public class TargetPair extends HTMLStylePair {
	public TargetPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		data = new TargetData(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title, true);
	}
}
