/*
 * Implements the reflective storage for a business logic unit: single-valued entry point and error
 * state references, each with its own set flag, and a lazily created exit states list. It extends
 * the business logic implementation and emulates two more supertypes, EntityType and
 * FlowOccurrence, through delegate objects. Each delegate is created on demand from the registered
 * core package and then pointed at this object's delegate owner. Feature access follows the same
 * id switch as the parent class, with ids local to the BusinessLogicUnit meta-class. Unmatched
 * features, including the inherited sequence and variables, pass up to the superclass.
 * Construction must be followed by initInstance, which sets the meta-class before wiring the
 * delegates.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.BusinessLogic;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.EntryPoint;
import com.ibm.etools.rad.model.core.ErrorState;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.BusinessLogicUnitGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.BusinessLogicImpl;
import com.ibm.etools.rad.model.core.impl.EntityTypeImpl;
import com.ibm.etools.rad.model.core.impl.FlowOccurrenceImpl;

/**
 * Generated implementation class for <b>BusinessLogicUnit</b> model object.
 *
 */
public abstract class BusinessLogicUnitGenImpl extends BusinessLogicImpl implements BusinessLogicUnitGen, BusinessLogic, EntityType, FlowOccurrence
{
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

 	// Single-valued features (attribute or required reference)

	/**
	 * Implementation of the EntryPoint of the BusinessLogicUnit.
	 */
	protected EntryPoint entryPoint = null; // SINGLE

	/**
	 *	Whether EntryPoint has been set.
	 */
	protected boolean setEntryPoint = false;

 	// Single-valued features (attribute or required reference)

	/**
	 * Implementation of the ErrorState of the BusinessLogicUnit.
	 */
	protected ErrorState errorState = null; // SINGLE

	/**
	 *	Whether ErrorState has been set.
	 */
	protected boolean setErrorState = false;

	
	// Multi-valued features (array/list or Collection)

	/**
	 * Implementation of the ExitStates of the BusinessLogicUnit.
	 */
	protected EList exitStates = null;
	

	/**
	 *	Constructor of the receiver.
	 */
	protected BusinessLogicUnitGenImpl() {
		super();
	}
	
	/**
	 * Overrides the parent so the meta-class is BusinessLogicUnit rather than BusinessLogic, and
	 * then runs this class's delegate wiring.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassBusinessLogicUnit());
		initInstanceDelegates();
		return this;
	}
	/**
	 * The superclass wiring runs first. Each delegate getter then creates its delegate if absent,
	 * so after this call both delegates exist and share this object's owner. Feature calls
	 * forwarded through them therefore report the outer object.
	 */
	protected void initInstanceDelegates() {
		super.initInstanceDelegates();
		getEntityTypeDelegate().refSetDelegateOwner(refDelegateOwner());
		getFlowOccurrenceDelegate().refSetDelegateOwner(refDelegateOwner());
	}

	/**
	 *	Return the receiver's meta-class.
	 *	@return com.ibm.etools.emf.ecore.EClass
	 */
	public com.ibm.etools.emf.ecore.EClass eClassBusinessLogicUnit() {
		return ((ModelPackage) RefRegister.getPackage("core.xmi")).getBusinessLogicUnit();
	}
	
	public ModelPackage ePackageModel() {
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

	/**
	 * Returns the value of the '<em><b>Entry Point</b></em>' reference.
	 */
	public com.ibm.etools.rad.model.core.EntryPoint getEntryPoint() {
		// Same resolve-in-place pattern as the sequence getter. A null field returns null. A
		// resolved proxy replaces the field, and a null result clears setEntryPoint.
		try {
			if (entryPoint == null)
				return null;
			
			entryPoint
				= (com.ibm.etools.rad.model.core.EntryPoint) ((InternalProxy) entryPoint)
						.resolve(this);
			if (entryPoint == null)
				setEntryPoint = false;
		} catch (Exception e) {
			// A resolution failure yields null and leaves the field and flag as they were.
			return null;
		}
		return entryPoint;
	}
	
	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.BusinessLogicUnit#getEntryPoint <em>Entry Point</em>}' reference.
	 */
	public void setEntryPoint(EntryPoint newEntryPoint) {
		// Passes the raw current field, possibly an unresolved proxy, as the old value next to the
		// new entry point.
		refSetValueForRefObjectSF(
			((ModelPackageGen) ePackageModel()).getBusinessLogicUnit_EntryPoint(),
			this.entryPoint,
			newEntryPoint);
	}	

	public void unsetEntryPoint() {
		refUnsetValueForRefObjectSF(
			((ModelPackageGen) ePackageModel()).getBusinessLogicUnit_EntryPoint(),
			entryPoint);
	}

	public boolean isSetEntryPoint() {
		return setEntryPoint;
	}
	
	/**
	 * Returns the value of the '<em><b>Error State</b></em>' reference.
	 */
	public com.ibm.etools.rad.model.core.ErrorState getErrorState() {
		// Identical flow for the error state. The proxy is resolved against this object and stored
		// back, and a null result clears setErrorState.
		try {
			if (errorState == null)
				return null;
			
			errorState
				= (com.ibm.etools.rad.model.core.ErrorState) ((InternalProxy) errorState)
						.resolve(this);
			if (errorState == null)
				setErrorState = false;
		} catch (Exception e) {
			return null;
		}
		return errorState;
	}
	
	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.BusinessLogicUnit#getErrorState <em>Error State</em>}' reference.
	 */
	public void setErrorState(ErrorState newErrorState) {
		// Same pattern as the entry point setter, using the error state feature of this
		// meta-class.
		refSetValueForRefObjectSF(
			((ModelPackageGen) ePackageModel()).getBusinessLogicUnit_ErrorState(),
			this.errorState,
			newErrorState);
	}	

	public void unsetErrorState() {
		refUnsetValueForRefObjectSF(
			((ModelPackageGen) ePackageModel()).getBusinessLogicUnit_ErrorState(),
			errorState);
	}

	public boolean isSetErrorState() {
		return setErrorState;
	}
	
	/**
	 * Returns the value of the '<em><b>Exit States</b></em>' reference list.
	 */
	public EList getExitStates() {
		// The list is created on first call and owned by refDelegateOwner(). Later calls return
		// the same instance.
		if (exitStates == null) {
			exitStates =
				newCollection(
					refDelegateOwner(),
					((ModelPackageGen) ePackageModel()).getBusinessLogicUnit_ExitStates(),
					true);
		}
		return exitStates;
	}
	
	/*
	 * Framework Method
	 */
 	public Object refValue(RefStructuralFeature structuralFeature) {
		Object result = null;
		EStructuralFeature eStructuralFeature = null;
		try {
			eStructuralFeature = (EStructuralFeature) structuralFeature;
		} catch (ClassCastException c) {
			return super.refValue(structuralFeature);
		}
		// Ids 0, 1 and 2 map to entry point, error state and exit states. They come from this
		// meta-class, so they do not clash with the parent's ids, which are checked only in the
		// superclass after the default branch.
		switch (((InternalEClassifier) eClassBusinessLogicUnit()).getEFeatureId(eStructuralFeature)) {
			case 0:
				result = getEntryPoint();
				return result;
			case 1:
				result = getErrorState();
				return result;
			case 2:
				result = getExitStates();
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
		switch (((InternalEClassifier) eClassBusinessLogicUnit()).getEFeatureId(eStructuralFeature)) {
			case 0:
				// Raw read of the entry point without resolving. When a stored proxy reports
				// itself deleted, field and flag are both cleared, so this call and later ones
				// return null and refIsSet reports false.
				if (setEntryPoint && entryPoint != null) {
					if (((InternalProxy) entryPoint).refIsDeleted()) {
						entryPoint = null;
						setEntryPoint = false;
					}
					return entryPoint;
				}
				return null;
			case 1:
				// Same deleted-proxy check for the error state. For example, a set flag with a
				// deleted target returns null and leaves setErrorState false.
				if (setErrorState && errorState != null) {
					if (((InternalProxy) errorState).refIsDeleted()) {
						errorState = null;
						setErrorState = false;
					}
					return errorState;
				}
				return null;
			case 2:
				// The raw list field is returned, which is null until getExitStates has been
				// called once.
				result = exitStates;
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
		// Set flags exist only for the two references. The exit states id and the inherited
		// features are answered by the superclass.
		switch (((InternalEClassifier) eClassBusinessLogicUnit()).getEFeatureId(eStructuralFeature)) {
			case 0:
				return isSetEntryPoint();
			case 1:
				return isSetErrorState();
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
		// Ids 0 and 1 go through the typed setters, casting newValue to EntryPoint or ErrorState,
		// so a value of the wrong type throws ClassCastException. Other ids go to the superclass.
		switch (((InternalEClassifier) eClassBusinessLogicUnit()).getEFeatureId(eStructuralFeature)) {
			case 0:
				setEntryPoint((EntryPoint)newValue);
				break;
			case 1:
				setErrorState((ErrorState)newValue);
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
		switch (((InternalEClassifier) eClassBusinessLogicUnit()).getEFeatureId(eStructuralFeature)) {
			case 0:
				{ EntryPoint entryPointTmpVar = entryPoint;
					entryPoint = (EntryPoint) newValue;
					setEntryPoint = true;
				return new NotificationImpl(refDelegateOwner(), 1,
					      ((ModelPackageGen) ePackageModel()).getBusinessLogicUnit_EntryPoint(),
				entryPointTmpVar, newValue);
				}
			case 1:
				{ ErrorState errorStateTmpVar = errorState;
					errorState = (ErrorState) newValue;
					setErrorState = true;
				return new NotificationImpl(refDelegateOwner(), 1,
					      ((ModelPackageGen) ePackageModel()).getBusinessLogicUnit_ErrorState(),
				errorStateTmpVar, newValue);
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
		// Ids 0 and 1 route to the typed unset methods, and the rest go to the superclass.
		switch (((InternalEClassifier) eClassBusinessLogicUnit()).getEFeatureId(eStructuralFeature)) {
			case 0:
				unsetEntryPoint();
				break;
			case 1:
				unsetErrorState();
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
		switch (((InternalEClassifier) eClassBusinessLogicUnit()).getEFeatureId(eStructuralFeature)) {
			case 0:
				{ EntryPoint entryPointTmpVar = entryPoint;
					entryPoint = null;
					setEntryPoint = false;
				return new NotificationImpl(refDelegateOwner(), 2,
					      ((ModelPackageGen) ePackageModel()).getBusinessLogicUnit_EntryPoint(),
				entryPointTmpVar, null);
				}
			case 1:
				{ ErrorState errorStateTmpVar = errorState;
					errorState = null;
					setErrorState = false;
				return new NotificationImpl(refDelegateOwner(), 2,
					      ((ModelPackageGen) ePackageModel()).getBusinessLogicUnit_ErrorState(),
				errorStateTmpVar, null);
				}
			default:
				return super.refBasicUnsetValue(structuralFeature);
		}
	}

	// Start of the EntityType Delegate for multiple inheritance
	
	/**
	 * Delegate that forwards the EntityType feature access calls to the right
	 * implementation and so behaves as a bridge between 2 objects.
	 */
	private EntityTypeImpl entityTypeDelegate = null;
	
	/**
	 * Returns the EntityType delegate of the receiver, creating it on first use.
	 * @return com.ibm.etools.rad.model.core.impl.EntityTypeImpl
	 */
	protected EntityTypeImpl getEntityTypeDelegate() {
		// Built once through the registered package factory with a fixed class index, cast to
		// EntityTypeImpl, then initialised so it binds its own meta-class. Later calls return the
		// cached instance.
		if (entityTypeDelegate == null) {
			entityTypeDelegate = (EntityTypeImpl)
				((ModelPackage) RefRegister.getPackage("core.xmi")).eCreateInstance(38);
			entityTypeDelegate.initInstance();
		}
		return entityTypeDelegate;
	}
	
	public EClass eClassEntityType() {
		// Answers with the delegate's meta-class, creating the delegate first if needed.
		return getEntityTypeDelegate().eClassEntityType();
	}

	// End of the EntityType Delegate for multiple inheritance

	// Start of the FlowOccurrence Delegate for multiple inheritance
	
	/**
	 * Delegate that forwards the FlowOccurrence feature access calls to the right
	 * implementation and so behaves as a bridge between 2 objects.
	 */
	private FlowOccurrenceImpl flowOccurrenceDelegate = null;
	
	/**
	 * Returns the FlowOccurrence delegate of the receiver, creating it on first use.
	 * @return com.ibm.etools.rad.model.core.impl.FlowOccurrenceImpl
	 */
	protected FlowOccurrenceImpl getFlowOccurrenceDelegate() {
		// Same create-once pattern as the EntityType delegate, using a different class index and a
		// FlowOccurrenceImpl cast.
		if (flowOccurrenceDelegate == null) {
			flowOccurrenceDelegate = (FlowOccurrenceImpl)
				((ModelPackage) RefRegister.getPackage("core.xmi")).eCreateInstance(53);
			flowOccurrenceDelegate.initInstance();
		}
		return flowOccurrenceDelegate;
	}
	
	public EClass eClassFlowOccurrence() {
		// Forwards to the delegate, creating it on first call.
		return getFlowOccurrenceDelegate().eClassFlowOccurrence();
	}

	// End of the FlowOccurrence Delegate for multiple inheritance

}
