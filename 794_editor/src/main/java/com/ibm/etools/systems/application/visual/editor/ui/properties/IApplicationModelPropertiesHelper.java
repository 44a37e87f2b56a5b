package com.ibm.etools.systems.application.visual.editor.ui.properties;

/**
 * Names the properties of a property section (as a label, or as a table column when isType)
 * and gives their values.
 */
public interface IApplicationModelPropertiesHelper
{
	String getPropertyDisplayName(String key, boolean isType);

	String getPropertyValueAsString(String key, Object object);
}
