/*
 * Presents a LinkTypeData model for one attribute of the given tags as a titled radio button group
 * built by AVRadioButtonsPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.LinkTypeData;

import org.eclipse.swt.widgets.Composite;

public class LinkTypePair extends HTMLStylePair {
	public LinkTypePair(AVPage v, String[] tagname, String attrname, Composite parent, String title) {
		super(v, tagname, attrname, parent, title);
		createContents();
	}

	protected void create() {
		data = new LinkTypeData(page, tagNames, attrName);
		// The trailing integers 5 and -1 go to AVRadioButtonsPart unchanged, while ListStylePair
		// uses the shorter three-argument constructor.
		part = new AVRadioButtonsPart(data, parent, title, 5, -1);
	}

}
