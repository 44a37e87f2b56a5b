/*
 * Deletes workspace projects generated for a pattern instance whose names appear in a given set.
 * The instance's name selects a workspace project, and a session property on it maps keys to
 * generated projects. Matching projects are deleted, their keys are removed from the map, and the
 * map is stored back on the project. Every exception is caught and logged on the pattern instance.
 */
package com.ibm.etools.mft.pattern.support.extensions.actions;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.etools.mft.pattern.support.ProjectUtility;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;
import org.eclipse.jet.taglib.workspace.IWorkspaceAction;

public class RemoveGeneratedInstanceProjectAction implements IWorkspaceAction {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2010, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	private PatternInstance patternInstance;
	private Pattern pattern;
	/**
	 * Compared with each mapped project's own name, not with the map keys.
	 */
	private HashSet<String> referencedProjectNames;
	
	public RemoveGeneratedInstanceProjectAction(PatternInstance patternInstance, Pattern pattern, HashSet<String> referencedProjectNames){
		this.patternInstance = patternInstance;
		this.pattern = pattern;
		this.referencedProjectNames = referencedProjectNames;
	}
	
	@Override
	public IResource getResource() throws JET2TagException {
		return null;
	}

	@Override
	public TagInfo getTagInfo() {
		String[] tags = {};
		return new TagInfo(this.getClass().getName(), 0, 0, tags, tags);
	}

	@Override
	public String getTemplatePath() {
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void performAction(IProgressMonitor monitor) throws JET2TagException {
		try {
			patternInstance.logInformation("Starting resource manager commit");

			IProject existingProject = ResourcesPlugin.getWorkspace().getRoot().getProject(patternInstance.getPatternInstanceName());
			// With no project named after the instance there is no map to read, so the action ends
			// without deleting anything or writing the finish entry.
			if (existingProject.exists() == false){
				return;
			}
	
			Map<String, IProject> patternProjects = (Map<String, IProject>)existingProject.getSessionProperty(ProjectUtility.PATTERN_INSTANCE_PROJECTS);
			// A missing property is replaced by an empty map, which is stored, so the loop below
			// does nothing.
			if (patternProjects == null){
				patternProjects = new HashMap<String, IProject>();
				existingProject.setSessionProperty(ProjectUtility.PATTERN_INSTANCE_PROJECTS, patternProjects);
			}
			// Delete referenced projects first, then drop them from the map to avoid modifying it while iterating
			HashSet<String> deletedSet = new HashSet<String>();
			for (String projectName : patternProjects.keySet()){
				IProject project = patternProjects.get(projectName);
				if (referencedProjectNames.contains(project.getName())){
					// The first argument true forces the delete. The map key, not the project
					// name, is recorded so the removal loop can find the entry.
					project.delete(true, monitor);
					deletedSet.add(projectName);
				}
			}
			for (String deletedProject : deletedSet){
				patternProjects.remove(deletedProject);
			}
			existingProject.setSessionProperty(ProjectUtility.PATTERN_INSTANCE_PROJECTS, patternProjects);
			
			patternInstance.logInformation("Finished resource manager commit");
		}catch (Exception ex){
			// If a delete throws part way through, projects already deleted stay in the map,
			// because entries are removed only after the whole loop has finished.
			patternInstance.logError("Exception committing pattern instance [" + ex.getMessage() + "]");
		}
	}

	@Override
	public boolean requiresValidateEdit() throws JET2TagException {
		return false;
	}

}
