package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesConfigType;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Faces Config Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.FacesConfigTypeImpl#getSourcePath <em>Source Path</em>}</li>
 * </ul>
 */
public class FacesConfigTypeImpl extends EObjectImpl implements FacesConfigType {
    /**
	 * The default value of the '{@link #getSourcePath() <em>Source Path</em>}' attribute.
	 * @see #getSourcePath()
	 */
	protected static final String SOURCE_PATH_EDEFAULT = null;

    /**
	 * The cached value of the '{@link #getSourcePath() <em>Source Path</em>}' attribute.
	 * @see #getSourcePath()
	 */
	protected String sourcePath = SOURCE_PATH_EDEFAULT;

	/**
	 * Protected, so instances come from the factory's createFacesConfigType.
	 */
	protected FacesConfigTypeImpl() {
        super();
    }

    protected EClass eStaticClass() {
		return FacesLibraryPackage.Literals.FACES_CONFIG_TYPE;
	}

	public String getSourcePath() {
		return sourcePath;
	}

    /**
     * 0 is the feature ID for sourcePath and must match the cases in eGet, eSet, eUnset and
     * eIsSet. A SET notification fires whenever notification is required, even if the value is
     * unchanged.
     */
    public void setSourcePath(String newSourcePath) {
		String oldSourcePath = sourcePath;
		sourcePath = newSourcePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSourcePath, sourcePath));
	}

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSourcePath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

    public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSourcePath((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

    public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setSourcePath(SOURCE_PATH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

    public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The default is null, so the attribute counts as set only when non-null; setting
				// null is the same as unsetting.
				return SOURCE_PATH_EDEFAULT == null ? sourcePath != null : !SOURCE_PATH_EDEFAULT.equals(sourcePath);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// An unresolved proxy prints only its base form, without sourcePath.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sourcePath: ");
		result.append(sourcePath);
		result.append(')');
		return result.toString();
	}

}
