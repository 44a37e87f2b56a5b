package com.ibm.etools.portal.wab.ui.internal.model;

/**
 * IWABFilterCreationDataModelProperties
 * 
 */
public interface IWABFilterCreationDataModelProperties {
	
	/**
	 * FILTER_BASE_NAME
	 * <br>
	 * Name of property that will be the base of the Filter class name and display name. Value is a String. Default value is the project name.
	 */
	String FILTER_BASE_NAME = "IWABFilterCreationDataModelProperties.FILTER_BASE";

	/**
	 * Property key for the Properties for the filter class.
	 */
	String DATA_TABLE = "IWABFilterCreationDataModelProperties.DATA_TABLE";
}
