/*
 * Describes how one field appears in a detail view: a mandatory flag plus a plain
 * (non-containment) reference to a Field, added to the label, name and display type it inherits.
 * The Field reference may hold a proxy. getField resolves that proxy on first access and announces
 * the swap with a RESOLVE notification, while basicGetField returns whatever is stored. The
 * reflective methods map feature numbers 0–4 onto the inherited and local accessors, and any other
 * number goes to dynamic handling.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.DetailFieldDisplay;
import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldDisplayType;
import com.ibm.etools.mdl.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class DetailFieldDisplayImpl extends AbstractDetailFieldDisplayImpl implements DetailFieldDisplay {

	protected static final boolean MANDATORY_EDEFAULT = false;
	protected boolean mandatory = MANDATORY_EDEFAULT;

	/**
	 * This is a reference to a Field that lives elsewhere, not a contained child. Setting it never
	 * changes the Field's container.
	 */
	protected Field field = null;

	protected DetailFieldDisplayImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getDetailFieldDisplay();
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean newMandatory) {
		boolean oldMandatory = mandatory;
		mandatory = newMandatory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMandatory, mandatory));
	}

	public Field getField() {
		// The proxy is resolved lazily and only once. After a successful resolution the stored
		// value is the real object, so later calls skip this block.
		if (field != null && field.eIsProxy()) {
			Field oldField = field;
			field = (Field) eResolveProxy((InternalEObject) field);
			// If resolution fails, the proxy itself comes back, so nothing changes and no
			// notification is sent.
			if (field != oldField) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 4, oldField, field));
			}
		}
		return field;
	}

	/**
	 * Skips proxy resolution. eGet uses this when it is called with resolve set to false, so a
	 * proxy can be inspected without loading its resource.
	 */
	public Field basicGetField() {
		return field;
	}

	public void setField(Field newField) {
		Field oldField = field;
		field = newField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldField, field));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getLabel();
			case 1 :
				return getName();
			case 2 :
				return getDisplayType();
			case 3 :
				// The primitive flag is boxed into one of the shared Boolean constants, so the
				// reflective API always returns an object.
				return isMandatory() ? Boolean.TRUE : Boolean.FALSE;
			case 4 :
				if (resolve)
					return getField();
				return basicGetField();
		}
		return eDynamicGet(eFeature, resolve);
	}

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
				// The value must be a non-null Boolean, because unboxing null throws
				// NullPointerException.
				setMandatory(((Boolean) newValue).booleanValue());
				return;
			case 4 :
				setField((Field) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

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
				setMandatory(MANDATORY_EDEFAULT);
				return;
			case 4 :
				// Unsetting the reference stores null through setField, which sends a SET
				// notification with the previous Field as the old value.
				setField((Field) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
			case 1 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2 :
				return displayType != DISPLAY_TYPE_EDEFAULT;
			case 3 :
				return mandatory != MANDATORY_EDEFAULT;
			case 4 :
				// This tests the stored reference without resolving it, so an unresolved proxy
				// still counts as set.
				return field != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mandatory: ");
		result.append(mandatory);
		result.append(')');
		return result.toString();
	}

} //DetailFieldDisplayImpl
