package com.ibm.etools.unix.internal.ui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ServerLaunchType;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.unix.core.connectorservice.UnixConnectorServiceManager;
import com.ibm.etools.unix.core.connectorservice.UnixServerLauncher;

/**
 * The Unix server launcher form stores its values into a Unix launcher; with REXEC chosen the
 * launcher's SSH path and script follow the REXEC fields, while the SSH port keeps its own field.
 */
public class UnixServerLauncherFormTest {

	private static IHost host() {
		final IRSESystemType type = new IRSESystemType() {
			public String getId() { return "org.eclipse.rse.systemtype.aix"; }
			public String getLabel() { return getId(); }
			public boolean isLocal() { return false; }
		};
		return new IHost() {
			public String getAliasName() { return "box"; }
			public ISubSystem[] getSubSystems() { return new ISubSystem[0]; }
			public IRSESystemType getSystemType() { return type; }
		};
	}

	@Test
	public void rexecValuesAreCopiedIntoTheSSHSettings() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			UnixServerLauncher sl = (UnixServerLauncher) UnixConnectorServiceManager.createServerLauncher(new DStoreConnectorService(host()));
			sl.setSSHPort(2222);
			UnixServerLauncherForm form = new UnixServerLauncherForm(shell, null);
			form.createContents(shell);
			form.initValues(sl);
			assertEquals("2222", form.getSSHPort());
			assertEquals("/opt/IBM/RDAIXLinux/9.1/rse/", form.getSSHServerInstallPath());

			form.setLaunchType(ServerLaunchType.REXEC_LITERAL);
			form.setSSHServerInstallPath("/elsewhere/");
			assertTrue(form.isDirty());
			assertTrue(form.updateValues(sl));
			assertEquals(ServerLaunchType.REXEC_LITERAL, sl.getServerLaunchType());
			assertEquals("/opt/IBM/RDAIXLinux/9.1/rse/", sl.getSSHServerPath());
			assertEquals(sl.getServerScript(), sl.getSSHServerScript());
			assertEquals(2222, sl.getSSHPort());
		} finally {
			shell.dispose();
		}
	}
}
