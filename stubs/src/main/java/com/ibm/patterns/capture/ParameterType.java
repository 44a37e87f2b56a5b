/*
 * Stand-in for the pattern capture model's ParameterType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class ParameterType extends CaptureObject {

	public String getParameterId() {
		return string("parameterId");
	}

	public String getReferenceId() {
		return string("referenceId");
	}

	public boolean isDefaultTranslated() {
		return bool("defaultTranslated");
	}

	public String getDisplayName() {
		return string("displayName");
	}

	public String getDefault() {
		return string("default");
	}

	public String getWaterMark() {
		return string("waterMark");
	}

	public boolean isMandatory() {
		return bool("mandatory");
	}

	public boolean isConfigurable() {
		return bool("configurable");
	}

	public String getEditor() {
		return string("editor");
	}

	public ParameterTargets getParameterTargets() {
		return (ParameterTargets) get("parameterTargets");
	}

	public SchemaType getSchema() {
		return (SchemaType) get("schema");
	}

	public String getHelpText() {
		return string("helpText");
	}

	public String getExpression() {
		return string("expression");
	}

	public boolean isVisible() {
		return bool("visible");
	}

	public Actions getActions() {
		return (Actions) get("actions");
	}

	public Master getMaster() {
		return (Master) get("master");
	}

	public void setDefault(String value) {
		set("default", value);
	}
}
