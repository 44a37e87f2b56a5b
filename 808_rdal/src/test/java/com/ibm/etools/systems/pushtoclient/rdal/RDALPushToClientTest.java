/*
 * Runs an RDAL configuration subsystem against the local file system through anonymous host and
 * connector objects, and checks that a folder closed to other users is reported as not accessible
 * and then opened by makeAccessible. Permissions are set and read through java.nio POSIX
 * attributes, so the test needs a file system that supports them.
 */
package com.ibm.etools.systems.pushtoclient.rdal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.systems.pushtoclient.rdal.subsystems.RDALConfigurationSubsystem;

public class RDALPushToClientTest {

	/**
	 * Folders are created under the relative target folder rather than the system temporary
	 * folder.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder(new File("target")); //$NON-NLS-1$

	/**
	 * The host and connector report a host named localhost that is always connected, has no
	 * subsystems and no server launcher properties.
	 */
	private static RDALConfigurationSubsystem localSubsystem() {
		final IHost host = new IHost() {
			public String getAliasName() {
				return "localhost"; //$NON-NLS-1$
			}

			public ISubSystem[] getSubSystems() {
				return new ISubSystem[0];
			}
		};
		IConnectorService connector = new IConnectorService() {
			public String getHostName() {
				return "localhost"; //$NON-NLS-1$
			}

			public IHost getHost() {
				return host;
			}

			public IServerLauncherProperties getRemoteServerLauncherProperties() {
				return null;
			}

			public boolean isConnected() {
				return true;
			}
		};
		return new RDALConfigurationSubsystem(host, connector, "com.ibm.rational.developer.aixlinux.product", "9.1.0"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** A folder that others may not read is reported and then made readable, with its parents. */
	@Test
	public void makesConfigurationFolderAccessible() throws Exception {
		File parent = tmp.newFolder("config"); //$NON-NLS-1$
		File folder = new File(parent, "rdal"); //$NON-NLS-1$
		assertTrue(folder.mkdir());
		// Both the folder and its parent lose all group and other access.
		Files.setPosixFilePermissions(parent.toPath(), PosixFilePermissions.fromString("rwx------")); //$NON-NLS-1$
		Files.setPosixFilePermissions(folder.toPath(), PosixFilePermissions.fromString("rwx------")); //$NON-NLS-1$
		RDALConfigurationSubsystem ss = localSubsystem();
		assertFalse(ss.areFoldersAccessible(folder.getAbsolutePath()));

		// Passing true is expected to open the parent too, as the check of the parent below shows.
		ss.makeAccessible(RemoteFileUtility.getFileSubSystem(ss.getHost())
				.getRemoteFileObject(folder.getAbsolutePath(), null), true, new NullProgressMonitor());

		// Only read and execute for others are added; owner and group bits stay as set.
		assertEquals("rwx---r-x", PosixFilePermissions.toString(Files.getPosixFilePermissions(folder.toPath()))); //$NON-NLS-1$
		assertEquals("rwx---r-x", PosixFilePermissions.toString(Files.getPosixFilePermissions(parent.toPath()))); //$NON-NLS-1$
		assertTrue(ss.areFoldersAccessible(folder.getAbsolutePath()));
	}
}
