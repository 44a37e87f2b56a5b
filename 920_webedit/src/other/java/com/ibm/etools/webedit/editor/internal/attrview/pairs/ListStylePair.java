/*
 * Shows a ListStyleData model for the given tags in an AVRadioButtonsPart built with its
 * three-argument constructor, and passes no attribute name to the superclass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.ListStyleData;

import org.eclipse.swt.widgets.Composite;

public class ListStylePair extends HTMLStylePair {
	public ListStylePair(AVPage v, String[] tagname, Composite parent, String title) {
		// A bare null would match both the String and String[] superclass constructors, so the
		// cast picks the single-attribute one.
		super(v, tagname, (String) null, parent, title);
		createContents();
	}

	protected void create() {
		data = new ListStyleData(page, tagNames);
		part = new AVRadioButtonsPart(data, parent, title);
	}

}
