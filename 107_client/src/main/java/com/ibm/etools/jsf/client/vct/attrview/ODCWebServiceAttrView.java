/*
 * Builds a three-tab attribute view: the main page at index 0, kept in fMainPage, then parameter
 * pages at 1 and 2, created with true and false for input and output.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import org.eclipse.swt.widgets.Composite;

public class ODCWebServiceAttrView extends ODCFSAttrView {

	public ODCWebServiceAttrView(Composite parent) {
		super(parent);	
	}

	protected void createAdditionalPages() {
		Composite tp;
		
		tp = createTabbedPane(ODCWebServiceAttrPage.DEFAULT_PAGE_TITLE, 0);
		fMainPage = new ODCWebServiceAttrPage(tp);
		registerPage(fMainPage);
		
		tp = createTabbedPane(ODCWebServiceParameterAttrPage.INPUT_PAGE_TITLE, 1);
		registerPage(new ODCWebServiceParameterAttrPage(tp, true));

		tp = createTabbedPane(ODCWebServiceParameterAttrPage.OUTPUT_PAGE_TITLE, 2);
		registerPage(new ODCWebServiceParameterAttrPage(tp, false));
	}
	
	/**
	 * Matches the three panes createAdditionalPages creates.
	 */
	protected int getNumOfAdditionalPages() {
		return 3;
	}
	
}
