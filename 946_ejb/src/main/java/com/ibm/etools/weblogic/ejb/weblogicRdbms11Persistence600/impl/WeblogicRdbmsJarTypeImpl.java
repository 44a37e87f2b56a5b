package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbms11Persistence600Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsJarType;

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
 * The basic implementation of the '<em><b>Weblogic Rdbms Jar Type</b></em>'
 * model object.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.WeblogicRdbmsJarTypeImpl#getWeblogicRdbmsBean <em>Weblogic Rdbms Bean</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.WeblogicRdbmsJarTypeImpl#getCreateDefaultDbmsTables <em>Create Default Dbms Tables</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.WeblogicRdbmsJarTypeImpl#getValidateDbSchemaWith <em>Validate Db Schema With</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.WeblogicRdbmsJarTypeImpl#getDatabaseType <em>Database Type</em>}</li>
 * </ul>
 * </p>
 */
public class WeblogicRdbmsJarTypeImpl extends EObjectImpl implements WeblogicRdbmsJarType
{
	/**
	 * The cached value of the '{@link #getWeblogicRdbmsBean() <em>Weblogic Rdbms Bean</em>}' containment reference list.
	 * @see #getWeblogicRdbmsBean()
	 */
	protected EList weblogicRdbmsBean = null;

	/**
	 * The default value of the '{@link #getCreateDefaultDbmsTables() <em>Create Default Dbms Tables</em>}' attribute.
	 * @see #getCreateDefaultDbmsTables()
	 */
	protected static final String CREATE_DEFAULT_DBMS_TABLES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCreateDefaultDbmsTables() <em>Create Default Dbms Tables</em>}' attribute.
	 * @see #getCreateDefaultDbmsTables()
	 */
	protected String createDefaultDbmsTables = CREATE_DEFAULT_DBMS_TABLES_EDEFAULT;

	/**
	 * The default value of the '{@link #getValidateDbSchemaWith() <em>Validate Db Schema With</em>}' attribute.
	 * @see #getValidateDbSchemaWith()
	 */
	protected static final String VALIDATE_DB_SCHEMA_WITH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValidateDbSchemaWith() <em>Validate Db Schema With</em>}' attribute.
	 * @see #getValidateDbSchemaWith()
	 */
	protected String validateDbSchemaWith = VALIDATE_DB_SCHEMA_WITH_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatabaseType() <em>Database Type</em>}' attribute.
	 * @see #getDatabaseType()
	 */
	protected static final String DATABASE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatabaseType() <em>Database Type</em>}' attribute.
	 * @see #getDatabaseType()
	 */
	protected String databaseType = DATABASE_TYPE_EDEFAULT;

	/**
	 * Protected, so instances come only from this package or subclasses. Every attribute starts at
	 * its null default, and the bean list is not allocated yet.
	 */
	protected WeblogicRdbmsJarTypeImpl()
	{
		super();
	}

	/**
	 * Binds this object to its EClass. The feature IDs 0 to 3 used in the switches below must
	 * match the order of that class's features.
	 */
	protected EClass eStaticClass()
	{
		return WeblogicRdbms11Persistence600Package.eINSTANCE.getWeblogicRdbmsJarType();
	}

	/**
	 * Creates the containment list on first access, so a list that is never read costs nothing.
	 * Adding a bean makes this object its container and removes it from any former container. ID 0
	 * must stay the feature ID of weblogicRdbmsBean.
	 */
	public EList getWeblogicRdbmsBean()
	{
		if (weblogicRdbmsBean == null)
		{
			// feature ID 0: weblogicRdbmsBean
			weblogicRdbmsBean = new EObjectContainmentEList(WeblogicRdbmsBeanType.class, this, 0);
		}
		return weblogicRdbmsBean;
	}

	public String getCreateDefaultDbmsTables()
	{
		return createDefaultDbmsTables;
	}

	public void setCreateDefaultDbmsTables(String newCreateDefaultDbmsTables)
	{
		// Assigns first and notifies afterwards, carrying the old and new values under feature ID
		// 1. A notification goes out even when the new value equals the old one, and passing null
		// restores the default.
		String oldCreateDefaultDbmsTables = createDefaultDbmsTables;
		createDefaultDbmsTables = newCreateDefaultDbmsTables;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCreateDefaultDbmsTables, createDefaultDbmsTables));
	}

	public String getValidateDbSchemaWith()
	{
		return validateDbSchemaWith;
	}

	public void setValidateDbSchemaWith(String newValidateDbSchemaWith)
	{
		// Same pattern as setCreateDefaultDbmsTables, with feature ID 2.
		String oldValidateDbSchemaWith = validateDbSchemaWith;
		validateDbSchemaWith = newValidateDbSchemaWith;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValidateDbSchemaWith, validateDbSchemaWith));
	}

	public String getDatabaseType()
	{
		return databaseType;
	}

	public void setDatabaseType(String newDatabaseType)
	{
		// Same pattern as setCreateDefaultDbmsTables, with feature ID 3.
		String oldDatabaseType = databaseType;
		databaseType = newDatabaseType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDatabaseType, databaseType));
	}

	/**
	 * Runs when a contained bean is removed from the other side. Only feature 0 is a containment
	 * here, so other non-negative IDs go to dynamic handling. Negative IDs stand for the container
	 * side and detach this object from its container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0: // weblogicRdbmsBean
					return ((InternalEList)getWeblogicRdbmsBean()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // weblogicRdbmsBean
				return getWeblogicRdbmsBean();
			case 1: // createDefaultDbmsTables
				return getCreateDefaultDbmsTables();
			case 2: // validateDbSchemaWith
				return getValidateDbSchemaWith();
			case 3: // databaseType
				return getDatabaseType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // weblogicRdbmsBean
				// Replaces the whole list, so afterwards it holds exactly the elements of
				// newValue. newValue must be a Collection of WeblogicRdbmsBeanType, or the cast or
				// the add fails.
				getWeblogicRdbmsBean().clear();
				getWeblogicRdbmsBean().addAll((Collection)newValue);
				return;
			case 1: // createDefaultDbmsTables
				setCreateDefaultDbmsTables((String)newValue);
				return;
			case 2: // validateDbSchemaWith
				setValidateDbSchemaWith((String)newValue);
				return;
			case 3: // databaseType
				setDatabaseType((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // weblogicRdbmsBean
				// Unsetting restores the null defaults, so eIsSet reports false afterwards.
				getWeblogicRdbmsBean().clear();
				return;
			case 1: // createDefaultDbmsTables
				setCreateDefaultDbmsTables(CREATE_DEFAULT_DBMS_TABLES_EDEFAULT);
				return;
			case 2: // validateDbSchemaWith
				setValidateDbSchemaWith(VALIDATE_DB_SCHEMA_WITH_EDEFAULT);
				return;
			case 3: // databaseType
				setDatabaseType(DATABASE_TYPE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // weblogicRdbmsBean
				// An empty list, or one that was never created, counts as unset, so merely calling
				// getWeblogicRdbmsBean does not mark the feature as set.
				return weblogicRdbmsBean != null && !weblogicRdbmsBean.isEmpty();
			case 1: // createDefaultDbmsTables
				// With a null default, any non-null value counts as set.
				return CREATE_DEFAULT_DBMS_TABLES_EDEFAULT == null ? createDefaultDbmsTables != null : !CREATE_DEFAULT_DBMS_TABLES_EDEFAULT.equals(createDefaultDbmsTables);
			case 2: // validateDbSchemaWith
				return VALIDATE_DB_SCHEMA_WITH_EDEFAULT == null ? validateDbSchemaWith != null : !VALIDATE_DB_SCHEMA_WITH_EDEFAULT.equals(validateDbSchemaWith);
			case 3: // databaseType
				return DATABASE_TYPE_EDEFAULT == null ? databaseType != null : !DATABASE_TYPE_EDEFAULT.equals(databaseType);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// An unresolved proxy prints only the base form, which includes its proxy URI.
		if (eIsProxy()) return super.toString();

		// Null attributes print as the text null. The bean list is left out of the output.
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

}
