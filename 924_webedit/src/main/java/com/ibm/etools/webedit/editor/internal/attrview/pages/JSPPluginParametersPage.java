/*
 * Builds a page that shows jsp:param elements in a single JSPPluginParameterEditorPair table over
 * their name and value attributes, sending each change as an HTMLSimpleAttributeCommand.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPPluginParameterEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPPluginNodeListPicker;

public class JSPPluginParametersPage extends HTMLPage {
	private JSPPluginParameterEditorPair tablePair;

	public JSPPluginParametersPage() {
		super(ResourceHandler.getString("_UI_JSPPPP_0"));
	}
	protected void create() {
		String[] names = new String[]{"jsp:param"};
		// Table column attributes, passed to the pair in this order: name before value.
		String[] attributes = new String[]{"name", "value"};
		
		tablePair = new JSPPluginParameterEditorPair(this, names, attributes, getPageContainer());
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
	public NodeListPicker getNodeListPicker(String[] names) {
		// The picker is still a JSPPluginNodeListPicker even though the names this page passes are
		// for jsp:param elements.
		return new JSPPluginNodeListPicker(names);
	}
}
