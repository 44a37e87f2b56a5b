/*
 * Imports a configuration from a local file or folder: the manager copies it into a cache folder,
 * and the shared import step in the parent class prompts the user and applies it.
 */
package com.ibm.etools.systems.pushtoclient.ui.jobs;

import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationExtensionManager;
import com.ibm.etools.systems.pushtoclient.ui.PushToClientResources;

import java.io.File;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ImportFromLocalJob extends ImportJob{
	
	private String _location;
	
	public ImportFromLocalJob(String name, String location){
		super(name);
		_location = location;
	}
	
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		
		ConfigurationExtensionManager mgr = ConfigurationExtensionManager.getInstance();
		IFolder cacheFolder = mgr.importToCache(new File(_location), monitor);
		
		setPromptVerbage(PushToClientResources.UpdateFromLocalTitle, PushToClientResources.UpdateFromLocalMessage);
		// OK only when the user accepted the prompt and the import ran; an empty cache or a
		// declined prompt gives a cancel status.
		boolean success = doImport(mgr, cacheFolder, monitor);
		
		if(success){
			return Status.OK_STATUS;
		}
		return Status.CANCEL_STATUS;
	}
	
}
