/*
 * Builds the page for a jsp:directive.include element with one browse-and-edit pair on its file
 * attribute. The pair is placed in a container given a null label, and both are disposed with the
 * page.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.editor.attrview.pairs.JSPFileBrowseEditPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class JSPDirectiveIncludePage extends JSPPage {
	private AVContainer fileContainer;
	private JSPFileBrowseEditPair filePair;

	/**
	 * Constructor for JSPDirectiveIncludePage
	 */
	public JSPDirectiveIncludePage() {
		super(ResourceHandler._UI_JSPDIP_0); 
	}

	protected void create() {
		tagNames = new String[]{"jsp:directive.include"};

		fileContainer = new AVContainer(this, getPageContainer(), null, true);

		Composite composite = createCompositeLong(fileContainer.getContainer(), 1, true);
		filePair = new JSPFileBrowseEditPair(this, tagNames, "file", composite, ResourceHandler._UI_JSPDIP_1);

		addPairComponent(filePair);

		alignWidth(new Control[] {filePair.getLabel()});
	}

	@Override
	public void dispose() {
		// JSPPage is disposed first, then the container and the pair, with both fields set to
		// null.
		super.dispose();

		dispose(fileContainer);
		fileContainer = null;
		dispose(filePair);
		filePair = null;
	}
}
