/*
 * Holds an EMF binding-type object: a lazily created feature map of arbitrary content, two QName
 * list attributes and a QName type. Setters store the value and send a SET notification when
 * listeners are attached. The reflective eGet, eSet, eUnset and eIsSet route each ScaPackage
 * feature ID to those members and leave other IDs to the superclass.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.BindingType;
import com.ibm.etools.sca.ScaPackage;
import java.util.List;
import javax.xml.namespace.QName;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>BindingType</b></em>'.
 */
public class BindingTypeImpl extends CommonExtensionBaseImpl implements BindingType {

	/**
	 * Created on the first getAny call; eIsSet checks the field itself, so testing it never
	 * allocates the map.
	 */
	protected FeatureMap any;
	protected static final List<QName> ALWAYS_PROVIDES_QNAMES_EDEFAULT = null;
	protected List<QName> alwaysProvidesQNames = ALWAYS_PROVIDES_QNAMES_EDEFAULT;
	protected static final List<QName> MAY_PROVIDE_QNAMES_EDEFAULT = null;
	protected List<QName> mayProvideQNames = MAY_PROVIDE_QNAMES_EDEFAULT;
	protected static final QName TYPE_EDEFAULT = null;
	protected QName type = TYPE_EDEFAULT;

	protected BindingTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.BINDING_TYPE;
	}

	public FeatureMap getAny() {
		if (any == null) {
			// The map is given its owner and feature ID, so changes to it are reported as changes
			// of this object's ANY feature.
			any = new BasicFeatureMap(this, ScaPackage.BINDING_TYPE__ANY);
		}
		return any;
	}

	public List<QName> getAlwaysProvidesQNames() {
		return alwaysProvidesQNames;
	}

	/**
	 * Stores the caller's list object without copying it, so edits made to that list afterwards
	 * are not reported to listeners.
	 */
	public void setAlwaysProvidesQNames(List<QName> newAlwaysProvidesQNames) {
		List<QName> oldAlwaysProvidesQNames = alwaysProvidesQNames;
		alwaysProvidesQNames = newAlwaysProvidesQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.BINDING_TYPE__ALWAYS_PROVIDES_QNAMES, oldAlwaysProvidesQNames, alwaysProvidesQNames));
	}

	public List<QName> getMayProvideQNames() {
		return mayProvideQNames;
	}

	public void setMayProvideQNames(List<QName> newMayProvideQNames) {
		List<QName> oldMayProvideQNames = mayProvideQNames;
		mayProvideQNames = newMayProvideQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.BINDING_TYPE__MAY_PROVIDE_QNAMES, oldMayProvideQNames, mayProvideQNames));
	}

	public QName getType() {
		return type;
	}

	public void setType(QName newType) {
		QName oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.BINDING_TYPE__TYPE, oldType, type));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.BINDING_TYPE__ANY:
				// Removes the entry holding otherEnd from the map without calling back into
				// otherEnd, as EMF requires when the child is moved elsewhere.
				return ((InternalEList<?>) getAny()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.BINDING_TYPE__ANY:
				// Callers asking for the core type get the raw FeatureMap; all others get its
				// wrapper, a list view over the same entries.
				if (coreType) return getAny();
				return ((FeatureMap.Internal) getAny()).getWrapper();
			case ScaPackage.BINDING_TYPE__ALWAYS_PROVIDES_QNAMES:
				return getAlwaysProvidesQNames();
			case ScaPackage.BINDING_TYPE__MAY_PROVIDE_QNAMES:
				return getMayProvideQNames();
			case ScaPackage.BINDING_TYPE__TYPE:
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			// Replaces the map's entries with those of newValue.
			case ScaPackage.BINDING_TYPE__ANY:
				((FeatureMap.Internal) getAny()).set(newValue);
				return;
			case ScaPackage.BINDING_TYPE__ALWAYS_PROVIDES_QNAMES:
				setAlwaysProvidesQNames((List<QName>) newValue);
				return;
			case ScaPackage.BINDING_TYPE__MAY_PROVIDE_QNAMES:
				setMayProvideQNames((List<QName>) newValue);
				return;
			case ScaPackage.BINDING_TYPE__TYPE:
				setType((QName) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.BINDING_TYPE__ANY:
				// Unset clears the map, after which eIsSet reports false.
				getAny().clear();
				return;
			case ScaPackage.BINDING_TYPE__ALWAYS_PROVIDES_QNAMES:
				setAlwaysProvidesQNames(ALWAYS_PROVIDES_QNAMES_EDEFAULT);
				return;
			case ScaPackage.BINDING_TYPE__MAY_PROVIDE_QNAMES:
				setMayProvideQNames(MAY_PROVIDE_QNAMES_EDEFAULT);
				return;
			case ScaPackage.BINDING_TYPE__TYPE:
				setType(TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.BINDING_TYPE__ANY:
				return any != null && !any.isEmpty();
			case ScaPackage.BINDING_TYPE__ALWAYS_PROVIDES_QNAMES:
				// With a null default this is only a non-null test, so even an empty list counts
				// as set.
				return ALWAYS_PROVIDES_QNAMES_EDEFAULT == null ? alwaysProvidesQNames != null : !ALWAYS_PROVIDES_QNAMES_EDEFAULT.equals(alwaysProvidesQNames);
			case ScaPackage.BINDING_TYPE__MAY_PROVIDE_QNAMES:
				return MAY_PROVIDE_QNAMES_EDEFAULT == null ? mayProvideQNames != null : !MAY_PROVIDE_QNAMES_EDEFAULT.equals(mayProvideQNames);
			case ScaPackage.BINDING_TYPE__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Appends the three attributes after the superclass text; the any map is not printed.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (alwaysProvidesQNames: ");
		result.append(alwaysProvidesQNames);
		result.append(", mayProvideQNames: ");
		result.append(mayProvideQNames);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

}
