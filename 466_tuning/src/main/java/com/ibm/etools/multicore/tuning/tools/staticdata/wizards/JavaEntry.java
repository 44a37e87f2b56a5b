/*
 * Holds one installed Java runtime as four strings (path, version, vendor, bits), which the
 * handler fills from each jre element's attributes on load and writes back as those same
 * attributes on update.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

public class JavaEntry {
	private String path = null;
	private String version = null;
	private String vendor = null;
	private String bits = null;
	
	/**
	 * No argument is checked, so null or empty values are stored as given.
	 */
	public JavaEntry (String path, String version, String vendor, String bits){
		this.path = path;
		this.version = version;
		this.vendor = vendor;
		this.bits = bits;
	}
	
	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @return the vendor
	 */
	public String getVendor() {
		return vendor;
	}

	/**
	 * @return the bits
	 */
	public String getBits() {
		return bits;
	}
	
}
