/*
 * Gives a flow entity type model object its generated storage and reflective access. It holds five
 * list features, built lazily, and two single BusinessLogic references, initiator and concluder.
 * Each reference is paired with a flag that records whether it was explicitly set. Typed getters
 * and setters work on these fields, while the ref* methods turn a structural feature into its id
 * within the FlowEntityType class and dispatch on it, passing unknown features or ids to
 * EntityTypeImpl. Resolving paths may replace a stored proxy with its target, whereas the basic
 * paths read and write the raw fields and return notifications built from old and new values.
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
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.FlowEntityTypeGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.EntityTypeImpl;

public abstract class FlowEntityTypeGenImpl extends EntityTypeImpl 
	implements FlowEntityTypeGen, EntityType
{
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	// Generated flags and fields
    protected EList businessLogicUnits = null;
    /**
     * Like businessLogicUnits above, each list field stays null until its getter first runs, so
     * refBasicValue can report null for a list that was never read through a getter.
     */
    protected EList radLinks = null;
    protected EList exitPoints = null;
    protected EList variables = null;
    /**
     * Holds either a resolved target or a proxy; reads treat the stored value as an InternalProxy,
     * and whether it was explicitly set is kept in setInitiator, not in whether this field is
     * null.
     */
    protected BusinessLogic initiator = null;
    protected BusinessLogic concluder = null;
    protected EList menuView = null;

	
    protected FlowEntityTypeGenImpl() {
        super();
}
    /**
     * Binds this instance to the FlowEntityType meta class from the registered package before
     * initInstanceDelegates runs, and returns this so creation can be chained.
     */
    public RefObject initInstance() {
		refSetMetaObject(eClassFlowEntityType());
		initInstanceDelegates();
		return this;
	}

    public EClass eClassFlowEntityType() {
        return ePackageModel().getFlowEntityType();
    }

    /**
     * Looks the package up by the key "core.xmi" on every call rather than keeping it; every
     * feature used in this class is fetched through here.
     */
    public ModelPackage ePackageModel() {
        return (ModelPackage)RefRegister.getPackage("core.xmi");
    }

    // FlowEntityType attribute getter/setter methods
    public EList getBusinessLogicUnits() {
        // Created once, on first access, owned by refDelegateOwner() and bound to the
        // BusinessLogicUnits feature; later calls return the same list, so callers change the
        // model by editing it.
        if (businessLogicUnits == null)
            businessLogicUnits = newCollection(refDelegateOwner(), ((ModelPackageGen)ePackageModel()).getFlowEntityType_BusinessLogicUnits(), true);
        return businessLogicUnits;
	}
    public EList getRADLinks() {
        if (radLinks == null)
            radLinks = newCollection(refDelegateOwner(), ((ModelPackageGen)ePackageModel()).getFlowEntityType_RADLinks(), true);
        return radLinks;
	}
    public EList getExitPoints() {
        if (exitPoints == null)
            exitPoints = newCollection(refDelegateOwner(), ((ModelPackageGen)ePackageModel()).getFlowEntityType_ExitPoints(), true);
        return exitPoints;
	}
    public EList getVariables() {
        if (variables == null)
            variables = newCollection(refDelegateOwner(), ((ModelPackageGen)ePackageModel()).getFlowEntityType_Variables(), true);
        return variables;
	}

	 
    /**
     * Returns null at once when nothing is stored. Otherwise the value is resolved against this
     * object and written back, so a proxy is replaced by its target. A null result clears the set
     * flag, and any exception during resolution is swallowed, returning null and leaving field and
     * flag as they were.
     */
    public BusinessLogic getInitiator() {
		try {
			if (initiator == null)
			    return null;
			initiator = (BusinessLogic)((InternalProxy) initiator).resolve(this);
			if (initiator == null)
				setInitiator = false; // Not resolvable to an object, unset
			return initiator;
		}
		catch (Exception exc) {
		}

		return null;
	}

		   
    /**
     * Passes the feature, the current raw field and the new value to the inherited
     * refSetValueForRefObjectSF; this method itself writes neither the field nor setInitiator.
     */
    public void setInitiator(BusinessLogic newInitiator) {
        refSetValueForRefObjectSF(((ModelPackageGen)ePackageModel()).getFlowEntityType_Initiator(), this.initiator, newInitiator);
	}
    public void unsetInitiator() {
			refUnsetValueForRefObjectSF(((ModelPackageGen)ePackageModel()).getFlowEntityType_Initiator(), initiator);
	}
	/**
	 * Reports the flag only, which refBasicSetValue raises even when the new value is null, so set
	 * and non-null are separate states.
	 */
	public boolean isSetInitiator() {
		return this.setInitiator;
	}

		 
    /**
     * Same resolve-and-write-back sequence as getInitiator, applied to the concluder field and its
     * setConcluder flag.
     */
    public BusinessLogic getConcluder() {
		try {
			if (concluder == null)
			    return null;
			concluder = (BusinessLogic)((InternalProxy) concluder).resolve(this);
			if (concluder == null)
				setConcluder = false; // Not resolvable to an object, unset
			return concluder;
		}
		catch (Exception exc) {
		}

		return null;
	}

		   
    public void setConcluder(BusinessLogic newConcluder) {
        refSetValueForRefObjectSF(((ModelPackageGen)ePackageModel()).getFlowEntityType_Concluder(), this.concluder, newConcluder);
	}
    public void unsetConcluder() {
			refUnsetValueForRefObjectSF(((ModelPackageGen)ePackageModel()).getFlowEntityType_Concluder(), concluder);
	}
	public boolean isSetConcluder() {
		return this.setConcluder;
	}

    public EList getMenuView() {
        if (menuView == null)
            menuView = newCollection(refDelegateOwner(), ((ModelPackageGen)ePackageModel()).getFlowEntityType_MenuView(), true);
        return menuView;
	}

	
	// Flags indicating whether references are set
	protected boolean setInitiator = false;
	/**
	 * These flags are the record of explicit setting for the two references: refBasicSetValue
	 * raises them, while refBasicUnsetValue, a null resolve and a deleted proxy seen in
	 * refBasicValue lower them.
	 */
	protected boolean setConcluder = false;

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
			// A feature that is not an EStructuralFeature cannot be looked up by id, so it is
			// handed to the superclass unchanged.
			return super.refValue(sf);
		}      

        // Ids follow FlowEntityType's features: 0 to 3 are the first four lists, 4 and 5 the two
        // references, and 6 menuView; values come through the getters, so lists get created and
        // references resolved.
        switch (((InternalEClassifier) eClassFlowEntityType()).getEFeatureId(feature)) {
		case  0:
			return getBusinessLogicUnits();

		case  1:
			return getRADLinks();

		case  2:
			return getExitPoints();

		case  3:
			return getVariables();

		case  4:
			return getInitiator();

		case  5:
			return getConcluder();

		case  6:
			return getMenuView();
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
        // Unlike refValue, returns raw fields: lists may still be null and references are not
        // resolved.
        switch (((InternalEClassifier) eClassFlowEntityType()).getEFeatureId(feature)) {
		case  0:
			return this.businessLogicUnits;

		case  1:
			return this.radLinks;

		case  2:
			return this.exitPoints;

		case  3:
			return this.variables;

		case  4:
			// A reference reads as null unless its flag is set and the field is non-null. A proxy
			// that reports itself deleted is dropped: with the flag true and the proxy deleted,
			// initiator becomes null, the flag false, and the result null.
			if (!setInitiator || initiator == null)
			   return null;
			if (((InternalProxy) initiator).refIsDeleted()) {
			   initiator = null; 
			   setInitiator = false;
			}
			return initiator;

		case  5:
			// Same rules as case 4, applied to concluder and setConcluder.
			if (!setConcluder || concluder == null)
			   return null;
			if (((InternalProxy) concluder).refIsDeleted()) {
			   concluder = null; 
			   setConcluder = false;
			}
			return concluder;

		case  6:
			return this.menuView;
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
		// Only the two references track explicit setting here; the list ids 0 to 3 and 6 fall
		// through to the superclass answer.
		switch (((InternalEClassifier) eClassFlowEntityType()).getEFeatureId(feature)) {
		case  4: {
			return isSetInitiator();
		}
		case  5: {
			return isSetConcluder();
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
		
	    // References go through the typed setters, so a non-null newValue that is not a
	    // BusinessLogic throws ClassCastException at the cast; every other id is left to
	    // EntityTypeImpl.
	    switch (((InternalEClassifier) eClassFlowEntityType()).getEFeatureId(feature)) {
	    case  4: {
	    		setInitiator((BusinessLogic) newValue); 
	    		return;
	    }
	    case  5: {
	    		setConcluder((BusinessLogic) newValue); 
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
        switch (((InternalEClassifier) eClassFlowEntityType()).getEFeatureId(feature)) {
		// Stores newValue without resolving it and marks the reference set even when newValue is
		// null. It then returns a kind 1 notification carrying the owner from refDelegateOwner()
		// and the old and new values; this method only builds the notification and does not send
		// it.
		case  4: {
			oldValue = initiator;
			initiator = (BusinessLogic) newValue;
			setInitiator = true;
			return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getFlowEntityType_Initiator(), oldValue, newValue);

		}
		// Same as case 4, for concluder.
		case  5: {
			oldValue = concluder;
			concluder = (BusinessLogic) newValue;
			setConcluder = true;
			return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getFlowEntityType_Concluder(), oldValue, newValue);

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
		// References are routed through unsetInitiator and unsetConcluder, which hand the current
		// raw field to refUnsetValueForRefObjectSF.
		switch (((InternalEClassifier) eClassFlowEntityType()).getEFeatureId(feature)) {
			
		case  4: {
	    	unsetInitiator();
	    	return;
		}
		case  5: {
	    	unsetConcluder();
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
		switch (((InternalEClassifier) eClassFlowEntityType()).getEFeatureId(feature)) {
			
		// Clears the field and its flag together and returns a kind 2 notification whose new value
		// is null and whose old value is the raw, possibly unresolved, field.
		case  4: {
			oldValue = this.initiator;
			this.initiator = null;
			this.setInitiator = false;
			return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getFlowEntityType_Initiator(), oldValue, null);
		}
		case  5: {
			oldValue = this.concluder;
			this.concluder = null;
			this.setConcluder = false;
			return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getFlowEntityType_Concluder(), oldValue, null);
		}
		default: return super.refBasicUnsetValue(sf);
		}
	}
	
}
