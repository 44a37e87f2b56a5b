/*
 * Exercises two wizard pages over a HostConnection. The connection settings page is created on a
 * connection holding one LUName parameter and must hand back that parameter unchanged. The
 * security page is checked with client authentication on and off.
 */
package com.ibm.etools.sfm.wizards.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.models.host.OtherParameters;
import com.ibm.etools.sfm.models.host.Parameter;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The new host connection wizard's connection parameter and security pages over one HostConnection. */
public class NeoHostPagesTest {
	@Test
	public void connectionSettingsPageKeepsTheConnectionsParameters() {
		new MsgsPlugin();
		HostFactory f = HostFactory.eINSTANCE;
		HostConnection hc = f.createHostConnection();
		OtherParameters op = f.createOtherParameters();
		Parameter p = f.createParameter();
		p.setName("LUName");
		p.setValue("LU01");
		op.getParameter().add(p);
		hc.setOtherParameters(op);
		Shell shell = new Shell(Display.getDefault());
		try {
			// The parameter is read back after createControl, so it has to survive the page
			// building its controls.
			NeoHostConnectionSettingsPage page = new NeoHostConnectionSettingsPage(hc);
			page.createControl(shell);
			HostConnection out = page.getHostConnection();
			assertEquals(1, out.getOtherParameters().getParameter().size());
			Parameter q = (Parameter) out.getOtherParameters().getParameter().get(0);
			assertEquals("LUName", q.getName());
			assertEquals("LU01", q.getValue());
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void securityPageWantsAPasswordForClientAuthentication() {
		new MsgsPlugin();
		HostConnection hc = HostFactory.eINSTANCE.createHostConnection();
		Shell shell = new Shell(Display.getDefault());
		try {
			NeoHostSecurityPage page = new NeoHostSecurityPage(hc, null);
			page.createControl(shell);
			// SSL and client authentication are on and a certificate location is given, but no
			// password is set, so verifyComplete leaves the page incomplete with an error; turning
			// client authentication off is enough to complete it.
			hc.setSSL(true);
			hc.setClientAuthentication(true);
			hc.setClientCertificateLocation("/certs/me.p12");
			// verifyComplete is called by hand after each change to refresh the page state.
			page.verifyComplete();
			assertFalse(page.isPageComplete());
			assertNotNull(page.getErrorMessage());
			hc.setClientAuthentication(false);
			page.verifyComplete();
			assertTrue(page.isPageComplete());
		} finally {
			shell.dispose();
		}
	}
}
