package com.ibm.etools.image.extensible;

import org.eclipse.core.resources.IResourceDelta;

import com.ibm.etools.image.CoreEventsListener;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.model2.base.events.IEventListener;

/**
 * The resource behind a handle changed; carries the workspace delta.
 */
public class HandleResourceChangedEvent extends HandleChangedEvent {
	private static final long serialVersionUID = 1L;
	private final transient IResourceDelta resourceDelta;

	public HandleResourceChangedEvent(IHandle source, IResourceDelta resourceDelta) {
		super(source);
		this.resourceDelta = resourceDelta;
	}

	public IResourceDelta getResourceDelta() {
		return resourceDelta;
	}

	public void accept(IEventListener listener) {
		if (listener instanceof CoreEventsListener)
			((CoreEventsListener) listener).handleUpdate(this);
	}
}
