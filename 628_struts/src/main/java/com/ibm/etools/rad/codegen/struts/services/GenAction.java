package com.ibm.etools.rad.codegen.struts.services;

/**
 * This class define the way to generate Action code
 * 
 */
public class GenAction {
	
	/**
	 * Return the key for the ressource properties bundle for the action
	 * 
	 * @return String - the ressource key
	 */
	public String getRessourceKey() {
		// Every getter here returns null, so callers must handle null for the key, class name and
		// package.
		return null;
	}
	/**
	 * Return the classname of the action
	 * 
	 * @return String - the class name
	 */
	public String getClassName() {
		return null;
	}
	/**
	 * Return the package receiving the class
	 * 
	 * @return String - the package name
	 */
	public String getPackageName() {
		return null;
	}
}
