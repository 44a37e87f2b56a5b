/*
 * Checks that RSEFileInfo gets the OS name and version of a remote file's system. It reaches them
 * through a fake editable remote copy, whose subsystem's connector service reports the OS text.
 * Text without a version must leave the info unresolved.
 */
package com.ibm.etools.unix.shdt.rsefileinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.files.ui.resources.SystemEditableRemoteFile;
import org.junit.Test;

/** The OS name and version of a remote file's system, as the Bash editor asks for them. */
public class RSEFileInfoTest {

	/**
	 * Every method of the proxy file returns null except getSessionProperty, which hands out an
	 * editable remote file built on the fake subsystem; that property is the only path from the
	 * file to the connection.
	 */
	private static IFile remoteCopy(final String osInfo) {
		final IConnectorService cs = new IConnectorService() {
			public String getHostName() { return "host"; }
			public IHost getHost() { return null; }
			public IServerLauncherProperties getRemoteServerLauncherProperties() { return null; }
			// The OS text under test comes back as the version-release-modification string.
			public String getVersionReleaseModification() { return osInfo; }
		};
		final ISubSystem ss = new ISubSystem() {
			public String getSystemProfileName() { return "p"; }
			public String getHostAliasName() { return "h"; }
			public String getConfigurationId() { return "files"; }
			public IConnectorService getConnectorService() { return cs; }
		};
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						return m.getName().equals("getSessionProperty") ? new SystemEditableRemoteFile(ss) : null;
					}
				});
	}

	@Test
	public void readsNameAndVersionFromTheConnection() {
		// The assertions show the text split at its last blank: "Red Hat Linux" is the name and
		// "6.2" the version.
		RSEFileInfo info = new RSEFileInfo(remoteCopy("Red Hat Linux 6.2"));
		assertTrue(info.isResolved());
		assertEquals("Red Hat Linux", info.getOSName());
		assertEquals("6.2", info.getOSVersion());
	}

	@Test
	public void infoWithoutVersionStaysUnresolved() {
		// "AIX" has no version part, so the info is not resolved.
		assertFalse(new RSEFileInfo(remoteCopy("AIX")).isResolved());
	}
}
