/*
 * Implements an EMF model object whose child content lives in one ordered feature map, group. The
 * qualifiers list and the any map are read from group as filtered views. It also holds a provides
 * QName and a separate anyAttribute map. Callers use the typed getters, while generic EMF code
 * reaches the same state through eGet, eSet, eUnset and eIsSet, which dispatch on ScaPackage
 * feature IDs and hand every other ID to EObjectImpl. Both maps are created on first access, so a
 * fresh object holds no map until a getter or reflective call asks for one.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.IntentMap;
import com.ibm.etools.sca.Qualifier;
import com.ibm.etools.sca.ScaPackage;
import java.util.Collection;
import java.util.List;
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
 * Implementation of the model object '<em><b>IntentMap</b></em>'.
 */
public class IntentMapImpl extends EObjectImpl implements IntentMap {

	/**
	 * Created lazily by getGroup; qualifiers and any entries are stored together here, so their
	 * relative order is kept in a single sequence.
	 */
	protected FeatureMap group;
	protected static final QName PROVIDES_EDEFAULT = null;
	/**
	 * Starts at the null default; eSet and eUnset both write it through setProvides, so reflective
	 * writes notify too.
	 */
	protected QName provides = PROVIDES_EDEFAULT;
	protected FeatureMap anyAttribute;

	protected IntentMapImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.INTENT_MAP;
	}

	public FeatureMap getGroup() {
		if (group == null) {
			// The map is bound to this owner and to the group feature ID.
			group = new BasicFeatureMap(this, ScaPackage.INTENT_MAP__GROUP);
		}
		return group;
	}

	public List<Qualifier> getQualifiers() {
		// Returns a live view of group limited to the qualifiers feature, so adding here inserts
		// an entry into group; calling it creates group if it does not exist yet.
		return getGroup().list(ScaPackage.Literals.INTENT_MAP__QUALIFIERS);
	}

	public FeatureMap getAny() {
		// Same view mechanism for the any feature; the cast relies on the view returned for this
		// feature also being a FeatureMap.
		return (FeatureMap) getGroup().<FeatureMap.Entry>list(ScaPackage.Literals.INTENT_MAP__ANY);
	}

	public QName getProvides() {
		return provides;
	}

	public void setProvides(QName newProvides) {
		QName oldProvides = provides;
		provides = newProvides;
		// The notification is built only when listeners are attached; it carries the old and new
		// values even if they are equal.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.INTENT_MAP__PROVIDES, oldProvides, provides));
	}

	public FeatureMap getAnyAttribute() {
		if (anyAttribute == null) {
			anyAttribute = new BasicFeatureMap(this, ScaPackage.INTENT_MAP__ANY_ATTRIBUTE);
		}
		return anyAttribute;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// The feature ID picks which map drops otherEnd, and the returned chain gathers the
		// resulting notifications for the caller to dispatch.
		switch (featureID) {
			case ScaPackage.INTENT_MAP__GROUP:
				return ((InternalEList<?>) getGroup()).basicRemove(otherEnd, msgs);
			case ScaPackage.INTENT_MAP__QUALIFIERS:
				return ((InternalEList<?>) getQualifiers()).basicRemove(otherEnd, msgs);
			case ScaPackage.INTENT_MAP__ANY:
				return ((InternalEList<?>) getAny()).basicRemove(otherEnd, msgs);
			case ScaPackage.INTENT_MAP__ANY_ATTRIBUTE:
				return ((InternalEList<?>) getAnyAttribute()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.INTENT_MAP__GROUP:
				// coreType true asks for the raw FeatureMap; otherwise the wrapper is returned for
				// reflective callers.
				if (coreType) return getGroup();
				return ((FeatureMap.Internal) getGroup()).getWrapper();
			case ScaPackage.INTENT_MAP__QUALIFIERS:
				return getQualifiers();
			case ScaPackage.INTENT_MAP__ANY:
				if (coreType) return getAny();
				return ((FeatureMap.Internal) getAny()).getWrapper();
			case ScaPackage.INTENT_MAP__PROVIDES:
				return getProvides();
			case ScaPackage.INTENT_MAP__ANY_ATTRIBUTE:
				if (coreType) return getAnyAttribute();
				return ((FeatureMap.Internal) getAnyAttribute()).getWrapper();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			// Replacing all of group also replaces every qualifier and any entry, since both are
			// views of it.
			case ScaPackage.INTENT_MAP__GROUP:
				((FeatureMap.Internal) getGroup()).set(newValue);
				return;
			case ScaPackage.INTENT_MAP__QUALIFIERS:
				// Clearing first makes this a full replacement rather than a merge; newValue must
				// be a Collection of Qualifier or the cast fails.
				getQualifiers().clear();
				getQualifiers().addAll((Collection<? extends Qualifier>) newValue);
				return;
			case ScaPackage.INTENT_MAP__ANY:
				((FeatureMap.Internal) getAny()).set(newValue);
				return;
			case ScaPackage.INTENT_MAP__PROVIDES:
				setProvides((QName) newValue);
				return;
			case ScaPackage.INTENT_MAP__ANY_ATTRIBUTE:
				((FeatureMap.Internal) getAnyAttribute()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.INTENT_MAP__GROUP:
				getGroup().clear();
				return;
			case ScaPackage.INTENT_MAP__QUALIFIERS:
				getQualifiers().clear();
				return;
			case ScaPackage.INTENT_MAP__ANY:
				getAny().clear();
				return;
			case ScaPackage.INTENT_MAP__PROVIDES:
				// Writes null through the setter, so listeners receive a SET with a null new value
				// rather than an UNSET.
				setProvides(PROVIDES_EDEFAULT);
				return;
			case ScaPackage.INTENT_MAP__ANY_ATTRIBUTE:
				getAnyAttribute().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.INTENT_MAP__GROUP:
				// Reads the field instead of calling getGroup so the check does not create the
				// map; a null or empty group counts as unset.
				return group != null && !group.isEmpty();
			case ScaPackage.INTENT_MAP__QUALIFIERS:
				// Unlike the group case, this goes through getQualifiers and so creates group if
				// it is still null.
				return !getQualifiers().isEmpty();
			case ScaPackage.INTENT_MAP__ANY:
				return !getAny().isEmpty();
			case ScaPackage.INTENT_MAP__PROVIDES:
				// With a null default this reduces to provides != null.
				return PROVIDES_EDEFAULT == null ? provides != null : !PROVIDES_EDEFAULT.equals(provides);
			case ScaPackage.INTENT_MAP__ANY_ATTRIBUTE:
				return anyAttribute != null && !anyAttribute.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy gets only the base string; otherwise " (provides: " plus the QName, or "null",
		// and a closing parenthesis are appended.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (provides: ");
		result.append(provides);
		result.append(')');
		return result.toString();
	}

}
