/*
 * Attribute page for a jsp:forward element, offering one JSPForwardPagePair for its page attribute
 * inside a single container and long composite. create builds, registers and label-aligns the
 * pair, and dispose releases the container and pair and clears both fields.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPForwardPagePair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class JSPForwardPage extends JSPPage {

	private AVContainer pageContainer;
	private JSPForwardPagePair pagePair;

	/**
	 * constructor
	 */
	public JSPForwardPage() {
		super(ResourceHandler._UI_JSPFP_0);
	}

	/**
	 * created JSPPage
	 */
	protected void create() {
		tagNames = new String[]{"jsp:forward"}; //$NON-NLS-1$
		pageContainer =  new AVContainer(this, getPageContainer(), null, true);
		Composite fileComposite = createCompositeLong(pageContainer.getContainer(), 1, true);
		pagePair = new JSPForwardPagePair(this, tagNames, "page", fileComposite, ResourceHandler._UI_JSPFP_1); //$NON-NLS-1$
		addPairComponent(pagePair);
		// alignWidth is called even with one label, as on the pages that have several pairs.
		alignWidth(new Control[]{pagePair.getLabel()});
	}

	/**
	 * dispose 
	 */
	@Override
	public void dispose() {
		super.dispose();
		dispose(pageContainer);
		pageContainer = null;
		dispose(pagePair);
		pagePair = null;
	}
}
