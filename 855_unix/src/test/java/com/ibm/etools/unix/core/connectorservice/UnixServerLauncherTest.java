package com.ibm.etools.unix.core.connectorservice;

import static org.junit.Assert.*;

import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.IPropertySet;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ServerLaunchType;
import org.junit.Test;

/**
 * The Unix connector manager's server launcher: defaults by system type, saved into the
 * "Launcher Properties" set, and SSH settings read back from it.
 */
public class UnixServerLauncherTest {

	private static IHost host(final String systemTypeId) {
		final IRSESystemType type = new IRSESystemType() {
			public String getId() { return systemTypeId; }
			public String getLabel() { return systemTypeId; }
			public boolean isLocal() { return false; }
		};
		return new IHost() {
			public String getAliasName() { return "box"; }
			public ISubSystem[] getSubSystems() { return new ISubSystem[0]; }
			public IRSESystemType getSystemType() { return type; }
		};
	}

	@Test
	public void launcherOfAKnownSystemTypeIsSavedWithItsScript() {
		IServerLauncherProperties p = UnixConnectorServiceManager.createServerLauncher(new DStoreConnectorService(host("org.eclipse.rse.systemtype.aix")));
		UnixServerLauncher sl = (UnixServerLauncher) p;
		assertEquals("Remote Server Launcher", sl.getLabel());
		IPropertySet set = sl.getPropertySet("Launcher Properties");
		assertNotNull(set);
		assertEquals("8050", set.getPropertyValue("daemon.port"));
		assertEquals("/opt/IBM/RDAIXLinux/9.1/rse/", set.getPropertyValue("server.path"));
		assertEquals("./server.sh", set.getPropertyValue("server.script"));
		assertEquals("22", set.getPropertyValue("ssh.port"));
		assertEquals("true", set.getPropertyValue("ssh.tunnel"));
		// not SSH (daemon by default): the SSH entries are kept but disabled
		assertFalse(set.getProperty("ssh.port").isEnabled());

		// the harmless mistake: a system type the manager does not know gets no script
		UnixServerLauncher other = (UnixServerLauncher) UnixConnectorServiceManager.createServerLauncher(new DStoreConnectorService(host("org.eclipse.rse.systemtype.hpux")));
		assertEquals("", other.getServerScript());
		assertEquals(8050, other.getDaemonPort());
	}

	@Test
	public void sshSettingsAreReadBackAndAMissingTunnelEntryIsAdded() {
		UnixServerLauncher sl = new UnixServerLauncher("l", new DStoreConnectorService(host("org.eclipse.rse.systemtype.powerlinux")));
		sl.setServerLaunchType(ServerLaunchType.SSH_LITERAL);
		sl.setSSHPort(2222);
		sl.setSSHTimeout(5000);
		sl.setServerPath("/srv/rse");
		sl.saveToProperties();
		IPropertySet set = sl.getPropertySet("Launcher Properties");
		assertTrue(set.getProperty("ssh.port").isEnabled());
		set.removeProperty("ssh.tunnel");
		set.getProperty("ssh.port").setValue("22x"); // unreadable: the default port is used

		UnixServerLauncher back = new UnixServerLauncher("l", null);
		back.addPropertySet(set);
		back.restoreFromProperties();
		assertEquals(22, back.getSSHPort());
		assertEquals(5000, back.getSSHTimeout());
		assertEquals("/srv/rse", back.getSSHServerPath());
		assertTrue(back.getSSHUseTunnel());
		assertEquals("true", set.getPropertyValue("ssh.tunnel"));

		// the port setter marks the launcher dirty only on a real change
		back.setDirty(false);
		back.setSSHPort(22);
		assertFalse(back.isDirty());
		back.setSSHPort(23);
		assertTrue(back.isDirty());
	}
}
