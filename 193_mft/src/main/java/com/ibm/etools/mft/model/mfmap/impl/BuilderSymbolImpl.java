/*
 * Holds one optional string attribute, uri, with a separate flag so that setting it to null can be
 * told apart from never setting it. setUri and unsetUri update the value and the flag and notify
 * listeners. The reflective accessors route feature id 0 to these methods and send any other id to
 * dynamic handling, and toString reports the value or <unset>.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.BuilderSymbol;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Builder Symbol</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.BuilderSymbolImpl#getUri <em>Uri</em>}</li>
 * </ul>
 * </p>
 */
public class BuilderSymbolImpl extends EObjectImpl implements BuilderSymbol {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The default value of the '{@link #getUri() <em>Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUri()
	 */
	protected static final String URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUri() <em>Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUri()
	 */
	protected String uri = URI_EDEFAULT;

	/**
	 * This is true if the Uri attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean uriESet = false;

	protected BuilderSymbolImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getBuilderSymbol();
	}

	public String getUri() {
		return uri;
	}

	/**
	 * Always marks the attribute set, even for null or an unchanged value; the notification's
	 * final flag is true only on the first set.
	 */
	public void setUri(String newUri) {
		String oldUri = uri;
		uri = newUri;
		boolean oldUriESet = uriESet;
		uriESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldUri, uri, !oldUriESet));
	}

	/**
	 * Restores the null default and clears the flag; the UNSET notification reports a state change
	 * only if the attribute was set before.
	 */
	public void unsetUri() {
		String oldUri = uri;
		boolean oldUriESet = uriESet;
		uri = URI_EDEFAULT;
		uriESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldUri, URI_EDEFAULT, oldUriESet));
	}

	public boolean isSetUri() {
		return uriESet;
	}

	/**
	 * Feature id 0 is the only static feature; any other id goes to dynamic lookup.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getUri();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setUri((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetUri();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetUri();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies print only the base text. A uri set to null prints "(uri: null)", while an unset
		// one prints "(uri: <unset>)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (uri: ");
		if (uriESet) result.append(uri); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //BuilderSymbolImpl
