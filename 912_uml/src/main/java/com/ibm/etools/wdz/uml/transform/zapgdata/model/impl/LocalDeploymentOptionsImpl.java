package com.ibm.etools.wdz.uml.transform.zapgdata.model.impl;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.LocalDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Local Deployment Options</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link LocalDeploymentOptionsImpl#getRemoteSourcePath <em>Remote Source Path</em>}</li>
 * </ul>
 *
 * @generated
 */
public class LocalDeploymentOptionsImpl extends EObjectImpl implements LocalDeploymentOptions {
	protected LocalDeploymentOptionsImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.Literals.LOCAL_DEPLOYMENT_OPTIONS;
	}

	/**
	 * The default value of the '{@link #getRemoteSourcePath() <em>Remote Source Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRemoteSourcePath()
	 * @generated
	 * @ordered
	 */
	protected static final String REMOTE_SOURCE_PATH_EDEFAULT = "/RemoteSource";

	/**
	 * The cached value of the '{@link #getRemoteSourcePath() <em>Remote Source Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRemoteSourcePath()
	 * @generated
	 * @ordered
	 */
	protected String remoteSourcePath = REMOTE_SOURCE_PATH_EDEFAULT;

	public String getRemoteSourcePath() {
		return remoteSourcePath;
	}

	public void setRemoteSourcePath(String newRemoteSourcePath) {
		String oldRemoteSourcePath = remoteSourcePath;
		remoteSourcePath = newRemoteSourcePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRemoteSourcePath, remoteSourcePath));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getRemoteSourcePath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setRemoteSourcePath((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setRemoteSourcePath(REMOTE_SOURCE_PATH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return REMOTE_SOURCE_PATH_EDEFAULT == null ? remoteSourcePath != null : !REMOTE_SOURCE_PATH_EDEFAULT.equals(remoteSourcePath);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (remoteSourcePath: ");
		result.append(remoteSourcePath);
		result.append(')');
		return result.toString();
	}

} // LocalDeploymentOptionsImpl
