/*
 * Decides which selected elements get the uses tab. applyTo first rejects any Artifact marked
 * external, then accepts only ILE programs and service programs. An external service program is
 * therefore rejected even though its type matches.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractPropertySectionFilter;

import org.eclipse.emf.ecore.EObject;

public class ISeriesUseSRVPGMSectionFilter extends AbstractPropertySectionFilter {

	public static final String copyright = "(c) Copyright Sample Vendor 2006."; //$NON-NLS-1$

	protected boolean applyTo(EObject semanticObject) {		
		if (semanticObject instanceof Artifact) {
			if (((Artifact)semanticObject).isExternal())
				return false;
		}
		if ((semanticObject instanceof ILEProgram) || (semanticObject instanceof ServiceProgram)){
				return true;
		}
		return false;
	}
}
