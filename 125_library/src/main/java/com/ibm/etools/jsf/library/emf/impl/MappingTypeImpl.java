package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.MappingType;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Mapping Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.MAPPING_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class MappingTypeImpl extends EObjectImpl implements MappingType {
	/**
	 * Protected, so instances come from the factory's createMappingType.
	 */
	protected MappingTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.MAPPING_TYPE);
	}

	public String getSourcePath() {
		return (String) eGet(FacesLibraryPackage.Literals.MAPPING_TYPE__SOURCE_PATH, true);
	}

	public void setSourcePath(String string) {
		eSet(FacesLibraryPackage.Literals.MAPPING_TYPE__SOURCE_PATH, string);
	}

	public String getTargetPath() {
		return (String) eGet(FacesLibraryPackage.Literals.MAPPING_TYPE__TARGET_PATH, true);
	}

	public void setTargetPath(String string) {
		eSet(FacesLibraryPackage.Literals.MAPPING_TYPE__TARGET_PATH, string);
	}
}
