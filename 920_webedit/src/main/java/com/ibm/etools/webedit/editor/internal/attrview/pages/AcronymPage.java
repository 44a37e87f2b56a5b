/*
 * Builds the attribute page for ACRONYM elements: one untitled container with a single field bound
 * to the title attribute. The field is registered with the page and released again in dispose.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class AcronymPage extends HTMLPage {
	private AVContainer titleContainer;
	private CSStringPair titlePair;

	public AcronymPage() {
		super(ResourceHandler._UI_AcrP_0);
	}

	protected void create() {
		tagNames = new String[]{"ACRONYM"};

		titleContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite c = createCompositeLong(titleContainer.getContainer(), 1, true);
		// Passing tagNames ties the field to ACRONYM elements only.
		titlePair = new CSStringPair(this, tagNames, "title", c, ResourceHandler._UI_AcrP_1);

		addPairComponent(titlePair);

		alignWidth(new Control[]{titlePair.getLabel()});
	}

	public void dispose() {
		super.dispose();
		dispose(titleContainer);
		titleContainer = null;
		dispose(titlePair);
		titlePair = null;
	}
}
