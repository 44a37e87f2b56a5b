/*
 * Handle-change event that wraps an index PropertyChangedEvent together with the handle it
 * concerns; accept hands it only to IndexEntryPropertyChangedEventListener subclasses, which read
 * the wrapped event back through getPropertyChangedEvent.
 */
package com.ibm.etools.struts.index.webtools;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.index.event.PropertyChangedEvent;
import com.ibm.etools.model2.base.events.IEventListener;

public class IndexEntryPropertyChangedEvent extends HandleChangedEvent {
	private static final long serialVersionUID = 1L;
	/**
	 * Stored as given, possibly null; the constructor does no check.
	 */
	private PropertyChangedEvent event;
	
	public IndexEntryPropertyChangedEvent(IHandle source, PropertyChangedEvent event) {
		super(source);
		this.event = event;
	}
	
	/**
	 * Any other listener type is skipped.
	 */
	public void accept(IEventListener handleListener) {
		if(handleListener instanceof IndexEntryPropertyChangedEventListener)
			((IndexEntryPropertyChangedEventListener)handleListener).handleUpdate(this);
	}

	public PropertyChangedEvent getPropertyChangedEvent() {
		return event;
	}
}
