package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType;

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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Weblogic Rdbms Jar Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.WeblogicRdbmsJarTypeImpl#getWeblogicRdbmsBean <em>Weblogic Rdbms Bean</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.WeblogicRdbmsJarTypeImpl#getWeblogicRdbmsRelation <em>Weblogic Rdbms Relation</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.WeblogicRdbmsJarTypeImpl#getOrderDatabaseOperations <em>Order Database Operations</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.WeblogicRdbmsJarTypeImpl#getEnableBatchOperations <em>Enable Batch Operations</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.WeblogicRdbmsJarTypeImpl#getCreateDefaultDbmsTables <em>Create Default Dbms Tables</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.WeblogicRdbmsJarTypeImpl#getValidateDbSchemaWith <em>Validate Db Schema With</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.WeblogicRdbmsJarTypeImpl#getDatabaseType <em>Database Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.WeblogicRdbmsJarTypeImpl#getDefaultDbmsTablesDdl <em>Default Dbms Tables Ddl</em>}</li>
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
	 * The default value of the '{@link #getOrderDatabaseOperations() <em>Order Database Operations</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOrderDatabaseOperations()
	 * @generated
	 * @ordered
	 */
	protected static final String ORDER_DATABASE_OPERATIONS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOrderDatabaseOperations() <em>Order Database Operations</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOrderDatabaseOperations()
	 * @generated
	 * @ordered
	 */
	protected String orderDatabaseOperations = ORDER_DATABASE_OPERATIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #getEnableBatchOperations() <em>Enable Batch Operations</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnableBatchOperations()
	 * @generated
	 * @ordered
	 */
	protected static final String ENABLE_BATCH_OPERATIONS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEnableBatchOperations() <em>Enable Batch Operations</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnableBatchOperations()
	 * @generated
	 * @ordered
	 */
	protected String enableBatchOperations = ENABLE_BATCH_OPERATIONS_EDEFAULT;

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

	/**
	 * The default value of the '{@link #getDefaultDbmsTablesDdl() <em>Default Dbms Tables Ddl</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultDbmsTablesDdl()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_DBMS_TABLES_DDL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultDbmsTablesDdl() <em>Default Dbms Tables Ddl</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultDbmsTablesDdl()
	 * @generated
	 * @ordered
	 */
	protected String defaultDbmsTablesDdl = DEFAULT_DBMS_TABLES_DDL_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected WeblogicRdbmsJarTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence810Package.eINSTANCE.getWeblogicRdbmsJarType();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getWeblogicRdbmsBean() {
		if (weblogicRdbmsBean == null) {
			Class clazz = weblogicRdbmsBeanClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsBeanType"); //$NON-NLS-1$
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				weblogicRdbmsBeanClass = clazz;
			}
			weblogicRdbmsBean = new EObjectContainmentEList(clazz, this, 0);
		}
		return weblogicRdbmsBean;
	}

	static Class weblogicRdbmsBeanClass;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getWeblogicRdbmsRelation() {
		if (weblogicRdbmsRelation == null) {
			Class clazz = weblogicRdbmsRelationClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsRelationType"); //$NON-NLS-1$
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				weblogicRdbmsRelationClass = clazz;
			}
			weblogicRdbmsRelation = new EObjectContainmentEList(clazz, this, 1);
		}
		return weblogicRdbmsRelation;
	}

	static Class weblogicRdbmsRelationClass;
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getOrderDatabaseOperations() {
		return orderDatabaseOperations;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setOrderDatabaseOperations(String newOrderDatabaseOperations) {
		String oldOrderDatabaseOperations = orderDatabaseOperations;
		orderDatabaseOperations = newOrderDatabaseOperations;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOrderDatabaseOperations, orderDatabaseOperations));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEnableBatchOperations() {
		return enableBatchOperations;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEnableBatchOperations(String newEnableBatchOperations) {
		String oldEnableBatchOperations = enableBatchOperations;
		enableBatchOperations = newEnableBatchOperations;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEnableBatchOperations, enableBatchOperations));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCreateDefaultDbmsTables() {
		return createDefaultDbmsTables;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCreateDefaultDbmsTables(String newCreateDefaultDbmsTables) {
		String oldCreateDefaultDbmsTables = createDefaultDbmsTables;
		createDefaultDbmsTables = newCreateDefaultDbmsTables;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldCreateDefaultDbmsTables, createDefaultDbmsTables));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getValidateDbSchemaWith() {
		return validateDbSchemaWith;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setValidateDbSchemaWith(String newValidateDbSchemaWith) {
		String oldValidateDbSchemaWith = validateDbSchemaWith;
		validateDbSchemaWith = newValidateDbSchemaWith;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldValidateDbSchemaWith, validateDbSchemaWith));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDatabaseType() {
		return databaseType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDatabaseType(String newDatabaseType) {
		String oldDatabaseType = databaseType;
		databaseType = newDatabaseType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDatabaseType, databaseType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDefaultDbmsTablesDdl() {
		return defaultDbmsTablesDdl;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDefaultDbmsTablesDdl(String newDefaultDbmsTablesDdl) {
		String oldDefaultDbmsTablesDdl = defaultDbmsTablesDdl;
		defaultDbmsTablesDdl = newDefaultDbmsTablesDdl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDefaultDbmsTablesDdl, defaultDbmsTablesDdl));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList)getWeblogicRdbmsBean()).basicRemove(otherEnd, msgs);
				case 1 :
					return ((InternalEList)getWeblogicRdbmsRelation()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getWeblogicRdbmsBean();
			case 1 :
				return getWeblogicRdbmsRelation();
			case 2 :
				return getOrderDatabaseOperations();
			case 3 :
				return getEnableBatchOperations();
			case 4 :
				return getCreateDefaultDbmsTables();
			case 5 :
				return getValidateDbSchemaWith();
			case 6 :
				return getDatabaseType();
			case 7 :
				return getDefaultDbmsTablesDdl();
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
			case 0 :
				getWeblogicRdbmsBean().clear();
				getWeblogicRdbmsBean().addAll((Collection)newValue);
				return;
			case 1 :
				getWeblogicRdbmsRelation().clear();
				getWeblogicRdbmsRelation().addAll((Collection)newValue);
				return;
			case 2 :
				setOrderDatabaseOperations((String)newValue);
				return;
			case 3 :
				setEnableBatchOperations((String)newValue);
				return;
			case 4 :
				setCreateDefaultDbmsTables((String)newValue);
				return;
			case 5 :
				setValidateDbSchemaWith((String)newValue);
				return;
			case 6 :
				setDatabaseType((String)newValue);
				return;
			case 7 :
				setDefaultDbmsTablesDdl((String)newValue);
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
			case 0 :
				getWeblogicRdbmsBean().clear();
				return;
			case 1 :
				getWeblogicRdbmsRelation().clear();
				return;
			case 2 :
				setOrderDatabaseOperations(ORDER_DATABASE_OPERATIONS_EDEFAULT);
				return;
			case 3 :
				setEnableBatchOperations(ENABLE_BATCH_OPERATIONS_EDEFAULT);
				return;
			case 4 :
				setCreateDefaultDbmsTables(CREATE_DEFAULT_DBMS_TABLES_EDEFAULT);
				return;
			case 5 :
				setValidateDbSchemaWith(VALIDATE_DB_SCHEMA_WITH_EDEFAULT);
				return;
			case 6 :
				setDatabaseType(DATABASE_TYPE_EDEFAULT);
				return;
			case 7 :
				setDefaultDbmsTablesDdl(DEFAULT_DBMS_TABLES_DDL_EDEFAULT);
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
			case 0 :
				return weblogicRdbmsBean != null && !weblogicRdbmsBean.isEmpty();
			case 1 :
				return weblogicRdbmsRelation != null && !weblogicRdbmsRelation.isEmpty();
			case 2 :
				return ORDER_DATABASE_OPERATIONS_EDEFAULT == null ? orderDatabaseOperations != null : !ORDER_DATABASE_OPERATIONS_EDEFAULT.equals(orderDatabaseOperations);
			case 3 :
				return ENABLE_BATCH_OPERATIONS_EDEFAULT == null ? enableBatchOperations != null : !ENABLE_BATCH_OPERATIONS_EDEFAULT.equals(enableBatchOperations);
			case 4 :
				return CREATE_DEFAULT_DBMS_TABLES_EDEFAULT == null ? createDefaultDbmsTables != null : !CREATE_DEFAULT_DBMS_TABLES_EDEFAULT.equals(createDefaultDbmsTables);
			case 5 :
				return VALIDATE_DB_SCHEMA_WITH_EDEFAULT == null ? validateDbSchemaWith != null : !VALIDATE_DB_SCHEMA_WITH_EDEFAULT.equals(validateDbSchemaWith);
			case 6 :
				return DATABASE_TYPE_EDEFAULT == null ? databaseType != null : !DATABASE_TYPE_EDEFAULT.equals(databaseType);
			case 7 :
				return DEFAULT_DBMS_TABLES_DDL_EDEFAULT == null ? defaultDbmsTablesDdl != null : !DEFAULT_DBMS_TABLES_DDL_EDEFAULT.equals(defaultDbmsTablesDdl);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (orderDatabaseOperations: "); //$NON-NLS-1$
		result.append(orderDatabaseOperations);
		result.append(", enableBatchOperations: "); //$NON-NLS-1$
		result.append(enableBatchOperations);
		result.append(", createDefaultDbmsTables: "); //$NON-NLS-1$
		result.append(createDefaultDbmsTables);
		result.append(", validateDbSchemaWith: "); //$NON-NLS-1$
		result.append(validateDbSchemaWith);
		result.append(", databaseType: "); //$NON-NLS-1$
		result.append(databaseType);
		result.append(", defaultDbmsTablesDdl: "); //$NON-NLS-1$
		result.append(defaultDbmsTablesDdl);
		result.append(')');
		return result.toString();
	}

} //WeblogicRdbmsJarTypeImpl
