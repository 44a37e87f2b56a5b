package com.ibm.etools.umlx.udp.log.data;

import java.util.Date;

/**
 * This class is used to log information about the meta adapter implementation.
 * 
 *
 */
public abstract class LogData {

	private static final int SEQUENCE_START = 1;
	/**
	 * Shared by all threads and all subclasses with no locking, so numbers are unique only under
	 * single-threaded use.
	 */
	private static int nextSequence = SEQUENCE_START;
	
	protected Date date;
	protected LogDataType type;
	protected String message;
	protected int sequence;
	
	/**
	 * Each instance takes the next number, so numbering follows creation order, for example 1, 2,
	 * 3.
	 */
	public LogData() {
		date = new Date();
		sequence = nextSequence;
		nextSequence++;
	}
	
	/**
	 * Force the automatic reset to 1 of this static counter.
	 * 
	 */
	public static void reset(){
		// Numbers taken before the reset will repeat after it.
		nextSequence = SEQUENCE_START;
	}
	
	/**
	 * @return The type of the log data.
	 */
	public LogDataType getType(){
		return this.type;
	}
	
	/**
	 * @return The date this log data has been created.
	 */
	public Date getDate() {
		return this.date;
	}
	
	/**
	 * The sequence ID allows us to keep log data in order even if java new date
	 * has the same value in milliseconds for the ith log data and the i+n th one.
	 * 
	 * @return The sequence id for this log data.
	 */
	public int getSequence() {
		return this.sequence;
	}
	
	/**
	 * @return The message associated with this log data.
	 */
	public String getMessage(){
		return this.message;
	}
}
