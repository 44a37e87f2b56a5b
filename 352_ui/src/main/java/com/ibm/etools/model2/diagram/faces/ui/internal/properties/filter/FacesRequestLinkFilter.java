package com.ibm.etools.model2.diagram.faces.ui.internal.properties.filter;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.filter.AbstractWebDiagramFilter;

/**
 * FacesRequestLinkFilter for property tabs.
 * This is a top level property tab so it only appears once
 */
public class FacesRequestLinkFilter extends AbstractWebDiagramFilter {
	public boolean select(Object toTest) {
		CommonElement element = getCommonElement(toTest);
		// Returns true only for a non-null element that FacesProvider reports as a Faces request
		// link item.
		if(element != null && FacesProvider.isFacesRequestLinkItem(element)){
			return true;
		} 
		return false;
	}
}
