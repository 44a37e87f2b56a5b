package com.ibm.etools.webtools.doh.ui.internal.wizards;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;

/**
 * Callback methods for a given property, mirroring the property callbacks of a data model provider.
 * A default implementation is provided by {@link PropertyProviderImpl}.
 */
public interface PropertyProvider {

	/**
	 * Each method receives the property name, so one provider can serve several properties.
	 */
	public boolean isPropertyEnabled(String propertyName);

	public boolean propertySet(String propertyName, Object propertyValue);

	public IStatus validate(String propertyName);

	public Object getDefaultProperty(String propertyName);

	public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName);

	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName);
}
