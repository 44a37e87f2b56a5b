/*
 * Gives a flow entry reference two single-valued references, an EntryPoint and a FlowOccurrence,
 * each stored as a raw field beside a flag recording whether it was explicitly set. Getters
 * resolve a stored proxy against this object and the matching feature and write the result back,
 * and setters and unsetters defer to the inherited simple-feature helpers. The ref* methods map a
 * structural feature to its id within FlowEntryReference, 0 for the entry point and 1 for the flow
 * occurrence, and send anything else to RADEntityImpl. The basic variants read and write the
 * fields directly and return notifications carrying old and new values.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.EntryPoint;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.gen.FlowEntryReferenceGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADEntityImpl;

public abstract class FlowEntryReferenceGenImpl extends RADEntityImpl 
	implements FlowEntryReferenceGen, RADEntity
{
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	// Generated flags and fields
    protected EntryPoint entryPoint = null;
    /**
     * Like entryPoint above, holds either a resolved object or a proxy, and reads treat the stored
     * value as an InternalProxy.
     */
    protected FlowOccurrence flowOccurrence = null;

	
    protected FlowEntryReferenceGenImpl() {
        super();
}
    /**
     * Sets the FlowEntryReference meta class before initInstanceDelegates runs and returns this so
     * creation can be chained.
     */
    public RefObject initInstance() {
		refSetMetaObject(eClassFlowEntryReference());
		initInstanceDelegates();
		return this;
	}

    public EClass eClassFlowEntryReference() {
        return ePackageModel().getFlowEntryReference();
    }

    /**
     * Fetched from the registry by "core.xmi" on each call; every feature used below comes from
     * this package.
     */
    public ModelPackage ePackageModel() {
        return (ModelPackage)RefRegister.getPackage("core.xmi");
    }

    // FlowEntryReference attribute getter/setter methods
    
		 
    public EntryPoint getEntryPoint() {
		// Null is returned when nothing is stored. Otherwise the value is resolved with this
		// object and the EntryPoint feature, and the result replaces the field so a resolved
		// target is kept. A null result clears setEntryPoint, and any exception leaves field and
		// flag untouched and yields null.
		try {
			if (entryPoint == null)
			    return null;
			entryPoint = (EntryPoint)((InternalProxy) entryPoint).resolve(this,((ModelPackageGen)ePackageModel()).getFlowEntryReference_EntryPoint());
			if (entryPoint == null)
				setEntryPoint = false; // Not resolvable to an object, unset
			return entryPoint;
		}
		catch (Exception exc) {
		}

		return null;
	}

		   
    /**
     * Hands the feature, the current raw field and the new value to refSetValueForSimpleSF; the
     * field and flag are not written in this method.
     */
    public void setEntryPoint(EntryPoint newEntryPoint) {
        refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getFlowEntryReference_EntryPoint(), entryPoint, newEntryPoint);
	}
    /**
     * Only the feature is passed to refUnsetValueForSimpleSF, not the current value.
     */
    public void unsetEntryPoint() {
			refUnsetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getFlowEntryReference_EntryPoint());
	}
	/**
	 * True after refBasicSetValue even with a null value; false after an unset, a null resolve, or
	 * a deleted proxy seen by refBasicValue.
	 */
	public boolean isSetEntryPoint() {
		return this.setEntryPoint;
	}

		 
    /**
     * Same sequence as getEntryPoint, with the FlowOccurrence feature and the setFlowOccurrence
     * flag.
     */
    public FlowOccurrence getFlowOccurrence() {
		try {
			if (flowOccurrence == null)
			    return null;
			flowOccurrence = (FlowOccurrence)((InternalProxy) flowOccurrence).resolve(this,((ModelPackageGen)ePackageModel()).getFlowEntryReference_FlowOccurrence());
			if (flowOccurrence == null)
				setFlowOccurrence = false; // Not resolvable to an object, unset
			return flowOccurrence;
		}
		catch (Exception exc) {
		}

		return null;
	}

		   
    public void setFlowOccurrence(FlowOccurrence newFlowOccurrence) {
        refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getFlowEntryReference_FlowOccurrence(), flowOccurrence, newFlowOccurrence);
	}
    public void unsetFlowOccurrence() {
			refUnsetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getFlowEntryReference_FlowOccurrence());
	}
	public boolean isSetFlowOccurrence() {
		return this.setFlowOccurrence;
	}

	
	// Flags indicating whether references are set
	protected boolean setEntryPoint = false;
	/**
	 * Kept apart from the null check on the field because an explicitly set null still counts as
	 * set.
	 */
	protected boolean setFlowOccurrence = false;

	// Generic reflective methods
	
    /**
	* This method will return the feature values
	*/
    public Object refValue(RefStructuralFeature sf) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException exc) {
			return super.refValue(sf);
		}      

        // Both ids go through the getters, so a reflective read may resolve a stored proxy and
        // replace it with its target.
        switch (((InternalEClassifier) eClassFlowEntryReference()).getEFeatureId(feature)) {
		case  0:
			return getEntryPoint();

		case  1:
			return getFlowOccurrence();
        default:
			return super.refValue(sf);
        }

	}   
    
    
    /**
	* This method will return the feature values without resolving the proxy.
	*/
    public Object refBasicValue(RefStructuralFeature sf) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException exc) {
			return super.refBasicValue(sf);
		}   
        switch (((InternalEClassifier) eClassFlowEntryReference()).getEFeatureId(feature)) {
		case  0:
			// Null unless the flag is set and the field non-null. A proxy that reports itself
			// deleted is dropped and its flag cleared, so a deleted entry point yields null now
			// and isSetEntryPoint returns false afterwards.
			if (!setEntryPoint || entryPoint == null)
			   return null;
			if (((InternalProxy) entryPoint).refIsDeleted()) {
			   entryPoint = null; 
			   setEntryPoint = false;
			}
			return entryPoint;

		case  1:
			// Same rules as case 0, applied to the flow occurrence.
			if (!setFlowOccurrence || flowOccurrence == null)
			   return null;
			if (((InternalProxy) flowOccurrence).refIsDeleted()) {
			   flowOccurrence = null; 
			   setFlowOccurrence = false;
			}
			return flowOccurrence;
			default: return super.refBasicValue(sf);
		}
	}

    

        
    /**
    * This method will return whether the structural feature has been explicitly set.
	*/
     public boolean refIsSet(RefStructuralFeature sf) {
		Object value = null;
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException exc) {
			return super.refIsSet(sf);
		}      
		// Both features here are tracked by flags; any other id uses RADEntityImpl's answer.
		switch (((InternalEClassifier) eClassFlowEntryReference()).getEFeatureId(feature)) {
		case  0: {
			return isSetEntryPoint();
		}
		case  1: {
			return isSetFlowOccurrence();
		}
		default:
			return super.refIsSet(sf);
		}
		
    }
    
	/**
    * This method will set the structural feature value
    */
    public void refSetValue(RefStructuralFeature sf, Object newValue) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException exc) {
			super.refSetValue(sf, newValue);
		}      
		
	    // Casts newValue to the feature's type before calling the typed setter, so a non-null
	    // value of the wrong type throws ClassCastException.
	    switch (((InternalEClassifier) eClassFlowEntryReference()).getEFeatureId(feature)) {
	    case  0: {
	    		setEntryPoint((EntryPoint) newValue); 
	    		return;
	    }
	    case  1: {
	    		setFlowOccurrence((FlowOccurrence) newValue); 
	    		return;
	    }
	    default: 
	    		super.refSetValue(sf, newValue);
	    }
	    
    }
   
    /**
	* This method will set the structural feature value directly without objects resolving.
	*/
   	public Notification refBasicSetValue(RefStructuralFeature sf, Object newValue) {
		Object oldValue = null;
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException exc) {
			return super.refBasicSetValue(sf, newValue);
		}   
        switch (((InternalEClassifier) eClassFlowEntryReference()).getEFeatureId(feature)) {
		// Stores newValue raw and marks it set whether or not it is null, then returns a kind 1
		// notification from refDelegateOwner() with the old and new values.
		case  0: {
			oldValue = entryPoint;
			entryPoint = (EntryPoint) newValue;
			setEntryPoint = true;
			return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getFlowEntryReference_EntryPoint(), oldValue, newValue);

		}
		case  1: {
			oldValue = flowOccurrence;
			flowOccurrence = (FlowOccurrence) newValue;
			setFlowOccurrence = true;
			return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getFlowEntryReference_FlowOccurrence(), oldValue, newValue);

		}
			
			default: return super.refBasicSetValue(sf, newValue);
		}
	}

    	 
    /**
	* This method will unset the structural feature value
	*/
   	public void refUnsetValue(RefStructuralFeature sf) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException exc) {
			super.refUnsetValue(sf);
		}   
		switch (((InternalEClassifier) eClassFlowEntryReference()).getEFeatureId(feature)) {
			
		// Delegates to the typed unsetters, which pass only the feature on.
		case  0: {
	    	unsetEntryPoint();
	    	return;
		}
		case  1: {
	    	unsetFlowOccurrence();
	    	return;
		}
		default: super.refUnsetValue(sf);
		}
	}

	/**
	* This method will unset the structural feature value directly without objects resolving.
    */
	public Notification refBasicUnsetValue(RefStructuralFeature sf) {
		Object oldValue = null;
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException exc) {
			return super.refBasicUnsetValue(sf);
		}   
		switch (((InternalEClassifier) eClassFlowEntryReference()).getEFeatureId(feature)) {
			
		// Clears field and flag together and returns a kind 2 notification holding the raw old
		// value and a null new value.
		case  0: {
			oldValue = this.entryPoint;
			this.entryPoint = null;
			this.setEntryPoint = false;
			return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getFlowEntryReference_EntryPoint(), oldValue, null);
		}
		case  1: {
			oldValue = this.flowOccurrence;
			this.flowOccurrence = null;
			this.setFlowOccurrence = false;
			return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getFlowEntryReference_FlowOccurrence(), oldValue, null);
		}
		default: return super.refBasicUnsetValue(sf);
		}
	}
	
}
