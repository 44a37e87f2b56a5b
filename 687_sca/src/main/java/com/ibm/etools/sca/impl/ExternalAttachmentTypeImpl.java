/*
 * Holds one EMF model object whose element content lives in a single lazily built feature map,
 * group, while getAny exposes the wildcard entries of that map as a filtered view. It also keeps a
 * string attachTo, two QName lists and a separate wildcard attribute map. Each typed setter stores
 * the new reference and sends a SET notification carrying the old and new values, but only when an
 * adapter is listening. The reflective eGet, eSet, eUnset and eIsSet switch on ScaPackage feature
 * IDs, route to the typed accessors and hand any other ID to EObjectImpl. No call order is needed,
 * because each feature map is created on first access.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.ExternalAttachmentType;
import com.ibm.etools.sca.ScaPackage;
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
 * Implementation of the model object '<em><b>ExternalAttachmentType</b></em>'.
 */
public class ExternalAttachmentTypeImpl extends EObjectImpl implements ExternalAttachmentType {

	/**
	 * Created on the first call to getGroup and null until then, which lets eIsSet report the
	 * group unset without allocating it.
	 */
	protected FeatureMap group;
	protected static final String ATTACH_TO_EDEFAULT = null;
	protected String attachTo = ATTACH_TO_EDEFAULT;
	/**
	 * Both QName lists default to null, so a new object reports these features unset; an empty
	 * list counts as set, because eIsSet only tests for null.
	 */
	protected static final List<QName> INTENTS_QNAMES_EDEFAULT = null;
	protected List<QName> intentsQNames = INTENTS_QNAMES_EDEFAULT;
	protected static final List<QName> POLICY_SETS_QNAMES_EDEFAULT = null;
	protected List<QName> policySetsQNames = POLICY_SETS_QNAMES_EDEFAULT;
	/**
	 * Wildcard attributes are kept in their own map rather than in group, and getAnyAttribute
	 * creates that map lazily.
	 */
	protected FeatureMap anyAttribute;

	protected ExternalAttachmentTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.EXTERNAL_ATTACHMENT_TYPE;
	}

	public FeatureMap getGroup() {
		if (group == null) {
			// The feature ID tells the map which feature of this object it backs, so its
			// notifications and containment refer to the group feature.
			group = new BasicFeatureMap(this, ScaPackage.EXTERNAL_ATTACHMENT_TYPE__GROUP);
		}
		return group;
	}

	public FeatureMap getAny() {
		// Returns a live view, not a copy: it shows only the group entries whose feature is the
		// any feature, and adds or removes made through it change group itself. Calling it
		// therefore forces group to be created.
		return (FeatureMap) getGroup().<FeatureMap.Entry>list(ScaPackage.Literals.EXTERNAL_ATTACHMENT_TYPE__ANY);
	}

	public String getAttachTo() {
		return attachTo;
	}

	public void setAttachTo(String newAttachTo) {
		String oldAttachTo = attachTo;
		attachTo = newAttachTo;
		// The notification is built only when adapters are attached. Both the old and new values
		// are passed, so listeners can see what changed.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ATTACH_TO, oldAttachTo, attachTo));
	}

	public List<QName> getIntentsQNames() {
		return intentsQNames;
	}

	public void setIntentsQNames(List<QName> newIntentsQNames) {
		List<QName> oldIntentsQNames = intentsQNames;
		// The caller's list is stored as given, not copied. Later edits made to that list show up
		// here without any notification.
		intentsQNames = newIntentsQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.EXTERNAL_ATTACHMENT_TYPE__INTENTS_QNAMES, oldIntentsQNames, intentsQNames));
	}

	public List<QName> getPolicySetsQNames() {
		return policySetsQNames;
	}

	public void setPolicySetsQNames(List<QName> newPolicySetsQNames) {
		List<QName> oldPolicySetsQNames = policySetsQNames;
		policySetsQNames = newPolicySetsQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.EXTERNAL_ATTACHMENT_TYPE__POLICY_SETS_QNAMES, oldPolicySetsQNames, policySetsQNames));
	}

	public FeatureMap getAnyAttribute() {
		if (anyAttribute == null) {
			anyAttribute = new BasicFeatureMap(this, ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ANY_ATTRIBUTE);
		}
		return anyAttribute;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__GROUP:
				// basicRemove takes the contained object out of the map without calling back into
				// it, and adds its notification to msgs for the caller to dispatch.
				return ((InternalEList<?>) getGroup()).basicRemove(otherEnd, msgs);
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ANY:
				return ((InternalEList<?>) getAny()).basicRemove(otherEnd, msgs);
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ANY_ATTRIBUTE:
				return ((InternalEList<?>) getAnyAttribute()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__GROUP:
				if (coreType) return getGroup();
				// With coreType false, callers get the map's wrapper; with true, they get the raw
				// feature map.
				return ((FeatureMap.Internal) getGroup()).getWrapper();
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ANY:
				if (coreType) return getAny();
				return ((FeatureMap.Internal) getAny()).getWrapper();
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ATTACH_TO:
				return getAttachTo();
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__INTENTS_QNAMES:
				return getIntentsQNames();
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__POLICY_SETS_QNAMES:
				return getPolicySetsQNames();
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ANY_ATTRIBUTE:
				if (coreType) return getAnyAttribute();
				return ((FeatureMap.Internal) getAnyAttribute()).getWrapper();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__GROUP:
				((FeatureMap.Internal) getGroup()).set(newValue);
				return;
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ANY:
				((FeatureMap.Internal) getAny()).set(newValue);
				return;
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ATTACH_TO:
				setAttachTo((String) newValue);
				return;
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__INTENTS_QNAMES:
				// This is an unchecked cast. A newValue that is not a List fails here, but wrong
				// element types only fail later, when an element is read as a QName.
				setIntentsQNames((List<QName>) newValue);
				return;
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__POLICY_SETS_QNAMES:
				setPolicySetsQNames((List<QName>) newValue);
				return;
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ANY_ATTRIBUTE:
				((FeatureMap.Internal) getAnyAttribute()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__GROUP:
				// Clearing group also empties the any view, because the view's entries live in
				// group.
				getGroup().clear();
				return;
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ANY:
				getAny().clear();
				return;
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ATTACH_TO:
				// Scalar features are unset by writing the null default back through the setters,
				// so listeners receive a SET notification rather than an UNSET one.
				setAttachTo(ATTACH_TO_EDEFAULT);
				return;
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__INTENTS_QNAMES:
				setIntentsQNames(INTENTS_QNAMES_EDEFAULT);
				return;
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__POLICY_SETS_QNAMES:
				setPolicySetsQNames(POLICY_SETS_QNAMES_EDEFAULT);
				return;
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ANY_ATTRIBUTE:
				getAnyAttribute().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__GROUP:
				// Reads the field directly so that the query does not create the map. A map that
				// exists but is empty also reports unset.
				return group != null && !group.isEmpty();
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ANY:
				// Unlike the group case, this goes through getAny, which creates group if it is
				// absent.
				return !getAny().isEmpty();
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ATTACH_TO:
				// With a null default this reduces to attachTo != null, so after an eUnset writes
				// null back the feature reads as unset again.
				return ATTACH_TO_EDEFAULT == null ? attachTo != null : !ATTACH_TO_EDEFAULT.equals(attachTo);
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__INTENTS_QNAMES:
				return INTENTS_QNAMES_EDEFAULT == null ? intentsQNames != null : !INTENTS_QNAMES_EDEFAULT.equals(intentsQNames);
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__POLICY_SETS_QNAMES:
				return POLICY_SETS_QNAMES_EDEFAULT == null ? policySetsQNames != null : !POLICY_SETS_QNAMES_EDEFAULT.equals(policySetsQNames);
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ANY_ATTRIBUTE:
				return anyAttribute != null && !anyAttribute.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy, only the superclass text is returned, without attribute values.
		if (eIsProxy()) return super.toString();
		// Feature maps are left out and only the plain attributes are printed; a new object gives
		// " (attachTo: null, intentsQNames: null, policySetsQNames: null)".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (attachTo: ");
		result.append(attachTo);
		result.append(", intentsQNames: ");
		result.append(intentsQNames);
		result.append(", policySetsQNames: ");
		result.append(policySetsQNames);
		result.append(')');
		return result.toString();
	}

}
