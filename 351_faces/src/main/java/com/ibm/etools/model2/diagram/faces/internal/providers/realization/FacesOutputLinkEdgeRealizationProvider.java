package com.ibm.etools.model2.diagram.faces.internal.providers.realization;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.providers.IRealizationProvider;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.faces.FacesLinkUtil;

import java.util.Collections;

/**
 * Checks whether an output link's static outcome still points to this edge's target node.
 */
public class FacesOutputLinkEdgeRealizationProvider extends WebProvider implements IRealizationProvider {
	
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
				ILink target = FacesLinkUtil.getStaticOutcomeTarget(handle);
				if (target == null) {
					return false;
				}

				// Compares the resolved target with the target node's link adapter, read before
				// any lazy refresh.
				boolean matchesTarget = target.equals(edge.getTarget().getAdapter(ILink.class));
				// lazily realize node
				if (!edge.getTarget().isRealized())
					edge.getTarget().refreshRealization();
				
				// The edge stays only when the target matches and the target node is realized
				// after the refresh.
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
