/*
 * Checks the data grid wizard's title and the validation rules of its model. The URL is required
 * only while a script is generated: with GENERATE_JS off an empty URL passes, and with it on an
 * empty JS file path is reported. The column model fails validation until a row model holding one
 * column is set.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowInfo;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowModel;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridWizardModelProvider;

/** The data grid wizard: its title and the rules of its model (service URL, at least one column, JS file path). */
public class DataGridWizardTest {

	@Test
	public void wizardModelChecksUrlColumnsAndJsPath() {
		Display.getDefault(); // the wizard needs a display for its image registry
		IDataModel model = DataModelFactory.createDataModel(new DataGridWizardModelProvider());
		assertEquals(Messages.DataGridWizard_DojoDataGrid, new DataGridWizard(model).getWindowTitle());
		// Generating into a JS file is on by default.
		assertTrue(model.getBooleanProperty(DataGridWizardModelProvider.GENERATE_INTO_JS));

		assertEquals(Messages.DataGridWizardModelProvider_urlNotEmpty, model.validateProperty(DataGridWizardModelProvider.URL).getMessage());
		model.setBooleanProperty(DataGridWizardModelProvider.GENERATE_JS, false);
		assertTrue(model.validateProperty(DataGridWizardModelProvider.URL).isOK()); // no script, no URL needed
		model.setBooleanProperty(DataGridWizardModelProvider.GENERATE_JS, true);
		assertEquals(Messages.DataGridWizardModelProvider_pathNotEmpty, model.validateProperty(DataGridWizardModelProvider.JS_FILE_PATH).getMessage());

		assertEquals(Messages.DataGridWizardModelProvider_atLeastOneColumn, model.validateProperty(DataGridWizardModelProvider.COLUMN_MODEL).getMessage());
		DataGridRowModel columns = new DataGridRowModel();
		// The row model is given an empty list before the column is added to it.
		columns.setRows(new java.util.ArrayList<DataGridRowInfo>());
		DataGridRowInfo column = new DataGridRowInfo();
		column.headingLabel = "Name";
		column.propertyName = "name";
		columns.addRow(column);
		// Setting the property with the filled row model is what the next validation sees.
		model.setProperty(DataGridWizardModelProvider.COLUMN_MODEL, columns);
		assertTrue(model.validateProperty(DataGridWizardModelProvider.COLUMN_MODEL).isOK());
	}
}
