package com.ibm.etools.portlet.event.templates;

/**
 * Makes the statements that handle one received event inside processEvent (written for the build,
 * as EventOperation uses it).
 */
public interface IGenerationReceiveTemplate {

	/**
	 * @param eventName the event as the wizard names it: "local", "namespace#local" or "prefix:local"
	 * @param eventVar the unique name of the local variable holding the event
	 * @param valueVar the unique name of the local variable holding the event's value
	 */
	public String generate(String eventName, String eventVar, String valueVar);
}
