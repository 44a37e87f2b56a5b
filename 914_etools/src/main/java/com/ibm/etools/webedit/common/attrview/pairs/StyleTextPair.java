/*
 * Binds a StylePropertyData model for the named style property to an AVStringPart in composite
 * with a null title. The page, property and composite fields are kept only for create().
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.attrview.data.StylePropertyData;

import org.eclipse.swt.widgets.Composite;

public class StyleTextPair extends HTMLPair {
	private AVPage page;
	private String property;
	private Composite composite;

	public StyleTextPair(AVPage page, String property, Composite composite) {
		this.page = page;
		this.property = property;
		this.composite = composite;
		
		createContents();		
	}
	
	protected void create() {		
		data = new StylePropertyData(page, property);
		part = new AVStringPart(data, composite, null);
	}

}
