/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.model, the forerunner of Web Tools' server tools), which no registry serves: sets up or removes a runtime as a project's target.
 */
package com.ibm.wtp.server.core.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import com.ibm.wtp.server.core.IRuntime;

public interface IRuntimeTargetHandlerDelegate {
	void setRuntimeTarget(IProject project, IRuntime runtime, IProgressMonitor monitor) throws CoreException;
	void removeRuntimeTarget(IProject project, IRuntime runtime, IProgressMonitor monitor) throws CoreException;
}
