/*
 * Models an additional-write annotation as an EMF object that inherits the written-record features
 * and adds one integer, the relative record number, as feature 9. The typed setter updates the
 * field, sends a SET notification when listeners want one, and then asks the persister to save.
 * The reflective eGet, eSet, eUnset and eIsSet methods route feature IDs 0 to 9 to the typed
 * accessors and pass any other ID to the dynamic fallbacks. The inverse methods keep the container
 * and record-group links consistent at both ends.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.annotation.AdditionalWrite;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.IndicatorSet;
import com.ibm.etools.iseries.dds.dom.annotation.RecordGroup;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Additional Write</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.annotation.impl.AdditionalWriteImpl#getRelativeRecordNumber
 * <em>Relative Record Number</em>}</li>
 * </ul>
 * </p>
 */
public class AdditionalWriteImpl extends WrittenRecordImpl implements
		AdditionalWrite {
	public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved.";

	/**
	 * The default value of the '{@link #getRelativeRecordNumber()
	 * <em>Relative Record Number</em>}' attribute.
	 * 
	 * @see #getRelativeRecordNumber()
	 */
	protected static final int RELATIVE_RECORD_NUMBER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRelativeRecordNumber()
	 * <em>Relative Record Number</em>}' attribute.
	 * 
	 * @see #getRelativeRecordNumber()
	 */
	protected int relativeRecordNumber = RELATIVE_RECORD_NUMBER_EDEFAULT;

	/**
	 * The constructor sets the annotation type as
	 * {@linkplain AnnotationType#ADDITIONAL_WRITE_LITERAL}
	 */
	protected AdditionalWriteImpl() {
		super();
		// Assigned after super() so this literal replaces whatever the superclass constructor left
		// in the type field.
		type = AnnotationType.ADDITIONAL_WRITE_LITERAL;
	}

	@Override
	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getAdditionalWrite();
	}

	/**
	 * The Relative Record Number indicates that a different record than the
	 * record specified by the context of the annotation is to be written at
	 * the same time.
	 */
	public int getRelativeRecordNumber() {
		return relativeRecordNumber;
	}

	public void setRelativeRecordNumber(int newRelativeRecordNumber) {
		// The old value is kept only to be reported in the notification; when no listener needs
		// it, it is simply dropped.
		int oldRelativeRecordNumber = relativeRecordNumber;
		relativeRecordNumber = newRelativeRecordNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					9,
					oldRelativeRecordNumber, relativeRecordNumber));
		// Persistence runs on every call, even when the new value equals the old one, so a
		// persister must already be attached before this setter is used.
		persister.persist();
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			// Feature 3 is the annotation container; the object is first detached from any current
			// container so it never belongs to two at once.
			case 3:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						3,
						msgs);
			case 5:
				// Before joining a new record group, the old group drops this object through its
				// own feature 1, then basicSetGroup links the new one, with all notifications
				// gathered in msgs.
				if (group != null)
					msgs = ((InternalEObject) group).eInverseRemove(this,
							1,
							RecordGroup.class, msgs);
				return basicSetGroup((RecordGroup) otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the container reaches this object through a reference with no
		// declared opposite, so the raw ID is stored as it is.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			// Removing the persister, container or group only clears the local side, because the
			// other end is already dropping its reference.
			case 2:
				return basicSetPersister(null, msgs);
			case 3:
				return eBasicSetContainer(null,
						3,
						msgs);
			case 5:
				return basicSetGroup(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			// For container feature 3 the container is told to drop this object from its own
			// feature 2, the opposite end on AnnotationContainer.
			case 3:
				return eContainer.eInverseRemove(this,
						2,
						AnnotationContainer.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Negative container IDs are turned back into the container's feature ID by subtracting
		// them from EOPPOSITE_FEATURE_BASE.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// IDs 0 to 8 are the inherited features; int values are boxed as Integer because eGet
		// returns Object.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getType();
		case 1:
			return getShortForm();
		case 2:
			return getPersister();
		case 3:
			return getAnnotationContainer();
		case 4:
			return getErrorLevel();
		case 5:
			return getGroup();
		case 6:
			return getIndicatorsState();
		case 7:
			return new Integer(getWrittenOrder());
		case 8:
			return getGroupName();
		case 9:
			return new Integer(getRelativeRecordNumber());
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setType((AnnotationType) newValue);
			return;
		case 1:
			setShortForm((String) newValue);
			return;
		case 2:
			setPersister((AnnotationPersister) newValue);
			return;
		case 3:
			setAnnotationContainer((AnnotationContainer) newValue);
			return;
		case 4:
			setErrorLevel((AnnotationErrorLevel) newValue);
			return;
		case 5:
			setGroup((RecordGroup) newValue);
			return;
		case 6:
			setIndicatorsState((IndicatorSet) newValue);
			return;
		case 7:
			// The value must be an Integer; a null here fails on unboxing.
			setWrittenOrder(((Integer) newValue).intValue());
			return;
		case 8:
			setGroupName((String) newValue);
			return;
		case 9:
			setRelativeRecordNumber(((Integer) newValue).intValue());
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setType(TYPE_EDEFAULT);
			return;
		case 1:
			setShortForm(SHORT_FORM_EDEFAULT);
			return;
		case 2:
			setPersister((AnnotationPersister) null);
			return;
		case 3:
			setAnnotationContainer((AnnotationContainer) null);
			return;
		case 4:
			setErrorLevel(ERROR_LEVEL_EDEFAULT);
			return;
		case 5:
			setGroup((RecordGroup) null);
			return;
		case 6:
			setIndicatorsState((IndicatorSet) null);
			return;
		case 7:
			// Unset writes the same defaults that eIsSet tests against, so after eUnset the
			// matching eIsSet case returns false.
			setWrittenOrder(0);
			return;
		case 8:
			setGroupName("");
			return;
		case 9:
			setRelativeRecordNumber(RELATIVE_RECORD_NUMBER_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return type != TYPE_EDEFAULT;
		case 1:
			return SHORT_FORM_EDEFAULT == null ? getShortForm() != null
					: !SHORT_FORM_EDEFAULT.equals(getShortForm());
		case 2:
			return persister != null;
		case 3:
			return getAnnotationContainer() != null;
		case 4:
			return errorLevel != ERROR_LEVEL_EDEFAULT;
		case 5:
			return group != null;
		case 6:
			return indicatorsState != null;
		case 7:
			return writtenOrder != 0;
		case 8:
			// An empty group name counts as unset, matching the empty string that eUnset writes.
			return !"".equals(groupName);
		case 9:
			// For example, after setRelativeRecordNumber(0) this returns false, and after
			// setRelativeRecordNumber(4) it returns true.
			return relativeRecordNumber != RELATIVE_RECORD_NUMBER_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void notifyChanged(Notification notification) {
		// No default behavior for now.
	}

	@Override
	public String toString() {
		// A proxy prints only the base form, without attribute values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Produces the parent text followed by, for example, " (relativeRecordNumber: 4)".
		result.append(" (relativeRecordNumber: ");
		result.append(relativeRecordNumber);
		result.append(')');
		return result.toString();
	}
}
