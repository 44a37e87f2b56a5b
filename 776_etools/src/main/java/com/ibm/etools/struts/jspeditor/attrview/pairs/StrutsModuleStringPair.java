/*
 * Binds one string attribute of the given tags to a module text part, reusing StringPair's
 * constructor signature.
 */
package com.ibm.etools.struts.jspeditor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsModuleTextPart;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.widgets.Composite;

public class StrutsModuleStringPair extends StringPair{
	/**
	 * Constructor for StrutsModuleStringPair
	 */
	public StrutsModuleStringPair(AVPage page, String[] tagName, String attrName, Composite parent, String label) {
		super(page, tagName, attrName, parent, label);

		// Assigned after the StringPair constructor returns, so these overwrite any data and part
		// the superclass constructor set.
		data = new StringData(page, tagName, attrName);
		part = new StrutsModuleTextPart(data, parent, label);
	}
	
	/**
	 * Overridden to do nothing, so StringPair's own create() does not run for this pair.
	 */
	protected void create(){
	}
}
