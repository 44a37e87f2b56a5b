/*
 * Edits the accesskey and tabindex attributes of SELECT elements, with both controls placed
 * straight in the page container and aligned to one label width. Value changes are written as
 * HTMLSimpleAttributeCommand, and nodes are picked through a SelectNodeListPicker. After every
 * control update the access key control is disabled.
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

public class ListBoxOthersPage extends HTMLPage {

	public ListBoxOthersPage() {
		super(ResourceHandler.getString("_UI_LBOTP_0")); //$NON-NLS-1$
	}

	/**
	 * Holds the AccessKeysPair for accesskey; updateControl disables its part.
	 */
	private AccessKeysPair typePair;
	private TabPair tabindexPair;

	protected void create() {
		String[] tags = new String[]{"SELECT"}; //$NON-NLS-1$

		typePair = new AccessKeysPair(this,tags,"accesskey",getPageContainer(),ResourceHandler.getString("_UI_LBOTP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		tabindexPair = new TabPair(this,tags,"tabindex",getPageContainer(),ResourceHandler.getString("_UI_LBOTP_2")); //$NON-NLS-1$ //$NON-NLS-2$
		
		addPairComponent(typePair);
		addPairComponent(tabindexPair);

		// Both pairs share one label width so the two rows line up.
		alignWidth(new HTMLPair[]{typePair, tabindexPair});
	}

	public void dispose() {
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(typePair); typePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tabindexPair); tabindexPair = null;
	}

	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

	/**
	 * Returns a new SelectNodeListPicker for the given tags on each call.
	 */
	public NodeListPicker getNodeListPicker(String[] tags) {
		return new SelectNodeListPicker(tags);
	}
	
	public void updateControl(){
		super.updateControl();
		// Runs after the inherited update, so whatever that update sets, the access key control
		// ends up disabled.
		typePair.getPart().setEnabled(false);
	}
}
