package com.ibm.etools.wft.util;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.resource.Resource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * The studio's early workbench utilities (no part holds them): the project of a model object,
 * found from the URI of the resource that holds it.
 */
public class ProjectUtilities {

	private static final String PLATFORM_RESOURCE = "platform:/resource/";

	/** The project holding the object's resource, or null when it is in no workspace project. */
	public static IProject getProject(RefObject object) {
		Resource resource = object == null ? null : object.refResource();
		String uri = resource == null ? null : resource.getURI();
		if (uri == null)
			return null;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (uri.startsWith(PLATFORM_RESOURCE)) {
			Path path = new Path(uri.substring(PLATFORM_RESOURCE.length()));
			return path.segmentCount() == 0 ? null : root.getProject(path.segment(0));
		}
		IFile[] files = root.findFilesForLocation(new Path(uri));
		return files.length == 0 ? null : files[0].getProject();
	}
}
