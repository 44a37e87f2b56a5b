package com.ibm.etools.terminal.event;

/**
 * An event that notifies a builder event listener
 * of the recording state of a record run.
 */
public class BuilderRecordStatusEvent extends BuilderRecordEvent {

	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final int START_RECORDING = 1;
	public static final int STOP_RECORDING = 2;
	public static final int NEW_RECORDING = 3;
	/**
	 * Codes 4 and 5 are not defined, so typeToString renders them as "UNKNOWN-4" and "UNKNOWN-5".
	 */
	public static final int BEGIN_LOOP = 6;
	public static final int END_LOOP = 7;
	public static final int EXIT_LOOP = 8;
	public static final int CANCEL_LOOP = 9;

	private int eventType;
	private Object source;

	/**
	 * Creates an event that notifies a listener about a builder record event.
	 * 
	 * @param eventType The event type
	 * @param source The source from which this event originated.
	 */
	public BuilderRecordStatusEvent(int eventType, Object source) {
		// The type is not validated; an unknown value only shows up in the string form.
		this.eventType = eventType;
		this.source = source;
	}

	/**
	 * Returns the event type.
	 * 
	 * @return The event type
	 */
	public int getStatus() {
		return eventType;
	}

	public Object getSource() {
		return source;
	}

	public static String typeToString(int type) {
		switch (type) {
			case START_RECORDING :
				return "START_RECORDING";
			case STOP_RECORDING :
				return "STOP_RECORDING";
			case NEW_RECORDING :
				return "NEW_RECORDING";
			case BEGIN_LOOP :
				return "BEGIN_LOOP";
			case END_LOOP :
				return "END_LOOP";
			case EXIT_LOOP :
				return "EXIT_LOOP";
			case CANCEL_LOOP :
				return "CANCEL_LOOP";
			default :
				// For example, 12 yields "UNKNOWN-12".
				return new StringBuffer().append("UNKNOWN").append("-").append(type).toString();
		}
	}

	public String toString() {
		// For example, "BuilderRecordStatusEvent[BEGIN_LOOP]".
		return new StringBuffer().append("BuilderRecordStatusEvent[").append(typeToString(eventType)).append("]").toString();
	}
}
