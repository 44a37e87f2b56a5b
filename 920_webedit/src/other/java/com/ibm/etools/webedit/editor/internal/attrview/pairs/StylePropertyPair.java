/*
 * Builds a StylePropertyData model from the AVPage alone and shows it in an AVDropdownListPart
 * whose label is a ResourceHandler string, with no tag or attribute names.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.data.StylePropertyData;

import org.eclipse.swt.widgets.Composite;

public class StylePropertyPair extends HTMLPair {
	/**
	 * Extends HTMLPair rather than HTMLStylePair, so data and part are assigned directly in the
	 * constructor, with no createContents() call and no create() override.
	 */
	public StylePropertyPair(AVPage v, Composite parent) {
		data = new StylePropertyData(v);

		part = new AVDropdownListPart(data, parent, ResourceHandler._UI_StylePropertyPair_0);
	}
}
