/*
 * Section filter that lets a property section apply only to service programs that are not
 * external; external ones and every other object are rejected.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractPropertySectionFilter;

import org.eclipse.emf.ecore.EObject;

public class ISeriesSRVPGMCompleteSectionFilter extends AbstractPropertySectionFilter {
		
	public static final String copyright =
		"(c) Copyright Sample Vendor 2006."; //$NON-NLS-1$
	protected boolean applyTo(EObject semanticObject)
	{
		if (semanticObject instanceof ServiceProgram)
		{
		  // External service programs are turned away here, so a section using this filter needs a
		  // non-external one.
		  if (((ServiceProgram)semanticObject).isExternal())
		  {
		    return false;
		  }
		  else
		  {
            return true;
		  }
		}
		return false;		
	}
}
