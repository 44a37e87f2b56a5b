/*
 * Attribute page for Q elements with a single field that edits the cite attribute. Each edit is
 * sent straight to a single-attribute command.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FilePair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class QuotationPage extends HTMLPage {
	private AVContainer urlContainer;
	private FilePair urlPair;

	public QuotationPage() {
		super(ResourceHandler.getString("_UI_QP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] applicableNodes = new String[]{"Q"}; //$NON-NLS-1$

		// cite
		urlContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite composite = createComposite(urlContainer.getContainer(), 2, true);
		// The page's only pair, bound to cite on Q nodes; its label is the only one aligned below.
		urlPair = new FilePair(this, applicableNodes, "cite", composite, ResourceHandler.getString("_UI_QP_1")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(urlPair);
		alignWidth(new Control[]{urlPair.getLabel()});
	}
	public void dispose() {
		// Disposes the base page first, then the container and the pair, nulling each.
		super.dispose();
		AVPage.dispose(urlContainer);
		urlContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(urlPair);
		urlPair = null;
	}
	public void fireValueChange(AVData data) {
		// No edit here needs to touch more than the one attribute it belongs to.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
