/*
 * Stand-in for the pattern capture model's GroupType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class GroupType extends CaptureObject {

	public String getGroupId() {
		return string("groupId");
	}

	public String getDisplayName() {
		return string("displayName");
	}

	public boolean isGenerateDocumentation() {
		return bool("generateDocumentation");
	}

	public String getDescription() {
		return string("description");
	}

	public boolean isVisible() {
		return bool("visible");
	}

	public Parameters getParameters() {
		return (Parameters) get("parameters");
	}
}
