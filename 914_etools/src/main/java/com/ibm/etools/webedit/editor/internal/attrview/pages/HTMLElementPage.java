/*
 * Adds an id attribute field above the fields of each page that extends it. preCreate builds a
 * separated, two-column area holding a string pair for "id" on the tags in tagNames, and dispose
 * releases that area and pair after the superclass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public abstract class HTMLElementPage extends HTMLPage {
	private AVSeparatedContainer idContainer;
	private HTMLPair idPair;

	public HTMLElementPage(String string) {
		super(string);
	}
	
	protected void preCreate(Composite parent) {
		super.preCreate(parent);
		
		idContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite idComposite = createComposite(idContainer.getContainer(), 2, true);
		
		// tagNames is read here, so a subclass must assign it before preCreate runs, as FontPage
		// and FormPage do in their constructors.
		idPair = new StringPair(this, tagNames, "id", idComposite, ResourceHandler._UI_WCP_3);  
		
		
		addPairComponent(idPair);
		
	}
	public void dispose() {
		
		super.dispose();
		
		dispose(idContainer);
		idContainer = null;
		
		dispose(idPair);
		idPair = null;
		
	}
	
}
