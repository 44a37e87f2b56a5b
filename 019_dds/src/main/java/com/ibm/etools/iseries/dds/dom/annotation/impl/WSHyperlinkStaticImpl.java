package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkStatic;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * \ingroup annotation **/
public class WSHyperlinkStaticImpl extends HyperlinkActionImpl implements
		WSHyperlinkStatic {

	public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved."; //$NON-NLS-1$

	protected static final String URL_EDEFAULT = null;

	protected String url = URL_EDEFAULT;

	protected static final String TARGET_EDEFAULT = null;

	protected String target = TARGET_EDEFAULT;

	protected WSHyperlinkStaticImpl() {
		super();
	}

	protected WSHyperlinkStaticImpl(String newValue) {
		super();
		setValue(newValue);
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWSHyperlinkStatic();
	}

	/**
	 * A missing url reads as an empty string, so callers never see null here.
	 */
	public String getUrl() {
		if (url == null)
			return ""; //$NON-NLS-1$
		
		return processNlsChars(url);
	}

	/**
	 * Every change is persisted through the container when one is attached, after listeners are
	 * notified.
	 */
	public void setUrl(String newUrl) {
		String oldUrl = url;
		url = newUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldUrl, url));
		if (_container != null)
			_container.persist();
	}

	public String getTarget() {
		if (target == null)
			return ""; //$NON-NLS-1$
		
		return processNlsChars(target);
	}

	public void setTarget(String newTarget) {
		String oldTarget = target;
		target = newTarget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, oldTarget,
					target));
		if (_container != null)
			_container.persist();
	}

	/**
	 * Feature ids 0 and 1 are url and target; any other id goes to the dynamic handling.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getUrl();
		case 1:
			return getTarget();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setUrl((String) newValue);
			return;
		case 1:
			setTarget((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setUrl(URL_EDEFAULT);
			return;
		case 1:
			setTarget(TARGET_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * This checks the raw field, so a url set to "" still counts as set even though getUrl returns
	 * "" for null too.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return URL_EDEFAULT == null ? url != null : !URL_EDEFAULT
					.equals(url);
		case 1:
			return TARGET_EDEFAULT == null ? target != null : !TARGET_EDEFAULT
					.equals(target);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (url: "); //$NON-NLS-1$
		result.append(url);
		result.append(", target: "); //$NON-NLS-1$
		result.append(target);
		result.append(')');
		return result.toString();
	}

	/**
	 * Both fields are cleared first, so a value without a '|' leaves the target empty rather than
	 * keeping the old one.
	 */
	public void setValue(String newValue) {
		String rawValues = newValue;
		
		// first clear out the old values
		setUrl(""); //$NON-NLS-1$
		
		setTarget(""); //$NON-NLS-1$

		// Check to see if there are multiple annotations
		if (rawValues.indexOf("3") != -1)  //$NON-NLS-1$
		{
			// When the annotation value contains more than one annotation,
			// the qualifying value starts at the 2nd position instead of the 1st one.
			// Otherwise a '3' inside the first annotation would be mistaken for the
			// beginning of the qualifying annotation.
			if (rawValues.length() > 2)
			{
				// Skips the first two characters, so for "3 a.htm|_top" parsing starts at
				// "a.htm|_top".
				rawValues = rawValues.substring(2);
			}
			// The next annotation may not contain any value, in which case
			// the remaining '3' would be picked up as the real qualifying value.
			if (rawValues.length() == 1)
			{
				rawValues = ""; //$NON-NLS-1$
			}
		}
		// Only the first '|' splits; anything after it, including further '|' characters, becomes
		// the target.
		int delimiter = rawValues.indexOf("|"); //$NON-NLS-1$

		if (delimiter == -1) {
			setUrl(rawValues);
		} else if (delimiter >= 0) {
			setUrl(rawValues.substring(0, delimiter));
			// A trailing '|' with nothing after it leaves the target as the empty string.
			if (rawValues.length() - 1 > delimiter) {
				setTarget(rawValues.substring(delimiter + 1));
			}
		}
	}

	/**
	 * The url and target are escaped by their getters, so the result may differ from the text that
	 * setValue was given.
	 */
	public String getValue() {
		return "3 " + getUrl() + "|" + getTarget(); //$NON-NLS-2$ //$NON-NLS-1$
	}

} // WSHyperlinkStaticImpl
