/*
 * Base model object holding a lazily created list of contained Documentation objects and a feature
 * map of wildcard attributes. It routes EMF's reflective get, set, unset, is-set and
 * inverse-remove calls for those two features by feature ID, and hands any other ID to
 * EObjectImpl. ComponentImpl extends the same switches with its own IDs and falls back here when
 * an ID is not its own. It also stores its boolean value in the flags int kept in this class.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.CommonExtensionBase;
import com.ibm.etools.sca.Documentation;
import com.ibm.etools.sca.ScaPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Common Extension Base</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sca.impl.CommonExtensionBaseImpl#getDocumentations <em>Documentations</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CommonExtensionBaseImpl#getAnyAttribute <em>Any Attribute</em>}</li>
 * </ul>
 * </p>
 */
public class CommonExtensionBaseImpl extends EObjectImpl implements CommonExtensionBase {
	/**
	 * Bit flags holding boolean attribute values and whether they are set.
	 */
	protected int flags = 0;
	/**
	 * The cached value of the '{@link #getDocumentations() <em>Documentations</em>}' containment reference list.
	 * @see #getDocumentations()
	 */
	protected EList<Documentation> documentations;

	/**
	 * The cached value of the '{@link #getAnyAttribute() <em>Any Attribute</em>}' attribute list.
	 * @see #getAnyAttribute()
	 */
	protected FeatureMap anyAttribute;

	protected CommonExtensionBaseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.COMMON_EXTENSION_BASE;
	}

	/**
	 * Creates the list on first call. As a containment list it makes this object the container of
	 * each Documentation added to it, and an added element is taken out of any earlier container.
	 */
	public List<Documentation> getDocumentations() {
		if (documentations == null) {
			documentations = new EObjectContainmentEList<Documentation>(Documentation.class, this, ScaPackage.COMMON_EXTENSION_BASE__DOCUMENTATIONS);
		}
		return documentations;
	}

	/**
	 * Created on first call and bound to this object and the any-attribute feature ID, so changes
	 * to the map raise notifications for that feature.
	 */
	public FeatureMap getAnyAttribute() {
		if (anyAttribute == null) {
			anyAttribute = new BasicFeatureMap(this, ScaPackage.COMMON_EXTENSION_BASE__ANY_ATTRIBUTE);
		}
		return anyAttribute;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.COMMON_EXTENSION_BASE__DOCUMENTATIONS:
				// Reached when a Documentation is moved to another container; basicRemove drops it
				// from the list without calling back into the child.
				return ((InternalEList<?>)getDocumentations()).basicRemove(otherEnd, msgs);
			case ScaPackage.COMMON_EXTENSION_BASE__ANY_ATTRIBUTE:
				return ((InternalEList<?>)getAnyAttribute()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.COMMON_EXTENSION_BASE__DOCUMENTATIONS:
				return getDocumentations();
			case ScaPackage.COMMON_EXTENSION_BASE__ANY_ATTRIBUTE:
				// Callers asking for the core type get the raw FeatureMap; all others get the
				// map's wrapper object.
				if (coreType) return getAnyAttribute();
				return ((FeatureMap.Internal)getAnyAttribute()).getWrapper();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.COMMON_EXTENSION_BASE__DOCUMENTATIONS:
				// Replacement is a clear followed by addAll, so the list ends up holding exactly
				// newValue's elements in their order; newValue must be a Collection of
				// Documentation.
				getDocumentations().clear();
				getDocumentations().addAll((Collection<? extends Documentation>)newValue);
				return;
			case ScaPackage.COMMON_EXTENSION_BASE__ANY_ATTRIBUTE:
				((FeatureMap.Internal)getAnyAttribute()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.COMMON_EXTENSION_BASE__DOCUMENTATIONS:
				getDocumentations().clear();
				return;
			case ScaPackage.COMMON_EXTENSION_BASE__ANY_ATTRIBUTE:
				getAnyAttribute().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.COMMON_EXTENSION_BASE__DOCUMENTATIONS:
				// Reads the field rather than the getter so that a query never creates an empty
				// list; null and empty both count as unset.
				return documentations != null && !documentations.isEmpty();
			case ScaPackage.COMMON_EXTENSION_BASE__ANY_ATTRIBUTE:
				return anyAttribute != null && !anyAttribute.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, without the attribute map.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (anyAttribute: ");
		result.append(anyAttribute);
		result.append(')');
		return result.toString();
	}

} //CommonExtensionBaseImpl
