package com.ibm.etools.model2.faces.index.facesconfig.events;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.AttributeChangedEvent;

/**
 * The from-action of a navigation case changed. The source is the case's handle; the event keeps
 * the from-action before and after the change (null where there was or is none).
 */
public class NavigationCaseFromActionChangedEvent extends AttributeChangedEvent {
	private static final long serialVersionUID = 1L;

	private final String oldFromAction;

	private final String newFromAction;

	public NavigationCaseFromActionChangedEvent(IHandle source, String oldFromAction, String newFromAction) {
		super(source);
		this.oldFromAction = oldFromAction;
		this.newFromAction = newFromAction;
	}

	public String getOldFromAction() {
		return oldFromAction;
	}

	public String getNewFromAction() {
		return newFromAction;
	}
}
