/*
 * Model object that adds a wildcard content map, two QName list attributes and a single QName
 * attribute, type, on top of CommonExtensionBaseImpl. Each typed setter swaps the stored reference
 * and fires a SET notification only while adapters are listening. eGet, eSet, eUnset and eIsSet
 * map ScaPackage feature IDs onto those accessors and defer unknown IDs to the superclass. A
 * feature added here must therefore be handled in each of the four methods, or its ID falls
 * through to the superclass.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.ImplementationType;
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
 * Implementation of the model object '<em><b>ImplementationType</b></em>'.
 */
public class ImplementationTypeImpl extends CommonExtensionBaseImpl implements ImplementationType {

	/**
	 * Built lazily by getAny and null until then, so eIsSet can answer without creating the map.
	 */
	protected FeatureMap any;
	/**
	 * Null defaults mean these attributes start unset; any non-null value, including an empty
	 * list, counts as set.
	 */
	protected static final List<QName> ALWAYS_PROVIDE_QNAMES_EDEFAULT = null;
	protected List<QName> alwaysProvideQNames = ALWAYS_PROVIDE_QNAMES_EDEFAULT;
	protected static final List<QName> MAY_PROVIDE_QNAMES_EDEFAULT = null;
	protected List<QName> mayProvideQNames = MAY_PROVIDE_QNAMES_EDEFAULT;
	protected static final QName TYPE_EDEFAULT = null;
	protected QName type = TYPE_EDEFAULT;

	protected ImplementationTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.IMPLEMENTATION_TYPE;
	}

	public FeatureMap getAny() {
		if (any == null) {
			// Binds the map to the any feature of this object, so its notifications and
			// containment refer to that feature.
			any = new BasicFeatureMap(this, ScaPackage.IMPLEMENTATION_TYPE__ANY);
		}
		return any;
	}

	public List<QName> getAlwaysProvideQNames() {
		return alwaysProvideQNames;
	}

	public void setAlwaysProvideQNames(List<QName> newAlwaysProvideQNames) {
		List<QName> oldAlwaysProvideQNames = alwaysProvideQNames;
		// The list is stored by reference without copying or checking. Null is accepted and reads
		// as unset.
		alwaysProvideQNames = newAlwaysProvideQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.IMPLEMENTATION_TYPE__ALWAYS_PROVIDE_QNAMES, oldAlwaysProvideQNames, alwaysProvideQNames));
	}

	public List<QName> getMayProvideQNames() {
		return mayProvideQNames;
	}

	public void setMayProvideQNames(List<QName> newMayProvideQNames) {
		List<QName> oldMayProvideQNames = mayProvideQNames;
		mayProvideQNames = newMayProvideQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.IMPLEMENTATION_TYPE__MAY_PROVIDE_QNAMES, oldMayProvideQNames, mayProvideQNames));
	}

	public QName getType() {
		return type;
	}

	public void setType(QName newType) {
		QName oldType = type;
		// Listeners receive the old and new QName, and a null argument restores the unset state
		// that eIsSet reports.
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.IMPLEMENTATION_TYPE__TYPE, oldType, type));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.IMPLEMENTATION_TYPE__ANY:
				// Only the any map holds contained objects here; the attributes hold plain values
				// and need no inverse removal.
				return ((InternalEList<?>) getAny()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.IMPLEMENTATION_TYPE__ANY:
				if (coreType) return getAny();
				// Callers that do not ask for the core type get the map's wrapper rather than the
				// map itself.
				return ((FeatureMap.Internal) getAny()).getWrapper();
			case ScaPackage.IMPLEMENTATION_TYPE__ALWAYS_PROVIDE_QNAMES:
				return getAlwaysProvideQNames();
			case ScaPackage.IMPLEMENTATION_TYPE__MAY_PROVIDE_QNAMES:
				return getMayProvideQNames();
			case ScaPackage.IMPLEMENTATION_TYPE__TYPE:
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.IMPLEMENTATION_TYPE__ANY:
				((FeatureMap.Internal) getAny()).set(newValue);
				return;
			case ScaPackage.IMPLEMENTATION_TYPE__ALWAYS_PROVIDE_QNAMES:
				setAlwaysProvideQNames((List<QName>) newValue);
				return;
			case ScaPackage.IMPLEMENTATION_TYPE__MAY_PROVIDE_QNAMES:
				setMayProvideQNames((List<QName>) newValue);
				return;
			case ScaPackage.IMPLEMENTATION_TYPE__TYPE:
				// newValue must be a QName or null; any other type throws ClassCastException.
				setType((QName) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.IMPLEMENTATION_TYPE__ANY:
				// Unsetting empties the map, which eIsSet then reports as unset.
				getAny().clear();
				return;
			case ScaPackage.IMPLEMENTATION_TYPE__ALWAYS_PROVIDE_QNAMES:
				setAlwaysProvideQNames(ALWAYS_PROVIDE_QNAMES_EDEFAULT);
				return;
			case ScaPackage.IMPLEMENTATION_TYPE__MAY_PROVIDE_QNAMES:
				setMayProvideQNames(MAY_PROVIDE_QNAMES_EDEFAULT);
				return;
			case ScaPackage.IMPLEMENTATION_TYPE__TYPE:
				setType(TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.IMPLEMENTATION_TYPE__ANY:
				return any != null && !any.isEmpty();
			case ScaPackage.IMPLEMENTATION_TYPE__ALWAYS_PROVIDE_QNAMES:
				return ALWAYS_PROVIDE_QNAMES_EDEFAULT == null ? alwaysProvideQNames != null : !ALWAYS_PROVIDE_QNAMES_EDEFAULT.equals(alwaysProvideQNames);
			case ScaPackage.IMPLEMENTATION_TYPE__MAY_PROVIDE_QNAMES:
				return MAY_PROVIDE_QNAMES_EDEFAULT == null ? mayProvideQNames != null : !MAY_PROVIDE_QNAMES_EDEFAULT.equals(mayProvideQNames);
			case ScaPackage.IMPLEMENTATION_TYPE__TYPE:
				// With the null default this reduces to type != null.
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Prints the three attributes after the superclass text; a new object gives "
		// (alwaysProvideQNames: null, mayProvideQNames: null, type: null)". The any map is not
		// printed.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (alwaysProvideQNames: ");
		result.append(alwaysProvideQNames);
		result.append(", mayProvideQNames: ");
		result.append(mayProvideQNames);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

}
