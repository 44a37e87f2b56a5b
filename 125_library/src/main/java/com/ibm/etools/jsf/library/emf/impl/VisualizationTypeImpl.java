package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.VisualizationType;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Visualization Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.VISUALIZATION_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class VisualizationTypeImpl extends EObjectImpl implements VisualizationType {
	/**
	 * Protected, so instances come from the factory's createVisualizationType.
	 */
	protected VisualizationTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.VISUALIZATION_TYPE);
	}

	public String getMarkup() {
		return (String) eGet(FacesLibraryPackage.Literals.VISUALIZATION_TYPE__MARKUP, true);
	}

	public void setMarkup(String string) {
		eSet(FacesLibraryPackage.Literals.VISUALIZATION_TYPE__MARKUP, string);
	}
}
