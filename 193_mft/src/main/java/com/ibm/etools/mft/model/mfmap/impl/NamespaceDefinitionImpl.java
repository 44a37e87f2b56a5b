package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.NamespaceDefinition;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Namespace Definition</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.NamespaceDefinitionImpl#getPrefix <em>Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.NamespaceDefinitionImpl#getUri <em>Uri</em>}</li>
 * </ul>
 * </p>
 */
public abstract class NamespaceDefinitionImpl extends EObjectImpl implements NamespaceDefinition {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft";

	/**
	 * The default value of the '{@link #getPrefix() <em>Prefix</em>}' attribute.
	 * @see #getPrefix()
	 */
	protected static final String PREFIX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPrefix() <em>Prefix</em>}' attribute.
	 * @see #getPrefix()
	 */
	protected String prefix = PREFIX_EDEFAULT;

	/**
	 * The default value of the '{@link #getUri() <em>Uri</em>}' attribute.
	 * @see #getUri()
	 */
	protected static final String URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUri() <em>Uri</em>}' attribute.
	 * @see #getUri()
	 */
	protected String uri = URI_EDEFAULT;

	protected NamespaceDefinitionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getNamespaceDefinition();
	}

	/**
	 * Returns the value of the '<em><b>Prefix</b></em>' attribute.
	 * @return the value of the '<em>Prefix</em>' attribute.
	 * @see #setPrefix(String)
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mft.model.mfmap.NamespaceDefinition#getPrefix <em>Prefix</em>}' attribute.
	 * @param newPrefix the new value of the '<em>Prefix</em>' attribute.
	 * @see #getPrefix()
	 */
	public void setPrefix(String newPrefix) {
		// Prefix has no set flag, so setting it to null cannot be told apart from never having set
		// it.
		String oldPrefix = prefix;
		prefix = newPrefix;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MfmapPackage.NAMESPACE_DEFINITION__PREFIX, oldPrefix, prefix));
	}

	/**
	 * Returns the value of the '<em><b>Uri</b></em>' attribute.
	 * @return the value of the '<em>Uri</em>' attribute.
	 * @see #setUri(String)
	 */
	public String getUri() {
		return uri;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mft.model.mfmap.NamespaceDefinition#getUri <em>Uri</em>}' attribute.
	 * @param newUri the new value of the '<em>Uri</em>' attribute.
	 * @see #getUri()
	 */
	public void setUri(String newUri) {
		// URI has no set flag, so a SET notification always fires, even when the old and new
		// values are equal.
		String oldUri = uri;
		uri = newUri;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MfmapPackage.NAMESPACE_DEFINITION__URI, oldUri, uri));
	}

	/**
	 * Prefix and URI are the only features held in fields here; any other feature is read from
	 * dynamic storage.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.NAMESPACE_DEFINITION__PREFIX:
				return getPrefix();
			case MfmapPackage.NAMESPACE_DEFINITION__URI:
				return getUri();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.NAMESPACE_DEFINITION__PREFIX:
				setPrefix((String)newValue);
				return;
			case MfmapPackage.NAMESPACE_DEFINITION__URI:
				setUri((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.NAMESPACE_DEFINITION__PREFIX:
				// Unsetting assigns the null default through the setter, so listeners get a SET
				// notification, not UNSET.
				setPrefix(PREFIX_EDEFAULT);
				return;
			case MfmapPackage.NAMESPACE_DEFINITION__URI:
				setUri(URI_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.NAMESPACE_DEFINITION__PREFIX:
				// With a null default, "set" means only that the field is non-null. An empty
				// string still counts as set.
				return PREFIX_EDEFAULT == null ? prefix != null : !PREFIX_EDEFAULT.equals(prefix);
			case MfmapPackage.NAMESPACE_DEFINITION__URI:
				return URI_EDEFAULT == null ? uri != null : !URI_EDEFAULT.equals(uri);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base form, because its prefix and URI have not been loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (prefix: ");
		// Null prefix or URI values print as "null".
		result.append(prefix);
		result.append(", uri: ");
		result.append(uri);
		result.append(')');
		return result.toString();
	}

} // NamespaceDefinitionImpl
