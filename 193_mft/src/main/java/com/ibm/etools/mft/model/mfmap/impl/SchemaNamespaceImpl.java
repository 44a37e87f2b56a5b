/*
 * Model object for a namespace entry that has a prefix and a URI, both inherited, plus a third
 * feature, ID 2, which is its container reference to a MappingRoutineCollection. The container is
 * held in the inherited eContainer and eContainerFeatureID fields rather than in a field of its
 * own. Reading it therefore means checking the feature ID. Setting it runs the two-sided
 * containment steps: detach from the old container, add to the new one under its feature 3, record
 * the new container, then dispatch the gathered notifications. The reflective methods map IDs 0 to
 * 2 onto the typed accessors and pass other IDs to the dynamic fallbacks.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.SchemaNamespace;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Schema Namespace</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.NamespaceDefinitionImpl#getPrefix <em>Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.NamespaceDefinitionImpl#getUri <em>Uri</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.SchemaNamespaceImpl#getMappingRoutineCollection <em>Mapping Routine Collection</em>}</li>
 * </ul>
 */
public class SchemaNamespaceImpl extends NamespaceDefinitionImpl implements SchemaNamespace {
public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected SchemaNamespaceImpl() {
		super();
	}

	/**
	 * The feature IDs derived in the reflective methods below are resolved against the metaclass
	 * returned here.
	 */
	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getSchemaNamespace();
	}

	public MappingRoutineCollection getMappingRoutineCollection() {
		// eContainer alone does not say which feature holds this object, so null is returned when
		// it sits in any other container or none.
		if (eContainerFeatureID != 2) return null;
		return (MappingRoutineCollection)eContainer;
	}

	public void setMappingRoutineCollection(MappingRoutineCollection newMappingRoutineCollection) {
		// A real change happens when the container differs, or when the same non-null collection
		// is passed but holds this under another feature; otherwise only a SET notification with
		// equal old and new values is sent.
		if (newMappingRoutineCollection != eContainer || (eContainerFeatureID != 2 && newMappingRoutineCollection != null)) {
			// Rejects a collection that is this object or lies beneath it, which would make a
			// containment cycle.
			if (EcoreUtil.isAncestor(this, newMappingRoutineCollection))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newMappingRoutineCollection != null)
				msgs = ((InternalEObject)newMappingRoutineCollection).eInverseAdd(this, 3, MappingRoutineCollection.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newMappingRoutineCollection, 2, msgs);
			// All notifications are sent together only after the removal, the add and the new
			// container are all in place.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newMappingRoutineCollection, newMappingRoutineCollection));
	}

	/**
	 * The collection's side calls this when it adopts the object; case 2 first detaches from any
	 * old container, so the object is never held by two containers.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 2, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means a container-side feature with no opposite declared here; the same
		// detach-then-set applies.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					// Only clears the local container; the collection already started this
					// removal, so no call goes back to it.
					return eBasicSetContainer(null, 2, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 2:
					// Asks the collection to drop this from its feature 3.
					return eContainer.eInverseRemove(this, 3, MappingRoutineCollection.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// a negative container feature ID encodes the opposite feature on the container
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// IDs 0 and 1 are the inherited prefix and URI, and 2 is the container.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPrefix();
			case 1:
				return getUri();
			case 2:
				return getMappingRoutineCollection();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPrefix((String)newValue);
				return;
			case 1:
				setUri((String)newValue);
				return;
			case 2:
				setMappingRoutineCollection((MappingRoutineCollection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPrefix(PREFIX_EDEFAULT);
				return;
			case 1:
				setUri(URI_EDEFAULT);
				return;
			case 2:
				// Unsetting goes through the full setter, so this object is also removed from the
				// collection.
				setMappingRoutineCollection((MappingRoutineCollection)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// With a null default, any non-null prefix counts as set, even an empty one.
				return PREFIX_EDEFAULT == null ? super.prefix != null : !PREFIX_EDEFAULT.equals(super.prefix);
			case 1:
				return URI_EDEFAULT == null ? super.uri != null : !URI_EDEFAULT.equals(super.uri);
			case 2:
				// The container counts as set only while held under feature 2.
				return getMappingRoutineCollection() != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //SchemaNamespaceImpl
