/*
 * Mutable holder for IPOVEditorEvent data. Its fields are set by constructors or setters with no
 * checks, and the object is stored as given. The no-argument constructor leaves all four fields
 * null, the adapter constructor sets only the adapter, and the three-argument constructor sets
 * everything except the adapter.
 */
package com.ibm.etools.patterns.model.edit.event;

import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;

public class POVEditorChangeEvent implements IPOVEditorEvent {

	IPOVEditorAdapter adapter;
	String eventType;
	Object newValue;
	Object oldValue;
	
	public String getEventType() {
		return eventType;
	}
	
	public void setEventType(String type) {
		this.eventType = type;
	}
	
	public Object getEventNewValue() {
		return newValue;
	}
	
	public void setEventNewValue(Object newValue) {
		this.newValue = newValue;
	}
	
	public Object getEventOldValue() {
		return oldValue;
	}
	
	public void setEventOldValue(Object oldValue) {
		this.oldValue = oldValue;
	}
	
	public POVEditorChangeEvent(String type, Object newValue, Object oldValue) {
		this.eventType = type;
		this.newValue = newValue;
		this.oldValue = oldValue;
	}
	
	public POVEditorChangeEvent(){
	}

	public IPOVEditorAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(IPOVEditorAdapter adapter) {
		this.adapter = adapter;
	}

	// Constructor sending the adapter
	public POVEditorChangeEvent(IPOVEditorAdapter adapter) {
		this.adapter = adapter;
	}

}
