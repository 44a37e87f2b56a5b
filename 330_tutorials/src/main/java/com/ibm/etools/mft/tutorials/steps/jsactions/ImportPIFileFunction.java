/*
 * Lets the tutorial steps page import a tutorial's resources by forwarding the tutorial name and
 * folder name to TutorialStepsView.importTutorialIntoWorkspace. Any exception is logged with its
 * message and reported to the page as "failure"; otherwise the page gets "success".
 */
package com.ibm.etools.mft.tutorials.steps.jsactions;

import com.ibm.etools.mft.tutorials.Activator;
import com.ibm.etools.mft.tutorials.views.TutorialStepsView;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

public class ImportPIFileFunction extends BrowserFunction {
	
	// Fields
	private final TutorialStepsView tutorialStepsView;

	/**
	 * Constructor for {@link #ImportPIFileFunction}
	 * 
	 * @param tutorialStepsView
	 * @param browser
	 * @param name
	 */
	public ImportPIFileFunction(TutorialStepsView tutorialStepsView, Browser browser,
			String name) {
		super(browser, name);
		this.tutorialStepsView = tutorialStepsView;
	}
	
	/**
	 * Import the tutorial resources into the workspace
	 * @param args {"<Tutorial_Name>", "<Tutorial_Folder_Name>"}
	 */
	public Object function(Object[] args) {
		// Both casts sit outside the try, so a missing or non-string argument throws to the
		// browser rather than returning failure.
		String name = (String)args[0];
		String resoucePathZipFolder = (String)args[1];
		String status = "success";
		
		try {
			tutorialStepsView.importTutorialIntoWorkspace(name, resoucePathZipFolder, null);
		} catch (Exception e) {
			Activator.getDefault().getLog().log(
					new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", e.getMessage()));
			status = "failure";
		}
		
		return new Object[]{status};
	}
}
