/*
 * Provides the properties page for physical format extension objects. It reuses the generic
 * EObject properties page, wired to the page adapter that the AddPhysicalFormatExtension supplies,
 * and hides two attributes before letting the superclass decide on the rest.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.editor.model.AddPhysicalFormatExtension;
import com.ibm.etools.msg.editor.model.DomainModel;

import java.util.Collection;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class PhysicalFormatExtensionPage extends EObjectPropertiesPage {
	public static final String copyright = "Licensed Material - " + //$NON-NLS-1$
			"Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with Example Vendor.";//$NON-NLS-1$

	public PhysicalFormatExtensionPage(DomainModel iModel, String iTitle, Collection iEObjects,
			AddPhysicalFormatExtension iExt) {
		// The adapter is taken from iExt rather than built here, so iExt must not be null or
		// construction throws.
		super(iModel, iTitle, iEObjects, iExt.getExtensionPageAdapter());
	}

	@Override
	protected boolean filterEAttribute(EObject eObj, EAttribute eAttribute) {
		// Returning true marks the attribute as filtered. The name attribute is filtered only when
		// the object is a message set rep.
		if (eObj instanceof MRMessageSetRep && "name".equals(eAttribute.getName())) { //$NON-NLS-1$
			return true;
		} else if (eObj instanceof MRBaseRep
				&& "messageSetDefaultRep".equals(eAttribute.getName())) { //$NON-NLS-1$
			return true;
		}
		// Every other object and attribute pair is left to the inherited filtering rules.
		return super.filterEAttribute(eObj, eAttribute);
	}

}
