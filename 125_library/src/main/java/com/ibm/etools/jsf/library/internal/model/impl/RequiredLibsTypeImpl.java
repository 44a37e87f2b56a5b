/*
 * Holds an ordered list of required-library entries as a containment list that is created on first
 * access. The reflective eGet, eSet, eUnset and eIsSet methods map feature ID 0 onto that list.
 * eInverseRemove lets a contained entry detach when it is moved into another container.
 */
package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.LibraryPackage;
import com.ibm.etools.jsf.library.internal.model.RequiredLibType;
import com.ibm.etools.jsf.library.internal.model.RequiredLibsType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Required Libs Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.impl.RequiredLibsTypeImpl#getLib <em>Lib</em>}</li>
 * </ul>
 * </p>
 */
public class RequiredLibsTypeImpl extends EObjectImpl implements RequiredLibsType {
	/**
	 * The cached value of the '{@link #getLib() <em>Lib</em>}' containment reference list.
	 * @see #getLib()
	 */
	protected EList<RequiredLibType> lib;

	protected RequiredLibsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.REQUIRED_LIBS_TYPE;
	}

	/**
	 * The list names this object as the container of each entry and uses feature ID 0, so adding
	 * an entry that sits in another container removes it from there.
	 */
	public EList<RequiredLibType> getLib() {
		if (lib == null) {
			lib = new EObjectContainmentEList(RequiredLibType.class, this, 0);
		}
		return lib;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Called when an entry leaves this list for another owner; basicRemove takes it
				// out without sending the inverse call back again.
				return ((InternalEList)getLib()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getLib();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Replaces the whole list: clear first, then addAll, so setting [a, b] over [c] leaves exactly
	 * [a, b]; newValue must be a Collection, or the cast throws.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getLib().clear();
				getLib().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getLib().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reads the field instead of calling getLib so that asking does not create the list; a null
	 * list and an empty list both count as unset.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return lib != null && !lib.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //RequiredLibsTypeImpl
