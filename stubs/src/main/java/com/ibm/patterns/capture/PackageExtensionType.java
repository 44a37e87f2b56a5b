/*
 * Stand-in for the pattern capture model's PackageExtensionType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class PackageExtensionType extends CaptureObject {

	public String getExtensionId() {
		return string("extensionId");
	}

	public Configuration getExtensionConfiguration() {
		return (Configuration) get("extensionConfiguration");
	}
}
