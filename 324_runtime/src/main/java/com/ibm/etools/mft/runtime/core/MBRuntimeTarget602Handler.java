package com.ibm.etools.mft.runtime.core;

import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.model.IRuntimeTargetHandlerDelegate;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * See the WTP API for more information about IRuntimeTargetHandlerDelegate.
 */
public class MBRuntimeTarget602Handler implements IRuntimeTargetHandlerDelegate {
	public static final String copyright = new StringBuffer(
		"Licensed Material - Property of Examplesoft  5724-I66 (C) Copyright Examplesoft 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
		.append("restricted by GSA ADP Schedule Contract with Examplesoft.".intern())
		.toString();

	/**
	 * Both target methods are empty, so assigning or removing this runtime leaves projects
	 * unchanged and nothing has to be reverted.
	 */
	public MBRuntimeTarget602Handler() {
		super();
	}

	/**
	 * Called when a server is removed from a project. This method is given a
	 * chance to clean up any runtime-specific resources that the original
	 * runtime target handler created for this project. This method will only
	 * be called if setRuntimeTarget was previously called through the same
	 * runtime target handler delegate.
	 */
	public void removeRuntimeTarget(IProject project, IRuntime runtime, IProgressMonitor monitor)
		throws CoreException {
	}

	/**
	 * Called when a server runtime is assigned to a project. Any
	 * project-specific processing may be done here. A call from the client to
	 * ServerCore.setProjectServerTarget will pass through here. This method
	 * may cause changes to a project that will affect the runtime environment.
	 * If this method is called and then removeRuntimeTarget is called, the
	 * system is responsible for reverting the effects of this method.
	 */
	public void setRuntimeTarget(IProject project, IRuntime runtime, IProgressMonitor monitor)
		throws CoreException {
	}
}
