/*
 * Binds a StringData model for attrName on tagNames to an AVTextPart in parent that uses
 * converter. NoAttributeTextAreaPair builds the same part from a TextData model that has no
 * attribute.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVTextConverter;
import com.ibm.etools.attrview.sdk.AVTextPart;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class TextAreaPair extends HTMLStylePair {
	private AVTextConverter converter;
	
	public TextAreaPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, AVTextConverter converter) {
		super(page, tagNames, attrName, parent, title);
		// Stored before createContents() is called, because create() passes it on to AVTextPart.
		this.converter = converter;
		
		createContents();		
	}	
	
	protected void create() {
		data = new StringData(page, tagNames, attrName);
		part = new AVTextPart(data, parent, title, converter);
	}
}
