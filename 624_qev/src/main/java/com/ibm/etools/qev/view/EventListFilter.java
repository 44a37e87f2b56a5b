package com.ibm.etools.qev.view;

import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.registry.DefinitionsRegistry;
import com.ibm.etools.qev.registry.EventDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.ui.IMemento;

/**
 * This class represents the current state of the event filter.
 */
public class EventListFilter extends ViewerFilter {

	/**
	 * Holds EventDefinition objects, not IDs; only hidden events are kept, so an empty list means
	 * every event is shown.
	 */
	private List eventsToHide;
	private static final String CHILD_TYPE = "eventFilter";//$NON-NLS-1$
	
	/**
	 * Default constructor.
	 */
	public EventListFilter(){
		eventsToHide = Collections.synchronizedList(new ArrayList());
	}
	
	//********************************************************************
	// PUBLIC API

	/**
	 * Returns an iterator over the hidden events.
	 */
	public Iterator getHiddenEvents(){
		// The backing list is synchronized, but iterating it is not; a concurrent change during
		// iteration can fail.
		return eventsToHide.iterator();
	}
	
	/**
	 * Sets whether a given event is visible.
	 */
	public void setFilter(EventDefinition eventDef, boolean visible){
		// The contains check keeps each definition at most once, so a single remove undoes a hide.
		if (visible)
			eventsToHide.remove(eventDef);
		else if ( ! eventsToHide.contains(eventDef) )
			eventsToHide.add(eventDef);
	}
	
	/**
	 * Determines whether a given event is hidden.
	 */
	public boolean isHidden(EventDefinition eventDef){
		return eventsToHide.contains(eventDef);
	}
	
	/**
	 * Clear all filters.
	 */
	public void clearFilters(){
		eventsToHide.clear();
	}
	
	/**
	 * Saves the state of the filters. Only the hidden events need
	 * to be persisted since everything is visible by default.
	 */
	public void saveState(IMemento memento){
		// Each hidden event becomes one child holding only its event ID; restoreState reads these
		// back by the same child type.
		for ( int i = 0 ; i < eventsToHide.size() ; i++) {
			IMemento child = memento.createChild(CHILD_TYPE);
			child.putTextData( ( (EventDefinition) eventsToHide.get(i) ).getEventID() );
		}
	}

	/**
	 * Restores the filter state from the memento.
	 */
	public void restoreState(IMemento memento) {
		IMemento []children = memento.getChildren(CHILD_TYPE);
		for (int i = 0 ; i < children.length ; i++) {
			String eventID = children[i].getTextData();
			// IDs that are missing or no longer in the registry are skipped, so stale saved state
			// is dropped rather than failing.
			if (eventID != null) {
				EventDefinition eventDef = DefinitionsRegistry.getRegistry().getEvent(eventID);
				if (eventDef != null)
					eventsToHide.add(eventDef);
			}
        }
	}

	/**
	 * @see ViewerFilter#select(Viewer, Object, Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if ( element instanceof IEvent ) {
			IEvent event = (IEvent)element;
			return ( !isHidden( DefinitionsRegistry.getRegistry().getEvent( event.getID() ) ) );
		}
		// Elements that are not IEvent instances are never shown.
		return false;
	}
}
