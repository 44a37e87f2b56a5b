/*
 * Builds search scopes, each a description plus a list of resources, and `encloses` decides
 * membership by checking whether a resource's full path starts with any element's path. The static
 * factories fill the list in different ways: with the resources adapted from a selection, with the
 * projects of those resources, with the projects behind working-set elements, or with the
 * workspace root alone.
 */
package com.ibm.etools.mft.builder.ui.search;

import com.ibm.etools.mft.builder.ui.BuilderUiMessages;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkingSet;

public class SymbolSearchScope {
	/**
	 * The label names only the first project, and HashSet order is not defined, so which name
	 * shows is not fixed. With no projects the label gets an empty name and the scope encloses
	 * nothing.
	 */
	public static SymbolSearchScope getProjectScope(IStructuredSelection selection) {
		IProject[] projects = getProjects(selection);
		String pName = "";
		if (projects.length > 0) {
			pName = projects[0].getName();
		}

		String[] args1 = new String[]{pName};
		SymbolSearchScope scope = new SymbolSearchScope(BuilderUiMessages.format("SearchScope.project", args1), (IResource[])projects);
		return scope;
	}

	private static IProject[] getProjects(IStructuredSelection selection) {
		IResource[] resources = getResources(selection);
		// The set drops duplicates, so three selected files in one project give one project.
		HashSet projects = new HashSet();
		for (int i = 0; i < resources.length; i++) {
			IProject project = resources[i].getProject();
			if (project != null) {
				projects.add(project);
			}
		}

		return (IProject[])projects.toArray(new IProject[0]);
	}

	private static IResource[] getResources(IStructuredSelection selection) {
		ArrayList list = new ArrayList();
		for (Iterator iter = selection.iterator(); iter.hasNext();) {
			Object element = iter.next();
			// Elements that are not adaptable, or that have no IResource adapter, are skipped
			// without notice.
			if (element instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable)element;
				IResource resource = (IResource)adaptable.getAdapter(IResource.class);
				if (resource != null) {
					list.add(resource);
				}
			}
		}

		IResource[] resources = (IResource[])list.toArray(new IResource[0]);
		return resources;
	}

	public static SymbolSearchScope getSelectionScope(IStructuredSelection selection) {
		SymbolSearchScope scope = new SymbolSearchScope(BuilderUiMessages.getString("SearchScope.selection"), getResources(selection));
		return scope;
	}

	/**
	 * Only the first working set's name goes into the label, but elements from every set are
	 * gathered.
	 */
	public static SymbolSearchScope getWorkingSetScope(IWorkingSet[] workingSets) {
		String wName = "";
		HashSet set = new HashSet();
		if (workingSets.length > 0) {
			wName = workingSets[0].getName();
		}

		String[] args = new String[]{wName};
		for (int i = 0; i < workingSets.length; i++) {
			IAdaptable[] adaptables = workingSets[i].getElements();
			for (int j = 0; j < adaptables.length; j++) {
				IProject project = null;

				// A direct IProject adapter is tried first; otherwise the element's resource is
				// mapped to its project.
				project = (IProject)adaptables[j].getAdapter(IProject.class);
				if (project != null) {
					set.add(project);
				}
				else {
					IResource resource = (IResource)adaptables[j].getAdapter(IResource.class);
					if (resource != null) {
						project = resource.getProject();
						if (project != null) {
							set.add(project);
						}
					}
				}
			}
		}

		SymbolSearchScope scope = new SymbolSearchScope(
			BuilderUiMessages.format("Searchpage.selection.workingset.label", args), (IResource[])set.toArray(new IResource[0]));
		return scope;
	}

	public static SymbolSearchScope getWorkspaceScope() {
		SymbolSearchScope scope = new SymbolSearchScope(BuilderUiMessages.getString("SearchScope.workspace"));
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot workspaceroot = workspace.getRoot();
		// The root's full path is the root path, which is a prefix of every resource path, so
		// `encloses` is true for every resource.
		scope.addElement(workspaceroot);
		return scope;
	}

	private String fDescription;

	private List fElements;

	public SymbolSearchScope(String description) {
		fDescription = description;
		fElements = new ArrayList(5);
	}

	public SymbolSearchScope(String description, IResource[] elements) {
		this(description);
		for (int i = 0; i < elements.length; i++) {
			fElements.add(elements[i]);
		}
	}

	public void addElement(IResource element) {
		fElements.add(element);
	}

	public Iterator elements() {
		return fElements.iterator();
	}

	/**
	 * Example: the element /P/flows/a.msgflow is enclosed by a scope element /P, because /P is a
	 * prefix of its path. An empty scope returns false.
	 */
	public boolean encloses(IResource element) {
		IPath elementPath = element.getFullPath();
		for (Iterator iter = elements(); iter.hasNext();) {
			IResource resource = (IResource)iter.next();
			if (resource.getFullPath().isPrefixOf(elementPath)) {
				return true;
			}
		}

		return false;
	}

	public String getDescription() {
		return fDescription;
	}

	public void setDescription(String description) {
		// Only this setter rejects null; the constructors accept any description.
		Assert.isNotNull(description);
		fDescription = description;
	}
}
