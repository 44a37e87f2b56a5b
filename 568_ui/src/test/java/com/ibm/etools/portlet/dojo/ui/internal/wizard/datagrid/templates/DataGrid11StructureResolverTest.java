/*
 * Checks that the data grid structure resolver writes one column object per row of the column
 * model, in the model's current order. The resolver reads that column model through the wizard's
 * data model.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.templates;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridRowInfo;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridRowModel;

/** The data grid wizard's structure variable: one column object per row of the column model, in the model's order. */
public class DataGrid11StructureResolverTest {

	private static DataGridRowInfo row(String label, String property) {
		DataGridRowInfo info = new DataGridRowInfo();
		info.headingLabel = label;
		info.propertyName = property;
		return info;
	}

	@Test
	public void structureFollowsTheColumnModel() {
		DataGridRowModel columns = new DataGridRowModel();
		// Gives the model an empty list for addRow to append to.
		columns.setRows(new java.util.ArrayList<DataGridRowInfo>());
		DataGridRowInfo name = row("Name", "name");
		DataGridRowInfo age = row("Age", "age");
		columns.addRow(name);
		columns.addRow(age);
		// Moving Age up turns [Name, Age] into [Age, Name]; the second call leaves that order
		// unchanged.
		columns.moveRowUp(age);
		columns.moveRowUp(age); // already first: stays
		// The data model answers with the column model only for calls whose first argument is the
		// column model property name. Every other call gets null, including calls with no
		// arguments.
		IDataModel model = (IDataModel) Proxy.newProxyInstance(IDataModel.class.getClassLoader(),
				new Class<?>[] { IDataModel.class },
				(p, m, a) -> "DataGridWizardProperties.column.model".equals(a == null ? null : a[0]) ? columns : null);
		DataGridWizardTemplateContext context = new DataGridWizardTemplateContext(new TemplateContextType("t"),
				new Document(), 0, 0, model);
		// Each row becomes {name: 'label', field:'property'}, and the rows are joined by commas
		// with no space between them.
		assertEquals("{name: 'Age', field:'age'},{name: 'Name', field:'name'}",
				new DataGrid11StructureResolver().resolve(context));
	}
}
