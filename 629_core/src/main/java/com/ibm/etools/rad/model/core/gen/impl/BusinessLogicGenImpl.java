/*
 * Implements the reflective storage for a business logic model object: one single-valued sequence
 * reference and one multi-valued variables list. Typed getters and setters sit beside the
 * framework's refValue/refBasicValue/refSetValue family, which map a feature to a local id through
 * the BusinessLogic meta-class and send unknown features to the superclass. The sequence is kept
 * as a field plus a separate flag, so an explicitly set null differs from never set. Reads through
 * getSequence resolve the stored proxy in place. The basic set and unset paths write field and
 * flag directly and return a notification holding the old and new values.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.Sequence;
import com.ibm.etools.rad.model.core.gen.BusinessLogicGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADEntityImpl;

/**
 * Generated implementation class for <b>BusinessLogic</b> model object.
 *
 */
public abstract class BusinessLogicGenImpl extends RADEntityImpl implements BusinessLogicGen, RADEntity
{
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

 	// Single-valued features (attribute or required reference)

	/**
	 * Implementation of the Sequence of the BusinessLogic.
	 */
	protected Sequence sequence = null; // SINGLE

	/**
	 *	Whether Sequence has been set.
	 */
	protected boolean setSequence = false;

	
	// Multi-valued features (array/list or Collection)

	/**
	 * Implementation of the Variables of the BusinessLogic.
	 */
	protected EList variables = null;
	

	/**
	 *	Constructor of the receiver.
	 */
	protected BusinessLogicGenImpl() {
		super();
	}
	
	/**
	 * Binds the meta-class first and then runs delegate setup. The same object is returned, so the
	 * call can be chained after construction.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassBusinessLogic());
		initInstanceDelegates();
		return this;
	}

	/**
	 *	Return the receiver's meta-class.
	 *	@return com.ibm.etools.emf.ecore.EClass
	 */
	public com.ibm.etools.emf.ecore.EClass eClassBusinessLogic() {
		// The core package is looked up in the registry on every call, not cached. Every feature
		// id switch below depends on this meta-class.
		return ((ModelPackage) RefRegister.getPackage("core.xmi")).getBusinessLogic();
	}
	
	public ModelPackage ePackageModel() {
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

	/**
	 * Returns the value of the '<em><b>Sequence</b></em>' reference.
	 */
	public com.ibm.etools.rad.model.core.Sequence getSequence() {
		// A null field returns at once and leaves the flag alone. Otherwise resolve(this) replaces
		// the stored proxy in the field, so later calls reuse the resolved object. If resolution
		// yields null, the flag is cleared and isSetSequence then reports false.
		try {
			if (sequence == null)
				return null;
			
			sequence
				= (com.ibm.etools.rad.model.core.Sequence) ((InternalProxy) sequence)
						.resolve(this);
			if (sequence == null)
				setSequence = false;
		} catch (Exception e) {
			// Any exception during resolution reads as no value, and the field and flag are left
			// as they were before the call.
			return null;
		}
		return sequence;
	}
	
	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.BusinessLogic#getSequence <em>Sequence</em>}' reference.
	 */
	public void setSequence(Sequence newSequence) {
		// The raw field, possibly an unresolved proxy, goes in as the old value together with the
		// new one. The base-class helper receives both values and this object's sequence feature.
		refSetValueForRefObjectSF(
			((ModelPackageGen) ePackageModel()).getBusinessLogic_Sequence(),
			this.sequence,
			newSequence);
	}	

	public void unsetSequence() {
		// Hands the raw current field to the base-class unset helper along with the sequence
		// feature.
		refUnsetValueForRefObjectSF(
			((ModelPackageGen) ePackageModel()).getBusinessLogic_Sequence(),
			sequence);
	}

	public boolean isSetSequence() {
		return setSequence;
	}
	
	/**
	 * Returns the value of the '<em><b>Variables</b></em>' reference list.
	 */
	public EList getVariables() {
		// The list is built on first access and owned by refDelegateOwner(), so when this object
		// serves as a delegate the list belongs to the outer object.
		if (variables == null) {
			variables =
				newCollection(
					refDelegateOwner(),
					((ModelPackageGen) ePackageModel()).getBusinessLogic_Variables(),
					true);
		}
		return variables;
	}
	
	/*
	 * Framework Method
	 */
 	public Object refValue(RefStructuralFeature structuralFeature) {
		Object result = null;
		EStructuralFeature eStructuralFeature = null;
		try {
			// Features that are not EStructuralFeature cannot be given a local id, so they go
			// straight to the superclass.
			eStructuralFeature = (EStructuralFeature) structuralFeature;
		} catch (ClassCastException c) {
			return super.refValue(structuralFeature);
		}
		// Id 0 is the sequence and id 1 is the variables list. Both go through the typed getters,
		// so the sequence proxy is resolved and the list is created if missing.
		switch (((InternalEClassifier) eClassBusinessLogic()).getEFeatureId(eStructuralFeature)) {
			case 0:
				result = getSequence();
				return result;
			case 1:
				result = getVariables();
				return result;
			default:
				return super.refValue(structuralFeature);
			}
	}

	/*
	 * Framework Method
	 */
 	public Object refBasicValue(RefStructuralFeature structuralFeature) {
		Object result = null;
		EStructuralFeature eStructuralFeature = null;
		try {
			eStructuralFeature = (EStructuralFeature) structuralFeature;
		} catch (ClassCastException c) {
			return super.refBasicValue(structuralFeature);
		}
		switch (((InternalEClassifier) eClassBusinessLogic()).getEFeatureId(eStructuralFeature)) {
			case 0:
				// Raw access without resolving. A value is returned only when the flag is set and
				// the field is non-null. A stored proxy that reports itself deleted is dropped and
				// the flag cleared, so it reads as null and stays unset afterwards.
				if (setSequence && sequence != null) {
					if (((InternalProxy) sequence).refIsDeleted()) {
						sequence = null;
						setSequence = false;
					}
					return sequence;
				}
				return null;
			case 1:
				// Returns the raw field, which is still null if getVariables has never been
				// called.
				result = variables;
				return result;
			default:
				return super.refBasicValue(structuralFeature);
			}
	}

	/*
	 * Framework Method
	 */
	public boolean refIsSet(RefStructuralFeature structuralFeature) {
		Object result = null;
		EStructuralFeature eStructuralFeature = null;
		try {
			eStructuralFeature = (EStructuralFeature) structuralFeature;
		} catch (ClassCastException c) {
			return super.refIsSet(structuralFeature);
		}
		// Only the sequence keeps a set flag here; the variables id and all others fall to the
		// superclass.
		switch (((InternalEClassifier) eClassBusinessLogic()).getEFeatureId(eStructuralFeature)) {
			case 0:
				return isSetSequence();
			default:
				return super.refIsSet(structuralFeature);
			}
	}

	/*
	 * Framework Method
	 */
	public void refSetValue(RefStructuralFeature structuralFeature, Object newValue) {
		EStructuralFeature eStructuralFeature = null;
		try {
			eStructuralFeature = (EStructuralFeature) structuralFeature;
		} catch (ClassCastException c) {
			super.refSetValue(structuralFeature, newValue);
		}
		switch (((InternalEClassifier) eClassBusinessLogic()).getEFeatureId(eStructuralFeature)) {
			case 0:
				// Id 0 goes through the public setter. Id 1 (variables) and other ids are handled
				// by the superclass.
				setSequence((Sequence)newValue);
				break;
			default:
				super.refSetValue(structuralFeature, newValue);
		}
	}

	/*
	 * Framework Method
	 */
	public Notification refBasicSetValue(
		RefStructuralFeature structuralFeature,
		Object newValue) {
		Object result = null;
		EStructuralFeature eStructuralFeature = null;
		try {
			eStructuralFeature = (EStructuralFeature) structuralFeature;
		} catch (ClassCastException c) {
			return super.refBasicSetValue(structuralFeature, newValue);
		}
		switch (((InternalEClassifier) eClassBusinessLogic()).getEFeatureId(eStructuralFeature)) {
			case 0:
				{ Sequence sequenceTmpVar = sequence;
					sequence = (Sequence) newValue;
					setSequence = true;
				return new NotificationImpl(refDelegateOwner(), 1,
					      ((ModelPackageGen) ePackageModel()).getBusinessLogic_Sequence(),
				sequenceTmpVar, newValue);
				}
			default:
				return super.refBasicSetValue(structuralFeature, newValue);
		}
	}

	/*
	 * Framework Method
	 */
	public void refUnsetValue(RefStructuralFeature structuralFeature) {
		EStructuralFeature eStructuralFeature = null;
		try {
			eStructuralFeature = (EStructuralFeature) structuralFeature;
		} catch (ClassCastException c) {
			super.refUnsetValue(structuralFeature);
		}
		switch (((InternalEClassifier) eClassBusinessLogic()).getEFeatureId(eStructuralFeature)) {
			case 0:
				// Id 0 goes through unsetSequence; every other id is handled by the superclass.
				unsetSequence();
				break;
			default:
				super.refUnsetValue(structuralFeature);
		}
	}
	
	/*
	 * Framework Method
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature structuralFeature) {
		Object result = null;
		EStructuralFeature eStructuralFeature = null;
		try {
			eStructuralFeature = (EStructuralFeature) structuralFeature;
		} catch (ClassCastException c) {
			return super.refBasicUnsetValue(structuralFeature);
		}
		switch (((InternalEClassifier) eClassBusinessLogic()).getEFeatureId(eStructuralFeature)) {
			case 0:
				{ Sequence sequenceTmpVar = sequence;
					sequence = null;
					setSequence = false;
				return new NotificationImpl(refDelegateOwner(), 2,
					      ((ModelPackageGen) ePackageModel()).getBusinessLogic_Sequence(),
				sequenceTmpVar, null);
				}
			default:
				return super.refBasicUnsetValue(structuralFeature);
		}
	}
}
