package com.ibm.etools.model2.faces.index.facesconfig.events;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.AttributeChangedEvent;

/**
 * The from-outcome of a navigation case changed. The source is the handle.
 */
public class NavigationCaseFromOutcomeChangedEvent extends AttributeChangedEvent {
	private static final long serialVersionUID = 1L;

	public NavigationCaseFromOutcomeChangedEvent(IHandle source) {
		super(source);
	}
}
