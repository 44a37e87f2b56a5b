package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.proxy.CompletionCodeType;
import com.ibm.broker.config.proxy.LogEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One deployment operation's outcome: target broker, execution group and resource, its completion
 * code, time and log events.
 */
public class DeploymentLogEntry {
	/** The list of events for this particular operation */	
	private List<LogEntry> events;
	
	/** The name of the broker affected */
	private String brokerName;
	
	/** The name of the execution group affected */
	private String egName;

	/** The name of the resource affected */
	private String resourceName;
	
	/** The result of this event */
	private CompletionCodeType completionCode;
	
	private Date timeStamp = null;
	
	/**
	 * The constructor 
	 * @param resourceName
	 * @param brokerName
	 * @param egName
	 * @param events
	 * @param completionCode
	 * @param timeStamp
	 */
	public DeploymentLogEntry( String resourceName, String brokerName, String egName, List<LogEntry> events, CompletionCodeType completionCode,  Date timeStamp) {
		
		this.events = events;
		this.egName = egName;
		this.resourceName = resourceName;
		this.brokerName = brokerName;
		this.completionCode = completionCode;
		this.timeStamp = timeStamp;
	}
	
	/**
	 * The constructor taking the completion code and time stamp as strings;
	 * values that cannot be parsed are left unset.
	 * @param resourceName
	 * @param brokerName
	 * @param egName
	 * @param completionCode
	 * @param timeStamp
	 */
	public DeploymentLogEntry( String resourceName, String brokerName, String egName, String completionCode,  String timeStamp) {	
		this.egName = egName;
		this.resourceName = resourceName;
		this.brokerName = brokerName;
		try{
			Date time = new Date();
			time.setTime(Long.parseLong(timeStamp));
			this.timeStamp = time;
		}catch(Exception e){
		}
		
		// A non-numeric code leaves the completion code null, so isSuccessful, isFailed and
		// isUnknown all return false.
		try{
        int i = Integer.parseInt(completionCode);
  	    this.completionCode = CompletionCodeType.getCompletionCodeType(i);
		}catch(NumberFormatException nfe){
		}
		events = new ArrayList<LogEntry>();
	}

	/**
	 * Return the list of events for this operation
	 * @return
	 */
	public List<LogEntry> getEvents() {
		return events;
	}
	
	/**
	 * Add an event into the deployment log
	 */
	public void addEvent(LogEntry event) {
		// Only the first constructor can leave events null, when null is passed in.
		if (events == null) {
			events = new ArrayList<LogEntry>();
		}
		events.add(event);
	}

	/**
	 * Return the broker name
	 * @return
	 */
	public String getBrokerName() {
		return brokerName;
	}

	/** 
	 * Return the execution group name
	 * @return
	 */
	public String getEgName() {
		return egName;
	}

	/**
	 * Return the name of the resource that was affected.
	 * 
	 * @return
	 */
	public String getResourceName() {
		return resourceName;
	}

	/**
	 * Return the completion code
	 * @return
	 */
	public CompletionCodeType getCompletionCode() {
		return completionCode;
	}
	
	/**
	 * Return true if successful
	 * @return
	 */
	public boolean isSuccessful() {
		if (completionCode == CompletionCodeType.success) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Return true if failed
	 * @return
	 */
	public boolean isFailed() {
		// Cancelled counts as failed.
		if (completionCode == CompletionCodeType.failure ||
			completionCode == CompletionCodeType.cancelled) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Return true if unknown
	 * @return
	 */
	public boolean isUnknown() {
		// Timed-out, pending and submitted operations count as unknown rather than failed.
		if (completionCode == CompletionCodeType.unknown ||
			completionCode == CompletionCodeType.timedOut  ||
			completionCode == CompletionCodeType.pending ||
			completionCode == CompletionCodeType.submitted) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Return the time stamp of this entry
	 * @return
	 */
	public Date getTimeStamp() {
		return timeStamp;
	}
}
