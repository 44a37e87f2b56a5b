package com.ibm.etools.slickui.internal.demo;

/**
 * This class conceptually represents a model in use by the containing
 * dialog of the list of contributing controls
 */
public class DataModel {
	
	private boolean isValid;
	
	/**
	 * Constructor
	 * 
	 * @param isValid valid state of data
	 */
	public DataModel(boolean isValid) {
		super();
		setValid(isValid);
	}
	
	/**
	 * @return boolean valid state of data
	 */
	public boolean isValid() {
		return isValid;
	}
	
	/**
	 * Sets valid state of data
	 * 
	 * @param isValid valid state of data
	 */
	public void setValid(boolean isValid) {
		// This is a plain flag and notifies nobody. Callers must trigger revalidation themselves,
		// as DemoControlProviderA.widgetSelected does.
		this.isValid = isValid;
	}
}
