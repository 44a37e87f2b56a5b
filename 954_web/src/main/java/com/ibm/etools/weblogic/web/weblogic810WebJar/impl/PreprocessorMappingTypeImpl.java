/*
 * Model object pairing a preprocessor name with a URL pattern, both strings that start as null.
 * Each typed setter stores the new value and, only when listeners are attached, sends a SET
 * notification carrying the old and new value with feature id 0 for the name or 1 for the pattern.
 * The reflective eGet, eSet, eUnset and eIsSet switch on those same ids and call the typed
 * accessors, so both paths raise identical notifications; ids outside 0 and 1 go to the dynamic
 * handlers.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.PreprocessorMappingType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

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
*   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.PreprocessorMappingTypeImpl#getPreprocessorName <em>Preprocessor Name</em>}</li>
*   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.PreprocessorMappingTypeImpl#getUrlPattern <em>Url Pattern</em>}</li>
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

	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getPreprocessorMappingType();
	}

	public String getPreprocessorName() {
		return preprocessorName;
	}

	/**
	 * The old value is captured before the write so the notification can report both; a
	 * notification is sent even when the new value equals the old one.
	 */
	public void setPreprocessorName(String newPreprocessorName) {
		String oldPreprocessorName = preprocessorName;
		preprocessorName = newPreprocessorName;
		// Skips building a notification object when no adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPreprocessorName, preprocessorName));
	}

	public String getUrlPattern() {
		return urlPattern;
	}

	public void setUrlPattern(String newUrlPattern) {
		String oldUrlPattern = urlPattern;
		urlPattern = newUrlPattern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUrlPattern, urlPattern));
	}

	/**
	 * The derived id maps the feature onto this class's numbering, which must match the ids used
	 * in the setters: 0 is the preprocessor name, 1 the URL pattern.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getPreprocessorName();
			case 1 :
				return getUrlPattern();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue is cast to String, so passing any other type throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setPreprocessorName((String)newValue);
				return;
			case 1 :
				setUrlPattern((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unset writes the null default through the setter, so listeners see it as an ordinary SET
	 * from the old value to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setPreprocessorName(PREPROCESSOR_NAME_EDEFAULT);
				return;
			case 1 :
				setUrlPattern(URL_PATTERN_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With null defaults, a feature counts as set whenever it is non-null; an empty string
	 * therefore counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return PREPROCESSOR_NAME_EDEFAULT == null ? preprocessorName != null : !PREPROCESSOR_NAME_EDEFAULT.equals(preprocessorName);
			case 1 :
				return URL_PATTERN_EDEFAULT == null ? urlPattern != null : !URL_PATTERN_EDEFAULT.equals(urlPattern);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (preprocessorName: ");
		result.append(preprocessorName);
		result.append(", urlPattern: ");
		result.append(urlPattern);
		result.append(')');
		return result.toString();
	}

} //PreprocessorMappingTypeImpl
