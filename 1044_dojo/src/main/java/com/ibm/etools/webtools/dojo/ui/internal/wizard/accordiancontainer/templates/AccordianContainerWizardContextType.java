/*
 * Template context type that registers the pane resolver, so its templates can expand pane markup.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.templates;

import org.eclipse.jface.text.templates.TemplateContextType;

public class AccordianContainerWizardContextType extends TemplateContextType {
	
	public AccordianContainerWizardContextType() {
		addResolver(new DojoPaneResolver());
	}
	
}
