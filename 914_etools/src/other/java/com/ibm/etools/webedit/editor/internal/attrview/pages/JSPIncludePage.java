/*
 * Attribute page for a jsp:include element: a file browse pair for the page attribute and a
 * true/false pair for flush, each in its own composite inside one container. create builds,
 * registers and label-aligns both, and dispose releases the container and the pairs. Node lookup
 * uses a JSPIncludeNodeListPicker, which JSPParametersPage also uses.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.TrueFalsePair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.attrview.pairs.JSPFileBrowseEditPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPIncludeNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class JSPIncludePage extends JSPPage {

	private AVContainer includeContainer;
	private JSPFileBrowseEditPair fileInProjectPair;
	private TrueFalsePair checkButtonPair;

	/**
	 * constructor
	 */
	public JSPIncludePage() {
		super(ResourceHandler._UI_JSPIP_0);
	}

	/**
	 * created JSPPage
	 */
	protected void create() {
		tagNames = new String[]{"jsp:include"}; //$NON-NLS-1$
		includeContainer =  new AVContainer(this, getPageContainer(), null, true);
		Composite fileComposite = createCompositeLong(includeContainer.getContainer(), 1, true);
		fileInProjectPair = new JSPFileBrowseEditPair(this, tagNames, "page", fileComposite, ResourceHandler._UI_JSPIP_2); //$NON-NLS-1$
		Composite checkButtonComposite = createComposite(includeContainer.getContainer(), 1, true);
		// This TrueFalsePair is built without the extra boolean argument that the session and
		// autoFlush pairs on the page directive page pass.
		checkButtonPair = new TrueFalsePair(this, tagNames, "flush", checkButtonComposite, ResourceHandler._UI_JSPIP_3); //$NON-NLS-1$
		addPairComponent(fileInProjectPair);
		addPairComponent(checkButtonPair);
		alignWidth(new Control[]{fileInProjectPair.getLabel(), checkButtonPair.getLabel()});
	}

	/**
	 * dispose 
	 */
	@Override
	public void dispose() {
		super.dispose();
		dispose(includeContainer);
		includeContainer = null;
		dispose(fileInProjectPair);
		fileInProjectPair = null;
		dispose(checkButtonPair);
		checkButtonPair = null;
	}

	/**
	 * Any tag names passed in go to a JSPIncludeNodeListPicker instead of the inherited picker
	 * type.
	 */
	@Override
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new JSPIncludeNodeListPicker(tagNames);
	}
}
