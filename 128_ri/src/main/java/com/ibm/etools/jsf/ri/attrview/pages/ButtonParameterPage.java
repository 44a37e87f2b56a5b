/*
 * Parameter page for the button tag that gives the inherited ParameterPage only the tag name and a
 * localized title.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.ri.internal.nls.Messages;

public class ButtonParameterPage extends ParameterPage {

	private static final String TITLE = Messages.ButtonParameterPage_0;

	public ButtonParameterPage() {
			super();
			this.tagName = HTML_PREFIX + "button";
	}
	
	protected String getTitle() {
		return TITLE;
	}
}
