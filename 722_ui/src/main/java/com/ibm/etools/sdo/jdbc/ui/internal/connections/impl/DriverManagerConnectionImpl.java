package com.ibm.etools.sdo.jdbc.ui.internal.connections.impl;

import com.ibm.etools.sdo.jdbc.ui.internal.util.RSCConnectionsHelper;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsPackage;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DriverManagerConnection;
import com.ibm.etools.sdo.ui.internal.util.DataAccessHelper;
import com.ibm.icu.util.StringTokenizer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Driver Manager Connection</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DriverManagerConnectionImpl#getClassName <em>Class Name</em>}</li>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DriverManagerConnectionImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DriverManagerConnectionImpl#getUrl <em>Url</em>}</li>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DriverManagerConnectionImpl#getUserid <em>Userid</em>}</li>
 * </ul>
 * </p>
 */
public class DriverManagerConnectionImpl extends RuntimeConnectionImpl implements DriverManagerConnection {
	/**
	 * The default value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
	 * @see #getClassName()
	 */
	protected static final String CLASS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
	 * @see #getClassName()
	 */
	protected String className = CLASS_NAME_EDEFAULT;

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
	 * The default value of the '{@link #getUrl() <em>Url</em>}' attribute.
	 * @see #getUrl()
	 */
	protected static final String URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUrl() <em>Url</em>}' attribute.
	 * @see #getUrl()
	 */
	protected String url = URL_EDEFAULT;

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
	 * Own attributes use feature IDs 3 to 6, after the three inherited from the superclass.
	 */
	protected DriverManagerConnectionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ConnectionsPackage.Literals.DRIVER_MANAGER_CONNECTION;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String newClassName) {
		String oldClassName = className;
		className = newClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldClassName, className));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPassword, password));
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String newUrl) {
		String oldUrl = url;
		url = newUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldUrl, url));
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String newUserid) {
		String oldUserid = userid;
		userid = newUserid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldUserid, userid));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 3:
				return getClassName();
			case 4:
				return getPassword();
			case 5:
				return getUrl();
			case 6:
				return getUserid();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 3:
				setClassName((String)newValue);
				return;
			case 4:
				setPassword((String)newValue);
				return;
			case 5:
				setUrl((String)newValue);
				return;
			case 6:
				setUserid((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 3:
				setClassName(CLASS_NAME_EDEFAULT);
				return;
			case 4:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case 5:
				setUrl(URL_EDEFAULT);
				return;
			case 6:
				setUserid(USERID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 3:
				return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
			case 4:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case 5:
				return URL_EDEFAULT == null ? url != null : !URL_EDEFAULT.equals(url);
			case 6:
				return USERID_EDEFAULT == null ? userid != null : !USERID_EDEFAULT.equals(userid);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Returns a string representation of this object.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (className: ");
		result.append(className);
		result.append(", password: ");
		result.append(password);
		result.append(", url: ");
		result.append(url);
		result.append(", userid: ");
		result.append(userid);
		result.append(')');
		return result.toString();
	}
	
	/**
	 * Builds "url,className[,userid[,password]]". For example url "jdbc:x", class "D", user "u",
	 * password "p" gives "jdbc:x,D,u,p". A null url or class name appears as the text "null".
	 */
	public String getConnectionString() {
		StringBuffer connectionString = new StringBuffer();
		connectionString.append(getUrl());
		connectionString.append(",");
		connectionString.append(getClassName());
		// An explicit password wins; otherwise a stored one for this url and user is used; with
		// only a user id, no password field is added. Without a user id nothing follows the class
		// name.
		if(getUserid() != null && getPassword() != null) {
			connectionString.append(",");
			connectionString.append(getUserid());
			connectionString.append(",");
			connectionString.append(getPassword());
		} else if(getUserid() != null && getStoredPass() != null) {
			connectionString.append(",");
			connectionString.append(getUserid());
			connectionString.append(",");
			connectionString.append(getStoredPass());
		} else if(getUserid() != null) {
			connectionString.append(",");
			connectionString.append(getUserid());
		}
		
		return connectionString.toString();
	}

	/**
	 * Looks up a password stored under a realm derived from the url and keyed by the user id.
	 */
	public String getStoredPass() {
		return DataAccessHelper.recvData(RSCConnectionsHelper.getRealm(getUrl()), getUserid());
	}

	/**
	 * Reads up to four comma-separated fields in the order written by getConnectionString. Missing
	 * trailing fields leave those attributes unchanged, and a comma inside any value would shift
	 * the later fields.
	 */
	public void setConnectionString(String connection) {
		StringTokenizer tok = new StringTokenizer(connection,",");
		if(tok.hasMoreTokens()) {
			setUrl(tok.nextToken());
		}
		if(tok.hasMoreTokens()) {
			setClassName(tok.nextToken());
		}
		if(tok.hasMoreTokens()) {
			setUserid(tok.nextToken());
		}
		if(tok.hasMoreTokens()) {
			setPassword(tok.nextToken());
		}			
	}

} //DriverManagerConnectionImpl
