/*
 * Implements the SetProperty model object without Java fields of its own. Each key, property and
 * value accessor forwards to EObjectImpl's reflective eGet, eSet, eIsSet or eUnset, using the
 * matching feature looked up on StrutsconfigPackage.eINSTANCE. Storage and change notification
 * therefore come from the inherited settings.
 */
package com.ibm.etools.struts.emf.strutsconfig.impl;

import com.ibm.etools.struts.emf.strutsconfig.*;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object 'SetProperty': its features are stored and notified through the
 * reflective EObject settings described by StrutsconfigPackage.
 */
public class SetPropertyImpl extends EObjectImpl implements SetProperty {

	/**
	 * Protected, so only subclasses and code in this package can create an instance directly.
	 */
	protected SetPropertyImpl() {
		super();
	}

	/**
	 * EObjectImpl resolves the features handed to eGet and eSet against the class returned here.
	 */
	protected EClass eStaticClass() {
		return StrutsconfigPackage.eINSTANCE.getSetProperty();
	}

	/** Every feature is kept in the reflective settings (no generated fields). */
	protected int eStaticFeatureCount() { return 0; }

	/**
	 * Each getter casts the reflective value to String, so a stored value of another type would
	 * fail here with a ClassCastException.
	 */
	public String getKey() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getSetProperty_Key()); }
	public String getProperty() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getSetProperty_Property()); }
	public String getValue() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getSetProperty_Value()); }
	public boolean isSetKey() { return eIsSet(StrutsconfigPackage.eINSTANCE.getSetProperty_Key()); }
	public boolean isSetProperty() { return eIsSet(StrutsconfigPackage.eINSTANCE.getSetProperty_Property()); }
	public boolean isSetValue() { return eIsSet(StrutsconfigPackage.eINSTANCE.getSetProperty_Value()); }
	public void setKey(String value) { eSet(StrutsconfigPackage.eINSTANCE.getSetProperty_Key(), value); }
	public void setProperty(String value) { eSet(StrutsconfigPackage.eINSTANCE.getSetProperty_Property(), value); }
	public void setValue(String value) { eSet(StrutsconfigPackage.eINSTANCE.getSetProperty_Value(), value); }
	/**
	 * After an unset, the matching isSet method returns false again.
	 */
	public void unsetKey() { eUnset(StrutsconfigPackage.eINSTANCE.getSetProperty_Key()); }
	public void unsetProperty() { eUnset(StrutsconfigPackage.eINSTANCE.getSetProperty_Property()); }
	public void unsetValue() { eUnset(StrutsconfigPackage.eINSTANCE.getSetProperty_Value()); }
}
