package com.ibm.etools.sdo.ui.internal.data;

public interface IPropertyData {

	public boolean isEnabled();

	public boolean isAmbiguous();
	
	public boolean isSpecified();

	/**
	 *  We will always return strings
	 */
	public String getValue();

}
