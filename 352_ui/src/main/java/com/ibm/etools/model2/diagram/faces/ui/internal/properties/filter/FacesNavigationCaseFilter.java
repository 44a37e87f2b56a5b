package com.ibm.etools.model2.diagram.faces.ui.internal.properties.filter;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.filter.AbstractWebDiagramFilter;

/**
 * FacesNavigationCase Filter for property tabs.
 * This is a top level property tab so it only appears once
 */
public class FacesNavigationCaseFilter extends AbstractWebDiagramFilter {
	/* (non-Javadoc)
	 * @see com.ibm.etools.model2.diagram.web.ui.internal.properties.filter.AbstractWebDiagramFilter#select(java.lang.Object)
	 */
	public boolean select(Object toTest) {
		CommonElement element = getCommonElement(toTest);
		// Action outcomes and page-code outcomes share the same navigation case tab.
		if (element != null && (FacesProvider.isActionOutcomeItem(element) ||  FacesProvider.isPageCodeOutcomeItem(element))){
			return true;
		} 
		return false;
	}
}
