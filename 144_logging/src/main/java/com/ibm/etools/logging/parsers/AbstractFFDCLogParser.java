/*
 * Turns incidents from a first-failure data capture log into Common Base Events, with each
 * subclass reading the log and supplying one Incident per getIncident call. setConfiguration must
 * run first, because it takes a default location and thread id from the log file name. parseNext
 * then fills the shared messages array one Incident at a time, in batches of MessageArraySize.
 * Each event gets a fresh id, a fixed severity and situation, and Incident.formatTo writes the
 * time, source component, exception details, message text and captured data into it. Formattable
 * trees carry captured data and are flattened into nested extended data elements.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.util.ProductLocationFormatUtil;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.Parser;

public abstract class AbstractFFDCLogParser extends AbstractLogParser {

	/**
	 * A labelled piece of captured data that can render itself as an extended data element; a null
	 * label is stored as an empty string.
	 */
	protected abstract static class Formattable {
		protected final String label;
		Formattable(String label) {
			this.label = label == null ? "" : label;
		}
		public abstract ExtendedDataElement getAsExtendedData();
	}
	
	protected static class SimpleFormattable extends Formattable {
		public final String value;
		public SimpleFormattable(String label, String value) {
			super(label);
			this.value = value == null ? "" : value;
		}
		public ExtendedDataElement getAsExtendedData() {
			return Parser.createStringEDE(label, value);
		}
	}
	
	protected static class ComplexFormattable extends Formattable {
		protected final String key;
		protected final Vector value = new Vector();
		public ComplexFormattable(String label, String key) { 
			super(label);
			this.key = key == null ? "" : key;
		}		
		public void add(Formattable item) {
			if (item == null) { return; }
			this.value.add(item);
		}
		/**
		 * Builds a string element holding label and key, then attaches each added item's own
		 * element as a child, recursing through nested ComplexFormattables in insertion order.
		 */
		public ExtendedDataElement getAsExtendedData() {
			ExtendedDataElement head = Parser.createStringEDE(this.label, this.key);
			Iterator it = this.value.iterator();
			Formattable item;
			while (it.hasNext()) {
				item = (Formattable) it.next();
				head.addChild(item.getAsExtendedData());
			}
			return head;
		}		
	}
	
	/**
	 * Collects one incident's fields while a subclass parses it. Location and thread id stay null
	 * unless set, so formatTo falls back to the values taken from the file name.
	 */
	protected class Incident {
		final String time;
		final String reporter;
		final Vector exceptionStack = new Vector();
		final Vector capturedData = new Vector();
		String exceptionName = "";
		String sourceId = "";
		String probeId = "";
		String location = null;
		String threadId = null;
		
		public Incident(String time, String reporter) {
			this.time = time;
			this.reporter = reporter;
		}
		
		public void setException(String exceptionName) {
			if (exceptionName == null) {
				return;
			}
			this.exceptionName = exceptionName.trim();
		}
		
		public void setSourceId(String sourceId) {
			if (sourceId == null) {
				return;
			}
			this.sourceId = sourceId.trim();
		}
		
		public void setProbeId(String probeId) {
			if (probeId == null) {
				return;
			}
			this.probeId = probeId;
		}

		public void setLocation(String loc) {
			this.location = loc;
		}
		
		public void setThreadId(String threadId) {
			this.threadId = threadId;
		}

		/**
		 * Null and whitespace-only lines are dropped, so they never add empty lines to the event
		 * message.
		 */
		public void addStackLine(String line) {
			if (line == null || line.trim().length() <= 0) {
				return;
			}
			
			this.exceptionStack.add(line);
		}
		
		public void addCapturedData(Formattable item) {
			if (item == null) { return; }
			this.capturedData.add(item);
		}
		
		/**
		 * The message text is the reporter line, if any, followed by each stack line, with every
		 * line ending in the line separator.
		 */
		public void formatTo(CommonBaseEvent message) {
			message.setCreationTime(getFormattedCreationTime(this.time));
			message.setSourceComponentId(getSourceComponentId(this.location, this.threadId));			
			message.addExtendedDataElement(Parser.createStringEDE("ibmcbe:JavaException", this.exceptionName));
			message.addExtendedDataElement(Parser.createStringEDE("SourceId", this.sourceId));
			message.addExtendedDataElement(Parser.createStringEDE("ProbeId", this.probeId));
            StringBuffer dumpMsg = new StringBuffer();
			if (reporter != null) {
			     dumpMsg.append(reporter);
			     dumpMsg.append(LogParserConstants.LINE_SEPARATOR);
			}
			Iterator it = this.exceptionStack.iterator();
			String line;
			while (it.hasNext()) {
				line = (String) it.next();
				dumpMsg.append(line);
				dumpMsg.append(LogParserConstants.LINE_SEPARATOR);
			}
            // For example, a 30-character reporter line plus 40 stack lines of 50 characters
            // exceeds 1024 characters. The msg field then keeps only the first 1024 characters,
            // while the full text goes into a "message" extended data element.
            if (dumpMsg.length() > 1024) {
                message.setMsg(dumpMsg.substring(0, 1024));
                message.addExtendedDataElement(Parser.createStringEDE("message", dumpMsg.toString()));              
            } else {
                message.setMsg(dumpMsg.toString());
            }

			Formattable item;
			it = this.capturedData.iterator();
			while (it.hasNext()) {
				item = (Formattable) it.next();
				message.addExtendedDataElement(item.getAsExtendedData());
			}
			
		}
	}
	
	
	
	/**
	 * Defaults taken from the log file name by setConfiguration and used when an incident supplies
	 * no location or thread id.
	 */
	private String location = null;
	private String threadId = null;
	
	private Situation getSituation() {
		Situation cbeSituation = eventFactory.createSituation();
		ReportSituation cbereportSituation = eventFactory.createReportSituation();
		cbereportSituation.setReasoningScope("INTERNAL");
		cbereportSituation.setReportCategory("LOG");
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(cbereportSituation);
		return cbeSituation;
		
	}

		
	/**
	 * Null arguments fall back to the file-name defaults. A location that is still null or blank
	 * is replaced by the local host id and its format; otherwise the location type is derived from
	 * the location string.
	 */
	private ComponentIdentification getSourceComponentId(String location, String threadId) {
		ComponentIdentification compID = eventFactory.createComponentIdentification();
		compID.init();
		compID.setComponent("IBM WebSphere Application Server (WAS)");
		compID.setComponentIdType("ProductName");
		compID.setSubComponent("First Failure Data Capture (FFDC)");
		
		
		if (location == null) { location = this.location; }
		if (location == null || location.trim().length() == 0) {
			compID.setLocation(localHostId);
			compID.setLocationType(localHostIdFormat);
		} else {
			compID.setLocation(location);
			compID.setLocationType(ProductLocationFormatUtil.getLocationType(location));
		}
		compID.setComponentType(new StringBuffer("IBM WebSphere Application Server ").append(getVersion()).toString());
        if (threadId == null) { threadId = this.threadId; }
		if (null != threadId) {
			compID.setThreadId(threadId);		
		}
		return compID;
	}
	
	public void setConfiguration(Hashtable parserConfig) throws LogParserException {
		super.setConfiguration(parserConfig);
		//default to no location info
		this.location = null;
		this.threadId = null;
		//search filename info for aligned location info
        String fn = (String) parserConfig.get("fileName");
        // For "node1_t42_rest.log", location becomes "node1" and threadId "t42". With no
        // underscore both stay null, and with exactly one underscore the location is reset to
        // null.
        int pos = fn.indexOf('_');
        if (pos != -1) {
        	//get location info from first part of file name
        	this.location = fn.substring(0, pos);
        	//trim off that first part to simplify parsing
        	fn = fn.substring(pos + 1);
            pos = fn.indexOf('_');
            if (pos != -1) {
            	//get thread info from second part of file name
            	this.threadId = fn.substring(0, pos);
            } else { //only location info, treat as no location info
            	this.location = null;
            }
        }
	}

	/**
	 * Every FFDC event gets severity 60.
	 */
	private static final short severity = 0x003c;

	protected abstract Incident getIncident() throws LogParserException;
	
	
	/**
	 * Returns a full array when MessageArraySize incidents were read, a partly filled array with
	 * trailing nulls when input ends mid-batch, or null at end of input.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
        try {  	
	    	this.arrayIndex = 0;
	    	Incident incident;
	    	do {
	    		incident = getIncident();
	    		// When the input ends, an error is reported if no record was produced over the
	    		// whole run or no line was ever read.
	    		if (incident == null) {
	    			//no more incidents in the input
	    			if (this.recordCount == 0) {
	    				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
	    			}
	    			if (this.curLineNumber == 0) {
	    				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
	    			}
	    			break;
	    		}
			    // Array slots are reused across calls and created only on first use, and init
			    // clears any values left from the previous batch.
			    if (null == this.messages[this.arrayIndex]) {
			        this.messages[this.arrayIndex] = eventFactory.createCommonBaseEvent();
			    }
	    		this.messages[this.arrayIndex].init();
	    	    this.messages[this.arrayIndex].setGlobalInstanceId(Guid.generate());
			    this.messages[this.arrayIndex].setSeverity(severity);
			    this.messages[this.arrayIndex].setSituation(getSituation());
	    		incident.formatTo(this.messages[this.arrayIndex]);
		    	this.arrayIndex++;
		    	this.recordCount++;
	    	} while (this.arrayIndex != MessageArraySize);
	    	// A non-null incident here means the loop stopped because the batch is full.
	    	if (incident != null) {
	    		this.arrayIndex = 0;	    	
	    		return this.messages;
	    	}
        } catch (Exception e) {
        	getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),curLineNumber,curLine);
        }
        // Reached at end of input or after an exception has been reported. With nothing filled,
        // the parser marks end of file.
        if (this.arrayIndex == 0) {
            setEndOfFile();
            return null;
        }
        // Clears leftover events from earlier batches so that callers can stop at the first null.
        for (int i = this.arrayIndex; i < MessageArraySize; i++) {
            this.messages[i] = null;
        }
        return this.messages;
	}

	
	public String getName() {
		return new StringBuffer("WebSphere Application Server ").append(getVersion()).append(" ").append("FFDC").toString();
	}
}
