package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Property;
import com.ibm.etools.sca.ScaPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Property</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.sca.impl.PropertyImpl#isMustSupply <em>Must Supply</em>}</li>
 * </ul>
 *
 * @generated
 */
public class PropertyImpl extends SCAPropertyBaseImpl implements Property {
	/**
	 * The default value of the '{@link #isMustSupply() <em>Must Supply</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMustSupply()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MUST_SUPPLY_EDEFAULT = false;

	/**
	 * The flag representing the value of the '{@link #isMustSupply() <em>Must Supply</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMustSupply()
	 * @generated
	 * @ordered
	 */
	protected static final int MUST_SUPPLY_EFLAG = 1 << 2;

	/**
	 * The flag representing whether the Must Supply attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected static final int MUST_SUPPLY_ESETFLAG = 1 << 3;

	protected PropertyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.PROPERTY;
	}

	public boolean isMustSupply() {
		return (flags & MUST_SUPPLY_EFLAG) != 0;
	}

	public void setMustSupply(boolean newMustSupply) {
		boolean oldMustSupply = (flags & MUST_SUPPLY_EFLAG) != 0;
		if (newMustSupply) flags |= MUST_SUPPLY_EFLAG; else flags &= ~MUST_SUPPLY_EFLAG;
		boolean oldMustSupplyESet = (flags & MUST_SUPPLY_ESETFLAG) != 0;
		flags |= MUST_SUPPLY_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMustSupply, newMustSupply, !oldMustSupplyESet));
	}

	public void unsetMustSupply() {
		boolean oldMustSupply = (flags & MUST_SUPPLY_EFLAG) != 0;
		boolean oldMustSupplyESet = (flags & MUST_SUPPLY_ESETFLAG) != 0;
		flags &= ~MUST_SUPPLY_EFLAG;
		flags &= ~MUST_SUPPLY_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldMustSupply, MUST_SUPPLY_EDEFAULT, oldMustSupplyESet));
	}

	public boolean isSetMustSupply() {
		return (flags & MUST_SUPPLY_ESETFLAG) != 0;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 8:
				return isMustSupply();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 8:
				setMustSupply((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 8:
				unsetMustSupply();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 8:
				return isSetMustSupply();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mustSupply: ");
		if ((flags & MUST_SUPPLY_ESETFLAG) != 0) result.append((flags & MUST_SUPPLY_EFLAG) != 0); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //PropertyImpl
