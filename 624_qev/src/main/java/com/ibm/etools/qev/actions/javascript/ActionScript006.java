/*
 * Insert action with no parameters; the constructor only passes the action id and sets the
 * localized template, read once when the class initializes.
 */
package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.actions.SimpleTextInsertAction;
import com.ibm.etools.qev.nls.ResourceHandler;

public class ActionScript006 extends SimpleTextInsertAction {

	private final static String ACTIONID = "com.ibm.sed.jseditor.script006"; //$NON-NLS-1$

	private final static String TEMPLATE = ResourceHandler.getString("script006.content"); //$NON-NLS-1$
	
	public ActionScript006() {
		super(ACTIONID);
		setContentString(TEMPLATE);
	}
    
}
