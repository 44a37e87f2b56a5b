/*
 * Stand-in for the pattern capture model's ColumnType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class ColumnType extends CaptureObject {

	public String getColumnId() {
		return string("columnId");
	}

	public void setColumnId(String value) {
		set("columnId", value);
	}

	public String getReferenceId() {
		return string("referenceId");
	}

	public void setReferenceId(String value) {
		set("referenceId", value);
	}

	public String getDisplayName() {
		return string("displayName");
	}

	public void setDisplayName(String value) {
		set("displayName", value);
	}

	public String getHelpText() {
		return string("helpText");
	}

	public void setHelpText(String value) {
		set("helpText", value);
	}

	public String getDefault() {
		return string("default");
	}

	public void setDefault(String value) {
		set("default", value);
	}

	public String getStyle() {
		return string("style");
	}

	public void setStyle(String value) {
		set("style", value);
	}

	public String getWidth() {
		return string("width");
	}

	public void setWidth(String value) {
		set("width", value);
	}

	public boolean isMandatory() {
		return bool("mandatory");
	}

	public void setMandatory(boolean value) {
		set("mandatory", value);
	}
}
