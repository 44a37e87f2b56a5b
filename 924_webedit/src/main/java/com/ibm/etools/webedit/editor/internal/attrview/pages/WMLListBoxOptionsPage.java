/*
 * Builds the attribute-view page that lists the options of a WML list box as a single table pair,
 * and writes each edit that pair reports as a single-attribute command.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLOptionEditorPair;

public class WMLListBoxOptionsPage extends HTMLPage {

	private WMLOptionEditorPair tablePair;

	public WMLListBoxOptionsPage() {
		super(ResourceHandler.getString("_UI_WEP_0")); //$NON-NLS-1$
	}

	protected void create() {
		// The table covers the SELECT and OPTION tags and the onpick attribute; both arrays are
		// passed straight to WMLOptionEditorPair.
		String[] tagNames = new String[] { "SELECT", "OPTION" }; //$NON-NLS-1$ //$NON-NLS-2$
		String[] attrNames = new String[] { "onpick" }; //$NON-NLS-1$

		tablePair = new WMLOptionEditorPair(this, tagNames, attrNames, getPageContainer());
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
