/*
 * Property section for a Faces action invocation that supplies only its label, the ActionName
 * resource string, and takes the rest of its behaviour from AbstractWebDiagramPropertySection.
 */
package com.ibm.etools.model2.diagram.faces.ui.internal.properties.sections;

import com.ibm.etools.model2.diagram.faces.ui.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection;

/**
 * Property section for the Faces redirect action
 *
 */
public class FacesActionInvocationPropertySection extends AbstractWebDiagramPropertySection {

    public FacesActionInvocationPropertySection() {
    }

    public String getLabel() {
        return ResourceHandler.ActionName;
    }

}
