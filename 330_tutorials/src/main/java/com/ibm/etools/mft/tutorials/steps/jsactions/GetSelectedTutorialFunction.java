package com.ibm.etools.mft.tutorials.steps.jsactions;

import com.ibm.etools.mft.tutorials.Tutorial;
import com.ibm.etools.mft.tutorials.views.TutorialStepsView;
import com.ibm.etools.mft.tutorials.views.Utils;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

/**
 * Steps-view variant that returns the gallery selection as JSON for page script.
 */
public class GetSelectedTutorialFunction extends BrowserFunction {
	
	// Fields
	private final TutorialStepsView tutorialStepsView;
	
	/**
	 * Constructor for {@link #GetSelectedTutorialFunction}
	 * 
	 * @param tutorialStepsView
	 * @param browser
	 * @param name
	 */
	public GetSelectedTutorialFunction(TutorialStepsView tutorialStepsView, Browser browser, String name) {
		super(browser, name);
		this.tutorialStepsView = tutorialStepsView;
	}

	/**
	 * Get the currently selected tutorial in the gallery.
	 * @param args
	 */
	public Object function(Object[] args) {
		Tutorial selectedTutorial = Utils.getInstance().getSelectedTutorial();
		String strJSON = ""; //$NON-NLS-1$
		
		// With no selection the script receives an empty string.
		if (selectedTutorial != null) strJSON = selectedTutorial.toJSON();
		
		return new Object[]{strJSON};
	}
}
