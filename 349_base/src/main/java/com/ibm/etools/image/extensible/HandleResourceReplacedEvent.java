package com.ibm.etools.image.extensible;

import org.eclipse.core.resources.IResourceDelta;

import com.ibm.etools.image.CoreEventsListener;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.base.events.IEventListener;

/**
 * The resource behind a handle was replaced by another one at the same path.
 */
public class HandleResourceReplacedEvent extends HandleResourceChangedEvent {
	private static final long serialVersionUID = 1L;

	public HandleResourceReplacedEvent(IHandle source, IResourceDelta resourceDelta) {
		super(source, resourceDelta);
	}

	public void accept(IEventListener listener) {
		if (listener instanceof CoreEventsListener)
			((CoreEventsListener) listener).handleUpdate(this);
	}
}
