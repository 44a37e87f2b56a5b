package com.ibm.etools.emf.workbench;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): loads and makes resources of
 * workspace files (a path is absolute, or workspace-relative with the project first).
 */
public class WorkbenchResourceHelper {

	protected final PassthruResourceSet resourceSet = new PassthruResourceSet();

	/** Loads the resource of the file at that path. */
	public Resource load(String path) throws Exception {
		return resourceSet.load(location(path));
	}

	/** A new resource for the extent, saved (when asked) in the project. */
	public Resource makeResource(String path, Extent extent, IProject project) {
		if (project != null && project.exists())
			((WorkbenchURIConverterImpl) resourceSet.getURIConverter()).setOutputContainer(project);
		String uri = project != null && project.exists() ? new Path(path).removeFirstSegments(1).toString() : path;
		Resource r = ResourceFactoryRegister.getFactory(uri).makeResource(uri, extent);
		resourceSet.add(r);
		return r;
	}

	/** The file-system location of a workspace path, or the path itself. */
	protected static String location(String path) {
		IPath p = new Path(path);
		if (p.toFile().exists())
			return path;
		try {
			org.eclipse.core.resources.IResource r = ResourcesPlugin.getWorkspace().getRoot().findMember(p);
			if (r != null && r.getLocation() != null)
				return r.getLocation().toString();
		} catch (IllegalStateException e) {
			// no workspace: the path stays as it is
		}
		return path;
	}
}
