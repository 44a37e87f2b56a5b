package com.ibm.etools.j2ee.migration.ui.internal.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.j2ee.migration.internal.IComposedMigrationConfigProperties;
import com.ibm.etools.j2ee.migration.internal.J2EEMigrationUIResourceHandler;

import java.util.Collections;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/** The connector page's "Upgrade JPA" box writes the connectors' JPA migration setting. */
public class ConnectorMigrationWizardPageTest {

	private static Button findCheck(Composite composite, String text) {
		for (Control child : composite.getChildren())
			if (child instanceof Button && (child.getStyle() & SWT.CHECK) != 0 && text.equals(((Button) child).getText()))
				return (Button) child;
		return null;
	}

	@Test
	public void jpaCheckBoxSetsTheConnectorJpaSetting() {
		IDataModel connector = MapDataModel.create(IComposedMigrationConfigProperties.PROJECT_NAME, "Adapter",
				IComposedMigrationConfigProperties.IS_SELECTED, Boolean.TRUE);
		IDataModel composed = MapDataModel.create(IComposedMigrationConfigProperties.GET_CONNECTOR_CHILDREN, Collections.singletonList(connector),
				IComposedMigrationConfigProperties.JPA_MIGRATION_FOR_CONNECTORS, Boolean.FALSE);

		ConnectorMigrationWizardPage page = new ConnectorMigrationWizardPage("connectors", composed);
		assertEquals(J2EEMigrationUIResourceHandler.Select_The_Connector_Projects_, page.getDescription());
		Shell shell = new Shell(Display.getDefault());
		try {
			page.createControl(shell);
			assertTrue(page.isPageComplete());
			Button jpa = findCheck((Composite) page.getControl(), J2EEMigrationUIResourceHandler.Upgrade_JPA);
			jpa.setSelection(true);
			jpa.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
			assertTrue(composed.getBooleanProperty(IComposedMigrationConfigProperties.JPA_MIGRATION_FOR_CONNECTORS));
		} finally {
			shell.dispose();
		}
	}
}
