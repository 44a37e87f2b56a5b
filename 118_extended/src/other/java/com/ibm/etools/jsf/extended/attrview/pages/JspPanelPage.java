/*
 * Attribute page for the jspPanel tag that shows only an id pair. Every value change is sent
 * straight to launchCommand on the prefixed tag, and dispose releases that pair.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.IdPair;

import org.eclipse.swt.widgets.Composite;

public class JspPanelPage extends JsfPage {

	private Composite container = null;
	private IdPair    idPair    = null;
	
	public JspPanelPage() {
		super(""); //$NON-NLS-1$
		this.tagName = EXTENDED_PREFIX + "jspPanel"; //$NON-NLS-1$
	}
	
	protected void create() {
		
		container = createPageContainer(3);
		Composite comp = createAreaComposite(container, 7);
		idPair = new IdPair(this, new String[] {tagName}, comp);
		addPairComponent(idPair);
	}

	/**
	 * The id pair is the only pair on this page, so every change is an attribute edit on this tag.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	
	/**
	 * Disposes the id pair and clears the field.
	 */
	public void dispose() {
		dispose(idPair);
		idPair = null;
	}

	public String getHelpId() {
    	return "panelPage"; //$NON-NLS-1$
	}

}
