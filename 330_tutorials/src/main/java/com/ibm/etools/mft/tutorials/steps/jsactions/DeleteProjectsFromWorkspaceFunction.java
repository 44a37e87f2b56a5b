/*
 * Lets the tutorial steps page delete workspace projects by name: the JavaScript array argument
 * arrives as an Object[], is copied into a String[] and handed to
 * Utils.deleteIProjectsFromWorkspace. The page gets "success", or "failure" when the deletion
 * throws, in which case the exception message goes to the plug-in log.
 */
package com.ibm.etools.mft.tutorials.steps.jsactions;

import com.ibm.etools.mft.tutorials.Activator;
import com.ibm.etools.mft.tutorials.views.TutorialStepsView;
import com.ibm.etools.mft.tutorials.views.Utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

public class DeleteProjectsFromWorkspaceFunction extends BrowserFunction {
	
	// Fields
	private final TutorialStepsView tutorialStepsView;

	/**
	 * Constructor for {@link #DeleteProjectsFromWorkspaceFunction}
	 * 
	 * @param tutorialStepsView
	 * @param browser
	 * @param name
	 */
	public DeleteProjectsFromWorkspaceFunction(TutorialStepsView tutorialStepsView, Browser browser,
			String name) {
		super(browser, name);
		this.tutorialStepsView = tutorialStepsView;
	}
	
	/**
	 * Delete projects from the workspace
	 * @param args {"<Project_names>"}
	 */
	public Object function(Object[] args) {
		// This cast sits outside the try, so a first argument that is not an array throws to the
		// browser instead of returning failure.
		Object[] paths = (Object[])args[0];
		String status = "success";
		
		String[] strProjectNames = null;
		List<String> listProjectNames = new ArrayList<String>();
		
		// A null array leaves strProjectNames null, and that null is still passed to the delete
		// call.
		if (paths != null) {
			for (int i=0; i<paths.length; i++){
				listProjectNames.add((String)paths[i]);
			}
			strProjectNames = (String[]) listProjectNames.toArray(new String[0]);
		}
		
		try {
			Utils.deleteIProjectsFromWorkspace(strProjectNames);
		} catch (Exception e) { 
			Activator.getDefault().getLog().log(
					new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", e.getMessage()));
			status = "failure";
		}
		
		return new Object[]{status};
	}
}
