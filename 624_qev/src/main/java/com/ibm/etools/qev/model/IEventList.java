package com.ibm.etools.qev.model;

import java.util.Iterator;

/**
 * Represents a group of events.
 */
public interface IEventList {
	String getName();
	/**
	 * Iteration order is left to the implementation.
	 */
	Iterator getEvents();
	IEvent getEvent(String id);
}
