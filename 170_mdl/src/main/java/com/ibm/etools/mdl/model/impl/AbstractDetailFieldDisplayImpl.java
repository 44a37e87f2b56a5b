package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.AbstractDetailFieldDisplay;
import com.ibm.etools.mdl.model.FieldDisplayType;
import com.ibm.etools.mdl.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Abstract Detail Field Display</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mdl.model.impl.AbstractDetailFieldDisplayImpl#getDisplayType <em>Display Type</em>}</li>
 * </ul>
 * </p>
 */
public abstract class AbstractDetailFieldDisplayImpl extends FieldDisplayImpl implements AbstractDetailFieldDisplay {
	/**
	 * The default value of the '{@link #getDisplayType() <em>Display Type</em>}' attribute.
	 * @see #getDisplayType()
	 */
	protected static final FieldDisplayType DISPLAY_TYPE_EDEFAULT = FieldDisplayType.TEXT_LITERAL;

	/**
	 * The cached value of the '{@link #getDisplayType() <em>Display Type</em>}' attribute.
	 * @see #getDisplayType()
	 */
	protected FieldDisplayType displayType = DISPLAY_TYPE_EDEFAULT;

	protected AbstractDetailFieldDisplayImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getAbstractDetailFieldDisplay();
	}

	/**
	 * Returns the value of the '<em><b>Display Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.mdl.model.FieldDisplayType}.
	 * @return the value of the '<em>Display Type</em>' attribute.
	 * @see com.ibm.etools.mdl.model.FieldDisplayType
	 * @see #setDisplayType(FieldDisplayType)
	 */
	public FieldDisplayType getDisplayType() {
		return displayType;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.AbstractDetailFieldDisplay#getDisplayType <em>Display Type</em>}' attribute.
	 * A null value resets it to the default.
	 * @param newDisplayType the new value of the '<em>Display Type</em>' attribute.
	 * @see com.ibm.etools.mdl.model.FieldDisplayType
	 * @see #getDisplayType()
	 */
	public void setDisplayType(FieldDisplayType newDisplayType) {
		FieldDisplayType oldDisplayType = displayType;
		// Null is replaced by the default, so displayType is never null and eIsSet can compare by
		// identity.
		displayType = newDisplayType == null ? DISPLAY_TYPE_EDEFAULT : newDisplayType;
		// The old value is captured first so the notification reports both states; feature ID 2
		// must match the case used in eGet and eSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDisplayType, displayType));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// IDs 0 and 1 are the inherited label and name; 2 is the display type added by this class.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getLabel();
			case 1:
				return getName();
			case 2:
				return getDisplayType();
		}
		// Unknown features are delegated to dynamic handling rather than rejected.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLabel((String)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				// A null passed here becomes the default through setDisplayType.
				setDisplayType((FieldDisplayType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLabel(LABEL_EDEFAULT);
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				// Unsetting writes the default, which makes eIsSet report false again.
				setDisplayType(DISPLAY_TYPE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				// Identity comparison is valid because enumerator literals are singletons and the
				// setter never stores null.
				return displayType != DISPLAY_TYPE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only its base form, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (displayType: ");
		result.append(displayType);
		result.append(')');
		return result.toString();
	}

} //AbstractDetailFieldDisplayImpl
