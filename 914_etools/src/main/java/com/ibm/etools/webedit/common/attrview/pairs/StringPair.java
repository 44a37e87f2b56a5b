/*
 * Binds a StringData model for attrName on tagNames to an AVStringPart in parent under title.
 * ListPair and TextAreaPair pair the same model with other parts.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class StringPair extends HTMLStylePair {	
	public StringPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {		
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}

	
	protected void create() {
		data = new StringData(page, tagNames, attrName);
		part = new AVStringPart(data, parent, title);
	}	
}
