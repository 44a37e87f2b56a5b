/*
 * An EMF model object for one web-setting annotation whose single string attribute holds HTML to
 * emit before a field. Reads and writes both call initialize() first; a write then stores the
 * string, notifies any listeners and calls persist(). The generic getValue/setValue pair is routed
 * to the same attribute, so the inherited VALUE feature and HTML_BEFORE share one stored string.
 * The reflective eGet, eSet, eUnset and eIsSet switch on AnnotationPackage feature IDs and
 * delegate to the typed accessors. The inverse-add and remove methods keep the containment link to
 * an AnnotationContainer consistent on both ends.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSBefore;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>WS Before</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSBeforeImpl#getHtmlBefore <em>Html Before</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class WSBeforeImpl extends WebSettingImpl implements WSBefore {

	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getHtmlBefore() <em>Html Before</em>}' attribute.
	 * @see #getHtmlBefore()
	 */
	protected static final String HTML_BEFORE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHtmlBefore() <em>Html Before</em>}' attribute.
	 * @see #getHtmlBefore()
	 */
	protected String htmlBefore = HTML_BEFORE_EDEFAULT;

	protected WSBeforeImpl() {
		super();
		// Every instance is marked as a field-level annotation through the inherited ddsLevel
		// field.
		ddsLevel = DdsLevel.FIELD_LITERAL;
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWSBefore();
	}

	/**
	 * Returns the value of the '<em><b>Html Before</b></em>' attribute.
	 * @return the value of the '<em>Html Before</em>' attribute, or an empty string if unset.
	 * @see #setHtmlBefore(String)
	 */
	public String getHtmlBefore() {
		// initialize() runs before the field is read, matching the setter, so the cached value is
		// never used before that step.
		initialize();
		// A null field, which is both the default and the result of eUnset, is reported as "", so
		// callers never receive null from this getter.
		if (htmlBefore == null) {
			return ""; //$NON-NLS-1$
		}
		// Only the returned copy passes through processNlsChars; the field keeps the raw text,
		// which is what toString and eIsSet see.
		return processNlsChars(htmlBefore);
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.annotation.WSBefore#getHtmlBefore
	 * <em>Html Before</em>}' attribute.
	 * @param newHtmlBefore the new value of the '<em>Html Before</em>' attribute.
	 * @see #getHtmlBefore()
	 */
	public void setHtmlBefore(String newHtmlBefore) {
		initialize();
		// The previous value is captured before the overwrite so the SET notification can carry
		// both old and new values.
		String oldHtmlBefore = htmlBefore;
		htmlBefore = newHtmlBefore;
		// The notification object is only built when adapters are attached.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					AnnotationPackage.WS_BEFORE__HTML_BEFORE, oldHtmlBefore, htmlBefore));
		}
		// persist() runs last, after the new value is stored and listeners have been told.
		persist();
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// A non-negative featureID names a navigable feature; negative IDs mean a container
		// reference with no named opposite and take the path below.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case AnnotationPackage.WS_BEFORE__ANNOTATION_CONTAINER:
					// An object already held by a container is first detached from it, so it never
					// sits in two containers at once.
					if (eContainer != null) {
						msgs = eBasicRemoveFromContainer(msgs);
					}
					return eBasicSetContainer(otherEnd, AnnotationPackage.WS_BEFORE__ANNOTATION_CONTAINER, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// This is the same detach-then-attach step for the negative-ID case.
		if (eContainer != null) {
			msgs = eBasicRemoveFromContainer(msgs);
		}
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case AnnotationPackage.WS_BEFORE__PERSISTER:
					// Removing the persister end clears the persister link through
					// basicSetPersister(null).
					return basicSetPersister(null, msgs);
				case AnnotationPackage.WS_BEFORE__ANNOTATION_CONTAINER:
					// Removing the container end clears the container link without notifying the
					// old container again, since that side started the removal.
					return eBasicSetContainer(null, AnnotationPackage.WS_BEFORE__ANNOTATION_CONTAINER, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case AnnotationPackage.WS_BEFORE__ANNOTATION_CONTAINER:
					// The container is asked to drop this object from its own reference, addressed
					// by ID 2 on AnnotationContainer.class.
					return eContainer.eInverseRemove(this, 2,
							AnnotationContainer.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative container ID, the opposite feature ID is recovered as
		// EOPPOSITE_FEATURE_BASE minus that ID.
		return eContainer.eInverseRemove(this, InternalEObject.EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null,
				msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case AnnotationPackage.WS_BEFORE__TYPE:
				return getType();
			case AnnotationPackage.WS_BEFORE__SHORT_FORM:
				return getShortForm();
			case AnnotationPackage.WS_BEFORE__PERSISTER:
				return getPersister();
			case AnnotationPackage.WS_BEFORE__ANNOTATION_CONTAINER:
				return getAnnotationContainer();
			case AnnotationPackage.WS_BEFORE__ERROR_LEVEL:
				return getErrorLevel();
			case AnnotationPackage.WS_BEFORE__KEY:
				return getKey();
			case AnnotationPackage.WS_BEFORE__VALUE:
				return getValue();
			// Both the VALUE case and this case end in getHtmlBefore, so reflective reads of
			// either feature give the same string.
			case AnnotationPackage.WS_BEFORE__HTML_BEFORE:
				return getHtmlBefore();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case AnnotationPackage.WS_BEFORE__TYPE:
				setType((AnnotationType) newValue);
				return;
			case AnnotationPackage.WS_BEFORE__SHORT_FORM:
				setShortForm((String) newValue);
				return;
			case AnnotationPackage.WS_BEFORE__PERSISTER:
				setPersister((AnnotationPersister) newValue);
				return;
			case AnnotationPackage.WS_BEFORE__ANNOTATION_CONTAINER:
				setAnnotationContainer((AnnotationContainer) newValue);
				return;
			case AnnotationPackage.WS_BEFORE__ERROR_LEVEL:
				setErrorLevel((AnnotationErrorLevel) newValue);
				return;
			case AnnotationPackage.WS_BEFORE__KEY:
				setKey((String) newValue);
				return;
			case AnnotationPackage.WS_BEFORE__VALUE:
				setValue((String) newValue);
				return;
			case AnnotationPackage.WS_BEFORE__HTML_BEFORE:
				// A non-String value fails here with a ClassCastException.
				setHtmlBefore((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case AnnotationPackage.WS_BEFORE__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case AnnotationPackage.WS_BEFORE__SHORT_FORM:
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case AnnotationPackage.WS_BEFORE__PERSISTER:
				setPersister((AnnotationPersister) null);
				return;
			case AnnotationPackage.WS_BEFORE__ANNOTATION_CONTAINER:
				setAnnotationContainer((AnnotationContainer) null);
				return;
			case AnnotationPackage.WS_BEFORE__ERROR_LEVEL:
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
			case AnnotationPackage.WS_BEFORE__KEY:
				setKey(KEY_EDEFAULT);
				return;
			case AnnotationPackage.WS_BEFORE__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
			case AnnotationPackage.WS_BEFORE__HTML_BEFORE:
				// Unsetting writes null through the full setter, so it also notifies listeners and
				// calls persist().
				setHtmlBefore(HTML_BEFORE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case AnnotationPackage.WS_BEFORE__TYPE:
				return type != TYPE_EDEFAULT;
			case AnnotationPackage.WS_BEFORE__SHORT_FORM:
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT
						.equals(getShortForm());
			case AnnotationPackage.WS_BEFORE__PERSISTER:
				return persister != null;
			case AnnotationPackage.WS_BEFORE__ANNOTATION_CONTAINER:
				return getAnnotationContainer() != null;
			case AnnotationPackage.WS_BEFORE__ERROR_LEVEL:
				return errorLevel != ERROR_LEVEL_EDEFAULT;
			case AnnotationPackage.WS_BEFORE__KEY:
				return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT.equals(getKey());
			case AnnotationPackage.WS_BEFORE__VALUE:
				// getValue maps null to "", so this case compares against "" rather than null for
				// an unset attribute.
				return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
			case AnnotationPackage.WS_BEFORE__HTML_BEFORE:
				// This tests the raw field, not the getter, so a null field counts as unset even
				// though getHtmlBefore returns "".
				return HTML_BEFORE_EDEFAULT == null ? htmlBefore != null : !HTML_BEFORE_EDEFAULT.equals(htmlBefore);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies print only the inherited form, since their attributes are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (htmlBefore: "); //$NON-NLS-1$
		// The raw field is appended, so an unset attribute prints as "null" and NLS processing is
		// not applied.
		result.append(htmlBefore);
		result.append(')');
		return result.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.annotation.impl.WebSettingImpl#setValue(java.lang.String)
	 */
	public void setValue(String newValue) {
		// A generic value write goes through setHtmlBefore, so it gets the same initialize, notify
		// and persist sequence.
		setHtmlBefore(newValue);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.annotation.impl.WebSettingImpl#getValue()
	 */
	public String getValue() {
		return getHtmlBefore();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.annotation.impl.WebSettingImpl#getWebSettingType()
	 */
	public WebSettingType getWebSettingType() {
		// The type is fixed and does not depend on any stored state.
		return WebSettingType.IBM_BEFORE_TAG_LITERAL;
	}

} //WSBeforeImpl
