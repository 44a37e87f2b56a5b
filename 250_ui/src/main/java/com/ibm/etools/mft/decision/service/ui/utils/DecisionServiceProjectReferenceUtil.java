/*
 * Manages references between workspace projects. One method adds a project to another's
 * referenced-projects list in its project description. The others build the set of projects
 * reachable on a project's workspace search path, leaving out the project itself, and test
 * candidates against that set by identity.
 */
package com.ibm.etools.mft.decision.service.ui.utils;

import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

public class DecisionServiceProjectReferenceUtil {
	
	public void setProjectReference(IProject parent, IProject child) {
		// A project given as its own child is ignored, so it never references itself.
		if (parent == child) return; 
		try{
			IProject[] projects = parent.getDescription().getReferencedProjects();
			
			// Copies the old references and puts the child last; with two existing references the
			// new array has three, the child at index 2.
			IProject[] newProjects = new IProject[  projects.length +1];
			for(int i=0; i<projects.length;i++) 
			   newProjects[i] = projects[i]; 
			newProjects[ newProjects.length-1 ]= child;
			// The description is fetched again to carry the new array, then written back with no
			// progress monitor.
			IProjectDescription desc= parent.getDescription();
			
		desc.setReferencedProjects(newProjects);			
			parent.setDescription(desc, null);
		}catch(CoreException e){
			// A CoreException is logged as severe and not rethrown, so the caller gets no sign
			// that the reference was not saved.
			UtilityPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
		}
	}

	public Collection getNameOfProjectsToAddReference(IProject project,
			Collection projects) {

		Set ps = getProjectsInSerachPath(project);
		Set names = new HashSet(projects.size());


		for(Iterator itrProjects = projects.iterator(); itrProjects.hasNext(); ) {
			Object project1 = (Object)itrProjects.next();
			// Only projects missing from the search-path set are cast to IProject and named; the
			// set removes duplicate names.
			if (!ps.contains(project1)) 
				names.add(((IProject)project1).getName()); 
		}
		return names;
	}

	public boolean isReferenced(IProject project, IProject project1) {
		return getProjectsInSerachPath(project).contains(project1);
	}

	private Set getProjectsInSerachPath(IProject project) {
		Set ps = new HashSet();
		ISearchPath path = new WorkspaceSearchPath(project);
		while (path.hasNextSearchRoot()) {
			IContainer container = ((WorkspaceSearchRoot) path.nextSearchRoot()).getContainer();
			// Non-project containers and the project itself are left out of the set.
			if (container instanceof IProject && project != container) {
				ps.add(container);
			}
		}
		return ps;
	}
	public static final String copyright = "Licensed Material - Property of Example Corp. "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Corp.";
	

}
