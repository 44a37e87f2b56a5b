/*
 * Exposes a service's name as a single read-only entry in the Eclipse Properties view. setModel
 * must be called first; getPropertyDescriptors then builds the one descriptor, getPropertyValue
 * reads its value from the model's proxy, and the set and reset methods do nothing, so the value
 * cannot be edited.
 */
package com.ibm.etools.mft.broker.repository.model;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class ServicePropertySource implements IPropertySource {

	protected List<IPropertyDescriptor> propertyDescriptors;
	private ServiceModel model;
	protected List<IPropertyDescriptor> propertyDescriptorsKeys;

	public void setModel(ServiceModel model) {
		this.model = model;
	}

	public Object getEditableValue() {
		return null;
	}

	static final String PROPERTY_SERVICE_NAME_ID = "PROPERTY_SERVICE_NAME";
	static final String PROPERTY_SERVICE_NAME_DISPLAY = "Service Name";

	/**
	 * Rebuilds the descriptor list on every call while a model is set.
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		if (model != null) {
			propertyDescriptorsKeys = new ArrayList<IPropertyDescriptor>();

			if (model instanceof ServiceModel) {
				PropertyDescriptor desc = new PropertyDescriptor(
						PROPERTY_SERVICE_NAME_ID, PROPERTY_SERVICE_NAME_DISPLAY);
				// Incompatible descriptors are dropped when several elements are selected, so the
				// name shows only for a single service.
				desc.setAlwaysIncompatible(true);
				desc.setCategory(BrokerRuntimeMessages.propertyCatInfo);
				propertyDescriptorsKeys.add(desc);
			}
		}
		return propertyDescriptorsKeys
				.toArray(new IPropertyDescriptor[propertyDescriptorsKeys.size()]);
	}

	public Object getPropertyValue(Object id) {
		// Any other id, or an unset model, gives null.
		if (model instanceof ServiceModel && PROPERTY_SERVICE_NAME_ID.equals(id)) {
			return ((ServiceModel)model).getProxy().getServiceName();
		}
		return null;
	}

	public boolean isPropertySet(Object id) {
		return false;
	}

	public void resetPropertyValue(Object id) {
	}

	public void setPropertyValue(Object id, Object value) {
	}

}
