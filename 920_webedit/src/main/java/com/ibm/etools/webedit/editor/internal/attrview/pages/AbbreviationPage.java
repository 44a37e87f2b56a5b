/*
 * Builds the attribute page for ABBR elements with a single text field bound to the title
 * attribute. create lays out one untitled container holding the field and registers the pair with
 * the page. dispose releases both.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class AbbreviationPage extends HTMLPage {
	private AVContainer selectContainer;
	private CSStringPair titlePair;

	public AbbreviationPage() {
		super(ResourceHandler._UI_AbP_0);
	}

	protected void create() {
		tagNames = new String[]{"ABBR"};

		selectContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite selectComp = createCompositeLong(selectContainer.getContainer(), 1, true);
		titlePair = new CSStringPair(this, tagNames, "title", selectComp, ResourceHandler._UI_AbP_1);

		addPairComponent(titlePair);

		alignWidth(new Control[]{titlePair.getLabel()});
	}

	public void dispose() {
		// super.dispose runs first, then the container and pair are released and cleared so the
		// page holds no references to them after disposal.
		super.dispose();
		dispose(selectContainer);
		selectContainer = null;
		dispose(titlePair);
		titlePair = null;
	}
}
