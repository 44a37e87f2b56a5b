/*
 * Edits the body text of a jsp:declaration element through one text area pair bound to no
 * attribute. Changes from that pair become a ChangeTextNodeCommand on the picked nodes; every
 * other change goes to JSPPage.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NoAttributeTextAreaPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class JSPDeclarationPage extends JSPPage {
	private NoAttributeTextAreaPair textPair;

	/**
	 * Constructor for JSPDeclarationPage
	 */
	public JSPDeclarationPage() {
		super(ResourceHandler._UI_JSPDP_0); 
	}

	protected void create() {
		tagNames = new String[]{"jsp:declaration"};

		textPair = new NoAttributeTextAreaPair(this, tagNames, getPageContainer(), ResourceHandler._UI_JSPDP_1, null);

		addPairComponent(textPair);

		alignWidth(new HTMLPair[]{textPair});
	}

	@Override
	public void dispose() {
		super.dispose();

		dispose(textPair);
		textPair= null;
	}

	@Override
	public void fireValueChange(AVData data) {
		// Returning after the command means the change is not passed on to JSPPage as well.
		if (data == textPair.getData()) {
			launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
			return;
		}
		super.fireValueChange(data);	
	}
}
