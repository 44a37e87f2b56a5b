/*
 * Resource column for a metadata field, marked by prefixing its names with a fixed string. It
 * keeps the getter name supplied at construction, and a user-defined flag and index that are only
 * stored and returned here.
 */
package com.ibm.etools.portlet.personalization.internal.model.impl;

import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;

public class MetadataProperty extends ResourceColumnImpl {

	public static final String WPCP_METADATA_PREFIX = "wpcpmetadata.";
	private String getterName;
		
	private boolean userDefined = false;
	
	private String userDefinedIndex = null;
	
	public MetadataProperty(String columnName, IResourceTable table, String getterName) {
		super(columnName, table);
		this.getterName = getterName;
	}

	/**
	 * Built from the display name, so a display name of title gives "wpcpmetadata.title".
	 */
	public String getPropertyName() {
		return WPCP_METADATA_PREFIX + getDisplayName();
	}
	
	public String getGetterName()
	{
		return this.getterName;
	}

	public void setIsUserDefined(boolean userDefined)
	{
		this.userDefined = userDefined;
	}
	
	public boolean isUserDefined()
	{
		return this.userDefined;
	}


	public void setUserDefinedIndex(String userDefinedIndex)
	{
		this.userDefinedIndex = userDefinedIndex;
	}
	
	public String getUserDefinedIndex()
	{
		return this.userDefinedIndex;
	}
	
	/**
	 * Adds the same prefix to the inherited column name, so a column title is reported as
	 * "wpcpmetadata.title".
	 */
	public String getName() {
		return WPCP_METADATA_PREFIX + super.getName();
	}	
}
