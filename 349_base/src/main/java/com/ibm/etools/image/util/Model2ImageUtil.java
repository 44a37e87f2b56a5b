package com.ibm.etools.image.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.image.extensible.ProjectHandle;
import com.ibm.etools.image.extensible.WebComponentHandle;

/**
 * Looks up the image handles of Model 2 files and web components.
 */
public class Model2ImageUtil {
	/** The handle of the file, or null when the file has no file handle. */
	public static FileHandle getFileHandleFor(IFile file) {
		if (file == null)
			return null;
		IHandle h = ImagePlugin.getImage().getHandle(file);
		return h instanceof FileHandle ? (FileHandle) h : null;
	}

	/** The handle of the web component, or null. */
	public static WebComponentHandle getWebComponentHandle(IVirtualComponent component) {
		if (component == null)
			return null;
		IHandle h = ImagePlugin.getImage().getHandle(component);
		return h instanceof WebComponentHandle ? (WebComponentHandle) h : null;
	}

	/** The handle of the project, or null when the project has no project handle. */
	public static ProjectHandle getProjectHandle(IProject project) {
		if (project == null)
			return null;
		IHandle h = ImagePlugin.getImage().getHandle(project);
		return h instanceof ProjectHandle ? (ProjectHandle) h : null;
	}
}
