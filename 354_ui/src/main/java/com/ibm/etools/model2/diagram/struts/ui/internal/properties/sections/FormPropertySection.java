/*
 * Property section whose label comes from Messages.Action and which reports itself as not
 * editable; everything else is inherited from AbstractWebDiagramPropertySection.
 */
package com.ibm.etools.model2.diagram.struts.ui.internal.properties.sections;

import com.ibm.etools.model2.diagram.struts.ui.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection;

public class FormPropertySection extends AbstractWebDiagramPropertySection {

	public String getLabel() {		
		return Messages.Action;
	}

	public boolean isEditable() {
		return false;
	}
	

}
