/*
 * Decides which selected elements get the service-program properties tab. applyTo accepts a
 * semantic object only when it is a ServiceProgram, and rejects null and every other type.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractPropertySectionFilter;

import org.eclipse.emf.ecore.EObject;

public class ISeriesServiceProgramSectionFilter extends AbstractPropertySectionFilter {

	public static final String copyright = "(c) Copyright Sample Vendor 2006."; //$NON-NLS-1$

	protected boolean applyTo(EObject semanticObject) {		
		if (semanticObject instanceof ServiceProgram) {
			return true;
		}
		return false;
	}
}
