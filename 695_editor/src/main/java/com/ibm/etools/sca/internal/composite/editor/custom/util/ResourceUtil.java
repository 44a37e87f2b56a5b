package com.ibm.etools.sca.internal.composite.editor.custom.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/** The workspace file and project of an element of a composite document. */
public class ResourceUtil {

	/** The workspace file of the element's resource, or null when it is not a platform resource. */
	public static IFile getEmfIFile(EObject eObject) {
		Resource resource = eObject == null ? null : eObject.eResource();
		URI uri = resource == null ? null : resource.getURI();
		if (uri == null || !uri.isPlatformResource())
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
	}

	/** The project of the element's file, or null. */
	public static IProject getProject(EObject eObject) {
		IFile file = getEmfIFile(eObject);
		return file == null ? null : file.getProject();
	}
}
