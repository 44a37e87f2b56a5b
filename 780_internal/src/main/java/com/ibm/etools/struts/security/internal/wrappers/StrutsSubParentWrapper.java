/*
 * Represents the node that groups a project's Struts sub-applications: a container that cannot
 * itself be constrained and produces no URL patterns. It listens on the ReferenceManager from
 * construction until dispose. When a Struts config link is added or removed, it fires a
 * StrutsModuleListChangeEvent that names the affected module in its added or removed list.
 */
package com.ibm.etools.struts.security.internal.wrappers;

import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.struts.security.internal.events.StrutsModuleListChangeEvent;
import com.ibm.etools.webtools.security.web.internal.resource.provider.WebModuleResourceWrapper;

import java.util.Collections;
import java.util.List;

import org.eclipse.jst.j2ee.model.IModelProvider;

/**
 * A security resource wrapper which corresponds to a Struts sub application. 
 *
 */
public class StrutsSubParentWrapper extends WebModuleResourceWrapper implements IReferenceListener{

	public StrutsSubParentWrapper(Object resource, String addressableURL,
			IModelProvider webEdit) {
		super(resource, addressableURL, webEdit);
		// Marks this grouping node as one that security constraints cannot be attached to
		// directly.
		canBeConstrained=false;
		ReferenceManager.getReferenceManager().addReferenceListener(this);
	}

	public int category(){
		return 0;
	}
	
	public void dispose() {
		ReferenceManager.getReferenceManager().removeReferenceListener(this);
		super.dispose();
	}

	/*
	 * No-op
	 */
	public void generateURLPatterns() {
		
	}

	public void handleReferenceEvents(List<ReferenceEvent> events) {
		for (ReferenceEvent referenceEvent : events) {
			// Non-link elements are skipped, which keeps the ILink cast below valid.
			if(referenceEvent.getReferenceElement().getElementType() == IReferenceElement.ElementType.LINK){
				ILink link = (ILink)referenceEvent.getReferenceElement();
				if ("struts.config.nodeid".equals(link.getSpecializedType().getId())) {
					// Only ADD and REMOVE are handled; other event kinds on config links produce
					// no event.
					if(referenceEvent.getKind()==ReferenceEvent.Kind.ADD){
						// The module name comes from the link's module parameter, and each event
						// carries a single-element list, so several changes in one batch fire
						// separate events.
						String module = link.getParameter("param.struts.module");
						StrutsModuleListChangeEvent securityEvent = new StrutsModuleListChangeEvent(referenceEvent);
						securityEvent.added = Collections.singletonList(module);
						fire(securityEvent);
					} else 
						if(referenceEvent.getKind()==ReferenceEvent.Kind.REMOVE){
							String module = link.getParameter("param.struts.module");
							StrutsModuleListChangeEvent securityEvent = new StrutsModuleListChangeEvent(referenceEvent);
							securityEvent.removed = Collections.singletonList(module);
							fire(securityEvent);
						}
				}	
			}
		}		
	}

	public boolean isContainer(){
		return true;
	}
	
}
