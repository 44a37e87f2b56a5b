/*
 * Contract for editor events: a type string, new and old values, and the adapter they concern, all
 * settable after creation.
 */
package com.ibm.etools.patterns.model.edit.event;

import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;

public interface IPOVEditorEvent {
	
	String getEventType();

	Object getEventNewValue();
	
	Object getEventOldValue();

	void setEventType(String type);

	void setEventNewValue(Object newValue);
	
	void setEventOldValue(Object oldValue);
	
	IPOVEditorAdapter getAdapter();

	void setAdapter(IPOVEditorAdapter adapter);

}
