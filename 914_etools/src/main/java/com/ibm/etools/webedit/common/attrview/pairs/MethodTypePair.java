/*
 * Binds a MethodTypeData model for attrName on tagNames to an AVRadioButtonsPart placed in parent
 * under title.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.attrview.data.MethodTypeData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class MethodTypePair extends HTMLStylePair {
	public MethodTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}
	
	protected void create() {
		data = new MethodTypeData(page, tagNames, attrName);
		// The trailing 2 is a fixed argument, so every MethodTypePair hands the part the same
		// value.
		part = new AVRadioButtonsPart(data, parent, title, 2);
	}
}
