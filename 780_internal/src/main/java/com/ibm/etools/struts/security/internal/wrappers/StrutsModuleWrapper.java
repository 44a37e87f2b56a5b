/*
 * Represents a Struts module as a container security resource. The constructor stores the module's
 * config file links, looks up the preferred action servlet mapping for the project's virtual
 * component and registers with the ReferenceManager; dispose unregisters before the superclass
 * cleanup. generateURLPatterns and getWildcard build URLs from addressableURL and that mapping.
 * getActionsHandles searches the module's scope for action mappings, and handleReferenceEvents
 * turns Struts config link changes into StrutsModuleConfigFileChangeEvent notifications for
 * listeners of this wrapper.
 */
package com.ibm.etools.struts.security.internal.wrappers;

import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.security.internal.events.StrutsModuleConfigFileChangeEvent;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.webtools.security.web.internal.resource.provider.WebModuleResourceWrapper;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A security resource wrapper which corresponds to a Struts module.
 * 
 */
public class StrutsModuleWrapper extends WebModuleResourceWrapper implements IReferenceListener {

	Set<ILink> moduleFileHandles = null;
	
	/**
	 * Starts as an empty string and is replaced in the constructor with the preferred action
	 * servlet mapping.
	 */
	String mapping = "";
	

	
	public StrutsModuleWrapper(String resource, String addressableURL, IModelProvider webEdit, Set<ILink> moduleFileHandles) {
		super(resource, addressableURL, webEdit);	
		this.moduleFileHandles = moduleFileHandles;
		IVirtualComponent component = ComponentCore.createComponent(ProjectUtilities.getProject(getWebEdit().getModelObject()));
		mapping = ConfigFileIdentifierQuizMaster.getPreferredActionServletMapping(component);
		ReferenceManager.getReferenceManager().addReferenceListener(this);
	}

	public int category(){
		return 0;
	}
	
	public boolean isContainer(){
		return true;
	}
	
	public void dispose() {
		ReferenceManager.getReferenceManager().removeReferenceListener(this);
		super.dispose();
	}


	public void generateURLPatterns() {
		if(mapping.startsWith("*")){
			 urlPatterns.add(new StringBuilder(String.valueOf(addressableURL)).append("/").append(mapping).toString()); 
		} else {
		urlPatterns.add(mapping);
		}
	}
	
	/**
	 * Unlike generateURLPatterns, this always puts addressableURL and "/" in front of the mapping,
	 * whatever form the mapping has.
	 */
	public String getWildcard(){
		return new StringBuilder(String.valueOf(addressableURL)).append("/").append(mapping).toString(); 
	}

	public Set<ILink> getActionsHandles() {
		try {
			// The search is limited to this project and the module named by the wrapped resource
			// string.
			SearchScope scope = StrutsSearchUtil.getModuleScope(getProject(),
					(String) getResource(), null);
			Set<ILink> actionMappings = StrutsSearchUtil
					.getAllActionMappings(scope, null);
			return actionMappings;
		} catch (ReferenceException e) {
		 e.printStackTrace();
		}
		// Reached only after a ReferenceException, so callers get an empty immutable set rather
		// than null.
		return Collections.emptySet();
	}

	public void handleProjectDeleted() {
		
		
	}

	public void handleReferenceEvents(List<ReferenceEvent> events) {
		for (ReferenceEvent referenceEvent : events) {
			// The element type is checked first so the cast to ILink below only happens for links.
			if(referenceEvent.getReferenceElement().getElementType() == IReferenceElement.ElementType.LINK){
				// Only Struts config links pass; the event is not checked against this module's
				// own config files.
				if ("struts.config.nodeid".equals(((ILink)referenceEvent.getReferenceElement()).getSpecializedType().getId())) {
					StrutsModuleConfigFileChangeEvent newEvent = new StrutsModuleConfigFileChangeEvent(referenceEvent);
					fire(newEvent);
				}
			}
		}
		
	}

}
