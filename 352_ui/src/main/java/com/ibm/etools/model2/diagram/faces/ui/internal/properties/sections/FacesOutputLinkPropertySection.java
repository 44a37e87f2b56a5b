/*
 * Supplies the shared web diagram property section base with the label for an output link's
 * target, and reports that value as not editable.
 */
package com.ibm.etools.model2.diagram.faces.ui.internal.properties.sections;

import com.ibm.etools.model2.diagram.faces.ui.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection;

public class FacesOutputLinkPropertySection extends AbstractWebDiagramPropertySection {	   
	/* (non-Javadoc)
	 * @see com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection#getLabel()
	 */
	public String getLabel() {
		return ResourceHandler.OutputTarget;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection#isEditable()
	 */
	public boolean isEditable() {
		// Always false, so the target is never offered for editing here.
		return false;
	}
}
