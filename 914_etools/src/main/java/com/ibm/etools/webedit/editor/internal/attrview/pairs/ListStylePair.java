/*
 * Shows the matched tags, with no attribute name, as a titled radio-button group whose choices
 * come from ListStyleData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.ListStyleData;

import org.eclipse.swt.widgets.Composite;

public class ListStylePair extends HTMLStylePair {

	public ListStylePair(AVPage page, String[] tagNames, Composite parent, String title) {
		super(page, tagNames, (String)null, parent, title);
		createContents();
	}

	protected void create() {
		this.data = new ListStyleData(page, tagNames);
		// This uses the three-argument AVRadioButtonsPart constructor, with no numeric arguments,
		// unlike the other radio pairs here.
		this.part = new AVRadioButtonsPart(data, parent, title);
	}

}
