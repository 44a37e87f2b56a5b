/*
 * Implements an EMF model object for an extract field display. It holds a plain reference to an
 * ExtractField (feature 3), which is resolved from a proxy when read, and an
 * ExtractFieldDisplayExtension (feature 4). The extension is attached and detached through its
 * eInverseAdd and eInverseRemove using negative, container-style feature IDs. Label, name and
 * display type (features 0 to 2) come from the superclass. The reflective eGet, eSet, eUnset and
 * eIsSet methods map feature IDs to the typed accessors, and any other feature goes to the dynamic
 * fallbacks.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.ExtractFieldDisplay;
import com.ibm.etools.mdl.model.ExtractFieldDisplayExtension;
import com.ibm.etools.mdl.model.FieldDisplayType;
import com.ibm.etools.mdl.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ExtractFieldDisplayImpl extends AbstractDetailFieldDisplayImpl
	implements ExtractFieldDisplay {
	/**
	 * The cached value of the '{@link #getExtractField() <em>Extract Field</em>}' reference.
	 * @see #getExtractField()
	 */
	protected ExtractField extractField = null;

/**
* The cached value of the '{@link #getExtractFieldDisplayExtension() <em>Extract Field Display Extension</em>}' reference.
* @see #getExtractFieldDisplayExtension()
*/
	protected ExtractFieldDisplayExtension extractFieldDisplayExtension = null;

	protected ExtractFieldDisplayImpl() {
		super();
	}

	/**
	 * The EClass returned here is the one eDerivedStructuralFeatureID uses to turn a feature into
	 * the IDs 0 to 4 that the switches below rely on.
	 */
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getExtractFieldDisplay();
	}

	/**
	 * If the cached reference is an unresolved proxy, it is replaced by the object eResolveProxy
	 * returns. A RESOLVE notification for feature 3 is sent only when that object differs, for
	 * example when the proxy's target could be loaded. A null reference is returned as null.
	 */
	public ExtractField getExtractField() {
		if (extractField != null && extractField.eIsProxy()) {
			ExtractField oldExtractField = extractField;
			extractField = (ExtractField) eResolveProxy((InternalEObject) extractField);
			if (extractField != oldExtractField) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
						3,
						oldExtractField, extractField));
			}
		}
		return extractField;
	}

	/**
	 * Returns the cached value even if it is still a proxy. eGet uses this when resolve is false.
	 */
	public ExtractField basicGetExtractField() {
		return extractField;
	}

	/**
	 * This is a one-way reference, so no inverse is updated. A SET notification is sent even when
	 * the new value equals the old one.
	 */
	public void setExtractField(ExtractField newExtractField) {
		ExtractField oldExtractField = extractField;
		extractField = newExtractField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				3,
				oldExtractField, extractField));
	}

	public ExtractFieldDisplayExtension getExtractFieldDisplayExtension() {
		return extractFieldDisplayExtension;
	}

	/**
	 * Changes only this side and never calls the extension. The SET notification starts a new
	 * chain when msgs is null and is appended otherwise, so the caller must dispatch the returned
	 * chain. Both the setter and eInverseRemove use this.
	 */
	public NotificationChain basicSetExtractFieldDisplayExtension(
		ExtractFieldDisplayExtension newExtractFieldDisplayExtension,
		NotificationChain msgs) {
		ExtractFieldDisplayExtension oldExtractFieldDisplayExtension = extractFieldDisplayExtension;
		extractFieldDisplayExtension = newExtractFieldDisplayExtension;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(this, Notification.SET,
					4,
					oldExtractFieldDisplayExtension,
					newExtractFieldDisplayExtension);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setExtractFieldDisplayExtension(
		ExtractFieldDisplayExtension newExtractFieldDisplayExtension) {
		// For a new value, the old extension is detached first, then the new one is attached, and
		// then this field is assigned. All notifications are collected in one chain and dispatched
		// at the end. Setting the same value only sends a SET notification with old equal to new.
		if (newExtractFieldDisplayExtension != extractFieldDisplayExtension) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE - 4 is negative, so the extension handles it as a change of
			// container made through this object's feature 4, not as a named opposite feature.
			if (extractFieldDisplayExtension != null)
				msgs =
					((InternalEObject) extractFieldDisplayExtension).eInverseRemove(
						this,
						EOPPOSITE_FEATURE_BASE
							- 4,
						null,
						msgs);
			if (newExtractFieldDisplayExtension != null)
				msgs =
					((InternalEObject) newExtractFieldDisplayExtension).eInverseAdd(
						this,
						EOPPOSITE_FEATURE_BASE
							- 4,
						null,
						msgs);
			msgs =
				basicSetExtractFieldDisplayExtension(
					newExtractFieldDisplayExtension,
					msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				4,
				newExtractFieldDisplayExtension,
				newExtractFieldDisplayExtension));
	}

	/**
	 * The other end calls this when it breaks the link. Feature 4 is cleared with basicSet only,
	 * because calling the full setter would call back into the extension. A negative featureID
	 * means this object is leaving its own container.
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 4 :
					return basicSetExtractFieldDisplayExtension(null, msgs);
				default :
					return eDynamicInverseRemove(
						otherEnd,
						featureID,
						baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	// Feature IDs: 0 label, 1 name, 2 display type, 3 extract field, 4 extract field display extension
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// For feature 3, resolve false returns the raw, possibly proxy, value.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getLabel();
			case 1 :
				return getName();
			case 2 :
				return getDisplayType();
			case 3 :
				if (resolve)
					return getExtractField();
				return basicGetExtractField();
			case 4 :
				return getExtractFieldDisplayExtension();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue is cast to the feature's type, so a value of the wrong type throws
	 * ClassCastException. Feature 4 goes through the full setter, which keeps the extension's
	 * container link in step.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setLabel((String) newValue);
				return;
			case 1 :
				setName((String) newValue);
				return;
			case 2 :
				setDisplayType((FieldDisplayType) newValue);
				return;
			case 3 :
				setExtractField((ExtractField) newValue);
				return;
			case 4 :
				setExtractFieldDisplayExtension((ExtractFieldDisplayExtension) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * References are unset by setting null. For feature 4 this also detaches the current
	 * extension.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setLabel(LABEL_EDEFAULT);
				return;
			case 1 :
				setName(NAME_EDEFAULT);
				return;
			case 2 :
				setDisplayType(DISPLAY_TYPE_EDEFAULT);
				return;
			case 3 :
				setExtractField((ExtractField) null);
				return;
			case 4 :
				setExtractFieldDisplayExtension(
					(ExtractFieldDisplayExtension) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Strings are compared with equals, with a separate branch when the default is null. For
	 * example, with a null LABEL_EDEFAULT, a label of "" counts as set. Feature 3 reads the raw
	 * field, so an unresolved proxy counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return LABEL_EDEFAULT == null
					? label != null
					: !LABEL_EDEFAULT.equals(label);
			case 1 :
				return NAME_EDEFAULT == null
					? name != null
					: !NAME_EDEFAULT.equals(name);
			case 2 :
				return displayType != DISPLAY_TYPE_EDEFAULT;
			case 3 :
				return extractField != null;
			case 4 :
				return extractFieldDisplayExtension != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //ExtractFieldDisplayImpl
