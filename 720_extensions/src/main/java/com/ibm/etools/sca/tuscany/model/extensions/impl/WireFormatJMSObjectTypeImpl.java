package com.ibm.etools.sca.tuscany.model.extensions.impl;

import com.ibm.etools.sca.impl.WireFormatImpl;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyPackage;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSObjectType;
import com.ibm.etools.sca.tuscany.model.extensions.WrapSingleType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Wire Format JMS Object Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sca.tuscany.model.extensions.impl.WireFormatJMSObjectTypeImpl#getWrapSingle <em>Wrap Single</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class WireFormatJMSObjectTypeImpl extends WireFormatImpl implements WireFormatJMSObjectType {
	/**
	 * Bit flags recording which attributes have been explicitly set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected int flags = 0;

	/**
	 * The default value of the '{@link #getWrapSingle() <em>Wrap Single</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWrapSingle()
	 * @generated
	 * @ordered
	 */
	protected static final WrapSingleType WRAP_SINGLE_EDEFAULT = WrapSingleType.FALSE;

	/**
	 * The cached value of the '{@link #getWrapSingle() <em>Wrap Single</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWrapSingle()
	 * @generated
	 * @ordered
	 */
	protected WrapSingleType wrapSingle = WRAP_SINGLE_EDEFAULT;

	/**
	 * This is true if the Wrap Single attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected static final int WRAP_SINGLE_ESETFLAG = 1 << 0;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected WireFormatJMSObjectTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TuscanyPackage.Literals.WIRE_FORMAT_JMS_OBJECT_TYPE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WrapSingleType getWrapSingle() {
		return wrapSingle;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWrapSingle(WrapSingleType newWrapSingle) {
		WrapSingleType oldWrapSingle = wrapSingle;
		wrapSingle = newWrapSingle == null ? WRAP_SINGLE_EDEFAULT : newWrapSingle;
		boolean oldWrapSingleESet = (flags & WRAP_SINGLE_ESETFLAG) != 0;
		flags |= WRAP_SINGLE_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldWrapSingle, wrapSingle, !oldWrapSingleESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetWrapSingle() {
		WrapSingleType oldWrapSingle = wrapSingle;
		boolean oldWrapSingleESet = (flags & WRAP_SINGLE_ESETFLAG) != 0;
		wrapSingle = WRAP_SINGLE_EDEFAULT;
		flags &= ~WRAP_SINGLE_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldWrapSingle, WRAP_SINGLE_EDEFAULT, oldWrapSingleESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetWrapSingle() {
		return (flags & WRAP_SINGLE_ESETFLAG) != 0;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getWrapSingle();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setWrapSingle((WrapSingleType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				unsetWrapSingle();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return isSetWrapSingle();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (wrapSingle: ");
		if ((flags & WRAP_SINGLE_ESETFLAG) != 0) result.append(wrapSingle); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //WireFormatJMSObjectTypeImpl
