/*
 * Callback contract for objects that are told of Struts preference changes through a
 * StrutsPreferenceEvent.
 */
package com.ibm.etools.struts.preference;

public interface IStrutsPreferenceListener {
	void handleStrutsPreferenceEvent(StrutsPreferenceEvent event);
}
