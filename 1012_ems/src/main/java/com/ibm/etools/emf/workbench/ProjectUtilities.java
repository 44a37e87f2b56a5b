package com.ibm.etools.emf.workbench;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Finds the workspace project that holds a model object, from the location of its resource.
 */
public class ProjectUtilities {

	/** The project of the object's resource, or null when it has none in the workspace. */
	public static IProject getProject(Object object) {
		if (!(object instanceof EObject))
			return null;
		Resource resource = ((EObject) object).eResource();
		if (resource == null || resource.getURI() == null)
			return null;
		URI uri = resource.getURI();
		if (uri.isPlatformResource())
			return ResourcesPlugin.getWorkspace().getRoot().getProject(URI.decode(uri.segment(1)));
		if (uri.isFile()) {
			IFile[] files = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(new java.io.File(uri.toFileString()).toURI());
			if (files.length > 0)
				return files[0].getProject();
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(uri.toFileString()));
			return file == null ? null : file.getProject();
		}
		return null;
	}
}
