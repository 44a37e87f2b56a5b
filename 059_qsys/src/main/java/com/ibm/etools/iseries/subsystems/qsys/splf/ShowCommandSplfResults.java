package com.ibm.etools.iseries.subsystems.qsys.splf;

import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;

/**
 * Shows the spooled files a command created: tells the Remote Systems views (an RSE event of
 * type EVENT_SHOW_SPLF_RESULTS whose source is the system time, QDATETIME, taken before the
 * command ran, and whose parent is the command subsystem) to list the user's spooled files
 * created since then.
 */
public class ShowCommandSplfResults
{
	/** The event type of the request. */
	public static final int EVENT_SHOW_SPLF_RESULTS = 8101;

	public static void openResults(QSYSCommandSubSystem subsystem, String sinceSystemTime)
	{
		if (sinceSystemTime == null || RSECorePlugin.getTheSystemRegistry() == null)
			return;
		RSECorePlugin.getTheSystemRegistry().fireEvent(new SystemResourceChangeEvent(sinceSystemTime, EVENT_SHOW_SPLF_RESULTS, subsystem));
	}
}
