package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldGroupType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Field Group Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.FieldGroupTypeImpl#getGroupName <em>Group Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.FieldGroupTypeImpl#getCmpField <em>Cmp Field</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.FieldGroupTypeImpl#getCmrField <em>Cmr Field</em>}</li>
 * </ul>
 * </p>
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
		return WeblogicRdbms20Persistence700Package.eINSTANCE.getFieldGroupType();
	}

    public String getGroupName() {
		return groupName;
	}

    /**
     * The group name is feature ID 0, the CMP field is ID 1 and the CMR field is ID 2. Each
     * setter's notification ID must match its case in eGet, eSet, eUnset and eIsSet.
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

    /**
     * The CMP field and the CMR field are each single strings here, not lists.
     */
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
     * The value is cast to String, so passing a value of another type for IDs 0 to 2 throws
     * ClassCastException.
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
     * Each feature is reset to null through its setter, so change listeners are notified.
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
     * Because every default is null, any non-null value, including "", makes the feature count as
     * set.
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

    /**
     * Proxies return only the base string, since their fields are not populated until resolved.
     */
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
