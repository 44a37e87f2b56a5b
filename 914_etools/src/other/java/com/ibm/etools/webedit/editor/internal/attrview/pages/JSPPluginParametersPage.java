/*
 * Builds the jsp:plugin parameters page as one table pair on the page container. The table edits
 * the "name" and "value" attributes of "jsp:param" elements and is registered with the page, then
 * disposed after the superclass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPPluginParameterEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPPluginNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * jsp:pluginのパラメータ設定用のページ
 *  
 */
public class JSPPluginParametersPage extends JSPPage {
	private JSPPluginParameterEditorPair tablePair;

	public JSPPluginParametersPage() {
		super(ResourceHandler._UI_JSPPPP_0);
	}

	protected void create() {
		// Unlike the other jsp:plugin pages, tagNames here names the child "jsp:param" tag, while
		// getNodeListPicker still returns a JSPPluginNodeListPicker.
		tagNames = new String[] { "jsp:param" };//$NON-NLS-1$
		// These are the attributes the table pair edits for each parameter.
		String[] attrNames = new String[] { "name", "value" };//$NON-NLS-1$
		tablePair = new JSPPluginParameterEditorPair(this, tagNames, attrNames, getPageContainer());

		addPairComponent(tablePair);
	}

	public void dispose() {
		super.dispose();

		dispose(tablePair);
		tablePair = null;
	}

	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new JSPPluginNodeListPicker(tagNames);
	}

}
