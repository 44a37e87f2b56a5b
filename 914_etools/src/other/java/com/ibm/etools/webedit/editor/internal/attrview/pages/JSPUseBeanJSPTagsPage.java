/*
 * Builds the jsp:useBean page around one JSPUseBeanJSPTagsPair placed on the page container for
 * "jsp:useBean" elements. create() registers the pair with the page, and dispose() releases it
 * after the superclass and clears the field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPUseBeanJSPTagsPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * jsp:useBean用のjsp--タグページ.
 *  
 */
public class JSPUseBeanJSPTagsPage extends JSPPage {

	private JSPUseBeanJSPTagsPair tagsPair; // JSP--タグ要素並び


	public JSPUseBeanJSPTagsPage() {
		super(ResourceHandler._UI_JSPUBJSPTP_0);
	}

	protected void create() {
		tagNames = new String[] { "jsp:useBean" };

		tagsPair = new JSPUseBeanJSPTagsPair(this, tagNames, getPageContainer());

		addPairComponent(tagsPair);
	}

	public void dispose() {
		super.dispose();

		dispose(tagsPair);
		tagsPair = null;
	}

}
