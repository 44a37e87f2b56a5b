/*
 * Holds a file-level web setting whose one string feature, markup, is also its annotation value:
 * setValue passes the text through processNlsChars into setMarkup, and getValue returns getMarkup
 * with no prefix. Both markup accessors call initialize() before touching the field, and each set
 * fires an EMF SET notification for feature 7 and then calls persist(). The reflective eGet, eSet,
 * eUnset and eIsSet switches map feature IDs 0 to 6 onto the inherited accessors and 7 onto
 * markup. The inverse-add and inverse-remove methods keep the container link (feature 3) and the
 * persister link (feature 2) in step with the other end.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSInsertAtTop;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * \ingroup annotation **/
public class WSInsertAtTopImpl extends WebSettingImpl implements WSInsertAtTop {

	public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * With a null default, eIsSet reports markup as set once any non-null value is stored,
	 * including an empty string.
	 */
	protected static final String MARKUP_EDEFAULT = null;

	protected String markup = MARKUP_EDEFAULT;

	protected WSInsertAtTopImpl() {
		super();
		// Places this setting at file level; ddsLevel is an inherited field.
		ddsLevel = DdsLevel.FILE_LITERAL;
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWSInsertAtTop();
	}

	public String getMarkup() {
		
		initialize();
		
		// A null field is reported as an empty string, so getValue never yields null, while eIsSet
		// still reads the raw null.
		if (markup == null)
			return ""; //$NON-NLS-1$
		
		return markup;
	}

	public void setMarkup(String newMarkup) {
		
		initialize();
		
		// The old value is captured before assignment so the notification can carry both old and
		// new markup.
		String oldMarkup = markup;
		markup = newMarkup;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldMarkup,
					markup));
		// persist() runs on every set, even when the value is unchanged or no listener needs
		// notifying.
		persist();
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 3:
				// Detaching from the current container first means the object never has two
				// containers; the removal notifications are chained into msgs.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						3,
						msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative feature IDs take the same detach-then-attach path, keeping the raw ID as the
		// container feature.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 2:
				// Dropping the persister end only clears the local reference; the other side is
				// already removing itself.
				return basicSetPersister(null, msgs);
			case 3:
				return eBasicSetContainer(
						null,
						3,
						msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 3:
				// When held through feature 3, the container is asked to drop this object from its
				// own feature 2, the opposite reference on AnnotationContainer.
				return eContainer.eInverseRemove(this,
						2, AnnotationContainer.class,
						msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative container feature ID the opposite feature is EOPPOSITE_FEATURE_BASE minus
		// that ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getType();
		case 1:
			return getShortForm();
		case 2:
			return getPersister();
		case 3:
			return getAnnotationContainer();
		case 4:
			return getErrorLevel();
		case 5:
			return getKey();
		case 6:
			return getValue();
		case 7:
			return getMarkup();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setType((AnnotationType) newValue);
			return;
		case 1:
			setShortForm((String) newValue);
			return;
		case 2:
			setPersister((AnnotationPersister) newValue);
			return;
		case 3:
			setAnnotationContainer((AnnotationContainer) newValue);
			return;
		case 4:
			setErrorLevel((AnnotationErrorLevel) newValue);
			return;
		case 5:
			setKey((String) newValue);
			return;
		case 6:
			setValue((String) newValue);
			return;
		case 7:
			setMarkup((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setType(TYPE_EDEFAULT);
			return;
		case 1:
			setShortForm(SHORT_FORM_EDEFAULT);
			return;
		case 2:
			setPersister((AnnotationPersister) null);
			return;
		case 3:
			setAnnotationContainer((AnnotationContainer) null);
			return;
		case 4:
			setErrorLevel(ERROR_LEVEL_EDEFAULT);
			return;
		case 5:
			setKey(KEY_EDEFAULT);
			return;
		case 6:
			setValue(VALUE_EDEFAULT);
			return;
		case 7:
			setMarkup(MARKUP_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return type != TYPE_EDEFAULT;
		case 1:
			return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT
					.equals(getShortForm());
		case 2:
			return persister != null;
		case 3:
			return getAnnotationContainer() != null;
		case 4:
			return errorLevel != ERROR_LEVEL_EDEFAULT;
		case 5:
			return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT
					.equals(getKey());
		case 6:
			// Case 6 goes through getValue, which here is getMarkup and never returns null, so the
			// result depends only on how VALUE_EDEFAULT compares with the markup text or an empty
			// string.
			return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT
					.equals(getValue());
		case 7:
			// Reads the field directly, so a null markup and an empty one are told apart.
			return MARKUP_EDEFAULT == null ? markup != null : !MARKUP_EDEFAULT
					.equals(markup);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (markup: "); //$NON-NLS-1$
		// Appends the raw field, so a null markup prints as "null".
		result.append(markup);
		result.append(')');
		return result.toString();
	}

	public void setValue(String newValue) {
		// NLS characters are processed on the way in only; getMarkup returns the stored text as
		// is.
		setMarkup(processNlsChars(newValue));
	}

	public String getValue() {
		return getMarkup();
	}

	public WebSettingType getWebSettingType() {
		return WebSettingType.IBM_INSERT_AT_TOP_LITERAL;
	}

} // WSInsertAtTopImpl
