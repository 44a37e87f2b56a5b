/*
 * Builds an IBM i host in memory with a toolbox connector service, opens the security property
 * page on it in a real shell, ticks its SSL check box and saves. The test then checks that the
 * service uses SSL and that the connection's CCSID, set beforehand to 273, is still there after
 * the save.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.iseries.connectorservice.ToolboxConnectorService;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

/** A connection's security page shows the toolbox connection's SSL choice and saves the choice with the connection. */
public class IBMiSystemConnectionSecurityConfigPropertyPageTest {

	/**
	 * Searches the control tree depth-first for the first check-box button, which the test takes
	 * to be the SSL choice; it returns null when there is none.
	 */
	private static Button firstCheckBox(Composite c) {
		for (Control child : c.getChildren()) {
			if (child instanceof Button && (child.getStyle() & SWT.CHECK) != 0)
				return (Button) child;
			if (child instanceof Composite) {
				Button b = firstCheckBox((Composite) child);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	@Test
	public void sslChoiceIsSavedWithTheConnection() {
		final IRSESystemType ibmi = RSECorePlugin.getTheCoreRegistry().getSystemTypeById(IRSESystemType.SYSTEMTYPE_ISERIES_ID);
		// A one-element array lets the local Host class return the service, which can only be made
		// once the host exists.
		final ToolboxConnectorService[] service = new ToolboxConnectorService[1];
		class Host implements IHost, IAdaptable {
			public <T> T getAdapter(Class<T> adapter) { return null; }
			public String getAliasName() { return "SECTEST"; }
			public String getHostName() { return "sectest.example.com"; }
			public ISubSystem[] getSubSystems() { return new ISubSystem[0]; }
			public IRSESystemType getSystemType() { return ibmi; }
			public IConnectorService[] getConnectorServices() { return new IConnectorService[] { service[0] }; }
		}
		Host host = new Host();
		service[0] = new ToolboxConnectorService(host);
		// Setting a CCSID first shows that saving the SSL choice keeps the connection's other
		// values.
		IBMiConnection.getConnection(host).setConnectionCCSID("273");
		Shell shell = new Shell(Display.getDefault());
		try {
			IBMiSystemConnectionSecurityConfigPropertyPage page = new IBMiSystemConnectionSecurityConfigPropertyPage();
			page.setElement(host);
			page.createControl(shell);
			Button ssl = firstCheckBox((Composite) page.getControl());
			assertFalse(ssl.getSelection());
			ssl.setSelection(true);
			assertTrue(page.performOk());
			assertTrue(service[0].isUsingSSL());
			assertEquals("273", IBMiConnection.getConnection(host).getConnectionCCSID());
		} finally {
			// Disposing the shell releases the page's widgets even when an assertion fails.
			shell.dispose();
		}
	}
}
