/*
 * Binds a MimeTypeData model for attrName on tagNames to an AVEditableComboPart in parent under
 * title. It uses the part's three-argument constructor, while RadioButtonNamePair adds a true flag
 * to the same part.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.MimeTypeData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class MimeTypePair extends HTMLStylePair {	
	public MimeTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {		
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}	
	
	protected void create() {
		data = new MimeTypeData(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title);
	}	
}
