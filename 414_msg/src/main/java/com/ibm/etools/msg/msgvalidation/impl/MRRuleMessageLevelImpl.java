package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.coremodel.impl.MRRuleMessageLevelBaseImpl;
import com.ibm.etools.msg.msgvalidation.MRRuleMessageLevel;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>MR Rule Message Level</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleMessageLevelImpl#getDependentOccurrenceNumber <em>Dependent Occurrence Number</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleMessageLevelImpl#getSourceOccurrenceNumber <em>Source Occurrence Number</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleMessageLevelImpl#getValueConstraints <em>Value Constraints</em>}</li>
 * </ul>
 * </p>
 */
public class MRRuleMessageLevelImpl extends MRRuleMessageLevelBaseImpl implements MRRuleMessageLevel {
	/**
	 * The default value of the '{@link #getDependentOccurrenceNumber() <em>Dependent Occurrence Number</em>}' attribute.
	 * @see #getDependentOccurrenceNumber()
	 */
	protected static final int DEPENDENT_OCCURRENCE_NUMBER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getDependentOccurrenceNumber() <em>Dependent Occurrence Number</em>}' attribute.
	 * @see #getDependentOccurrenceNumber()
	 */
	protected int dependentOccurrenceNumber = DEPENDENT_OCCURRENCE_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getSourceOccurrenceNumber() <em>Source Occurrence Number</em>}' attribute.
	 * @see #getSourceOccurrenceNumber()
	 */
	protected static final int SOURCE_OCCURRENCE_NUMBER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getSourceOccurrenceNumber() <em>Source Occurrence Number</em>}' attribute.
	 * @see #getSourceOccurrenceNumber()
	 */
	protected int sourceOccurrenceNumber = SOURCE_OCCURRENCE_NUMBER_EDEFAULT;

	/**
	 * The cached value of the '{@link #getValueConstraints() <em>Value Constraints</em>}' containment reference list.
	 * @see #getValueConstraints()
	 */
	protected EList valueConstraints = null;

	protected MRRuleMessageLevelImpl() {
		super();
	}

	/**
	 * Its EClass fixes this class's feature IDs 0 to 5. MRRuleMessageCoExistenceImpl adds feature
	 * 6 after them.
	 */
	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRuleMessageLevel();
	}

	/**
	 * Returns the value of the '<em><b>Dependent Occurrence Number</b></em>' attribute.
	 * The default value is <code>"0"</code>.
	 * @return the value of the '<em>Dependent Occurrence Number</em>' attribute.
	 * @see #setDependentOccurrenceNumber(int)
	 */
	public int getDependentOccurrenceNumber() {
		return dependentOccurrenceNumber;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleMessageLevelImpl#getDependentOccurrenceNumber <em>Dependent Occurrence Number</em>}' attribute.
	 * @param newDependentOccurrenceNumber the new value of the '<em>Dependent Occurrence Number</em>' attribute.
	 * @see #getDependentOccurrenceNumber()
	 */
	public void setDependentOccurrenceNumber(int newDependentOccurrenceNumber) {
		int oldDependentOccurrenceNumber = dependentOccurrenceNumber;
		dependentOccurrenceNumber = newDependentOccurrenceNumber;
		// The notification carries feature ID 3, matching this attribute's case in the reflective
		// switches. None is built when no adapter listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDependentOccurrenceNumber, dependentOccurrenceNumber));
	}

	/**
	 * Returns the value of the '<em><b>Source Occurrence Number</b></em>' attribute.
	 * The default value is <code>"0"</code>.
	 * @return the value of the '<em>Source Occurrence Number</em>' attribute.
	 * @see #setSourceOccurrenceNumber(int)
	 */
	public int getSourceOccurrenceNumber() {
		return sourceOccurrenceNumber;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleMessageLevelImpl#getSourceOccurrenceNumber <em>Source Occurrence Number</em>}' attribute.
	 * @param newSourceOccurrenceNumber the new value of the '<em>Source Occurrence Number</em>' attribute.
	 * @see #getSourceOccurrenceNumber()
	 */
	public void setSourceOccurrenceNumber(int newSourceOccurrenceNumber) {
		int oldSourceOccurrenceNumber = sourceOccurrenceNumber;
		sourceOccurrenceNumber = newSourceOccurrenceNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSourceOccurrenceNumber, sourceOccurrenceNumber));
	}

	/**
	 * Returns the value of the '<em><b>Value Constraints</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.msg.msgvalidation.MRRuleValueBase}.
	 * @return the value of the '<em>Value Constraints</em>' containment reference list.
	 */
	public EList getValueConstraints() {
		// The list is created on first access, with owner this and feature ID 5. Its elements must
		// be MRRuleValueBase instances, and because it is a containment list it makes this object
		// their container.
		if (valueConstraints == null) {
			valueConstraints = new EObjectContainmentEList(getMrRuleValueBaseClass(), this, 5);
		}
		return valueConstraints;
	}


	/**
	 * A negative feature ID means otherEnd becomes the container. The old container is left first,
	 * because an object can have only one.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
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
		// A negative ID means the container link itself is being removed, so only that link is
		// cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEAnnotations();
			case 1:
				return getName();
			case 2:
				return getSourceElementPath();
			case 3:
				return new Integer(getDependentOccurrenceNumber());
			case 4:
				return new Integer(getSourceOccurrenceNumber());
			case 5:
				return getValueConstraints();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setSourceElementPath((String)newValue);
				return;
			// Expects an Integer. Null throws NullPointerException when it is unboxed.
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
		}
		eDynamicSet(eFeature, newValue);
	}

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
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return SOURCE_ELEMENT_PATH_EDEFAULT == null ? sourceElementPath != null : !SOURCE_ELEMENT_PATH_EDEFAULT.equals(sourceElementPath);
			case 3:
				// The default is 0, so storing 0 explicitly cannot be told apart from unset.
				return dependentOccurrenceNumber != DEPENDENT_OCCURRENCE_NUMBER_EDEFAULT;
			case 4:
				return sourceOccurrenceNumber != SOURCE_OCCURRENCE_NUMBER_EDEFAULT;
			case 5:
				// Reads the field instead of calling the getter, so asking whether the list is set
				// never creates it.
				return valueConstraints != null && !valueConstraints.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Maps a feature ID of this class to the ID the same feature has in an interface it
	 * implements. For MRRuleValueBase, 3 becomes 0 and 4 becomes 1; for MRRuleConstraintsBase, 5
	 * becomes 2. Returns -1 when that interface has no such feature. This mapping must stay the
	 * exact inverse of eDerivedStructuralFeatureID.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == getMrRuleValueBaseClass()) {
			switch (derivedFeatureID) {
				case 3: return 0;
				case 4: return 1;
				default: return -1;
			}
		}
		if (baseClass == getMrRuleConstraintsBaseClass()) {
			switch (derivedFeatureID) {
				case 5: return 2;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	// Lazily loaded interface classes, shared by all instances
	static Class mrRuleValueBaseClass;

	static Class mrRuleConstraintsBaseClass;

	/**
	 * Inverse of eBaseStructuralFeatureID: MRRuleValueBase feature 0 maps to 3 and feature 1 to 4,
	 * and MRRuleConstraintsBase feature 2 maps to 5. This lets code written against those
	 * interfaces reach this class's own fields. Any other class falls through to the superclass.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == getMrRuleValueBaseClass()) {
			switch (baseFeatureID) {
				case 0: return 3;
				case 1: return 4;
				default: return -1;
			}
		}
		if (baseClass == getMrRuleConstraintsBaseClass()) {
			switch (baseFeatureID) {
				case 2: return 5;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * Looks the interface up by name on first use and caches it in a static field shared by all
	 * instances. The checked ClassNotFoundException is rethrown as NoClassDefFoundError, so
	 * callers need not handle it.
	 */
	private static Class getMrRuleValueBaseClass() {
		if (mrRuleValueBaseClass == null) {
			try {
				mrRuleValueBaseClass = Class.forName("com.ibm.etools.msg.msgvalidation.MRRuleValueBase");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return mrRuleValueBaseClass;
	}

	/**
	 * The same lazy lookup as above, for the interface whose feature 2 is the value constraints
	 * list.
	 */
	private static Class getMrRuleConstraintsBaseClass() {
		if (mrRuleConstraintsBaseClass == null) {
			try {
				mrRuleConstraintsBaseClass = Class.forName("com.ibm.etools.msg.msgvalidation.MRRuleConstraintsBase");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return mrRuleConstraintsBaseClass;
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dependentOccurrenceNumber: ");
		result.append(dependentOccurrenceNumber);
		result.append(", sourceOccurrenceNumber: ");
		result.append(sourceOccurrenceNumber);
		result.append(')');
		return result.toString();
	}

} //MRRuleMessageLevelImpl
