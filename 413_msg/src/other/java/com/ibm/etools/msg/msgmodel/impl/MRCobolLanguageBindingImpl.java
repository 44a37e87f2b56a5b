/*
 * Adds one optional string attribute, a main copy book name, to the features inherited from
 * MRMessageSetLanguageBindingImpl. A flag tracks whether the attribute was explicitly set, so a
 * value set to null is distinct from an unset one. The reflective methods eGet, eSet, eUnset and
 * eIsSet map IDs 0 to 6 to inherited members and ID 7 to the new attribute, and they pass any
 * other ID to the dynamic handlers. Each change sends an EMF notification when listeners need one.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRCobolLanguageBinding;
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
 * Only feature 7 is declared here. The literal 7 in the notifications and switch cases must match
 * the feature ID in the metaclass returned by eStaticClass.
 */
public class MRCobolLanguageBindingImpl extends MRMessageSetLanguageBindingImpl implements MRCobolLanguageBinding {
    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getMainCopyBookName() <em>Main Copy Book Name</em>}' attribute.
	 * @see #getMainCopyBookName()
	 */
	protected static final String MAIN_COPY_BOOK_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMainCopyBookName() <em>Main Copy Book Name</em>}' attribute.
	 * @see #getMainCopyBookName()
	 */
	protected String mainCopyBookName = MAIN_COPY_BOOK_NAME_EDEFAULT;

	/**
	 * This is true if the Main Copy Book Name attribute has been set.
	 */
	protected boolean mainCopyBookNameESet = false;

	protected MRCobolLanguageBindingImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRCobolLanguageBinding();
	}

	public String getMainCopyBookName() {
		return mainCopyBookName;
	}

	/**
	 * Marks the attribute set whatever the value, including null. The notification's last argument
	 * is true only when the flag goes from false to true: the first call on a fresh object reports
	 * a set-state change, and a second call does not.
	 */
	public void setMainCopyBookName(String newMainCopyBookName) {
		String oldMainCopyBookName = mainCopyBookName;
		mainCopyBookName = newMainCopyBookName;
		boolean oldMainCopyBookNameESet = mainCopyBookNameESet;
		mainCopyBookNameESet = true;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					7, // main copy book name feature
					oldMainCopyBookName,
					mainCopyBookName,
					!oldMainCopyBookNameESet));
	}

	/**
	 * Reads the old flag before clearing it, so the UNSET notification flags a set-state change
	 * only when a value had been set.
	 */
	public void unsetMainCopyBookName() {
		String oldMainCopyBookName = mainCopyBookName;
		boolean oldMainCopyBookNameESet = mainCopyBookNameESet;
		mainCopyBookName = MAIN_COPY_BOOK_NAME_EDEFAULT;
		mainCopyBookNameESet = false;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.UNSET,
					7, // main copy book name feature
					oldMainCopyBookName,
					MAIN_COPY_BOOK_NAME_EDEFAULT,
					oldMainCopyBookNameESet));
	}

	public boolean isSetMainCopyBookName() {
		return mainCopyBookNameESet;
	}

	/**
	 * Among this object's own features, only annotations (ID 0) take inverse adds. A negative ID
	 * is the container link: the object leaves any current container, chaining those notifications
	 * into msgs, and then joins otherEnd.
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
	 * Detaches otherEnd without notifying back across the opposite end. Lists 0 and 3 drop it,
	 * containments 4 to 6 are set to null through basicSet, and a negative ID clears the
	 * container.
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
	 * resolve reaches only eDynamicGet; IDs 0 to 7 return through their typed getters.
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
				return getMainCopyBookName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Lists 0 and 3 are replaced in place by clear and then addAll, so callers must pass a
	 * Collection for them. The remaining cases cast newValue to the feature's type.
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
				setMainCopyBookName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Only description and the main copy book name have real unset methods. Name goes back to its
	 * default, and references 4 to 6 are set to null.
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
				unsetMainCopyBookName();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * ID 7 reports its set flag, so an explicit null counts as set. References 4 to 6 count as set
	 * only when they are non-null.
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
				return isSetMainCopyBookName();
		}
		return eDynamicIsSet(eFeature);
	}

/**
 * Appends the copy book name after the inherited text, or <unset> when the flag is false. A value
 * that was set to null prints as null.
 */
public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mainCopyBookName: ");
		if (mainCopyBookNameESet) result.append(mainCopyBookName); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //MRCobolLanguageBindingImpl
