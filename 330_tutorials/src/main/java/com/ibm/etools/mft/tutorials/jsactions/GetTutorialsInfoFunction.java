/*
 * Gives the gallery page a JavaScript function that reads every tutorial from the repository held
 * by Utils, turns each one into a JSON string with toJSON, and returns the strings as an array; a
 * null tutorial list gives an empty array.
 */
package com.ibm.etools.mft.tutorials.jsactions;

import com.ibm.etools.mft.tutorials.Tutorial;
import com.ibm.etools.mft.tutorials.views.Utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

public class GetTutorialsInfoFunction extends BrowserFunction {

	/**
	 * Constructor for {@link #GetTutorialsInfoFunction}
	 * 
	 * @param browser
	 * @param name
	 */
	public GetTutorialsInfoFunction(Browser browser, String name) {
		super(browser, name);
	}

	/**
	 * Get the tutorials information from the repository.
	 * @param args
	 */
	public Object function(Object[] args) {
		Tutorial[] tutorials = Utils.getInstance().getRepo().getTutorials();
		List<String> listJSON = new ArrayList<String>();
		
		if (tutorials != null) {
			for (int i=0; i<tutorials.length; i++){
				listJSON.add(tutorials[i].toJSON());			
			}
		}
		
		// SWT passes an Object[] return value to JavaScript as an array, hence the copy from
		// String[] into Object[] below.
		String[] strJSONarr = (String[]) listJSON.toArray(new String[0]);
		
		Object[] objJSONarr = new Object[strJSONarr.length];
		
		for (int i=0; i<objJSONarr.length; i++){
			objJSONarr[i] = strJSONarr[i];
		}
		
		return objJSONarr;
	}
}
