/*
 * Builds the property page for jsp:declaration elements, with one text area that edits the
 * element's text instead of an attribute. Changes return through fireValueChange, which wraps them
 * in a ChangeTextNodeCommand, and dispose releases the single pair.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.NoAttributeTextAreaPair;

/**
 * Page of JSP Declaration
 */
public class JSPDeclarationPage extends HTMLPage {
	
	private NoAttributeTextAreaPair textPair;

	/**
	 * constractor
	 */
	public JSPDeclarationPage() {
		super(ResourceHandler.getString("_UI_JSPDP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		String[] elements = new String[] { "jsp:declaration" }; //$NON-NLS-1$
		// The text area goes straight into the page container, with no section composite, and
		// takes no attribute name.
		textPair = new NoAttributeTextAreaPair(this, elements, getPageContainer(), ResourceHandler.getString("_UI_JSPDP_1"), null); //$NON-NLS-1$
		addPairComponent(textPair);
		alignWidth(new HTMLPair[] { textPair });
	}
	
	public void dispose() {
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(textPair);
		textPair = null;
	}

	public void fireValueChange(AVData data) {
		// The declaration body is text, so edits are applied as a text node change, not as an
		// attribute command.
		launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
	}

}
