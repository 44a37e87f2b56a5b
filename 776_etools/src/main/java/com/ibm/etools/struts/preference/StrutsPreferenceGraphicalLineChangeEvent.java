/*
 * Event subtype that marks a change to graphical line preferences and adds no data beyond the
 * source.
 */
package com.ibm.etools.struts.preference;

public class StrutsPreferenceGraphicalLineChangeEvent extends StrutsPreferenceEvent { 
	
	private static final long serialVersionUID = 1L;

	public StrutsPreferenceGraphicalLineChangeEvent(Object source) {
		super(source);
	}
}
