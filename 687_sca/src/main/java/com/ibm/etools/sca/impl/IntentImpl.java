/*
 * Model object with string and QName-list attributes, a containment list of qualifiers, and
 * separate wildcard maps for content and for attributes. Two attributes, intentType and
 * mutuallyExclusive, also track whether they have been set. Each has a companion flag that records
 * an explicit set, so setting a value equal to the default still counts as set, and unset clears
 * the flag. eIsSet and toString read these flags instead of comparing with the default, while
 * every other attribute is compared against its null default. Each setter fires a notification
 * only while adapters are attached, and the reflective methods route ScaPackage feature IDs to the
 * accessors, passing unknown IDs to EObjectImpl.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Intent;
import com.ibm.etools.sca.IntentQualifier;
import com.ibm.etools.sca.InteractionOrImplementation;
import com.ibm.etools.sca.ScaPackage;
import java.util.Collection;
import java.util.List;
import javax.xml.namespace.QName;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>Intent</b></em>'.
 */
public class IntentImpl extends EObjectImpl implements Intent {

	protected static final String DESCRIPTION_EDEFAULT = null;
	protected String description = DESCRIPTION_EDEFAULT;
	/**
	 * Contained qualifiers, created lazily by getQualifier as a containment list. Adding an object
	 * here makes this intent its container.
	 */
	protected EList<IntentQualifier> qualifier;
	/**
	 * Content wildcard map, kept separate from anyAttribute; both maps are created on first
	 * access.
	 */
	protected FeatureMap any;
	protected static final List<QName> CONTRAINS_QNAMES_EDEFAULT = null;
	protected List<QName> contrainsQNames = CONTRAINS_QNAMES_EDEFAULT;
	protected static final List<QName> EXCLUDES_QNAMES_EDEFAULT = null;
	protected List<QName> excludesQNames = EXCLUDES_QNAMES_EDEFAULT;
	/**
	 * Null default. Whether the feature is set is tracked by intentTypeESet, not by comparing with
	 * this value.
	 */
	protected static final InteractionOrImplementation INTENT_TYPE_EDEFAULT = null;
	protected InteractionOrImplementation intentType = INTENT_TYPE_EDEFAULT;
	/**
	 * True from the first setIntentType call until unsetIntentType, even if the value set was
	 * null.
	 */
	protected boolean intentTypeESet;
	/**
	 * Default false. Because a primitive cannot be null, mutuallyExclusiveESet is what tells an
	 * explicit false apart from the default.
	 */
	protected static final boolean MUTUALLY_EXCLUSIVE_EDEFAULT = false;
	protected boolean mutuallyExclusive = MUTUALLY_EXCLUSIVE_EDEFAULT;
	/**
	 * Raised by setMutuallyExclusive and cleared by unsetMutuallyExclusive.
	 */
	protected boolean mutuallyExclusiveESet;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final List<QName> REQUIRES_QNAMES_EDEFAULT = null;
	protected List<QName> requiresQNames = REQUIRES_QNAMES_EDEFAULT;
	protected FeatureMap anyAttribute;

	protected IntentImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.INTENT;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.INTENT__DESCRIPTION, oldDescription, description));
	}

	public List<IntentQualifier> getQualifier() {
		if (qualifier == null) {
			// The list is typed to IntentQualifier and bound to the qualifier feature, so objects
			// added to it become contained by this intent.
			qualifier = new EObjectContainmentEList<IntentQualifier>(IntentQualifier.class, this, ScaPackage.INTENT__QUALIFIER);
		}
		return qualifier;
	}

	public FeatureMap getAny() {
		if (any == null) {
			any = new BasicFeatureMap(this, ScaPackage.INTENT__ANY);
		}
		return any;
	}

	public List<QName> getContrainsQNames() {
		return contrainsQNames;
	}

	public void setContrainsQNames(List<QName> newContrainsQNames) {
		List<QName> oldContrainsQNames = contrainsQNames;
		// The list is stored by reference without copying, so later changes to the caller's list
		// are not notified.
		contrainsQNames = newContrainsQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.INTENT__CONTRAINS_QNAMES, oldContrainsQNames, contrainsQNames));
	}

	public List<QName> getExcludesQNames() {
		return excludesQNames;
	}

	public void setExcludesQNames(List<QName> newExcludesQNames) {
		List<QName> oldExcludesQNames = excludesQNames;
		excludesQNames = newExcludesQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.INTENT__EXCLUDES_QNAMES, oldExcludesQNames, excludesQNames));
	}

	public InteractionOrImplementation getIntentType() {
		return intentType;
	}

	public void setIntentType(InteractionOrImplementation newIntentType) {
		InteractionOrImplementation oldIntentType = intentType;
		intentType = newIntentType;
		// The old flag is captured before being forced true, so the notification can tell
		// listeners whether this call changed the set state. The last argument is true only on the
		// first set after creation or after an unset.
		boolean oldIntentTypeESet = intentTypeESet;
		intentTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.INTENT__INTENT_TYPE, oldIntentType, intentType, !oldIntentTypeESet));
	}

	public void unsetIntentType() {
		InteractionOrImplementation oldIntentType = intentType;
		boolean oldIntentTypeESet = intentTypeESet;
		// Restores the null default and clears the flag. The UNSET notification's last argument is
		// true only if the feature had been set, so unsetting an already unset feature reports no
		// change of state.
		intentType = INTENT_TYPE_EDEFAULT;
		intentTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ScaPackage.INTENT__INTENT_TYPE, oldIntentType, INTENT_TYPE_EDEFAULT, oldIntentTypeESet));
	}

	public boolean isSetIntentType() {
		return intentTypeESet;
	}

	public boolean isMutuallyExclusive() {
		return mutuallyExclusive;
	}

	public void setMutuallyExclusive(boolean newMutuallyExclusive) {
		boolean oldMutuallyExclusive = mutuallyExclusive;
		mutuallyExclusive = newMutuallyExclusive;
		// Example: setMutuallyExclusive(false) on a new intent leaves the value false but makes
		// isSetMutuallyExclusive true, and notifies with the state-change flag true. A second
		// identical call notifies with that flag false.
		boolean oldMutuallyExclusiveESet = mutuallyExclusiveESet;
		mutuallyExclusiveESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.INTENT__MUTUALLY_EXCLUSIVE, oldMutuallyExclusive, mutuallyExclusive, !oldMutuallyExclusiveESet));
	}

	public void unsetMutuallyExclusive() {
		boolean oldMutuallyExclusive = mutuallyExclusive;
		boolean oldMutuallyExclusiveESet = mutuallyExclusiveESet;
		// Resets the value to false and clears the flag, so eIsSet and toString treat the feature
		// as unset again.
		mutuallyExclusive = MUTUALLY_EXCLUSIVE_EDEFAULT;
		mutuallyExclusiveESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ScaPackage.INTENT__MUTUALLY_EXCLUSIVE, oldMutuallyExclusive, MUTUALLY_EXCLUSIVE_EDEFAULT, oldMutuallyExclusiveESet));
	}

	public boolean isSetMutuallyExclusive() {
		return mutuallyExclusiveESet;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.INTENT__NAME, oldName, name));
	}

	public List<QName> getRequiresQNames() {
		return requiresQNames;
	}

	public void setRequiresQNames(List<QName> newRequiresQNames) {
		List<QName> oldRequiresQNames = requiresQNames;
		requiresQNames = newRequiresQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.INTENT__REQUIRES_QNAMES, oldRequiresQNames, requiresQNames));
	}

	public FeatureMap getAnyAttribute() {
		if (anyAttribute == null) {
			anyAttribute = new BasicFeatureMap(this, ScaPackage.INTENT__ANY_ATTRIBUTE);
		}
		return anyAttribute;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.INTENT__QUALIFIER:
				// Qualifiers and the two maps are the only features that hold contained objects,
				// so only they need inverse removal. Each removes its object without calling back
				// into it.
				return ((InternalEList<?>) getQualifier()).basicRemove(otherEnd, msgs);
			case ScaPackage.INTENT__ANY:
				return ((InternalEList<?>) getAny()).basicRemove(otherEnd, msgs);
			case ScaPackage.INTENT__ANY_ATTRIBUTE:
				return ((InternalEList<?>) getAnyAttribute()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.INTENT__DESCRIPTION:
				return getDescription();
			case ScaPackage.INTENT__QUALIFIER:
				return getQualifier();
			case ScaPackage.INTENT__ANY:
				if (coreType) return getAny();
				return ((FeatureMap.Internal) getAny()).getWrapper();
			case ScaPackage.INTENT__CONTRAINS_QNAMES:
				return getContrainsQNames();
			case ScaPackage.INTENT__EXCLUDES_QNAMES:
				return getExcludesQNames();
			case ScaPackage.INTENT__INTENT_TYPE:
				return getIntentType();
			case ScaPackage.INTENT__MUTUALLY_EXCLUSIVE:
				// The primitive is autoboxed to Boolean for the reflective caller.
				return isMutuallyExclusive();
			case ScaPackage.INTENT__NAME:
				return getName();
			case ScaPackage.INTENT__REQUIRES_QNAMES:
				return getRequiresQNames();
			case ScaPackage.INTENT__ANY_ATTRIBUTE:
				if (coreType) return getAnyAttribute();
				return ((FeatureMap.Internal) getAnyAttribute()).getWrapper();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.INTENT__DESCRIPTION:
				setDescription((String) newValue);
				return;
			case ScaPackage.INTENT__QUALIFIER:
				getQualifier().clear();
				// Replaces the whole qualifier list: it is cleared, then each element of the
				// collection is added, and those elements must be IntentQualifier objects.
				getQualifier().addAll((Collection<? extends IntentQualifier>) newValue);
				return;
			case ScaPackage.INTENT__ANY:
				((FeatureMap.Internal) getAny()).set(newValue);
				return;
			case ScaPackage.INTENT__CONTRAINS_QNAMES:
				setContrainsQNames((List<QName>) newValue);
				return;
			case ScaPackage.INTENT__EXCLUDES_QNAMES:
				setExcludesQNames((List<QName>) newValue);
				return;
			case ScaPackage.INTENT__INTENT_TYPE:
				// The reflective set goes through the typed setter, so the flag is raised exactly
				// as it is for a direct call.
				setIntentType((InteractionOrImplementation) newValue);
				return;
			case ScaPackage.INTENT__MUTUALLY_EXCLUSIVE:
				// newValue is unboxed, so it must be a non-null Boolean; null throws
				// NullPointerException.
				setMutuallyExclusive((Boolean) newValue);
				return;
			case ScaPackage.INTENT__NAME:
				setName((String) newValue);
				return;
			case ScaPackage.INTENT__REQUIRES_QNAMES:
				setRequiresQNames((List<QName>) newValue);
				return;
			case ScaPackage.INTENT__ANY_ATTRIBUTE:
				((FeatureMap.Internal) getAnyAttribute()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.INTENT__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case ScaPackage.INTENT__QUALIFIER:
				getQualifier().clear();
				return;
			case ScaPackage.INTENT__ANY:
				getAny().clear();
				return;
			case ScaPackage.INTENT__CONTRAINS_QNAMES:
				setContrainsQNames(CONTRAINS_QNAMES_EDEFAULT);
				return;
			case ScaPackage.INTENT__EXCLUDES_QNAMES:
				setExcludesQNames(EXCLUDES_QNAMES_EDEFAULT);
				return;
			case ScaPackage.INTENT__INTENT_TYPE:
				// These two features use their unset methods, which clear the flag, instead of
				// writing the default through the setter as the other features do.
				unsetIntentType();
				return;
			case ScaPackage.INTENT__MUTUALLY_EXCLUSIVE:
				unsetMutuallyExclusive();
				return;
			case ScaPackage.INTENT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ScaPackage.INTENT__REQUIRES_QNAMES:
				setRequiresQNames(REQUIRES_QNAMES_EDEFAULT);
				return;
			case ScaPackage.INTENT__ANY_ATTRIBUTE:
				getAnyAttribute().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.INTENT__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case ScaPackage.INTENT__QUALIFIER:
				// A qualifier list that was never created, or one that is empty, reports unset.
				return qualifier != null && !qualifier.isEmpty();
			case ScaPackage.INTENT__ANY:
				return any != null && !any.isEmpty();
			case ScaPackage.INTENT__CONTRAINS_QNAMES:
				return CONTRAINS_QNAMES_EDEFAULT == null ? contrainsQNames != null : !CONTRAINS_QNAMES_EDEFAULT.equals(contrainsQNames);
			case ScaPackage.INTENT__EXCLUDES_QNAMES:
				return EXCLUDES_QNAMES_EDEFAULT == null ? excludesQNames != null : !EXCLUDES_QNAMES_EDEFAULT.equals(excludesQNames);
			case ScaPackage.INTENT__INTENT_TYPE:
				// Answers from the flag, so an intent whose intentType was explicitly set to null
				// still reports set.
				return isSetIntentType();
			case ScaPackage.INTENT__MUTUALLY_EXCLUSIVE:
				return isSetMutuallyExclusive();
			case ScaPackage.INTENT__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ScaPackage.INTENT__REQUIRES_QNAMES:
				return REQUIRES_QNAMES_EDEFAULT == null ? requiresQNames != null : !REQUIRES_QNAMES_EDEFAULT.equals(requiresQNames);
			case ScaPackage.INTENT__ANY_ATTRIBUTE:
				return anyAttribute != null && !anyAttribute.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", contrainsQNames: ");
		result.append(contrainsQNames);
		result.append(", excludesQNames: ");
		result.append(excludesQNames);
		result.append(", intentType: ");
		// Flag-tracked features print "<unset>" when their flag is clear. An explicit false shows
		// as "mutuallyExclusive: false", while a never-set one shows "<unset>". Qualifiers and the
		// maps are not printed.
		if (intentTypeESet) result.append(intentType); else result.append("<unset>");
		result.append(", mutuallyExclusive: ");
		if (mutuallyExclusiveESet) result.append(mutuallyExclusive); else result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(", requiresQNames: ");
		result.append(requiresQNames);
		result.append(')');
		return result.toString();
	}

}
