/*
 * Decides whether a stored action invocation edge still matches the workspace links. The item that
 * backs the edge in the source node's links compartment must adapt to an ILink. That link's
 * managed bean target must equal the managed bean of the FacesAction adapted from the edge's
 * target node. The target node must also be realized. Any missing item, link, target or adapter
 * yields false, which marks the edge for removal.
 */
package com.ibm.etools.model2.diagram.faces.internal.providers.realization;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.providers.IRealizationProvider;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;

import java.util.Collections;

public class FacesActionInvocationEdgeRealizationProvider extends WebProvider implements IRealizationProvider {
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.diagram.model.internal.providers.IRealizationProvider#isRealized(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public boolean isRealized(CommonElement element) {
		MEdge edge = (MEdge) element;
		Compartment compartment = WebProvider.getLinksCompartment(edge.getSource());
		Item source = EdgeGeneratorService.getInstance().getEdgesItem(Collections.singletonList(compartment), edge);
		if (source != null) {
			ILink handle = (ILink) source.getAdapter(ILink.class);
			if (handle != null) {
			    // get each of the targets and study them
				ILink target = FacesLinkUtil.getMBTarget(handle);
				if (target == null) {
					return false;
				}
				
				FacesAction targetHandle = (FacesAction) edge.getTarget().getAdapter(FacesAction.class);
				if (targetHandle == null)
					return false;
				
				// The match is computed before the lazy refresh. Refreshing can only change
				// whether the target counts as realized, not whether the beans match.
				boolean matchesTarget = target.equals(targetHandle.managedbean);
				// lazily realize node
				if (!edge.getTarget().isRealized())
					edge.getTarget().refreshRealization();
				
				// Both checks must pass. A matching bean on a target that stays unrealized after
				// the refresh still drops the edge.
				if (matchesTarget && edge.getTarget().isRealized()) {
					return true;
				} else {
					return false;
				}
				
				
			} else {
				// there is no link, the edge is not realized
				return false; // edge should be removed
			}
		} else {
			// there is no link, the edge is not realized
			return false; // edge should be removed
		}
	}
}
