package com.ibm.etools.model2.diagram.faces.ui.properties.filter;

import com.ibm.etools.model2.diagram.web.ui.internal.properties.filter.AbstractWebDiagramFilter;

/**
 * Property filter for Faces Output Link objects; it currently selects no
 * object.
 */
public class FacesOutputLinkFilter extends AbstractWebDiagramFilter {

    /**
     * @see org.eclipse.ui.views.properties.IFilter#select(java.lang.Object)
     */
    public boolean select(Object toTest) {
        // Never selects, so any tab bound to this filter is never shown.
        return false;
    }
}
