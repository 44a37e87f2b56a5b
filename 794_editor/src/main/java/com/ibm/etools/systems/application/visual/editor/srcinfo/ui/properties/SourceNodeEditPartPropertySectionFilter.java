/*
 * Filter that lets the source property section apply only to CallableBlock and MainEntryPoint
 * semantic objects, the same types SourceInfoNameSection fills its fields for.
 */
package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractPropertySectionFilter;

import org.eclipse.emf.ecore.EObject;

public class SourceNodeEditPartPropertySectionFilter 
	extends
		AbstractPropertySectionFilter {

	public static final String copyright = 
		"(c) Copyright Acme Software 2006."; //$NON-NLS-1$
			
	/**
	 * Any other type returns false, and so does null, because instanceof is false for null.
	 */
	protected boolean applyTo(EObject semanticObject) {
		
		if ((semanticObject instanceof CallableBlock)
				|| (semanticObject instanceof MainEntryPoint))
			return true;
		
		return false;
	}
}
