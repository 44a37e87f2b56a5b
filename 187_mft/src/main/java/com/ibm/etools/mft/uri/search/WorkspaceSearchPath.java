package com.ibm.etools.mft.uri.search;

import com.ibm.etools.mft.uri.ISearchRoot;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Search roots are all projects reachable through project references from the
 * source resource's project, in an undetermined order.
 *
 */
public class WorkspaceSearchPath extends AbstractSearchPath {

	// ==============================================================
	// CONSTRUCTORS
	// ==============================================================

	/**
	 * Default constructor - does nothing else.  Resource is not set, so search
	 * path contains no roots.
	 */
	public WorkspaceSearchPath() {
		// intentionally does nothing
	}

	/**
	 * Constructor - invokes <code>setContextResource(resource)</code>
	 * 
	 * The resource must not be null.
	 */
	public WorkspaceSearchPath(IResource resource) {
		super(resource);
	}


	// ==============================================================
	// METHODS
	// ==============================================================

	/**
	 * Initializes workspace roots for all projects reachable from the source resource's
	 * project, including that project itself, in an undetermined order.
	 * If the resource is null, only the pluginspace search roots are used.
	 */
	@Override
	public void setContextResource(IResource resource) 	{
		// return immediately if the resource is the same.
		fCurrentSearchRoot = 0;

		// Same resource again: only the iteration is rewound and the roots are not recomputed.
		if (resource==fContextResource) return;

		// Null switches to the pluginspace roots, but with the context cleared, nextSearchRoot()
		// and hasNextSearchRoot() return nothing.
		if (resource==null) {
			//set to pluginspace search path if null is given (to support pluginspace resources)
			fSearchRoots=PluginspaceSearchPath.getPluginSpaceSearchRoots();
			fContextResource=null;
			return;
		}

		fContextResource = resource;

		//get project
		fStartProject = resource.getProject();

		Set containers = compute_workspaceSearchRoots();

		int containersSize = containers.size();
		fSearchRoots = new ISearchRoot[containersSize];

		Iterator iter = containers.iterator();

		// Set iteration order decides the root order, so it is not deterministic.
		for (int i=0; i<containersSize; ++i) {
			IContainer container = (IContainer) iter.next();
			fSearchRoots[i]= new WorkspaceSearchRoot(container);
		}

	}



	/**
	 * Computes the set of projects reachable from the start project by following
	 * project references, including the start project itself.  Projects whose
	 * description cannot be read are included, but their references are not followed.
	 * 
	 * @return the set of reachable projects
	 */
	protected Set compute_workspaceSearchRoots()	{
		// A depth-first walk over project references. The visited set stops it looping on
		// reference cycles and drops duplicates.
		Stack stack = new Stack();
		stack.push(fStartProject);
		Set projects = new HashSet();

		while (!stack.isEmpty()) {
			IProject proj = (IProject) stack.pop();
			// A project may be pushed more than once, but it is expanded only on its first visit.
			if (!projects.contains(proj)) {
				projects.add(proj);

				IProjectDescription desc;
				IProject[] referenced;
				try {
					desc = proj.getDescription();
					referenced = desc.getReferencedProjects();
				} catch (CoreException e) {
					// An unreadable project is still kept as a root, but its references are not
					// followed.
					continue;
				}
				for (int i=0; i<referenced.length; ++i) {
					stack.push(referenced[i]);
				}
			}
		}

		return projects;
	}

}
