package com.ibm.etools.qev.model.adapters;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.IEventList;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.Iterator;
import java.util.TreeSet;

/**
 * Adapter attached to one XML node that holds that node's events, rebuilt lazily by the factory
 * whenever a change has been reported.
 */
public class EventsNodeAdapter implements INodeAdapter, IEventList {
	
	/** The key used to check the type of this adapter. */
	private Object key = getClass();
	
	/** The factory which created this adapter. */
	private EventsNodeAdapterFactory factory;
	
	/** A list of the events associated with this adapter (node). */
	private TreeSet events = new TreeSet();
	
	/** The node associated with this adapter. */
	private IDOMNode node;
	
	/** Whether or not node changes are currently ignored. */
	private boolean ignoreChanges;
	
	
	/**
	 * Whether or not this adapter needs to refresh its events.
	 * 
	 * Initially it does need a refresh, and it is set again once this adapter
	 * has been notified of a change. Getting an iterator for the events of this
	 * adapter will reset this flag.
	 */
	private boolean needsRefresh = true;
	
	
	/**
	 * Constructor.
	 */
	public EventsNodeAdapter(IDOMNode n, EventsNodeAdapterFactory factory) {
		this.node = n;
		this.factory = factory;
		Debug.trace("adapters", "new adapter for node: " + n.getNodeName());
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.sse.model.INodeAdapter#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object object) {
		// The key is this class object, so only a lookup by EventsNodeAdapter's class matches.
		return key.equals(object);
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.sse.model.INodeAdapter#notifyChanged(com.ibm.sse.model.INodeNotifier, int, java.lang.Object, java.lang.Object, java.lang.Object, int)
	 */
	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		Debug.trace("adapters", "notify changed: " + notifier);
		Debug.trace("adapters", "change type: " + INodeNotifier.EVENT_TYPE_STRINGS[eventType]);
		// While changes are ignored (during an update this code makes itself), the refresh flag is
		// left alone so the edit doesn't trigger a rebuild.
		if (ignoreChanges) {
			Debug.trace("adapters", "ignoring change: " + getName());
		} else {
			Debug.trace("adapters", "not ignoring change: " + getName());
			// Only marks the events stale; the rebuild waits until the events are next requested.
			needsRefresh = true;
		}
	}
	
	
	public void addEvent(IEvent event) {
		// The TreeSet already drops duplicates; events must be mutually comparable or the set
		// throws on add.
		if (!events.contains(event)) {
			events.add(event);
		}
	}
	
	
	/**
	 * Retrieve all events associated with this adapter, refreshing them first if needed.
	 * 
	 * @return An iterator to all events associated with this adapter.
	 */
	public Iterator getEvents() {
		// The flag is cleared after the refresh, so a refresh that throws leaves it set and the
		// next call retries.
		if (needsRefresh) {
			factory.refreshModel(this);
			needsRefresh = false;
		}
		return events.iterator();
	}
	
	
	public IDOMNode getNode() {
		return node;
	}
	
	
	/**
	 * Locates an event by its ID by looping through the events of this adapter
	 * and comparing each ID with the passed in parameter.
	 * 
	 * @param id The event ID.
	 * @return Matching event or null if none matches.
	 */
	public IEvent getEvent(String id) {
		// Goes through getEvents, so a lookup may trigger a full refresh first.
		Iterator list = getEvents();
		IEvent event;
		while (list.hasNext()) {
			event = (IEvent) list.next();
			// Assumes every event has a non-null ID; the first match in set order is returned.
			if (event.getID().equals(id)) {
				return event;
			}
		}
		return null;
	}
	
	
	/**
	 * @return The name of the node associated with this adapter.
	 */
	public String getName() {
		return node.getNodeName();
	}
	
	
	/**
	 * Clears out all events from this list (but doesn't delete the actual event
	 * from the model).
	 */
	public void clearEvents() {
		events.clear();
	}
	
	
	/**
	 * Remove an event from list of events this adapter is responsible for.
	 * 
	 * @param id The id of the event to remove.
	 */
	public void removeEvent(String id) {
		// Lookup by ID may refresh the list first, so the removed event comes from the rebuilt
		// set.
		IEvent eventToRemove = getEvent(id);
		if (eventToRemove != null) {
			events.remove(eventToRemove);
		}
	}
	
	
	/**
	 * Disable automatic refreshing of the model associated with this adapter.
	 */
	public void disableAutoRefresh() {
		enableAutoRefresh(false);
	}
	
	
	/**
	 * Enable automatic refreshing of the model associated with this adapter.
	 */
	public void enableAutoRefresh() {
		enableAutoRefresh(true);
	}
	
	
	/**
	 * Enable/disable automatic refreshing of the model associated with this adapter.
	 */
	public void enableAutoRefresh(boolean enable) {
		Debug.trace("adapters", "enableAutoRefresh: " + getName() + ": " + enable);
		// The flag is inverted: disabling auto refresh means ignoring notifications.
		ignoreChanges = !enable;
	}
	
	
	/**
	 * Set whether or not this adapter needs to be refreshed the next time its
	 * events are requested.
	 */
	public void setRequiresRefresh(boolean requiresRefresh) {
		needsRefresh = requiresRefresh;
	}
}
