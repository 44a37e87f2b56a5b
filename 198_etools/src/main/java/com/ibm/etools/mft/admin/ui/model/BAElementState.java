/*
 * Holds the running, tracing and waiting status strings of a navigation element and turns them
 * into a warning flag and an alert message. The source's navigation type is read once, in the
 * constructor, and decides which not-running warning is chosen. Waiting takes priority, then a
 * stopped element, then the trace level. A running, untraced, non-waiting element yields an empty
 * message. clone copies the three status strings into a new state for another owner.
 */
package com.ibm.etools.mft.admin.ui.model;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.alert.model.IAlertConstants;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;

import java.util.HashMap;
import com.ibm.etools.mft.admin.model.artifacts.IBAElementState;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;

public class BAElementState implements IBAElementState, ICMPModelConstants, IAlertConstants, IMBDANavigObjectConstants, IAdminConsoleConstants{ 
public static final String copyright =
  "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +
  "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " +
  "US Government Users Restricted Rights - Use," +
  "duplication or disclosure restricted by GSA ADP " +
  "Schedule Contract with Example Corp.";

	/**
	 * Maps the tree keys for broker, execution group and message flow to their not-running
	 * warnings.
	 */
	private static HashMap NOT_RUNNING_MESSAGES = new HashMap();
	static {
		NOT_RUNNING_MESSAGES.put("MBDATreeObject.domains.broker", IAlertConstants.WARNING_NOTRUNNING_BROKER);
		NOT_RUNNING_MESSAGES.put("MBDATreeObject.domains.execgroup", IAlertConstants.WARNING_NOTRUNNING_EXCGROUP);
		NOT_RUNNING_MESSAGES.put("MBDATreeObject.domains.compiledmsgflow", IAlertConstants.WARNING_NOTRUNNING_MSGFLOW);
	}

	/**
	 * The defaults describe a running, untraced, non-waiting element, so a new state has isWarning
	 * false and an empty message.
	 */
	private String ivRunning = "running";
	private String ivTracing = "none";
	private String ivWaiting = "not.waiting";
	private int ivSourceType = 0;
	
public BAElementState(IMBDAElement source) {
	// The source must implement IMBDANavigObject, or the cast throws ClassCastException. A null
	// source throws NullPointerException.
	ivSourceType = ((IMBDANavigObject) source).getType();
}
	public String getRunning() {
		return ivRunning;
	}

	public String getTracing() {
		return ivTracing;
	}

	/**
	 * Sets the running.
	 * @param running The running to set
	 */
	public void setRunning(String running) {
		ivRunning = running;
	}

	/**
	 * Sets the tracing.
	 * @param tracing The tracing to set
	 */
	public void setTracing(String tracing) {
		ivTracing = tracing;
	}

	public boolean isRunning() {
		return "running".equals(getRunning());
	}
	public boolean isTracing() {
		// Only "normal" and "debug" count as tracing. "none" or any other value does not.
		return "normal".equals(getTracing()) || "debug".equals(getTracing());
	}
	public boolean isWarning() {
		 // For example, a running element with tracing "debug" is still a warning.
		 return isTracing() || (!isRunning()) || isWaiting();
	}
	public String getMessage() {
		String message = "";
		// Order matters here. A stopped element that is also waiting reports the waiting warning,
		// not the not-running one.
		if (isWaiting()) {
			message = getWaitingMessage();
		} else if (isRunning()) {
			// A running element that is not tracing keeps the empty message.
			if (isTracing()) {
				if (getTracing().equals("normal"))  {
					message = getUserTraceNormalMessage();
				} else if (getTracing().equals("debug")) {
					message = getUserTraceDebugMessage(); 
				}
			} 
		} else {
			message = getNotRunningMessage();
		}
		return message;
	}

private String getNotRunningMessage(){
	String message = "";
	// source types: 6 broker, 7 execution group, 8 message flow
	switch (ivSourceType) {
		case 6:
			message = IAlertConstants.WARNING_NOTRUNNING_BROKER;
			break;
		case 7:
			message = IAlertConstants.WARNING_NOTRUNNING_EXCGROUP;
			break;
		case 8:
			message = IAlertConstants.WARNING_NOTRUNNING_MSGFLOW;
			break;
		default:
			break;
	}
	return message;
}

	private String getUserTraceNormalMessage(){
		return IAlertConstants.INFO_USER_TRACE_NORMAL_MSGFLOW;
	}
	
	private String getUserTraceDebugMessage(){
		return IAlertConstants.INFO_USER_TRACE_DEBUG_MSGFLOW;
	}
	
	private String getWaitingMessage(){
		return IAlertConstants.WARNING_WAITING_DOMAIN;
	}
	
	/**
	 * Gets the waiting.
	 * @return Returns a String
	 */
	public String getWaiting() {
		return ivWaiting;
	}
	public boolean isWaiting() {
		return "waiting".equals(getWaiting());
	}
	/**
	 * Sets the waiting.
	 * @param waiting The waiting to set
	 */
	public void setWaiting(String waiting) {
		ivWaiting = waiting;
	}

	/**
	 * The new state takes its type code from owner, not from this state's source. That type
	 * decides which not-running warning the copy reports.
	 */
	public IBAElementState clone(IMBDAElement owner) {
		BAElementState clone = new BAElementState(owner);
		clone.setRunning(getRunning());
		clone.setTracing(getTracing());
		clone.setWaiting(getWaiting());
		return clone;
	}

}
