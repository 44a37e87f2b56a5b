package com.ibm.etools.model2.faces.index.facesconfig.events;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.AttributeChangedEvent;

/**
 * The from-view-id of a navigation rule changed. The source is the handle.
 */
public class NavigationRuleFromViewChangedEvent extends AttributeChangedEvent {
	private static final long serialVersionUID = 1L;

	public NavigationRuleFromViewChangedEvent(IHandle source) {
		super(source);
	}
}
