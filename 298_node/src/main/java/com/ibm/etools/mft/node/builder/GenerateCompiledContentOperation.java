package com.ibm.etools.mft.node.builder;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.pde.core.plugin.PluginRegistry;

/**
 * Generates the compiled content of one node project in the caller's thread, by running the
 * generate-compiled-content job for the project's plug-in model.
 */
public class GenerateCompiledContentOperation implements IRunnableWithProgress {

	private final IProject project;

	public GenerateCompiledContentOperation(IProject project) {
		this.project = project;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		GenerateCompiledContentJob job = new GenerateCompiledContentJob(
				new Object[] { PluginRegistry.findModel(project) });
		IStatus status = job.run(monitor);
		if (job.isFailed()) throw new InvocationTargetException(new CoreException(status));
	}
}
