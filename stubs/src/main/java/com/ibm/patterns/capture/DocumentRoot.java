/*
 * Stand-in for the pattern capture model's DocumentRoot (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class DocumentRoot extends CaptureObject {

	public Plugins getPlugins() {
		return (Plugins) get("plugins");
	}
}
