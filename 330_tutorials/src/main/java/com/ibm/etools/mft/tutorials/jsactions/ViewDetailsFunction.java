package com.ibm.etools.mft.tutorials.jsactions;

import com.ibm.etools.mft.tutorials.TutorialsMessages;
import com.ibm.etools.mft.tutorials.views.TutorialManager;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

/**
 * Shows the details page for the tutorial named in the first argument.
 */
public class ViewDetailsFunction extends BrowserFunction {

	// Fields
	private final TutorialManager tutorialManager;
	
	/**
	 * Constructor for {@link #ViewDetailsFunction}
	 * 
	 * @param tutorialManager
	 * @param browser
	 * @param name
	 */
	public ViewDetailsFunction(TutorialManager tutorialManager, Browser browser, String name) {
		super(browser, name);
		this.tutorialManager = tutorialManager;
	}

	/**
	 * View the details of the currently selected tutorial
	 * @param args
	 */
	public Object function(Object[] args) {
		// Expects a string first argument; a missing argument or another type throws.
		String name = (String)args[0];
		
		// An empty name means no selection, so the user gets a warning instead; the reply is
		// "success" either way.
		if (name.equals("")) { //$NON-NLS-1$ 
			MessageDialog.openWarning(tutorialManager.getSite().getShell(), 
					TutorialsMessages.Tutorial_details_open_warning, 
					TutorialsMessages.Tutorial_details_open_not_selected_msg);
		} else {
			tutorialManager.showTutorialDetails(name);
		}
		return new Object[]{"success"};
	}
}
