package com.ibm.msl.mapping.xml.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

import com.ibm.msl.mapping.MappingRoot;

/** Stand-in for the mapping engine's XML mapping helpers (com.ibm.msl.mapping, not available): only the members callers use. */
public class XMLMappingUtils {

	/** The workspace project holding the map's file (platform:/resource/<project>/…), or null. */
	public static IProject getProject(MappingRoot root) {
		Resource resource = root == null ? null : root.eResource();
		URI uri = resource == null ? null : resource.getURI();
		if (uri == null || !uri.isPlatformResource() || uri.segmentCount() < 2) {
			return null;
		}
		return ResourcesPlugin.getWorkspace().getRoot().getProject(URI.decode(uri.segment(1)));
	}
}
