/*
 * Provides the parameter page for h:outputLink, giving the shared parameter page its tag name and
 * a localized title.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.ri.internal.nls.Messages;

/**
 * The parameter page corresponding to <h:outputLink> 
 *
 */
public class OutputLinkParameterPage extends ParameterPage {
	/**
	 * Read once, when the class loads.
	 */
	private static final String TITLE = Messages.OutputLinkPage_Parameter;
	
	public OutputLinkParameterPage() {
		super();
		tagName = HTML_PREFIX + "outputLink"; //$NON-NLS-1$
	}
	
	protected String getTitle() {
		return TITLE;
	}
}
