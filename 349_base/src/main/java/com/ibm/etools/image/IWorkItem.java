package com.ibm.etools.image;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A unit of work the resource change manager runs in the background.
 */
public interface IWorkItem {
	void run(IProgressMonitor monitor) throws CoreException;

	String getName();
}
