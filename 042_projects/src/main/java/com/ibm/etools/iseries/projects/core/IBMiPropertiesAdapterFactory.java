/*
 * Adapter factory that lets workspace resources adapt to IBMiProperties by delegating to
 * IBMiProperties.getProperties, which chooses the properties type from the resource. Other adapter
 * types or non-resource adaptables yield null.
 */
package com.ibm.etools.iseries.projects.core;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdapterFactory;

/* Adapts resources to their IBMiProperties.
 */
public class IBMiPropertiesAdapterFactory  implements IAdapterFactory {

	/**
	 * The single adapter type offered.
	 */
	private static Class[] SUPPORTED_TYPES = {IBMiProperties.class};

	//--------------------------------------------------------------------------------
	//IAdapterFactory method implementation
	//--------------------------------------------------------------------------------
	public Class[] getAdapterList() {
		return SUPPORTED_TYPES;
	}

	public Object getAdapter(Object adaptable, Class adapterType) {
		if (adapterType.equals(IBMiProperties.class)) {
			if(adaptable instanceof IResource) {
				return IBMiProperties.getProperties((IResource)adaptable);
			}
		}
		return null;
	}
}
