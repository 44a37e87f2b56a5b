/*
 * Implements the common EMF base for property-like model objects: three separate, lazily created
 * feature maps (mixed, any, anyAttribute) plus the attributes element, many, name, type and value.
 * Typed setters update a field and notify attached listeners. The reflective eGet, eSet, eUnset
 * and eIsSet route each ScaPackage feature ID to those getters and setters, and other IDs go to
 * EObjectImpl, which lets subclasses such as PropertyValueImpl add features by handling their own
 * IDs before calling super. The many flag is unsettable, tracked by manyESet apart from its value.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.SCAPropertyBase;
import com.ibm.etools.sca.ScaPackage;
import javax.xml.namespace.QName;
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
 * Implementation of the model object '<em><b>SCAPropertyBase</b></em>'.
 */
public class SCAPropertyBaseImpl extends EObjectImpl implements SCAPropertyBase {

	/**
	 * Created by getMixed on first access; it is a separate map from any, so entries added to one
	 * are not in the other.
	 */
	protected FeatureMap mixed;
	protected FeatureMap any;
	protected static final QName ELEMENT_EDEFAULT = null;
	protected QName element = ELEMENT_EDEFAULT;
	protected static final boolean MANY_EDEFAULT = false;
	/**
	 * Always read together with manyESet, since false can mean either never set or set to false.
	 */
	protected boolean many = MANY_EDEFAULT;
	/**
	 * True from the first setMany until unsetMany; eIsSet and toString read it instead of
	 * comparing many with false.
	 */
	protected boolean manyESet;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final QName TYPE_EDEFAULT = null;
	protected QName type = TYPE_EDEFAULT;
	protected static final Object VALUE_EDEFAULT = null;
	/**
	 * Typed as Object, so any value can be stored; eIsSet counts any non-null value as set.
	 */
	protected Object value = VALUE_EDEFAULT;
	protected FeatureMap anyAttribute;

	protected SCAPropertyBaseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.SCA_PROPERTY_BASE;
	}

	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, ScaPackage.SCA_PROPERTY_BASE__MIXED);
		}
		return mixed;
	}

	public FeatureMap getAny() {
		if (any == null) {
			any = new BasicFeatureMap(this, ScaPackage.SCA_PROPERTY_BASE__ANY);
		}
		return any;
	}

	public QName getElement() {
		return element;
	}

	public void setElement(QName newElement) {
		QName oldElement = element;
		element = newElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.SCA_PROPERTY_BASE__ELEMENT, oldElement, element));
	}

	public boolean isMany() {
		return many;
	}

	public void setMany(boolean newMany) {
		boolean oldMany = many;
		many = newMany;
		boolean oldManyESet = manyESet;
		// Marking the flag before notifying means listeners already see isSetMany true; the last
		// argument is true only when this call moved the feature from unset to set.
		manyESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.SCA_PROPERTY_BASE__MANY, oldMany, many, !oldManyESet));
	}

	public void unsetMany() {
		boolean oldMany = many;
		boolean oldManyESet = manyESet;
		// Resets value and marker together; for example, after setMany(true) and then unsetMany,
		// isMany and isSetMany are both false, and the UNSET notification reports the old value
		// true.
		many = MANY_EDEFAULT;
		manyESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ScaPackage.SCA_PROPERTY_BASE__MANY, oldMany, MANY_EDEFAULT, oldManyESet));
	}

	public boolean isSetMany() {
		return manyESet;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.SCA_PROPERTY_BASE__NAME, oldName, name));
	}

	public QName getType() {
		return type;
	}

	public void setType(QName newType) {
		QName oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.SCA_PROPERTY_BASE__TYPE, oldType, type));
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object newValue) {
		Object oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.SCA_PROPERTY_BASE__VALUE, oldValue, value));
	}

	public FeatureMap getAnyAttribute() {
		if (anyAttribute == null) {
			anyAttribute = new BasicFeatureMap(this, ScaPackage.SCA_PROPERTY_BASE__ANY_ATTRIBUTE);
		}
		return anyAttribute;
	}

	/** Bits of boolean features, shared with subclasses. */
	protected int flags = 0;

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Each of the three maps can hold contained entries; the ID chooses which one drops
		// otherEnd, and the chain collects notifications for the caller to dispatch.
		switch (featureID) {
			case ScaPackage.SCA_PROPERTY_BASE__MIXED:
				return ((InternalEList<?>) getMixed()).basicRemove(otherEnd, msgs);
			case ScaPackage.SCA_PROPERTY_BASE__ANY:
				return ((InternalEList<?>) getAny()).basicRemove(otherEnd, msgs);
			case ScaPackage.SCA_PROPERTY_BASE__ANY_ATTRIBUTE:
				return ((InternalEList<?>) getAnyAttribute()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.SCA_PROPERTY_BASE__MIXED:
				// coreType true returns the raw map; false returns its wrapper for reflective
				// callers.
				if (coreType) return getMixed();
				return ((FeatureMap.Internal) getMixed()).getWrapper();
			case ScaPackage.SCA_PROPERTY_BASE__ANY:
				if (coreType) return getAny();
				return ((FeatureMap.Internal) getAny()).getWrapper();
			case ScaPackage.SCA_PROPERTY_BASE__ELEMENT:
				return getElement();
			case ScaPackage.SCA_PROPERTY_BASE__MANY:
				// The primitive is autoboxed to Boolean for the Object return type.
				return isMany();
			case ScaPackage.SCA_PROPERTY_BASE__NAME:
				return getName();
			case ScaPackage.SCA_PROPERTY_BASE__TYPE:
				return getType();
			case ScaPackage.SCA_PROPERTY_BASE__VALUE:
				return getValue();
			case ScaPackage.SCA_PROPERTY_BASE__ANY_ATTRIBUTE:
				if (coreType) return getAnyAttribute();
				return ((FeatureMap.Internal) getAnyAttribute()).getWrapper();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.SCA_PROPERTY_BASE__MIXED:
				((FeatureMap.Internal) getMixed()).set(newValue);
				return;
			case ScaPackage.SCA_PROPERTY_BASE__ANY:
				((FeatureMap.Internal) getAny()).set(newValue);
				return;
			case ScaPackage.SCA_PROPERTY_BASE__ELEMENT:
				setElement((QName) newValue);
				return;
			case ScaPackage.SCA_PROPERTY_BASE__MANY:
				// The cast value is unboxed, so a null newValue throws NullPointerException;
				// eUnset is the route back to unset.
				setMany((Boolean) newValue);
				return;
			case ScaPackage.SCA_PROPERTY_BASE__NAME:
				setName((String) newValue);
				return;
			case ScaPackage.SCA_PROPERTY_BASE__TYPE:
				setType((QName) newValue);
				return;
			case ScaPackage.SCA_PROPERTY_BASE__VALUE:
				// The cast to Object changes nothing, so any object is accepted as the value.
				setValue((Object) newValue);
				return;
			case ScaPackage.SCA_PROPERTY_BASE__ANY_ATTRIBUTE:
				((FeatureMap.Internal) getAnyAttribute()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.SCA_PROPERTY_BASE__MIXED:
				getMixed().clear();
				return;
			case ScaPackage.SCA_PROPERTY_BASE__ANY:
				getAny().clear();
				return;
			case ScaPackage.SCA_PROPERTY_BASE__ELEMENT:
				// Resets to null through the setter, so a SET notification with null is sent
				// instead of an UNSET.
				setElement(ELEMENT_EDEFAULT);
				return;
			case ScaPackage.SCA_PROPERTY_BASE__MANY:
				// Unlike the other attributes, many has a true unset path that also clears
				// manyESet.
				unsetMany();
				return;
			case ScaPackage.SCA_PROPERTY_BASE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ScaPackage.SCA_PROPERTY_BASE__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case ScaPackage.SCA_PROPERTY_BASE__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
			case ScaPackage.SCA_PROPERTY_BASE__ANY_ATTRIBUTE:
				getAnyAttribute().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.SCA_PROPERTY_BASE__MIXED:
				// Fields are read directly so asking whether a map is set never creates it; a
				// created but empty map also counts as unset.
				return mixed != null && !mixed.isEmpty();
			case ScaPackage.SCA_PROPERTY_BASE__ANY:
				return any != null && !any.isEmpty();
			case ScaPackage.SCA_PROPERTY_BASE__ELEMENT:
				return ELEMENT_EDEFAULT == null ? element != null : !ELEMENT_EDEFAULT.equals(element);
			case ScaPackage.SCA_PROPERTY_BASE__MANY:
				// An explicit setMany(false) counts as set here even though it equals the default.
				return isSetMany();
			case ScaPackage.SCA_PROPERTY_BASE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ScaPackage.SCA_PROPERTY_BASE__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case ScaPackage.SCA_PROPERTY_BASE__VALUE:
				// With a null default, any non-null value is set.
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case ScaPackage.SCA_PROPERTY_BASE__ANY_ATTRIBUTE:
				return anyAttribute != null && !anyAttribute.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (element: ");
		result.append(element);
		result.append(", many: ");
		// "<unset>" is printed instead of false when many was never set, so the two states stay
		// distinguishable.
		if (manyESet) result.append(many); else result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(", value: ");
		// The value is appended through its own toString, or as "null".
		result.append(value);
		result.append(')');
		return result.toString();
	}

}
