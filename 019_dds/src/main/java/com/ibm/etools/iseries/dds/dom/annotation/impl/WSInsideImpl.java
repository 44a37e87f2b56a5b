/*
 * Models a web setting whose value is one HTML string, and sets its DDS level to field level. The
 * generic value accessors route to that string: setValue passes the text through processNlsChars
 * and then to setHtmlInside, which raises an EMF SET notification for feature 7 and calls persist;
 * getValue returns getHtmlInside. The reflective eGet, eSet, eUnset and eIsSet methods map feature
 * IDs 0 to 6 onto inherited accessors and 7 onto the HTML string. The inverse methods keep the
 * container (feature 3) and persister (feature 2) references in step with their opposite ends.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSInside;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class WSInsideImpl extends WebSettingImpl implements WSInside {

	public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getHtmlInside() <em>Html Inside</em>}' attribute.
	 * @see #getHtmlInside()
	 */
	protected static final String HTML_INSIDE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHtmlInside() <em>Html Inside</em>}' attribute.
	 * @see #getHtmlInside()
	 */
	protected String htmlInside = HTML_INSIDE_EDEFAULT;

	protected WSInsideImpl() {
		super();
		// Assigned after super() returns, so it overrides any level the superclass constructor
		// assigns.
		ddsLevel = DdsLevel.FIELD_LITERAL;
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWSInside();
	}

	public String getHtmlInside() {
		// initialize() runs before every read and every write of the field, and a null field is
		// reported as an empty string, so this getter never returns null.
		initialize();
		if (htmlInside == null) {
			return ""; //$NON-NLS-1$
		} else {
			return htmlInside;
		}
	}

	public void setHtmlInside(String newHtmlInside) {
		initialize();
		// The old value is kept for the notification, and 7 is the same feature ID that eGet and
		// eSet use for this attribute. persist() runs on every call, even when the new value
		// equals the old one, because nothing compares them.
		String oldHtmlInside = htmlInside;
		htmlInside = newHtmlInside;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldHtmlInside, htmlInside));
		persist();
	}

	/**
	 * Runs when another object takes this setting as a child. For the container feature 3, or for
	 * any negative container ID, the setting is first detached from its current container so it
	 * never sits in two at once, and then the new container is recorded.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		} else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2 :
					// Clears the persister reference without calling back into the persister,
					// because the other end is already dropping its own reference.
					return basicSetPersister(null, msgs);
				case 3 :
					return eBasicSetContainer(null, 3, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		} else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Asks the current container to drop this setting. For feature 3 the opposite end is feature 2
	 * of AnnotationContainer. A negative ID means a containment with no opposite, and it is
	 * converted back by subtracting it from EOPPOSITE_FEATURE_BASE.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3 :
					return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		} else {
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getType();
			case 1 :
				return getShortForm();
			case 2 :
				return getPersister();
			case 3 :
				return getAnnotationContainer();
			case 4 :
				return getErrorLevel();
			case 5 :
				return getKey();
			case 6 :
				return getValue();
			case 7 :
				return getHtmlInside();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setType((AnnotationType)newValue);
				return;
			case 1 :
				setShortForm((String)newValue);
				return;
			case 2 :
				setPersister((AnnotationPersister)newValue);
				return;
			case 3 :
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case 4 :
				setErrorLevel((AnnotationErrorLevel)newValue);
				return;
			case 5 :
				setKey((String)newValue);
				return;
			case 6 :
				setValue((String)newValue);
				return;
			case 7 :
				setHtmlInside((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setType(TYPE_EDEFAULT);
				return;
			case 1 :
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case 2 :
				setPersister((AnnotationPersister)null);
				return;
			case 3 :
				setAnnotationContainer((AnnotationContainer)null);
				return;
			case 4 :
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
			case 5 :
				setKey(KEY_EDEFAULT);
				return;
			case 6 :
				setValue(VALUE_EDEFAULT);
				return;
			case 7 :
				// Unsetting stores null and still persists, and afterwards getHtmlInside returns
				// an empty string.
				setHtmlInside(HTML_INSIDE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return type != TYPE_EDEFAULT;
			case 1 :
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case 2 :
				return persister != null;
			case 3 :
				return getAnnotationContainer() != null;
			case 4 :
				return errorLevel != ERROR_LEVEL_EDEFAULT;
			case 5 :
				return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT.equals(getKey());
			case 6 :
				return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
			case 7 :
				// Reads the field rather than the getter, so initialize() is not triggered, an
				// empty string counts as set and only null counts as unset.
				return HTML_INSIDE_EDEFAULT == null ? htmlInside != null : !HTML_INSIDE_EDEFAULT.equals(htmlInside);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		// A proxy prints only the base form. Otherwise the raw field is appended, so an unset
		// value shows as null here, not as an empty string.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (htmlInside: "); //$NON-NLS-1$
		result.append(htmlInside);
		result.append(')');
		return result.toString();
	}

	public void setValue(String newValue) {
		// The inherited processNlsChars step applies only on this path; setHtmlInside stores its
		// argument as given.
		setHtmlInside(processNlsChars(newValue));
	}

	public String getValue() {
		return getHtmlInside();
	}

	public WebSettingType getWebSettingType() {
		return WebSettingType.IBM_INSIDE_TAG_LITERAL;
	}
} //WSInsideImpl
