/*
 * Lets a property section apply only to BoundModule objects; null and every other type fail the
 * instanceof test.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractPropertySectionFilter;

import org.eclipse.emf.ecore.EObject;

public class ISeriesBoundModulePropertySectionFilter extends
                                           AbstractPropertySectionFilter {
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	

	protected boolean applyTo(EObject semanticObject) {

		return (semanticObject instanceof BoundModule); 
	}
}
