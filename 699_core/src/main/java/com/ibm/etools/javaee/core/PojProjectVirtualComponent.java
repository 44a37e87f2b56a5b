package com.ibm.etools.javaee.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualComponent;

/**
 * The virtual component of a plain Java project, one without component core metadata, so that a
 * module can reference it (as a utility archive) in its deployment assembly.
 */
public class PojProjectVirtualComponent extends VirtualComponent {

	/** The component of the project, deployed at the runtime path (the root when null). */
	public PojProjectVirtualComponent(IProject project, IPath runtimePath) {
		super(project, runtimePath == null ? new Path("/") : runtimePath); //$NON-NLS-1$
	}
}
