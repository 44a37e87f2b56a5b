/*
 * Pairs a preprocessor name with a URL pattern as two string attributes of an EMF model object.
 * Changes go through setters that update the field and then notify listeners with a SET event
 * holding both the old and new value. The reflective methods resolve the requested feature to this
 * class's ID and call those setters and getters. Features outside the two known IDs are passed to
 * the dynamic handlers. Null defaults mean each attribute is set exactly when it is non-null.
 */
package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

import com.ibm.etools.weblogic.web.weblogicWebJar.PreprocessorMappingType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Preprocessor Mapping Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.PreprocessorMappingTypeImpl#getPreprocessorName <em>Preprocessor Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.PreprocessorMappingTypeImpl#getUrlPattern <em>Url Pattern</em>}</li>
 * </ul>
 * </p>
 */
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

	/**
	 * This metaclass is what eDerivedStructuralFeatureID uses to number the features that the
	 * switches below test.
	 */
	protected EClass eStaticClass() {
		return WeblogicWebJarPackage.eINSTANCE.getPreprocessorMappingType();
	}

	public String getPreprocessorName() {
		return preprocessorName;
	}

	/**
	 * Sends a notification even when the new name equals the old one, because the assignment is
	 * not guarded by a comparison.
	 */
	public void setPreprocessorName(String newPreprocessorName) {
		String oldPreprocessorName = preprocessorName;
		preprocessorName = newPreprocessorName;
		// Only true when adapters exist and delivery is enabled, which avoids allocating an event
		// object for unobserved instances.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.PREPROCESSOR_MAPPING_TYPE__PREPROCESSOR_NAME, oldPreprocessorName, preprocessorName));
	}

	public String getUrlPattern() {
		return urlPattern;
	}

	/**
	 * Same pattern as the name setter: the old pattern is captured, the field is replaced, and the
	 * event carries both.
	 */
	public void setUrlPattern(String newUrlPattern) {
		String oldUrlPattern = urlPattern;
		urlPattern = newUrlPattern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.PREPROCESSOR_MAPPING_TYPE__URL_PATTERN, oldUrlPattern, urlPattern));
	}

	/**
	 * Returns the cached string for a known ID. The resolve flag has no effect on these attributes
	 * and is only forwarded on the dynamic path.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.PREPROCESSOR_MAPPING_TYPE__PREPROCESSOR_NAME:
				return getPreprocessorName();
			case WeblogicWebJarPackage.PREPROCESSOR_MAPPING_TYPE__URL_PATTERN:
				return getUrlPattern();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each value is cast to String before it is handed to its setter, so a wrong type fails with
	 * ClassCastException before any field changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.PREPROCESSOR_MAPPING_TYPE__PREPROCESSOR_NAME:
				setPreprocessorName((String)newValue);
				return;
			case WeblogicWebJarPackage.PREPROCESSOR_MAPPING_TYPE__URL_PATTERN:
				setUrlPattern((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores the null default via the setter, so a SET notification to null is sent and eIsSet
	 * then returns false.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.PREPROCESSOR_MAPPING_TYPE__PREPROCESSOR_NAME:
				setPreprocessorName(PREPROCESSOR_NAME_EDEFAULT);
				return;
			case WeblogicWebJarPackage.PREPROCESSOR_MAPPING_TYPE__URL_PATTERN:
				setUrlPattern(URL_PATTERN_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.PREPROCESSOR_MAPPING_TYPE__PREPROCESSOR_NAME:
				return PREPROCESSOR_NAME_EDEFAULT == null ? preprocessorName != null : !PREPROCESSOR_NAME_EDEFAULT.equals(preprocessorName);
			case WeblogicWebJarPackage.PREPROCESSOR_MAPPING_TYPE__URL_PATTERN:
				return URL_PATTERN_EDEFAULT == null ? urlPattern != null : !URL_PATTERN_EDEFAULT.equals(urlPattern);
		}
		return eDynamicIsSet(eFeature);
	}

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
