package com.ibm.etools.mft.tutorials.jsactions;

import com.ibm.etools.mft.tutorials.Tutorial;
import com.ibm.etools.mft.tutorials.views.Utils;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

/**
 * Exposes the gallery selection to page script as a JSON string.
 */
public class GetSelectedTutorialFunction extends BrowserFunction {

	/**
	 * Constructor for {@link #GetSelectedTutorialFunction}
	 * 
	 * @param browser
	 * @param name
	 */
	public GetSelectedTutorialFunction(Browser browser, String name) {
		super(browser, name);
	}

	/**
	 * Get the currently selected tutorial in the gallery.
	 * @param args
	 */
	public Object function(Object[] args) {
		Tutorial selectedTutorial = Utils.getInstance().getSelectedTutorial();
		String strJSON = "";
		
		// With no selection the script receives an empty string, not null, so callers test for ""
		// rather than a missing value.
		if (selectedTutorial != null) strJSON = selectedTutorial.toJSON();
		
		return new Object[]{strJSON};
	}
}
