/*
 * Property section for output links that reports itself as not editable and takes its label from
 * the OutputTarget message in ResourceHandler, leaving everything else to its web diagram base
 * class.
 */
package com.ibm.etools.model2.diagram.faces.ui.properties.sections;

import com.ibm.etools.model2.diagram.faces.ui.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection;

public class FacesOutputLinkPropertySection extends AbstractWebDiagramPropertySection
{
    public boolean isEditable()
    {
        return false;
    }

    public String getLabel()
    {
        return ResourceHandler.OutputTarget;
    }
}
