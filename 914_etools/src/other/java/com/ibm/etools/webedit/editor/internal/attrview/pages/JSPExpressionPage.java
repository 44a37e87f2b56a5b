/*
 * Edits the body of a jsp:expression element through one text-area pair that has no attribute.
 * Changes to that pair become a ChangeTextNodeCommand, and every other data change falls through
 * to the superclass handler.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NoAttributeTextAreaPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class JSPExpressionPage extends JSPPage {
	private NoAttributeTextAreaPair textPair;
	
	/**
	 * contructor
	 */
	public JSPExpressionPage() {
		super(ResourceHandler._UI_JSPEP_0);
	}

	/**
	 * create instance
	 */	
	protected void create() {
		tagNames = new String[]{"jsp:expression"}; //$NON-NLS-1$
		textPair = new NoAttributeTextAreaPair(this, tagNames, getPageContainer(), ResourceHandler._UI_JSPEP_1, null);
		addPairComponent(textPair);
		
		alignWidth(new HTMLPair[]{textPair});
	}
	
	/**
	 * dispose this instance
	 */
	@Override
	public void dispose() {
		super.dispose();
		dispose(textPair);
		textPair = null;
	}
	
	/**
	 * character data node is to be changed easily.
	 */
	@Override
	public void fireValueChange(AVData data) {
		// The comparison is by identity, so only the exact data object owned by textPair goes to
		// the text-node command. The picker comes from getNodeListPicker(data), not from a
		// tag-name array as on the fallback page.
		if (data == textPair.getData()) {
			launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
		} else {
			super.fireValueChange(data);
		}
	}
}
