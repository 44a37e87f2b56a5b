package com.ibm.etools.mft.connector.ui.editor.wizards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.mft.connector.base.registry.ConnectorDiscoveryRegistry;
import com.ibm.etools.mft.connector.base.registry.ConnectorRegObject;
import com.ibm.etools.mft.connector.ui.editor.plugin.MessageResource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

/**
 * The discover service wizard's page: its connector list shows the registered connectors by their
 * display names, leaving out unstructured ones, and a service name with a character a file name
 * cannot hold keeps the page incomplete.
 */
public class DiscoverServiceWizardPageTest {

	@SuppressWarnings("unchecked")
	private List<ConnectorRegObject> registered() throws Exception {
		Field field = ConnectorDiscoveryRegistry.class.getDeclaredField("connectors"); //$NON-NLS-1$
		field.setAccessible(true);
		return (List<ConnectorRegObject>) field.get(ConnectorDiscoveryRegistry.getRegistry());
	}

	private static ConnectorRegObject connector(String name, String displayName, String type) {
		return new ConnectorRegObject(name, "test/" + name + ":" + name, "1.0", null, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				new ConnectorRegObject.DiscoveryRegObject(null, displayName, null, type, null, null, null, null, null));
	}

	@After
	public void tearDown() throws Exception {
		registered().clear();
	}

	@Test
	public void listsStructuredConnectorsAndChecksTheServiceName() throws Exception {
		registered().add(connector("Files", "File connector", "unstructured")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		registered().add(connector("Tables", "Table connector", "structured")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Shell shell = new Shell(Display.getDefault());
		try {
			DiscoverServiceWizardPage page = new DiscoverServiceWizardPage("page", null, null, null, null); //$NON-NLS-1$
			page.fConnectorsCombo = new Combo(shell, SWT.READ_ONLY);
			page.fProjText = new Combo(shell, SWT.NONE);
			page.fNameText = new Text(shell, SWT.BORDER);

			Method populate = DiscoverServiceWizardPage.class.getDeclaredMethod("populateRegisteredConnectors"); //$NON-NLS-1$
			populate.setAccessible(true);
			populate.invoke(page);
			assertArrayEquals(new String[] { "Table connector" }, page.fConnectorsCombo.getItems()); //$NON-NLS-1$

			page.fProjText.setText("Library1"); //$NON-NLS-1$
			page.fNameText.setText("My:Service"); //$NON-NLS-1$
			page.validatePage();
			assertFalse(page.isPageComplete());
			assertEquals(MessageResource.INVALID_FILE_NAME, page.getErrorMessage());

			page.fNameText.setText("MyService"); //$NON-NLS-1$
			page.validatePage();
			assertTrue(page.isPageComplete());
			assertNull(page.getErrorMessage());
		} finally {
			shell.dispose();
		}
	}
}
