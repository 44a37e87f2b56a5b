/*
 * EMF model object for a Java package import of an SCA contribution. It adds two strings to the
 * inherited SCA import, a location URI and a package name, and wires both into EMF's reflective
 * get, set, unset and is-set calls. Any other feature ID is passed on to ImportImpl.
 */
package com.ibm.etools.sca.contribution.javaContribution.impl;

import com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage;
import com.ibm.etools.sca.contribution.javaContribution.JavaImport;
import com.ibm.etools.sca.impl.ImportImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Implementation of the model object '<em><b>JavaImport</b></em>'.
 */
public class JavaImportImpl extends ImportImpl implements JavaImport {

	/**
	 * Both attributes default to null, which is what eUnset restores and what eIsSet compares
	 * against.
	 */
	protected static final String LOCATION_URI_EDEFAULT = null;
	protected String locationURI = LOCATION_URI_EDEFAULT;
	protected static final String PACKAGE_NAME_EDEFAULT = null;
	protected String packageName = PACKAGE_NAME_EDEFAULT;

	/**
	 * Protected, so code outside the package and its subclasses makes instances through the
	 * factory.
	 */
	protected JavaImportImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JavaContributionPackage.Literals.JAVA_IMPORT;
	}

	public String getLocationURI() {
		return locationURI;
	}

	/**
	 * Assigns, then notifies with old and new values only when adapters are listening; no equality
	 * check is made, so repeating a value still notifies.
	 */
	public void setLocationURI(String newLocationURI) {
		String oldLocationURI = locationURI;
		locationURI = newLocationURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaContributionPackage.JAVA_IMPORT__LOCATION_URI, oldLocationURI, locationURI));
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String newPackageName) {
		String oldPackageName = packageName;
		packageName = newPackageName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaContributionPackage.JAVA_IMPORT__PACKAGE_NAME, oldPackageName, packageName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The two cases match the feature IDs of this class's own attributes; every other ID is
		// answered by ImportImpl.
		switch (featureID) {
			case JavaContributionPackage.JAVA_IMPORT__LOCATION_URI:
				return getLocationURI();
			case JavaContributionPackage.JAVA_IMPORT__PACKAGE_NAME:
				return getPackageName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JavaContributionPackage.JAVA_IMPORT__LOCATION_URI:
				// A non-String value fails the cast with ClassCastException.
				setLocationURI((String) newValue);
				return;
			case JavaContributionPackage.JAVA_IMPORT__PACKAGE_NAME:
				setPackageName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JavaContributionPackage.JAVA_IMPORT__LOCATION_URI:
				// Unsetting goes through the setter, so listeners see a SET notification back to
				// null.
				setLocationURI(LOCATION_URI_EDEFAULT);
				return;
			case JavaContributionPackage.JAVA_IMPORT__PACKAGE_NAME:
				setPackageName(PACKAGE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JavaContributionPackage.JAVA_IMPORT__LOCATION_URI:
				// With null defaults each test reduces to a non-null check; the XML saver skips an
				// attribute whose value is null.
				return LOCATION_URI_EDEFAULT == null ? locationURI != null : !LOCATION_URI_EDEFAULT.equals(locationURI);
			case JavaContributionPackage.JAVA_IMPORT__PACKAGE_NAME:
				return PACKAGE_NAME_EDEFAULT == null ? packageName != null : !PACKAGE_NAME_EDEFAULT.equals(packageName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the inherited text. Otherwise an import with location "x" and package
		// "bank.api" ends with " (locationURI: x, packageName: bank.api)", and a missing value
		// prints as null.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (locationURI: ");
		result.append(locationURI);
		result.append(", packageName: ");
		result.append(packageName);
		result.append(')');
		return result.toString();
	}

}
