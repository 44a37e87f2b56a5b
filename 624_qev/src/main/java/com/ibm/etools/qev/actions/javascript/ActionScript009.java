/*
 * Plain insert action without parameters; its constructor passes the action id up and sets a
 * localized template fetched once at class initialization.
 */
package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.actions.SimpleTextInsertAction;
import com.ibm.etools.qev.nls.ResourceHandler;

public class ActionScript009 extends SimpleTextInsertAction {
	private static final String ACTIONID  = "com.ibm.sed.jseditor.script009"; //$NON-NLS-1$

	private static final String TEMPLATE  = ResourceHandler.getString("script009.content"); //$NON-NLS-1$
	
	public ActionScript009() {
		super(ACTIONID);
		setContentString(TEMPLATE);

	}

}
