/*
 * Builds the property page for jsp:directive.include elements, with one file pair bound to the
 * file attribute inside a single container that has a null title. Edits to the pair become a
 * simple attribute command in fireValueChange. dispose releases the container before the pair.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.HTMLFilePair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Page of JSP Include Directive
 */
public class JSPDirectiveIncludePage extends HTMLPage {

	private AVContainer fileContainer;
	private HTMLFilePair filePair;

	/**
	 * Constractor.
	 */
	public JSPDirectiveIncludePage() {
		super(ResourceHandler.getString("_UI_JSPDIP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		String[] elements = new String[] { "jsp:directive.include" }; //$NON-NLS-1$
		fileContainer = new AVContainer(this, getPageContainer(), null, true);
		// This is the page's only section; its two-column composite holds the one file pair.
		Composite source = createComposite(fileContainer.getContainer(), 2, true);
		filePair = new HTMLFilePair(this, elements, "file", source, ResourceHandler.getString("_UI_JSPDIP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		addPairComponent(filePair);
		// The single label still goes through alignWidth, as the labels on the sibling pages do.
		alignWidth(new Control[] { filePair.getLabel()});
	}

	public void dispose() {
		super.dispose();

		AVPage.dispose(fileContainer);
		fileContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(filePair);
		filePair = null;
	}

	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

}
