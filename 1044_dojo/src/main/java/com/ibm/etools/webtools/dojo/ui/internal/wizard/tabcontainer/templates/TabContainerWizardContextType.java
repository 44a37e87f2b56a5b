/*
 * Template context type whose templates can use the pane-headings and tab-position variables,
 * through the two resolvers registered at construction.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.tabcontainer.templates;

import org.eclipse.jface.text.templates.TemplateContextType;

public class TabContainerWizardContextType extends TemplateContextType{

	public TabContainerWizardContextType(){
		addResolver(new DojoPaneResolver());
		addResolver(new DojoTabPositionResolver());
	}
}
