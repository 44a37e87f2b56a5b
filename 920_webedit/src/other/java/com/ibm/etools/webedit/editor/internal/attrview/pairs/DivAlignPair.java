/*
 * Shows the named attribute of the given tags as a dropdown list. DivAlignData is the model and
 * AVDropdownListPart is the control.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.DivAlignData;

import org.eclipse.swt.widgets.Composite;

public class DivAlignPair extends HTMLStylePair {
	
	public DivAlignPair(AVPage page, String[] tags, String name, Composite parent, String title) {
		super(page, tags, name, parent, title);
		createContents();
	}
	
	protected void create() {
		// Uses the three-argument dropdown constructor, whereas FeildSetAlignPair passes an extra
		// false flag.
		data = new DivAlignData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}

}
