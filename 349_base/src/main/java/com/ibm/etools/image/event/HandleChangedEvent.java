package com.ibm.etools.image.event;

import com.ibm.etools.image.CoreEventsListener;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.base.events.IEventListener;
import com.ibm.etools.model2.base.events.SourceEvent;

/**
 * Something about a handle changed. The source is the handle.
 */
public class HandleChangedEvent extends SourceEvent {
	private static final long serialVersionUID = 1L;

	public HandleChangedEvent(Object source) {
		super(source);
	}

	public IHandle getHandle() {
		Object source = getSource();
		return source instanceof IHandle ? (IHandle) source : null;
	}

	public void accept(IEventListener listener) {
		if (listener instanceof CoreEventsListener)
			((CoreEventsListener) listener).handleUpdate(this);
	}
}
