/*
 * Section filter that lets a property section apply to ILE programs, OPM programs and service
 * programs. Any other semantic object is rejected, and so is null, because instanceof is false for
 * null.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractPropertySectionFilter;

import org.eclipse.emf.ecore.EObject;

public class ISeriesProgramPropertySectionFilter extends AbstractPropertySectionFilter {
		
	public static final String copyright =
		"(c) Copyright Sample Vendor 2006."; //$NON-NLS-1$
	/**
	 * Override applyTo(EObject) to provide the proper object filter
	 */
	protected boolean applyTo(EObject semanticObject)
	{
		// The three checks are alternatives, so matching any one of them is enough.
		if ((semanticObject instanceof ILEProgram) ||
			((semanticObject instanceof OPMProgram) ||			
			(semanticObject instanceof ServiceProgram)))
		{
			return true;
		}	
		return false;
	}
}
