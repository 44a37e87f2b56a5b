package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

/**
 * Values the getter body template reads to generate a lazy getter for an SDO field.
 */
public interface ISDODataGetterBodyInterface extends Interface {
	/**
	 * If being referenced via page data model 
	 * is the sdo from a scope 
	 * @return boolean
	 */
	public boolean isExistingSDOFromScope();
	/**
	 * @return String
	 */
	public String getSDODataFieldName();
	/**
	 * @return String
	 */
	public String getSDODataFieldType();
	/**
	 * @return String
	 */
	public String getScopeName();
	/**
	 * @return String
	 */
	public String getScopeRetrievalKey();
	
}
