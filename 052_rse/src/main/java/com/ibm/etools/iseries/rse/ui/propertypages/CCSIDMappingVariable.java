/*
 * Holds one from/to CCSID string pair as a table row; the values are set once in the constructor
 * and never checked.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

public class CCSIDMappingVariable {

	private String fromCCSID = null;
	private String toCCSID = null;

	public CCSIDMappingVariable(String fromCCSID, String toCCSID) {
		this.fromCCSID = fromCCSID;
		this.toCCSID = toCCSID;
	}
	
	public String getFromCCSID() {
		return fromCCSID;
	}
	
	public String getToCCSID() {
		return toCCSID;
	}
}
