/*
 * Supplies the properties view with two read-only values, name and operation type, for a service
 * operation implementation. The value shown depends on the model set by setModel. Setting and
 * resetting do nothing and no value counts as set, so nothing can be edited.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Read-only property source of a service operation implementation: its name and operation type.
 */
public class ServiceOpImplModelPropertySource implements IPropertySource {
	/**
	 * Property ids; getPropertyValue matches the requested id against them with equals.
	 */
	private static final String PROPERTY_NAME = "PROPERTY_NAME"; //$NON-NLS-1$
	private static final String PROPERTY_TYPE = "PROPERTY_SERVICE_OPERATION_TYPE"; //$NON-NLS-1$
	protected ServiceOperationImplModel model;

	public void setModel(ServiceOperationImplModel model) {
		this.model = model;
	}

	public Object getEditableValue() {
		return null;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return new IPropertyDescriptor[] { descriptor(PROPERTY_NAME, BrokerRuntimeMessages.propertyName),
				descriptor(PROPERTY_TYPE, BrokerRuntimeMessages.propertyServiceOperationType) };
	}

	private static PropertyDescriptor descriptor(String id, String label) {
		PropertyDescriptor descriptor = new PropertyDescriptor(id, label);
		// An always-incompatible descriptor is left out of the properties view when several
		// elements are selected, so the two values show only for a single operation.
		descriptor.setAlwaysIncompatible(true);
		descriptor.setCategory(BrokerRuntimeMessages.propertyCatInfo);
		return descriptor;
	}

	/**
	 * Returns null until setModel has been called, and for any id other than the two above.
	 */
	public Object getPropertyValue(Object id) {
		if (model == null)
			return null;
		if (PROPERTY_NAME.equals(id))
			return model.getName();
		if (PROPERTY_TYPE.equals(id))
			return model.getType();
		return null;
	}

	/**
	 * Reporting false everywhere, together with the empty reset and set methods, keeps the source
	 * read-only.
	 */
	public boolean isPropertySet(Object id) {
		return false;
	}

	public void resetPropertyValue(Object id) {
	}

	public void setPropertyValue(Object id, Object value) {
	}
}
