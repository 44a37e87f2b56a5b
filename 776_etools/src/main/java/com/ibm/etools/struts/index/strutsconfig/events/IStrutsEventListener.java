/*
 * Listener contract with one handleUpdate overload per event class in this package; each event's
 * accept casts the listener to this interface and calls the overload chosen by its own static
 * type, so a new event class needs a new overload here.
 */
package com.ibm.etools.struts.index.strutsconfig.events;

import com.ibm.etools.image.IHandleListener;

public interface IStrutsEventListener extends IHandleListener {
	public void handleUpdate(ActionMappingForwardAttribChangedEvent event);
	public void handleUpdate(ActionMappingIncludeAttribChangedEvent event);
	public void handleUpdate(ActionMappingInputAttribChangedEvent event);
	public void handleUpdate(ActionMappingTypeAttribChangedEvent event);
	public void handleUpdate(ContextRelativeChangedEvent event);
	public void handleUpdate(FormBeanChangedEvent event);
	public void handleUpdate(FormBeanTypeAttribChangedEvent event);
	public void handleUpdate(ReferencePathChangedEvent event);
	public void handleUpdate(ScopeChangedEvent event);
}
