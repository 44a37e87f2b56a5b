/*
 * Attribute-view page for an INPUT element's accesskey and tabindex. Both pairs sit directly on
 * the page container with matched widths, each edit is launched as a simple attribute command, and
 * dispose releases and nulls the two pairs. Unlike the SELECT version of this page, nothing here
 * disables the access-key control after a refresh.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

/**
 * Page for INPUT tags.
 */
public class OthersPage extends HTMLPage {
	
	private AccessKeysPair accessKeyPair;
	private TabPair tabindexPair;
	
	public OthersPage() {
		super(ResourceHandler.getString("_UI_OTP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		
		// The one tag name both pairs are built with.
		String[] tags = new String[]{"INPUT"}; //$NON-NLS-1$
		
		accessKeyPair = new AccessKeysPair(this, tags, "accesskey", getPageContainer(), ResourceHandler.getString("_UI_OTP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		tabindexPair = new TabPair(this, tags, "tabindex", getPageContainer(), ResourceHandler.getString("_UI_OTP_2")); //$NON-NLS-1$ //$NON-NLS-2$
		
		addPairComponent(accessKeyPair);
		addPairComponent(tabindexPair);
		alignWidth(new HTMLPair[]{accessKeyPair, tabindexPair});
	}

	public void dispose() {
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(accessKeyPair);
		accessKeyPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tabindexPair);
		tabindexPair = null;
	}
	
	public void fireValueChange(AVData data) {
		// The picker comes from the inherited getNodeListPicker for the changed data.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
