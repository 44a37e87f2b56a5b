/*
 * Binds a TextData model, built from page and tagNames with no attribute name, to an AVStringPart
 * in parent under title.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.attrview.data.TextData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class TextPair extends HTMLStylePair {
	public TextPair(AVPage page, String[] tagNames, Composite parent, String title) {
		// The null attribute name is cast to String to select that overload of the super
		// constructor.
		super(page, tagNames, (String) null, parent, title);
		
		createContents();		
	}	
	
	protected void create() {
		data = new TextData(page, tagNames);
		part = new AVStringPart(data, parent, title);
	}
}
