/*
 * EMF model object for a Java package export of an SCA contribution. It adds one packageName
 * string to the inherited SCA export and wires it into EMF's reflective get, set, unset and is-set
 * calls, passing every other feature ID on to ExportImpl.
 */
package com.ibm.etools.sca.contribution.javaContribution.impl;

import com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage;
import com.ibm.etools.sca.contribution.javaContribution.JavaExport;
import com.ibm.etools.sca.impl.ExportImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Implementation of the model object '<em><b>JavaExport</b></em>'.
 */
public class JavaExportImpl extends ExportImpl implements JavaExport {

	/**
	 * The default is null, so a new export has no package name and unsetting brings it back to
	 * null.
	 */
	protected static final String PACKAGE_NAME_EDEFAULT = null;
	protected String packageName = PACKAGE_NAME_EDEFAULT;

	/**
	 * Protected, so code outside the package and its subclasses makes instances through the
	 * factory, as the contribution test does.
	 */
	protected JavaExportImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JavaContributionPackage.Literals.JAVA_EXPORT;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * Assigns first, then sends the old and new values only when adapters are listening. Assigning
	 * the same value again still sends a SET notification.
	 */
	public void setPackageName(String newPackageName) {
		String oldPackageName = packageName;
		packageName = newPackageName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaContributionPackage.JAVA_EXPORT__PACKAGE_NAME, oldPackageName, packageName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JavaContributionPackage.JAVA_EXPORT__PACKAGE_NAME:
				return getPackageName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JavaContributionPackage.JAVA_EXPORT__PACKAGE_NAME:
				// A value that is not a String fails the cast with ClassCastException.
				setPackageName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JavaContributionPackage.JAVA_EXPORT__PACKAGE_NAME:
				setPackageName(PACKAGE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JavaContributionPackage.JAVA_EXPORT__PACKAGE_NAME:
				// With a null default this reduces to packageName != null, so reflective readers
				// such as the XML saver treat a null name as absent.
				return PACKAGE_NAME_EDEFAULT == null ? packageName != null : !PACKAGE_NAME_EDEFAULT.equals(packageName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy is shown by the inherited text alone. Otherwise, after
		// setPackageName("bank.teller"), the text ends with " (packageName: bank.teller)".
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (packageName: ");
		result.append(packageName);
		result.append(')');
		return result.toString();
	}

}
