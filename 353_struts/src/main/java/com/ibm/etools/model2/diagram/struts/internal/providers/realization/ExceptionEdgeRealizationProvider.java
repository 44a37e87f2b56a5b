/*
 * Reports whether an exception edge is realized. It looks up the edge's item in the source node's
 * forwards compartment and compares that item's target link with the ILink adapted from the edge's
 * target node. A matching link is not enough: the target node must also be realized, and it is
 * refreshed once first when it is not.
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

public class ExceptionEdgeRealizationProvider extends StrutsProvider implements
    IRealizationProvider {

  public boolean isRealized(CommonElement element) {
    MEdge edge = (MEdge) element;
    Compartment compartment = getForwardsCompartment(edge.getSource());
    Item edgeItem = EdgeGeneratorService.getInstance().getEdgesItem(
        Collections.singletonList(compartment), edge);
    if (edgeItem != null) {
      ILink target = getStrutsItemTargetLink(edgeItem);
      ILink edgeTarget = (ILink) edge.getTarget().getAdapter(ILink.class);
      boolean matchesTarget = target != null && target.equals(edgeTarget);
      // Refreshing before the second check gives an unrealized target one chance to become
      // realized, so the result reflects its state after the refresh.
      if (matchesTarget && !edge.getTarget().isRealized())
        edge.getTarget().refreshRealization();
      if (matchesTarget && edge.getTarget().isRealized())
        return true;
    }
    return false;
  }
}
