/*
 * Builds the attribute-view page for a WML do element: an action-type selector for its type
 * attribute, then label and name text fields, each in its own composite inside one container.
 * Every change from these pairs becomes an HTMLSimpleAttributeCommand whose nodes come from a
 * WMLDoNodeListPicker. dispose releases the container and the three pairs.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ActionKeysPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.WMLDoNodeListPicker;

import org.eclipse.swt.widgets.Composite;

public class WMLDoPage extends HTMLPage {

	private AVContainer doContainer;
	private ActionKeysPair actionTypePair;
	private StringPair labelPair;
	private StringPair namePair;

	public WMLDoPage() {
		super(ResourceHandler.getString("_UI_WDP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] tagNames = new String[] { "do" }; //$NON-NLS-1$
		// This container, which has an empty label, holds all three composites; dispose releases
		// it through AVPage.dispose before the pairs.
		doContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		Composite composite = createComposite(doContainer.getContainer(), 1);
		actionTypePair = new ActionKeysPair(this, tagNames, "type", composite, ResourceHandler.getString("_UI_WDP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		composite = createComposite(doContainer.getContainer(), 2, true);
		labelPair = new StringPair(this, tagNames, "label", composite, ResourceHandler.getString("_UI_WDP_2")); //$NON-NLS-1$ //$NON-NLS-2$
		composite = createComposite(doContainer.getContainer(), 2, true);
		namePair = new StringPair(this, tagNames, "name", composite, ResourceHandler.getString("_UI_WDP_3")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(actionTypePair);
		addPairComponent(labelPair);
		addPairComponent(namePair);
		// Gives the type, label and name pairs one common width.
		alignWidth(new HTMLPair[] { actionTypePair, labelPair, namePair });
	}

	public void dispose() {
		super.dispose();
		AVPage.dispose(doContainer);
		doContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(actionTypePair);
		actionTypePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(labelPair);
		labelPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(namePair);
		namePair = null;
	}

	public void fireValueChange(AVData data) {
		// Type, label and name edits are all handled the same way: one attribute is written from
		// the changed data to the nodes its picker selects.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

	public NodeListPicker getNodeListPicker(String[] tagNames) {
		// Supplies a WMLDoNodeListPicker for the given tag names in place of the inherited picker.
		return new WMLDoNodeListPicker(tagNames);
	}
}
