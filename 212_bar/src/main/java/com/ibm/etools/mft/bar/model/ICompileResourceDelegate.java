/*
 * Written for this build: a BAR generator delegate that can compile a whole project ahead of the
 * archive build (the create-BAR command asks the message set and Java compilers for it).
 */
package com.ibm.etools.mft.bar.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public interface ICompileResourceDelegate {

	public void generateCompiledResources(IProject project, String projectPath, IProgressMonitor monitor) throws Exception;
}
