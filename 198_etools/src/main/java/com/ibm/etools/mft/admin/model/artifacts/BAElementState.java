package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.alert.model.IAlertConstants;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;

import java.util.HashMap;

public class BAElementState implements IBAElementState, ICMPModelConstants, IAlertConstants, IMBDANavigObjectConstants, IAdminConsoleConstants {
	
	static public final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/*
	 * Map structure required to link messages to broker archive elements.
	 * 
	 * IMBDATreeObject.key.   ->   String.message  
	 */
	static private HashMap NOT_RUNNING_MESSAGES = new HashMap();
	
	static {
		NOT_RUNNING_MESSAGES.put( "MBDATreeObject.domains.broker",        WARNING_NOTRUNNING_BROKER);
		NOT_RUNNING_MESSAGES.put( "MBDATreeObject.domains.execgroup",     WARNING_NOTRUNNING_EXCGROUP);
		NOT_RUNNING_MESSAGES.put( "MBDATreeObject.domains.compiledmsgflow", WARNING_NOTRUNNING_MSGFLOW);
	}
	
	/**
	 * A new state starts as running, untraced and not waiting, so isWarning is false until a value
	 * changes.
	 */
	private String ivRunning = "running";
	private String ivTracing = "none";
	private String ivWaiting = "not.waiting";
	private int ivSourceType;
	
	public BAElementState(IMBDAElement element) {
		super();
		
		ivSourceType = element.getType();
	}

	/**
	 * Returns the running.
	 * @return String
	 */
	public String getRunning() {
		return ivRunning;
	}

	/**
	 * Returns the tracing.
	 * @return String
	 */
	public String getTracing() {
		return ivTracing;
	}

	/**
	 * Sets the running.
	 * @param running The running to set
	 */
	public void setRunning(String running) {
		this.ivRunning = running;
	}

	/**
	 * Sets the tracing.
	 * @param tracing The tracing to set
	 */
	public void setTracing(String tracing) {
		this.ivTracing = tracing;
	}
	
	/*
	 * States calculated from the running, tracing and waiting values
	 */
	public boolean isRunning() {
		return "running".equals(getRunning());
	}

	public boolean isTracing() {
		// Only "normal" and "debug" count as tracing; any other value, including null, means off.
		return ("normal".equals(getTracing()) || "debug".equals(getTracing()));
	}
	
	public boolean isWarning() {
		// Any one of tracing, stopped or waiting makes the element a warning.
		return (isTracing() || !isRunning() || isWaiting());
	}
	
	public String getMessage() {
		String result = "";
		// Waiting takes priority over not running and tracing; a running, untraced element gives
		// an empty message.
		if(isWaiting()) {
			result = getWaitingMessage();
		} else if ( isRunning() ) {
			if ( isTracing() ) {
				if ( getTracing().equals("normal")) {
					result = getUserTraceNormalMessage();
				} else if ( getTracing().equals("debug")) {
					result = getUserTraceDebugMessage();
				}
			}
		} else {
			//Not running
			result = getNotRunningMessage();
		}
		return result;
	}
	
	private String getNotRunningMessage() {
		String result = "";
		// Source types 6, 7 and 8 are broker, execution group and message flow
		switch (ivSourceType)
		{
		case 6:
			result = WARNING_NOTRUNNING_BROKER;
			break;
		case 7:
			result = WARNING_NOTRUNNING_EXCGROUP;
			break;
		case 8:
			result = WARNING_NOTRUNNING_MSGFLOW;
			break;
		}
		
		return result;
	}

	private String getUserTraceNormalMessage() {
		return INFO_USER_TRACE_NORMAL_MSGFLOW;
	}

	private String getUserTraceDebugMessage() {
		return INFO_USER_TRACE_DEBUG_MSGFLOW;
	}

	private String getWaitingMessage() {
		return WARNING_WAITING_DOMAIN;
	}
	
	/**
	 * Returns the waiting.
	 * @return String
	 */
	public String getWaiting() {
		return ivWaiting;
	}


	/**
	 * Sets the waiting.
	 * @param status The waiting status to set
	 */
	public void setWaiting(String status) {
		this.ivWaiting = status;
	}
	
	public boolean isWaiting() {
		return ("waiting".equals(getWaiting()));
	}
	
	
	/*
	 * Copies this state for the given element.
	 */
	public IBAElementState clone(IMBDAElement newParent) {
		// The new state takes its source type from the new element, not from this one.
		BAElementState result = new BAElementState(newParent);
		result.setRunning(getRunning());
		result.setTracing(getTracing());
		result.setWaiting(getWaiting());
		return result;
	}

}
