/*
 * Wraps a workspace file as a server module whose id and name are both the file's full workspace
 * path. Validation always returns an OK status, so canPublish, which just returns validate(), also
 * always reports OK. members() asks the BAR plugin's generator delegates in array order and wraps
 * the file, together with the first delegate that accepts it, in a single ModuleMessagingResource.
 * If no delegate accepts the file, the module has no members. The subclasses shown supply the
 * factory id and the type string.
 */
package com.ibm.etools.mft.runtime.core.modules.resource;

import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.runtime.plugin.IMBRuntimeConstants;
import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IModuleListener;
import com.ibm.wtp.server.core.resources.IModuleResource;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * 
 * This class is an IModule implementation that represents a deployable
 */
public abstract class MBDeployableModuleFile implements IModule, IMBRuntimeConstants {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Ltd."; 
	
	private IFile fDeployable;
	
	/**
	 * Stays null until the first addModuleListener call creates it, which is why
	 * removeModuleListener checks for null first. Being transient, it is skipped by Java
	 * serialization.
	 */
	private transient List fListeners;
	
	public MBDeployableModuleFile(IFile file) {
		super();
		fDeployable = file;
	}
	
	public void update() {
	}
	
	public IFile getDeployableFile() {
		return fDeployable;
	}
	
	public IStatus validate() {
		return MBRuntimePlugin.getInstance().createOkStatus("");
	}

	public String getVersion() {
		return "6.0";
	}

	public IModule[] getChildModules() {
		// Child modules are reported as null rather than as an empty array.
		return null;
	}

	public void addModuleListener(IModuleListener listener) {
		if (fListeners == null)
			fListeners = new ArrayList();
		fListeners.add(listener);
	}

	public IStatus canPublish() {
		return validate();
	}

	public boolean exists() {
		// The null check comes first, so a module built with a null file reports that it does not
		// exist instead of throwing.
		return (getDeployableFile() != null && getDeployableFile().exists());
	}

	public String getId() {
		// For a file at /Proj/flows/Main.msgflow, both getId and getName return
		// "/Proj/flows/Main.msgflow".
		return getDeployableFile().getFullPath().toString();
	}

	public String getName() {
		return getDeployableFile().getFullPath().toString();
	}

	public IModuleResource[] members() throws CoreException {
		//Use the first bar generator that accepts the deployable file
		IBarGeneratorDelegate[] barGeneratorDelegates = BARPlugin.getInstance().getBarGeneratorDelegates();
		for (int i = 0; i < barGeneratorDelegates.length; i++) {
			IBarGeneratorDelegate delegate = barGeneratorDelegates[i];
			IStatus canAddToBarFile = delegate.canAddToBarFile(getDeployableFile());
			// A delegate is skipped if its status is null or has any severity other than exactly
			// OK, including WARNING.
			if(canAddToBarFile != null && canAddToBarFile.getSeverity() == IStatus.OK)
			{
				return new IModuleResource[]{new ModuleMessagingResource(this, delegate)};
			}
		}
		// An empty array, not null, means that no generator accepted the file.
		return new IModuleResource[0];
	}

	public void removeModuleListener(IModuleListener listener) {
		if (fListeners != null) {
			fListeners.remove(listener);
		}
	}

}
