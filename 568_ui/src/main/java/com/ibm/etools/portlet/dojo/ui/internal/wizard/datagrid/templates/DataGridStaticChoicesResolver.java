/*
 * Fills two variables in place, chosen by the variable's name: the data store type comes from the
 * store property's description, and the mime type is fixed to a quoted "json".
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.templates;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DataGridStaticChoicesResolver extends TemplateVariableResolver {

	@Override
	public void resolve(TemplateVariable variable, TemplateContext context) {
		// Matching is by variable name, not by resolver type; a variable with any other name is
		// left unchanged.
		if(variable.getName().equals(DataGridTemplateConstants.DATA_STORE_TYPE)) {
			DataGridWizardTemplateContext wizardContext = (DataGridWizardTemplateContext)context;
			String storeType = wizardContext.getDataModel().getPropertyDescriptor(
				"DataGridWizardProperties.store").getPropertyDescription(); //$NON-NLS-1$
			variable.setValue(storeType);
		} else if(variable.getName().equals(DataGridTemplateConstants.MIME_TYPE)) {
			// The quotes are part of the value, so the template emits a JavaScript string literal.
			variable.setValue("\"json\""); //$NON-NLS-1$
		}
	}

	@Override
	public String getType() {
		return "staticChoices"; //$NON-NLS-1$
	}

}
