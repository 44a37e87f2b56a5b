package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.FieldGroupType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Field Group Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.FieldGroupTypeImpl#getGroupName <em>Group Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.FieldGroupTypeImpl#getCmpField <em>Cmp Field</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.FieldGroupTypeImpl#getCmrField <em>Cmr Field</em>}</li>
 * </ul>
 */
public class FieldGroupTypeImpl extends EObjectImpl implements FieldGroupType {
	/**
	 * The default value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * @see #getGroupName()
	 */
	protected static final String GROUP_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * @see #getGroupName()
	 */
	protected String groupName = GROUP_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getCmpField() <em>Cmp Field</em>}' attribute.
	 * @see #getCmpField()
	 */
	protected static final String CMP_FIELD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCmpField() <em>Cmp Field</em>}' attribute.
	 * @see #getCmpField()
	 */
	protected String cmpField = CMP_FIELD_EDEFAULT;

	/**
	 * The default value of the '{@link #getCmrField() <em>Cmr Field</em>}' attribute.
	 * @see #getCmrField()
	 */
	protected static final String CMR_FIELD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCmrField() <em>Cmr Field</em>}' attribute.
	 * @see #getCmrField()
	 */
	protected String cmrField = CMR_FIELD_EDEFAULT;

	protected FieldGroupTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence810Package.eINSTANCE.getFieldGroupType();
	}

	/**
	 * Feature IDs: 0 is group name, 1 is cmp field, 2 is cmr field, matching the reflective
	 * switches below.
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * Captures the old value before assigning it, so the notification carries both values.
	 */
	public void setGroupName(String newGroupName) {
		String oldGroupName = groupName;
		groupName = newGroupName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldGroupName, groupName));
	}

	public String getCmpField() {
		return cmpField;
	}

	public void setCmpField(String newCmpField) {
		String oldCmpField = cmpField;
		cmpField = newCmpField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCmpField, cmpField));
	}

	public String getCmrField() {
		return cmrField;
	}

	public void setCmrField(String newCmrField) {
		String oldCmrField = cmrField;
		cmrField = newCmrField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCmrField, cmrField));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getGroupName();
			case 1:
				return getCmpField();
			case 2:
				return getCmrField();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Values are cast to String, so a wrong type throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setGroupName((String)newValue);
				return;
			case 1:
				setCmpField((String)newValue);
				return;
			case 2:
				setCmrField((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unset goes through the setters, which fire a notification whenever listeners are attached.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case 1:
				setCmpField(CMP_FIELD_EDEFAULT);
				return;
			case 2:
				setCmrField(CMR_FIELD_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because all defaults are null, any non-null value counts as set, even an empty string.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
			case 1:
				return CMP_FIELD_EDEFAULT == null ? cmpField != null : !CMP_FIELD_EDEFAULT.equals(cmpField);
			case 2:
				return CMR_FIELD_EDEFAULT == null ? cmrField != null : !CMR_FIELD_EDEFAULT.equals(cmrField);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (groupName: ");
		result.append(groupName);
		result.append(", cmpField: ");
		result.append(cmpField);
		result.append(", cmrField: ");
		result.append(cmrField);
		result.append(')');
		return result.toString();
	}

} //FieldGroupTypeImpl
