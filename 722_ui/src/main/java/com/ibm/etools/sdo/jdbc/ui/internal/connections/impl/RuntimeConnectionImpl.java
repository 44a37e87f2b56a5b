/*
 * Holds an EMF model object's autoDeploy, classLocation and id. The two strings follow the plain
 * pattern, where a null value means unset. autoDeploy is unsettable: a separate autoDeployESet
 * flag records whether it was set, so its true default and an explicit true are told apart. The
 * reflective eGet, eSet, eUnset and eIsSet switch on the three feature IDs and pass others to
 * EObjectImpl. Every setter notifies only when eNotificationRequired reports listeners.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.connections.impl;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsPackage;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.RuntimeConnection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Runtime Connection</b></em>' (abstract): the
 * features 0 autoDeploy (unsettable, true by default), 1 classLocation and 2 id. The connection
 * string is left to the subclasses.
 */
public abstract class RuntimeConnectionImpl extends EObjectImpl implements RuntimeConnection {
	/**
	 * Value that unsetAutoDeploy restores.
	 */
	protected static final boolean AUTO_DEPLOY_EDEFAULT = true;

	protected boolean autoDeploy = AUTO_DEPLOY_EDEFAULT;

	/**
	 * True only after setAutoDeploy and until unsetAutoDeploy. eIsSet reports this flag, not the
	 * value.
	 */
	protected boolean autoDeployESet = false;

	protected static final String CLASS_LOCATION_EDEFAULT = null;

	protected String classLocation = CLASS_LOCATION_EDEFAULT;

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected RuntimeConnectionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ConnectionsPackage.Literals.RUNTIME_CONNECTION;
	}

	public boolean isAutoDeploy() {
		return autoDeploy;
	}

	public void setAutoDeploy(boolean newAutoDeploy) {
		boolean oldAutoDeploy = autoDeploy;
		autoDeploy = newAutoDeploy;
		boolean oldAutoDeployESet = autoDeployESet;
		// Setting marks the feature set even when the value does not change. For example,
		// setAutoDeploy(true) on a new object keeps true but makes eIsSet return true.
		autoDeployESet = true;
		// The last notification argument tells listeners whether this call moved the feature from
		// unset to set.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConnectionsPackage.RUNTIME_CONNECTION__AUTO_DEPLOY, oldAutoDeploy, autoDeploy, !oldAutoDeployESet));
	}

	public void unsetAutoDeploy() {
		boolean oldAutoDeploy = autoDeploy;
		boolean oldAutoDeployESet = autoDeployESet;
		autoDeploy = AUTO_DEPLOY_EDEFAULT;
		autoDeployESet = false;
		// The UNSET notification carries the default as its new value, and whether the feature had
		// been set before.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ConnectionsPackage.RUNTIME_CONNECTION__AUTO_DEPLOY, oldAutoDeploy, AUTO_DEPLOY_EDEFAULT, oldAutoDeployESet));
	}

	public boolean isSetAutoDeploy() {
		return autoDeployESet;
	}

	public String getClassLocation() {
		return classLocation;
	}

	public void setClassLocation(String newClassLocation) {
		String oldClassLocation = classLocation;
		classLocation = newClassLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConnectionsPackage.RUNTIME_CONNECTION__CLASS_LOCATION, oldClassLocation, classLocation));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConnectionsPackage.RUNTIME_CONNECTION__ID, oldId, id));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ConnectionsPackage.RUNTIME_CONNECTION__AUTO_DEPLOY:
				// Boxed as a Boolean for the reflective API.
				return isAutoDeploy() ? Boolean.TRUE : Boolean.FALSE;
			case ConnectionsPackage.RUNTIME_CONNECTION__CLASS_LOCATION:
				return getClassLocation();
			case ConnectionsPackage.RUNTIME_CONNECTION__ID:
				return getId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ConnectionsPackage.RUNTIME_CONNECTION__AUTO_DEPLOY:
				// Unboxing needs a Boolean: null throws NullPointerException, and any other type
				// throws ClassCastException.
				setAutoDeploy(((Boolean)newValue).booleanValue());
				return;
			case ConnectionsPackage.RUNTIME_CONNECTION__CLASS_LOCATION:
				setClassLocation((String)newValue);
				return;
			case ConnectionsPackage.RUNTIME_CONNECTION__ID:
				setId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case ConnectionsPackage.RUNTIME_CONNECTION__AUTO_DEPLOY:
				// Goes through unsetAutoDeploy so the flag is cleared too, not only the value.
				unsetAutoDeploy();
				return;
			case ConnectionsPackage.RUNTIME_CONNECTION__CLASS_LOCATION:
				setClassLocation(CLASS_LOCATION_EDEFAULT);
				return;
			case ConnectionsPackage.RUNTIME_CONNECTION__ID:
				setId(ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ConnectionsPackage.RUNTIME_CONNECTION__AUTO_DEPLOY:
				return isSetAutoDeploy();
			case ConnectionsPackage.RUNTIME_CONNECTION__CLASS_LOCATION:
				// With null defaults, each string counts as set exactly when it is non-null.
				return CLASS_LOCATION_EDEFAULT == null ? classLocation != null : !CLASS_LOCATION_EDEFAULT.equals(classLocation);
			case ConnectionsPackage.RUNTIME_CONNECTION__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (autoDeploy: ");
		// Prints <unset> instead of the value while the flag is clear, so a new object shows
		// "(autoDeploy: <unset>, classLocation: null, id: null)" even though autoDeploy holds
		// true.
		if (autoDeployESet) result.append(autoDeploy); else result.append("<unset>");
		result.append(", classLocation: ");
		result.append(classLocation);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
