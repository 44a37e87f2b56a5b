/*
 * Stand-in for the pattern capture model's PatternListItemType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class PatternListItemType extends CaptureObject {

	public String getListItemId() {
		return string("listItemId");
	}

	public String getDisplayName() {
		return string("displayName");
	}

	public String getValue() {
		return string("value");
	}

	public void setListItemId(String value) {
		set("listItemId", value);
	}

	public void setDisplayName(String value) {
		set("displayName", value);
	}

	public void setValue(String value) {
		set("value", value);
	}
}
