package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.ServletMapping;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Servlet Mapping</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.SERVLET_MAPPING (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class ServletMappingImpl extends EObjectImpl implements ServletMapping {
	/**
	 * Protected, so instances come from the factory's createServletMapping.
	 */
	protected ServletMappingImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.SERVLET_MAPPING);
	}

	public EList<String> getMappingUrl() {
		return (EList<String>) eGet(FacesLibraryPackage.Literals.SERVLET_MAPPING__MAPPING_URL, true);
	}
}
