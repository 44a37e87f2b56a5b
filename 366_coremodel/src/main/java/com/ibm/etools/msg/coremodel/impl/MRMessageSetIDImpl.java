/*
 * An EMF model object that adds three attributes to a named element: a nullable Integer repository
 * id, a short message set id defaulting to 0, and a short level defaulting to 1. Each setter
 * stores the new value and then, if listeners are attached, sends a SET notification carrying the
 * old and new values. The reflective eGet, eSet, eUnset and eIsSet methods map feature IDs from
 * MSGCoreModelPackage onto these accessors and the inherited annotations and name. Any feature ID
 * they do not list falls through to EMF's dynamic feature handling. eInverseAdd and eInverseRemove
 * keep the annotations list and the container link consistent when the other end of a
 * bidirectional reference changes.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object
 * '<em><b>MR Message Set ID</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRMessageSetIDImpl#getRepositoryId
 * <em>Repository Id</em>}</li>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRMessageSetIDImpl#getMessageSetId
 * <em>Message Set Id</em>}</li>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRMessageSetIDImpl#getLevel
 * <em>Level</em>}</li>
 * </ul>
 * </p>
 */
public class MRMessageSetIDImpl extends ENamedElementImpl implements MRMessageSetID {
	/**
	 * The default value of the '{@link #getRepositoryId() <em>Repository Id</em>}'
	 * attribute.
	 * 
	 * @see #getRepositoryId()
	 */
	protected static final Integer REPOSITORY_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRepositoryId() <em>Repository Id</em>}'
	 * attribute.
	 * 
	 * @see #getRepositoryId()
	 */
	protected Integer repositoryId = REPOSITORY_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessageSetId() <em>Message Set Id</em>}'
	 * attribute.
	 * 
	 * @see #getMessageSetId()
	 */
	protected static final short MESSAGE_SET_ID_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMessageSetId() <em>Message Set Id</em>}'
	 * attribute.
	 * 
	 * @see #getMessageSetId()
	 */
	protected short messageSetId = MESSAGE_SET_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getLevel() <em>Level</em>}' attribute.
	 * 
	 * @see #getLevel()
	 */
	protected static final short LEVEL_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getLevel() <em>Level</em>}' attribute.
	 * 
	 * @see #getLevel()
	 */
	protected short level = LEVEL_EDEFAULT;

	/**
	 * Protected, so code outside the package and its subclasses cannot create instances with new.
	 */
	protected MRMessageSetIDImpl() {
		super();
	}

	/**
	 * Supplies the metaclass from the package singleton, against which the feature ID constants
	 * used by the reflective methods below are resolved.
	 */
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRMessageSetID();
	}

	public Integer getRepositoryId() {
		return repositoryId;
	}

	/**
	 * The old value is captured before assignment so the notification can report both values; null
	 * is accepted and equals the default.
	 */
	public void setRepositoryId(Integer newRepositoryId) {
		Integer oldRepositoryId = repositoryId;
		repositoryId = newRepositoryId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MSGCoreModelPackage.MR_MESSAGE_SET_ID__REPOSITORY_ID, oldRepositoryId, repositoryId));
	}

	public short getMessageSetId() {
		return messageSetId;
	}

	/**
	 * The notification is sent even when the new value equals the old one, since no comparison is
	 * made before eNotify.
	 */
	public void setMessageSetId(short newMessageSetId) {
		short oldMessageSetId = messageSetId;
		messageSetId = newMessageSetId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MSGCoreModelPackage.MR_MESSAGE_SET_ID__MESSAGE_SET_ID, oldMessageSetId, messageSetId));
	}

	public short getLevel() {
		return level;
	}

	/**
	 * The level setter works like the message set id setter: assign first, then notify only if
	 * eNotificationRequired reports listeners.
	 */
	public void setLevel(short newLevel) {
		short oldLevel = level;
		level = newLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MSGCoreModelPackage.MR_MESSAGE_SET_ID__LEVEL, oldLevel, level));
	}

	/**
	 * Non-negative IDs are feature IDs, translated relative to baseClass; only the annotations
	 * list is handled here, while other IDs go to dynamic handling. The returned chain collects
	 * notifications for the caller to dispatch.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case MSGCoreModelPackage.MR_MESSAGE_SET_ID__EANNOTATIONS:
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		} else {
			// negative feature IDs denote the container reference
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// Any existing container is detached first, so the object is never held by two
			// containers at once.
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case MSGCoreModelPackage.MR_MESSAGE_SET_ID__EANNOTATIONS:
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		} else {
			// The other end has started the removal, so only this side's container link is cleared
			// here.
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * The resolve flag matters only for features passed on to eDynamicGet. Shorts are boxed into a
	 * new Short on each call, so two reads give equal but not identical objects.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__EANNOTATIONS:
				return getEAnnotations();
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__NAME:
				return getName();
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__REPOSITORY_ID:
				return getRepositoryId();
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__MESSAGE_SET_ID:
				return new Short(getMessageSetId());
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__LEVEL:
				return new Short(getLevel());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The casts are unchecked: a value of the wrong type throws ClassCastException, and a null for
	 * message set id or level throws NullPointerException on shortValue. Annotations are replaced
	 * wholesale by clearing and then adding every element.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__EANNOTATIONS:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection) newValue);
				return;
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__NAME:
				setName((String) newValue);
				return;
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__REPOSITORY_ID:
				setRepositoryId((Integer) newValue);
				return;
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__MESSAGE_SET_ID:
				setMessageSetId(((Short) newValue).shortValue());
				return;
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__LEVEL:
				setLevel(((Short) newValue).shortValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Defaults are restored through the setters, so listeners are notified; afterwards repository
	 * id is null, message set id 0 and level 1.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__EANNOTATIONS:
				getEAnnotations().clear();
				return;
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__NAME:
				setName(NAME_EDEFAULT);
				return;
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__REPOSITORY_ID:
				setRepositoryId(REPOSITORY_ID_EDEFAULT);
				return;
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__MESSAGE_SET_ID:
				setMessageSetId(MESSAGE_SET_ID_EDEFAULT);
				return;
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__LEVEL:
				setLevel(LEVEL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Set means different from the default, so level 1 or message set id 0 reads as unset, while
	 * level 0 reads as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__EANNOTATIONS:
				// Reads the field rather than the getter, so a list that was never created counts
				// as unset.
				return eAnnotations != null && !eAnnotations.isEmpty();
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__REPOSITORY_ID:
				return REPOSITORY_ID_EDEFAULT == null ? repositoryId != null : !REPOSITORY_ID_EDEFAULT.equals(repositoryId);
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__MESSAGE_SET_ID:
				return messageSetId != MESSAGE_SET_ID_EDEFAULT;
			case MSGCoreModelPackage.MR_MESSAGE_SET_ID__LEVEL:
				return level != LEVEL_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base form; a fresh object appends " (repositoryId: null,
	 * messageSetId: 0, level: 1)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (repositoryId: ");
		result.append(repositoryId);
		result.append(", messageSetId: ");
		result.append(messageSetId);
		result.append(", level: ");
		result.append(level);
		result.append(')');
		return result.toString();
	}

} //MRMessageSetIDImpl
