/*
 * Maps a named preprocessor to a URL pattern, both held as optional strings on an EMF model
 * object. The typed setters write the fields and, if anyone listens, send SET notifications with
 * feature ID 0 for the name and 1 for the pattern. The reflective methods use those IDs to route
 * through the same getters and setters, so notifications and state stay aligned no matter which
 * path a caller takes. Unknown features are delegated to the base class's dynamic support.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorMappingType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class PreprocessorMappingTypeImpl extends EObjectImpl implements PreprocessorMappingType {
	/**
	 * The default value of the '{@link #getPreprocessorName() <em>Preprocessor Name</em>}' attribute.
	 * @see #getPreprocessorName()
	 */
	protected static final String PREPROCESSOR_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPreprocessorName() <em>Preprocessor Name</em>}' attribute.
	 * @see #getPreprocessorName()
	 */
	protected String preprocessorName = PREPROCESSOR_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getUrlPattern() <em>Url Pattern</em>}' attribute.
	 * @see #getUrlPattern()
	 */
	protected static final String URL_PATTERN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUrlPattern() <em>Url Pattern</em>}' attribute.
	 * @see #getUrlPattern()
	 */
	protected String urlPattern = URL_PATTERN_EDEFAULT;

	protected PreprocessorMappingTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getPreprocessorMappingType();
	}

	public String getPreprocessorName() {
		return preprocessorName;
	}

	/**
	 * The previous name is kept in a local so it can be reported once the field holds the new one.
	 */
	public void setPreprocessorName(String newPreprocessorName) {
		String oldPreprocessorName = preprocessorName;
		preprocessorName = newPreprocessorName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPreprocessorName, preprocessorName));
	}

	public String getUrlPattern() {
		return urlPattern;
	}

	/**
	 * Reports feature ID 1; this ID has to agree with the case labels in the reflective switches
	 * below.
	 */
	public void setUrlPattern(String newUrlPattern) {
		String oldUrlPattern = urlPattern;
		urlPattern = newUrlPattern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUrlPattern, urlPattern));
	}

	/**
	 * The derived feature ID selects the attribute: 0 gives the preprocessor name and 1 the URL
	 * pattern, and anything else is read from the dynamic slots.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPreprocessorName();
			case 1:
				return getUrlPattern();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each known feature is cast to String and passed to its setter, so a reflective write
	 * triggers the usual notification.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPreprocessorName((String)newValue);
				return;
			case 1:
				setUrlPattern((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets through the setters to null, which also notifies listeners of the change.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPreprocessorName(PREPROCESSOR_NAME_EDEFAULT);
				return;
			case 1:
				setUrlPattern(URL_PATTERN_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A null default turns this into a plain non-null test: a pattern of "/x" counts as set, while
	 * a null pattern does not.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return PREPROCESSOR_NAME_EDEFAULT == null ? preprocessorName != null : !PREPROCESSOR_NAME_EDEFAULT.equals(preprocessorName);
			case 1:
				return URL_PATTERN_EDEFAULT == null ? urlPattern != null : !URL_PATTERN_EDEFAULT.equals(urlPattern);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Appends both attributes for a non-proxy instance; a proxy returns only the inherited
	 * description.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (preprocessorName: ");
		result.append(preprocessorName);
		result.append(", urlPattern: ");
		result.append(urlPattern);
		result.append(')');
		return result.toString();
	}

} //PreprocessorMappingTypeImpl
