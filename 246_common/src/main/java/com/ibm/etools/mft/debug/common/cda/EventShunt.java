package com.ibm.etools.mft.debug.common.cda;

import com.ibm.wbi.debug.messages.DebugPauseEvent;

import org.eclipse.debug.core.DebugEvent;

/**
 * Pairs tool debug events with the debug pause event received from the runtime
 * 
 *
 */
public class EventShunt {

	/** id **/
	Integer fID;

	/** next id to use **/
	static int nextID = 1;

	public EventShunt (DebugEvent toolsEvent) {
		this (new DebugEvent [] { toolsEvent });
	}
	
	/**
	 * create an event shunt for the given tools events
	 * 
	 * @param toolsEvents
	 */
	public EventShunt (DebugEvent[] toolsEvents) {
		
		// IDs come from a static counter that is not synchronized; they start at 1 and go up by
		// one for each shunt created.
		fID = new Integer (nextID++);
		fToolsEvents = toolsEvents;
	}
	
	/**
	 * get the id
	 * 
	 * @return id
	 */
	public Integer getID() {
		return fID;
	};
	
	DebugEvent[] fToolsEvents;

	boolean fComplete = false;
	boolean isComplete () {
		return fComplete;
	}
	
	boolean isWBI() {
		// A shunt completed with a null pause event is complete but is not reported as WBI.
		if (fRuntimeEvent!=null) {
			return true;
		}
		return false;
	}
	
	DebugPauseEvent fRuntimeEvent = null;
	/**
	 * return the debug runtime event received from the runtime
	 * 
	 * @return the debug pause event
	 */
	public DebugPauseEvent getDebugPauseEvent () {
		return fRuntimeEvent;
	}

	public void setDebugPauseEvent(DebugPauseEvent event) {
		fRuntimeEvent = event;
		fComplete = true; 
	}
	
	public DebugEvent getDebugEvent() {
		// Throws ArrayIndexOutOfBoundsException if the shunt was built from an empty array.
		return fToolsEvents [0];
	}

	public DebugEvent[] getDebugEvents () {
		return fToolsEvents;
	}
}
