/*
 * Decides whether a diagram edge leaving a Struts action still has a backing model entry. It finds
 * the edge's item in the source node's forwards compartment and treats the edge as realized only
 * when that item's target link equals the ILink adapted from the edge's target node. The target
 * node's own realization is neither checked nor refreshed.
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

public class ActionInputEdgeRealizationProvider extends StrutsProvider implements
    IRealizationProvider {

  public boolean isRealized(CommonElement element) {
    MEdge edge = (MEdge) element;
    // edge points to the input property of a struts action...
    Compartment compartment = getForwardsCompartment(edge.getSource());
    // The lookup gets a one-element list, so only this compartment is searched; null means no item
    // backs the edge.
    Item item = EdgeGeneratorService.getInstance().getEdgesItem(
        Collections.singletonList(compartment), edge);
    if (item != null) {
      ILink target = getStrutsItemTargetLink(item);
      ILink edgeTarget = (ILink) edge.getTarget().getAdapter(ILink.class);
      boolean matchesTarget = target != null && target.equals(edgeTarget);
      return matchesTarget;
    }
    return false;
  }
}
