/*
 * Forwards new broker event-log entries to the plug-in console. Only processModify acts: for a
 * LogProxy it parses each string in the modified-children position into a LogEntry. It prints the
 * entry's detail when its timestamp is at or after the moment this listener was constructed, so
 * older entries are filtered out.
 */
package com.ibm.etools.mft.runtime.server;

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

public class EventLogObjectListener implements AdministeredObjectListener
{

	/**
	 * Creation time of the listener, used as the cut-off for which entries are shown.
	 */
	private Date fCurrentTimestamp;
	
	public EventLogObjectListener()
	{
		fCurrentTimestamp = new Date();
	}
	
	/**
	 * Null entries and entries without a timestamp are rejected; an entry stamped exactly at the
	 * creation time passes.
	 */
	private boolean isTimestampEventAllowed(LogEntry entry)
	{
		if (entry != null)
		{
			Date timestamp = entry.getTimestamp();
			if (timestamp == null)
			{
				return false;
			}
			if (timestamp.equals(fCurrentTimestamp) || timestamp.after(fCurrentTimestamp))
			{
				return true;
			}
		}
		return false;
	}
	
	public void processActionResponse(AdministeredObject object, CompletionCodeType completionCodeType, List list, Properties properties)
	{
	   // Do nothing we don't care about this action/response
	}

	public void processDelete(AdministeredObject object)
	{
	   // Do nothing we don't care about this object being deleted
	}

	public void processModify(AdministeredObject object, List list, List list1, List list2)
	{
        if ((object instanceof LogProxy))
        {
           LogProxy logProxy = (LogProxy) object;
           // list1 sits in the modifiedChildren position of the listener call; the deleted and
           // added lists are ignored.
           Iterator iter = list1.iterator();
           while (iter.hasNext())
           {
              String logStr = (String) iter.next();
              LogEntry logEntry = LogEntry.getLogEntryFromString(logStr);
   			  if (isTimestampEventAllowed(logEntry))
   			  {
   			    MBRuntimePlugin.getConsole().info(logEntry.getDetail());
   			  }
           }
        }
	}
}
