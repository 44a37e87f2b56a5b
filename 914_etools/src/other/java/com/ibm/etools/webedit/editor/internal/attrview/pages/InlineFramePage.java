/*
 * Builds the main page for IFRAME elements with a file pair for src and a text pair for name, each
 * in its own composite, and disposes both with the page.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.attrview.pairs.FilePair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class InlineFramePage extends HTMLElementPage {
	private FilePair urlPair;
	private StringPair framePair;
/**
 * InlineFramePage constructor comment.
 */
public InlineFramePage() {
	super(ResourceHandler._UI_IFP_0);
	
	// Assigned in the constructor rather than in create(), unlike the other pages here, so the
	// array exists as soon as the page object does.
	tagNames = new String[]{"IFRAME"};
}

protected void create() {
	//--- file group ---
	Composite composite= createCompositeLong(getPageContainer(), 1, true);
	
	urlPair= new FilePair(this, tagNames, "src", composite, ResourceHandler._UI_IFP_1);
	
	//--- frame group ---
	composite= createComposite(getPageContainer(), 1, true);
	
	framePair= new StringPair(this, tagNames, "name", composite, ResourceHandler._UI_IFP_2);
	
	//--- add pair set ---
	addPairComponent(urlPair);
	addPairComponent(framePair);
}

@Override
public void dispose() {
	super.dispose();

	dispose(urlPair);
	urlPair= null;
	dispose(framePair);
	framePair= null;
}
}
