/*
 * Decides whether a form edge is realized. The edge's item is looked up in the links compartment
 * that WebProvider supplies for the source node, not in the forwards compartment used by the
 * action-side providers. The item's target link must equal the edge target's ILink adapter, and
 * the target node must be realized, with one refresh attempt when it is not.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.realization;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.providers.IRealizationProvider;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;

import java.util.Collections;

public class StrutsFormEdgeRealizationProvider extends StrutsProvider implements
    IRealizationProvider {

  public boolean isRealized(CommonElement element) {
    MEdge edge = (MEdge) element;
    // Form edges come from links on web nodes, so the source's links compartment is the one
    // searched.
    Compartment compartment = WebProvider.getLinksCompartment(edge.getSource());
    Item strutsLinkItem = EdgeGeneratorService.getInstance().getEdgesItem(
        Collections.singletonList(compartment), edge);
    if (strutsLinkItem != null) {
      ILink target = getStrutsItemTargetLink(strutsLinkItem);
      ILink edgeTarget = (ILink) edge.getTarget().getAdapter(ILink.class);
      boolean matchesTarget = target != null && target.equals(edgeTarget);
      // After this refresh, the next check reads the target's updated state.
      if (matchesTarget && !edge.getTarget().isRealized())
        edge.getTarget().refreshRealization();
      if (matchesTarget && edge.getTarget().isRealized())
        return true;
    }
    return false;
  }
}
