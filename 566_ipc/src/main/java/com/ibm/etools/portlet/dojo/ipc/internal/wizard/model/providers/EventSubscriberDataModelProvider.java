package com.ibm.etools.portlet.dojo.ipc.internal.wizard.model.providers;

import com.ibm.etools.portlet.dojo.ipc.internal.wizard.operations.EventSubscriberOperation;

import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Data model provider for the Dojo IPC wizard that subscribes to an event
 * 
 */
public class EventSubscriberDataModelProvider extends IPCDataModelProvider {
	/**
	 * Adds the subscriber's own properties to the shared IPC set.
	 */
	public Set getPropertyNames() {
		// Super class IPC Data Model Provider takes care of the topic name and 
		// function name property validation
		Set<String> set = super.getPropertyNames();
		// Add new properties
		set.add("EventSubscriberWizardProperties.num.of.args");
		set.add("EventSubscriberWizardProperties.subscriber.functions.map");
		set.add("EventSubscriberWizardProperties.subscriber.topic.list.already.subscribed");

		return set;
	}

	public IDataModelOperation getDefaultOperation() {
		return new EventSubscriberOperation(model);
	}

	/**
	 * No checks of its own; all validation is done by the base provider.
	 */
	public IStatus validate(String propertyName) {
		return super.validate(propertyName);
	}

	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		if("EventSubscriberWizardProperties.num.of.args".equals(propertyName)) {
			// Offer 0 to 10 arguments
			Integer[] nums = new Integer[11];
			// Fills the array with 0 through 10, so a subscriber function can take up to ten
			// arguments.
			for(int i=0; i<11; i++) {
				nums[i] = i;
			}
			return DataModelPropertyDescriptor.createDescriptors(nums);
		}
		else
			return super.getValidPropertyDescriptors(propertyName);
	}
}
