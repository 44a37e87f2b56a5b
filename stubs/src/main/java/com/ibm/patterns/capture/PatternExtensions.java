/*
 * Stand-in for the pattern capture model's PatternExtensions (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class PatternExtensions extends CaptureObject {

	public PackageExtensions getPackageExtensions() {
		return (PackageExtensions) get("packageExtensions");
	}

	public GenerateExtensions getGenerateExtensions() {
		return (GenerateExtensions) get("generateExtensions");
	}
}
