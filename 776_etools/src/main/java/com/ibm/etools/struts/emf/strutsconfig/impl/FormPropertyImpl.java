/*
 * Keeps a form property's initial value, name, type, size and reset flag as reflective EMF
 * settings keyed by StrutsconfigPackage features, with get or is, isSet, set and unset methods for
 * each. Class name and set properties come from SetPropertyContainerImpl. FormBeanImpl holds these
 * objects in the list that getFormProperties returns.
 */
package com.ibm.etools.struts.emf.strutsconfig.impl;

import com.ibm.etools.struts.emf.strutsconfig.*;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object 'FormProperty': its features are stored and notified through the
 * reflective EObject settings described by StrutsconfigPackage.
 */
public class FormPropertyImpl extends SetPropertyContainerImpl implements FormProperty {

	protected FormPropertyImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return StrutsconfigPackage.eINSTANCE.getFormProperty();
	}

	public String getInitial() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getFormProperty_Initial()); }
	public String getName() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getFormProperty_Name()); }
	/**
	 * Casts eGet's result to Integer and unboxes it, so it relies on the size feature yielding an
	 * Integer rather than null, even when unset; isSetSize tells a given size from the default.
	 */
	public int getSize() { return ((Integer) eGet(StrutsconfigPackage.eINSTANCE.getFormProperty_Size())).intValue(); }
	public String getType() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getFormProperty_Type()); }
	/**
	 * Unboxes a Boolean in the same way that getSize unboxes an Integer.
	 */
	public boolean isReset() { return ((Boolean) eGet(StrutsconfigPackage.eINSTANCE.getFormProperty_Reset())).booleanValue(); }
	public boolean isSetInitial() { return eIsSet(StrutsconfigPackage.eINSTANCE.getFormProperty_Initial()); }
	public boolean isSetName() { return eIsSet(StrutsconfigPackage.eINSTANCE.getFormProperty_Name()); }
	public boolean isSetReset() { return eIsSet(StrutsconfigPackage.eINSTANCE.getFormProperty_Reset()); }
	public boolean isSetSize() { return eIsSet(StrutsconfigPackage.eINSTANCE.getFormProperty_Size()); }
	public boolean isSetType() { return eIsSet(StrutsconfigPackage.eINSTANCE.getFormProperty_Type()); }
	public void setInitial(String value) { eSet(StrutsconfigPackage.eINSTANCE.getFormProperty_Initial(), value); }
	public void setName(String value) { eSet(StrutsconfigPackage.eINSTANCE.getFormProperty_Name(), value); }
	/**
	 * setReset and setSize autobox their argument to Boolean and Integer, the types the getters
	 * cast back to.
	 */
	public void setReset(boolean value) { eSet(StrutsconfigPackage.eINSTANCE.getFormProperty_Reset(), value); }
	public void setSize(int value) { eSet(StrutsconfigPackage.eINSTANCE.getFormProperty_Size(), value); }
	public void setType(String value) { eSet(StrutsconfigPackage.eINSTANCE.getFormProperty_Type(), value); }
	public void unsetInitial() { eUnset(StrutsconfigPackage.eINSTANCE.getFormProperty_Initial()); }
	public void unsetName() { eUnset(StrutsconfigPackage.eINSTANCE.getFormProperty_Name()); }
	public void unsetReset() { eUnset(StrutsconfigPackage.eINSTANCE.getFormProperty_Reset()); }
	/**
	 * After unsetSize, getSize returns the feature's default again, still unboxed from an Integer.
	 */
	public void unsetSize() { eUnset(StrutsconfigPackage.eINSTANCE.getFormProperty_Size()); }
	public void unsetType() { eUnset(StrutsconfigPackage.eINSTANCE.getFormProperty_Type()); }
}
