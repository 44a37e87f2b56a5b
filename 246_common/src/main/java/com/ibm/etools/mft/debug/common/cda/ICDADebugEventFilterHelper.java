package com.ibm.etools.mft.debug.common.cda;

import org.eclipse.debug.core.DebugEvent;

/**
 * this is a helper class to extend the Common Debug Adapter
 * 
 *
 */
public interface ICDADebugEventFilterHelper {

	/**
	 * UNKNOWN leaves the decision to the other filters; only INVALID stops the event from being
	 * passed on.
	 */
	public static enum ResultValues {
		/** the result is unknown. this will have no effect on filtering **/
		UNKNOWN,
		/** the event is valid. **/
		VALID,
		/** the event should be filtered out. the filter will not pass this event on  **/
		INVALID
	}
	
	/**
	 * filter debug events.  Either pass the event, don't pass it (filter it) or
	 *   return UNKNOWN.
	 * @param event the debug event
	 * @return filtered result of the event.
	 */
	public ResultValues filter (DebugEvent event);
}
