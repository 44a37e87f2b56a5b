/*
 * Resolves the tab-position template variable by reading the position chosen in the wizard's data
 * model and returning it in lower case, so a stored "Top" becomes "top".
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.tabcontainer.templates;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DojoTabPositionResolver extends TemplateVariableResolver{
	@Override
	public String resolve(TemplateContext context) {
		CommonTemplateContext wizardContext = (CommonTemplateContext) context;
		String position = (String)wizardContext.getDataModel().getProperty("TabContainerWizardProperties.tabposition"); //$NON-NLS-1$
		return position.toLowerCase();
	}

	/**
	 * @see TemplateVariableResolver#getType()
	 */
	public String getType() {
		return TabContainerTemplateConstants.TAB_POSITION;
	}
}
