/*
 * EMF model object with four unsettable attributes: a drop intent, a main binding attribute name,
 * a multi-valued flag and a repeating value attribute name. Each attribute pairs a value field
 * with an ESet flag, so a value explicitly set to its default stays distinct from one never set.
 * Setters store the value and raise the flag; unset methods restore the default and clear it. The
 * reflective eGet, eSet, eUnset and eIsSet methods map feature IDs 0 to 3 onto these typed
 * accessors, and notifications are built only when eNotificationRequired returns true.
 */
package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.DataBindingType;
import com.ibm.etools.jsf.library.internal.model.DropIntentType;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class DataBindingTypeImpl extends EObjectImpl implements DataBindingType {
	
	/**
	 * BIND applies at construction, after unsetDropIntent, and when setDropIntent is given null.
	 */
	protected static final DropIntentType DROP_INTENT_EDEFAULT = DropIntentType.BIND;
	protected DropIntentType dropIntent = DROP_INTENT_EDEFAULT;
	/**
	 * Becomes true on any setDropIntent call, even one storing BIND; only unsetDropIntent clears
	 * it. The other three ESet flags follow the same rule.
	 */
	protected boolean dropIntentESet;
	protected static final String MAIN_BINDING_ATTRIBUTE_EDEFAULT = "value";
	/**
	 * Unlike dropIntent, this can hold null, because setMainBindingAttribute stores null as given
	 * instead of substituting "value".
	 */
	protected String mainBindingAttribute = MAIN_BINDING_ATTRIBUTE_EDEFAULT;
	protected boolean mainBindingAttributeESet;
	protected static final boolean MULTI_VALUED_BINDING_EDEFAULT = false;
	protected boolean multiValuedBinding = MULTI_VALUED_BINDING_EDEFAULT;
	protected boolean multiValuedBindingESet;
	protected static final String REPEATING_VALUE_ATTRIBUTE_EDEFAULT = "var";
	/**
	 * Defaults to "var"; like mainBindingAttribute it can become null through its setter.
	 */
	protected String repeatingValueAttribute = REPEATING_VALUE_ATTRIBUTE_EDEFAULT;
	protected boolean repeatingValueAttributeESet;

	protected DataBindingTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.DATA_BINDING_TYPE;
	}
	public DropIntentType getDropIntent() {
		return dropIntent;
	}

	public void setDropIntent(DropIntentType newDropIntent) {
		DropIntentType oldDropIntent = dropIntent;
		// Null is replaced by BIND, so getDropIntent never returns null, yet the ESet flag still
		// becomes true.
		dropIntent = newDropIntent == null ? DROP_INTENT_EDEFAULT : newDropIntent;
		// The old flag is read before being raised so the notification's last argument is true
		// only when the feature goes from unset to set; e.g. the first call after construction
		// sees false, so it passes true.
		boolean oldDropIntentESet = dropIntentESet;
		dropIntentESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDropIntent, dropIntent, !oldDropIntentESet));
	}

	public void unsetDropIntent() {
		DropIntentType oldDropIntent = dropIntent;
		// Old value and flag are captured before the reset so the UNSET notification reports what
		// was there and whether it had been set.
		boolean oldDropIntentESet = dropIntentESet;
		dropIntent = DROP_INTENT_EDEFAULT;
		dropIntentESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldDropIntent, DROP_INTENT_EDEFAULT, oldDropIntentESet));
	}

	public boolean isSetDropIntent() {
		return dropIntentESet;
	}

	public String getMainBindingAttribute() {
		return mainBindingAttribute;
	}

	public void setMainBindingAttribute(String newMainBindingAttribute) {
		String oldMainBindingAttribute = mainBindingAttribute;
		// Null is stored unchanged here, unlike in setDropIntent.
		mainBindingAttribute = newMainBindingAttribute;
		boolean oldMainBindingAttributeESet = mainBindingAttributeESet;
		mainBindingAttributeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMainBindingAttribute, mainBindingAttribute, !oldMainBindingAttributeESet));
	}

	public void unsetMainBindingAttribute() {
		String oldMainBindingAttribute = mainBindingAttribute;
		boolean oldMainBindingAttributeESet = mainBindingAttributeESet;
		mainBindingAttribute = MAIN_BINDING_ATTRIBUTE_EDEFAULT;
		mainBindingAttributeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldMainBindingAttribute, MAIN_BINDING_ATTRIBUTE_EDEFAULT, oldMainBindingAttributeESet));
	}

	public boolean isSetMainBindingAttribute() {
		return mainBindingAttributeESet;
	}

	public boolean isMultiValuedBinding() {
		return multiValuedBinding;
	}

	public void setMultiValuedBinding(boolean newMultiValuedBinding) {
		boolean oldMultiValuedBinding = multiValuedBinding;
		multiValuedBinding = newMultiValuedBinding;
		boolean oldMultiValuedBindingESet = multiValuedBindingESet;
		multiValuedBindingESet = true;
		// The old and new booleans are passed into the notification, and the last argument again
		// marks an unset-to-set change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMultiValuedBinding, multiValuedBinding, !oldMultiValuedBindingESet));
	}

	public void unsetMultiValuedBinding() {
		boolean oldMultiValuedBinding = multiValuedBinding;
		boolean oldMultiValuedBindingESet = multiValuedBindingESet;
		multiValuedBinding = MULTI_VALUED_BINDING_EDEFAULT;
		multiValuedBindingESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldMultiValuedBinding, MULTI_VALUED_BINDING_EDEFAULT, oldMultiValuedBindingESet));
	}

	public boolean isSetMultiValuedBinding() {
		return multiValuedBindingESet;
	}

	public String getRepeatingValueAttribute() {
		return repeatingValueAttribute;
	}

	public void setRepeatingValueAttribute(String newRepeatingValueAttribute) {
		String oldRepeatingValueAttribute = repeatingValueAttribute;
		repeatingValueAttribute = newRepeatingValueAttribute;
		boolean oldRepeatingValueAttributeESet = repeatingValueAttributeESet;
		repeatingValueAttributeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRepeatingValueAttribute, repeatingValueAttribute, !oldRepeatingValueAttributeESet));
	}

	public void unsetRepeatingValueAttribute() {
		String oldRepeatingValueAttribute = repeatingValueAttribute;
		boolean oldRepeatingValueAttributeESet = repeatingValueAttributeESet;
		repeatingValueAttribute = REPEATING_VALUE_ATTRIBUTE_EDEFAULT;
		repeatingValueAttributeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldRepeatingValueAttribute, REPEATING_VALUE_ATTRIBUTE_EDEFAULT, oldRepeatingValueAttributeESet));
	}

	public boolean isSetRepeatingValueAttribute() {
		return repeatingValueAttributeESet;
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getDropIntent();
			case 1:
				return getMainBindingAttribute();
			case 2:
				// The primitive is boxed to the shared Boolean constants because eGet returns
				// Object.
				return isMultiValuedBinding() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return getRepeatingValueAttribute();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// A null newValue reaches setDropIntent and becomes BIND.
				setDropIntent((DropIntentType)newValue);
				return;
			case 1:
				setMainBindingAttribute((String)newValue);
				return;
			case 2:
				// newValue must be a non-null Boolean: null throws NullPointerException on
				// unboxing, and any other type throws ClassCastException.
				setMultiValuedBinding(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setRepeatingValueAttribute((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				unsetDropIntent();
				return;
			case 1:
				unsetMainBindingAttribute();
				return;
			case 2:
				unsetMultiValuedBinding();
				return;
			case 3:
				unsetRepeatingValueAttribute();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Answers from the ESet flags rather than by comparing with defaults, so
				// explicitly setting dropIntent to BIND still reports true.
				return isSetDropIntent();
			case 1:
				return isSetMainBindingAttribute();
			case 2:
				return isSetMultiValuedBinding();
			case 3:
				return isSetRepeatingValueAttribute();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dropIntent: ");
		// An unset attribute prints "<unset>" even though its field holds the default value.
		if (dropIntentESet) result.append(dropIntent); else result.append("<unset>");
		result.append(", mainBindingAttribute: ");
		if (mainBindingAttributeESet) result.append(mainBindingAttribute); else result.append("<unset>");
		result.append(", multiValuedBinding: ");
		if (multiValuedBindingESet) result.append(multiValuedBinding); else result.append("<unset>");
		result.append(", repeatingValueAttribute: ");
		if (repeatingValueAttributeESet) result.append(repeatingValueAttribute); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //DataBindingTypeImpl
