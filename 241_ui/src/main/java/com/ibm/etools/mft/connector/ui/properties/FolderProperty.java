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
 * Property folder that also acts as an event source: listener properties are registered per event
 * type, and changes coming from them are forwarded to every registered action handler.
 */
public class FolderProperty extends com.ibm.propertygroup.spi.common.FolderProperty
		implements IEventListenerProperty {

	/**
	 * Created lazily on the first addEventListener call, so it stays null until a listener is
	 * added and every reader has to check for null first.
	 */
	protected HashMap<EventTypeEnum, List<BaseSingleValuedProperty>> eventListeners;
	protected List<IActionHandler> eventHandlers;

	/**
	 * @throws CoreException
	 */
	public FolderProperty(String name, String displayName, String description,
			BasePropertyGroup parentPropertyGroup, boolean enabled)
			throws CoreException {
		super(name, displayName, description, parentPropertyGroup, enabled);
	}

	/**
	 * Adds event listener property for the given event type when the target
	 * property changes. A list of the listener properties are maintained in the
	 * HashMap eventListeners for the property on which these are attached.
	 * 
	 * @param type
	 * @param listener
	 */
	public void addEventListener(EventTypeEnum type,
			BaseSingleValuedProperty listener) {
		// Lazy creation keeps folders without listeners from allocating a map.
		if (eventListeners == null) {
			eventListeners = new HashMap<EventTypeEnum, List<BaseSingleValuedProperty>>();
		}

		if(listener instanceof BaseSingleValuedProperty){
			BaseSingleValuedProperty baseSingleValuedProperty = listener;
			List<BaseSingleValuedProperty> eventProperties = eventListeners.get(type);

			if (eventProperties == null) {
				eventProperties = new ArrayList<BaseSingleValuedProperty>();
			}

			// Duplicates are not filtered out. Adding the same listener twice stores it twice, so
			// one change fires the handlers twice.
			eventProperties.add(listener);
			eventListeners.put(type, eventProperties);

			// A listener with this folder's own name gets a vetoable subscription, so its handlers
			// run before the change and can reject it. Any other listener only gets a notification
			// after the change.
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
	 * When the property value changes and the source is one of the value changed
	 * listener properties, fires the events to the event handlers. 
	 * 
	 * @param vce
	 */
	public void vetoableChange(PropertyChangeEvent vce) throws PropertyVetoException {
		// The superclass gets the event first, so a veto from it stops the handlers from running.
		super.vetoableChange(vce);
		List<BaseSingleValuedProperty> properties = null;

		if (eventListeners != null && !eventListeners.isEmpty()) {
			// Only change type 0 is looked up here, as VALUE_CHANGED. Enablement changes never
			// reach handlers through the vetoable path.
			if(vce.getPropertyChangeType() == 0){
				properties = eventListeners.get(EventTypeEnum.VALUE_CHANGED);
			}
			if (properties != null) {
				for (int i = 0; i < properties.size(); i++) {
					BaseSingleValuedProperty prop = properties.get(i);
					// Matching is by name, not identity, so any source with a registered name
					// triggers. Each matching entry fires the full handler set once.
					if(((BaseSingleValuedProperty)vce.getSource()).getName().equals(prop.getName())){
						try {
							fireEvents(vce);
						} catch (PropertyVetoException e){
							// A veto is rethrown unchanged so the change is rejected. Other
							// checked failures are wrapped, because this method can only declare
							// PropertyVetoException.
							throw e;
						} catch (Exception e){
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
		// With no handlers this does nothing, even when listeners are registered.
		if (eventHandlers == null){
			return;
		}
		
		for (int i = 0; i < eventHandlers.size(); i++) {
			// Handlers run in the order they were added. An exception stops the handlers that come
			// after it.
			eventHandlers.get(i).handleEvent(this, propertyChangeEvent);
		}
	}
	
	/**
	 * Change types 1 and 2 map to ENABLEMENT_CHANGED and type 0 maps to VALUE_CHANGED. Any other
	 * type fires nothing.
	 */
	public void propertyChange(PropertyChangeEvent pce) {
		super.propertyChange(pce);
		List<BaseSingleValuedProperty> properties = null;

		if (eventListeners != null && !eventListeners.isEmpty()) {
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
							throw new RuntimeException(e);
						}
					}
				}
			}
		}
	}


}
