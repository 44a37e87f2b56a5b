/*
 * Implements an EMF model object for a transform mapping with four features. The helper is an
 * unsettable containment reference, and the input items are an unsettable containment list. The
 * output resource is the object that contains this one, and the target resource is a plain
 * reference that may be a proxy. Each setter gathers notifications into one NotificationChain:
 * first the inverse remove on the old end, then the inverse add on the new end, then the field
 * update, and finally a single dispatch. The reflective eGet, eSet, eUnset and eIsSet methods send
 * each feature ID to its typed accessor and pass unknown features to the dynamic fallbacks.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.TransformMapping;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Transform
 * Mapping</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.TransformMappingImpl#getHelper <em>Helper</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.TransformMappingImpl#getInputItems <em>Input Items</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.TransformMappingImpl#getOutputResource <em>Output Resource</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.TransformMappingImpl#getTargetResource <em>Target Resource</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class TransformMappingImpl extends EObjectImpl implements TransformMapping 
{
	public static final String copyright =
		"Licensed Material - Property of ExampleCo 5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright ExampleCo Corp. 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
		+ "Schedule Contract with ExampleCo Corp."; //$NON-NLS-1$
    
  	/**
  	 * Protected, so only code in this package or a subclass can create instances.
  	 */
  	protected TransformMappingImpl() {
		super();
	}

	/**
	 * EMF uses the returned metaclass to map each EStructuralFeature to the feature IDs used in
	 * the switches below.
	 */
	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getTransformMapping();
	}

	/**
	 * helperESet records whether the helper was ever set. An explicit set to null still counts as
	 * set, so null alone cannot show the unset state.
	 */
	protected TransformMappingHelper helper = null;
	protected boolean helperESet = false;

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the value of the '<em>Helper</em>' containment reference.
	 * @see #setHelper(TransformMappingHelper)
	 */
	public TransformMappingHelper getHelper() {
		return helper;
	}

	/**
	 * Updates only the field and the flag and leaves the inverse side to the caller. The final
	 * argument, !oldHelperESet, marks the notification as a change from unset to set. The caller
	 * must dispatch the returned chain.
	 */
	public NotificationChain basicSetHelper(TransformMappingHelper newHelper, NotificationChain msgs) {
		TransformMappingHelper oldHelper = helper;
		helper = newHelper;
		boolean oldHelperESet = helperESet;
		helperESet = true;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(this, Notification.SET,
				MfmapPackage.TRANSFORM_MAPPING__HELPER, oldHelper,
				newHelper, !oldHelperESet);
			// The first notification starts the chain and later ones are appended, so a single
			// dispatch delivers all of them.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setHelper(TransformMappingHelper newHelper) {
		// The containment handshake runs only when the object actually changes. Setting the same
		// object again, including null over null, goes to the else branch.
		if (newHelper != helper) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID gives a negative ID. The featureID >= 0
			// checks in eInverseAdd and eInverseRemove treat such an ID as a container with no
			// opposite feature.
			if (helper != null)
				msgs = ((InternalEObject)helper).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MfmapPackage.TRANSFORM_MAPPING__HELPER, null, msgs);
			if (newHelper != null)
				msgs = ((InternalEObject)newHelper).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MfmapPackage.TRANSFORM_MAPPING__HELPER, null, msgs);
			// The inverse calls run before the field update, so their notifications and this SET
			// end up in the same chain.
			msgs = basicSetHelper(newHelper, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else {
			// No containment changes here. The flag is still set, and listeners get a SET with
			// identical old and new values, flagged as a set change only the first time.
			boolean oldHelperESet = helperESet;
			helperESet = true;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, MfmapPackage.TRANSFORM_MAPPING__HELPER, newHelper, newHelper, !oldHelperESet));
		}
	}

	/**
	 * Clears both the field and the flag. oldHelperESet is passed so listeners learn whether the
	 * feature was set before.
	 */
	public NotificationChain basicUnsetHelper(NotificationChain msgs) {
		TransformMappingHelper oldHelper = helper;
		helper = null;
		boolean oldHelperESet = helperESet;
		helperESet = false;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(this, Notification.UNSET,
				MfmapPackage.TRANSFORM_MAPPING__HELPER, oldHelper,
				null, oldHelperESet);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * A present helper is first detached from this container and then cleared in one chain.
	 * Otherwise only the flag is cleared and an UNSET is sent.
	 */
	public void unsetHelper() {
		if (helper != null) {
			NotificationChain msgs = null;
			msgs = ((InternalEObject)helper).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MfmapPackage.TRANSFORM_MAPPING__HELPER, null, msgs);
			msgs = basicUnsetHelper(msgs);
			if (msgs != null) msgs.dispatch();
		}
		else {
			boolean oldHelperESet = helperESet;
			helperESet = false;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.UNSET, MfmapPackage.TRANSFORM_MAPPING__HELPER, null, null, oldHelperESet));
		}
	}

	/**
	 * Returns the flag rather than a null check, so an explicitly set null helper reports true.
	 */
	public boolean isSetHelper() {
		return helperESet;
	}

	/**
	 * Created on the first call to getInputItems, so it stays null until then.
	 */
	protected EList inputItems = null;

	/**
	 * Cached on first use of getInputItems and loaded by name through loadClass.
	 */
	static Class transformMappingItemClass;
	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the value of the '<em>Input Items</em>' containment reference list.
	 */
	public EList getInputItems() {
		if (inputItems == null) {
			// The Unsettable list tracks its own set state. Items added to it become contained by
			// this object, and its notifications carry the input-items feature ID.
			inputItems = new EObjectContainmentEList.Unsettable(transformMappingItemClass == null ? (transformMappingItemClass = TransformMappingImpl.loadClass("com.ibm.etools.mft.model.mfmap.TransformMappingItem")) : transformMappingItemClass, this, MfmapPackage.TRANSFORM_MAPPING__INPUT_ITEMS);
		}
		return inputItems;
	}

	/**
	 * Calling getInputItems first creates the list, so unset works even if the list was never
	 * read.
	 */
	public void unsetInputItems() {
		((InternalEList.Unsettable) getInputItems()).unset();
	}

	public boolean isSetInputItems() {
		// A list that was never created counts as unset and is not created here.
		return inputItems != null && ((InternalEList.Unsettable) inputItems).isSet();
	}

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the value of the '<em>Output Resource</em>' container reference.
	 * @see #setOutputResource(OutputResource)
	 */
	public OutputResource getOutputResource() {
		// This object may sit in some other container under a different feature, and that case
		// returns null.
		if (eContainerFeatureID != MfmapPackage.TRANSFORM_MAPPING__OUTPUT_RESOURCE) return null;
		return (OutputResource)eContainer;
	}

	static Class outputResourceClass;
	public void setOutputResource(OutputResource newOutputResource) {
		// The containment change runs when the container object differs, or when it is the same
		// non-null object but holds this one through another feature. If neither holds, only a SET
		// with identical values is sent.
		if (newOutputResource != eContainer || (eContainerFeatureID != MfmapPackage.TRANSFORM_MAPPING__OUTPUT_RESOURCE && newOutputResource != null)) {
			// Rejects the new container if it is this object or lies inside this object's own
			// containment tree, since that would create a cycle.
			if (EcoreUtil.isAncestor(this, newOutputResource))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
			// Leaves the current container first, so this object is never held by two containers
			// at once.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// 0 is the ID of the opposite feature in OutputResource
			if (newOutputResource != null)
				msgs = ((InternalEObject)newOutputResource).eInverseAdd(this, 0, outputResourceClass == null ? (outputResourceClass = TransformMappingImpl.loadClass("com.ibm.etools.mft.model.mfmap.OutputResource")) : outputResourceClass, msgs);
			// Records the new container and the feature through which it holds this object. A null
			// container detaches the object.
			msgs = eBasicSetContainer((InternalEObject)newOutputResource, MfmapPackage.TRANSFORM_MAPPING__OUTPUT_RESOURCE, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MfmapPackage.TRANSFORM_MAPPING__OUTPUT_RESOURCE, newOutputResource, newOutputResource));
	}

	/**
	 * A non-containment reference, so no inverse calls are made. The stored value can be an
	 * unresolved proxy.
	 */
	protected MappingResource targetResource = null;

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the value of the '<em>Target Resource</em>' reference.
	 * @see #setTargetResource(MappingResource)
	 */
	public MappingResource getTargetResource() {
		// Proxies are resolved lazily on read, and the resolved object replaces the field. A
		// RESOLVE notification goes out only when resolution produced a different object.
		if (targetResource != null && targetResource.eIsProxy()) {
			MappingResource oldTargetResource = targetResource;
			targetResource = (MappingResource)EcoreUtil.resolve(targetResource, this);
			if (targetResource != oldTargetResource && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, MfmapPackage.TRANSFORM_MAPPING__TARGET_RESOURCE, oldTargetResource, targetResource));
		}
		return targetResource;
	}

	/**
	 * Returns the stored value without resolving it. eGet uses this when resolve is false.
	 */
	public MappingResource basicGetTargetResource() {
		return targetResource;
	}

	/**
	 * Sends a SET even when the value does not change.
	 */
	public void setTargetResource(MappingResource newTargetResource) {
		MappingResource oldTargetResource = targetResource;
		targetResource = newTargetResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MfmapPackage.TRANSFORM_MAPPING__TARGET_RESOURCE, oldTargetResource, targetResource));
	}

	/**
	 * @return the helper's output items, or an empty list when there is no helper
	 */
	public List getOutputItems() {
		// Both checks are needed because a helper explicitly set to null leaves isSetHelper true.
		// The empty fallback is Collections.EMPTY_LIST, which cannot be modified.
		return this.isSetHelper() && this.getHelper() != null ? this.getHelper().getOutputItems() : Collections.EMPTY_LIST;
	}

	/**
	 * Runs when another object adds this one on its side of a relationship. An output resource is
	 * handled by detaching this object from its current container and then recording the new one.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case MfmapPackage.TRANSFORM_MAPPING__OUTPUT_RESOURCE:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, MfmapPackage.TRANSFORM_MAPPING__OUTPUT_RESOURCE, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means the other end holds this object without an opposite feature.
		// The ID is stored in this encoded form as the container feature.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Runs when the other end drops this object. Each branch updates only local state and does not
	 * call back into the other end.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case MfmapPackage.TRANSFORM_MAPPING__HELPER:
					// A helper that leaves this container also clears helperESet, so isSetHelper
					// becomes false.
					return basicUnsetHelper(msgs);
				case MfmapPackage.TRANSFORM_MAPPING__INPUT_ITEMS:
					return ((InternalEList)getInputItems()).basicRemove(otherEnd, msgs);
				case MfmapPackage.TRANSFORM_MAPPING__OUTPUT_RESOURCE:
					return eBasicSetContainer(null, MfmapPackage.TRANSFORM_MAPPING__OUTPUT_RESOURCE, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Tells the current container to release this object, using the ID that the container
	 * understands.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case MfmapPackage.TRANSFORM_MAPPING__OUTPUT_RESOURCE:
					// 0 is the ID of the opposite feature in OutputResource
					return eContainer.eInverseRemove(this, 0, outputResourceClass == null ? (outputResourceClass = TransformMappingImpl.loadClass("com.ibm.etools.mft.model.mfmap.OutputResource")) : outputResourceClass, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Subtracting from EOPPOSITE_FEATURE_BASE turns the stored negative ID back into the
		// container's own feature ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.TRANSFORM_MAPPING__HELPER:
				return getHelper();
			case MfmapPackage.TRANSFORM_MAPPING__INPUT_ITEMS:
				return getInputItems();
			case MfmapPackage.TRANSFORM_MAPPING__OUTPUT_RESOURCE:
				return getOutputResource();
			case MfmapPackage.TRANSFORM_MAPPING__TARGET_RESOURCE:
				// Only this feature depends on resolve, since it is the only reference that can
				// hold a proxy.
				if (resolve)
					return getTargetResource();
				return basicGetTargetResource();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.TRANSFORM_MAPPING__HELPER:
				setHelper((TransformMappingHelper)newValue);
				return;
			case MfmapPackage.TRANSFORM_MAPPING__INPUT_ITEMS:
				// Clearing removes the old items from containment before the new collection is
				// added. An item in both the old and new contents is removed and then added back.
				getInputItems().clear();
				getInputItems().addAll((Collection)newValue);
				return;
			case MfmapPackage.TRANSFORM_MAPPING__OUTPUT_RESOURCE:
				setOutputResource((OutputResource)newValue);
				return;
			case MfmapPackage.TRANSFORM_MAPPING__TARGET_RESOURCE:
				setTargetResource((MappingResource)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.TRANSFORM_MAPPING__HELPER:
				unsetHelper();
				return;
			case MfmapPackage.TRANSFORM_MAPPING__INPUT_ITEMS:
				unsetInputItems();
				return;
			case MfmapPackage.TRANSFORM_MAPPING__OUTPUT_RESOURCE:
				// Unsetting the output resource means detaching this object from that container.
				setOutputResource((OutputResource)null);
				return;
			case MfmapPackage.TRANSFORM_MAPPING__TARGET_RESOURCE:
				setTargetResource((MappingResource)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.TRANSFORM_MAPPING__HELPER:
				return isSetHelper();
			case MfmapPackage.TRANSFORM_MAPPING__INPUT_ITEMS:
				return isSetInputItems();
			case MfmapPackage.TRANSFORM_MAPPING__OUTPUT_RESOURCE:
				// True only while the container holds this object through the output-resource
				// feature.
				return getOutputResource() != null;
			case MfmapPackage.TRANSFORM_MAPPING__TARGET_RESOURCE:
				// Checks the raw field, so no proxy is resolved.
				return targetResource != null;
		}
		return eDynamicIsSet(eFeature);
	}

	// Loads a class by name, turning a missing class into a NoClassDefFoundError
	static Class loadClass(String className) {
	  // Class.forName uses this class's loader and initializes the loaded class.
	  try {
	    return Class.forName(className);
	  } catch (ClassNotFoundException e) {
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	  }
	}

}
