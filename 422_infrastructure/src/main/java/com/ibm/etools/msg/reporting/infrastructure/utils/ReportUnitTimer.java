package com.ibm.etools.msg.reporting.infrastructure.utils;

/**
 * Timing hooks. Only the start time is taken, and ending does nothing, so messages are ignored.
 */
public class ReportUnitTimer {

	static final String COPYRIGHT = 
	    "Example Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp 2009, 2011."; //$NON-NLS-1$

	/**
	 * Start the timer, and return the time stamp.
	 * 
	 */
	public static long startTimer(){
		return startTimer(null);
	}

	/**
	 * Start the timer, and return the time stamp.
	 * 
	 * @param message
	 */
	public static long startTimer(String message){
		long startTime = System.currentTimeMillis();
		return startTime;
	}

	/**
	 * End the timer; currently does nothing.
	 * 
	 * @param startTime
	 */
	public static void endTimer(long startTime){
		endTimer(startTime, null);
	}
	/**
	 * End the timer; currently does nothing.
	 * 
	 * @param startTime
	 * @param message
	 */
	public static void endTimer(long startTime, String message){
	}



}
