package com.ibm.etools.webtools.doh.ui.internal.wizards;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;

/**
 * Default implementation of {@link PropertyProvider}.
 */
public abstract class PropertyProviderImpl implements PropertyProvider {
	/*
	 * By default all properties are enabled
	 */
    public boolean isPropertyEnabled(String propertyName) {
		return true;
	}

	/*
	 * By default setting a property reports no change.
	 */
	public boolean propertySet(String propertyName, Object propertyValue) {
		return false;
	}

	/*
	 * By default property null.
	 */
	public Object getDefaultProperty(String propertyName) {
		return null;
	}

	/*
	 * By default property null.
	 */
	public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
		return null;
	}

	/*
	 * By default property null.
	 */
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(
			String propertyName) {
		return null;
	}

	/**
	 * By default no validation status is reported.
	 */
	public IStatus validate(String propertyName) {
		return null;
	}
    
}
