/*
 * Builds the page for a jsp:scriptlet element, where a single text area edits the element's text
 * content instead of an attribute, so changes are sent as a ChangeTextNodeCommand.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.NoAttributeTextAreaPair;

public class JSPScriptletPage extends HTMLPage {
	private NoAttributeTextAreaPair scriptletPair;
	public JSPScriptletPage() {
		super(ResourceHandler.getString("_UI_JSPSP_0"));
	}
	protected void create() {
		String[] names = new String[]{"jsp:scriptlet"};

		// The pair is given no attribute name, and null is passed as its last argument.
		scriptletPair = new NoAttributeTextAreaPair(this, names, getPageContainer(), ResourceHandler.getString("_UI_JSPSP_1"), null);
		addPairComponent(scriptletPair);
	}
	public void dispose() {
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(scriptletPair);
		scriptletPair = null;
	}
	public void fireValueChange(AVData data) {
		// This class does not override getNodeListPicker, so the picker comes from the inherited
		// method.
		launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data))); 
	}
}
