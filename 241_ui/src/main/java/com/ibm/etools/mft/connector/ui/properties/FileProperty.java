/*
 * Extends the library file property so it can pass change events from other properties on to
 * registered action handlers. addEventListener records the properties to watch for each event type
 * and subscribes this object to them. It uses a vetoable subscription for a property with this
 * object's name and a plain one otherwise. When a change arrives from a recorded property of the
 * matching event type, fireEvents runs every handler in order, passing this object and the event.
 */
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

public class FileProperty extends com.ibm.propertygroup.spi.common.FileProperty
		implements IEventListenerProperty {

	/**
	 * Maps each event type to the properties watched for it. It is created lazily, so it stays
	 * null until the first addEventListener call.
	 */
	protected HashMap<EventTypeEnum, List<BaseSingleValuedProperty>> eventListeners;

	/**
	 * Handlers run in the order they were added; the list is null until the first one is added.
	 */
	protected List<IActionHandler> eventHandlers;

	public FileProperty(String internalName, String name, String description,
			BasePropertyGroup propertyGroup, String[] fileExtensions, boolean showFolders)
			throws CoreException {
		super(internalName, name, description, propertyGroup, fileExtensions, showFolders);
	}
	
	public FileProperty(String internalName, String name, String description,
			BasePropertyGroup propertyGroup, String[] fileExtensions) throws CoreException {
		super(internalName, name, description, propertyGroup, fileExtensions);
	}

	public void vetoableChange(PropertyChangeEvent event)
			throws PropertyVetoException {
		// The superclass check runs first, so it can veto before any handler runs.
		super.vetoableChange(event);

		List listeners = null;
		if (eventListeners != null && !eventListeners.isEmpty()) {
			// change type 0: value changed
			if (event.getPropertyChangeType() == 0) {
				listeners = eventListeners
						.get(EventTypeEnum.VALUE_CHANGED);
			}

			if (listeners != null) {
				// Handlers fire once for each recorded entry whose name matches the event source,
				// so a property registered twice fires them twice.
				for (int i = 0; i < listeners.size(); i++) {
					BaseSingleValuedProperty prop = (BaseSingleValuedProperty) listeners
							.get(i);
					if (((BaseSingleValuedProperty) event.getSource()).getName()
							.equals(prop.getName())) {
						try {
							fireEvents(event);
						} catch (PropertyVetoException pve) {
							// A handler's veto propagates unchanged; any other exception is
							// wrapped in a RuntimeException.
							throw pve;
						} catch (Exception ex) {
							throw new RuntimeException(ex);
						}
					}

				}
			}
		}
	}

	public void addEventListener(EventTypeEnum type, BaseSingleValuedProperty prop)  {

		List <BaseSingleValuedProperty>listeners;
		if (eventListeners == null) {
			eventListeners = new HashMap<EventTypeEnum, List<BaseSingleValuedProperty>>();
		}

		// A null prop fails this check and is ignored, though the map has already been created.
		if (prop instanceof BaseSingleValuedProperty) {

			BaseSingleValuedProperty newProp = (BaseSingleValuedProperty) prop;

			listeners = (List<BaseSingleValuedProperty>) eventListeners.get(type);
			if (listeners == null) {
				listeners = new ArrayList<BaseSingleValuedProperty>();
			

			}
			listeners.add(prop);
			// Putting the list back is needed when it was newly created.
			eventListeners.put(type, listeners);

			// Only a property sharing this object's name gets the vetoable subscription.
			if (this.getName().equals(newProp.getName())) {
				newProp
						.addVetoablePropertyChangeListener(this);
			} else {
				newProp
						.addPropertyChangeListener(this);
			}
		}
	}

	public void addEventHandler(IActionHandler handler)  {

		if (eventHandlers == null) {
			eventHandlers = new ArrayList<IActionHandler>();
		}

		eventHandlers.add(handler);
	}

	public void fireEvents(PropertyChangeEvent event) throws Exception {

		if (eventHandlers == null)
			return;

		// The first handler that throws stops the handlers after it.
		for (int i = 0; i < eventHandlers.size(); i++) {
			IActionHandler handler = (IActionHandler) eventHandlers.get(i);

			handler.handleEvent(this, event);
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
		List listeners = null;
		// Change types 1 and 2 map to ENABLEMENT_CHANGED and 0 maps to VALUE_CHANGED; any other
		// type is ignored.
		if (eventListeners != null && !eventListeners.isEmpty()) {
			// change types 1 and 2 map to enablement, 0 to value changes
			if (event.getPropertyChangeType() == 2
					|| event.getPropertyChangeType() == 1) {
				listeners = eventListeners.get(EventTypeEnum.ENABLEMENT_CHANGED);

			} else if (event.getPropertyChangeType() == 0) {
				listeners = eventListeners.get(EventTypeEnum.VALUE_CHANGED);
			}

			if (listeners != null) {
				for (int i = 0; i < listeners.size(); i++) {

					BaseSingleValuedProperty prop = (BaseSingleValuedProperty) listeners
							.get(i);
					if (((BaseSingleValuedProperty) event.getSource()).getName()
							.equals(prop.getName())) {
						try {
							// This path cannot veto, so every handler exception, a veto included,
							// is wrapped in a RuntimeException.
							fireEvents(event);
						} catch (Exception ex) {
							throw new RuntimeException(ex);
						}
					}

				}
			}
		}
	}
}
