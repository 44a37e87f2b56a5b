/*
 * Shows the PARAM children of an APPLET as one table edited through a single editor pair placed
 * straight in the page container.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AppletParamEditorPair;

public class AppletParamPage extends HTMLPage {
	private AppletParamEditorPair tablePair;

	public AppletParamPage() {
		super(ResourceHandler._UI_OPP_0);
	}

	protected void create() {
		tagNames = new String[]{"APPLET", "PARAM"};
		// Attribute names for the table's two columns, in column order.
		String[] colTagNames = {"name", "value"};

		tablePair = new AppletParamEditorPair(this, tagNames, colTagNames, getPageContainer());

		// Registering the table pair is what lets the page include it with its other pairs.
		addPairComponent(tablePair);
	}

	public void dispose() {
		super.dispose();
		dispose(tablePair);
		tablePair = null;
	}
}
