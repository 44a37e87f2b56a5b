/*
 * Binds a YesNoData model for attrName on tagNames to an AVDropdownListPart placed in parent under
 * title.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.YesNoData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class YesNoPair extends HTMLStylePair {
	public YesNoPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}
	
	protected void create() {
		data = new YesNoData(page, tagNames, attrName);
		// Built without the fill argument that VerticalAlignPair passes to the same part.
		part = new AVDropdownListPart(data, parent, title);
	}
}
