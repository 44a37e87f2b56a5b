/*
 * Computes the packaging dependencies of web service artifacts. For each artifact it adds the
 * artifact's own resource plus every file that a fresh WSDLResolver reaches from it. The results
 * are merged into a set, so a file shared by several artifacts appears once.
 */
package com.ibm.etools.sca.internal.ws.core.packaging;

import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.packaging.IDependencyProcessor;
import com.ibm.etools.sca.internal.ws.core.Activator;
import com.ibm.etools.sca.internal.ws.core.model.resolver.WSDLResolver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class WSTypeDependencyProcessor implements IDependencyProcessor {

	public List<IResource> computeDependencies(List<ISCAArtifact<?>> artifacts, Map<Object, Object> properties) {
		Set<IResource> dependencies = new HashSet<IResource>();
		for (ISCAArtifact<?> artifact : artifacts) {
			IResource resource = artifact.getResource();
			// add the WSDL itself
			dependencies.add(resource);
			
			WSDLResolver wsdlResolver = new WSDLResolver(resource);
			try {
				// A null monitor means this traversal cannot be canceled.
				wsdlResolver.run(null);
			} catch (CoreException e) {
				if (Trace.DEBUG) {
					Activator.getTrace().trace(null, "Can't run WSDLResolver", e); //$NON-NLS-1$
				}
			}
			// Even when run fails, whatever was resolved before the failure is still added.
			List<IResource> resources = wsdlResolver.getResources();
	    	// add all resources required
	    	dependencies.addAll(resources);
		}
		// The list order follows the HashSet, so it is unspecified.
		return new ArrayList<IResource>(dependencies);		
	}

}
