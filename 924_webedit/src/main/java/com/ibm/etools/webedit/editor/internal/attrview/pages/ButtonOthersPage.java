/*
 * Builds a page for BUTTON elements with two pairs, accesskey and tabindex, placed directly on the
 * page container. Any change becomes an HTMLSimpleAttributeCommand passed to launchCommand.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

public class ButtonOthersPage extends HTMLPage {

	private AccessKeysPair accessKeysPair;
	private TabPair tabindexPair;

	public ButtonOthersPage() {
		super(ResourceHandler.getString("_UI_BOP_0")); //$NON-NLS-1$
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.pages.HTMLPage#create()
	 */
	protected void create() {
		String tagNames[] = { "BUTTON" }; //$NON-NLS-1$

		// No container or composite is made here, so dispose() has only the two pairs to release.
		accessKeysPair = new AccessKeysPair(this, tagNames, "accesskey", getPageContainer(), ResourceHandler.getString("_UI_BOP_2")); //$NON-NLS-1$ //$NON-NLS-2$
		tabindexPair = new TabPair(this, tagNames, "tabindex", getPageContainer(), ResourceHandler.getString("_UI_BOP_3")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(accessKeysPair);
		addPairComponent(tabindexPair);

		// Both pairs go in one array, so their widths are matched as a single column.
		HTMLPair[] left = {accessKeysPair, tabindexPair};
		alignWidth(left);
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.pages.HTMLPage#dispose()
	 */
	public void dispose() {
		// The superclass disposal runs before the pairs are released and their fields set to null.
		super.dispose();

		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(accessKeysPair);
		accessKeysPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tabindexPair);
		tabindexPair = null;
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVPage#fireValueChange(com.ibm.etools.attrview.sdk.AVData)
	 */
	public void fireValueChange(AVData data) {
		// The command is built from the changed data and the node-list picker returned for that
		// data.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
