/*
 * Binds a RadioButtonNameData model for attrName on tagNames to an AVEditableComboPart placed in
 * parent under title.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.RadioButtonNameData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class RadioButtonNamePair extends HTMLStylePair {	
	public RadioButtonNamePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {		
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}	
	
	protected void create() {
		data = new RadioButtonNameData(page, tagNames, attrName);
		// Unlike MimeTypePair, this combo is built with an extra true argument, which goes to the
		// part unchanged.
		part = new AVEditableComboPart(data, parent, title, true);
	}
}
