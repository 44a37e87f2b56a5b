/*
 * Template context type that registers the value and rows-and-cols resolvers, so its templates can
 * resolve both markup variables.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.templates;

import org.eclipse.jface.text.templates.TemplateContextType;

public class SimpleTextAreaWizardContextType extends TemplateContextType {

	public SimpleTextAreaWizardContextType() {
		addResolver( new DojoValueResolver() );
		addResolver( new DojoRowAndColumnResolver());
	}
}
