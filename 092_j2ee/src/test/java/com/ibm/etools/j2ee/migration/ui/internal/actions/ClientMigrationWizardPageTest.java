package com.ibm.etools.j2ee.migration.ui.internal.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.j2ee.migration.internal.IComposedMigrationConfigProperties;
import com.ibm.etools.j2ee.migration.internal.J2EEMigrationUIResourceHandler;

import java.util.Arrays;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/** The application client page lists the composed config's app client projects and selects them. */
public class ClientMigrationWizardPageTest {

	private static Table findTable(org.eclipse.swt.widgets.Composite composite) {
		for (org.eclipse.swt.widgets.Control child : composite.getChildren())
			if (child instanceof Table)
				return (Table) child;
		return null;
	}

	@Test
	public void listsAppClientProjectsAndTracksSelection() {
		IDataModel first = MapDataModel.create(IComposedMigrationConfigProperties.PROJECT_NAME, "ClientA",
				IComposedMigrationConfigProperties.IS_SELECTED, Boolean.FALSE);
		IDataModel second = MapDataModel.create(IComposedMigrationConfigProperties.PROJECT_NAME, "ClientB",
				IComposedMigrationConfigProperties.IS_SELECTED, Boolean.FALSE);
		IDataModel composed = MapDataModel.create(IComposedMigrationConfigProperties.GET_APPCLIENT_CHILDREN, Arrays.asList(first, second));

		ClientMigrationWizardPage page = new ClientMigrationWizardPage("clients", composed);
		assertEquals(J2EEMigrationUIResourceHandler.Application_Client_Projects_, page.getTitle());
		Shell shell = new Shell(Display.getDefault());
		try {
			page.createControl(shell);
			Table table = findTable((org.eclipse.swt.widgets.Composite) page.getControl());
			assertNotNull(table);
			assertEquals(2, table.getItemCount());
			assertEquals("ClientA", table.getItem(0).getText());
			assertFalse(page.isPageComplete());
			assertNotNull(page.getErrorMessage());

			table.getItem(1).setChecked(true);
			// a user's check arrives as a selection event with detail CHECK
			org.eclipse.swt.widgets.Event event = new org.eclipse.swt.widgets.Event();
			event.item = table.getItem(1);
			event.detail = org.eclipse.swt.SWT.CHECK;
			table.notifyListeners(org.eclipse.swt.SWT.Selection, event);

			assertTrue(second.getBooleanProperty(IComposedMigrationConfigProperties.IS_SELECTED));
			assertFalse(first.getBooleanProperty(IComposedMigrationConfigProperties.IS_SELECTED));
			assertTrue(page.isPageComplete());
			assertNull(page.getErrorMessage());
		} finally {
			shell.dispose();
		}
	}
}
