/*
 * Shows a BrokerModel's name, queue manager, version and build level as read-only rows in an
 * Eclipse property sheet. Remote models add host and port rows; local models add a
 * runtime-location row. setModel supplies the model. Each getPropertyDescriptors call rebuilds the
 * rows from the current model, and getPropertyValue matches a row's id against the same message
 * constants. Edits are discarded because the set and reset methods do nothing.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class BrokerModelPropertySource implements IPropertySource {

	/**
	 * Replaced with a fresh list on each getPropertyDescriptors call while a model is set.
	 */
	protected List<IPropertyDescriptor> propertyDescriptorsKeys;
	protected BrokerModel model;

	public Object getEditableValue() {
		return this;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		if (model != null) {
			propertyDescriptorsKeys = new ArrayList<IPropertyDescriptor>();

			propertyDescriptorsKeys.add(createDescriptor(BrokerRuntimeMessages.brokerName, BrokerRuntimeMessages.brokerInfo));
			propertyDescriptorsKeys.add(createDescriptor(BrokerRuntimeMessages.queueManagerName, BrokerRuntimeMessages.brokerInfo));
			propertyDescriptorsKeys.add(createDescriptor(BrokerRuntimeMessages.version, BrokerRuntimeMessages.brokerInfo));
			propertyDescriptorsKeys.add(createDescriptor(BrokerRuntimeMessages.buildLevel, BrokerRuntimeMessages.brokerInfo));

			// Remote models get their host and port under a separate category, while local models
			// get the runtime row, so a sheet shows one kind or the other.
			if (model.isRemote()) {
				propertyDescriptorsKeys.add(createDescriptor(BrokerRuntimeMessages.host, BrokerRuntimeMessages.remoteBrokerInfo));
				propertyDescriptorsKeys.add(createDescriptor(BrokerRuntimeMessages.port, BrokerRuntimeMessages.remoteBrokerInfo));

			} else {
				propertyDescriptorsKeys.add(createUseRuntimeDescriptor(BrokerRuntimeMessages.useRuntime, BrokerRuntimeMessages.brokerInfo));
			}

		} // if (model != null)

		return propertyDescriptorsKeys.toArray(new IPropertyDescriptor[propertyDescriptorsKeys.size()]);
	}

	/**
	 * Convenience method
	 */
	protected IPropertyDescriptor createDescriptor(String name, String category) {
		// The message text is both the id and the display name, which is why getPropertyValue
		// compares it with id.toString().
		PropertyDescriptor pd = new PropertyDescriptor(name, name);
		pd.setCategory(category);

		// The properties should be read-only so always incompatible with
		// whatever the user inputed.
		pd.setAlwaysIncompatible(true);
		return pd;
	}

	protected IPropertyDescriptor createUseRuntimeDescriptor(String name, String category) {
		// Returning no cell editor stops this row from being edited in place.
		PropertyDescriptor pd = new PropertyDescriptor(name, name) {

			public CellEditor createPropertyEditor(Composite parent) {
				return null;
			}

		};
		pd.setCategory(category);

		// The properties should be read-only so always incompatible with
		// whatever the user inputed.
		pd.setAlwaysIncompatible(true);
		return pd;
	}

	public Object getPropertyValue(Object id) {
		if (model != null) {
			if (BrokerRuntimeMessages.brokerName.equals(id.toString())) {
				return model.getName();
			} else if (BrokerRuntimeMessages.queueManagerName.equals(id.toString())) {
				return model.getQueueManager();
			} else if (BrokerRuntimeMessages.host.equals(id.toString())) {
				return model.getHost();
			} else if (BrokerRuntimeMessages.port.equals(id.toString())) {
				return model.getPort();
			} else if (BrokerRuntimeMessages.version.equals(id.toString())) {
				return model.getVersion();
			} else if (BrokerRuntimeMessages.buildLevel.equals(id.toString())) {
				return model.getBuildLevel();
			} else if (BrokerRuntimeMessages.useRuntime.equals(id.toString())) {
				Object runtimeLocation = model.getRuntimeLocation();
				// Only an InstallLocation is shown through its toString; any other value,
				// including null, shows the latest-runtime message.
				return (runtimeLocation != null && runtimeLocation instanceof InstallLocation) ? runtimeLocation.toString() : BrokerRuntimeMessages.useLatestRuntime;
			}
		}

		// Reached for an unrecognised id or when no model is set.
		return null;
	}

	/**
	 * Always false, so no row is reported as changed from a default.
	 */
	public boolean isPropertySet(Object id) {
		return false;
	}

	public void resetPropertyValue(Object id) {
	}

	public void setPropertyValue(Object id, Object value) {
	}

	public void setModel(BrokerModel model) {
		this.model = model;
	}
}
