package com.ibm.etools.sca.internal.core.model;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Adapts workspace resources to SCA artifacts through the registered artifact managers.
 */
public class ArtifactAdapterFactory implements IAdapterFactory {

	/*
	 * Return the list of valid argument classes of this factory.
	 */
	public Class[] getAdapterList() {
		return new Class[] { ISCAArtifact.class };
	}

	/*
	 * Return the SCA artifact for an <code>IResource</code>, as provided by
	 * the first registered artifact manager that can adapt it, or null.
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Anything that is not an IResource cannot be adapted, so null is returned.
		if (! (adaptableObject instanceof IResource)) {
			return null;
		}
		
		IResource adaptableResource = (IResource) adaptableObject;
		
		return ExtenderManager.getInstance().
				getAdapter(adaptableResource);
	}
}
