/*
 * Routes each data model callback to a PropertyProvider registered under the property name, and
 * falls back to AbstractDataModelProvider when none is registered. Subclasses register providers
 * through addPropertyProvider. Registrations are held in a map keyed by name, so a second
 * registration for the same name replaces the first.
 */
package com.ibm.etools.webtools.doh.ui.internal.wizards;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;

/**
 * Abstracts the callbacks for properties to delegate objects specialized in managing specific
 * properties.
 */
public class PropertyOrientedDataModelProvider extends AbstractDataModelProvider {

	private Map<String,PropertyProvider>  propertiesMap;
	
	public PropertyOrientedDataModelProvider(){
		propertiesMap = new HashMap<String, PropertyProvider>();
	}

	protected void addPropertyProvider( String propertyName, PropertyProvider propertyProvider ){
		propertiesMap.put(propertyName, propertyProvider);
	}
	
	/**
	 * The provider is only notified; its return value is ignored, and the result always comes from
	 * the superclass.
	 */
	public boolean propertySet(String propertyName, Object propertyValue) {
		PropertyProvider propertyProvider = propertiesMap.get(propertyName);
		if (propertyProvider != null){
			propertyProvider.propertySet(propertyName, propertyValue);
		}
		return super.propertySet(propertyName, propertyValue);
	}

	/**
	 * A registered provider's answer replaces the superclass one entirely, even a null such as
	 * PropertyProviderImpl returns by default; the four callbacks below work the same way.
	 */
	public Object getDefaultProperty(String propertyName) {
		PropertyProvider propertyProvider = propertiesMap.get(propertyName);
		if (propertyProvider != null){
			return propertyProvider.getDefaultProperty(propertyName);
		}
		return super.getDefaultProperty(propertyName);
	}

	@Override
	public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
		PropertyProvider propertyProvider = propertiesMap.get(propertyName);
		if (propertyProvider != null){
			return propertyProvider.getPropertyDescriptor(propertyName);
		}
		return super.getPropertyDescriptor(propertyName);
	}

	@Override
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(
			String propertyName) {
		PropertyProvider propertyProvider = propertiesMap.get(propertyName);
		if (propertyProvider != null){
			return propertyProvider.getValidPropertyDescriptors(propertyName);
		}

		return super.getValidPropertyDescriptors(propertyName);
	}

	@Override
	public IStatus validate(String propertyName) {
		PropertyProvider propertyProvider = propertiesMap.get(propertyName);
		// A provider based on PropertyProviderImpl that does not override validate yields null
		// here instead of the superclass status.
		if (propertyProvider != null){
			return propertyProvider.validate(propertyName);
		}
		return super.validate(propertyName);
	}

	@Override
	public boolean isPropertyEnabled(String propertyName) {
		PropertyProvider propertyProvider = propertiesMap.get(propertyName);
		if (propertyProvider != null){
			return propertyProvider.isPropertyEnabled(propertyName);
		}
		return super.isPropertyEnabled(propertyName);
	}

}
