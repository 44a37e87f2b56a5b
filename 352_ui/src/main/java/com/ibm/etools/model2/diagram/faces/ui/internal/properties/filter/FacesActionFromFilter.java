package com.ibm.etools.model2.diagram.faces.ui.internal.properties.filter;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.filter.AbstractWebDiagramFilter;

/**
 * FacesActionFromFilter for property tabs.
 * This is a top level property tab so it only appears once
 * This filter checks the element to ensure its a Faces Action from-view item
 */
public class FacesActionFromFilter extends AbstractWebDiagramFilter{
	public boolean select(Object toTest) {
		// Returns true only for a non-null element that FacesProvider reports as a Faces action
		// from-view item.
		CommonElement element = getCommonElement(toTest);
		if(element != null && FacesProvider.isFacesActionFromViewItem(element)){
			return true;
		} 
		return false;
	}
}
