/*
 * Holds one schema restriction's id, its use value, its wire format restrictions and an optional
 * default version, and reports whether the use is "required".
 */
package com.ibm.etools.msg.msgmodel.utilities;

import java.util.ArrayList;
import java.util.List;

public class PrecannedSchemaRestriction {

	private String id;
	private String use;
	private List<WireFormatRestriction> wireFormatRestrictions = new ArrayList<WireFormatRestriction>();
	
	private static final String REQUIRED_STRING = "required";
	
	private String fDefaultVersion = null;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUse() {
		return use;
	}
	public void setUse(String use) {
		this.use = use;
	}
	public List<WireFormatRestriction> getWireFormatRestrictions() {
		return wireFormatRestrictions;
	}
	public void setWireFormatRestrictions(
			List<WireFormatRestriction> wireFormatRestrictions) {
		// Stores the caller's list itself, so later changes to that list show through the getter.
		this.wireFormatRestrictions = wireFormatRestrictions;
	}
	public boolean isRequired() {
		// setUse must have been given a non-null value before this is called, and the match is
		// exact and case-sensitive.
		return use.equals(REQUIRED_STRING);
	}
	public String getDefaultVersion() {
		return fDefaultVersion;
	}
	public void setDefaultVersion(String defaultVersion) {
		// An empty string leaves the previous value in place, while null is stored.
		if (!"".equals(defaultVersion)) {
			fDefaultVersion = defaultVersion;
		}
	}
}
