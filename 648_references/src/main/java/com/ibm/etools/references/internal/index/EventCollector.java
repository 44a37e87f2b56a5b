package com.ibm.etools.references.internal.index;

import com.ibm.etools.references.events.ReferenceEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the events of one change of the index, to be sent to the listeners together.
 */
public class EventCollector {

	private final List<ReferenceEvent> events = new ArrayList<ReferenceEvent>();

	public synchronized void addEvent(ReferenceEvent event) {
		events.add(event);
	}

	/**
	 * @return the events in the order they were added; the list is live
	 */
	public synchronized List<ReferenceEvent> getEvents() {
		return events;
	}
}
