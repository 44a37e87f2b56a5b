/*
 * Builds the page for a jsp:useBean element from one JSPUseBeanJSPTagsPair that fills the page
 * container; each change it reports is applied as an HTMLSimpleAttributeCommand with the inherited
 * node picker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPUseBeanJSPTagsPair;

public class JSPUseBeanJSPTagsPage extends HTMLPage {
	private JSPUseBeanJSPTagsPair tagsPair;
	public JSPUseBeanJSPTagsPage() {
		super(ResourceHandler.getString("_UI_JSPUBJSPTP_0"));
	}
	protected void create() {
		String[] names = new String[]{"jsp:useBean"};
		
		tagsPair = new JSPUseBeanJSPTagsPair(this, names, getPageContainer());
		addPairComponent(tagsPair);
	}
	public void dispose() {
		super.dispose();
		// The pair is disposed after super.dispose() and then nulled, in the same order the other
		// pages here use.
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tagsPair);
		tagsPair = null;
	}
	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
