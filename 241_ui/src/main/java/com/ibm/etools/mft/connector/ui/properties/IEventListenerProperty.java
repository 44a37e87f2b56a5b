package com.ibm.etools.mft.connector.ui.properties;

import com.ibm.etools.mft.connector.ui.properties.actions.IActionHandler;
import com.ibm.mb.common.model.EventTypeEnum;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

/**
 * Contract for properties and groups that forward changes from registered listener properties to
 * action handlers.
 */
public interface IEventListenerProperty {

	/**
	 * Adds event listener property for particular event types when the target
	 * property changes. 
	 * 
	 * @param type
	 * @param listener
	 */
	public void addEventListener(EventTypeEnum type, BaseSingleValuedProperty listener);

	/**
	 * Adds an event handler that is invoked when events are fired.
	 * 
	 * @param eventHandler
	 */
	public void addEventHandler(IActionHandler eventHandler);

}
