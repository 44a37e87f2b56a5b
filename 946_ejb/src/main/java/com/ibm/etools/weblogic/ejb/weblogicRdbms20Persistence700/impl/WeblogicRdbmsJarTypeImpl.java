package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsRelationType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Weblogic Rdbms Jar Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.WeblogicRdbmsJarTypeImpl#getWeblogicRdbmsBean <em>Weblogic Rdbms Bean</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.WeblogicRdbmsJarTypeImpl#getWeblogicRdbmsRelation <em>Weblogic Rdbms Relation</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.WeblogicRdbmsJarTypeImpl#getCreateDefaultDbmsTables <em>Create Default Dbms Tables</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.WeblogicRdbmsJarTypeImpl#getValidateDbSchemaWith <em>Validate Db Schema With</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.WeblogicRdbmsJarTypeImpl#getDatabaseType <em>Database Type</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class WeblogicRdbmsJarTypeImpl extends EObjectImpl implements WeblogicRdbmsJarType {
	/**
	 * The cached value of the '{@link #getWeblogicRdbmsBean() <em>Weblogic Rdbms Bean</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWeblogicRdbmsBean()
	 * @generated
	 * @ordered
	 */
	protected EList weblogicRdbmsBean = null;

	/**
	 * The cached value of the '{@link #getWeblogicRdbmsRelation() <em>Weblogic Rdbms Relation</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWeblogicRdbmsRelation()
	 * @generated
	 * @ordered
	 */
	protected EList weblogicRdbmsRelation = null;

	/**
	 * The default value of the '{@link #getCreateDefaultDbmsTables() <em>Create Default Dbms Tables</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCreateDefaultDbmsTables()
	 * @generated
	 * @ordered
	 */
	protected static final String CREATE_DEFAULT_DBMS_TABLES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCreateDefaultDbmsTables() <em>Create Default Dbms Tables</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCreateDefaultDbmsTables()
	 * @generated
	 * @ordered
	 */
	protected String createDefaultDbmsTables = CREATE_DEFAULT_DBMS_TABLES_EDEFAULT;

	/**
	 * The default value of the '{@link #getValidateDbSchemaWith() <em>Validate Db Schema With</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValidateDbSchemaWith()
	 * @generated
	 * @ordered
	 */
	protected static final String VALIDATE_DB_SCHEMA_WITH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValidateDbSchemaWith() <em>Validate Db Schema With</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValidateDbSchemaWith()
	 * @generated
	 * @ordered
	 */
	protected String validateDbSchemaWith = VALIDATE_DB_SCHEMA_WITH_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatabaseType() <em>Database Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatabaseType()
	 * @generated
	 * @ordered
	 */
	protected static final String DATABASE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatabaseType() <em>Database Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatabaseType()
	 * @generated
	 * @ordered
	 */
	protected String databaseType = DATABASE_TYPE_EDEFAULT;

	protected WeblogicRdbmsJarTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence700Package.eINSTANCE.getWeblogicRdbmsJarType();
	}

	public EList getWeblogicRdbmsBean() {
		if (weblogicRdbmsBean == null) {
			weblogicRdbmsBean = new EObjectContainmentEList(WeblogicRdbmsBeanType.class, this, 0);
		}
		return weblogicRdbmsBean;
	}

	public EList getWeblogicRdbmsRelation() {
		if (weblogicRdbmsRelation == null) {
			weblogicRdbmsRelation = new EObjectContainmentEList(WeblogicRdbmsRelationType.class, this, 1);
		}
		return weblogicRdbmsRelation;
	}

	public String getCreateDefaultDbmsTables() {
		return createDefaultDbmsTables;
	}

	public void setCreateDefaultDbmsTables(String newCreateDefaultDbmsTables) {
		String oldCreateDefaultDbmsTables = createDefaultDbmsTables;
		createDefaultDbmsTables = newCreateDefaultDbmsTables;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCreateDefaultDbmsTables, createDefaultDbmsTables));
	}

	public String getValidateDbSchemaWith() {
		return validateDbSchemaWith;
	}

	public void setValidateDbSchemaWith(String newValidateDbSchemaWith) {
		String oldValidateDbSchemaWith = validateDbSchemaWith;
		validateDbSchemaWith = newValidateDbSchemaWith;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValidateDbSchemaWith, validateDbSchemaWith));
	}

	public String getDatabaseType() {
		return databaseType;
	}

	public void setDatabaseType(String newDatabaseType) {
		String oldDatabaseType = databaseType;
		databaseType = newDatabaseType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDatabaseType, databaseType));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getWeblogicRdbmsBean()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList)getWeblogicRdbmsRelation()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getWeblogicRdbmsBean();
			case 1:
				return getWeblogicRdbmsRelation();
			case 2:
				return getCreateDefaultDbmsTables();
			case 3:
				return getValidateDbSchemaWith();
			case 4:
				return getDatabaseType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getWeblogicRdbmsBean().clear();
				getWeblogicRdbmsBean().addAll((Collection)newValue);
				return;
			case 1:
				getWeblogicRdbmsRelation().clear();
				getWeblogicRdbmsRelation().addAll((Collection)newValue);
				return;
			case 2:
				setCreateDefaultDbmsTables((String)newValue);
				return;
			case 3:
				setValidateDbSchemaWith((String)newValue);
				return;
			case 4:
				setDatabaseType((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getWeblogicRdbmsBean().clear();
				return;
			case 1:
				getWeblogicRdbmsRelation().clear();
				return;
			case 2:
				setCreateDefaultDbmsTables(CREATE_DEFAULT_DBMS_TABLES_EDEFAULT);
				return;
			case 3:
				setValidateDbSchemaWith(VALIDATE_DB_SCHEMA_WITH_EDEFAULT);
				return;
			case 4:
				setDatabaseType(DATABASE_TYPE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return weblogicRdbmsBean != null && !weblogicRdbmsBean.isEmpty();
			case 1:
				return weblogicRdbmsRelation != null && !weblogicRdbmsRelation.isEmpty();
			case 2:
				return CREATE_DEFAULT_DBMS_TABLES_EDEFAULT == null ? createDefaultDbmsTables != null : !CREATE_DEFAULT_DBMS_TABLES_EDEFAULT.equals(createDefaultDbmsTables);
			case 3:
				return VALIDATE_DB_SCHEMA_WITH_EDEFAULT == null ? validateDbSchemaWith != null : !VALIDATE_DB_SCHEMA_WITH_EDEFAULT.equals(validateDbSchemaWith);
			case 4:
				return DATABASE_TYPE_EDEFAULT == null ? databaseType != null : !DATABASE_TYPE_EDEFAULT.equals(databaseType);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (createDefaultDbmsTables: ");
		result.append(createDefaultDbmsTables);
		result.append(", validateDbSchemaWith: ");
		result.append(validateDbSchemaWith);
		result.append(", databaseType: ");
		result.append(databaseType);
		result.append(')');
		return result.toString();
	}

} //WeblogicRdbmsJarTypeImpl
