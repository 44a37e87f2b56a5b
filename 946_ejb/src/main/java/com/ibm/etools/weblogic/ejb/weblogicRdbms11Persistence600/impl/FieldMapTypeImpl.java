package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbms11Persistence600Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class FieldMapTypeImpl extends EObjectImpl implements FieldMapType {
	/**
	 * The default value of the '{@link #getCmpField() <em>Cmp Field</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCmpField()
	 * @generated
	 * @ordered
	 */
	protected static final String CMP_FIELD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCmpField() <em>Cmp Field</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCmpField()
	 * @generated
	 * @ordered
	 */
	protected String cmpField = CMP_FIELD_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbmsColumn() <em>Dbms Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbmsColumn()
	 * @generated
	 * @ordered
	 */
	protected static final String DBMS_COLUMN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDbmsColumn() <em>Dbms Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbmsColumn()
	 * @generated
	 * @ordered
	 */
	protected String dbmsColumn = DBMS_COLUMN_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected FieldMapTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicRdbms11Persistence600Package.eINSTANCE.getFieldMapType();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCmpField() {
		return cmpField;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCmpField(String newCmpField) {
		String oldCmpField = cmpField;
		cmpField = newCmpField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCmpField, cmpField));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDbmsColumn() {
		return dbmsColumn;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDbmsColumn(String newDbmsColumn) {
		String oldDbmsColumn = dbmsColumn;
		dbmsColumn = newDbmsColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDbmsColumn, dbmsColumn));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getCmpField();
			case 1:
				return getDbmsColumn();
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
				setCmpField((String)newValue);
				return;
			case 1:
				setDbmsColumn((String)newValue);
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
				setCmpField(CMP_FIELD_EDEFAULT);
				return;
			case 1:
				setDbmsColumn(DBMS_COLUMN_EDEFAULT);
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
				return CMP_FIELD_EDEFAULT == null ? cmpField != null : !CMP_FIELD_EDEFAULT.equals(cmpField);
			case 1:
				return DBMS_COLUMN_EDEFAULT == null ? dbmsColumn != null : !DBMS_COLUMN_EDEFAULT.equals(dbmsColumn);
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
		result.append(" (cmpField: ");
		result.append(cmpField);
		result.append(", dbmsColumn: ");
		result.append(dbmsColumn);
		result.append(')');
		return result.toString();
	}

} //FieldMapTypeImpl
