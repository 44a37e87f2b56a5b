/*
 * Attribute page for the ISINDEX element with a single field, its prompt attribute. create sets
 * the tag list, builds the container and the pair, and registers the pair.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class PromptPage extends HTMLPage {
	private AVContainer promptContainer;

	private CSStringPair promptPair;

	/**
	 * constructor
	 */
	public PromptPage() {
		super(ResourceHandler._UI_PRP_0);
	}

	protected void create() {
		// Assigned before the pair is built, since CSStringPair receives this array.
		tagNames = new String[] {"ISINDEX"}; //$NON-NLS-1$

		/*--- Prompt ---*/
		promptContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite composite = createCompositeLong(promptContainer.getContainer(), 1, true);
		promptPair = new CSStringPair(this, tagNames, "prompt", composite, ResourceHandler._UI_PRP_1); //$NON-NLS-1$

		addPairComponent(promptPair);
		
		// Aligning a one-label list gives that label the page's standard label width.
		alignWidth(new Control[]{promptPair.getLabel()});
	}
	public void dispose() {
		super.dispose();
		dispose(promptPair); promptPair = null;
	}
}
