/*
 * Presents a RepositoryModel's broker details in the Eclipse Properties view as display-only rows.
 * setModel supplies the model. getPropertyDescriptors builds the rows, using message strings as
 * their ids, and getPropertyValue matches those same strings back to model getters. Remote models
 * show host and port, and local ones show the runtime location instead. Set and reset calls are
 * ignored.
 */
package com.ibm.etools.mft.broker.repository.model;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.runtime.model.InstallLocation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class BrokerModelPropertySource implements IPropertySource {

	/**
	 * Rebuilt on every getPropertyDescriptors call while a model is set, so it always reflects the
	 * model's current remote flag.
	 */
	protected List<IPropertyDescriptor> propertyDescriptorsKeys;

	protected RepositoryModel model;

	/**
	 * Constructor to create a new broker model property source instance.
	 */
	public BrokerModelPropertySource() {
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
	 */
	public Object getEditableValue() {
		
		// No separate value object is kept, so the source itself is handed back.
		return this;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		
		// With no model, the list from the previous call is returned unchanged.
		if (model != null) {
			
			// Create and add the property descriptors for the properties
			propertyDescriptorsKeys = new ArrayList<IPropertyDescriptor>();
			
			// Each message string serves as both descriptor id and display name, which lets
			// getPropertyValue compare ids directly against these strings.
			propertyDescriptorsKeys.add(createDescriptor(RepositoryMessages.brokerName,RepositoryMessages.brokerInfo));
			propertyDescriptorsKeys.add(createDescriptor(RepositoryMessages.queueManagerName,RepositoryMessages.brokerInfo));
			propertyDescriptorsKeys.add(createDescriptor(RepositoryMessages.version,RepositoryMessages.brokerInfo));
			propertyDescriptorsKeys.add(createDescriptor(RepositoryMessages.buildLevel,RepositoryMessages.brokerInfo));
			// A remote model yields six rows (four broker rows plus host and port under their own
			// category), and a local model yields five, the fifth being the runtime row.
			if (model.isRemote()) {
				propertyDescriptorsKeys.add(createDescriptor(RepositoryMessages.host,RepositoryMessages.remoteBrokerInfo));
				propertyDescriptorsKeys.add(createDescriptor(RepositoryMessages.port,RepositoryMessages.remoteBrokerInfo));
			}
			else {
					propertyDescriptorsKeys.add(createUseRuntimeDescriptor(RepositoryMessages.useRuntime, RepositoryMessages.brokerInfo));
			}	
		}
		
		return propertyDescriptorsKeys.toArray(new IPropertyDescriptor[propertyDescriptorsKeys.size()]);
	}

	protected IPropertyDescriptor createDescriptor(String id, String category) {
		PropertyDescriptor descriptor = new PropertyDescriptor(id, id);
		descriptor.setCategory(category);
		// Marking the descriptor always incompatible keeps the property out of the view when
		// several elements are selected at once.
		descriptor.setAlwaysIncompatible(true);
		return descriptor;
	}
	
	protected IPropertyDescriptor createUseRuntimeDescriptor(String id, String category) {
		// The overridden editor factory returns null, so the runtime row gets no cell editor.
		PropertyDescriptor descriptor = new PropertyDescriptor(id, id) {
			public CellEditor createPropertyEditor(Composite parent) {
				return null;
			}
		};
		descriptor.setCategory(category);
		descriptor.setAlwaysIncompatible(true);
		return descriptor;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
	 */
	public Object getPropertyValue(Object propertyId) {
	
		if (model != null) {
			// Ids are compared through toString against the same message strings used to build the
			// descriptors, so a null id would fail here.
			if (RepositoryMessages.brokerName.equals(propertyId.toString())) {
				return model.getName();
			}
			else if (RepositoryMessages.queueManagerName.equals(propertyId.toString())) {
				return model.getQueueManager();
			}			
			else if (RepositoryMessages.host.equals(propertyId.toString())) {
				return model.getHost();
			}
			else if (RepositoryMessages.port.equals(propertyId.toString())) {
				return model.getPort();
			}
			else if (RepositoryMessages.version.equals(propertyId.toString())) {
				return model.getVersion();
			}
			else if (RepositoryMessages.buildLevel.equals(propertyId.toString())) {
				return model.getBuildLevel();
			}
			else if (RepositoryMessages.useRuntime.equals(propertyId.toString())) { 
				Object rtLoc = model.getRuntimeLocation(); 
				// Only an InstallLocation is shown by its text. Null or any other type falls back
				// to the latest-runtime message.
				if (rtLoc != null && rtLoc instanceof InstallLocation) { 
					return rtLoc.toString(); 
				} else { 
					return RepositoryMessages.useLatestRuntime; 
			}				}
		}
		
		// Reached for ids matching no branch or when no model is set.
		return null;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(java.lang.Object)
	 */
	public boolean isPropertySet(Object propertyId) {
	
		// Reports every property as unset, consistent with resetPropertyValue doing nothing.
		return false;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(java.lang.Object)
	 */
	public void resetPropertyValue(Object propertyId) {
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(java.lang.Object, java.lang.Object)
	 */
	public void setPropertyValue(Object propertyId, Object value) {
	}
	
	/**
	 * Set the model which this property source will operate against.
	 * 
	 * @param model
	 *            - the broker model for this property source
	 */
	public void setModel(RepositoryModel model) {
		// The new model takes effect on the next descriptor or value request.
		this.model = model;
	}
}
