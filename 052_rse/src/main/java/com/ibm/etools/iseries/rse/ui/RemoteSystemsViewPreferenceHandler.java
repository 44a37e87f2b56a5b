/*
 * Command handler that reads a preference page id from the command's parameters and opens that
 * page through the RSE show-preferences action.
 */
package com.ibm.etools.iseries.rse.ui;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.rse.internal.ui.actions.SystemShowPreferencesPageAction;

public class RemoteSystemsViewPreferenceHandler extends AbstractHandler
{
	public static String copyright =  "\u00A9 Copyright IBM Corp 2008." ; //$NON-NLS-1$
	/**
	 * Key of the command parameter holding the page id; when the command omits it, getParameter
	 * returns null and null is passed on.
	 */
	private final String PARAM_PREF_PAGE = "preference.page.id";
	
	public RemoteSystemsViewPreferenceHandler(){
		
	}
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException
	{
		// parse the command parameters
		String page = event.getParameter(PARAM_PREF_PAGE);

		// A new action is built on every execution, so no page id carries over between runs.
		SystemShowPreferencesPageAction action = new SystemShowPreferencesPageAction();
		action.setPreferencePageID(page);
		action.run();
		// nothing to return
		return null;
	}
}
