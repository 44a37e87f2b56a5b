package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Field Reference</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.FieldReferenceImpl#getRef <em>Ref</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.FieldReferenceImpl#getPattern <em>Pattern</em>}</li>
 * </ul>
 * </p>
 */
public class FieldReferenceImpl extends PositionReferenceImpl implements FieldReference {
	/**
	 * The cached copyright string.
	 */
	public static final String copyright = "Licensed Materials - Property of Examplesoft AIMCSFM00 (C) Copyright Examplesoft Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #getRef() <em>Ref</em>}' attribute.
	 * @see #getRef()
	 */
	protected static final String REF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRef() <em>Ref</em>}' attribute.
	 * @see #getRef()
	 */
	protected String ref = REF_EDEFAULT;

	/**
	 * The default value of the '{@link #getPattern() <em>Pattern</em>}' attribute.
	 * @see #getPattern()
	 */
	protected static final String PATTERN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPattern() <em>Pattern</em>}' attribute.
	 * @see #getPattern()
	 */
	protected String pattern = PATTERN_EDEFAULT;

	/**
	 * Instances are meant to come from IBMTerminalFactoryImpl.createFieldReference, which is why
	 * the constructor is protected.
	 */
	protected FieldReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getFieldReference();
	}

	/**
	 * Returns the value of the '<em><b>Ref</b></em>' attribute.
	 * @return the value of the '<em>Ref</em>' attribute.
	 * @see #setRef(String)
	 * @see com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage#getFieldReference_Ref()
	 */
	public String getRef() {
		return ref;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.FieldReference#getRef <em>Ref</em>}' attribute.
	 * @param newRef the new value of the '<em>Ref</em>' attribute.
	 * @see #getRef()
	 */
	public void setRef(String newRef) {
		String oldRef = ref;
		ref = newRef;
		// The notification carries feature ID 0, the same ID that eGet and eSet use for ref.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRef, ref));
	}

	/**
	 * Returns the value of the '<em><b>Pattern</b></em>' attribute.
	 * @return the value of the '<em>Pattern</em>' attribute.
	 * @see #setPattern(String)
	 * @see com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage#getFieldReference_Pattern()
	 */
	public String getPattern() {
		return pattern;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.FieldReference#getPattern <em>Pattern</em>}' attribute.
	 * @param newPattern the new value of the '<em>Pattern</em>' attribute.
	 * @see #getPattern()
	 */
	public void setPattern(String newPattern) {
		String oldPattern = pattern;
		pattern = newPattern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPattern, pattern));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Feature IDs 0 and 1 are this class's ref and pattern; any other feature falls through to
		// dynamic lookup.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getRef();
			case 1:
				return getPattern();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Casting to String throws ClassCastException for a value of another type; null is
				// accepted and clears ref.
				setRef((String)newValue);
				return;
			case 1:
				setPattern((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unset goes through setRef, so listeners still get a SET notification from the
				// old value to null.
				setRef(REF_EDEFAULT);
				return;
			case 1:
				setPattern(PATTERN_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// With a null default, ref counts as set whenever it is non-null, so setting it
				// back to null makes eIsSet false.
				return REF_EDEFAULT == null ? ref != null : !REF_EDEFAULT.equals(ref);
			case 1:
				return PATTERN_EDEFAULT == null ? pattern != null : !PATTERN_EDEFAULT.equals(pattern);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form, because its attribute values have not been resolved.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ref: "); //$NON-NLS-1$
		result.append(ref);
		result.append(", pattern: "); //$NON-NLS-1$
		result.append(pattern);
		result.append(')');
		return result.toString();
	}

	/**
	 * Compares the superclass attributes first, then the ref and pattern.
	 */
	@Override
	public boolean equals (Object other) {
		if (other == this) {
			return true;
		}
		boolean result = false;
		
		//first check superclass attributes
		if (super.equals(other)) {
			// super.equals has to pass first; the instanceof check then lets any FieldReference
			// compare by value, not just this class.
			if (other instanceof FieldReference) {
				FieldReference castOther = (FieldReference)other;
		
				// then check local attributes
				result = (castOther.getPattern() == null ? this.getPattern() == null : castOther.getPattern().equals(this.getPattern()))
				          & (castOther.getRef() == null ? this.getRef() == null : castOther.getRef().equals(this.getRef()));
			}
		}
		return result;
	}
	
	/**
	 * A utility method to get HC
	 * @param attribute the attribute object
	 * @return hash code
	 */
	private int getHC(Object attribute) {
		// A null attribute contributes 0, so an object whose pattern and ref are both null hashes
		// to the superclass value alone.
		return attribute == null ? 0 : attribute.hashCode();
	}

	/**
	 * Computes the hash code once and caches it.
	 */
	@Override
	public int hashCode() {
		// The cache is never reset, so changing ref or pattern after the first call leaves a stale
		// hash that no longer agrees with equals.
		int hashValue = hashCode;
		// A computed sum of exactly 0 is indistinguishable from "not yet computed" and is worked
		// out again on every call.
		if (hashValue == 0) {
			hashValue = super.hashCode() + getHC(this.pattern) + getHC(this.ref);
			hashCode = hashValue;
		}
		return hashValue;
	}

} //FieldReferenceImpl
