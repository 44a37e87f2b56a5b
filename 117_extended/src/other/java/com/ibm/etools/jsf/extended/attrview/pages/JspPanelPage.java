/*
 * Provides a page with only an id field for the extended jspPanel tag. Every value change goes
 * straight to the tag through launchCommand.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.IdPair;

import org.eclipse.swt.widgets.Composite;

public class JspPanelPage extends JsfPage {

	private Composite container = null;
	private IdPair idPair = null;

	public JspPanelPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "jspPanel"; //$NON-NLS-1$		
	}
	protected void create() {
		container = createPageContainer(3);
		
		Composite column1 = createAreaComposite(container, 7);

		idPair = new IdPair(this, new String[]{tagName}, column1);

		addPairComponent(idPair);
	}
	/**
	 * The id pair is the only data on this page, so every change is sent to the tag.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	public void dispose(){
		dispose(idPair);idPair = null;
	}
	public String getHelpId() {
		return "panelPage";//$NON-NLS-1$
	}
}
