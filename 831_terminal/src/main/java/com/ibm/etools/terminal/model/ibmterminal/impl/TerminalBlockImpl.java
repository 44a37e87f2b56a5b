package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalBlock;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class TerminalBlockImpl extends TerminalRecoDescImpl implements TerminalBlock {

	public final static String copyright = "Licensed Materials - Property of Example Systems AIMCSFM00 (C) Copyright Example Systems 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getExactCase() <em>Exact Case</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExactCase()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean EXACT_CASE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExactCase() <em>Exact Case</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExactCase()
	 * @generated
	 * @ordered
	 */
	protected Boolean exactCase = EXACT_CASE_EDEFAULT;

	/**
	 * The default value of the '{@link #getNegate() <em>Negate</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNegate()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean NEGATE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNegate() <em>Negate</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNegate()
	 * @generated
	 * @ordered
	 */
	protected Boolean negate = NEGATE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPositionReference() <em>Position Reference</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPositionReference()
	 * @generated
	 * @ordered
	 */
	protected EList positionReference = null;

	/**
	 * The cached value of the '{@link #getTerminalString() <em>Terminal String</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTerminalString()
	 * @generated
	 * @ordered
	 */
	protected EList terminalString = null;

	// Lazily loaded element classes for the containment lists.
	static Class positionReferenceClass;
	static Class terminalStringClass;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected TerminalBlockImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getTerminalBlock();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Boolean getExactCase() {
		return exactCase;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setExactCase(Boolean newExactCase) {
		Boolean oldExactCase = exactCase;
		exactCase = newExactCase;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldExactCase, exactCase));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Boolean getNegate() {
		return negate;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setNegate(Boolean newNegate) {
		Boolean oldNegate = negate;
		negate = newNegate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNegate, negate));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getPositionReference() {
		if (positionReference == null) {
			positionReference = new EObjectContainmentEList(positionReferenceClass == null ? (positionReferenceClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.PositionReference")) : positionReferenceClass, this, 4);
		}
		return positionReference;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getTerminalString() {
		if (terminalString == null) {
			terminalString = new EObjectContainmentEList(terminalStringClass == null ? (terminalStringClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.TerminalString")) : terminalStringClass, this, 5);
		}
		return terminalString;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 4:
					return ((InternalEList)getPositionReference()).basicRemove(otherEnd, msgs);
				case 5:
					return ((InternalEList)getTerminalString()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Feature IDs: 0 = invertMatch, 1 = optional, 2 = exactCase, 3 = negate,
	 * 4 = positionReference, 5 = terminalString.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getInvertMatch();
			case 1:
				return getOptional();
			case 2:
				return getExactCase();
			case 3:
				return getNegate();
			case 4:
				return getPositionReference();
			case 5:
				return getTerminalString();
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
				setInvertMatch((Boolean)newValue);
				return;
			case 1:
				setOptional((Boolean)newValue);
				return;
			case 2:
				setExactCase((Boolean)newValue);
				return;
			case 3:
				setNegate((Boolean)newValue);
				return;
			case 4:
				getPositionReference().clear();
				getPositionReference().addAll((Collection)newValue);
				return;
			case 5:
				getTerminalString().clear();
				getTerminalString().addAll((Collection)newValue);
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
				setInvertMatch(INVERT_MATCH_EDEFAULT);
				return;
			case 1:
				setOptional(OPTIONAL_EDEFAULT);
				return;
			case 2:
				setExactCase(EXACT_CASE_EDEFAULT);
				return;
			case 3:
				setNegate(NEGATE_EDEFAULT);
				return;
			case 4:
				getPositionReference().clear();
				return;
			case 5:
				getTerminalString().clear();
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
				return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
			case 1:
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
			case 2:
				return EXACT_CASE_EDEFAULT == null ? exactCase != null : !EXACT_CASE_EDEFAULT.equals(exactCase);
			case 3:
				return NEGATE_EDEFAULT == null ? negate != null : !NEGATE_EDEFAULT.equals(negate);
			case 4:
				return positionReference != null && !positionReference.isEmpty();
			case 5:
				return terminalString != null && !terminalString.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (exactCase: "); //$NON-NLS-1$
		result.append(exactCase);
		result.append(", negate: "); //$NON-NLS-1$
		result.append(negate);
		result.append(')');
		return result.toString();
	}

	/**
	 * Compares the attributes by value and the contained lists by size and content.
	 */
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		boolean result = false;
		if (super.equals(object) && object instanceof TerminalBlock) {
		    TerminalBlock that = (TerminalBlock)object;
		    result = true & 
		        (that.getExactCase() == null ? getExactCase() == null : that.getExactCase().equals(getExactCase())) & 
		        (that.getNegate() == null ? getNegate() == null : that.getNegate().equals(getNegate())) &
		        that.getPositionReference().size() == getPositionReference().size() &
		        that.getPositionReference().containsAll(getPositionReference()) &
		        that.getTerminalString().size() == getTerminalString().size() &
		        that.getTerminalString().containsAll(getTerminalString());
		}
		return result;
	}

	private int getHC(Object attr) {                                                                                                                                            
	   return attr == null ? 0 : attr.hashCode();
	}

	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
	        hash = super.hashCode() + getHC(exactCase) + getHC(negate);
	        if (positionReference != null) {
		        for (int i = 0; i < positionReference.size(); i++) {
		           hash += getHC(positionReference.get(i));
		        }
	        }
	        if (terminalString != null) {
	            for (int i = 0; i < terminalString.size(); i++) {
		           hash += getHC(terminalString.get(i));
	            }
	        }
			hashCode = hash;		 	
		}
		return hash;
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

} //TerminalBlockImpl
