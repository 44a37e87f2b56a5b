package com.ibm.etools.systems.application.visual.editor.ui.properties;

/**
 * Gives the value of a property of an application model object as text.
 */
public interface IApplicationModelPropertiesAdapter
{
	String getPropertyValueAsString(String key, Object object);
}
