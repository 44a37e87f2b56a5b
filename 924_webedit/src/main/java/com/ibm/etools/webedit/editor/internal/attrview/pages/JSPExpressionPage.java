/*
 * Edits the text body of a jsp:expression element through one text area pair that binds no
 * attribute. Unlike the attribute pages, edits go out as a ChangeTextNodeCommand, built from the
 * changed data and its node picker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.NoAttributeTextAreaPair;

public class JSPExpressionPage extends HTMLPage {

	private NoAttributeTextAreaPair textPair;

	public JSPExpressionPage() {
		super(ResourceHandler.getString("_UI_JSPEP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] path = new String[]{
			"jsp:expression"
		};
	
		// No attribute name is given because this pair edits the element's text rather than an
		// attribute; the final argument is passed as null.
		textPair = new NoAttributeTextAreaPair(this, path, getPageContainer(), ResourceHandler.getString("_UI_JSPEP_1"), null); //$NON-NLS-1$
	
		addPairComponent(textPair);
	
		alignWidth(new HTMLPair[]{textPair});
	}

	public void dispose() {
		super.dispose();
	
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(textPair);
		textPair = null;
	}

	public void fireValueChange(AVData data) {
		launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
	}

}
