/*
 * Resolves the initial-value template variable to the model's initial value property, returned
 * unchanged. By the provider's default that is an empty string.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.templates;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.model.SimpleTextAreaWizardProperties;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DojoValueResolver extends TemplateVariableResolver {

	protected String resolve( TemplateContext context ) {
		CommonTemplateContext wizardContext = (CommonTemplateContext) context;
		String value = (String) wizardContext.getDataModel().getProperty( SimpleTextAreaWizardProperties.INITIAL_VALUE);
		return value;
	}

	/**
	 * This type is the name templates use to reach this resolver.
	 */
	public String getType() {
		return SimpleTextAreaTemplateConstants.MARKUP_INITIAL_VALUE;
	}
}
