/*
 * Stand-in for the pattern capture model's TargetType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class TargetType extends CaptureObject {

	public String getTargetId() {
		return string("targetId");
	}

	public String getDisplayName() {
		return string("displayName");
	}

	public boolean isEnabled() {
		return bool("enabled");
	}

	public String getNodeId() {
		return string("nodeId");
	}

	public String getPropertyId() {
		return string("propertyId");
	}

	public SchemaType getSchema() {
		return (SchemaType) get("schema");
	}

	public TargetEnum getType() {
		return TargetEnum.get(string("type"));
	}

	public String getEditorId() {
		return string("editorId");
	}
}
