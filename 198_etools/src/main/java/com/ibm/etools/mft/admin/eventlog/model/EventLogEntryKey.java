/*
 * Holds the four values that identify an event log entry (message, source, timestamp and severity)
 * for use as a HashMap key and for matching against EventLogEntry objects. Only the constructor
 * sets them, through private setters, so a key's hash stays the same while it is in a map.
 */
package com.ibm.etools.mft.admin.eventlog.model;

import com.ibm.etools.mft.admin.model.artifacts.EventLogEntry;

import java.util.Date;

public class EventLogEntryKey

{
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * These defaults are always replaced by the constructor; EventFilter allows any severity code
	 * other than 0, 1 and 2 without consulting its flags.
	 */
	private String ivMessage = "";
	private int ivSeverity = -1;
	private String ivSource = "";
	private Date ivTimestamp = null;

	public EventLogEntryKey(String a_msg, String a_source, Date a_timestamp, int a_severity)
	
	{
		setMessage(a_msg);
		setSource(a_source);
		setTimestamp(a_timestamp);
		setSeverity(a_severity);

	}

	public String getMessage()
	
	{
		return ivMessage;
	}
	public int getSeverity()
	
	{
		return ivSeverity;
	}
	public String getSource()
	
	{
		return ivSource;
	}
	public Date getTimestamp()
	
	{
		return ivTimestamp;
	}

	private void setMessage(String a_message)
	
	{
		ivMessage = a_message;
	}
	private void setSeverity(int a_severity)
	
	{
		ivSeverity = a_severity;
	}
	private void setSource(String a_source)
	
	{
		ivSource = a_source;
	}
	private void setTimestamp(Date a_timestamp)
	
	{
		ivTimestamp = a_timestamp;
	}

	/**
	 * This EventLogEntryKey class can be used to compare eventLoggerEntries 
	 */
	public boolean equals(Object a_compare)
	
	{
		boolean returnValue = false;
		EventLogEntryKey cast = null;
		EventLogEntry castEntry = null;
		boolean rest = false;
		Date exclusiveDate = null;
		Date compareExclusiveDate = null;

		// Another key, or an EventLogEntry, is equal when message, severity and source match and
		// both timestamps are null or equal; accepting an entry lets List.indexOf over log entries
		// find the entry a key describes.
		if (a_compare != null)
		
	{
			if (a_compare instanceof EventLogEntryKey)
			
	{
				cast = (EventLogEntryKey) a_compare;

				rest =
					getMessage().equals(cast.getMessage())
						&& getSeverity() == cast.getSeverity()
						&& getSource().equals(cast.getSource());
				exclusiveDate = getTimestamp();
				compareExclusiveDate = cast.getTimestamp();
				if (rest)
				
	{
					returnValue =
						rest
							&& (exclusiveDate == null
								? compareExclusiveDate == null
								: exclusiveDate.equals(compareExclusiveDate));
				}
				else
				
	{
					returnValue = false;
				}
			}
			else if (a_compare instanceof EventLogEntry)
			
	{
				castEntry = (EventLogEntry) a_compare;

				rest =
					getMessage().equals(castEntry.getMessage())
						&& getSeverity() == castEntry.getSeverity()
						&& getSource().equals(castEntry.getSource());
				exclusiveDate = getTimestamp();
				compareExclusiveDate = castEntry.getTimestamp();
				if (rest)
				
	{
					returnValue =
						rest
							&& (exclusiveDate == null
								? compareExclusiveDate == null
								: exclusiveDate.equals(compareExclusiveDate));
				}
				else
				
	{
					returnValue = false;
				}
			}
			else
			
	{
				// Any other type falls back to identity comparison, so a different object is never
				// equal; a null argument also gives false.
				returnValue = super.equals(a_compare);
			}
		}
		else
		
	{
			returnValue = super.equals(a_compare);
		}

		return returnValue;
	}

	public int hashCode()
	
	{
		Date exclusiveDate = getTimestamp();

		// Combines the same fields that equals compares, using bitwise OR, so equal keys get equal
		// hashes; a null timestamp is simply left out.
		if (exclusiveDate == null)
		
	{
			return getMessage().hashCode() | getSource().hashCode() | getSeverity();
		}
		else
		
	{
			return getMessage().hashCode()
				| getSource().hashCode()
				| getSeverity()
				| exclusiveDate.hashCode();
		}
	}
}
