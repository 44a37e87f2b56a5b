package com.ibm.etools.mft.index.search.filter;

import com.ibm.bpm.index.search.IndexEntryInfo;
import com.ibm.bpm.index.search.filter.ISearchFilter;
import com.ibm.etools.mft.index.MBIndexPlugin;

import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ProjectSearchFilter implements ISearchFilter {
	
	/**
	 * May hold null when the constructor is given a null project.
	 */
	HashSet<IProject> fProjectSet = new HashSet<IProject>();
	
	/**
	 * Constructor for a Project Search Filter. 
	 * If <code>includeReferences</code> or <code>includeDependents</code>
	 * is true, then this filter will let anything pass that is for the
	 * given project or for any project referenced by the given project.
	 * If <code>searchProject</code> is <code>null</code>,
	 * it will default to "no project", meaning only those without a
	 * project will pass.
	 * If <code>includeReferences</code> and <code>includeDependents</code>
	 * are both false, then only those associated with the given
	 * project will pass through the filter.
	 * @param searchProject the project to include, or <code>null</code>
	 *   for no project (including only those without a project)
	 * @param includeReferences whether to include the projects referenced
	 *   by the target project
	 * @param includeDependents whether to include the projects referenced
	 *   by the target project
	 */
	public ProjectSearchFilter(IProject searchProject, 
							   boolean includeReferences,
							   boolean includeDependents) {
		
		// A null project goes into the set, but accept never passes a null file, so a null project
		// matches nothing.
		fProjectSet.add(searchProject);
		
		// if this project has references
		if(searchProject != null
				&& includeReferences){

			// get all of the references from 
			// this project to other projects
			IProject[] references = new IProject[0];
			try {
				references = searchProject.getReferencedProjects();
			} catch (CoreException e) {
				// log
				MBIndexPlugin.log(e);
			}
			
			// for each of the references
			for(int i = 0; i < references.length; i++){
				
				// add it to the list of projects to include
				// in the returning index entries
				fProjectSet.add(references[i]);
			}
		}
		
		// includeDependents fetches the referenced projects, the same as includeReferences; the
		// set removes duplicates.
		if((searchProject != null) && includeDependents){

			// get all of the references from 
			// this project to other projects
			IProject[] references = new IProject[0];
			try {
				references = searchProject.getReferencedProjects();
			} catch (CoreException e) {
				// log
				MBIndexPlugin.log(e);
			}
			
			// for each of the references
			for(int i = 0; i < references.length; i++){
				
				// add it to the list of projects to include
				// in the returning index entries
				fProjectSet.add(references[i]);
			}
		}
	}
	
	/**
	 * @see com.ibm.bpm.index.search.filter.ISearchFilter
	 */
	public boolean accept(IndexEntryInfo indexEntry) {
		IFile file = indexEntry.getFile();
		// Entries with no file are always rejected.
		if(file != null && fProjectSet.contains(file.getProject())){
			return true;
		}else{
			return false;
		}
	}
	
}
