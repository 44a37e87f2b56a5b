/*
 * Lets a property section apply only to a selected ServiceProgram whose isExternal returns true.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractPropertySectionFilter;

import org.eclipse.emf.ecore.EObject;

public class ExternalSRVPGMIncompleteSectionFilter extends
									AbstractPropertySectionFilter {
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$

	protected boolean applyTo(EObject semanticObject) {
		if(semanticObject instanceof ServiceProgram) {
			return ((ServiceProgram)semanticObject).isExternal();
		}
		// Objects of any other type, null included, are rejected.
		return false;
	}
}
