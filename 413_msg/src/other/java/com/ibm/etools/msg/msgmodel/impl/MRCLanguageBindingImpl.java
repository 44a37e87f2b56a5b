/*
 * Adds two optional string attributes, a main header file name and an orphan header file name, to
 * the features inherited from MRMessageSetLanguageBindingImpl. Each string has a companion flag
 * that records whether it was explicitly set, so setting it to null is distinct from never setting
 * it or unsetting it. The reflective methods eGet, eSet, eUnset and eIsSet map feature IDs 0 to 6
 * to inherited members and IDs 7 and 8 to the two new strings, and they pass any other ID to the
 * dynamic handlers. Each setter and unsetter sends an EMF notification when listeners need one.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRCLanguageBinding;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Features 7 and 8 are declared here, and the literal IDs 7 and 8 appear in the notifications and
 * in every switch below, so they must stay in step with the feature IDs of the metaclass returned
 * by eStaticClass.
 */
public class MRCLanguageBindingImpl extends MRMessageSetLanguageBindingImpl implements MRCLanguageBinding {
    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getMainHeaderFileName() <em>Main Header File Name</em>}' attribute.
	 * @see #getMainHeaderFileName()
	 */
	protected static final String MAIN_HEADER_FILE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMainHeaderFileName() <em>Main Header File Name</em>}' attribute.
	 * @see #getMainHeaderFileName()
	 */
	protected String mainHeaderFileName = MAIN_HEADER_FILE_NAME_EDEFAULT;

	/**
	 * This is true if the Main Header File Name attribute has been set.
	 */
	protected boolean mainHeaderFileNameESet = false;

	/**
	 * The default value of the '{@link #getOrphanHeaderFileName() <em>Orphan Header File Name</em>}' attribute.
	 * @see #getOrphanHeaderFileName()
	 */
	protected static final String ORPHAN_HEADER_FILE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOrphanHeaderFileName() <em>Orphan Header File Name</em>}' attribute.
	 * @see #getOrphanHeaderFileName()
	 */
	protected String orphanHeaderFileName = ORPHAN_HEADER_FILE_NAME_EDEFAULT;

	/**
	 * This is true if the Orphan Header File Name attribute has been set.
	 */
	protected boolean orphanHeaderFileNameESet = false;

	protected MRCLanguageBindingImpl() {
		super();
	}

	/**
	 * Returns the metaclass from the package singleton; eDerivedStructuralFeatureID resolves
	 * features against it, so the numbered switch cases below must match its feature IDs.
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRCLanguageBinding();
	}

	public String getMainHeaderFileName() {
		return mainHeaderFileName;
	}

	/**
	 * Stores the new value even if it equals the old one and always marks the attribute set, so
	 * passing null still counts as set. For example, on a fresh object setMainHeaderFileName(null)
	 * leaves the value null but flips the flag from false to true, and toString then prints null
	 * instead of <unset>.
	 */
	public void setMainHeaderFileName(String newMainHeaderFileName) {
		String oldMainHeaderFileName = mainHeaderFileName;
		mainHeaderFileName = newMainHeaderFileName;
		boolean oldMainHeaderFileNameESet = mainHeaderFileNameESet;
		mainHeaderFileNameESet = true;
		// The last argument tells listeners whether the set state changed. It is true on the first
		// set after creation or after an unset, and false when an already set value is
		// overwritten.
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					7, // main header file name feature
					oldMainHeaderFileName,
					mainHeaderFileName,
					!oldMainHeaderFileNameESet));
	}

	/**
	 * Restores the default null and clears the flag. The old flag is captured first because the
	 * notification reports a set-state change only if the attribute had been set before.
	 */
	public void unsetMainHeaderFileName() {
		String oldMainHeaderFileName = mainHeaderFileName;
		boolean oldMainHeaderFileNameESet = mainHeaderFileNameESet;
		mainHeaderFileName = MAIN_HEADER_FILE_NAME_EDEFAULT;
		mainHeaderFileNameESet = false;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.UNSET,
					7, // main header file name feature
					oldMainHeaderFileName,
					MAIN_HEADER_FILE_NAME_EDEFAULT,
					oldMainHeaderFileNameESet));
	}

	public boolean isSetMainHeaderFileName() {
		return mainHeaderFileNameESet;
	}

	public String getOrphanHeaderFileName() {
		return orphanHeaderFileName;
	}

	/**
	 * Follows the same pattern as setMainHeaderFileName, under feature ID 8: the flag becomes true
	 * even for null, and the notification marks a set-state change only on the first set.
	 */
	public void setOrphanHeaderFileName(String newOrphanHeaderFileName) {
		String oldOrphanHeaderFileName = orphanHeaderFileName;
		orphanHeaderFileName = newOrphanHeaderFileName;
		boolean oldOrphanHeaderFileNameESet = orphanHeaderFileNameESet;
		orphanHeaderFileNameESet = true;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					8, // orphan header file name feature
					oldOrphanHeaderFileName,
					orphanHeaderFileName,
					!oldOrphanHeaderFileNameESet));
	}

	/**
	 * Reads the old flag before clearing it, so the UNSET notification reports a set-state change
	 * only when a value had been set.
	 */
	public void unsetOrphanHeaderFileName() {
		String oldOrphanHeaderFileName = orphanHeaderFileName;
		boolean oldOrphanHeaderFileNameESet = orphanHeaderFileNameESet;
		orphanHeaderFileName = ORPHAN_HEADER_FILE_NAME_EDEFAULT;
		orphanHeaderFileNameESet = false;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.UNSET,
					8, // orphan header file name feature
					oldOrphanHeaderFileName,
					ORPHAN_HEADER_FILE_NAME_EDEFAULT,
					oldOrphanHeaderFileNameESet));
	}

	public boolean isSetOrphanHeaderFileName() {
		return orphanHeaderFileNameESet;
	}

	/**
	 * A non-negative featureID names one of this object's own features, and among those only the
	 * annotations list (ID 0) takes inverse adds here. A negative ID denotes the container link:
	 * the object is first detached from any current container, with that removal's notifications
	 * chained into msgs, and then attached to otherEnd.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Undoes a reference from the other side without firing the opposite end again. List features
	 * 0 and 3 drop otherEnd, single containments 4 to 6 are cleared through their basicSet
	 * methods, and a negative ID detaches the object from its container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3 :
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 4 :
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 5 :
					return basicSetChangeHistory(null, msgs);
				case 6 :
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * resolve is only passed on to eDynamicGet; the typed getters here are called without it.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getEAnnotations();
			case 1 :
				return getName();
			case 2 :
				return getDescription();
			case 3 :
				return getAlternateDescription();
			case 4 :
				return getMRBaseAuxiliaryInfo();
			case 5 :
				return getChangeHistory();
			case 6 :
				return getMRBaseModelElementAuxiliaryInfo();
			case 7 :
				return getMainHeaderFileName();
			case 8 :
				return getOrphanHeaderFileName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Multi-valued features 0 and 3 are replaced by clearing the live list and adding every
	 * element of the given collection, so newValue must be a Collection for them. The other cases
	 * cast newValue to the feature's type.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection) newValue);
				return;
			case 1 :
				setName((String) newValue);
				return;
			case 2 :
				setDescription((String) newValue);
				return;
			case 3 :
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection) newValue);
				return;
			case 4 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
				return;
			case 5 :
				setChangeHistory((MRHistory) newValue);
				return;
			case 6 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
				return;
			case 7 :
				setMainHeaderFileName((String) newValue);
				return;
			case 8 :
				setOrphanHeaderFileName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Name is reset by setting its default rather than unsetting it, and features 4 to 6 are reset
	 * by setting null. Only description and IDs 7 and 8 go through real unset methods that clear a
	 * set flag.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getEAnnotations().clear();
				return;
			case 1 :
				setName(NAME_EDEFAULT);
				return;
			case 2 :
				unsetDescription();
				return;
			case 3 :
				getAlternateDescription().clear();
				return;
			case 4 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
				return;
			case 5 :
				setChangeHistory((MRHistory) null);
				return;
			case 6 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
				return;
			case 7 :
				unsetMainHeaderFileName();
				return;
			case 8 :
				unsetOrphanHeaderFileName();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Unsettable attributes report their flag, so an explicitly set null counts as set. Name is
	 * compared against its default, lists count only when non-null and non-empty, and single
	 * references count only when non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2 :
				return isSetDescription();
			case 3 :
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4 :
				return mrBaseAuxiliaryInfo != null;
			case 5 :
				return changeHistory != null;
			case 6 :
				return mrBaseModelElementAuxiliaryInfo != null;
			case 7 :
				return isSetMainHeaderFileName();
			case 8 :
				return isSetOrphanHeaderFileName();
		}
		return eDynamicIsSet(eFeature);
	}

/**
 * Proxies print only the inherited form. Otherwise both strings are appended after the inherited
 * text, with <unset> shown when a flag is false, for example " (mainHeaderFileName: a.h,
 * orphanHeaderFileName: <unset>)".
 */
public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mainHeaderFileName: ");
		if (mainHeaderFileNameESet) result.append(mainHeaderFileName); else result.append("<unset>");
		result.append(", orphanHeaderFileName: ");
		if (orphanHeaderFileNameESet) result.append(orphanHeaderFileName); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //MRCLanguageBindingImpl
