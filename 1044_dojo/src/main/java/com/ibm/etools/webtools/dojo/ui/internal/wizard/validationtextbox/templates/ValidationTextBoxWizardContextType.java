/*
 * Template context type that registers the initial-value and regExp resolvers, so templates of
 * this type can expand both variables.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.templates;

import org.eclipse.jface.text.templates.TemplateContextType;

public class ValidationTextBoxWizardContextType extends TemplateContextType {

	public ValidationTextBoxWizardContextType()
	{
		this.addResolver(new DojoValueResolver());
		this.addResolver(new DojoRegExpResolver());
	}

}
