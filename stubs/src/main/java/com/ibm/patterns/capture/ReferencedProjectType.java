/*
 * Stand-in for the pattern capture model's ReferencedProjectType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class ReferencedProjectType extends CaptureObject {

	public String getReferencedProjectId() {
		return string("referencedProjectId");
	}

	public String getDisplayName() {
		return string("displayName");
	}

	public boolean isEnabled() {
		return bool("enabled");
	}

	public Folders getFolders() {
		return (Folders) get("folders");
	}
}
