/*
 * Presents the named attribute of the given tags as a dropdown list backed by FieldSetAlignData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.FieldSetAlignData;

import org.eclipse.swt.widgets.Composite;

public class FeildSetAlignPair extends HTMLStylePair {
	
	public FeildSetAlignPair(AVPage page, String[] tags, String name, Composite parent, String title) {
		super(page, tags, name, parent, title);
		createContents();
	}
	
	protected void create() {
		data = new FieldSetAlignData(page, tagNames, attrName);
		// Passes false as a fourth argument, which DivAlignPair omits; keep this flag if the
		// control is changed.
		part = new AVDropdownListPart(data, parent, title, false);
	}

}
