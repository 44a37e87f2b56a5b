/*
 * Builds the removal setup for the current project: the projects it references and the projects
 * recorded in its pattern metadata are merged into one set, a RemoveProjectsAndReferencesAction is
 * configured with each group, and both the set and the action are handed to the base class.
 */
package com.ibm.etools.patterns.action;

import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.utils.PatternWorkbenchUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class RemoveProjectsAndReferencesDefaultAction extends RemoveProjectAndReferenceBaseAction {

	@Override
	public void actionSetup() {
		try {
			RemoveProjectsAndReferencesAction action = new RemoveProjectsAndReferencesAction();

			// setup reference to remove if there is any
			Set projectsToRemove = new HashSet();
			IProject[] referencedProjects = getProject().getReferencedProjects();
			if (referencedProjects != null && referencedProjects.length > 0) {
				projectsToRemove.addAll(Arrays.asList(getProject().getReferencedProjects()));
				action.setProjectWithReference(getProject());
			}

			// setup project to remove
			List<IProject> handlesFromMeta = PatternWorkbenchUtils.findReferenceProjectHandlesFromMeta(getProject(),
					getParentEditor().getEditorInputPattern());
			if (handlesFromMeta != null && !handlesFromMeta.isEmpty()) {
				projectsToRemove.addAll(handlesFromMeta);
				action.setProjectsInWorkspace(((IProject[]) handlesFromMeta.toArray(new IProject[handlesFromMeta.size()])));
			}
			setProjectToBeRemoved(projectsToRemove);
			setAction(action);
		} catch (CoreException e) {
			PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE,
					"Error when setting up the RemoveProjectsAndReferencesDefaultAction.");
		}
	}


}
