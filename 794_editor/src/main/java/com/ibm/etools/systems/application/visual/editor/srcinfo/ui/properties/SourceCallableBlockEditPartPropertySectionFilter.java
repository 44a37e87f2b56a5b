/*
 * Lets the property section apply only to model objects that are callable blocks or main entry
 * points.
 */
package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractPropertySectionFilter;

import org.eclipse.emf.ecore.EObject;

public class SourceCallableBlockEditPartPropertySectionFilter extends AbstractPropertySectionFilter
{
	static public final String copyright =
	    "(c) Copyright Sample Vendor 2006.";

	protected boolean applyTo(EObject eObject)
    {
      // Any other object, null included, fails both instanceof tests and is rejected.
      if (!((eObject instanceof CallableBlock) || (eObject instanceof MainEntryPoint))) return false;
		return true;
    }
}
