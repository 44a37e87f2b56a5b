/*
 * Wraps one entry read through a LogEntryAdapter as a navigable element, copying message, source,
 * timestamp, detail and severity into its own fields at construction. The message doubles as the
 * element name and label. Placed under a parent container, the entry takes its path from that
 * parent and reaches the event log through the parent's adapter. The same fields can be rendered
 * into an Eclipse memento tree, an XML fragment string, or a starred plain-text block. Equality is
 * defined against log entry adapters, so an entry can be matched to the adapter data it was built
 * from.
 */
package com.ibm.etools.mft.admin.eventlog.model;

import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.cmp.LogEntryAdapter;
import com.ibm.etools.mft.admin.model.artifacts.EventLog;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigContainer;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigObject;

import java.util.Date;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IMemento;

public class EventLogEntry extends MBDAElement implements IEventLogConstants
	{
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +
        "(c)Copyright Example Vendor Ltd. 2002, 2003 - All Rights Reserved. US Government Users " +
        "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor Ltd.";
		/**
		 * Text fields start as empty strings and their setters skip null, so a null from the
		 * adapter keeps the empty string; the timestamp has no such default and stays null unless
		 * a non-null Date is set.
		 */
		private String ivMessage = "";
		private String ivSource = "";
		private Date ivTimestamp = null;
		private int ivSeverity;
		private String ivDetail = "";
		
		/**
		 * Copies every field from the adapter; the message is stored both as the message and as
		 * the element name.
		 */
		public EventLogEntry(LogEntryAdapter logEntry)
			{
				super(16);
				setMessage(logEntry.getMessage());
				setSource(logEntry.getSource());
				setTimestamp(logEntry.getTimestamp());
				setDetail(logEntry.getDetail());
				setSeverity(logEntry.getSeverity());
				setName(logEntry.getMessage());
			}
			
		/**
		 * Same copying as the parentless constructor, but also registers the parent container that
		 * getPath and getEventLog later cast and query.
		 */
		public EventLogEntry(LogEntryAdapter logEntry, IMBDANavigContainer parent)
			{
				super(16, parent);
				setMessage(logEntry.getMessage());
				setSource(logEntry.getSource());
				setTimestamp(logEntry.getTimestamp());
				setDetail(logEntry.getDetail());
				setSeverity(logEntry.getSeverity());
				setName(logEntry.getMessage());
			}

		public String getMessage()
			{
				return ivMessage;
			}
			
		public void setMessage(String aMsg)
			{
				if (aMsg != null)
					{
					  ivMessage = aMsg;
					}
			}
			
		public String getSource()
			{
				return ivSource;
			}
			
		public void setSource(String aSrc)
			{
				if (aSrc !=null)
					{
					  ivSource = aSrc;
					}
			}
			
		
		public Date getTimestamp()
			{
				return ivTimestamp;
			}
			
		public void setTimestamp(Date aTimestamp)
			{
				if (aTimestamp != null)
					{
					  ivTimestamp = aTimestamp;
					}
			}

		public int getSeverity()
			{
				return ivSeverity;
			}

		/**
		 * Unlike the string setters there is no guard, so any int, including zero or negative
		 * values, is stored.
		 */
		public void setSeverity(int aSeverity)
			{
				ivSeverity = aSeverity;
			}
			
		public String getDetail()
			{
				return ivDetail;
			}
			
		public void setDetail(String aDetail)
			{
				if (aDetail !=null)
					{
					  ivDetail = aDetail;
					}
			}
		
		public CMPArtifactObjectType getCMPAdapterType() 
            {
                return null;
            }		
		
		/**
		 * Entries are leaves in the tree, so no element is ever reported as a child.
		 */
		public boolean hasChild(IMBDAElement element)
			{
				return false;
			}
			
		// The event log is obtained through the parent's element adapter
		public EventLog getEventLog()
			{
			 	// If the parent offers no IMBDAElement adapter, null is returned instead of an
			 	// event log.
			 	IMBDAElement element = (IMBDAElement)((IAdaptable)getParent()).getAdapter(IMBDAElement.class);
	            if (element != null)
	            	{
	            	 	return element.getEventLog();
	            	}				
			 	return null;
			}
			
		/**
		 * Every entry returns this one fixed key, whatever its content.
		 */
		public String getKey()
			{
				return "MBDATreeObject.domains.eventlog";
			}

		public String getLabel()
			{
				return getMessage();
			}			

		/**
		 * Adds a logentry child whose id attribute is the message, with source, timestamp and
		 * details as text-carrying children; the timestamp goes through Date.toString, and the new
		 * child is returned so callers can extend it.
		 */
		public IMemento write(IMemento memento) 
	        {
	        	IMemento childMemento = memento.createChild("logentry");
	        	childMemento.putString("id", getMessage());
	            IMemento child = childMemento.createChild("source");
	            child.putTextData(getSource());
	            child = childMemento.createChild("timestamp");
	            child.putTextData(getTimestamp().toString());
	            child = childMemento.createChild("details");
	            writeDetail(child);
	            return childMemento;
	        }
		
		/**
		 * Emits the same four values as write, one element per line with three-space indentation
		 * per level; a null timestamp is appended as the text null.
		 */
		public String toXML()
			{
			 	StringBuffer buffer = new StringBuffer(256);
			 	
			 	buffer.append("   <");
			 	buffer.append("logentry");
			 	buffer.append(" id=\"");
			 	buffer.append(getMessage());
			 	buffer.append("\">\n");
			 	
			 	buffer.append("      <");
			 	buffer.append("source");
			 	buffer.append(">");
			 	buffer.append(getSource());
			 	buffer.append("</");
			 	buffer.append("source");
			 	buffer.append(">\n");
			 	
			 	buffer.append("      <");
			 	buffer.append("timestamp");
			 	buffer.append(">");
			 	buffer.append(getTimestamp());
			 	buffer.append("</");
			 	buffer.append("timestamp");
			 	buffer.append(">\n");
			 	
			 	buffer.append("      <");
			 	buffer.append("details");
			 	buffer.append(">");
			 	buffer.append(getDetail());
			 	buffer.append("</");
			 	buffer.append("details");
			 	buffer.append(">\n");
			 	
			 	buffer.append("   </");
			 	buffer.append("logentry");
			 	buffer.append(">\n");
			 	
			 	return buffer.toString();			 	
			}
			
		/**
		 * Builds a block headed by a line of asterisks, with the MESSAGE, SOURCE and TIMESTAMP
		 * labels from IEventLogConstants before each value and the detail on its own unlabelled
		 * line.
		 */
		public String toString()
			{
			 	StringBuffer buffer = new StringBuffer(512);
			 	
				buffer.append("**********************************************************************\n");
			 	buffer.append(MESSAGE);
			 	buffer.append(getMessage());
			 	buffer.append("\n");
			 	
			 	buffer.append(SOURCE);
			 	buffer.append(getSource());
			 	buffer.append("\n");
			 	buffer.append(TIMESTAMP);
			 	buffer.append(getTimestamp());
			 	buffer.append("\n");
			 	
			 	buffer.append(getDetail());
			 	buffer.append("\n");
			 	
			 	return buffer.toString();
			}
			
		// A log entry adapter is equal when message, source, detail and timestamp all match
		public boolean equals(Object object)
			{
				// Only adapters are compared field by field; any other object, including another
				// EventLogEntry, is left to the parent class's equals.
				if (object != null && (object instanceof LogEntryAdapter))
					{
					 	LogEntryAdapter entry = (LogEntryAdapter)object;
					 	return (entry.getMessage().equals(this.getMessage()) && 
					 			entry.getSource().equals(this.getSource()) && 
					 			entry.getDetail().equals(this.getDetail()) && 
					 			entry.getTimestamp().equals(this.getTimestamp()));
					}
				return super.equals(object);
			}
		
		public String getPath()
        {
            // The path is the parent's path, a slash, then the name; a parent path of /broker with
            // name Started gives /broker/Started.
            String parentPath = ((IMBDANavigObject)getParent()).getPath();
            return parentPath + '/' + getName();
        }
        /**
         * Joins domain, type, source, message and timestamp with dots, so identical messages from
         * one source get different ids when their timestamps differ.
         */
        public String getId()
            {
                return getDomain() + "." + getType() + "." + getSource() + "." + getMessage() + "." + getTimestamp();
            }
         
		private void writeDetail(IMemento memento)
        {
	        memento.putTextData(ivDetail);
        }
	}
