package com.ibm.etools.portlet.eis.sap.wizard.connections;

import static org.junit.Assert.*;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.portlet.eis.wizard.connections.ConnectionCreateAndEditDialog;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;

public class SAPConnectionConfigureDialogFactoryTest {
	@Test
	public void newDialogMakesAnSAPConnection() {
		Shell shell = new Shell(Display.getDefault());
		try {
			ConnectionCreateAndEditDialog dialog = new SAPConnectionConfigureDialogFactory().createDialog(shell);
			dialog.create();
			assertTrue(dialog.getConnection() instanceof SAPConnection);
			assertEquals("SAP", dialog.getConnection().getEisType());
			dialog.close();
		} finally {
			shell.dispose();
		}
	}
}
