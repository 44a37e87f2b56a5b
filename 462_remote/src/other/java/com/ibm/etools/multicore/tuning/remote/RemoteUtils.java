package com.ibm.etools.multicore.tuning.remote;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/**
 * Wrapper class for various rse utility functions
 * 
 */
public class RemoteUtils {
    private static final String OS_NAME = "os.name"; //$NON-NLS-1$
    private static final String OS_NAME_LINUX = "linux"; //$NON-NLS-1$

    /**
     * Queries the default temp directory on a given host, and create one of not already exist.
     */
    public static String getAndCreateDefaultTempDir(IHost host) {
        IFileServiceSubSystem fss = null;

        // The first file service subsystem on the host is used; later ones are ignored.
        for (ISubSystem ss : host.getSubSystems()) {
            if (ss instanceof IFileServiceSubSystem) {
                fss = (IFileServiceSubSystem) ss;
                break;
            }
        }

        if (fss == null) {
            return null;
        }

        IHostFile userHome = fss.getFileService().getUserHome();

        if (userHome == null) {
            return null;
        }

        final String sep = fss.getSeparator();
        // String.valueOf turns a null absolute path into the text "null" instead of throwing.
        final StringBuilder defaultTempDirBuilder = new StringBuilder(String.valueOf(userHome.getAbsolutePath()));
        // The path ends with a separator, e.g. "/home/u" becomes "/home/u/.eclipse/par_temp/", so
        // callers can append a file name directly.
        defaultTempDirBuilder.append(sep).append(".eclipse").append(sep).append("par_temp").append(sep);

        final String defaultTempDir = defaultTempDirBuilder.toString();

        try {
            IRemoteFile f = fss.getRemoteFileObject(defaultTempDir, new NullProgressMonitor());
            // The folder is created only when missing, so repeated calls reuse the same directory.
            if (!f.exists()) {
                fss.createFolders(f, new NullProgressMonitor());
            }
            // Returns the path even when it already existed; null means no file subsystem, no user
            // home, or a failed lookup or create.
            return defaultTempDir;
        } catch (SystemMessageException ex) {
            return null;
        }
    }

    /**
     * Uploads an file to the remote host.
     * 
     * @return false if the file failed to be uploaded.
     */
    public static boolean uploadFile(IHost host, String localFile, String remoteFile) {
        IRemoteFileSubSystem rfss = getRFSS(host);

        if (rfss == null) {
            return false;
        }

        try {
            // Both local and remote sides are treated as UTF-8.
            rfss.upload(localFile, "UTF-8", remoteFile, "UTF-8", new NullProgressMonitor());//$NON-NLS-1$ //$NON-NLS-2$
        } catch (SystemMessageException ex) {
            return false;
        }

        return true;
    }

    /**
     * Downloads a file from the remote host and optionally deletes it.
     * 
     * @return downloaded {@link File} or null
     */
    public static File downloadRemoteFile(IHost host, String localFile, String remoteFile, boolean delete) {
        IRemoteFileSubSystem rfss = getRFSS(host);

        if (rfss == null) {
            return null;
        }

        try {
            final IRemoteFile f = rfss.getRemoteFileObject(remoteFile, new NullProgressMonitor());
            rfss.download(f, localFile, "UTF-8", new NullProgressMonitor());//$NON-NLS-1$

            File downloadedFile = new File(localFile);

            // The local file is checked after download because the download call may return
            // without the file appearing.
            if (!downloadedFile.exists()) {
                return null;
            }

            // The remote copy is deleted only after the local file is confirmed, so a failed
            // download never loses the remote file.
            if (delete) {
                rfss.delete(f, new NullProgressMonitor());
            }

            return downloadedFile;
        } catch (SystemMessageException ex) {
            return null;
        }
    }

    /**
     * Delete a remote file from the remote host.
     * 
     * @return false if the file failed to be deleted.
     */
    public static boolean deleteRemoteFile(IHost host, String remoteFile) {
        IRemoteFileSubSystem rfss = getRFSS(host);

        if (rfss == null) {
            return false;
        }

        try {
            final IRemoteFile f = rfss.getRemoteFileObject(remoteFile, new NullProgressMonitor());
            rfss.delete(f, new NullProgressMonitor());
        } catch (SystemMessageException ex) {
            return false;
        }

        return true;
    }

    /**
     * Checks if the file on the remote host exists
     */
    public static boolean doesFileExist(IHost host, String remoteFile) {
        IRemoteFileSubSystem rfss = getRFSS(host);

        if (rfss == null) {
            return false;
        }

        try {
            final IRemoteFile f = rfss.getRemoteFileObject(remoteFile, new NullProgressMonitor());
            // A lookup failure is reported the same as a missing file.
            return (f != null && f.exists());
        } catch (SystemMessageException ex) {
        }

        return false;
    }

    /**
     * Get an {@link IRemoteFile} for the a file on remote host
     */
    public static IRemoteFile getRemoteFile(IHost host, String remoteFile) {
        IRemoteFileSubSystem rfss = getRFSS(host);

        if (rfss == null) {
            return null;
        }

        try {
            final IRemoteFile f = rfss.getRemoteFileObject(remoteFile, new NullProgressMonitor());
            return f;
        } catch (SystemMessageException ex) {
        }

        return null;
    }

    public static String getRemoteLocation(IResource resource) {
        IProject project = resource.getProject();
        // The manager and the project's remote context are used without null checks, so a
        // non-remote project fails here with a NullPointerException.
        IRemoteProjectManager remoteManager = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
        IRemoteContext context = remoteManager.getRemoteContext(project);

        // The first segment of the workspace path is the project name and is dropped; e.g.
        // "/proj/src/a.c" with context path "/u/work" gives "/u/work/src/a.c".
        IPath resourcePath = resource.getFullPath().removeFirstSegments(1);
        IPath contextPath = new Path(context.getPath());
        IPath fullPath = contextPath.append(resourcePath);
        return fullPath.toString();
    }

    /**
     * Same mapping as getRemoteLocation but against an explicit context rather than the project's
     * own.
     */
    public static String getLocationInContext(IResource resource, IRemoteContext context) {
        IPath resourcePath = resource.getFullPath().removeFirstSegments(1);
        IPath contextPath = new Path(context.getPath());
        IPath fullPath = contextPath.append(resourcePath);
        return fullPath.toString();
    }

    /**
     * Checks to see if an IHost is 64-bit Linux.
     * 
     * @param host
     * @return
     */
    public static boolean isHost64BitLinux(IHost host) {
        if (host.getSystemType().isLocal()) {
            // A missing os.name defaults to "", which is then treated as not Linux.
            String osName = System.getProperty(OS_NAME, "").toLowerCase(); //$NON-NLS-1$
            if (osName.startsWith(OS_NAME_LINUX)) {
                // Already determined to be Linux, now verify 64-bit.
                try {
                    String checkArchCmd = "uname -m | egrep -q 'x86_64|amd64'"; //$NON-NLS-1$
                    // Running through /bin/sh is needed so the pipe is interpreted; exit status 0
                    // means egrep matched x86_64 or amd64.
                    Process p = Runtime.getRuntime().exec(new String[] { "/bin/sh", "-c", checkArchCmd }, null, null); //$NON-NLS-1$ //$NON-NLS-2$
                    // Blocks until the command exits; the process output is not read.
                    int result = p.waitFor();
                    if (result != 0) {
                        // Not 64-bit.
                        return false;
                    }
                    return true;
                } catch (IOException e) {
                    Activator.logError("unable to check system architecture", e); //$NON-NLS-1$
                    return false;
                } catch (InterruptedException e) {
                    Activator.logError("interrupted checking system architecture", e); //$NON-NLS-1$
                    return false;
                }
            }
        } else {
            // For remote hosts only the system type id is checked; any other remote type counts as
            // not 64-bit Linux.
            if (host.getSystemType().getId().equals("org.eclipse.rse.systemtype.x86linux")) //$NON-NLS-1$
                return true; // x86 Linux system type is treated as 64-bit
        }
        return false; // Not Linux on 64-bit architecture
    }

	/**
	 * Checks to see if an IHost is Local Linux.
	 * 
	 * @param host
	 * @return
	 */
	public static boolean isLocalLinux(IHost host) {
		if (host.getSystemType().isLocal()) {
			// Unlike isHost64BitLinux there is no default here, so a missing os.name throws a
			// NullPointerException.
			String osName = System.getProperty(OS_NAME).toLowerCase();
			return osName.startsWith(OS_NAME_LINUX);
		}
		return false;
	}
	
    /**
     * Checks to see if an IHost is Linux hosted on a x86 machine
     * 
     * @param host
     * @return
     */
    public static boolean isX86Linux(IHost host) {
        // Check for Local Linux
        if (host.getSystemType().isLocal()) {
            String osName = System.getProperty(OS_NAME).toLowerCase();
            return osName.startsWith(OS_NAME_LINUX);
        }

        IRSESystemType type = host.getSystemType();
        return type.getId().equals("org.eclipse.rse.systemtype.x86linux"); //$NON-NLS-1$
    }

    /**
     * Returns the first remote file subsystem, or null for a null host or when none exists; every
     * file helper above relies on this null.
     */
    private static IRemoteFileSubSystem getRFSS(IHost host) {
        IRemoteFileSubSystem rfss = null;

        if (host == null) {
            return null;
        }

        for (ISubSystem ss : host.getSubSystems()) {
            if (ss instanceof IRemoteFileSubSystem) {
                rfss = (IRemoteFileSubSystem) ss;
                break;
            }
        }

        return rfss;
    }
}
