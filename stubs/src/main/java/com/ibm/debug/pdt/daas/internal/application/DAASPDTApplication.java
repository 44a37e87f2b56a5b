/*
 * Stand-in for the maker's debug-as-a-service server (com.ibm.debug.pdt.daas), which is not
 * fetched. No debug service can be had here: the application ends at once. Only the members the project calls are present.
 */
package com.ibm.debug.pdt.daas.internal.application;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/** The debug service application, started with its program arguments. */
public class DAASPDTApplication implements IApplication
{
	public Object start(IApplicationContext context) throws Exception
	{
		Object args = context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		return start(args instanceof String[] ? (String[]) args : new String[0]);
	}

	/** Serves debug sessions with the given arguments; no service can be had here, so it ends at once. */
	public Object start(String[] programArgs)
	{
		return IApplication.EXIT_OK;
	}

	public void stop()
	{
	}
}
