/*
 * Attribute page that edits hidden form fields through one pair working on FORM and INPUT tags
 * with their name and value attributes. The pair sits straight in the page container, and there is
 * no id section because the page extends HTMLPage directly.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.editor.internal.attrview.pairs.FormHiddenFieldsPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class FormHiddenFieldsPage extends HTMLPage {
	/** Hidden fields **/
	private FormHiddenFieldsPair hiddenPair;
	
	public FormHiddenFieldsPage() {
		super(ResourceHandler._UI_FHFP_0); 
	}
	
	protected void create() {
		tagNames = new String[]{"FORM","INPUT"};
		String[] attrNames = {"name","value"};
		hiddenPair = new FormHiddenFieldsPair(this, tagNames, attrNames, getPageContainer());
		addPairComponent(hiddenPair);
	}
	
	public void dispose() {
		super.dispose();
		
		dispose(hiddenPair);
		hiddenPair = null;
	}
	
}
