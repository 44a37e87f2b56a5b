/*
 * Template context type that registers DojoOptionsResolver, which turns the stored option strings
 * into option tags.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.templates;

import org.eclipse.jface.text.templates.TemplateContextType;

public class ComboBoxWizardContextType extends TemplateContextType {
	
	public ComboBoxWizardContextType() {
		super();
		addResolver(new DojoOptionsResolver());
	}

}
