package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.coremodel.impl.MRRuleSchemaLevelBaseImpl;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistence;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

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

/**
 * An implementation of the model object '<em><b>MR Rule Co Existence</b></em>'.
 */
public class MRRuleCoExistenceImpl extends MRRuleSchemaLevelBaseImpl implements MRRuleCoExistence {

/**
 * Constructor
 */
protected MRRuleCoExistenceImpl() {
	super();
}

/**
 * @see EObject#eClass()
 */
protected EClass eStaticClass() {
	// Feature IDs used in this class: 0 eAnnotations, 1 name, 2 coExistType, 3 coExist.
	return MSGValidationPackage.eINSTANCE.getMRRuleCoExistence();
}

/**
 * Returns the value of the '<em><b>Co Exist Type</b></em>' attribute.
 * The literals are from the enumeration {@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind}.
 * @return the value of the '<em>Co Exist Type</em>' attribute.
 * @see com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind
 * @see #setCoExistType(MRRuleCoExistKind)
 */
public MRRuleCoExistKind getCoExistType() {
	return coExistType;
}

/**
 * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistence#getCoExistType <em>Co Exist Type</em>}' attribute.
 * A null value resets it to the default.
 * @param newCoExistType the new value of the '<em>Co Exist Type</em>' attribute.
 * @see com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind
 * @see #getCoExistType()
 */
public void setCoExistType(MRRuleCoExistKind newCoExistType) {
	MRRuleCoExistKind oldCoExistType = coExistType;
	// Null is never stored; it is replaced by ALL_MUST_BE_PRESENT_LITERAL, so the getter never
	// returns null.
	coExistType = newCoExistType == null ? CO_EXIST_TYPE_EDEFAULT : newCoExistType;
	if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCoExistType, coExistType));
}

/**
 * The cached value of the '{@link #getCoExistType() <em>Co Exist Type</em>}' attribute.
 */
protected MRRuleCoExistKind coExistType = CO_EXIST_TYPE_EDEFAULT;

/**
 * The default value of the '{@link #getCoExistType() <em>Co Exist Type</em>}' attribute.
 * @see #getCoExistType()
 */
protected static final MRRuleCoExistKind CO_EXIST_TYPE_EDEFAULT = MRRuleCoExistKind.ALL_MUST_BE_PRESENT_LITERAL;

/**
 * Returns the value of the '<em><b>Co Exist</b></em>' containment reference list.
 * The list contents are zero or more instances of {@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints}.
 * @return the value of the '<em>Co Exist</em>' containment reference list.
 * @see com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints
 */
public EList getCoExist() {
	// The list is created on first access, so the coExist field may be null until the getter is
	// called.
	if (coExist == null) {
		// Containment list for feature 3; adding a constraint makes this object its container, and
		// only MRRuleCoExistenceConstraints instances are accepted.
		coExist = new EObjectContainmentEList(MRRuleCoExistenceConstraints.class, this, 3);
	}
	return coExist;
}

/**
 * The cached value of the '{@link #getCoExist() <em>Co Exist</em>}' containment reference list.
 */
protected EList coExist = null;

/**
 * Only eAnnotations has an inverse add handled here; coExist is not listed, so other non-negative
 * IDs go to the dynamic handler.
 */
public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	if (featureID >= 0) {
		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0: // eAnnotations
				return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
	}
	// When attaching to a new container, the object is detached from its current container first,
	// so it never has two parents.
	if (eContainer != null)
		msgs = eBasicRemoveFromContainer(msgs);
	return eBasicSetContainer(otherEnd, featureID, msgs);
}

/**
 * Removal covers both eAnnotations and the coExist containment list.
 */
public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	if (featureID >= 0) {
		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0: // eAnnotations
				return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
			case 3: // coExist
				return ((InternalEList)getCoExist()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
	}
	return eBasicSetContainer(null, featureID, msgs);
}

public Object eGet(EStructuralFeature eFeature, boolean resolve) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: // eAnnotations
			return getEAnnotations();
		case 1: // name
			return getName();
		case 2: // coExistType
			return getCoExistType();
		case 3: // coExist
			return getCoExist();
	}
	return eDynamicGet(eFeature, resolve);
}

public void eSet(EStructuralFeature eFeature, Object newValue) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: // eAnnotations
			getEAnnotations().clear();
			getEAnnotations().addAll((Collection)newValue);
			return;
		case 1: // name
			setName((String)newValue);
			return;
		case 2: // coExistType
			// A null value is turned into the default by setCoExistType.
			setCoExistType((MRRuleCoExistKind)newValue);
			return;
		case 3: // coExist
			getCoExist().clear();
			getCoExist().addAll((Collection)newValue);
			return;
	}
	eDynamicSet(eFeature, newValue);
}

public void eUnset(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: // eAnnotations
			getEAnnotations().clear();
			return;
		case 1: // name
			setName(NAME_EDEFAULT);
			return;
		case 2: // coExistType
			setCoExistType(CO_EXIST_TYPE_EDEFAULT);
			return;
		case 3: // coExist
			getCoExist().clear();
			return;
	}
	eDynamicUnset(eFeature);
}

public boolean eIsSet(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: // eAnnotations
			return eAnnotations != null && !eAnnotations.isEmpty();
		case 1: // name
			// The name comparison handles a null default as well as a non-null one.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 2: // coExistType
			// Reference comparison works because enum literals are singletons; choosing the
			// default literal explicitly still counts as unset.
			return coExistType != CO_EXIST_TYPE_EDEFAULT;
		case 3: // coExist
			// A coExist list that is empty, or never created, counts as unset.
			return coExist != null && !coExist.isEmpty();
	}
	return eDynamicIsSet(eFeature);
}

/**
 * @see Object#toString()
 */
public String toString() {
	if (eIsProxy()) return super.toString();

	StringBuffer result = new StringBuffer(super.toString());
	result.append(" (coExistType: ");
	result.append(coExistType);
	result.append(')');
	return result.toString();
}
} //MRRuleCoExistenceImpl
