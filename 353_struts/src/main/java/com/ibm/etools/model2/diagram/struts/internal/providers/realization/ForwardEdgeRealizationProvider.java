/*
 * Reports whether a forward edge is realized by matching the item found for it in the source's
 * forwards compartment against the edge's target node. The comparison is between the item's target
 * link and the target node's ILink adapter, and both must be non-null and equal. A match counts
 * only if the target node is realized, after one refresh attempt when it is not.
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

public class ForwardEdgeRealizationProvider extends StrutsProvider implements
    IRealizationProvider {

  public boolean isRealized(CommonElement element) {
    MEdge edge = (MEdge) element;
    Compartment compartment = getForwardsCompartment(edge.getSource());
    Item edgeItem = EdgeGeneratorService.getInstance().getEdgesItem(
        Collections.singletonList(compartment), edge);
    if (edgeItem != null) {
      ILink target = getStrutsItemTargetLink(edgeItem);
      ILink edgeTarget = (ILink) edge.getTarget().getAdapter(ILink.class);
      // A null item target never matches, even when the edge target also has no ILink adapter.
      boolean matchesTarget = target != null && target.equals(edgeTarget);
      if (matchesTarget && !edge.getTarget().isRealized())
        edge.getTarget().refreshRealization();
      if (matchesTarget && edge.getTarget().isRealized())
        return true;
    }
    return false;
  }
}
