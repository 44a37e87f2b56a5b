/*
 * Empty implementation of every IStrutsEventListener overload on top of CoreEventsListener, so a
 * subclass overrides only the events it needs and every other dispatched event is accepted and
 * ignored.
 */
package com.ibm.etools.struts.index.strutsconfig.events;

import com.ibm.etools.image.CoreEventsListener;

public class DefaultStrutsEventListener extends CoreEventsListener implements IStrutsEventListener {

	/**
	 * Each body is empty on purpose; overriding one overload leaves the remaining event kinds
	 * silently ignored.
	 */
	public void handleUpdate(ActionMappingForwardAttribChangedEvent event) {
	}
	public void handleUpdate(ActionMappingIncludeAttribChangedEvent event) {
    }
    public void handleUpdate(ActionMappingInputAttribChangedEvent event) {
    }
    public void handleUpdate(ActionMappingTypeAttribChangedEvent event) {
    }
    public void handleUpdate(ContextRelativeChangedEvent event) {
    }
    public void handleUpdate(FormBeanChangedEvent event) {
    }
    public void handleUpdate(FormBeanTypeAttribChangedEvent event) {
    }
    public void handleUpdate(ReferencePathChangedEvent event) {
    }
    public void handleUpdate(ScopeChangedEvent event) {
    }
}
