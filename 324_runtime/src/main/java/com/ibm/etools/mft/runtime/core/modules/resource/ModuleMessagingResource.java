/*
 * Single resource that MBDeployableModuleFile.members() returns for a module. It pairs the
 * module's workspace file with the bar generator delegate that accepted that file. Its name, and
 * the path built from that name, come from the delegate's bar entry name for the file.
 */
package com.ibm.etools.mft.runtime.core.modules.resource;

import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.resources.IModuleFolder;
import com.ibm.wtp.server.core.resources.IModuleResource;

import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class ModuleMessagingResource implements IModuleResource {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Ltd."; 
	private MBDeployableModuleFile fDeployableModuleFile;
	
	private IFile fWorkspaceFile;
	
	private Properties fProperties;
	
	private IBarGeneratorDelegate fBarGeneratorDelegate;
	

	public ModuleMessagingResource(MBDeployableModuleFile deployableModuleFile, IBarGeneratorDelegate delegate) {
		super();
		fDeployableModuleFile = deployableModuleFile;
		// The file is taken once at construction. The module has no setter for it, so it matches
		// the module's file for the whole life of this resource.
		fWorkspaceFile = deployableModuleFile.getDeployableFile();
		fBarGeneratorDelegate = delegate;
	}
	

	public String getName() {		
		// The name is asked of the delegate on every call. getPath reuses it, so each getPath call
		// also calls the delegate.
		return fBarGeneratorDelegate.getAddedBarEntryName(fWorkspaceFile, fProperties);  
	}

	public IModuleFolder getParent() {
		// A null parent places the resource at the top level of its module.
		return null;
	}

	public IPath getPath() {
		return new Path(getName());
	}

	public long getTimestamp() {
		// Returns -1 instead of a modification time read from the workspace file.
		return -1;
	}

	public IFile getWorkspaceResource() {
		return fWorkspaceFile;
	}


	/**
	 * @see com.ibm.wtp.server.core.resources.IModuleResource#getModule()
	 */
	public IModule getModule() {
		return fDeployableModuleFile;
	}

}
