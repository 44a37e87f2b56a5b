/*
 * Attribute page for FIELDSET with an access-key field and a tab-index field. create builds and
 * registers both pairs, and each change goes straight to HTMLSimpleAttributeCommand; the page
 * keeps no state of its own.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

/**
 * Attributes <fieldset> Others page
 */
public class FieldSetOthersPage extends HTMLPage {
	private AccessKeysPair accessKeysPair;
	private TabPair tabindexPair;
	
	public FieldSetOthersPage() {
		super(ResourceHandler.getString("_UI_FSOP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		String tags[] = new String[] {"FIELDSET"}; //$NON-NLS-1$
		
		accessKeysPair = new AccessKeysPair(this, tags, "accesskey", getPageContainer(), ResourceHandler.getString("_UI_FSOP_2")); //$NON-NLS-1$
		tabindexPair = new TabPair(this, tags, "tabindex", getPageContainer(), ResourceHandler.getString("_UI_FSOP_3")); //$NON-NLS-1$
		
		addPairComponent(accessKeysPair);
		addPairComponent(tabindexPair);
		
		// Aligns the two pairs so their fields start in the same column.
		alignWidth(new HTMLPair[] {accessKeysPair, tabindexPair});
	}

	public void dispose() {
		super.dispose();

		// Each pair is released and its reference cleared, so the page must not be used after
		// dispose.
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(accessKeysPair);
		accessKeysPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tabindexPair);
		tabindexPair = null;
	}
	
	public void fireValueChange(AVData data) {
		// Every edit becomes one attribute command, built from the changed data and the node-list
		// picker for that data.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
