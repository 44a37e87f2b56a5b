/*
 * Records the project's .classpath file as a resource dependency of the validated resource. The
 * rule is hidden, has an empty description, and is registered for composite elements.
 */
package com.ibm.etools.sca.internal.java.core.validation.rules;

import com.ibm.etools.sca.internal.core.validation.AbstractValidationRule;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adds the project's .classpath file as a resource dependency.
 *
 */
public class JavaResolverRule 
		extends AbstractValidationRule {

	public JavaResolverRule() {
		super("com.ibm.etools.sca.core.JavaResolverRule");
	}
	
	public String getDescription() {
		return ""; //$NON-NLS-1$
	}
	
	public boolean isHidden() {
		return true;
	}

	public void run(IValidationContext context, IProgressMonitor monitor) {
		
		IResource resource = context.getResource();
		// getFile builds a resource handle, so the dependency is recorded whether or not the file
		// exists.
		context.postResourceDependency(resource.getProject().getFile(".classpath")); //$NON-NLS-1$
	}
}
