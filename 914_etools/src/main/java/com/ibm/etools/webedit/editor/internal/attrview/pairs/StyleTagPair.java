/*
 * Builds a dropdown-list pair that takes no tag or attribute arguments: StyleTagData is made from
 * the page alone, titled by a ResourceHandler string.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.data.StyleTagData;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class StyleTagPair extends HTMLPair {

	/**
	 * Sets data and part directly here rather than through create() and createContents().
	 */
	public StyleTagPair(AVPage page, Composite parent) {
		data = new StyleTagData(page);
		part = new AVDropdownListPart(data, parent, ResourceHandler._UI_StyleTagPair_0);
	}
}
