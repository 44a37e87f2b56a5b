/*
 * Decides whether a static include edge is realized. It locates the edge's item in the source
 * node's forwards compartment and requires that item's target link to equal the ILink adapted from
 * the edge's target node. The target node must also already be realized. Unlike the forward and
 * exception providers, it never refreshes an unrealized target, so such an edge stays unrealized
 * until the target's state changes elsewhere.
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

public class StaticIncludeEdgeRealizationProvider extends StrutsProvider
		implements IRealizationProvider {

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IRealizationProvider#isRealized(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public boolean isRealized(CommonElement element) {

		MEdge edge = (MEdge) element;

		Compartment theCompartment = getForwardsCompartment(edge.getSource());
		
		Item item = EdgeGeneratorService.getInstance().getEdgesItem(
				Collections.singletonList(theCompartment), edge);
		if (item != null) {
			ILink target = getStrutsItemTargetLink(item);
			ILink edgeTarget = (ILink) edge.getTarget()
					.getAdapter(ILink.class);
			// Both links must be non-null and equal; a null item target fails here.
			boolean matchesTarget = target != null && target.equals(edgeTarget);
			if (matchesTarget && edge.getTarget().isRealized()) {
				return true;
			}
		}
		return false;

	}
}
