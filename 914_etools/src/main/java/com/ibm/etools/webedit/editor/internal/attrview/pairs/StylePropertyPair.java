/*
 * Builds a dropdown-list pair that takes no tag or attribute arguments: StylePropertyData is made
 * from the page alone, titled by a ResourceHandler string.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.data.StylePropertyData;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class StylePropertyPair extends HTMLPair {

	/**
	 * Sets data and part directly here, unlike HTMLStylePair subclasses, which override create()
	 * and call createContents().
	 */
	public StylePropertyPair(AVPage page, Composite parent) {
		data = new StylePropertyData(page);
		part = new AVDropdownListPart(data, parent, ResourceHandler._UI_StylePropertyPair_0);
	}
}
