/*
 * Stand-in for the pattern capture model's PatternListType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class PatternListType extends CaptureObject {

	public String getListId() {
		return string("listId");
	}

	public String getDisplayName() {
		return string("displayName");
	}

	public boolean isSystemList() {
		return bool("systemList");
	}

	public PatternListItems getPatternListItems() {
		return (PatternListItems) get("patternListItems");
	}

	public PatternListItems getSystemListItems() {
		return (PatternListItems) get("systemListItems");
	}

	public void setListId(String value) {
		set("listId", value);
	}

	public void setDisplayName(String value) {
		set("displayName", value);
	}

	public void setSystemList(boolean value) {
		set("systemList", value);
	}

	public void setPatternListItems(PatternListItems value) {
		set("patternListItems", value);
	}

	public void setSystemListItems(PatternListItems value) {
		set("systemListItems", value);
	}
}
