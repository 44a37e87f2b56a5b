/*
 * Exposes a DDS file's single mapping setting as an Eclipse property source, keyed by P_MAP with
 * one read-only descriptor. An empty mapping is shown as the text "Advanced settings", and the
 * associated workspace resource is kept through setPropertyFile and getPropertyFile.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.messages.WebFacingView;

import org.eclipse.core.resources.IResource;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class WebFacingDDSProperty implements IWebFacingPropertyData {

	private static final String copyRight = new String("(C) Copyright Example Company 1999-2003 all rights reserved");
	
	private IResource propertyFile;
	
	public static String P_MAP = "webfacing.dds.map";	
	private String map = "";

	/**
	 * Static, so every instance returns the same array, and each new instance replaces its one
	 * descriptor.
	 */
	private static IPropertyDescriptor[] fgPropertyDescriptors = new IPropertyDescriptor[1];

	public WebFacingDDSProperty() {
		PropertyDescriptor descriptor;
		descriptor = new PropertyDescriptor(P_MAP,
				WebFacingView.com_ibm_etools_webfacing_ui_properties_MappingProperty_prop1);
		fgPropertyDescriptors[0] = descriptor;
	}

	/*
	 * @see IPropertySource#getEditableValue()
	 */
	public Object getEditableValue() {
		return null;
	}

	/*
	 * @see IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return fgPropertyDescriptors;
	}


	public IResource getPropertyFile() {
		return propertyFile;
	}

	/*
	 * @see IPropertySource#getPropertyValue()
	 */
	public Object getPropertyValue(Object property) {
		String key = (String) property;
		if (key.equalsIgnoreCase(P_MAP))
		{
			if (map.equalsIgnoreCase(""))
				{
					return "Advanced settings";
				}
			else {
					return map;
					}
		}
							
		return null;
	}

	/**
	 * A Property is a setting if it is explicitly set in the DomainClass
	 */
	public boolean isPropertySet(Object property) {
		return false;
	}

	public boolean isReady() {
		return false;
	}

	public void resetPropertyValue(Object property) {
	}

	public void setPropertyFile(IResource resource) {
		propertyFile = resource;
	}
	/*
	 * @see IPropertySource#setPropertyValue(Object, Object)
	 */
	public void setPropertyValue(Object property, Object value) {
		String key = (String) property;
		String propertyValue = (String) value;
		if (key.equalsIgnoreCase(P_MAP))
			map = propertyValue;
	}
}
