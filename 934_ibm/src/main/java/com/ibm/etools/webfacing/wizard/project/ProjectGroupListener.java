/*
 * Keeps the intro page's web project info in step with the project group widgets: each name or
 * location event copies the group's value into wtWebProjectInfo, then revalidates the page to set
 * whether it is complete.
 */
package com.ibm.etools.webfacing.wizard.project;

import com.ibm.etools.j2ee.common.wizard.NewProjectGroupListener;

import org.eclipse.swt.widgets.Event;

/**
 * Listener for ProjectGroup
 */

class ProjectGroupListener extends NewProjectGroupListener
{   
	/**
	 * Name before the latest edit, passed with the new name to projectNameModifiedInGroup and then
	 * replaced.
	 */
	String oldProjectName;
	private final IntroCreationPage page;

	ProjectGroupListener(IntroCreationPage introPage) {
		page = introPage;
		oldProjectName = page.getProjectName();
	}
   
	public void projectNameModified(Event event) {
		page.wtWebProjectInfo.setProjectName( page.wtNewProjectGroup.getProjectName() );
		page.projectNameModifiedInGroup(oldProjectName, page.getProjectName());
		oldProjectName = page.getProjectName();
		page.setPageComplete(page.validatePage());
	}

	public void locationPathModified(Event event) {
	    
		// With the default location chosen, the typed path is ignored and initialLocation is
		// stored instead.
		if (!page.wtNewProjectGroup.getUseDefLoc()) {		    
			page.wtWebProjectInfo.setProjectLocation(page.wtNewProjectGroup.getLocationPath() );
		}
		else {          
			page.wtWebProjectInfo.setProjectLocation(page.initialLocation);
		}
		page.setPageComplete(page.validatePage());
	}

	public void useDefLocSelectionlocationPathModified(Event event) {
 	    
		if (!page.wtNewProjectGroup.getUseDefLoc()) {		    
			page.wtWebProjectInfo.setProjectLocation(page.wtNewProjectGroup.getLocationPath() );
		}
		else {          
			page.wtWebProjectInfo.setProjectLocation(page.initialLocation);
		}
		page.setPageComplete(page.validatePage());
	}

}
