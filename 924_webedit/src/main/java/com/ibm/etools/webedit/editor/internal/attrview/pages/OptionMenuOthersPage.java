/*
 * Attribute-view page for a SELECT element's accesskey and tabindex. create places both pairs
 * directly on the page container and aligns them. updateControl refreshes through the base page
 * and then turns the access-key control off. Edits become simple attribute commands whose nodes
 * come from a SELECT-aware picker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.picker.SelectNodeListPicker;

/**
 * Page for SELECT tags.
 */
public class OptionMenuOthersPage extends HTMLPage {
	
	private AccessKeysPair accessKeyPair;
	private TabPair tabindexPair;
	
	public OptionMenuOthersPage() {
		super(ResourceHandler.getString("_UI_OMOP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		
		String[] tags = new String[]{"SELECT"}; //$NON-NLS-1$
		
		accessKeyPair = new AccessKeysPair(this, tags, "accesskey", getPageContainer(), ResourceHandler.getString("_UI_OMOP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		tabindexPair = new TabPair(this, tags, "tabindex", getPageContainer(), ResourceHandler.getString("_UI_OMOP_2")); //$NON-NLS-1$ //$NON-NLS-2$
		
		addPairComponent(accessKeyPair);
		addPairComponent(tabindexPair);
		// Both pairs share one width so their fields line up.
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
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
	
	public void updateControl() {
		// The disable comes after super.updateControl, so it is the last state applied on each
		// refresh. Calling this after dispose fails, because accessKeyPair is then null.
		super.updateControl();
		accessKeyPair.getPart().setEnabled(false); // access key stays read-only on this page
	}
	
	/**
	 * Picks the nodes through a SELECT-aware picker.
	 */
	public NodeListPicker getNodeListPicker(String[] tags) {
		// A fresh picker over the given tag names is built on every call.
		return new SelectNodeListPicker(tags);
	}
	
}
