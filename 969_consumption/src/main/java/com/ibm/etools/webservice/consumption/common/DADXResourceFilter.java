/*
 * Decides whether an object names a DADX file: statusOf runs the checks and returns an ERROR
 * status with a localized message for the first one that fails, or OK, and accepts and select
 * build on that status. The object's name is a resource's full path, or otherwise its text, and
 * must end in .dadx. When anywhere_ is false, the file must also exist in the workspace, sit
 * beside a group.properties file, and lie outside its Java project's output location.
 */
package com.ibm.etools.webservice.consumption.common;

import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Accepts DADX files (a resource or a workspace path name ending in .dadx); unless it accepts them
 * anywhere, only those in a DADX group folder (one holding group.properties) outside the Java
 * output folder.
 */
public class DADXResourceFilter extends ViewerFilter {

	public static final boolean IN_GROUP = true;
	public static final boolean ANYWHERE = true;
	public static final String DADX_TYPE = ".dadx"; //$NON-NLS-1$

	private final boolean anywhere_;

	public DADXResourceFilter() {
		this(IN_GROUP);
	}

	public DADXResourceFilter(boolean anywhere) {
		anywhere_ = anywhere;
	}

	/** In a resource browser: containers, and the files the filter accepts. */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Containers always pass, so a viewer can still expand folders down to the files inside
		// them.
		return element instanceof IContainer || accepts(element);
	}

	public boolean accepts(Object object) {
		return statusOf(object).getSeverity() != IStatus.ERROR;
	}

	/**
	 * The cheap checks come first (null, a resource that is no file, the extension), and the
	 * anywhere case returns before any workspace lookup.
	 */
	public IStatus statusOf(Object object) {
		if (object == null)
			return error("%FILTER_MSG_ERROR_NULL_OBJECT", null); //$NON-NLS-1$
		String name = null;
		if (object instanceof IResource) {
			IResource resource = (IResource) object;
			name = resource.getFullPath().toString();
			if (resource.getType() != IResource.FILE)
				return error("%FILTER_MSG_ERROR_NOT_FILE", name); //$NON-NLS-1$
		}
		if (name == null)
			name = object.toString();
		if (!name.endsWith(DADX_TYPE))
			return error("%DADX_FILTER_MSG_ERROR_WRONG_EXTENSION", name); //$NON-NLS-1$
		if (anywhere_)
			return Status.OK_STATUS;
		// An object that is not a resource is looked up by its text as a workspace path, for
		// example "/Proj/group/a.dadx".
		IResource resource = object instanceof IResource ? (IResource) object
				: ResourceUtils.findResource(new Path(name));
		if (resource == null)
			return error("%DADX_FILTER_MSG_ERROR_NO_SUCH_RESOURCE", name); //$NON-NLS-1$
		if (!isInGroupFolder(resource) || isInOutputPath(resource))
			return error("%DADX_FILTER_MSG_ERROR_NOT_IN_GROUP", name); //$NON-NLS-1$
		return Status.OK_STATUS;
	}

	/**
	 * The name fills the message's first argument; it is null for a null object.
	 */
	static IStatus error(String key, String name) {
		return new Status(IStatus.ERROR, WebServiceConsumptionPlugin.ID, 0,
				WebServiceConsumptionPlugin.getMessage(key, new Object[] { name }), null);
	}

	private boolean isInGroupFolder(IResource resource) {
		IContainer container = resource.getParent();
		// Only the direct parent is searched for group.properties, not folders above it.
		return container != null && container.findMember("group.properties") != null; //$NON-NLS-1$
	}

	static boolean isInOutputPath(IResource resource) {
		IProject project = resource.getProject();
		try {
			// A closed project or one without the Java nature has no output folder, so the answer
			// is false.
			if (project != null && project.isAccessible() && project.hasNature(JavaCore.NATURE_ID)) {
				IJavaProject javaProject = JavaCore.create(project);
				IPath outputPath = javaProject.getOutputLocation();
				// Both paths are workspace full paths, so an output location /P/bin is a prefix of
				// /P/bin/a.dadx.
				return outputPath.isPrefixOf(resource.getFullPath());
			}
		} catch (CoreException e) {
			// no Java project: no output folder
		}
		return false;
	}
}
