/*
 * Callback contract for objects that follow a Struts module. It has a call for web.xml changes,
 * one for module changes, and one for each image or struts-config event kind, each given its event
 * object. An implementer must supply every method, including those it does not need.
 */
package com.ibm.etools.struts.graphical.config.managers;

import com.ibm.etools.image.event.ChildrenAddedEvent;
import com.ibm.etools.image.event.ChildrenRemovedEvent;
import com.ibm.etools.image.event.NameChangedEvent;
import com.ibm.etools.image.extensible.HandleResourceChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.ActionMappingForwardAttribChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.ActionMappingIncludeAttribChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.ActionMappingInputAttribChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.ActionMappingTypeAttribChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.ContextRelativeChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.FormBeanChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.ReferencePathChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.ScopeChangedEvent;

public interface IStrutsModuleManagerListener {

	/**
	 * Takes no argument, unlike the method of this name on the web.xml listener interfaces, which
	 * receives a ModuleChangeEvent.
	 */
	public void handleWebXMLChange();
	public void handleWDEModuleChange();
	public void handleNameChangedEvent(NameChangedEvent nce);
	public void handleFormBeanChangedEvent(FormBeanChangedEvent fbce);
	public void handleScopeChangedEvent(ScopeChangedEvent sce);
	public void handleChildrenAddedEvent(ChildrenAddedEvent cae);
	public void handleChildrenRemovedEvent(ChildrenRemovedEvent cre);
	public void handleActionMappingTypeChangedEvent(ActionMappingTypeAttribChangedEvent amtace);
	public void handleActionMappingForwardChangedEvent(ActionMappingForwardAttribChangedEvent amface);
	public void handleActionMappingIncludeChangedEvent(ActionMappingIncludeAttribChangedEvent amiace);
	public void handleContextRelativeChangedEvent(ContextRelativeChangedEvent crce);
	/**
	 * Receives the action mapping input attribute event, though its name lacks the action mapping
	 * prefix.
	 */
	public void handleInputChangedEvent(ActionMappingInputAttribChangedEvent amiace);
	public void handleReferncePathChangedEvent(ReferencePathChangedEvent rpce);
	/**
	 * Gets a resource event from the image framework rather than a struts-config event.
	 */
	public void handleResourceChangedEvent(HandleResourceChangedEvent hrce);
}
