/*
 * EMF model object for a namespace import of an SCA contribution. It adds a location and a
 * namespace string to the inherited SCA import and wires both into EMF's reflective get, set,
 * unset and is-set calls. Feature IDs it does not own are handled by ImportImpl.
 */
package com.ibm.etools.sca.contribution.namespaceContribution.impl;

import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionPackage;
import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceImport;
import com.ibm.etools.sca.impl.ImportImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Implementation of the model object '<em><b>NamespaceImport</b></em>'.
 */
public class NamespaceImportImpl extends ImportImpl implements NamespaceImport {

	/**
	 * Both attributes default to null; eUnset restores that value and eIsSet compares against it.
	 */
	protected static final String LOCATION_EDEFAULT = null;
	protected String location = LOCATION_EDEFAULT;
	protected static final String NAMESPACE_EDEFAULT = null;
	protected String namespace = NAMESPACE_EDEFAULT;

	/**
	 * Protected; outside code obtains instances through the package's factory.
	 */
	protected NamespaceImportImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NamespaceContributionPackage.Literals.NAMESPACE_IMPORT;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * Assigns, then notifies with the old and new values only when adapters are listening; setting
	 * an equal value still notifies.
	 */
	public void setLocation(String newLocation) {
		String oldLocation = location;
		location = newLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NamespaceContributionPackage.NAMESPACE_IMPORT__LOCATION, oldLocation, location));
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String newNamespace) {
		// Same pattern as setLocation, reported under the namespace feature's ID.
		String oldNamespace = namespace;
		namespace = newNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NamespaceContributionPackage.NAMESPACE_IMPORT__NAMESPACE, oldNamespace, namespace));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Only this class's two attribute IDs are answered here; everything else comes from
		// ImportImpl.
		switch (featureID) {
			case NamespaceContributionPackage.NAMESPACE_IMPORT__LOCATION:
				return getLocation();
			case NamespaceContributionPackage.NAMESPACE_IMPORT__NAMESPACE:
				return getNamespace();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case NamespaceContributionPackage.NAMESPACE_IMPORT__LOCATION:
				// A non-String value fails the cast with ClassCastException.
				setLocation((String) newValue);
				return;
			case NamespaceContributionPackage.NAMESPACE_IMPORT__NAMESPACE:
				setNamespace((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case NamespaceContributionPackage.NAMESPACE_IMPORT__LOCATION:
				// Unsetting calls the setter, so listeners see a SET back to null, not an UNSET
				// notification.
				setLocation(LOCATION_EDEFAULT);
				return;
			case NamespaceContributionPackage.NAMESPACE_IMPORT__NAMESPACE:
				setNamespace(NAMESPACE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case NamespaceContributionPackage.NAMESPACE_IMPORT__LOCATION:
				// With null defaults each check reduces to a non-null test, so the XML saver
				// writes an attribute only when its value is non-null.
				return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
			case NamespaceContributionPackage.NAMESPACE_IMPORT__NAMESPACE:
				return NAMESPACE_EDEFAULT == null ? namespace != null : !NAMESPACE_EDEFAULT.equals(namespace);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the inherited text. Otherwise location "lib/a.xml" with namespace
		// "urn:a" ends with " (location: lib/a.xml, namespace: urn:a)", and a missing value prints
		// as null.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (location: ");
		result.append(location);
		result.append(", namespace: ");
		result.append(namespace);
		result.append(')');
		return result.toString();
	}

}
