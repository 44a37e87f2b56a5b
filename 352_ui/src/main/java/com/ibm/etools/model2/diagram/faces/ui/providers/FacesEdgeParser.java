/*
 * Produces the text label drawn on a Faces diagram connection. It resolves the hint to an
 * edge-item connection adapter and picks the label from the pair of edge type id and item type id.
 * Pairs it does not know yield null.
 */
package com.ibm.etools.model2.diagram.faces.ui.providers;

import com.ibm.etools.diagram.ui.internal.adapters.EdgeItemConnectionAdapter;
import com.ibm.etools.diagram.ui.internal.parsers.EdgeElementTypeParser;
import com.ibm.etools.model2.diagram.faces.ui.nls.ResourceHandler;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class FacesEdgeParser 
	extends EdgeElementTypeParser {

	/**
	 * Navigation edges get localized labels for action-button, outcome and request-link items.
	 * Action-invocation edges reuse the edge's or the item's display name. The flags argument is
	 * not used.
	 */
	public String getPrintString(IAdaptable adapter, int flags) {
		if (adapter != null) {
			EdgeItemConnectionAdapter connectionAdapter = (EdgeItemConnectionAdapter)adapter.getAdapter(EdgeItemConnectionAdapter.class);
			if (connectionAdapter != null) {
				IElementType edgeType = connectionAdapter.getEdgeType();
				IElementType itemType = connectionAdapter.getItemType();
				if (edgeType != null && itemType != null) {
					if ("com.ibm.etools.model2.diagram.faces.PageNavigationEdge".equals(edgeType.getId())) {
						if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(itemType.getId())) {
							return ResourceHandler.FacesNavigationAndButton;
						} else if ("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem".equals(itemType.getId())) {
							return ResourceHandler.FacesNavigation;
						} else if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(itemType.getId())) {
							return ResourceHandler.FacesNavAndLink;
						}						
					} else if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationEdge".equals(edgeType.getId())) {
						if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(itemType.getId())) {
							return edgeType.getDisplayName();
						} else if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(itemType.getId())) {
							return itemType.getDisplayName();
						}
					}
				}
			}
		}
		// Reached for a null adapter, a missing adapter or type, or any type pair not matched
		// above.
		return null;	
	}	
}
