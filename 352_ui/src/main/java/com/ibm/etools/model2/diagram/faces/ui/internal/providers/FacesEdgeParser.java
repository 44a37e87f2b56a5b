/*
 * Produces the label text for connections between faces diagram items. getPrintString adapts its
 * argument to EdgeItemConnectionAdapter and chooses a string from the pair of edge type id and
 * item type id. Page navigation edges map three item kinds to fixed localized strings, while
 * action invocation edges use the display name of either the edge type or the item type. A null
 * adapter, a missing type or any other id pair yields null.
 */
package com.ibm.etools.model2.diagram.faces.ui.internal.providers;

import com.ibm.etools.diagram.ui.internal.adapters.EdgeItemConnectionAdapter;
import com.ibm.etools.diagram.ui.internal.parsers.EdgeElementTypeParser;
import com.ibm.etools.model2.diagram.faces.ui.internal.nls.ResourceHandler;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class FacesEdgeParser extends EdgeElementTypeParser {

    /**
     * The mode argument plays no part in the result. For example, a PageNavigationEdge from a
     * FacesRequestLinkItem gives FacesNavAndLink, and a FacesActionInvocationEdge from the same
     * item kind gives the item type's display name.
     */
    public String getPrintString(IAdaptable adapter, int mode) {

        if (adapter != null)
        {
            EdgeItemConnectionAdapter edgeAdapter = (EdgeItemConnectionAdapter) adapter.getAdapter(EdgeItemConnectionAdapter.class);

            if (edgeAdapter != null)
            {
                IElementType edgeType = edgeAdapter.getEdgeType();
                IElementType itemType = edgeAdapter.getItemType();

                // Both types are needed, because the label depends on their combination and not on
                // the edge alone.
                if (edgeType != null && itemType != null)
                {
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
        // Reached for every unmatched case, including page navigation edges whose item kind is not
        // one of the three listed.
        return null;
    }
}
