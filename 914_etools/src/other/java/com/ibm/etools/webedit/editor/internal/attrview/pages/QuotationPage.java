/*
 * Attribute page for the Q element with a single file field bound to its cite attribute. The tag
 * list is set in the constructor. create builds the container and the pair and registers the pair,
 * and dispose releases both.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.editor.attrview.pairs.FilePair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class QuotationPage extends HTMLElementPage {
	private AVContainer urlContainer;
	private FilePair urlPair;

	/**
	 * constructor
	 */
	public QuotationPage() {
		super(ResourceHandler._UI_QP_0);
		tagNames = new String[]{"Q"}; //$NON-NLS-1$
	}

	protected void create() {

		urlContainer = new AVContainer(this, getPageContainer(), null, true);
		// A long single-column composite gives the cite field the full row width.
		Composite composite = createCompositeLong(urlContainer.getContainer(), 1, true);
		urlPair = new FilePair(this, tagNames, "cite", composite, ResourceHandler._UI_QP_1); //$NON-NLS-1$

		addPairComponent(urlPair);
		
		alignWidth(new Control[] {urlPair.getLabel()});
	}
	public void dispose() {
		super.dispose();
		dispose(urlContainer); urlContainer = null;
		dispose(urlPair); urlPair = null;
	}
}
