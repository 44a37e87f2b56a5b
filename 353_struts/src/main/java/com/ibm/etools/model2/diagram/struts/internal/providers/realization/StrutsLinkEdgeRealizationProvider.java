/*
 * Decides whether a link edge from a web node is realized by finding its item in the source's
 * links compartment. It compares the item's target link with the edge target's ILink adapter. A
 * target of type "struts.forward.link" is first followed through its "struts.action.ref"
 * reference, so the edge is matched against the referenced action. A match also needs a realized
 * target node, refreshed once when needed.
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
import com.ibm.etools.references.management.IResolvedReference;

import java.util.Collection;
import java.util.Collections;

public class StrutsLinkEdgeRealizationProvider extends StrutsProvider implements
    IRealizationProvider {

  public boolean isRealized(CommonElement element) {
    MEdge edge = (MEdge) element;
    Compartment compartment = WebProvider.getLinksCompartment(edge.getSource());
    Item edgeItem = EdgeGeneratorService.getInstance().getEdgesItem(
        Collections.singletonList(compartment), edge);
    if (edgeItem != null) {
      ILink target = getStrutsItemTargetLink(edgeItem);
      if (target != null && "struts.forward.link".equals(target.getSpecializedType().getId())) { //$NON-NLS-1$
        Collection<IResolvedReference> targets = target.resolveReference(
            "struts.action.ref", null); //$NON-NLS-1$
        // With zero or several resolved references, the forward link itself remains the value
        // compared below.
        if (targets.size() == 1) {
          target = targets.iterator().next().getTarget();
        }
      }
      ILink edgeTarget = (ILink) edge.getTarget().getAdapter(ILink.class);
      boolean matchesTarget = target != null && target.equals(edgeTarget);
      if (matchesTarget && !edge.getTarget().isRealized())
        edge.getTarget().refreshRealization();
      if (matchesTarget && edge.getTarget().isRealized())
        return true;
    }
    return false;
  }
}
