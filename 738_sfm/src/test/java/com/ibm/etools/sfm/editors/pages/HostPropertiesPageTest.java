/*
 * Builds a HostConnection with host, port, description and other parameters, then constructs a
 * HostPropertiesPage on it. It counts property events while SSL and client authentication are
 * switched on with no certificate, and expects the page's error to be the security message looked
 * up through neoPlugin.getString.
 */
package com.ibm.etools.sfm.editors.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The host editor's properties page: a complete connection has no errors; client authentication wants a certificate; edits mark the editor dirty. */
public class HostPropertiesPageTest {
	@Test
	public void checksTheConnectionAndReportsEdits() {
		new MsgsPlugin();
		HostFactory f = HostFactory.eINSTANCE;
		HostConnection hc = f.createHostConnection();
		hc.setHost("zos.example.com");
		hc.setPort(23);
		hc.setDescription(f.createDescription());
		hc.setOtherParameters(f.createOtherParameters());
		Shell shell = new Shell(Display.getDefault());
		try {
			HostPropertiesPage page = new HostPropertiesPage(shell, hc, null);
			assertFalse(page.getErrorMessage(), page.hasErrors());
			// A one-element array lets the lambda listener increment the count, because captured
			// locals must be effectively final.
			final int[] dirty = { 0 };
			page.addPropertyListener((source, id) -> dirty[0]++);
			hc.setSSL(true);
			hc.setClientAuthentication(true);
			assertTrue(dirty[0] > 0);
			assertTrue(page.hasErrors());
			assertEquals(neoPlugin.getString("CONN_SECURITY_ERROR_NOCERTSUPPLIED"), page.getErrorMessage());
		} finally {
			shell.dispose();
		}
	}
}
