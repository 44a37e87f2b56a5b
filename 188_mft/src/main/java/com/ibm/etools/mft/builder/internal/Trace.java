/*
 * Sends trace text to the URIPlugin logger as a static facade. The shorter trace forms default to
 * FINE and funnel into the level-taking form, and a non-null throwable becomes a second record
 * carrying its message and stack.
 */
package com.ibm.etools.mft.builder.internal;

import com.ibm.etools.mft.uri.URIPlugin;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Trace {
	public final static String copyright =
		 "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 (c)Copyright Exemplar Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Corp."; //$NON-NLS-1$

	
	
	private Trace() {
	}
	
	protected static Logger getLogger()
	{
		return URIPlugin.getLogger();
	}
	
	/**
	 * Returns true unconditionally, so guarded callers still build their messages.
	 */
	public static boolean isTracing()
	{
		return true;
	}
	
	public static void trace(String trace)
	{
		trace(trace, null);
	}
	
	public static void trace(String trace, Throwable e)
	{
		Level level = Level.FINE;
		trace(level, trace, e);
	}
	
	public static void trace(Level level, String trace, Throwable e)
	{
		getLogger().log(level, trace);
		if (e != null)
			getLogger().log(level, e.getLocalizedMessage(), e);	
	}
	
	public static void trace(String msg, Level level, String trace, Throwable e)
	{
		// Both texts must be non-null, or nothing at all is logged.
		if (msg == null || trace == null)
			return;
		
		getLogger().log(level, msg);
		getLogger().log(level, trace);
		if (e != null)
			getLogger().log(level, e.getLocalizedMessage(), e);	
	}
}
