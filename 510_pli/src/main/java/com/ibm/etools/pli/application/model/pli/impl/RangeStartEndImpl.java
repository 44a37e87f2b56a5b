package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.RangeStartEnd;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Range Start End</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RangeStartEndImpl#getRangeStart <em>Range Start</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RangeStartEndImpl#getRangeEnd <em>Range End</em>}</li>
 * </ul>
 * <p>
 * The following features are implemented with the specified default value:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RangeStartEndImpl#getRangeStart <em>Range Start</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RangeStartEndImpl#getRangeEnd <em>Range End</em>}</li>
 * </ul>
 *
 * @generated
 */
public class RangeStartEndImpl extends RangeImpl implements RangeStartEnd {
	public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The default value of the '{@link #getRangeStart() <em>Range Start</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRangeStart()
	 * @generated
	 * @ordered
	 */
	protected static final String RANGE_START_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRangeStart() <em>Range Start</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRangeStart()
	 * @generated
	 * @ordered
	 */
	protected String rangeStart = RANGE_START_EDEFAULT;

	/**
	 * The default value of the '{@link #getRangeEnd() <em>Range End</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRangeEnd()
	 * @generated
	 * @ordered
	 */
	protected static final String RANGE_END_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRangeEnd() <em>Range End</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRangeEnd()
	 * @generated
	 * @ordered
	 */
	protected String rangeEnd = RANGE_END_EDEFAULT;

	protected RangeStartEndImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.RANGE_START_END;
	}

	public String getRangeStart() {
		return rangeStart;
	}

	public void setRangeStart(String newRangeStart) {
		String oldRangeStart = rangeStart;
		rangeStart = newRangeStart;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldRangeStart,
					rangeStart));
	}

	public String getRangeEnd() {
		return rangeEnd;
	}

	public void setRangeEnd(String newRangeEnd) {
		String oldRangeEnd = rangeEnd;
		rangeEnd = newRangeEnd;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldRangeEnd,
					rangeEnd));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 7:
			return getRangeStart();
		case 8:
			return getRangeEnd();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 7:
			setRangeStart((String) newValue);
			return;
		case 8:
			setRangeEnd((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 7:
			setRangeStart(RANGE_START_EDEFAULT);
			return;
		case 8:
			setRangeEnd(RANGE_END_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 7:
			return RANGE_START_EDEFAULT == null ? rangeStart != null
					: !RANGE_START_EDEFAULT.equals(rangeStart);
		case 8:
			return RANGE_END_EDEFAULT == null ? rangeEnd != null : !RANGE_END_EDEFAULT
					.equals(rangeEnd);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (rangeStart: ");
		result.append(rangeStart);
		result.append(", rangeEnd: ");
		result.append(rangeEnd);
		result.append(')');
		return result.toString();
	}

} //RangeStartEndImpl
