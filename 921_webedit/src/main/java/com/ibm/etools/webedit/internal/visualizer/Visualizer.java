package com.ibm.etools.webedit.internal.visualizer;

import com.ibm.etools.webedit.vct.Context;

/**
 * Extension point to visualize an element according to the CustomTagVisualizer model.
 *
 */
public class Visualizer {

	/**
	 * Status codes returned by visualizer callbacks; values outside 0 to 2 are treated as ignore
	 * by the handler.
	 */
	public static final int RETURN_CODE_IGNORE = 0;
	public static final int RETURN_CODE_OK     = 1;
	public static final int RETURN_CODE_ERROR  = 2;

	/**
	 * Requests the handler to paint the visual representation of the start of the element and its contents
	 * 
	 * @param context the doStart context
	 * @return the status returned as the outcome of this function
	 */
	public int doStart(Context context) {
		// The default does nothing and reports ignore, so subclasses override only the callbacks
		// they need.
		return RETURN_CODE_IGNORE;
	}

	/**
	 * Requests the handler to paint the visual representation of the end of the element
	 * 
	 * @param context the doEnd context
	 * @return the status returned as the outcome of this function
	 */
	public int doEnd(Context context) {
		return RETURN_CODE_IGNORE;
	}

	/**
	 * @return whether this Visualizer is a Read Only visual
	 */
	public boolean isReadOnlyVisual() {
		// Default visuals are not read-only.
		return false;
	}
	
	/**
	 * @param context the event context
	 * @return the status returned as the outcome of this function
	 */
	public int handleEvent(Context context) {
		// Events are ignored unless overridden.
		return RETURN_CODE_IGNORE;
	}

}
