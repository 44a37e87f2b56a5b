package com.ibm.etools.mft.runtime;

import com.ibm.broker.config.proxy.AdministeredObject;
import com.ibm.broker.config.proxy.AdministeredObjectListener;
import com.ibm.broker.config.proxy.CompletionCodeType;
import com.ibm.broker.config.proxy.LogEntry;
import com.ibm.broker.config.proxy.LogProxy;
import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Implementation of AdministeredObjectListener called to notify clients of the log entries present in the
 * event log.
 *
 */

public class EventLogObjectListener implements AdministeredObjectListener
{
	/*
	 * The time this listener was created; only events from then on are logged
	 */
	private Date fCurrentTimestamp = new Date();
	
	/**
	 * Default constructor
	 */
	public EventLogObjectListener()
	{
		super();
	}
	
	/*
	 * Method to determine if the event occurred after the current timestamp of this listener
	 */
	private boolean isTimestampEventAllowed(LogEntry logEntryObject)
	{
		// A null entry, such as one that failed to parse, is never logged.
		if (logEntryObject != null)
		{
			Date timestamp = logEntryObject.getTimestamp();
			if (timestamp == null)
			{
				return false;
			}
			else if (!timestamp.equals(fCurrentTimestamp) && !timestamp.after(fCurrentTimestamp))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		return false;
	}
	
	public void processActionResponse(AdministeredObject parent, CompletionCodeType ccType, List messages,
										Properties additionalInfo)
	{
		// do nothing
	}

	public void processDelete(AdministeredObject o)
	{
		// do nothing
	}

	public void processModify(AdministeredObject parent, List addedProperties, List modifiedProperties,
								List deletedProperties)
	{
		// if this is the correct event type, proceed
		if (parent instanceof LogProxy)
		{
			// write each of the changed properties (log messages) to the console
			for (Iterator am = modifiedProperties.iterator(); am.hasNext();)
			{
				// got a log entry, create the log entry object
				String logEntry = (String) am.next();
				LogEntry logEntryObject = LogEntry.getLogEntryFromString(logEntry);
				if (!isTimestampEventAllowed(logEntryObject))
				{
					continue;
				}
				
				// Each accepted entry's detail goes to the console, one info line per entry.
				MBRuntimePlugin.getConsole().info(logEntryObject.getDetail());
			}
		}
	}
}
