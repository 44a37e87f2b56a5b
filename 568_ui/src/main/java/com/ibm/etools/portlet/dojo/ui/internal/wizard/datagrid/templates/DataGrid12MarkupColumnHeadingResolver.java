/*
 * Supplies the "gridMarkupColumnHeadings" template variable: one th element per row of the
 * wizard's column model, carrying the property name in its field attribute and the heading label
 * as its text.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.templates;

import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridRowInfo;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridRowModel;

import java.util.List;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

/**
 * Resolves grid markup column headings
 */
public class DataGrid12MarkupColumnHeadingResolver extends
	TemplateVariableResolver {

	@Override
	protected String resolve(TemplateContext context) {
		
		StringBuilder headingsMarkup = new StringBuilder();
		DataGridWizardTemplateContext wizardContext = (DataGridWizardTemplateContext)context;
		DataGridRowModel columnModel = (DataGridRowModel)wizardContext
			.getDataModel().getProperty("DataGridWizardProperties.column.model"); //$NON-NLS-1$
		List<DataGridRowInfo> columns = columnModel.getRows();
		// A null row list yields an empty string. A row with property age and label Age yields <th
		// field="age">Age</th>, with both values appended unescaped.
		if(columns != null){
			for(DataGridRowInfo column : columns) {
				headingsMarkup.append("<th field=\""); //$NON-NLS-1$
				headingsMarkup.append(column.propertyName);
				headingsMarkup.append("\">"); //$NON-NLS-1$
				headingsMarkup.append(column.headingLabel);
				headingsMarkup.append("</th>"); //$NON-NLS-1$
			}
		}
		return headingsMarkup.toString();
	}

	@Override
	public String getType() {
		return "gridMarkupColumnHeadings"; //$NON-NLS-1$
	}

}
