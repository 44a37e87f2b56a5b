/*
 * Handle-change event for a source handle that reaches a listener only through accept, which calls
 * the handleUpdate overload for this exact class on IStrutsEventListener.
 */
package com.ibm.etools.struts.index.strutsconfig.events;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.model2.base.events.IEventListener;

public class ScopeChangedEvent extends HandleChangedEvent {
	private static final long serialVersionUID = 1L;

	public ScopeChangedEvent(IHandle source) {
		super(source);
	}
	
	/**
	 * A listener of any other type is skipped.
	 */
	public void accept(IEventListener handleListener) {
		if(handleListener instanceof IStrutsEventListener)
			((IStrutsEventListener)handleListener).handleUpdate(this);
	}
}
