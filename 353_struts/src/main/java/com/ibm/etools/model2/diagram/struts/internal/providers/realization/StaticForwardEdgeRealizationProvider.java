/*
 * Decides whether a static forward edge is realized. It finds the edge's item among the forwards
 * compartment of the source node and compares the item's target link with the edge target's ILink
 * adapter. The target node's own realization is neither consulted nor refreshed, so a link match
 * alone makes the edge realized.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.realization;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.providers.IRealizationProvider;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.references.management.ILink;

import java.util.Collections;

public class StaticForwardEdgeRealizationProvider extends StrutsProvider
    implements IRealizationProvider {

@Override
public boolean isRealized(CommonElement element) {
	
	MEdge edge = (MEdge)element;
	//edge points to the target property
	Compartment compartment = getForwardsCompartment(edge.getSource());
	Item item = EdgeGeneratorService.getInstance().getEdgesItem(Collections.singletonList(compartment), edge);
	if(item != null) {
		ILink target = getStrutsItemTargetLink(item);
		ILink edgeTarget = (ILink)edge.getTarget().getAdapter(ILink.class);
		// Both links null still yields false, because the item target must be non-null.
		boolean matchesTarget = target != null && target.equals(edgeTarget);
		return matchesTarget;
	}
	return false;
		
}
}
