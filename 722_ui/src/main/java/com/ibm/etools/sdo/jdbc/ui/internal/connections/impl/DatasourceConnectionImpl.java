package com.ibm.etools.sdo.jdbc.ui.internal.connections.impl;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsPackage;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Datasource Connection</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DatasourceConnectionImpl#getClassname <em>Classname</em>}</li>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DatasourceConnectionImpl#getDatabaseLocation <em>Database Location</em>}</li>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DatasourceConnectionImpl#getDatabaseName <em>Database Name</em>}</li>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DatasourceConnectionImpl#getJndiName <em>Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DatasourceConnectionImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DatasourceConnectionImpl#getPortNumber <em>Port Number</em>}</li>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DatasourceConnectionImpl#getResourceReferenceName <em>Resource Reference Name</em>}</li>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DatasourceConnectionImpl#getServerName <em>Server Name</em>}</li>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DatasourceConnectionImpl#getSqlVendorType <em>Sql Vendor Type</em>}</li>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DatasourceConnectionImpl#getUserid <em>Userid</em>}</li>
 * </ul>
 * </p>
 */
public class DatasourceConnectionImpl extends RuntimeConnectionImpl implements DatasourceConnection {
	/**
	 * The default value of the '{@link #getClassname() <em>Classname</em>}' attribute.
	 * @see #getClassname()
	 */
	protected static final String CLASSNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClassname() <em>Classname</em>}' attribute.
	 * @see #getClassname()
	 */
	protected String classname = CLASSNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatabaseLocation() <em>Database Location</em>}' attribute.
	 * @see #getDatabaseLocation()
	 */
	protected static final String DATABASE_LOCATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatabaseLocation() <em>Database Location</em>}' attribute.
	 * @see #getDatabaseLocation()
	 */
	protected String databaseLocation = DATABASE_LOCATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatabaseName() <em>Database Name</em>}' attribute.
	 * @see #getDatabaseName()
	 */
	protected static final String DATABASE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatabaseName() <em>Database Name</em>}' attribute.
	 * @see #getDatabaseName()
	 */
	protected String databaseName = DATABASE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * @see #getJndiName()
	 */
	protected static final String JNDI_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * @see #getJndiName()
	 */
	protected String jndiName = JNDI_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected String password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getPortNumber() <em>Port Number</em>}' attribute.
	 * @see #getPortNumber()
	 */
	protected static final int PORT_NUMBER_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getPortNumber() <em>Port Number</em>}' attribute.
	 * @see #getPortNumber()
	 */
	protected int portNumber = PORT_NUMBER_EDEFAULT;

	/**
	 * This is true if the Port Number attribute has been set.
	 */
	protected boolean portNumberESet = false;

	/**
	 * The default value of the '{@link #getResourceReferenceName() <em>Resource Reference Name</em>}' attribute.
	 * @see #getResourceReferenceName()
	 */
	protected static final String RESOURCE_REFERENCE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResourceReferenceName() <em>Resource Reference Name</em>}' attribute.
	 * @see #getResourceReferenceName()
	 */
	protected String resourceReferenceName = RESOURCE_REFERENCE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getServerName() <em>Server Name</em>}' attribute.
	 * @see #getServerName()
	 */
	protected static final String SERVER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServerName() <em>Server Name</em>}' attribute.
	 * @see #getServerName()
	 */
	protected String serverName = SERVER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getSqlVendorType() <em>Sql Vendor Type</em>}' attribute.
	 * @see #getSqlVendorType()
	 */
	protected static final int SQL_VENDOR_TYPE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getSqlVendorType() <em>Sql Vendor Type</em>}' attribute.
	 * @see #getSqlVendorType()
	 */
	protected int sqlVendorType = SQL_VENDOR_TYPE_EDEFAULT;

	/**
	 * This is true if the Sql Vendor Type attribute has been set.
	 */
	protected boolean sqlVendorTypeESet = false;

	/**
	 * The default value of the '{@link #getUserid() <em>Userid</em>}' attribute.
	 * @see #getUserid()
	 */
	protected static final String USERID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserid() <em>Userid</em>}' attribute.
	 * @see #getUserid()
	 */
	protected String userid = USERID_EDEFAULT;

	/**
	 * Instances are created through the package factory; feature IDs 0 to 2 belong to the
	 * superclass, so this class numbers its own attributes from 3 to 12.
	 */
	protected DatasourceConnectionImpl() {
		super();
	}

	/**
	 * Ties this object to the DATASOURCE_CONNECTION metaclass, whose feature order must match the
	 * numeric IDs used in the switches and notifications below.
	 */
	protected EClass eStaticClass() {
		return ConnectionsPackage.Literals.DATASOURCE_CONNECTION;
	}

	public String getClassname() {
		return classname;
	}

	/**
	 * The notification carries the old and new values so listeners can undo or compare; nothing is
	 * sent when no adapter is listening.
	 */
	public void setClassname(String newClassname) {
		String oldClassname = classname;
		classname = newClassname;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldClassname, classname));
	}

	public String getDatabaseLocation() {
		return databaseLocation;
	}

	public void setDatabaseLocation(String newDatabaseLocation) {
		String oldDatabaseLocation = databaseLocation;
		databaseLocation = newDatabaseLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDatabaseLocation, databaseLocation));
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String newDatabaseName) {
		String oldDatabaseName = databaseName;
		databaseName = newDatabaseName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDatabaseName, databaseName));
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldJndiName, jndiName));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldPassword, password));
	}

	public int getPortNumber() {
		return portNumber;
	}

	/**
	 * Port number is unsettable: -1 is its default, but a flag records whether it was set, so an
	 * explicit -1 still counts as set.
	 */
	public void setPortNumber(int newPortNumber) {
		int oldPortNumber = portNumber;
		portNumber = newPortNumber;
		boolean oldPortNumberESet = portNumberESet;
		portNumberESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldPortNumber, portNumber, !oldPortNumberESet));
	}

	/**
	 * Restores -1 and clears the flag; the notification reports the prior set state so an undo can
	 * restore it exactly.
	 */
	public void unsetPortNumber() {
		int oldPortNumber = portNumber;
		boolean oldPortNumberESet = portNumberESet;
		portNumber = PORT_NUMBER_EDEFAULT;
		portNumberESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldPortNumber, PORT_NUMBER_EDEFAULT, oldPortNumberESet));
	}

	public boolean isSetPortNumber() {
		return portNumberESet;
	}

	public String getResourceReferenceName() {
		return resourceReferenceName;
	}

	public void setResourceReferenceName(String newResourceReferenceName) {
		String oldResourceReferenceName = resourceReferenceName;
		resourceReferenceName = newResourceReferenceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldResourceReferenceName, resourceReferenceName));
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String newServerName) {
		String oldServerName = serverName;
		serverName = newServerName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldServerName, serverName));
	}

	public int getSqlVendorType() {
		return sqlVendorType;
	}

	/**
	 * Same unsettable pattern as the port number: 0 is the default, and the flag separates "never
	 * set" from an explicit 0.
	 */
	public void setSqlVendorType(int newSqlVendorType) {
		int oldSqlVendorType = sqlVendorType;
		sqlVendorType = newSqlVendorType;
		boolean oldSqlVendorTypeESet = sqlVendorTypeESet;
		sqlVendorTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldSqlVendorType, sqlVendorType, !oldSqlVendorTypeESet));
	}

	public void unsetSqlVendorType() {
		int oldSqlVendorType = sqlVendorType;
		boolean oldSqlVendorTypeESet = sqlVendorTypeESet;
		sqlVendorType = SQL_VENDOR_TYPE_EDEFAULT;
		sqlVendorTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 11, oldSqlVendorType, SQL_VENDOR_TYPE_EDEFAULT, oldSqlVendorTypeESet));
	}

	public boolean isSetSqlVendorType() {
		return sqlVendorTypeESet;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String newUserid) {
		String oldUserid = userid;
		userid = newUserid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldUserid, userid));
	}

	/**
	 * Dispatches by feature ID; the IDs here must stay in step with the notifications in the
	 * setters. Unknown IDs fall through to the superclass.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 3:
				return getClassname();
			case 4:
				return getDatabaseLocation();
			case 5:
				return getDatabaseName();
			case 6:
				return getJndiName();
			case 7:
				return getPassword();
			case 8:
				// Primitive attributes are boxed because the reflective API returns Object.
				return new Integer(getPortNumber());
			case 9:
				return getResourceReferenceName();
			case 10:
				return getServerName();
			case 11:
				return new Integer(getSqlVendorType());
			case 12:
				return getUserid();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The casts assume callers pass the attribute's own type; a null for the two int features
	 * fails on unboxing.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 3:
				setClassname((String)newValue);
				return;
			case 4:
				setDatabaseLocation((String)newValue);
				return;
			case 5:
				setDatabaseName((String)newValue);
				return;
			case 6:
				setJndiName((String)newValue);
				return;
			case 7:
				setPassword((String)newValue);
				return;
			case 8:
				setPortNumber(((Integer)newValue).intValue());
				return;
			case 9:
				setResourceReferenceName((String)newValue);
				return;
			case 10:
				setServerName((String)newValue);
				return;
			case 11:
				setSqlVendorType(((Integer)newValue).intValue());
				return;
			case 12:
				setUserid((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * String attributes are "unset" by restoring their null default, while the two int attributes
	 * use their unset methods so the set flag is cleared too.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 3:
				setClassname(CLASSNAME_EDEFAULT);
				return;
			case 4:
				setDatabaseLocation(DATABASE_LOCATION_EDEFAULT);
				return;
			case 5:
				setDatabaseName(DATABASE_NAME_EDEFAULT);
				return;
			case 6:
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
			case 7:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case 8:
				unsetPortNumber();
				return;
			case 9:
				setResourceReferenceName(RESOURCE_REFERENCE_NAME_EDEFAULT);
				return;
			case 10:
				setServerName(SERVER_NAME_EDEFAULT);
				return;
			case 11:
				unsetSqlVendorType();
				return;
			case 12:
				setUserid(USERID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * For string attributes "set" means differing from the default; since every default is null,
	 * that is simply non-null. The int attributes rely on their flags instead.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 3:
				return CLASSNAME_EDEFAULT == null ? classname != null : !CLASSNAME_EDEFAULT.equals(classname);
			case 4:
				return DATABASE_LOCATION_EDEFAULT == null ? databaseLocation != null : !DATABASE_LOCATION_EDEFAULT.equals(databaseLocation);
			case 5:
				return DATABASE_NAME_EDEFAULT == null ? databaseName != null : !DATABASE_NAME_EDEFAULT.equals(databaseName);
			case 6:
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
			case 7:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case 8:
				return isSetPortNumber();
			case 9:
				return RESOURCE_REFERENCE_NAME_EDEFAULT == null ? resourceReferenceName != null : !RESOURCE_REFERENCE_NAME_EDEFAULT.equals(resourceReferenceName);
			case 10:
				return SERVER_NAME_EDEFAULT == null ? serverName != null : !SERVER_NAME_EDEFAULT.equals(serverName);
			case 11:
				return isSetSqlVendorType();
			case 12:
				return USERID_EDEFAULT == null ? userid != null : !USERID_EDEFAULT.equals(userid);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Returns a string representation of this object.
	 */
	public String toString() {
		// A proxy has no loaded values yet, so only the identity is printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (classname: ");
		result.append(classname);
		result.append(", databaseLocation: ");
		result.append(databaseLocation);
		result.append(", databaseName: ");
		result.append(databaseName);
		result.append(", jndiName: ");
		result.append(jndiName);
		result.append(", password: ");
		result.append(password);
		result.append(", portNumber: ");
		// Prints "<unset>" rather than the default so an explicit -1 or 0 can be told apart from
		// no value.
		if (portNumberESet) result.append(portNumber); else result.append("<unset>");
		result.append(", resourceReferenceName: ");
		result.append(resourceReferenceName);
		result.append(", serverName: ");
		result.append(serverName);
		result.append(", sqlVendorType: ");
		if (sqlVendorTypeESet) result.append(sqlVendorType); else result.append("<unset>");
		result.append(", userid: ");
		result.append(userid);
		result.append(')');
		return result.toString();
	}

	/**
	 * For this connection type the connection string is simply the resource reference name, and
	 * setting it writes that attribute back.
	 */
	public String getConnectionString() {
		return getResourceReferenceName();
	}
	
	public void setConnectionString(String connection) {
		setResourceReferenceName(connection);
	}

} //DatasourceConnectionImpl
