/*
 * Base event type for Struts preference changes; it carries nothing but the source object.
 */
package com.ibm.etools.struts.preference;

import java.util.EventObject;

public class StrutsPreferenceEvent extends EventObject { 
	
	private static final long serialVersionUID = 1L;

	public StrutsPreferenceEvent(Object source) {
		super(source);
	}  	
}
