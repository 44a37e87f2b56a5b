/*
 * Collects every project reachable through project references, starting from a selected set of
 * roots. A name-to-description map is built either from projects or from ready descriptions. The
 * constructor then walks depth-first from each root through the references in each description.
 * The walk follows only names present in that map and gathers each description it reaches into
 * referencedDescriptions. All work is done at construction, so the getters only return or convert
 * that fixed result.
 */
package com.ibm.etools.project.interchange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class ProjectReferenceUtility {

	protected Map descriptions = new HashMap();
	protected List rootDescriptions;
	/**
	 * Holds project names rather than descriptions, so a name is entered at most once; this ends
	 * cycles and shared references.
	 */
	protected Set visited = new HashSet();
	protected Set referencedDescriptions = new HashSet();

	public ProjectReferenceUtility(List available, List selected, boolean usingDescriptions) {
		if (usingDescriptions) {
			initFromDescriptions(available, selected);
		} else {
			initFromProjects(available, selected);
		}
		// Must run after the init step, because the walk reads both rootDescriptions and
		// descriptions.
		traverse();
	}
	
	private void initFromProjects(List available, List selected) {
		for (int i = 0; i < available.size(); i++) {
			IProject project = (IProject)available.get(i);
			try {
				// A project whose description cannot be read is left out of the map, so any
				// reference to it ends that branch of the walk.
				descriptions.put(project.getName(), project.getDescription());
			} catch (CoreException e){ 
				// ignore
			}
		}
		rootDescriptions = new ArrayList(selected.size());
		for (int i = 0; i < selected.size(); i++) {
			IProject project = (IProject)selected.get(i);
			try {
				// Roots whose description cannot be read are skipped, so rootDescriptions may be
				// shorter than selected.
				rootDescriptions.add(project.getDescription());
			} catch (CoreException e){ 
				// ignore
			}
		}
	}
	
	private void initFromDescriptions(List available, List selected) {
		for (int i = 0; i < available.size(); i++) {
			IProjectDescription desc = (IProjectDescription)available.get(i);
			descriptions.put(desc.getName(), desc);
		}
		// The selected list is kept as given, not copied.
		rootDescriptions = selected;
	}
	
	/**
	 * Returns the map of all available descriptions by name, not only the referenced ones.
	 */
	public Map getReferencedProjectDescriptions() {
		return descriptions;
	}

	public Object[] getReferencedProjectDescriptionsArray() {
		return referencedDescriptions.toArray();
	}

	public Set getReferencedProjects() {
		Set projects = new HashSet(referencedDescriptions.size());
		Iterator iter = referencedDescriptions.iterator();
		while (iter.hasNext()) {
			// Builds a workspace handle from each gathered description's name; the set also
			// contains the roots themselves.
			projects.add(getProject(((IProjectDescription)iter.next()).getName()));
		}
		return projects;
	}
	
	public List getReferencedProjectsList() {
		List projects = new ArrayList(referencedDescriptions.size());
		Iterator iter = referencedDescriptions.iterator();
		while (iter.hasNext()) {
			projects.add(getProject(((IProjectDescription)iter.next()).getName()));
		}
		return projects;
	}

	private IProject getProject(String name) {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	private void traverse() {
		for (int i = 0; i < rootDescriptions.size(); i++) {
			traverse((IProjectDescription)rootDescriptions.get(i));
		}
	}

	private void traverse(IProjectDescription description) {
		// A null comes from a referenced name missing from the map. Example: A references B and B
		// references A, so A and B are both added, and the return to A stops here.
		if (description == null || visited.contains(description.getName())) {
			return;
		}
		visited.add(description.getName());
		referencedDescriptions.add(description);
		IProject[] referenced = description.getReferencedProjects();
		for (int i = 0; i <referenced.length; i++) {
			traverse((IProjectDescription)(getDescription(referenced[i].getName())));
		}
	}

	private IProjectDescription getDescription(String name) {
		return (IProjectDescription)(descriptions.get(name));
	}

}
