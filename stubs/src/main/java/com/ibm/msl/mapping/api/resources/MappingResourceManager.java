package com.ibm.msl.mapping.api.resources;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Stand-in for the mapping engine's resource manager (com.ibm.msl.mapping, not available): gives a resource set
 * for map files; without the engine no map resource factory is registered, so it uses the platform's registry.
 */
public class MappingResourceManager {
	public ResourceSet createResourceSet() {
		return new ResourceSetImpl();
	}
}
