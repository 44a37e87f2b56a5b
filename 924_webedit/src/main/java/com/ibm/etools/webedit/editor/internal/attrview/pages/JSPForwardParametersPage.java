/*
 * Edits the name and value attributes of jsp:param children of a jsp:forward element through a
 * single table pair, sending each change as an HTMLSimpleAttributeCommand.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPForwardParamEditorPair;

public class JSPForwardParametersPage extends HTMLPage {

	private JSPForwardParamEditorPair tablePair;

	public JSPForwardParametersPage() {
		super(ResourceHandler.getString("_UI_JSPFPP_0")); //$NON-NLS-1$
	}

	protected void create() {
		// The two-element path leads from jsp:forward down to its jsp:param children, and attrs
		// names the two attributes the table pair edits on them.
		String[] path = new String[]{
			"jsp:forward",
			"jsp:param"
		};
		String[] attrs = new String[]{
			"name",
			"value"
		};
	
		tablePair = new JSPForwardParamEditorPair(this, path, attrs, getPageContainer());
	
		addPairComponent(tablePair);
	}

	public void dispose() {
		super.dispose();
	
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tablePair);
		tablePair = null;
	}

	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

}
