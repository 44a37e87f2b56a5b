package com.ibm.etools.mft.tutorials.jsactions;

import com.ibm.etools.mft.tutorials.views.TutorialManager;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

/**
 * Bound to a JavaScript name in the gallery browser so page script can return the gallery to its
 * home page.
 */
public class BackToGalleryFunction extends BrowserFunction {
	
	// Fields
	private final TutorialManager tutorialManager;

	/**
	 * Constructor for {@link #BackToGalleryFunction}
	 * 
	 * @param tutorialManager
	 * @param browser
	 * @param name
	 */
	public BackToGalleryFunction(TutorialManager tutorialManager, Browser browser,
			String name) {
		super(browser, name);
		this.tutorialManager = tutorialManager;
	}
	
	/**
	 * Go back to the default home page of the tutorial gallery
	 * @param args
	 */
	public Object function(Object[] args) {
		// Returns a one-element array holding "success" whatever the navigation does.
		tutorialManager.goToHomeURL();
		return new Object[]{"success"};
	}
}
