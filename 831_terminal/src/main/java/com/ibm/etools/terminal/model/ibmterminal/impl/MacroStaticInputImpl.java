package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * com.ibm.etools.terminal.model.ibmterminal.impl: MacroStaticInputImpl declaration
 *
 */
public class MacroStaticInputImpl extends MacroInputImpl implements MacroStaticInput{
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncrypted() <em>Encrypted</em>}' attribute.
	 * @see #getEncrypted()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean ENCRYPTED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEncrypted() <em>Encrypted</em>}' attribute.
	 * @see #getEncrypted()
	 * @generated
	 * @ordered
	 */
	protected Boolean encrypted = ENCRYPTED_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MacroStaticInputImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getMacroStaticInput();
	}

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the '{@link MacroStaticInput#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newValue the new cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 * @generated
	 */
	public void setName(String newValue) {
		String oldValue = name;
		name = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldValue, name));
	}

	/**
	 * Returns the value of the '<em><b>Encrypted</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Encrypted</em>' attribute.
	 * @see #setEncrypted(Boolean)
	 * @generated
	 */
	public Boolean getEncrypted() {
		return encrypted;
	}

	/**
	 * Sets the value of the '{@link MacroStaticInput#getEncrypted <em>Encrypted</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newValue the new cached value of the '{@link #getEncrypted() <em>Encrypted</em>}' attribute.
	 * @see #getEncrypted()
	 * @generated
	 */
	public void setEncrypted(Boolean newValue) {
		Boolean oldValue = encrypted;
		encrypted = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldValue, encrypted));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetPositionReference(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass,msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPositionReference();
			case 1:
				return getValue();
			case 2:
				return getName();
			case 3:
				return getEncrypted();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPositionReference((PositionReference)newValue);
				return;
			case 1:
				setValue((String)newValue);
				return;
			case 2:
				setName((String)newValue);
				return;
			case 3:
				setEncrypted((Boolean)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) { 
			case 0:
				setPositionReference((PositionReference)null);
				return;
			case 1:
				setValue(VALUE_EDEFAULT);
				return;
			case 2:
				setName(NAME_EDEFAULT);
				return;
			case 3:
				setEncrypted(ENCRYPTED_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return positionReference != null;
			case 1:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 2:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 3:
				return ENCRYPTED_EDEFAULT == null ? encrypted != null : !ENCRYPTED_EDEFAULT.equals(encrypted);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", encrypted: ");
		result.append(encrypted);
		result.append(')');
		return result.toString();
	}

	public boolean equals(java.lang.Object obj){
		if (obj == this)
			return true;

		boolean result = false;
		if (super.equals(obj) && obj instanceof MacroStaticInput) {
			MacroStaticInput input = (MacroStaticInput)obj;
			result = (input.getEncrypted() == null ? this
					.getEncrypted() == null : input.getEncrypted()
					.equals(this.getEncrypted()))
					& (input.getName() == null ? this.getName() == null
							: input.getName().equals(this.getName()));
		}

		return result;
	}
	
	private int getHC(Object obj){
		return obj == null?0:obj.hashCode();
	}  
	
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {    
			hash = super.hashCode() + 
			getHC(encrypted) + 
			getHC(name) ;  
			
			hashCode = hash;
		}
		return hash;
	}

} // end class
