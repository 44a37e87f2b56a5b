/*
 * Stand-in for the pattern capture model's ConfigurationType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class ConfigurationType extends CaptureObject {

	public String getKey() {
		return string("key");
	}

	public String getValue() {
		return string("value");
	}
}
