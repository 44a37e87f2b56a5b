package com.ibm.etools.mft.tutorials.steps.jsactions;

import com.ibm.etools.mft.tutorials.views.TutorialStepsView;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

/**
 * Bound in the steps browser so page script can return to the named tutorial's details page.
 */
public class BackToDetailsFunction extends BrowserFunction {
	
	// Fields
	private final TutorialStepsView tutorialStepsView;

	/**
	 * Constructor for {@link #BackToDetailsFunction}
	 * 
	 * @param tutorialStepsView
	 * @param browser
	 * @param name
	 */
	public BackToDetailsFunction(TutorialStepsView tutorialStepsView, Browser browser,
			String name) {
		super(browser, name);
		this.tutorialStepsView = tutorialStepsView;
	}
	
	/**
	 * Go back to the details page of the named tutorial
	 * @param args {"<Tutorial_Name>"}
	 */
	public Object function(Object[] args) {
		// Expects the tutorial name as a string first argument; the reply is always "success".
		String name = (String)args[0];
		tutorialStepsView.backToDetails(name);
		return new Object[]{"success"};
	}
}
