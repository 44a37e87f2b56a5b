/*
 * Thin wrapper holding one JdtWrapperResolver for a project. The resolver remembers the names it
 * has handled, so repeating a name on the same helper returns an empty list. getStatus reports the
 * outcome of the last resolve.
 */
package com.ibm.etools.sca.internal.java.core.model;

import com.ibm.etools.sca.internal.java.core.model.impl.JdtWrapperResolver;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Resolves Java types of a project by delegating to a {@link JdtWrapperResolver}.
 */
public class JavaResolverHelper {

	private		JdtWrapperResolver resolver;
	
	public JavaResolverHelper(IProject project) {
		resolver = new JdtWrapperResolver(project);
	}

	public List<ISCAJdtWrapper> resolve(String typeName,
			IProgressMonitor monitor) throws CoreException {
		return resolver.resolve(typeName, monitor);
	}

	public	IStatus getStatus() {
		return resolver.getStatus();
	}

}
