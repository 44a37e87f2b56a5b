/*
 * Builds the attribute-view page for the accesskey and tabindex attributes on a WML list box's
 * SELECT tag. It aligns the two pairs, writes each edit as a single-attribute command, and keeps
 * the accesskey field disabled on every refresh.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

public class WMLListBoxOthersPage extends HTMLPage {

	private AccessKeysPair accesskeyPair;
	private NumberPair tabindexPair;

	public WMLListBoxOthersPage() {
		super(ResourceHandler.getString("_UI_WLBOP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] tagNames = new String[] { "SELECT" }; //$NON-NLS-1$
		accesskeyPair = new AccessKeysPair(this, tagNames, "accesskey", getPageContainer(), ResourceHandler.getString("_UI_WLBOP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		// tabindex uses a NumberPair, while accesskey uses the shared AccessKeysPair.
		tabindexPair = new NumberPair(this, tagNames, "tabindex", getPageContainer(), ResourceHandler.getString("_UI_WLBOP_2")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(accesskeyPair);
		addPairComponent(tabindexPair);
		alignWidth(new HTMLPair[] { accesskeyPair, tabindexPair });
	}

	public void dispose() {
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(accesskeyPair);
		accesskeyPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tabindexPair);
		tabindexPair = null;
	}

	public void fireValueChange(AVData data) {
		// Both pairs reach this method and neither is special-cased.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

	public void updateControl() {
		super.updateControl();
		// This runs after super.updateControl, so the accesskey field ends every refresh disabled
		// whatever the superclass set.
		accesskeyPair.getPart().setEnabled(false);

	}
}
