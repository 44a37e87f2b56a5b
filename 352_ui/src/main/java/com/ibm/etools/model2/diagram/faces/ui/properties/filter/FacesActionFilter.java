package com.ibm.etools.model2.diagram.faces.ui.properties.filter;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.filter.AbstractWebDiagramFilter;

/**
 * Allows the display of any property tabs for Faces objects, in this case a
 * Faces Action Filter could be used to always display the Tab for a filtered
 * object.
 */
public class FacesActionFilter extends AbstractWebDiagramFilter {

    /**
     * @see org.eclipse.ui.views.properties.IFilter#select(java.lang.Object)
     */
    public boolean select(Object toTest) {
        // Null when the selection does not resolve to a diagram element; such objects are
        // rejected.
        CommonElement o = getCommonElement(toTest);

        if (o != null) {
            // Shows the tab only for faces action nodes.
            if (FacesProvider.isFacesActionNode(o)) {
                return true;
            }
        }
        return false;
    }
}
