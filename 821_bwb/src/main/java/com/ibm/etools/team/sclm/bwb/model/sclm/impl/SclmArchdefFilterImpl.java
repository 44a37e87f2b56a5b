/*
 * Stores the three archdef name strings of a filter on top of the project and development-group
 * references it inherits. Each setter sends a SET notification with the old and new value whenever
 * notification is required. The reflective eGet, eSet, eUnset and eIsSet methods handle ids 2 to 4
 * and pass every other id to SclmBaseFilterImpl, which owns ids 0 and 1, so the numbering has to
 * stay continuous across the two classes.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.impl;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmArchdefFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * The model object SclmArchdefFilter (features from id 2 on, in the order SclmPackageImpl creates them).
 */
public class SclmArchdefFilterImpl extends SclmBaseFilterImpl implements SclmArchdefFilter {

	/**
	 * All three defaults are null, so a fresh filter reports none of its archdef fields as set.
	 */
	protected static final String ARCHDEF_NAME_EDEFAULT = null;

	protected String archdefName = ARCHDEF_NAME_EDEFAULT;

	protected static final String ARCHDEF_GROUP_NAME_EDEFAULT = null;

	protected String archdefGroupName = ARCHDEF_GROUP_NAME_EDEFAULT;

	protected static final String ARCHDEF_TYPE_NAME_EDEFAULT = null;

	protected String archdefTypeName = ARCHDEF_TYPE_NAME_EDEFAULT;

	protected SclmArchdefFilterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SclmPackage.Literals.SCLM_ARCHDEF_FILTER;
	}

	public String getArchdefName() {
		return archdefName;
	}

	public void setArchdefName(String newArchdefName) {
		// The old value is captured before assignment so the notification carries both values. It
		// is sent even when the new value equals the old one, because there is no equality check.
		String old = archdefName;
		archdefName = newArchdefName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, old, archdefName));
	}

	public String getArchdefGroupName() {
		return archdefGroupName;
	}

	public void setArchdefGroupName(String newArchdefGroupName) {
		String old = archdefGroupName;
		archdefGroupName = newArchdefGroupName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, old, archdefGroupName));
	}

	public String getArchdefTypeName() {
		return archdefTypeName;
	}

	public void setArchdefTypeName(String newArchdefTypeName) {
		String old = archdefTypeName;
		archdefTypeName = newArchdefTypeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, old, archdefTypeName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// Ids 2, 3 and 4 map to name, group name and type name. Any other id, including 0 and
			// 1, falls through to the superclass.
			case 2:
				return getArchdefName();
			case 3:
				return getArchdefGroupName();
			case 4:
				return getArchdefTypeName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				// A value that is not a String throws ClassCastException here.
				setArchdefName((String) newValue);
				return;
			case 3:
				setArchdefGroupName((String) newValue);
				return;
			case 4:
				setArchdefTypeName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				// Unsetting goes through the setter, so listeners get a SET notification back to
				// null.
				setArchdefName(ARCHDEF_NAME_EDEFAULT);
				return;
			case 3:
				setArchdefGroupName(ARCHDEF_GROUP_NAME_EDEFAULT);
				return;
			case 4:
				setArchdefTypeName(ARCHDEF_TYPE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				// With a null default the first branch applies: the field counts as set exactly
				// when it is non-null.
				return ARCHDEF_NAME_EDEFAULT == null ? archdefName != null : !ARCHDEF_NAME_EDEFAULT.equals(archdefName);
			case 3:
				return ARCHDEF_GROUP_NAME_EDEFAULT == null ? archdefGroupName != null : !ARCHDEF_GROUP_NAME_EDEFAULT.equals(archdefGroupName);
			case 4:
				return ARCHDEF_TYPE_NAME_EDEFAULT == null ? archdefTypeName != null : !ARCHDEF_TYPE_NAME_EDEFAULT.equals(archdefTypeName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy falls back to the inherited text. Otherwise the field values are appended, for
		// example " (archdefName: A, archdefGroupName: null, archdefTypeName: null)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (archdefName: ");
		result.append(archdefName);
		result.append(", archdefGroupName: ");
		result.append(archdefGroupName);
		result.append(", archdefTypeName: ");
		result.append(archdefTypeName);
		result.append(')');
		return result.toString();
	}
}
