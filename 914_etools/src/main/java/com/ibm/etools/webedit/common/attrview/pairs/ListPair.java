/*
 * Binds a StringData model for attrName on tagNames to an AVListPart placed in parent under title.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class ListPair extends HTMLStylePair {	
	public ListPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {		
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}	

	protected void create() {
		data = new StringData(page, tagNames, attrName);
		// The part's constructor takes the model, so data must be built on the line above first.
		part = new AVListPart(data, parent, title);
	}	
}
