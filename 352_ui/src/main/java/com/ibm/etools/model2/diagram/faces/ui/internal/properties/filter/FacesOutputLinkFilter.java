package com.ibm.etools.model2.diagram.faces.ui.internal.properties.filter;

import com.ibm.etools.model2.diagram.web.ui.internal.properties.filter.AbstractWebDiagramFilter;

/**
 * JSFOutputLink Filter for property tabs. This is a top level property tab so
 * it only appears once. 
 */
public class FacesOutputLinkFilter extends AbstractWebDiagramFilter {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.model2.diagram.web.ui.internal.properties.filter.AbstractWebDiagramFilter#select(java.lang.Object)
	 */
	public boolean select(Object toTest) {
		// Always false, so the output link tab never appears whatever the selection.
		return false;
	}
}
