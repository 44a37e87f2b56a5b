package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.SeparatorType;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Separator Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.SEPARATOR_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class SeparatorTypeImpl extends EObjectImpl implements SeparatorType {
	/**
	 * Protected, so instances come from the factory's createSeparatorType.
	 */
	protected SeparatorTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.SEPARATOR_TYPE);
	}
}
