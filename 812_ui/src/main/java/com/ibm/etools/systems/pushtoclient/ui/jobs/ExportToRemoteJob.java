/*
 * Background job that writes a configuration tree to a folder on a remote host and then adjusts
 * access on the written file. The export is delegated to the configuration extension manager. Only
 * when that yields a file does the job ask the host's configuration subsystem to make it
 * accessible, optionally including its parent folders.
 */
package com.ibm.etools.systems.pushtoclient.ui.jobs;

import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationExtensionManager;
import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationRoot;
import com.ibm.etools.systems.pushtoclient.ui.subsystems.ConfigurationSubSystem;
import com.ibm.etools.systems.pushtoclient.ui.util.PushToClientUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

public class ExportToRemoteJob extends Job{
	
	private String _filename;
	private String _remotePath;
	private IHost _host;
	private ConfigurationRoot _root;
	
	private boolean _forceUpdate;
	private boolean _updateParentPermssions;
	
	public ExportToRemoteJob(String name, ConfigurationRoot root, IHost host, String remotePath, String filename, boolean forceUpdate, boolean updateParentPermissions){
		super(name);
		_root = root;
		_host = host;
		_filename = filename;
		_remotePath = remotePath;
		
		_forceUpdate = forceUpdate;
		_updateParentPermssions = updateParentPermissions;
	}
	
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		
    	// A null result means no file was written; it is reported as a cancel status, so
    	// permissions are only changed on a file that exists.
    	IRemoteFile result = ConfigurationExtensionManager.getInstance().exportConfiguration(_root, _host, _remotePath, _filename, _forceUpdate, monitor);
		if(result != null){
			ConfigurationSubSystem ss = PushToClientUtil.getConfigurationSubSystem(_host);
			ss.makeAccessible(result, _updateParentPermssions, monitor);
			return Status.OK_STATUS;
		}else{
			return Status.CANCEL_STATUS;
		}
		
	}

}
