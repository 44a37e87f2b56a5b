package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;
import com.ibm.etools.iseries.dds.dom.SourceLocation;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Reserved Word Parm</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.etools.iseries.dds.dom.impl.ReservedWordParmImpl#getId <em>Id</em>}</li>
 *   </ul>
 * </p>
 *
 */
public class ReservedWordParmImpl extends ParmLeafImpl implements ReservedWordParm {

	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final ReservedWordId ID_EDEFAULT = ReservedWordId.UNKNOWN_LITERAL;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected ReservedWordId id = ID_EDEFAULT;

	protected ReservedWordParmImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getReservedWordParm();
	}

	public ReservedWordId getId() {
		return id;
	}

	/**
	 * Sets the raw value to the name of the id, then the id itself.
	 */
	public void setId(ReservedWordId newId) {
		setRawValue(newId.getName());
		setIdGen(newId);
	}
	
	public void setIdGen(ReservedWordId newId) {
		ReservedWordId oldId = id;
		id = newId == null ? ID_EDEFAULT : newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldId, id));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetSourceLocation(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 1:
				return getSourceLocation();
			case 2:
				return getDdsString();
			case 3:
				return getDecoratorType();
			case 4:
				return getRawValue();
			case 5:
				return getId();
			case 0:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 1:
				setSourceLocation((SourceLocation)newValue);
				return;
			case 3:
				setDecoratorType((DecoratorType)newValue);
				return;
			case 4:
				setRawValue((String)newValue);
				return;
			case 5:
				setId((ReservedWordId)newValue);
				return;
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 1:
				setSourceLocation((SourceLocation)null);
				return;
			case 3:
				setDecoratorType(DECORATOR_TYPE_EDEFAULT);
				return;
			case 4:
				setRawValue("");
				return;
			case 5:
				setId(ID_EDEFAULT);
				return;
			case 0:
				setInError(false);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 1:
				return sourceLocation != null;
			case 2:
				return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
			case 3:
				return decoratorType != DECORATOR_TYPE_EDEFAULT;
			case 4:
				return !"".equals(rawValue);
			case 5:
				return id != ID_EDEFAULT;
			case 0:
				return inError;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
	protected void setParmValue(Object value) {
		if (value instanceof ReservedWordId) {
			setId((ReservedWordId)value);
		} else {
			setId(ReservedWordId.reservedWordLookUp(value.toString()));
		}
	}
} //ReservedWordParmImpl
