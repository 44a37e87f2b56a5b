/*
 * Shows one attribute of the matched tags as a titled radio-button group whose choices come from
 * LinkTypeData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.LinkTypeData;

import org.eclipse.swt.widgets.Composite;

public class LinkTypePair extends HTMLStylePair {

	public LinkTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		this.data = new LinkTypeData(page, tagNames, attrName);
		// The 5 and -1 are passed to AVRadioButtonsPart unchanged; JSPPluginPair uses the same
		// constructor with 2 in place of 5.
		this.part = new AVRadioButtonsPart(data, parent, title, 5, -1);
	}

}
