package com.ibm.etools.multicore.tuning.remote;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.unix.core.util.RemoteFileHierarchy;
import com.ibm.etools.unix.core.util.RemoteFileTree;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/**
 * Utility functions for Remote / RSE. Many of the functions are simplified or
 * convenient functions that save the caller from having to deal with the
 * exception handling of most RSE APIs.
 */

@SuppressWarnings("restriction")
public class RemoteUtils {
	/**
	 * Get default temp dir on the remote as an IRemoteFile object.
	 * Returns null if the file subsystem or the user home can't be obtained.
	 * 
	 * @param host
	 * @return
	 */
	public static IRemoteFile getDefaultTempDir(IHost host, String subDir) {
		IFileServiceSubSystem fss = getFileServiceSubSystem(host);
		if (fss == null) {
			return null;
		}

		IHostFile userHome = fss.getFileService().getUserHome();
		if (userHome == null) {
			return null;
		}
		String sep = fss.getSeparator();
		String path;
		// With home /home/u, separator "/" and subDir "run1", the path is
		// /home/u/.eclipse/par_temp/run1/ with a trailing separator. A null subDir gives the base
		// par_temp folder.
		if (subDir == null)
			path = userHome.getAbsolutePath() + sep + ".eclipse" + sep //$NON-NLS-1$
					+ "par_temp" + sep; //$NON-NLS-1$
		else
			path = userHome.getAbsolutePath() + sep + ".eclipse" + sep //$NON-NLS-1$
					+ "par_temp" + sep + subDir + sep; //$NON-NLS-1$

		IRemoteFile remoteFolder = null;
		try {
			remoteFolder = fss.getRemoteFileObject(path,
					new NullProgressMonitor());
		} catch (SystemMessageException ignored) {
			Activator.logError("unable to get remote folder " + path, ignored); //$NON-NLS-1$
		}

		return remoteFolder;
	}

	/**
	 * Get default temp dir on the remote as a path string. If the remote
	 * directory doesn't exist, it will be created.
	 * 
	 * @param host
	 * @return
	 */
	public static String getAndCreateDefaultTempDir(IHost host, String subDir) {
		IRemoteFile remoteFolder = getDefaultTempDir(host, subDir);
		if (remoteFolder == null) {
			return null;
		}

		if (!remoteFolder.exists()) {
			IRemoteFileSubSystem fss = remoteFolder
					.getParentRemoteFileSubSystem();
			try {
				// This creates any missing parents as well as the folder itself.
				fss.createFolders(remoteFolder, new NullProgressMonitor());
			} catch (SystemMessageException e) {
				Activator.logError("unable to create remote directory", e); //$NON-NLS-1$
				return null;
			}
		}

		return remoteFolder.getAbsolutePath();
	}

	/**
	 * Get default temp dir (no sub-directory) on the remote as a path string. If
	 * the remote directory doesn't exist, it will be created.
	 * 
	 * @param host
	 * @return
	 */
	public static String getAndCreateDefaultTempDir(IHost host) {
		return getAndCreateDefaultTempDir(host, null);
	}

	/**
	 * Delete the Eclipse User temp directory on the remote
	 * 
	 * @param host
	 */
	public static void deleteDefaultTempDir(IHost host, String subDir) {
		IRemoteFile base = getDefaultTempDir(host, null);
		IRemoteFile dir = getDefaultTempDir(host, subDir);
		if (base == null || dir == null) {
			return;
		}

		String basePath = base.getAbsolutePath();
		String dirPath = dir.getAbsolutePath();
		// The walk goes upward from the subDir folder and stops when the path string equals the
		// base path, so par_temp itself is never deleted. Each step deletes the whole parent,
		// including any other content it holds. With a null subDir both paths are the same and
		// nothing is deleted.
		while (dir.exists() && !dirPath.equals(basePath)) {
			if (!delete(dir)) {
				return;
			}
			// No parent means the walk has left the tree without ever meeting the base path, so it
			// stops there.
			dir = dir.getParentRemoteFile();
			if (dir == null) {
				return;
			}
			dirPath = dir.getAbsolutePath();
		}
		return;
	}

	private static boolean delete(IRemoteFile file) {
		IRemoteFileSubSystem rfss = file.getParentRemoteFileSubSystem();
		if (!file.exists()) {
			// Dir isn't there, so return with no error
			return true;
		}

		try {
			// If it's a directory, delete all files before deleting it
			if (file.isDirectory()) {
				// The files are removed in one batch, then each subfolder recursively, and last
				// the folder itself once it is empty. The first failing subfolder ends the walk
				// with false.
				IRemoteFile[] files = rfss.list(file,
						1 /* files only */,
						new NullProgressMonitor());
				if (files.length > 0) {
					rfss.deleteBatch(files, new NullProgressMonitor());
				}
				// Now see if we have any sub-directories
				files = rfss.list(file, 2 /* folders only */,
						new NullProgressMonitor());
				for (IRemoteFile folder : files) {
					if (!delete(folder)) {
						return false;
					}
				}
			}

			rfss.delete(file, new NullProgressMonitor());
		} catch (SystemMessageException e) {
			Activator.logError(
					"unable to delete remote file " + file.getAbsolutePath(), e); //$NON-NLS-1$
			return false;
		}

		return true;
	}

	/**
	 * Upload a file (binary) to the remote
	 * 
	 * @param host
	 *            Remote host
	 * @param localPath
	 *            Local filename to upload
	 * @param remotePath
	 *            Remote location
	 * @return true if successful
	 */
	public static boolean uploadFile(IHost host, String localPath,
			String remotePath) {
		return uploadFile(host, localPath, remotePath, null);
	}

	/**
	 * Upload a file (binary) to the remote while shows progress on monitor.
	 * 
	 * @param host
	 *            Remote host
	 * @param localPath
	 *            Local filename to upload
	 * @param remotePath
	 *            Remote location
	 * @param progress
	 *            Progress monitor for this long running operation
	 * @return true if successful
	 */
	public static boolean uploadFile(IHost host, String localPath, String remotePath, IProgressMonitor progress) {

		SubMonitor monitor = SubMonitor.convert(progress);
		IRemoteFileSubSystem rfss = getRemoteFileSubSystem(host);
		if (rfss == null) {
			return false;
		}

		try {
			rfss.upload(localPath, "UTF-8", //$NON-NLS-1$
					remotePath, "UTF-8", monitor); //$NON-NLS-1$
		} catch (SystemMessageException e) {
			Activator.logError(
					"Unable to upload file " + localPath + " to "
							+ host.getAliasName() + ":" + remotePath, e); //$NON-NLS-1$
			return false;
		}

		return true;
	}

	/**
	 * Upload multiple files (binary) to the remote
	 * 
	 * @param host
	 * @param localPath
	 * @param remotePath
	 * @return
	 */
	public static boolean uploadFiles(IHost host, List<String> localPath,
			List<String> remotePath, IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		// One encoding is stored per local path and the same array is passed for both ends. The
		// two lists are paired by index, so they must be the same length.
		String[] encodings = new String[localPath.size()];
		for (int i = 0; i < encodings.length; i++) {
			encodings[i] = "UTF-8"; //$NON-NLS-1$
		}

		IRemoteFileSubSystem rfss = getRemoteFileSubSystem(host);
		if (rfss == null) {
			return false;
		}

		try {
			rfss.uploadMultiple(localPath.toArray(new String[] {}), encodings,
					remotePath.toArray(new String[] {}), encodings,
					progress.newChild(100));
		} catch (SystemMessageException e) {
			Activator.logError(
					"Unable to upload files to " + host.getAliasName(), e); //$NON-NLS-1$
			return false;
		}

		return true;
	}

	/**
	 * Download a file (binary) from remote
	 * 
	 * @param host
	 *            Remote host
	 * @param localPath
	 *            Path to store the file locally
	 * @param remotePath
	 *            Path on remote end
	 * @param deleteRemote
	 *            true if the remote file should be deleted after download
	 * @return Downloaded file, or null if error
	 */
	public static File downloadRemoteFile(IHost host, String localPath,
			String remotePath, boolean deleteRemote) {
		return downloadRemoteFile(host, localPath, remotePath, deleteRemote, null);
	}

	
	/**
	 * Download a file (binary) from remote, show progress with monitor
	 * 
	 * @param host
	 *            Remote host
	 * @param localPath
	 *            Path to store the file locally
	 * @param remotePath
	 *            Path on remote end
	 * @param deleteRemote
	 *            true if the remote file should be deleted after download
	 * @return Downloaded file, or null if error
	 */
	public static File downloadRemoteFile(IHost host, String localPath,
			String remotePath, boolean deleteRemote, IProgressMonitor progress) {
		int nProgNeed = 100;
		if (deleteRemote)
			nProgNeed = 150;
		// Looking up and downloading take 50 ticks each. Deleting the remote file adds a third
		// child of 50, so the total becomes 150.
		SubMonitor monitor = SubMonitor.convert(progress, nProgNeed);
		
		IRemoteFileSubSystem rfss = getRemoteFileSubSystem(host);
		if (rfss == null) {
			return null;
		}

		try {
			IRemoteFile remoteFile = rfss.getRemoteFileObject(remotePath,monitor.newChild(50));
			rfss.download(remoteFile, localPath, "UTF-8", monitor.newChild(50)); //$NON-NLS-1$
			File file = new File(localPath);
			// The local file is checked before the remote one is deleted, so a download that left
			// nothing locally never removes the source.
			if (!file.exists()) {
				return null;
			}

			if (deleteRemote) {
				rfss.delete(remoteFile, monitor.newChild(50));
			}

			return file;
		} catch (SystemMessageException e) {
			Activator.logError("Unable to download file " + localPath
					+ " from " + host.getAliasName() + ":" + remotePath, e); //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * Download remote folder from remote
	 * 
	 * @param host
	 *            Remote host
	 * @param localPath
	 *            Path to store the folder files locally
	 * @param remotePath
	 *            Path on remote end
	 * @param deleteRemote
	 *            true if the remote folder should be deleted after download
	 */
	public static void downloadRemoteFolder(IHost host, String localPath,
			String remotePath, boolean deleteRemote) {
		IRemoteFileSubSystem rfss = getRemoteFileSubSystem(host);
		if (rfss == null) {
			return;
		}

		try {
			IRemoteFile remoteFile = rfss.getRemoteFileObject(remotePath,
					new NullProgressMonitor());
			RemoteFileHierarchy hierarchy = new RemoteFileHierarchy(remoteFile);
			RemoteFileTree tree = hierarchy
					.queryHierarchy(new NullProgressMonitor());

			File localFile = new File(localPath);
			List<IRemoteFile> remoteFiles = new LinkedList<IRemoteFile>();
			List<String> localFileLocations = new LinkedList<String>();
			// The whole remote tree is flattened into two lists that match by index (remote file
			// and local target), and then one downloadMultiple call fetches them all.
			prepareForDownload(tree, localFile, remoteFiles, localFileLocations);

			String[] encodings = new String[remoteFiles.size()];
			Arrays.fill(encodings, "UTF-8"); //$NON-NLS-1$
			rfss.downloadMultiple(remoteFiles.toArray(new IRemoteFile[] {}),
					localFileLocations.toArray(new String[] {}), encodings,
					new NullProgressMonitor());

			// The remote folder is deleted only after downloadMultiple returns without an
			// exception. Failures are only logged; the caller gets no result.
			if (deleteRemote) {
				rfss.delete(remoteFile, new NullProgressMonitor());
			}
		} catch (SystemMessageException e) {
			Activator.logError(
					"Unable to download folder " + localPath + " from "
							+ host.getAliasName() + ":" + remotePath, e); //$NON-NLS-1$
		}
	}

	private static void prepareForDownload(RemoteFileTree root,
			File destFolder, List<IRemoteFile> remoteFiles,
			List<String> localFileLocations) {
		// This uses mkdir, not mkdirs, so the parent of the top local folder must already exist.
		// Nested folders work because each parent is made before the recursion into it. The return
		// value is ignored, so an existing folder is fine.
		destFolder.mkdir();
		for (IRemoteFile remoteFile : root.getFiles()) {
			remoteFiles.add(remoteFile);
			File localFile = new File(destFolder, remoteFile.getName());
			localFileLocations.add(localFile.getAbsolutePath());
		}

		// Now handle folders
        List<RemoteFileTree> remoteFolders = root.getFolders();
		for (RemoteFileTree remoteFolder : remoteFolders) {
			prepareForDownload(remoteFolder, new File(destFolder, remoteFolder
					.getRootFolder().getName()), remoteFiles, localFileLocations);
		}
	}

	/**
	 * Delete remote file
	 * 
	 * @param host
	 * @param remotePath
	 * @return
	 */
	public static boolean deleteRemoteFile(IHost host, String remotePath) {
		IRemoteFileSubSystem rfss = getRemoteFileSubSystem(host);
		if (rfss == null) {
			return false;
		}

		try {
			IRemoteFile remoteFile = rfss.getRemoteFileObject(remotePath,
					new NullProgressMonitor());
			rfss.delete(remoteFile, new NullProgressMonitor());
			return true;
		} catch (SystemMessageException e) {
			Activator.logError(
					"Unable to delete remote file " + host.getAliasName() + ":"
							+ remotePath, e); //$NON-NLS-1$
		}

		return false;
	}

	/**
	 * Does the file exist on the remote?
	 * 
	 * @param host
	 * @param filePath
	 * @return
	 */
	public static boolean doesFileExist(IHost host, String filePath) {
		IRemoteFileSubSystem rfss = getRemoteFileSubSystem(host);
		if (rfss == null) {
			return false;
		}

		try {
			IRemoteFile remoteFile = rfss.getRemoteFileObject(filePath,
					new NullProgressMonitor());
			// A lookup error is logged and also reported as false, so false means either missing
			// or unknown.
			if (remoteFile == null || remoteFile.exists() == false) {
				return false;
			}

			return true;
		} catch (SystemMessageException e) {
			Activator.logError(
					"Error checking existence of remote file "
							+ host.getAliasName() + ":" + filePath, e); //$NON-NLS-1$
		}

		return false;
	}

	/**
	 * Is the path a directory on the remote?
	 * 
	 * @param host
	 * @param filePath
	 * @return
	 */
	public static boolean isDirectory(IHost host, String filePath) {
		IRemoteFileSubSystem rfss = getRemoteFileSubSystem(host);
		if (rfss == null) {
			return false;
		}

		try {
			IRemoteFile remoteFile = rfss.getRemoteFileObject(filePath,
					new NullProgressMonitor());
			if (remoteFile == null || remoteFile.exists() == false
					|| remoteFile.isDirectory() == false) {
				return false;
			}

			return true;
		} catch (SystemMessageException e) {
			Activator.logError("Error checking directory " + host.getAliasName() //$NON-NLS-1$
					+ ":" + filePath, e); //$NON-NLS-1$
		}

		return false;
	}

	/**
	 * Is the path a file on the remote?
	 * 
	 * @param host
	 * @param filePath
	 * @return
	 */
	public static boolean isFile(IHost host, String filePath) {
		IRemoteFileSubSystem rfss = getRemoteFileSubSystem(host);
		if (rfss == null) {
			return false;
		}

		try {
			IRemoteFile remoteFile = rfss.getRemoteFileObject(filePath,
					new NullProgressMonitor());
			if (remoteFile == null || remoteFile.exists() == false
					|| remoteFile.isFile() == false) {
				return false;
			}

			return true;
		} catch (SystemMessageException e) {
			Activator.logError(
					"Error check file " + host.getAliasName() + ":" + filePath, e); //$NON-NLS-1$
		}

		return false;
	}

	/**
	 * Get remote file from path
	 * 
	 * @param host
	 * @param filePath
	 * @return
	 */
	public static IRemoteFile getRemoteFile(IHost host, String filePath) {
		IRemoteFileSubSystem rfss = getRemoteFileSubSystem(host);
		if (rfss == null) {
			return null;
		}

		try {
			IRemoteFile remoteFile = rfss.getRemoteFileObject(filePath,
					new NullProgressMonitor());

			return remoteFile;
		} catch (SystemMessageException e) {
			Activator.logError(
					"Error getting remote file " + host.getAliasName() + ":"
							+ filePath, e); //$NON-NLS-1$
		}

		return null;
	}

	public static String getRemoteLocation(IResource resource) {
		// No null checks are made here, so the resource's project must have a remote project
		// manager and a remote context.
		IProject project = resource.getProject();
		IRemoteProjectManager remoteManager = RemoteProjectManagerManager
				.getInstance().getRemoteProjectManagerFor(project);
		IRemoteContext context = remoteManager.getRemoteContext(project);
		// The first segment is dropped because it is the project name. E.g. /proj/src/a.c with
		// context path /home/u/work gives /home/u/work/src/a.c.
		IPath resourcePath = resource.getFullPath().removeFirstSegments(1); // remove
		// project
		// part
		IPath contextPath = new Path(context.getPath());
		IPath fullPath = contextPath.append(resourcePath);
		return fullPath.toString();
	}

	public static String getLocationInContext(IResource resource,
			IRemoteContext context) {
		IPath resourcePath = resource.getFullPath().removeFirstSegments(1); // remove
		// project
		// part
		IPath contextPath = new Path(context.getPath());
		IPath fullPath = contextPath.append(resourcePath);
		return fullPath.toString();
	}

	/**
	 * Return true if the host system is a 64 bit Linux. Only return true if we
	 * are sure the system is 64 bit Linux, or false if we are unsure or know
	 * the system isn't 64-bit Linux.
	 * 
	 * @param host
	 * @return
	 */
	public static boolean isHost64BitLinux(IHost host) {
		if (host.getSystemType().isLocal()) {
			String osName = System.getProperty(RemoteUtils.OS_NAME, //
					"" /* default */).toLowerCase(); //$NON-NLS-1$
			// The property has a default of "" here, so a missing os.name simply fails the
			// startsWith test.
			if (osName.startsWith(OS_NAME_LINUX)) {
				try {
					// Ask uname for the machine architecture through a shell pipe
					Process process = Runtime.getRuntime().exec(
							new String[] { "/bin/sh", "-c", //$NON-NLS-1$
									"uname -m | egrep -q 'x86_64|amd64'" }, //$NON-NLS-1$
							null /* envp */, null /* workingDir */);
					// egrep -q exits with 0 only when uname -m prints x86_64 or amd64. Any other
					// exit code means not known to be 64-bit.
					int retval = process.waitFor();
					// egrep will return 0 if it found a match
					if (retval != 0) {
						return false;
					}
					return true;
				} catch (IOException e) {
					Activator.logError("unable to check system architecture", e); //$NON-NLS-1$
					return false;
				} catch (InterruptedException e) {
					Activator.logError(
							"interrupted checking system architecture", //$NON-NLS-1$
							e);
				}
			}

			return false;
		} else if (host.getSystemType().getId()
				.equals(RemoteUtils.SYSTEM_TYPE_X86LINUX)) {
			// Every remote host of the x86linux system type counts as 64-bit; no command is run on
			// it.
			return true;
		}

		return false;
	}

	public static boolean isLocalLinux(IHost host) {
		if (host.getSystemType().isLocal()) {
			String osName = System.getProperty(RemoteUtils.OS_NAME).toLowerCase();
			if (osName.startsWith(OS_NAME_LINUX)) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Check if the host is x86 Linux. Return true if it is of type x86linux or
	 * if it is run locally on Linux.
	 * 
	 * @param host
	 * @return
	 */
	public static boolean isX86Linux(IHost host) {
		if (host.getSystemType().isLocal()) {
			String osName = System.getProperty(RemoteUtils.OS_NAME).toLowerCase();
			if (osName.startsWith(OS_NAME_LINUX)) {
				return true;
			} else {
				return false;
			}
		} else {
			IRSESystemType type = host.getSystemType();
			if (type.getId().equals(RemoteUtils.SYSTEM_TYPE_X86LINUX)) {
				return true;
			} else {
				return false;
			}
		}
	}

	private static IRemoteFileSubSystem getRemoteFileSubSystem(IHost host) {
		if (host == null) {
			return null;
		}
		IRemoteFileSubSystem rfss = null;
		// This returns the first file subsystem found, or null for a null host or when the host
		// has none.
		for (ISubSystem ss : host.getSubSystems()) {
			if (ss instanceof IRemoteFileSubSystem) {
				rfss = (IRemoteFileSubSystem) ss;
				break;
			}
		}

		return rfss;
	}

	public static IFileServiceSubSystem getFileServiceSubSystem(IHost host) {
		IFileServiceSubSystem fss = null;
		for (ISubSystem ss : host.getSubSystems()) {
			if (ss instanceof IFileServiceSubSystem) {
				fss = (IFileServiceSubSystem) ss;
				break;
			}
		}

		return fss;
	}

	private static final String OS_NAME = "os.name"; //$NON-NLS-1$
	private static final String OS_NAME_LINUX = "linux"; //$NON-NLS-1$
	private static final String SYSTEM_TYPE_X86LINUX = "org.eclipse.rse.systemtype.x86linux"; //$NON-NLS-1$
}
