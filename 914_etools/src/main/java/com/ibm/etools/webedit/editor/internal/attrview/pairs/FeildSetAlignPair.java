/*
 * Has the same shape as DivAlignPair but is backed by FieldSetAlignData, offering one attribute of
 * the given tags as a drop-down list.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.FieldSetAlignData;

import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 * This class is a AlignPair
 * </p>
 * 
 */

public class FeildSetAlignPair extends HTMLStylePair {

	public FeildSetAlignPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
	 */
	protected void create() {
	    // Use FieldSetAlignData
		data = new FieldSetAlignData(page, tagNames, attrName);
		// An extra false argument is passed here, while DivAlignPair uses the three-argument
		// AVDropdownListPart constructor.
		part = new AVDropdownListPart(data, parent, title, false);
	}
}
