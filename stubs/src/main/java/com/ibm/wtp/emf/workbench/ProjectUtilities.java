/*
 * Stand-in for the maker's early Web Tools platform (com.ibm.wtp.emf.workbench), which no registry serves: project helpers for model objects.
 */
package com.ibm.wtp.emf.workbench;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class ProjectUtilities {

	/** The workspace project whose file holds the object (platform:/resource/<project>/...), or null. */
	public static IProject getProject(EObject object) {
		Resource res = object == null ? null : object.eResource();
		URI uri = res == null ? null : res.getURI();
		if (uri == null || !uri.isPlatformResource() || uri.segmentCount() < 2)
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().getProject(URI.decode(uri.segment(1)));
	}
}
