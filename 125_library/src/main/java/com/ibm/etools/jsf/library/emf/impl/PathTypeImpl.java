package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.PathType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Path Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.PATH_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class PathTypeImpl extends EObjectImpl implements PathType {
	/**
	 * Protected, so instances come from the factory's createPathType.
	 */
	protected PathTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.PATH_TYPE);
	}

	public EList<String> getPath() {
		return (EList<String>) eGet(FacesLibraryPackage.Literals.PATH_TYPE__PATH, true);
	}
}
