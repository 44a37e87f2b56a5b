/*
 * Holds the settings of one database driver entry as plain get and set properties, and uses its
 * display name as its string form.
 */
package com.ibm.etools.rdblib;

public class RDBDriver {

	public static final String copyright = "(c) Copyright Sample Software Ltd. 2000, 2001, 2002.";

	/**
	 * Each string field starts empty rather than null, so its getter returns an empty string until
	 * a setter runs; the setters do not reject null.
	 */
	protected String guiName = new String();
	protected String className = new String();
	protected String jdbcSubprotocol = new String();
	protected String classLocation = new String();
	/** The vendor version the driver connects to (an rdbschema SQLVendorType, a type above this library); null when not set. */
	protected Object vendorVersion;

	public String getGUIName() {
		return guiName;
	}

	public void setGUIName(String guiName) {
		this.guiName = guiName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getJdbcSubprotocol() {
		return jdbcSubprotocol;
	}

	public void setJdbcSubprotocol(String jdbcSubprotocol) {
		this.jdbcSubprotocol = jdbcSubprotocol;
	}

	public String getClassLocation() {
		return classLocation;
	}

	public void setClassLocation(String classLocation) {
		this.classLocation = classLocation;
	}

	public void setVendorVersion(Object vendorVersion) {
		this.vendorVersion = vendorVersion;
	}

	/**
	 * A list that renders drivers through toString shows this display name, which is null after
	 * setGUIName(null).
	 */
	public String toString() {
		return guiName;
	}
}
