/*
 * Maintains project references for map creation. One overload merges a collection of projects with
 * the current project's referenced projects and writes the union back, and the other appends a
 * single project. The query methods compare candidates with the projects found on the current
 * project's workspace search path, leaving out the project itself. A CoreException while reading
 * or writing a description is logged, not rethrown.
 */
package com.ibm.etools.mapping.wizards;

import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

public class MapProjectReferenceHelper {

	public static final String copyright="Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	
	
	public void setProjectReference(IProject currentProject,
			Collection projectList) {

		try {

			IProject[] alreadyReferenced = currentProject.getDescription()
					.getReferencedProjects();
			// The set drops duplicates between the new and existing references, so with existing
			// {A, B} and a list {B, C}, three projects are written; the array order follows the
			// HashSet, not the input.
			Set set = new HashSet(projectList.size() + alreadyReferenced.length);
			set.addAll(projectList);
			for (int i = 0; i < alreadyReferenced.length; i++) {
				set.add(alreadyReferenced[i]);
			}
			
			IProject[] fullList = new IProject[set.size()];
			Iterator it = set.iterator();
			int i = 0;
			while(it.hasNext()){
				fullList[i++] = (IProject)it.next();
			}
			
			// The description is changed and then written back with setDescription;
			// setReferencedProjects alone does not update the project.
			IProjectDescription desc = currentProject.getDescription();
			desc.setReferencedProjects(fullList);
			currentProject.setDescription(desc, null);

		} catch (CoreException e) {
			UtilityPlugin.getInstance().getMsgLogger().write(e);
		}

	}
	
	public void setProjectReference(IProject currentProject,
			IProject project) {

		try {
			IProject[] alreadyReferenced = currentProject.getDescription()
					.getReferencedProjects();

			
			// The array is one slot longer than the existing references, and the new project goes
			// in the last slot after copying them.
			IProject[] fullList = new IProject[alreadyReferenced.length+1];
			
			for (int i = 0; i < alreadyReferenced.length; i++) {
				fullList[i] = alreadyReferenced[i];
			}
			
			fullList[alreadyReferenced.length] = project;
			
			IProjectDescription desc = currentProject.getDescription();
			desc.setReferencedProjects(fullList);
			currentProject.setDescription(desc, null);

		} catch (CoreException e) {
			UtilityPlugin.getInstance().getMsgLogger().write(e);
		}

	}
	
	/**
	 * Every element must be an IProject. Returns the names of those not yet on the search path, so
	 * for a path {A} and a collection {A, B} the result is {"B"}.
	 */
	public Collection getNameOfProjectsToAddReference(IProject currentProject, Collection collection){
		
		Set currentSet = getProjectsInSerachPath(currentProject);
		
		Set set = new HashSet(collection.size());
				
		for (Iterator it = collection.iterator(); it.hasNext();) {
			Object element = it.next();
			if(!currentSet.contains(element)){
				set.add(((IProject) element).getName());
			}
		}
		return set;
	}
	
	public boolean isReferenced(IProject currentProject, IProject project){
		Set currentSet = getProjectsInSerachPath(currentProject);
		
		return currentSet.contains(project);
	}

	/**
	 * Walks every root of the workspace search path and keeps only the containers that are
	 * projects other than the given one; folder roots are ignored.
	 */
	private Set getProjectsInSerachPath(IProject project) {
		
		Set set = new HashSet();
		
		ISearchPath searchPath = new WorkspaceSearchPath(project);
		
		while(searchPath.hasNextSearchRoot()){
			WorkspaceSearchRoot searchRoot = (WorkspaceSearchRoot) searchPath.nextSearchRoot();
			IContainer container = searchRoot.getContainer();
			if(container instanceof IProject && project != container){
				set.add(container);
			}
		}
		return set;
	}
	
}
