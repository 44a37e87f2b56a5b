package com.ibm.msl.mapping.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/** Stand-in for the mapping engine's workspace resource helpers (com.ibm.msl.mapping, not available): only the members callers use. */
public class EclipseResourceUtils {

	/** platform:/resource URI of the workspace file. */
	public static URI getURI(IFile file) {
		return URI.createPlatformResourceURI(file.getFullPath().toString(), true);
	}

	/** The file's resource loaded in the set, or null when it can't be loaded. */
	public static Resource loadResource(ResourceSet resourceSet, IFile file) {
		try {
			return resourceSet.getResource(getURI(file), true);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
