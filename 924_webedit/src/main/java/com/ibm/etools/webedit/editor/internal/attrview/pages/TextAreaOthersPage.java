/*
 * Builds an attribute-view page for TEXTAREA elements with two pairs, one editing the accesskey
 * attribute and one editing tabindex. create builds both pairs on the page container, registers
 * them and aligns their widths. dispose releases them after the superclass, and every edit becomes
 * an attribute command.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

/**
 * HTML Editor : TextAreaOthersPage
 */
public class TextAreaOthersPage extends HTMLPage {

	/**
	 * Edits the accesskey attribute of the selected TEXTAREA; set in create and nulled in dispose.
	 */
	private AccessKeysPair typePair;
	private TabPair tabindexPair;

	/**
	 * TextAreaOthersPage constructor.
	 */
	public TextAreaOthersPage() {
		super(ResourceHandler.getString("_UI_TAOP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] tagNames = new String[] { "TEXTAREA" }; //$NON-NLS-1$
		typePair =
			new AccessKeysPair(
				this,
				tagNames,
				"accesskey", //$NON-NLS-1$
				getPageContainer(),
				ResourceHandler.getString("_UI_TAOP_1")); //$NON-NLS-1$
		tabindexPair =
			new TabPair(
				this,
				tagNames,
				"tabindex", //$NON-NLS-1$
				getPageContainer(),
				ResourceHandler.getString("_UI_TAOP_2")); //$NON-NLS-1$

		addPairComponent(typePair);
		addPairComponent(tabindexPair);

		// Aligns both pairs to one width, once both exist and are registered.
		alignWidth(new HTMLPair[] { typePair, tabindexPair });
	}

	public void dispose() {
		super.dispose();

		dispose(typePair);
		typePair = null;

		dispose(tabindexPair);
		tabindexPair = null;

	}

	public void fireValueChange(AVData data) {
		// An edit from either pair becomes one simple attribute command, applied to the nodes the
		// picker selects for that data.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

}
