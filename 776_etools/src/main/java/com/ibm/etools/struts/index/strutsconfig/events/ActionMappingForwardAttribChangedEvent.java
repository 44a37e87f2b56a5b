/*
 * Attribute-change event for a source handle that reaches a listener only through accept, which
 * calls the handleUpdate overload for this exact class on IStrutsEventListener.
 */
package com.ibm.etools.struts.index.strutsconfig.events;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.AttributeChangedEvent;
import com.ibm.etools.model2.base.events.IEventListener;

public class ActionMappingForwardAttribChangedEvent extends AttributeChangedEvent {

	private static final long serialVersionUID = 1L;

	public ActionMappingForwardAttribChangedEvent(IHandle source) {
		super(source);
	}
	
	/**
	 * A listener of any other type is skipped, so nothing happens for it.
	 */
	public void accept(IEventListener listener) {
		if(listener instanceof IStrutsEventListener)
			((IStrutsEventListener)listener).handleUpdate(this);
	}
}
