/*
 * Stand-in for the pattern capture model's PatternTableType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class PatternTableType extends CaptureObject {

	public String getTableId() {
		return string("tableId");
	}

	public void setTableId(String value) {
		set("tableId", value);
	}

	public String getDisplayName() {
		return string("displayName");
	}

	public void setDisplayName(String value) {
		set("displayName", value);
	}

	public ColumnsType getColumns() {
		return (ColumnsType) get("columns");
	}

	public void setColumns(ColumnsType value) {
		set("columns", value);
	}
}
