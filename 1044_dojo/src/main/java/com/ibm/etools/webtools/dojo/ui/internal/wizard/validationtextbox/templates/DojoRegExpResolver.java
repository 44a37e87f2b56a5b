/*
 * Supplies the markupRegExp template variable. It reads the regular expression and the error
 * message that the wizard stored in its data model. It returns them as two attribute assignments,
 * regExp first and then invalidMessage, for the generated markup.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.templates;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DojoRegExpResolver extends TemplateVariableResolver {

	/**
	 * The context must be a CommonTemplateContext or the cast fails. Both values are placed
	 * between the quotes as they are stored: a regexp of \d+ and a message of Digits only give
	 * regExp="\d+" invalidMessage="Digits only".
	 */
	protected String resolve(TemplateContext context) {
		CommonTemplateContext wizardContext = (CommonTemplateContext)context;
		StringBuilder headingsMarkup = new StringBuilder();
		String value = (String) wizardContext.getDataModel().getProperty("ValidationTextBoxWizardProperties.regexp"); //$NON-NLS-1$
		headingsMarkup.append("regExp=\"" + value + "\" ");

		value = (String) wizardContext.getDataModel().getProperty("ValidationTextBoxWizardProperties.errmsg"); //$NON-NLS-1$
		headingsMarkup.append("invalidMessage=\"" + value + "\"");
		return headingsMarkup.toString();
	}

	public String getType() {
		return ValidationTextBoxTemplateConstants.MARKUP_REGEXP;
	}

}
