package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.templates;

import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridRowInfo;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridRowModel;

import java.util.List;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DataGrid11QueryPropertyResolver extends TemplateVariableResolver {
	
	/**
	 * Returns the appropriate query property, or null if the query property cannot
	 * be determined. For QueryReadStore in Dojo 1.1, just use the first column
	 * row descriptor if it exists.
	 * 
	 * @return the property name for the query store, or null if it cannot be
	 * determined
	 */
	@Override
	protected String resolve(TemplateContext context) {
		// Uses the first column's property name, or null if there are no columns. A missing column
		// model throws instead.
		String queryProperty = null;
		
		// The cast requires the context to be a DataGridWizardTemplateContext; any other context
		// throws ClassCastException.
		DataGridWizardTemplateContext wizardContext = (DataGridWizardTemplateContext)context;
		DataGridRowModel columnModel = (DataGridRowModel)wizardContext
			.getDataModel().getProperty("DataGridWizardProperties.column.model"); //$NON-NLS-1$
		List<DataGridRowInfo> columns = columnModel.getRows();
		if(columns != null && !columns.isEmpty()){
			// TODO for now, just force property to be first column
			queryProperty = columns.get(0).propertyName;
		}
		
		return queryProperty;
	}

	@Override
	public String getType() {
		return "queryProperty"; //$NON-NLS-1$
	}

}
