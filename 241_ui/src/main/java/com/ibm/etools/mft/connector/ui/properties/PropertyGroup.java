/*
 * Property group that passes changes of chosen properties on to action handlers. addEventListener
 * files a property under an event type and subscribes this group to it. propertyChange maps the
 * event's change type to one of those lists and, for each entry whose name matches the event
 * source's name, calls fireEvents, which hands the event to every registered handler in turn.
 * addToSlaveList separately builds a master-name to event-type to slave-name index.
 */
package com.ibm.etools.mft.connector.ui.properties;

import com.ibm.etools.mft.connector.ui.properties.actions.IActionHandler;
import com.ibm.mb.common.model.EventTypeEnum;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

public class PropertyGroup extends BasePropertyGroup implements IEventListenerProperty {

	
	protected List<IActionHandler> eventHandlers;
	/**
	 * Keyed by master property name, then event type; each list keeps slave names in insertion
	 * order and may hold duplicates.
	 */
	protected HashMap<String,HashMap<EventTypeEnum, List<String>>> slavePropertyHashMap;
	protected HashMap<EventTypeEnum, List<BaseSingleValuedProperty>> eventListeners;

	public PropertyGroup(String name, String description, String helpID)
			throws CoreException {
		super(name, description, helpID);
	}

	/**
	 * Adds an eventHandler 
	 * 
	 * @param eventHandler
	 */
	public void addEventHandler(IActionHandler eventHandler) {
		if (eventHandlers == null)
			eventHandlers = new ArrayList<IActionHandler>();

		eventHandlers.add(eventHandler);
	}
	
	/**
	 * Adds event listener property for particular event types when the target
	 * property changes. 
	 * 
	 * @param type
	 * @param listener
	 */
	public void addEventListener(EventTypeEnum type, BaseSingleValuedProperty listener) {
		if (eventListeners == null) {
			eventListeners = new HashMap<EventTypeEnum, List<BaseSingleValuedProperty>>();
		}

		if(listener instanceof BaseSingleValuedProperty){
			BaseSingleValuedProperty baseSingleValuedProperty = listener;
			List<BaseSingleValuedProperty> eventProperties = eventListeners.get(type);

			if (eventProperties == null) {
				eventProperties = new ArrayList<BaseSingleValuedProperty>();
			}

			// Duplicates are not checked, so adding the same listener twice makes one matching
			// change fire the handlers twice.
			eventProperties.add(listener);
			eventListeners.put(type, eventProperties);

			// A listener with the same name as this group gets this group as a vetoable listener;
			// any other gets it as an ordinary change listener.
			if(this.getName().equals(baseSingleValuedProperty.getName())){
				baseSingleValuedProperty.addVetoablePropertyChangeListener(this);
			}
			else{
				baseSingleValuedProperty.addPropertyChangeListener(this);
			}
		}
	}
	
	public void addToSlaveList(String masterName, EventTypeEnum eventType, String slaveName)
	{
		if(slavePropertyHashMap == null)
		{
			slavePropertyHashMap = new HashMap<String,HashMap<EventTypeEnum, List<String>>>();
		}
		
		if(slavePropertyHashMap.get(masterName) == null)
		{
			
			HashMap<EventTypeEnum, List<String>> eventSlaveList = new HashMap<EventTypeEnum, List<String>>();
			ArrayList<String> list = new ArrayList<String>();
			list.add(slaveName);
			eventSlaveList.put(eventType, list);
			slavePropertyHashMap.put(masterName, eventSlaveList);
		}		
		else
		{
			HashMap<EventTypeEnum, List<String>> eventList = slavePropertyHashMap.get(masterName);
			if(eventList.get(eventType) == null)
			{
				List<String> list = new ArrayList<String>();
				list.add(slaveName);
				eventList.put(eventType, list);
			}
			else
			{
				List<String> list = eventList.get(eventType);
				list.add(slaveName);
			}	
		}
	}
	
public void propertyChange(PropertyChangeEvent pce) {
		super.propertyChange(pce);
		
		List<BaseSingleValuedProperty> properties = null;

		if (eventListeners != null && !eventListeners.isEmpty()) {
			// Change types 1 and 2 select the ENABLEMENT_CHANGED list and 0 selects VALUE_CHANGED;
			// any other type leaves properties null, so nothing fires.
			if(pce.getPropertyChangeType() == 2 || pce.getPropertyChangeType() == 1){
				properties = eventListeners.get(EventTypeEnum.ENABLEMENT_CHANGED);
			}
			else if(pce.getPropertyChangeType() == 0){
				properties = eventListeners.get(EventTypeEnum.VALUE_CHANGED);
			}
			if (properties != null) {
				for (int i = 0; i < properties.size(); i++) {
					BaseSingleValuedProperty prop = properties.get(i);
					// Matching is by name, not identity, and each matching entry fires all
					// handlers again.
					if(((BaseSingleValuedProperty)pce.getSource()).getName().equals(prop.getName())){
						try {
							fireEvents(pce);
						} catch (Exception e){
							// propertyChange declares no checked exceptions, so a handler failure
							// is wrapped, and it also skips the remaining entries.
							throw new RuntimeException(e);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Fire the events of the listener properties when the target property changes.
	 * @param propertyChangeEvent
	 * @throws Exception
	 */
	public void fireEvents(PropertyChangeEvent propertyChangeEvent) throws Exception{
		if (eventHandlers == null){
			return;
		}
		
		// Handlers run in the order they were added; one that throws stops the rest.
		for (int i = 0; i < eventHandlers.size(); i++) {
			eventHandlers.get(i).handleEvent(this, propertyChangeEvent);
		}
	}



}
