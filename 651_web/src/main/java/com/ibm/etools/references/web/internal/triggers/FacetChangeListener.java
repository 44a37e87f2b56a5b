/*
 * Listens for faceted project events and, after a facet is installed, uninstalled or changed to
 * another version, requests triggered enablement on the affected project. The trigger is
 * "web.trigger.FacetChanges", and the changed facet's id is passed under the "facet.id" argument.
 * Other event types are ignored.
 */
package com.ibm.etools.references.web.internal.triggers;

import com.ibm.etools.references.management.ReferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.events.IProjectFacetActionEvent;

public class FacetChangeListener implements IFacetedProjectListener{

	public void handleEvent(IFacetedProjectEvent event) {
		// Only these three event types are cast to IProjectFacetActionEvent, since they carry the
		// facet being acted on.
		if(event.getType() == IFacetedProjectEvent.Type.POST_INSTALL || event.getType() == IFacetedProjectEvent.Type.POST_UNINSTALL || event.getType() == IFacetedProjectEvent.Type.POST_VERSION_CHANGE ){
			IProjectFacetActionEvent e = (IProjectFacetActionEvent) event;
			Map<String, String> arguments = new HashMap<String, String>();
			List<String> facetList = new ArrayList<String>();
			// The list holds just one facet id, so the joined argument is that id with no comma.
			facetList.add(e.getProjectFacet().getId());
			arguments.put("facet.id", convertListToString(facetList)); //$NON-NLS-1$
			Set<IResource> affectedResources = new HashSet<IResource>();
			affectedResources.add(event.getProject().getProject());
			// No progress monitor is passed to the request.
			ReferenceManager.getReferenceManager().requestTriggeredEnablement(affectedResources , "web.trigger.FacetChanges", arguments, null); //$NON-NLS-1$
		}
	}
	
	/**
	 * Joins ids with commas and no spaces: ["jst.web", "wst.jsdt.web"] becomes
	 * "jst.web,wst.jsdt.web", and an empty list becomes "".
	 */
	private String convertListToString(List<String> facetList){
	     StringBuffer buf = new StringBuffer();
	     for(int i = 0; i < facetList.size(); i++){
	        String id = facetList.get(i);
	        buf.append(id);
	        // The comma is appended only between items, so the result never ends with a separator.
	        if ((i+1) < facetList.size()) {
	             buf.append(",");
	        }     
	      }    
	     return buf.toString();
	}
	
	
}
