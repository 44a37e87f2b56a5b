/*
 * Holds an environment attribute's characteristics as a list of strings and exposes it through
 * EMF's reflective accessors under feature ID 8; all other feature IDs go to AttributeImpl. The
 * list is created lazily on first access, so the field can stay null until someone reads or writes
 * it.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.EnvironmentAttribute;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>Environment Attribute</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EnvironmentAttributeImpl#getCharacteristics <em>Characteristics</em>}</li>
 * </ul>
 * </p>
 */
public class EnvironmentAttributeImpl extends AttributeImpl implements EnvironmentAttribute {
	public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The cached value of the '{@link #getCharacteristics() <em>Characteristics</em>}' attribute list.
	 * @see #getCharacteristics()
	 */
	protected EList<String> characteristics;

	protected EnvironmentAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ENVIRONMENT_ATTRIBUTE;
	}

	@Override
	public List<String> getCharacteristics() {
		if (characteristics == null) {
			// The list is created on first use and tied to this object and feature 8, so changes
			// to it send notifications for that feature. Being a unique list, it ignores a string
			// that is already present.
			characteristics = new EDataTypeUniqueEList<String>(String.class, this, 8);
		}
		return characteristics;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 8:
				return getCharacteristics();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 8:
				// Reflective set replaces the whole contents: it clears first, then copies the
				// given collection. Duplicates in the input are dropped by the unique list, so
				// ["a","a"] ends up as ["a"].
				getCharacteristics().clear();
				getCharacteristics().addAll((Collection<? extends String>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 8:
				getCharacteristics().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 8:
				// An empty list and a list never created both count as unset. So clearing through
				// eUnset makes this return false, even though the list object still exists.
				return characteristics != null && !characteristics.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (characteristics: ");
		result.append(characteristics);
		result.append(')');
		return result.toString();
	}

} //EnvironmentAttributeImpl
