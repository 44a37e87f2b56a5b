package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.TaglibDependencyType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Taglib Dependency Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.TAGLIB_DEPENDENCY_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class TaglibDependencyTypeImpl extends EObjectImpl implements TaglibDependencyType {
	/**
	 * Protected, so instances come from the factory's createTaglibDependencyType.
	 */
	protected TaglibDependencyTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.TAGLIB_DEPENDENCY_TYPE);
	}

	public EList<String> getTaglibUri() {
		return (EList<String>) eGet(FacesLibraryPackage.Literals.TAGLIB_DEPENDENCY_TYPE__TAGLIB_URI, true);
	}
}
