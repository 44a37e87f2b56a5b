package com.ibm.etools.mft.tutorials.jsactions;

import com.ibm.etools.mft.tutorials.TutorialsMessages;
import com.ibm.etools.mft.tutorials.views.Utils;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

/**
 * Stores or clears the gallery selection from the tutorial name passed by page script.
 */
public class SetSelectedTutorialFunction extends BrowserFunction {

	/**
	 * Constructor for {@link #SetSelectedTutorialFunction}
	 * 
	 * @param browser
	 * @param name
	 */
	public SetSelectedTutorialFunction(Browser browser, String name) {
		super(browser, name);
	}

	/**
	 * Set the selected tutorial in the gallery.
	 * @param args {"<Tutorial_name>"}
	 */
	public Object function(Object[] args) {
		String name = (String)args[0];
		String status = "success";
		String message = TutorialsMessages.Tutorial_default_desc;
		
		// The reply is built before the selection changes, so it is always "success" with the
		// default description.
		Object[] finalObj = {status, message};
		
		// An empty name clears the selection instead of looking up a tutorial with no name.
		if (name.equals("")){ //$NON-NLS-1$
			Utils.getInstance().resetSelectedTutorial();
		} else {
			Utils.getInstance().setSelectedTutorial(name);
		}
		return finalObj;
	}
}
