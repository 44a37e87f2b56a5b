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
import com.ibm.etools.references.web.faces.FacesNavigation;

import java.util.Collections;

/**
 * Same check as for action outcome edges, applied to page code outcome edges created from web page
 * sources.
 */
public class PageCodeOutcomeEdgeRealizationProvider extends WebProvider implements IRealizationProvider {
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.diagram.model.internal.providers.IRealizationProvider#isRealized(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public boolean isRealized(CommonElement element) {
		MEdge edge = (MEdge) element;
		Compartment compartment = WebProvider.getLinksCompartment(edge.getSource());
		Item source = EdgeGeneratorService.getInstance().getEdgesItem(Collections.singletonList(compartment), edge);
		if (source != null) {
			FacesNavigation handle = (FacesNavigation) source.getAdapter(FacesNavigation.class);
			if (handle != null) {
			    // get each of the targets and study them
				ILink toView;
                // A null result means the to-view does not resolve to a file, so the edge is
                // dropped.
                toView = FacesLinkUtil.getFileTarget(handle.toView);
				if (toView == null) {
					return false;
				}

				// Match uses the target node's link adapter as it stands before the target node is
				// lazily realized.
				boolean matchesTarget = toView.equals(edge.getTarget().getAdapter(ILink.class));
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
