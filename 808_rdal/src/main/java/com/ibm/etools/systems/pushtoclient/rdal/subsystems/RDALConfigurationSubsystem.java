/*
 * Reads a host environment variable and checks or widens "others" read access on remote folders,
 * on top of ConfigurationSubSystem. getCustomRemoteLocation scans the shell subsystem's
 * environment list for RDALCONFIGFOLDER. areFoldersAccessible walks from a path up toward the
 * root, testing the others-read bit. makeAccessible walks the same chain and grants others read
 * and execute through internalMakeAccessible. The first two methods act only while connected, and
 * otherwise return null and true.
 */
package com.ibm.etools.systems.pushtoclient.rdal.subsystems;

import com.ibm.etools.systems.pushtoclient.ui.subsystems.ConfigurationSubSystem;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.services.files.IFilePermissionsService;
import org.eclipse.rse.services.files.IHostFilePermissions;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

public class RDALConfigurationSubsystem extends ConfigurationSubSystem {	
	
	public RDALConfigurationSubsystem(IHost host,
			IConnectorService connectorService, String product, String version) {
			super(host, connectorService, product, version);
	}
	
	/**
	 * Returns the value of RDALCONFIGFOLDER from the host's environment list, or null when not
	 * connected or when the variable is absent; the first match wins because of the break.
	 */
	public String getCustomRemoteLocation()
	{
		String result = null;
		if(isConnected())
		{
			IRemoteCmdSubSystem ss = RemoteCommandHelpers.getCmdSubSystem(getHost());
			List environmentList = ss.getHostEnvironmentVariables();
			for (int i = 0; i < environmentList.size(); i++) {
				String variable = (String)environmentList.get(i);
				//varName=var
				String[] envVar = variable.split("="); //$NON-NLS-1$
				if(envVar.length > 1) {
					String varName = envVar[0];
					if(varName.equals("RDALCONFIGFOLDER")){ //$NON-NLS-1$
						result = envVar[1];
						break;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Checks if all folder of the specified path are readable and accessible
	 * @param path the remote path to check
	 * @return false if a folder on the path is not readable by all, true otherwise
	 */
	public boolean areFoldersAccessible(String path)
	{
		boolean result = true;
		if(isConnected())
		{
			IRemoteFileSubSystem fs = RemoteFileUtility.getFileSubSystem(getHost());
			// Any exception ends the walk and leaves result at its last value, which is true if
			// nothing was checked yet.
			try
			{
				IRemoteFile parentFile = fs.getRemoteFileObject(path, new NullProgressMonitor());
				// The check starts at the path itself and stops at the first folder without
				// others-read. The root is never tested, so for /a/b only b and a are checked.
				while(parentFile != null && !parentFile.isRoot() && result)
				{
					IHostFilePermissions newPermissions = (IHostFilePermissions) parentFile.getPermissions().clone();
					// 4: read permission for others
					boolean canAllRead = newPermissions.getPermission(4);
					result = canAllRead;

					parentFile = parentFile.getParentRemoteFile();
				}
			}
			catch (Exception e) 
			{
			}
		}
		return result;	
	}
	
	/**
	 * Applies internalMakeAccessible to the file, then to each ancestor below the root. Unlike the
	 * checks above, it does not test isConnected.
	 */
	public void makeAccessible(IRemoteFile remoteFile, boolean updateParentPermissions, IProgressMonitor monitor)
	{
		internalMakeAccessible(remoteFile, monitor);
		IRemoteFile parentFile = remoteFile.getParentRemoteFile();
		while(parentFile != null && !parentFile.isRoot())
		{
			internalMakeAccessible(parentFile, monitor);
			parentFile =  parentFile.getParentRemoteFile();
		}
	}

	/**
	 * Writes permissions only when others lack read, then adds read and execute for others. Any
	 * exception, including one from a null permissions adapter, is swallowed, so the caller gets
	 * no signal of failure.
	 */
	private void internalMakeAccessible(IRemoteFile remoteFile, IProgressMonitor monitor)
	{
		try
		{
			IHostFilePermissions newPermissions = (IHostFilePermissions) remoteFile.getPermissions().clone();
			boolean canAllRead = newPermissions.getPermission(4);
			if(!canAllRead)
			{	
				// grant read (4) and execute (1) to others
				newPermissions.setPermission(4, true);
				newPermissions.setPermission(1, true);
				IFilePermissionsService service = (IFilePermissionsService)((IAdaptable)remoteFile).getAdapter(IFilePermissionsService.class);
				service.setFilePermissions(remoteFile.getHostFile(), newPermissions, monitor);
			}
		}
		catch (Exception e) 
		{
		}
	}
}
