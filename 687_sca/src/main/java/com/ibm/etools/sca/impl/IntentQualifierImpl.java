/*
 * Implements an EMF model object holding a description, a name, a default flag and a lazily
 * created any feature map. The default flag is unsettable: default_ESet records whether a value
 * was explicitly given, apart from the boolean itself. eIsSet, eUnset and toString read that
 * marker rather than comparing with the default. Reflective access through eGet, eSet, eUnset and
 * eIsSet dispatches on ScaPackage feature IDs and falls back to EObjectImpl for any other ID.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.IntentQualifier;
import com.ibm.etools.sca.ScaPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>IntentQualifier</b></em>'.
 */
public class IntentQualifierImpl extends EObjectImpl implements IntentQualifier {

	protected static final String DESCRIPTION_EDEFAULT = null;
	protected String description = DESCRIPTION_EDEFAULT;
	/**
	 * Created on the first getAny call; eIsSet reads this field directly, so checking it never
	 * creates the map.
	 */
	protected FeatureMap any;
	protected static final boolean DEFAULT_EDEFAULT = false;
	/**
	 * Always read together with default_ESet, since false alone cannot tell "never set" from "set
	 * to false".
	 */
	protected boolean default_ = DEFAULT_EDEFAULT;
	/**
	 * True from the first setDefault until unsetDefault, whatever value was passed.
	 */
	protected boolean default_ESet;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;

	protected IntentQualifierImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.INTENT_QUALIFIER;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.INTENT_QUALIFIER__DESCRIPTION, oldDescription, description));
	}

	public FeatureMap getAny() {
		if (any == null) {
			any = new BasicFeatureMap(this, ScaPackage.INTENT_QUALIFIER__ANY);
		}
		return any;
	}

	public boolean isDefault() {
		return default_;
	}

	public void setDefault(boolean newDefault) {
		boolean oldDefault = default_;
		default_ = newDefault;
		boolean oldDefaultESet = default_ESet;
		// The flag is marked set even when newDefault equals the default, so setDefault(false) on
		// a fresh object leaves isDefault false but isSetDefault true.
		default_ESet = true;
		// The last argument tells listeners whether this call moved the feature from unset to set;
		// it is true only on the first set after creation or after an unset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.INTENT_QUALIFIER__DEFAULT, oldDefault, default_, !oldDefaultESet));
	}

	public void unsetDefault() {
		boolean oldDefault = default_;
		boolean oldDefaultESet = default_ESet;
		// The value and the marker are reset together; the UNSET notification passes
		// oldDefaultESet so listeners learn whether the feature had been set before.
		default_ = DEFAULT_EDEFAULT;
		default_ESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ScaPackage.INTENT_QUALIFIER__DEFAULT, oldDefault, DEFAULT_EDEFAULT, oldDefaultESet));
	}

	public boolean isSetDefault() {
		return default_ESet;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.INTENT_QUALIFIER__NAME, oldName, name));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.INTENT_QUALIFIER__ANY:
				return ((InternalEList<?>) getAny()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.INTENT_QUALIFIER__DESCRIPTION:
				return getDescription();
			case ScaPackage.INTENT_QUALIFIER__ANY:
				if (coreType) return getAny();
				return ((FeatureMap.Internal) getAny()).getWrapper();
			case ScaPackage.INTENT_QUALIFIER__DEFAULT:
				// The primitive is autoboxed to Boolean for the Object return type.
				return isDefault();
			case ScaPackage.INTENT_QUALIFIER__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.INTENT_QUALIFIER__DESCRIPTION:
				setDescription((String) newValue);
				return;
			case ScaPackage.INTENT_QUALIFIER__ANY:
				((FeatureMap.Internal) getAny()).set(newValue);
				return;
			case ScaPackage.INTENT_QUALIFIER__DEFAULT:
				// Unboxing the cast value means a null newValue throws NullPointerException;
				// eUnset is the way back to the unset state.
				setDefault((Boolean) newValue);
				return;
			case ScaPackage.INTENT_QUALIFIER__NAME:
				setName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.INTENT_QUALIFIER__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case ScaPackage.INTENT_QUALIFIER__ANY:
				getAny().clear();
				return;
			case ScaPackage.INTENT_QUALIFIER__DEFAULT:
				unsetDefault();
				return;
			case ScaPackage.INTENT_QUALIFIER__NAME:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.INTENT_QUALIFIER__DESCRIPTION:
				// With a null default this is true whenever description is non-null, including an
				// empty string.
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case ScaPackage.INTENT_QUALIFIER__ANY:
				return any != null && !any.isEmpty();
			case ScaPackage.INTENT_QUALIFIER__DEFAULT:
				// Uses the marker, not the value, so an explicit false counts as set.
				return isSetDefault();
			case ScaPackage.INTENT_QUALIFIER__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", default: ");
		// "<unset>" is printed when the flag was never set or was unset, so "default: false"
		// appears only after an explicit false.
		if (default_ESet) result.append(default_); else result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

}
