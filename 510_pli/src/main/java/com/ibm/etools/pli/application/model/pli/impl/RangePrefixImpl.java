package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.RangePrefix;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Range Prefix</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RangePrefixImpl#getRangePrefix <em>Range Prefix</em>}</li>
 * </ul>
 * <p>
 * The following features are implemented with the specified default value:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RangePrefixImpl#getRangePrefix <em>Range Prefix</em>}</li>
 * </ul>
 *
 * @generated
 */
public class RangePrefixImpl extends RangeImpl implements RangePrefix {
	public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The default value of the '{@link #getRangePrefix() <em>Range Prefix</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRangePrefix()
	 * @generated
	 * @ordered
	 */
	protected static final String RANGE_PREFIX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRangePrefix() <em>Range Prefix</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRangePrefix()
	 * @generated
	 * @ordered
	 */
	protected String rangePrefix = RANGE_PREFIX_EDEFAULT;

	protected RangePrefixImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.RANGE_PREFIX;
	}

	public String getRangePrefix() {
		return rangePrefix;
	}

	public void setRangePrefix(String newRangePrefix) {
		String oldRangePrefix = rangePrefix;
		rangePrefix = newRangePrefix;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldRangePrefix,
					rangePrefix));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 7:
			return getRangePrefix();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 7:
			setRangePrefix((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 7:
			setRangePrefix(RANGE_PREFIX_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 7:
			return RANGE_PREFIX_EDEFAULT == null ? rangePrefix != null
					: !RANGE_PREFIX_EDEFAULT.equals(rangePrefix);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (rangePrefix: ");
		result.append(rangePrefix);
		result.append(')');
		return result.toString();
	}

} //RangePrefixImpl
