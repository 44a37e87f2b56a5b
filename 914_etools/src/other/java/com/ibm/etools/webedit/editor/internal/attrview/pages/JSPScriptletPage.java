/*
 * Builds the jsp:scriptlet page around a single text-area pair that is bound to no attribute.
 * fireValueChange sends changes from that pair to a ChangeTextNodeCommand, which targets the
 * element's text node instead of an attribute. Every other change goes to the superclass handling.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.NoAttributeTextAreaPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * jsp:scriptlet用のページ
 *  
 */
public class JSPScriptletPage extends JSPPage {

	private NoAttributeTextAreaPair scriptletPair; // ステートメント

	public JSPScriptletPage() {
		super(ResourceHandler._UI_JSPSP_0);
	}

	protected void create() {
		tagNames = new String[] { "jsp:scriptlet" };

		scriptletPair = new NoAttributeTextAreaPair(this, tagNames, getPageContainer(), ResourceHandler._UI_JSPSP_1, null);

		addPairComponent(scriptletPair);
	}

	public void dispose() {
		super.dispose();

		dispose(scriptletPair);
		scriptletPair = null;
	}
	public void fireValueChange(AVData data) {
		// This is a reference comparison, so only the exact data object held by scriptletPair
		// takes the text-node path.
		if (data == scriptletPair.getData()) {
			launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
		} else {
			super.fireValueChange(data);
		}
	}

}
