package com.ibm.msl.mapping.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

import com.ibm.msl.mapping.MappingRoot;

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

	/** The workspace file resource loaded in the set; null when it is no file or can't be loaded. */
	public static Resource loadResource(ResourceSet resourceSet, IResource resource) {
		return resource instanceof IFile ? loadResource(resourceSet, (IFile) resource) : null;
	}

	/** The workspace project of the map's resource (its platform:/resource URI), or null. */
	public static IProject getProject(MappingRoot root) {
		Resource resource = root == null ? null : root.eResource();
		URI uri = resource == null ? null : resource.getURI();
		if (uri == null || !uri.isPlatformResource() || uri.segmentCount() < 2)
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().getProject(URI.decode(uri.segment(1)));
	}
}
