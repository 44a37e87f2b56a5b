/*
 * Defines an insert action with no parameters, consisting only of its action id and a localized
 * template read once when the class initializes.
 */
package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.actions.SimpleTextInsertAction;
import com.ibm.etools.qev.nls.ResourceHandler;

public class ActionScript010 extends SimpleTextInsertAction {
	private static final String ACTIONID  = "com.ibm.sed.jseditor.script010"; //$NON-NLS-1$

	private static final String TEMPLATE  = ResourceHandler.getString("script010.content"); //$NON-NLS-1$
	
	public ActionScript010() {
		super(ACTIONID);
		setContentString(TEMPLATE);

	}

}
