/*
 * Extends the shared IPC wizard model with the properties a publishing portlet needs: the object
 * id to attach to, the event name, and the lists these are chosen from or checked against. The
 * event name is validated here. Function and topic checks come from the base class, and this class
 * adds one INFO result for the topic. EventPublisherOperation is built from this model as its
 * default operation.
 */
package com.ibm.etools.portlet.dojo.ipc.internal.wizard.model.providers;

import com.ibm.etools.portlet.dojo.ipc.internal.wizard.operations.EventPublisherOperation;
import com.ibm.etools.portlet.dojo.ipc.nls.DojoIPCMessages;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Data model provider for the Dojo IPC wizard that publishes an event
 * 
 */
public class EventPublisherDataModelProvider extends IPCDataModelProvider {

	/**
	 * Starts from the base set, which is a new HashSet on every call, so adding the six publisher
	 * keys here changes no shared state.
	 */
	public Set getPropertyNames() {
		Set<String> set = super.getPropertyNames();
		// Add new properties
		set.add("EventPublisherWizardProperties.object.id");
		set.add("EventPublisherWizardProperties.event.name");
		set.add("EventPublisherWizardProperties.list.object.id");
		set.add("EventPublisherWizardProperties.map.publish.function");
		set.add("EventPublisherWizardProperties.element.node");
		set.add("EventPublisherWizardProperties.event.list");

		return set;
	}

	public IDataModelOperation getDefaultOperation() {
		return new EventPublisherOperation(model);
	}

	public IStatus validate(String propertyName) {
		// The object id has no check of its own, so it goes to the base class, which has no case
		// for it either.
		if("EventPublisherWizardProperties.object.id".equals(propertyName)) {
			return super.validate(propertyName);
		}
		else if("EventPublisherWizardProperties.event.name".equals(propertyName)) {		
			String value = (String) model.getProperty("EventPublisherWizardProperties.event.name");
			// Checks run in order and the first failure is returned. Empty is an ERROR, and a name
			// not starting with "on" is only a WARNING. Only names that pass the prefix test reach
			// the character and duplicate checks. For example, "o" and "onClick" pass the prefix
			// test, while "click" gets the warning.
			if(value == null || value.equals("")) {
				return new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc", -1, 
						DojoIPCMessages.EventPublisherDataModelProvider_EmptyEventName, null);
			}
			else if((value.length() == 1 && !value.startsWith("o")) || (value.length() >= 2 && !value.startsWith("on"))) {
					return new Status(IStatus.WARNING, "com.ibm.etools.portlet.dojo.ipc", -1, 
						DojoIPCMessages.EventPublisherDataModelProvider_EventNameStartWithOn, null);
			}
			else {
				// Only letters, digits and underscore are accepted, so "on-click" is an ERROR.
				String regex = "^[a-zA-Z_0-9]+$";
				Pattern p = Pattern.compile(regex);
				Matcher m = p.matcher(value); 
				if(!m.matches()) {
					return new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc", -1, 
							DojoIPCMessages.EventPublisherDataModelProvider_EventNameSpecialCharacters, null);
				}
				else {
					// A name already in the event list is refused, and the message is filled in
					// with that name.
					List<String> eventList = (List<String>) model.getProperty("EventPublisherWizardProperties.event.list");
					if(eventList.contains(value)) {
						return new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc", -1, 
								NLS.bind(DojoIPCMessages.EventPublisherDataModelProvider_EventNameAlreadyConnected, value), null);
					}
				}
			}
		}
		else if("IPCWizardProperties.topic.name".equals(propertyName)) {
			// The base checks run first, and the INFO result is given only when they return null
			// or OK, so an empty or spaced topic still shows its ERROR.
			IStatus status = super.validate(propertyName);
			if(status == null || status.isOK()) {
				String value = model.getStringProperty("IPCWizardProperties.topic.name");
				// For this fixed topic value, an INFO status is returned instead, and its message
				// is filled in with the current function name.
				if(value.equals("Need_to_create_topic_manually")) {
					String functionName = model.getStringProperty("IPCWizardProperties.function.name");
					return new Status(IStatus.INFO, "com.ibm.etools.portlet.dojo.ipc", -1, 
							NLS.bind(DojoIPCMessages.EventPublisherDataModelProvider_NeedToCreateTopicManually, functionName), null);		
				}			
			}
			return status;
		}
		
		// Reached by other properties and by an event name that passed every check.
		return super.validate(propertyName);
	}

	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		if("EventPublisherWizardProperties.object.id".equals(propertyName)) {
			// The choices for the object id are the ids stored under the list property.
			List<String> objIds = (List<String>)model.getProperty("EventPublisherWizardProperties.list.object.id");
			return DataModelPropertyDescriptor.createDescriptors(objIds.toArray());
		}
		else if("EventPublisherWizardProperties.event.name".equals(propertyName)) {
			return super.getValidPropertyDescriptors(propertyName);
		}		
			
		return super.getValidPropertyDescriptors(propertyName);
	}

	public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
		if("EventPublisherWizardProperties.object.id".equals(propertyName)) {		
			String objectId = (String)model.getProperty("EventPublisherWizardProperties.object.id");		
			// An id already chosen is kept as the default; otherwise the first entry of the valid
			// list is used.
			if(objectId != null && !"".equals(objectId)) {
				return new DataModelPropertyDescriptor(objectId);
			}
			else {
				DataModelPropertyDescriptor[] desc = getValidPropertyDescriptors(propertyName);
				return desc[0];
			}
		}
		else if("EventPublisherWizardProperties.event.name".equals(propertyName)) {
			return super.getPropertyDescriptor(propertyName);
		}
		
		return super.getPropertyDescriptor(propertyName);
	}	

}
