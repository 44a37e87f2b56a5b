package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.MappingType;
import com.ibm.etools.jsf.library.emf.MappingsType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Mappings Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.MAPPINGS_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class MappingsTypeImpl extends EObjectImpl implements MappingsType {
	/**
	 * Protected, so instances come from the factory's createMappingsType.
	 */
	protected MappingsTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.MAPPINGS_TYPE);
	}

	public EList<MappingType> getMapping() {
		return (EList<MappingType>) eGet(FacesLibraryPackage.Literals.MAPPINGS_TYPE__MAPPING, true);
	}
}
