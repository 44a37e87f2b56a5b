package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.resources.SystemFileNameHelper;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * SystemReadOnlyRemoteFile represents a remote file that has been selected by the user
 * to be viewed in an editor.
 * The remote file that has been selected is downloaded to a local location so that 
 * it can be parsed by the editor.
 */
public class SystemReadOnlyRemoteFile
{
    public static final String Copyright = "(C) Copyright Sample Software Co. 2003  All Rights Reserved.";

    // this class downloads the file which has been selected by the
    // user to its local download location
    private static class InternalDownloadFileRunnable extends WorkspaceModifyOperation
    {
        private final SystemReadOnlyRemoteFile owner;
        private Exception e;
        
        private InternalDownloadFileRunnable(SystemReadOnlyRemoteFile owner)
        {
            this.owner = owner;
        }
        
        /**
         * Runs inside the progress dialog. Checked and interrupt exceptions propagate through run,
         * while any other exception is stored and rethrown later by throwException.
         */
        protected void execute(IProgressMonitor monitor)
            throws CoreException, InvocationTargetException, InterruptedException
        {
            try
            {
                owner.download(monitor);
                monitor.done();
            }
            catch(CoreException ce)
            {
                throw ce;
            }
            catch(InvocationTargetException ite)
            {
                throw ite;
            }
            catch(InterruptedException ie)
            {
                // The monitor is marked cancelled so the dialog shows that the operation was
                // cancelled rather than failed.
                monitor.setCanceled(true);
                throw ie;
            }
            catch(Exception e)
            {
                SystemPlugin.logError("File can not be downloaded", e);
                this.e = e;
            }
        }

        // if an exception occurred during the download, then throw it as
        // this runnable does not allow us to throw an exception with the operation.
        private void throwException() throws Exception
        {
            if(e != null)
                throw e;
        }
    }

    private IRemoteFile remoteFile;
    private String remotePath;
    private IRemoteFileSubSystem subsystem;
    private String root;
    private String localPath;
    
    /**
     * SystemReadOnlyRemoteFile constructor.
     * @param file the remote file that holds the information on the remote file
     * which is to be downloaded.
     */
    public SystemReadOnlyRemoteFile(IRemoteFile file, String root)
    {
        this.remoteFile = file;
        this.remotePath = file.getAbsolutePath();
        this.subsystem = file.getParentRemoteFileSubSystem();
        this.root = root;
        // The local path is fixed at construction from the profile, connection and remote path, so
        // later renames do not move the download.
        this.localPath = getDownloadPath();
    }
    
    /**
     * Downloads the remote file, showing a progress dialog when a shell is given.
     */
    public void download(Shell shell) throws Exception
    {
        if(shell != null)
        {
            InternalDownloadFileRunnable downloadFile = new InternalDownloadFileRunnable(this);
            ProgressMonitorDialog pd = new ProgressMonitorDialog(shell);
            // Runs forked and cancelable. Exceptions that the operation cannot throw are kept in
            // the runnable and rethrown here after the dialog closes.
            pd.run(true, true, downloadFile);
            downloadFile.throwException();
        }
        else
        {
            // With no shell, the download runs on the calling thread with no progress monitor.
            download((IProgressMonitor)null);
        }
    }
    
    /**
     * Downloads the remote file.
     * The file is downloaded from the subsystem in UTF-8.
     */
    protected void download(IProgressMonitor monitor) throws Exception
    {
        subsystem.download(remoteFile, localPath, "UTF-8", monitor); //$NON-NLS-1$
    }
    
    /**
     * Get the local resource of the downloaded version of the remote file selected by
     * the user.
     */
    public java.io.File getLocalResource()
    {
        return new java.io.File(localPath);
    }
    
    /**
     * Delete the downloaded file.
     */
    public void delete()
    {
        // The root is normalized so its OS form matches the getAbsolutePath form of the parent
        // folders being compared.
        IPath rootPath = new Path(root).removeTrailingSeparator().makeAbsolute();
        String pathToRoot = rootPath.toOSString();
        
        File file = getLocalResource();
        String filename = file.getAbsolutePath();
        file = new File(filename);
        boolean deleted = file.delete();
        
        // if a file is deleted, then make an attempt to delete empty enclosing folders
        if(deleted)
        {
            // Walks upward, removing parent folders until the root is reached or a folder cannot
            // be deleted, for example because it is not empty. The root itself is never deleted.
            while(filename.startsWith(pathToRoot))
            {
                file = file.getParentFile();
                filename = file.getAbsolutePath();
                if(filename.equals(pathToRoot) || !file.delete())
                {
                    break;
                }
            }
        }                     
    }
    
    // the path of where the downloaded file should go on the local system:
    // root/profile/connection/ followed by the escaped remote path without its first colon.
    private String getDownloadPath()
    {
        IPath downloadRoot = new Path(this.root);
        // The layout is root/profile/connection; for example, root /s, profile P and connection C
        // give /s/P/C/.
        String systemProfileName = "/" + (this.subsystem instanceof ISubSystem ? ((ISubSystem) this.subsystem).getSystemProfileName() : this.subsystem.getHostAliasName()) + "/";
        String systemConnectionName = this.subsystem.getHostAliasName() + "/";
        String relPath = systemProfileName + systemConnectionName;
        IPath downloadFile = (new Path(relPath));
        downloadRoot = downloadRoot.append(downloadFile);
        
        String remotePathName = this.remotePath;
        // Only the first colon is dropped, so "C:/a/b.txt" becomes "C/a/b.txt" and is kept in the
        // local path as a folder name.
        int colonIndex = remotePathName.indexOf(':');
        String dirName;
        
        if(colonIndex == -1)
        {
            dirName = remotePathName; // no colon
        }
        else if(colonIndex == 0)
        {
            dirName = remotePathName.substring(1); // colon is first character
        }
        else if(colonIndex == remotePathName.length() - 1)
        {
            // colon is last character
            dirName = remotePathName.substring(0, colonIndex);
        }
        else
        {
            // colon is between two characters
            dirName = remotePathName.substring(0, colonIndex);
            dirName += remotePathName.substring(colonIndex + 1);
        }
        
        Path rpath = new Path(dirName);
        String osString = rpath.toOSString();
        // Characters that are not valid in local file names are escaped before the result is
        // joined to the download root.
        osString = SystemFileNameHelper.getEscapedPath(osString);
        
        // Plain concatenation; the escaped remote path is expected to start with a separator when
        // joined to the root.
        String path = downloadRoot.makeAbsolute().toOSString() + osString;
        return path;
    }
}
