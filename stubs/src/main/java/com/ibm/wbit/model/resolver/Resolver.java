// Stand-in for the integration developer's model utilities (com.ibm.wbit.model, the maker's library):
// the resource set a build uses to resolve references, per thread while the build runs.
package com.ibm.wbit.model.resolver;

import org.eclipse.emf.ecore.resource.ResourceSet;

public class Resolver {

	private static final ThreadLocal<ResourceSet> BUILD = new ThreadLocal<ResourceSet>();

	public static void setBuildResourceSet(ResourceSet resourceSet) {
		BUILD.set(resourceSet);
	}

	public static void resetBuildResourceSet(ResourceSet resourceSet) {
		if (BUILD.get() == resourceSet)
			BUILD.remove();
	}
}
