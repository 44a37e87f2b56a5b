/*
 * Builds the attribute page for jsp:setProperty. One table pair receives both tag names,
 * jsp:useBean and jsp:setProperty, together with the property and value attribute names. The page
 * registers that pair and disposes it after the superclass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPUseBeanSetPropertyPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * Page for JSP tag "set property"
 */
public class JSPUseBeanSetPropertyPage extends JSPPage {
	protected void create() {
		tagNames = new String[]{ 
									"jsp:useBean", 
									"jsp:setProperty" 
								};
		String[] attrNames = new String[]{
												"property",
												"value"
											};
		
		// The whole page is this single table, placed directly in the page container.
		tablePair = new JSPUseBeanSetPropertyPair(this, tagNames, attrNames, getPageContainer());
		addPairComponent(tablePair);
	}

	public void dispose() {
		super.dispose();
		
		dispose(tablePair);
		tablePair = null;
	}
	private JSPUseBeanSetPropertyPair tablePair;

	public JSPUseBeanSetPropertyPage() {
		super(ResourceHandler._UI_JSPUBSP_0);
	}
}
