/*
 * Builds the value of the "structureObject" template variable. It reads the wizard's column model
 * and emits one JavaScript object literal per row, using the heading label as name and the
 * property name as field, separated by commas.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.templates;

import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridRowInfo;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridRowModel;

import java.util.List;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

/**
 * Resolves the structure notation of the dataGrid 1.1 template
 */
public class DataGrid11StructureResolver extends TemplateVariableResolver {

	public DataGrid11StructureResolver() {
	}

	@Override
	protected String resolve(TemplateContext context) {

		StringBuilder sb = new StringBuilder();
		DataGridWizardTemplateContext wizardContext = (DataGridWizardTemplateContext)context;
		DataGridRowModel columnModel = (DataGridRowModel)wizardContext
			.getDataModel().getProperty("DataGridWizardProperties.column.model"); //$NON-NLS-1$
		List<DataGridRowInfo> columns = columnModel.getRows();
		// Two rows, Name/name and Age/age, give "{name: 'Name', field:'name'},{name: 'Age',
		// field:'age'}"; labels are inserted without escaping.
		for(int i= 0; i < columns.size(); i++) {
			DataGridRowInfo columnInfo = columns.get(i);
			sb.append("{name: '"+columnInfo.headingLabel+"'"+ //$NON-NLS-1$ //$NON-NLS-2$
				", field:'"+columnInfo.propertyName+"'}"); //$NON-NLS-1$ //$NON-NLS-2$
			// The comma goes only between entries, never after the last one; an empty row list
			// yields "".
			if (i != columns.size()-1) {
				sb.append(","); //$NON-NLS-1$
			}
		}
		return sb.toString();
	}

	@Override
	public String getType() {
		return "structureObject"; //$NON-NLS-1$
	}
}
