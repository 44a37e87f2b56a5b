/*
 * Stand-in for the pattern capture model's SlaveType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class SlaveType extends CaptureObject {

	public String getParameterId() {
		return string("parameterId");
	}

	public EventsType getEvents() {
		return (EventsType) get("events");
	}
}
