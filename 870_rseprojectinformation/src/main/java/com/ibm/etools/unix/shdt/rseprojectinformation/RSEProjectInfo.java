/*
 * Builds file information for a file in a remote project by walking from the file's project
 * through its remote project manager and remote context to a subsystem, then splitting that
 * subsystem's connector version string into an OS name and version.
 */
package com.ibm.etools.unix.shdt.rseprojectinformation;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.unix.shdt.defaultfileinformation.FileInfo;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;

public class RSEProjectInfo extends FileInfo
{
	/**
	 * Returns FileInfo for a file in an RSE Project
	 * @param file
	 */
	public RSEProjectInfo(IFile file)
	{
		// If any lookup in the chain below yields null, only this base setup applies.
		super(file);
		IProject project = file.getProject();
		if (project != null)
		{
			IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
			if (mgr != null)
			{
				IRemoteContext context = mgr.getRemoteContext(project);
				if (context != null)
				{
					ISubSystem ss = context.getContextSubSystem();
					if (ss != null)
					{
						setOSInfo(ss);
					}		
				}
			}
		}
	}
	
	/**
	 * Sets the OS System Information properties into the FileInfo object
	 * @param ss
	 */
	private void setOSInfo(ISubSystem ss)
	{	
		IConnectorService cs = ss.getConnectorService();
		if (cs != null)
		{
			String osInfo = cs.getVersionReleaseModification();
			// Splits at the last space, so "Linux 5.4" gives name "Linux" and version "5.4"; with
			// no space, or only a leading one, nothing is set.
			int index = osInfo.lastIndexOf(' ');
			if (index > 0)
			{
				String osName = osInfo.substring(0, index).trim();
				String osVersion = osInfo.substring(index + 1).trim();
				setOSName(osName);
				setOSVersion(osVersion);
				// Only reached after both name and version were set.
				setResolved(true);
			}
		}
	}
	

}
