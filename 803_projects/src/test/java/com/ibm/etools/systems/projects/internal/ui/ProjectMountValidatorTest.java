/*
 * Tests the mount check of a mounted remote project without its dialog. It gives
 * ProjectMountValidator a local path and a remote context whose file subsystem is the local host's
 * own. When both name the same temporary folder the check must pass; a different folder, an empty
 * local path or a null context must fail. LocalFiles passes file calls on to the host's file
 * subsystem, and FolderContext hands out that subsystem for one fixed path.
 */
package com.ibm.etools.systems.projects.internal.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.junit.Test;

import com.ibm.etools.systems.contexts.model.AbstractRemoteContext;

/**
 * The mount check of a mounted remote project: the local folder must be the remote folder seen
 * through a mount (here the local host's file subsystem sees this machine's folders).
 */
public class ProjectMountValidatorTest {

	/** The local host's files as a file subsystem of the connection (RSE's local file subsystem). */
	static class LocalFiles extends SubSystem implements IRemoteFileSubSystem {
		private final IRemoteFileSubSystem files;
		LocalFiles(IHost host) {
			super(host, null);
			// The file operations below (getting, listing, creating folders, upload, download) are
			// passed on to the subsystem found here.
			files = RemoteFileUtility.getFileSubSystem(host);
		}
		/**
		 * Always reports connected; connect and disconnect below do nothing.
		 */
		public boolean isConnected() { return true; }
		public void checkIsConnected(org.eclipse.core.runtime.IProgressMonitor monitor) throws org.eclipse.rse.services.clientserver.messages.SystemMessageException { super.checkIsConnected(monitor); }
		public IRemoteFile getRemoteFileObject(String path, IProgressMonitor m) throws SystemMessageException { return files.getRemoteFileObject(path, m); }
		public IRemoteFile[] list(IRemoteFile folder, IProgressMonitor m) throws SystemMessageException { return files.list(folder, m); }
		public IRemoteFile createFolders(IRemoteFile folder, IProgressMonitor m) throws SystemMessageException { return files.createFolders(folder, m); }
		public void upload(String l, String se, String r, String re, IProgressMonitor m) throws SystemMessageException { files.upload(l, se, r, re, m); }
		public void download(IRemoteFile f, String l, String e, IProgressMonitor m) throws SystemMessageException { files.download(f, l, e, m); }
		public void disconnect(boolean collapse) {}
		public void connect(IProgressMonitor m, boolean forcePrompt) {}
	}

	static class FolderContext extends AbstractRemoteContext {
		private final IHost host;
		FolderContext(IHost host, String path) {
			super(null, host.getAliasName(), path, path);
			this.host = host;
		}
		public IHost getHost() { return host; }
		/**
		 * Builds a new LocalFiles on each call, so no subsystem state is shared between calls.
		 */
		public ISubSystem getSubSystem() { return new LocalFiles(host); }
	}

	@Test
	public void sameFolderIsAMount() throws Exception {
		IHost local = RSECorePlugin.getTheSystemRegistry().createHost("Local", "localhost");
		File dir = Files.createTempDirectory("mount").toFile();
		// The local and the remote path name the same fresh folder, so the validator must find it
		// a mount.
		assertTrue(ProjectMountValidator.validateMountWithoutUI(dir.getPath(), new FolderContext(local, dir.getPath())));
		// the marker file is gone again
		assertTrue(dir.list().length == 0);
	}

	/** The harmless mistake: a remote folder that is not the local one. */
	@Test
	public void otherFolderIsNoMount() throws Exception {
		IHost local = RSECorePlugin.getTheSystemRegistry().createHost("Local", "localhost");
		File dir = Files.createTempDirectory("mount").toFile();
		File other = Files.createTempDirectory("other").toFile();
		// These are two separate temporary folders, so the remote path is not the local one and
		// the check fails.
		assertFalse(ProjectMountValidator.validateMountWithoutUI(dir.getPath(), new FolderContext(local, other.getPath())));
		// An empty local path fails too.
		assertFalse(ProjectMountValidator.validateMountWithoutUI("", new FolderContext(local, other.getPath())));
		// A null remote context gives false rather than an exception.
		assertFalse(ProjectMountValidator.validateMountWithoutUI(dir.getPath(), null));
	}
}
