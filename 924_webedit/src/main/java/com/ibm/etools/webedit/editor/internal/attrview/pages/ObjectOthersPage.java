/*
 * Builds the page for the OBJECT accesskey and tabindex attributes; each edit becomes a simple
 * attribute command, and the access key field is kept disabled.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

public class ObjectOthersPage extends HTMLPage {
	private AccessKeysPair accesskeyPair;
	private TabPair tabindexPair;
	
	public ObjectOthersPage() {
		super(ResourceHandler.getString("_UI_OOP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		String[] objectName={ "OBJECT" }; //$NON-NLS-1$
		accesskeyPair = new AccessKeysPair(this, objectName, "accesskey", getPageContainer(), ResourceHandler.getString("_UI_OOP_1")); //$NON-NLS-1$
		tabindexPair = new TabPair(this, objectName, "tabindex", getPageContainer(), ResourceHandler.getString("_UI_OOP_2")); //$NON-NLS-1$

		addPairComponent(accesskeyPair);
		addPairComponent(tabindexPair);
		alignWidth(new HTMLPair[]{accesskeyPair, tabindexPair});
	}

	/**
	 * Both pairs are disposed after the superclass, and their fields are nulled.
	 */
	public void dispose() {
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(accesskeyPair);
		accesskeyPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tabindexPair);
		tabindexPair = null;
	}

	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}	
	
	public void updateControl() {
		super.updateControl();
		// Disabling after super.updateControl overrides whatever state the refresh gave the field,
		// so it stays disabled after every update.
		accesskeyPair.getPart().setEnabled(false);
	}
}
