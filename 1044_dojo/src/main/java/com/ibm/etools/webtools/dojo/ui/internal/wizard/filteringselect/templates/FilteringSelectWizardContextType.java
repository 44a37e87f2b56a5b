/*
 * Template context type whose only added resolver expands the filtering-select option markup
 * variable.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect.templates;

import org.eclipse.jface.text.templates.TemplateContextType;

public class FilteringSelectWizardContextType extends TemplateContextType {

	public FilteringSelectWizardContextType() {
		addResolver(new DojoOptionsResolver());
	}

}
