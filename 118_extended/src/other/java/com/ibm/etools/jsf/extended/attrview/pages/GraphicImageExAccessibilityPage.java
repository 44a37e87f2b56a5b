/*
 * Accessibility page for the graphicImageEx tag, with a localized title. createAccessKey and
 * createTabIndex are overridden to do nothing, so this page adds no controls of its own for those
 * two settings.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class GraphicImageExAccessibilityPage extends AccessibilityPageBase {

	public GraphicImageExAccessibilityPage() {
		super(Messages.GraphicImageExAccessibilityPage__Accessibility1);
		tagName = new StringBuffer(String.valueOf(EXTENDED_PREFIX)).append("graphicImageEx").toString(); //$NON-NLS-1$
	}
	
	protected void createAccessKey(){
		//not implemented
	}
	
	protected void createTabIndex(){
		//not implemented		
	}
	
	public String getHelpId() {
		return "graphicImageEx"; //$NON-NLS-1$
	}
}
