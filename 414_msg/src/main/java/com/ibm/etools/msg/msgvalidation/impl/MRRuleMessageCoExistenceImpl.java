/*
 * Models a message-level co-existence rule as an EMF object. It adds one string attribute, the
 * co-exist element path, to the occurrence numbers and value constraints inherited from
 * MRRuleMessageLevelImpl. The reflective methods (eGet, eSet, eUnset, eIsSet) map a feature to its
 * derived ID and switch on it. IDs 0 to 5 go to inherited accessors, ID 6 goes to this class's
 * field, and any other ID falls through to the dynamic handlers. The setter assigns the field
 * first and only then notifies listeners, so observers see the updated state along with the old
 * value.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRuleMessageCoExistence;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>MR Rule Message Co Existence</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleMessageCoExistenceImpl#getCoExistElementPath <em>Co Exist Element Path</em>}</li>
 * </ul>
 * </p>
 */
public class MRRuleMessageCoExistenceImpl extends MRRuleMessageLevelImpl implements MRRuleMessageCoExistence {
	/**
	 * The default value of the '{@link #getCoExistElementPath() <em>Co Exist Element Path</em>}' attribute.
	 * @see #getCoExistElementPath()
	 */
	protected static final String CO_EXIST_ELEMENT_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCoExistElementPath() <em>Co Exist Element Path</em>}' attribute.
	 * @see #getCoExistElementPath()
	 */
	protected String coExistElementPath = CO_EXIST_ELEMENT_PATH_EDEFAULT;

	/**
	 * Protected, so only subclasses and code in this package can create instances, and each new
	 * instance starts with a null path.
	 */
	protected MRRuleMessageCoExistenceImpl() {
		super();
	}

	/**
	 * Reflective lookups use this metaclass, so its feature order must agree with the IDs 0 to 6
	 * dispatched in the switch methods below.
	 */
	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRuleMessageCoExistence();
	}

	/**
	 * Returns the value of the '<em><b>Co Exist Element Path</b></em>' attribute.
	 * @return the value of the '<em>Co Exist Element Path</em>' attribute.
	 * @see #setCoExistElementPath(String)
	 */
	public String getCoExistElementPath() {
		// Returns the cached field as is, with no proxy resolution, because the feature is a plain
		// string attribute.
		return coExistElementPath;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleMessageCoExistenceImpl#getCoExistElementPath <em>Co Exist Element Path</em>}' attribute.
	 * @param newCoExistElementPath the new value of the '<em>Co Exist Element Path</em>' attribute.
	 * @see #getCoExistElementPath()
	 */
	public void setCoExistElementPath(String newCoExistElementPath) {
		// The old value is captured before assignment so the notification can carry both values;
		// the ID 6 must match the case used by eGet and eSet.
		String oldCoExistElementPath = coExistElementPath;
		coExistElementPath = newCoExistElementPath;
		// Skips building a notification object when no adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldCoExistElementPath, coExistElementPath));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names a feature of this object, and only the annotations list (ID 0)
		// is handled here. A negative ID means the other end is becoming this object's container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Detaches the object from its current container first, so it is never held by two
		// containers; the removal notifications are chained into msgs.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Only the two list features, annotations (0) and value constraints (5), can be inverse
		// ends; the path string never appears here.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 5:
					return ((InternalEList)getValueConstraints()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the container is letting go, so the container link is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEAnnotations();
			case 1:
				return getName();
			case 2:
				return getSourceElementPath();
			case 3:
				// Integers are boxed for the Object result, and eSet unboxes them with a cast, so
				// a non-Integer value there throws ClassCastException.
				return new Integer(getDependentOccurrenceNumber());
			case 4:
				return new Integer(getSourceOccurrenceNumber());
			case 5:
				return getValueConstraints();
			case 6:
				return getCoExistElementPath();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// List features are replaced wholesale: the list is cleared, then refilled from
				// the given collection.
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setSourceElementPath((String)newValue);
				return;
			case 3:
				setDependentOccurrenceNumber(((Integer)newValue).intValue());
				return;
			case 4:
				setSourceOccurrenceNumber(((Integer)newValue).intValue());
				return;
			case 5:
				getValueConstraints().clear();
				getValueConstraints().addAll((Collection)newValue);
				return;
			case 6:
				setCoExistElementPath((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setSourceElementPath(SOURCE_ELEMENT_PATH_EDEFAULT);
				return;
			case 3:
				setDependentOccurrenceNumber(DEPENDENT_OCCURRENCE_NUMBER_EDEFAULT);
				return;
			case 4:
				setSourceOccurrenceNumber(SOURCE_OCCURRENCE_NUMBER_EDEFAULT);
				return;
			case 5:
				getValueConstraints().clear();
				return;
			case 6:
				// Restores the null default, so eIsSet for ID 6 returns false afterwards.
				setCoExistElementPath(CO_EXIST_ELEMENT_PATH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// These checks read the fields directly rather than the getters. For value
				// constraints this avoids creating the lazily built list just to test whether it
				// is empty.
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return SOURCE_ELEMENT_PATH_EDEFAULT == null ? sourceElementPath != null : !SOURCE_ELEMENT_PATH_EDEFAULT.equals(sourceElementPath);
			case 3:
				return dependentOccurrenceNumber != DEPENDENT_OCCURRENCE_NUMBER_EDEFAULT;
			case 4:
				return sourceOccurrenceNumber != SOURCE_OCCURRENCE_NUMBER_EDEFAULT;
			case 5:
				return valueConstraints != null && !valueConstraints.isEmpty();
			case 6:
				// The default is null, so any non-null value counts as set. For example, an empty
				// string "" gives true.
				return CO_EXIST_ELEMENT_PATH_EDEFAULT == null ? coExistElementPath != null : !CO_EXIST_ELEMENT_PATH_EDEFAULT.equals(coExistElementPath);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text. Otherwise " (coExistElementPath: …)" is
		// appended, and an unset path prints as "null".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (coExistElementPath: ");
		result.append(coExistElementPath);
		result.append(')');
		return result.toString();
	}

} //MRRuleMessageCoExistenceImpl
