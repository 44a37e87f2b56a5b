package com.ibm.etools.mft.tutorials.steps.jsactions;

import com.ibm.etools.mft.tutorials.views.TutorialStepsView;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

/**
 * Steps-view counterpart of the gallery back action; hands navigation to the steps view.
 */
public class BackToGalleryFunction extends BrowserFunction {
	
	// Fields
	private final TutorialStepsView tutorialStepsView;

	/**
	 * Constructor for {@link #BackToGalleryFunction}
	 * 
	 * @param tutorialStepsView
	 * @param browser
	 * @param name
	 */
	public BackToGalleryFunction(TutorialStepsView tutorialStepsView, Browser browser,
			String name) {
		super(browser, name);
		this.tutorialStepsView = tutorialStepsView;
	}
	
	/**
	 * Go back to the default home page of the tutorial gallery
	 * @param args
	 */
	public Object function(Object[] args) {
		// Always replies "success"; page script cannot tell whether navigation happened.
		tutorialStepsView.backToGallery();
		return new Object[]{"success"};
	}
}
