package com.ibm.etools.portal.wab.ui.internal.model;

/**
 * WAB Filter component Data Model properties
 * 
 * @see com.ibm.etools.portal.wab.ui.internal.model.IWABFilterCreationDataModelProperties
 */
public interface IWABFilterComponentCreationDataModelProperties {
	/**
	 * Property key for whether a Filter class should be created. Value type is Boolean.
	 */
	String CREATE_FILTER = "IWABFilterComponentCreationDataModelProperties.CREATE_FILTER";

	/**
	 * Property key for the selected Filter type. Value is a String.
	 */
	String SELECTED_FILTER_TYPE = "IWABFilterComponentCreationDataModelProperties.SELECTED_FILTER_TYPE";

	/**
	 * Property key for the Properties for the filter class.
	 */
	String DATA_TABLE = "IWABFilterComponentCreationDataModelProperties.DATA_TABLE";

}
