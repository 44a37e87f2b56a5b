package com.ibm.etools.mft.connector.ui.properties;

import com.ibm.etools.mft.connector.ui.properties.actions.IActionHandler;
import com.ibm.mb.common.model.EventTypeEnum;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * Single-valued property that forwards changes from registered listener properties to its action
 * handlers.
 */
public class SingleValuedProperty extends BaseSingleValuedProperty
		implements IEventListenerProperty {

	protected HashMap<EventTypeEnum, List<BaseSingleValuedProperty>> eventListeners;
	protected List<IActionHandler> eventHandlers;

	public SingleValuedProperty(String id, String name, String description,
			Class<?> type, BasePropertyGroup parentPropertyGroup)
	throws CoreException {
		super(id, name, description,  type, parentPropertyGroup);
	}

	/**
	 * Adds event listener property for particular event types when the target
	 * property changes. A list of the listener properties are maintained in the
	 * HashMap which takes the EventTypeEnum as the key and the list of properties as the
	 * value.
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

			// Duplicate listeners are kept, and each copy fires the handlers again.
			eventProperties.add(listener);
			eventListeners.put(type, eventProperties);

			// A listener with this property's own name is subscribed as vetoable, so handlers can
			// reject the change. Other listeners are notified after the change.
			if(this.getName().equals(baseSingleValuedProperty.getName())){
				baseSingleValuedProperty.addVetoablePropertyChangeListener(this);
			}
			else{
				baseSingleValuedProperty.addPropertyChangeListener(this);
			}
		}
	}

	/**
	 * Adds an event handler that is invoked when events are fired.
	 * 
	 * @param eventHandler
	 */
	public void addEventHandler(IActionHandler eventHandler) {
		if (eventHandlers == null)
			eventHandlers = new ArrayList<IActionHandler>();

		eventHandlers.add(eventHandler);
	}

	/**
	 * When a property changes, looks up the listener properties registered for the matching
	 * EventTypeEnum and fires the events if the source is one of them. 
	 * 
	 * @param pce
	 */
	public void propertyChange(PropertyChangeEvent pce) {
		super.propertyChange(pce);
		
		List<BaseSingleValuedProperty> properties = null;

		if (eventListeners != null && !eventListeners.isEmpty()) {
			// Types 1 and 2 are treated as enablement changes and type 0 as a value change. Other
			// types fire nothing.
			if(pce.getPropertyChangeType() == 2 || pce.getPropertyChangeType() == 1){
				properties = eventListeners.get(EventTypeEnum.ENABLEMENT_CHANGED);
			}
			else if(pce.getPropertyChangeType() == 0){
				properties = eventListeners.get(EventTypeEnum.VALUE_CHANGED);
			}
			if (properties != null) {
				for (int i = 0; i < properties.size(); i++) {
					BaseSingleValuedProperty prop = properties.get(i);
					if(((BaseSingleValuedProperty)pce.getSource()).getName().equals(prop.getName())){
						try {
							fireEvents(pce);
						} catch (Exception e){
							// Any handler failure, including a veto, is rethrown as a
							// RuntimeException.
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

		// Handlers run in the order they were added, and the first exception stops the rest.
		for (int i = 0; i < eventHandlers.size(); i++) {
			eventHandlers.get(i).handleEvent(this, propertyChangeEvent);
		}
	}

	/**
	 * When the property value changes and the source is one of the value changed
	 * listener properties, fires the events to the event handlers. 
	 * 
	 * @param vce
	 */
	public void vetoableChange(PropertyChangeEvent vce) throws PropertyVetoException {
		// A veto from the superclass stops the handlers from running.
		super.vetoableChange(vce);
		List<BaseSingleValuedProperty> properties = null;

		if (eventListeners != null && !eventListeners.isEmpty()) {
			// Only value changes, type 0, are handled on the vetoable path.
			if(vce.getPropertyChangeType() == 0){
				properties = eventListeners.get(EventTypeEnum.VALUE_CHANGED);
			}
			if (properties != null) {
				for (int i = 0; i < properties.size(); i++) {
					BaseSingleValuedProperty prop = properties.get(i);
					if(((BaseSingleValuedProperty)vce.getSource()).getName().equals(prop.getName())){
						try {
							fireEvents(vce);
						} catch (PropertyVetoException e){
							// A veto is rethrown as is so the change is rejected. Other failures
							// are wrapped.
							throw e;
						} catch (Exception e){
							throw new RuntimeException(e);
						}
					}
				}
			}
		}
	}

}
