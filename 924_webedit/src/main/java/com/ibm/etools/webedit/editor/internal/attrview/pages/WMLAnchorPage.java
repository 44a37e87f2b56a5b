/*
 * Builds the attribute-view page for a WML anchor element. create places a title field and an
 * access-key field inside one separated container, registers both pairs and aligns their labels.
 * Every value change from either pair becomes an HTMLSimpleAttributeCommand whose target nodes
 * come from a WMLAnchorNodeListPicker. dispose releases the container and both pairs.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.picker.WMLAnchorNodeListPicker;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class WMLAnchorPage extends HTMLPage {

	private AVContainer titleContainer;
	private StringPair titlePair;
	private AccessKeysPair accessKeyPair;

	public WMLAnchorPage() {
		super(ResourceHandler.getString("_UI_WAP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] tagNames = new String[] { "anchor" }; //$NON-NLS-1$
		// Both pairs are built inside this container, which has an empty label string; dispose
		// releases it through AVPage.dispose before the pairs.
		titleContainer = new AVSeparatedContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		Composite composite = createComposite(titleContainer.getContainer(), 2, true);
		titlePair = new StringPair(this, tagNames, "title", composite, ResourceHandler.getString("_UI_WAP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		composite = createComposite(titleContainer.getContainer(), 1);
		accessKeyPair = new AccessKeysPair(this, tagNames, "accesskey", composite, ResourceHandler.getString("_UI_WAP_2")); //$NON-NLS-1$ //$NON-NLS-2$

		// The pairs are registered only after both exist, and alignWidth then gives the title and
		// access-key labels one common width.
		addPairComponent(titlePair);
		addPairComponent(accessKeyPair);
		alignWidth(new Control[] { titlePair.getLabel(), accessKeyPair.getLabel() });
	}

	public void dispose() {
		super.dispose();
		AVPage.dispose(titleContainer);
		titleContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(titlePair);
		titlePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(accessKeyPair);
		accessKeyPair = null;
	}

	public void fireValueChange(AVData data) {
		// Title and access-key edits are not told apart: each is written as a single-attribute
		// command built from the changed data and its picker.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

	public NodeListPicker getNodeListPicker(String[] tagNames) {
		// Supplies a WMLAnchorNodeListPicker for the given tag names in place of the inherited
		// picker.
		return new WMLAnchorNodeListPicker(tagNames);
	}
}
