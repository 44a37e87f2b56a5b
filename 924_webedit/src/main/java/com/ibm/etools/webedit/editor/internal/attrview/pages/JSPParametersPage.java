/*
 * Edits name and value attributes for parameters of a jsp:include element through one table pair.
 * Each edit is sent as an HTMLSimpleAttributeCommand, using the same JSPIncludeNodeListPicker as
 * JSPIncludePage.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPParameterEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPIncludeNodeListPicker;

public class JSPParametersPage extends HTMLPage {

	private JSPParameterEditorPair tablePair;

	public JSPParametersPage() {
		super(ResourceHandler.getString("_UI_JPP_0")); //$NON-NLS-1$
	}

	protected void create() {
		// The path stops at jsp:include, whereas JSPForwardParametersPage goes on to jsp:param;
		// the table pair receives the name and value attributes as a separate array.
		String[] path = new String[]{
			"jsp:include"
		};
		String[] attrs = new String[]{
			"name",
			"value"
		};
	
		tablePair = new JSPParameterEditorPair(this, path, attrs, getPageContainer());
	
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

	public NodeListPicker getNodeListPicker(String[] paths) {
		// Each call returns a fresh JSPIncludeNodeListPicker for the given paths, matching the
		// picker used by JSPIncludePage.
		return new JSPIncludeNodeListPicker(paths);
	}

}
