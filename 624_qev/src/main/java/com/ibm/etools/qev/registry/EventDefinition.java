package com.ibm.etools.qev.registry;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.QEVPlugin;
import com.ibm.etools.qev.model.IEvent;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.swt.graphics.Image;

/**
 * EventDefinition
 *
 */

public class EventDefinition {
	private String eventID;
	private String eventName;
	private String displayName;
    private EventCategoryDefinition category;
	/**
	 * Actions keep insertion order; duplicates are allowed and containsActionMapping uses equals
	 * on the definitions.
	 */
	private ArrayList actions = new ArrayList();
    private String eventClassName;
    private IConfigurationElement configurationElement;

	/**
	 * Constructor for EventDefinition.
	 */
	public EventDefinition() {
		super();
	}

	/**
	 * Returns the eventID value.
	 * @return String
	 */
	public String getEventID() {
		return eventID;
	}

	/**
	 * Returns the eventName value.
	 * @return String
	 */
	public String getEventName() {
		return eventName;
	}

	/**
	 * Sets the eventID value.
	 * @param eventID Item to set
	 */
	public void setEventID(String eventID) {
		this.eventID = eventID;
	}

	/**
	 * Sets the eventName value.
	 * @param eventName Item to set
	 */
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	/**
	 * Returns the displayName value.
	 * @return String
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Sets the displayName value.
	 * @param displayName Item to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return the category for the event.
	 */
	public EventCategoryDefinition getCategory() {
		return category;
	}

	/**
	 * @param categoty the category for the event.
	 */
	public void setCategory(EventCategoryDefinition categoty) {
		this.category = categoty;
	}

	/**
	 * Returns an iterator that traverses the collection of actions related to the event.
	 * @return Iterator
	 */
	public Iterator getActions() {
		return actions.iterator();
	}

	/**
	 * Adds an action for the event.
	 */
	public void addAction(ActionDefinition newAction) {
		actions.add(newAction);
	}

	/**
	 * Checks to see if the event has a relationship to the specified action.
	 * @return boolean TRUE if yes, FALSE otherwise.
	 */
	public boolean containsActionMapping(ActionDefinition action) {
		return actions.contains(action);
	}


	/**
	 * Returns the "enabled" image associated with the event's category or null when not found.
	 */
	public Image getSetIcon() {
		// Throws NullPointerException when no category has been set; the category must be assigned
		// before asking for icons.
		return QEVPlugin.getDefault().getImageRegistry().get( getCategory().getSetIconKey() );
	}

	/**
	 * Returns the "disabled" image associated with the event's category or null when not found.
	 */
	public Image getUnsetIcon() {
		return QEVPlugin.getDefault().getImageRegistry().get( getCategory().getUnsetIconKey() );
	}

	
	/**
	 * Returns the configuration element that originated this event.
	 */
	public IConfigurationElement getConfigurationElement() {
		return this.configurationElement;
	}

	/**
	 * Sets the configuration element.
	 */
	public void setConfigurationElement(IConfigurationElement  element) {
		this.configurationElement = element;
	}
	
	/**
	 * Instantiates an event definition found in the extension registry.
	 */
	public IEvent createEvent() {
		// The class name only gates creation; the instance is built from the configuration
		// element's "class" attribute, so both must be set together.
		if (getEventClassName() == null) {
			return null;
		}
		IEvent event = null;
		try {
			// Throws NullPointerException if a class name was set without a configuration element;
			// a class that is not an IEvent gives ClassCastException, which is not caught.
			event = (IEvent) getConfigurationElement().createExecutableExtension("class");	 //$NON-NLS-1$;
		}
		catch (CoreException e) {
			// A creation failure is logged and reported as null, so callers cannot tell it apart
			// from an event with no class.
			Debug.logException("Unable to create event: " + getEventID(), e);
		}
		return event;
	}

	/**
	 * @return Returns the eventClassName.
	 */
	public String getEventClassName() {
		return eventClassName;
	}

	/**
	 * @param eventClassName The eventClassName to set.
	 */
	public void setEventClassName(String eventClassName) {
		this.eventClassName = eventClassName;
	}
}
