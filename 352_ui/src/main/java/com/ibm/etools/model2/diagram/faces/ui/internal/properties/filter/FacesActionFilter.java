package com.ibm.etools.model2.diagram.faces.ui.internal.properties.filter;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.filter.AbstractWebDiagramFilter;

/**
 * FacesActionFilter for property tabs.
 * This filter checks the element to ensure its a Faces Action(BasecommonNode)
 */
public class FacesActionFilter extends AbstractWebDiagramFilter {
	/**
	 * Called from the filter expression in the XML extension point.
	 * 
	 * @return True - if the selected elements or part of a Faces action
	 */
	public boolean select(Object toTest) {
		// Returns true only for a non-null element that FacesProvider reports as a Faces action
		// node; any other selection is rejected.
		CommonElement element = getCommonElement(toTest);
		if(element != null && FacesProvider.isFacesActionNode(element)){
			return true;
		} 
		return false;
	}
}
