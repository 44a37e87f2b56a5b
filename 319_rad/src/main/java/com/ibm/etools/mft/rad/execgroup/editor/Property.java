package com.ibm.etools.mft.rad.execgroup.editor;

/**
 * Represents a single property and the property editor 
 * to be used to capture the value for the property.
 *  
 */
public class Property {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private String fPropertyName;
	private String fEditorName;
	private String fPluginId;
	/**
	 * Holds the value shown when editing starts, which getDefaultValue returns.
	 */
	private String fOriginaltValue;
	
	/**
	 * creates an Property
	 * 
	 * @param propertyName the alias name for the property
	 * @param editorName the property editor class name that handle this property
	 * @param pluginId the plug-in id that contains the editor
	 * @param originalValue the original value of the property before editing
	 */
	public Property(String propertyName, String editorName,
	                String pluginId, String originalValue) {
	                	                	                		
		fPropertyName = propertyName;
		fEditorName   = editorName;
		fPluginId     = pluginId;
		fOriginaltValue = originalValue;		
	}
	
	/**
	 * gets the property default value
	 */
   public String getDefaultValue() {
   	return fOriginaltValue;
   }
	
	/**
	 * gets the property editor class name
	 */
	public String getEditorName() {
		return fEditorName;
	}
	
	/**
	 * gets the plug-in id for the editor
	 */
	public String getPluginId() {
		return fPluginId;
	}
	
	/**
	 * gets the alias name for the property
	 */
	public String getPropertyName() {
		return fPropertyName;
	}
	
	/**
	 * sets the original value for the property
	 */
	public void setOriginalValue(String value)	{
		fOriginaltValue = value;
	}
	
	/**
	 * sets the property editor class name
	 *
	 * @param name
	 */
	public void setEditorName(String name) {
		fEditorName= name;
	}
	
	/**
	 * sets the plug-in id that refers to the editor
	 *
	 * @param id 
	 */
	public void setPluginId(String id) {
		fPluginId= id;
	}
	
	/**
	 * sets the alias name for the property
	 *
	 * @param name
	 */
	public void setPropertyName(String name) {
		fPropertyName= name;
	}
	
}
