/*
 * Gives the gallery page a JavaScript function that opens the tutorial steps view through the
 * TutorialManager when the page passes a non-empty tutorial name; an empty name shows a warning
 * dialog instead.
 */
package com.ibm.etools.mft.tutorials.jsactions;

import com.ibm.etools.mft.tutorials.TutorialsMessages;
import com.ibm.etools.mft.tutorials.views.TutorialManager;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

public class OpenTutorialStepsFunction extends BrowserFunction {
	
	// Fields
	private final TutorialManager tutorialManager;

	/**
	 * Constructor for {@link #OpenTutorialStepsFunction}
	 * 
	 * @param tutorialManager
	 * @param browser
	 * @param name
	 */
	public OpenTutorialStepsFunction(TutorialManager tutorialManager, Browser browser,
			String name) {
		super(browser, name);
		this.tutorialManager = tutorialManager;
	}
	
	/**
	 * Open the tutorial steps view
	 * @param args {"<Tutorial_Name>"}
	 */
	public Object function(Object[] args) {
		String name = (String)args[0];
		
		if (name.equals("")) { //$NON-NLS-1$
			MessageDialog.openWarning(tutorialManager.getSite().getShell(), 
					TutorialsMessages.Tutorial_steps_open_warning, 
					TutorialsMessages.Tutorial_steps_open_not_selected_msg);
		} else {
			// The name is not passed on; it only decides whether this call is made.
			tutorialManager.openTutorialStepsView();
		}
		// Both branches return success, so the page cannot tell from the result whether the
		// warning was shown.
		return new Object[]{"success"};
	}
}
