/*
 * Supplies the markupInitialValue template variable from the initial value that the wizard stored
 * in its data model.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.templates;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DojoValueResolver extends TemplateVariableResolver {

	/**
	 * Needs a CommonTemplateContext and returns the property exactly as stored, with no defaulting
	 * or formatting.
	 */
	protected String resolve(TemplateContext context) {
		CommonTemplateContext wizardContext = (CommonTemplateContext)context;
		String value = (String) wizardContext.getDataModel().getProperty("ValidationTextBoxWizardProperties.initialvalue"); //$NON-NLS-1$
		return value;
	}

	public String getType() {
		return ValidationTextBoxTemplateConstants.MARKUP_INITIAL_VALUE;
	}

}
