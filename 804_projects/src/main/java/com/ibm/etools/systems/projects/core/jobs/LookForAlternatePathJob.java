/*
 * Resolves where a project resource really lives on the remote host and records that location as
 * the project's alternate remote context. It asks the manager for the remote file, connects its
 * host's command subsystem, and compares the file's absolute path with its canonical path. When
 * they differ, the canonical path becomes the alternate context; when they match, it runs "pwd -P"
 * and uses the physical path from the output if that path differs. Both outcomes store the result
 * through the project's remote project manager.
 */
package com.ibm.etools.systems.projects.core.jobs;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.model.SimpleCommandOperation;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

/**
 * This job attempts to locate the given files absolute path. If it is a link, then the remote upload
 * should always happen in the resolved location, and the conversion should go back to pull down changes.
 */
public class LookForAlternatePathJob extends Job
{
    private IResource _resource;
    
	public LookForAlternatePathJob(IResource resource)
	{
		super("Look for alternate path"); //$NON-NLS-1$
		// As an Eclipse system job, it is normally hidden from the progress views.
		setSystem(true);
        _resource = resource;
	}

	protected IStatus run(IProgressMonitor monitor)
	{
        IProject project = _resource.getProject();
        IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
        // A remote object that does not exist ends the job with CANCEL_STATUS.
        IRemoteFile remoteFile = (IRemoteFile)mgr.getRemoteObjectForResource(_resource, monitor);
        if (remoteFile != null && remoteFile.exists())
        {
            IRemoteCmdSubSystem cmdss = RemoteCommandHelpers.getCmdSubSystem(remoteFile.getHost());
            // Without a connected command subsystem neither the canonical path nor the command can
            // be used, so the job cancels.
            boolean isConnected = ConnectUtil.promptForConnect(cmdss, monitor);
            if (!isConnected)
                return Status.CANCEL_STATUS;
            String originalPath = remoteFile.getAbsolutePath();
            // A canonical path differing from the absolute one means a link was resolved, and that
            // resolved path becomes the alternate context.
            String canonicalPath = remoteFile.getCanonicalPath();
            // If the canonical path is different, use it
            if (!originalPath.equals(canonicalPath))
            {
                IRemoteContext altLocation = mgr.findOrCreateRemoteContext(remoteFile.getHost().getAliasName(), canonicalPath, true);
                mgr.setAlternateRemoteContext(project, altLocation);
            }
            // Otherwise run a command to see if we can locate a mapping
            else
            {
	            String mapping = getAlternateMapping(remoteFile, cmdss);
                if (mapping != null && !mapping.equals(originalPath))
                {
                    String oldPrefix = remoteFile.getAbsolutePath();
                    // Since oldPrefix comes from the same getAbsolutePath call as originalPath,
                    // matching text means the whole path is replaced, so alternatePath equals
                    // mapping.
                    String alternatePath = originalPath.replace(oldPrefix, mapping);
                    IRemoteContext altLocation = mgr.findOrCreateRemoteContext(remoteFile.getHost().getAliasName(), alternatePath, true);
                    mgr.setAlternateRemoteContext(project, altLocation);
                }
            }
        }
        else
            return Status.CANCEL_STATUS;
		return Status.OK_STATUS;
	}

	/**
	 * Runs "pwd -P" through the command subsystem and returns the first output line starting with
	 * "/", trimmed; null on end of output, on too many blank lines or on any exception.
	 */
	private String getAlternateMapping(IRemoteFile remoteFile, IRemoteCmdSubSystem cmdss)
    {
	    SimpleCommandOperation cmdOp = new SimpleCommandOperation(cmdss, remoteFile, false);
	       try
	       {
	           cmdOp.runCommand("pwd -P", true); //$NON-NLS-1$
	           String line = cmdOp.readLine(true);
	           int blankLines = 0;
	           while (line != null)
	           {
	               // The check runs before each line, so after five empty lines the next line
	               // makes it return null whatever it holds.
	               if (blankLines > 4)
	            	   return null;
	               if (line.startsWith("/")) //$NON-NLS-1$
	               {
	                   return line.trim();
	               }
	               if (line.length() == 0)
	           	       blankLines++;
           	   	   line = cmdOp.readLine(true);
	           }
	       } catch (Exception e)
	       {
	           e.printStackTrace();
	       }
	       
	       return null;
    }

}
