/*
 * Base for operations that create a descriptor for a given project and server runtime; the final
 * run stores both in the protected fields and then calls the inherited run(monitor), so subclasses
 * find them already set.
 */
package com.ibm.etools.weblogic.common.descriptor;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.server.core.IRuntime;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class CreateDescriptorOperation extends WTPOperation {

	protected IProject forProject;
	protected IRuntime withRuntime;

	public void setProject(IProject project) {
		this.forProject = project;
	}

	public void setRuntime(IRuntime runtime) {
		this.withRuntime = runtime;
	}

	public synchronized final void run(IProject theProject, IRuntime theRuntime, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		setProject(theProject);
		setRuntime(theRuntime);
		run(monitor);
	}
}
