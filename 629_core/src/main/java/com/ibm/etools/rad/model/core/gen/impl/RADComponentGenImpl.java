/*
 * Stores and serves the feature values of a model component: a pattern name, a pattern flag, three
 * lazily created lists and two references. The typed getters, setters and unsets are mirrored by
 * the generic refValue/refSetValue family, which switches on the feature id that the RADComponent
 * metaclass assigns and passes unknown ids to FlowEntityTypeImpl. Each settable attribute or
 * reference pairs a field with a boolean "set" flag. refBasicSetValue stores the value and raises
 * the flag, refBasicUnsetValue clears both, and neither dispatches its Notification. Getters
 * return the metaclass default, or null for references, while a flag is down.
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
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.ComponentEntryPoint;
import com.ibm.etools.rad.model.core.DataInterface;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.RADComponentGen;
import com.ibm.etools.rad.model.core.impl.FlowEntityTypeImpl;

public abstract class RADComponentGenImpl extends FlowEntityTypeImpl implements RADComponentGen, FlowEntityType {

	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	
	/**
	 * Pattern name associated with component.
	 */
	protected String patternName = null;
	
	/**
	 * Indicates whether or not this <code>RADComponent</code> represents a pattern.
	 */
	protected Boolean isPattern = null;
	
	/**
	 * Interaction units associated with this component.
	 */
	protected EList interactionUnits = null;
	
	/**
	 * Occurrences of this component.
	 */
	protected EList componentOccurrences = null;
	
	/**
	 * Data interface of this component.
	 */
	protected DataInterface dataInterface = null;
	
	/**
	 * Entry points identified for this component.
	 */
	protected EList entryPoints = null;
	
	/**
	 * Default entry point identified for this component.
	 */
	protected ComponentEntryPoint default_ = null;
	
	/**
	 * Flag to indicate the patternName attribute has been set.
	 */
	protected boolean setPatternName = false;
	
	/**
	 * Flag to indicate the isPattern attribute has been set.
	 */
	protected boolean setIsPattern = false;
	
	/**
	 * Flag to indicate the dataInterface reference has been set.
	 */
	protected boolean setDataInterface = false;
	
	/**
	 * Flag to indicate the default_ reference has been set.
	 */
	protected boolean setDefault = false;
	
	/**
	 * Default constructor.
	 */
	protected RADComponentGenImpl() {
    
    super();
    
	}
	
	/**
	 * The meta object is assigned before initInstanceDelegates runs, and the method returns this
	 * so creation code can chain the call.
	 */
	public RefObject initInstance() {
	  
    refSetMetaObject(eClassRADComponent());
    
    initInstanceDelegates();
    
    return this;
    
	}
	
  /**
   * Looks the metaclass up through the registered package on every call. The feature ids used by
   * every reflective switch below come from this class.
   */
  public EClass eClassRADComponent(){
   
   return ePackageModel().getRADComponent();
    
  }
  
	public ModelPackage ePackageModel(){
   
    // The package is fetched from the registry by the key "core.xmi" on each call; nothing is
    // cached in this object.
    return (ModelPackage) RefRegister.getPackage("core.xmi");
    
	}

	/**
	 * A raised flag wins even when the stored value is null. An explicitly set null therefore
	 * returns null, while a never-set or unset name returns the PatternName feature's default from
	 * the metadata.
	 */
	public String getPatternName() { 
	
    if (setPatternName) {
     
      return patternName;
      
    }
    
    return (String) ((RefStructuralFeature) ((ModelPackageGen) ePackageModel()).getRADComponent_PatternName()).refGetDefaultValue();
    
	}
	
	/**
	 * The field is not assigned here; the helper receives the feature, the current field value and
	 * the new value. The only assignment to the field shown in this class is in refBasicSetValue
	 * case 0.
	 */
	public void setPatternName(String newPatternName) {
   
    ((RefObjectImpl) this).refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getRADComponent_PatternName(), this.patternName, newPatternName);
    
	}
	
	/**
	 * Clears the field and the flag through refBasicUnsetValue, then passes the returned
	 * notification to notify. Listeners see the feature default as the new value.
	 */
	public void unsetPatternName() {
	  
  	((RefObjectImpl) this).notify(this.refBasicUnsetValue(((ModelPackageGen) ePackageModel()).getRADComponent_PatternName()));
  	
	}
	
  /**
   * Reports the flag alone, so it stays true after an explicit set to null.
   */
  public boolean isSetPatternName() {
    
    return setPatternName;
    
  }
  
	/**
	 * Same rule as getPatternName: the stored Boolean when the flag is raised, otherwise the
	 * IsPattern feature's default value.
	 */
	public Boolean getIsPattern() { 
	
    if (setIsPattern) {
     
      return isPattern;
      
    }
    
    return ((Boolean) ((RefStructuralFeature) ((ModelPackageGen) ePackageModel()).getRADComponent_IsPattern()).refGetDefaultValue());
    
	}
	
  /**
   * Collapses the wrapper to a primitive. Example: after setIsPattern((Boolean) null) this returns
   * false while isSetIsPattern() returns true; a null default also yields false.
   */
  public boolean isPattern() {

    Boolean isPattern = getIsPattern();

    return (isPattern != null ? isPattern.booleanValue() : false);
    
  }
  
	public void setIsPattern(Boolean newIsPattern) {
	  
	  ((RefObjectImpl) this).refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getRADComponent_IsPattern(), this.isPattern, newIsPattern);
	  
	}
	
  /**
   * Maps the primitive onto the shared Boolean.TRUE or Boolean.FALSE instances, so the stored
   * value is never a freshly boxed object.
   */
  public void setIsPattern(boolean newIsPattern) {
    
    setIsPattern((newIsPattern) ? Boolean.TRUE : Boolean.FALSE);
    
  }
  
	/**
	 * As in unsetPatternName, the notification carries the default from getIsPattern as its new
	 * value.
	 */
	public void unsetIsPattern() {
	  
    ((RefObjectImpl) this).notify(this.refBasicUnsetValue(((ModelPackageGen) ePackageModel()).getRADComponent_IsPattern()));
    
	}
	
  public boolean isSetIsPattern() {
    
    return setIsPattern;
    
  }
	/**
	 * Created on the first call and owned by refDelegateOwner() rather than this. Later calls
	 * return the same list, while refBasicValue returns the raw field and can give null before the
	 * first call.
	 */
	public EList getInteractionUnits() {
	  
	  if (this.interactionUnits == null){
    
      this.interactionUnits = ((RefObjectImpl) this).newCollection(((RefObjectImpl) this).refDelegateOwner(), ((ModelPackageGen) ePackageModel()).getRADComponent_InteractionUnits(), true);
      
    }
    
	  return this.interactionUnits;
	  
	}

	/**
	 * Same lazy creation as getInteractionUnits, bound to the ComponentOccurrences feature.
	 */
	public EList getComponentOccurrences() {
    
    if (this.componentOccurrences == null){
   
      this.componentOccurrences = ((RefObjectImpl) this).newCollection(((RefObjectImpl) this).refDelegateOwner(), ((ModelPackageGen) ePackageModel()).getRADComponent_ComponentOccurrences(), true);
    
    }
    
    return this.componentOccurrences;
    
	}

	/**
	 * Resolves the stored reference on each read and writes the result back into the field.
	 */
	public DataInterface getDataInterface() {
			
		try {
			
			// Never set, or cleared by an unset: nothing to resolve.
			if (this.dataInterface == null){
	      
	      return null;
	      
	    }
	    
	    // If resolution yields null, the flag is lowered below, so isSetDataInterface() turns
	    // false as a side effect of this read.
	    this.dataInterface = (DataInterface) ((InternalProxy) this.dataInterface).resolve(this);
	    
	    if (this.dataInterface == null){
	      
	      this.setDataInterface = false;
	      
	      return null;
	      
	    }
	        
	    return this.dataInterface;
	    
		}
		catch(Exception exception){
			
			return null;
			
		}
		
	}	
	
	/**
	 * Unlike the attribute setters, this uses the reference helper, which is given the current
	 * field value as the old value.
	 */
	public void setDataInterface(DataInterface newDataInterface) {
	  
	  ((RefObjectImpl) this).refSetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getRADComponent_DataInterface(), this.dataInterface, newDataInterface);
	  
	}
	
	/**
	 * The current raw field value goes to the helper; a proxy is passed unresolved.
	 */
	public void unsetDataInterface() {
	  
    ((RefObjectImpl) this).refUnsetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getRADComponent_DataInterface(), this.dataInterface);
    
	}
	
	public boolean isSetDataInterface() {
	  
	  return this.setDataInterface;
	  
	}
	
	/**
	 * Same lazy creation as getInteractionUnits, bound to the EntryPoints feature.
	 */
	public EList getEntryPoints() {
    
    if (this.entryPoints == null){
   
      this.entryPoints = ((RefObjectImpl) this).newCollection(((RefObjectImpl) this).refDelegateOwner(), ((ModelPackageGen) ePackageModel()).getRADComponent_EntryPoints(), true);
    
    }
    
    return this.entryPoints;
    
	}

	/**
	 * Follows the same steps as getDataInterface, but the Default feature is also passed to
	 * resolve. A null result lowers setDefault, and an exception yields null.
	 */
	public ComponentEntryPoint getDefault() {
			
		try {
			
			if (this.default_ == null){
	      
	      return null;
	      
	    }
	    
	    this.default_ = (ComponentEntryPoint) ((InternalProxy) this.default_).resolve(this, ((ModelPackageGen) ePackageModel()).getRADComponent_Default());
	    
	    if (this.default_ == null){
	      
	      this.setDefault = false;
	      
	      return null;
	      
	    }
	        
	    return this.default_;
	    
		}
		catch(Exception exception){
			
			return null;
			
		}
		
	}	
	
	/**
	 * Uses the simple-feature helper, as the attribute setters do, with the current default_ field
	 * as the old value.
	 */
	public void setDefault(ComponentEntryPoint newDefault) {
	  
	  ((RefObjectImpl) this).refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getRADComponent_Default(), this.default_, newDefault);
	  
	}
	
	/**
	 * Only the feature is passed, with no old value, unlike unsetDataInterface.
	 */
	public void unsetDefault() {
	  
    ((RefObjectImpl) this).refUnsetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getRADComponent_Default());
    
	}
	
	public boolean isSetDefault() {
	  
	  return this.setDefault;
	  
	}
	
  /**
   * Standard <code>RefObject</code> operation implementation.
   *
   * @param feature
   * @return the value for the specified structural feature.
   */
	public Object refValue(RefStructuralFeature feature){
		
		EStructuralFeature eFeature = null;
		
		try {
			
			// A feature that is not an EStructuralFeature cannot be matched to an id here, so the
			// catch hands it to the superclass.
			eFeature = (EStructuralFeature) feature;
			
		}
		catch(ClassCastException e){
			
			return super.refValue(feature);
			
		}
		
		// Every case goes through a typed getter. Unset attributes therefore yield their defaults,
		// lists are created on demand and references are resolved.
		switch(((InternalEClassifier) eClassRADComponent()).getEFeatureId(eFeature)){
		
			case 0: // patternName
				
        return getPatternName();
        
			case 1: // isPattern
			  
			  return getIsPattern();
			  
			case 2: // interactionUnits
			  
				return getInteractionUnits();
				
			case 3: // componentOccurrences
			  
				return getComponentOccurrences();
				
			case 4: // dataInterface
			  
			  return getDataInterface();
			  
			case 5: // entryPoints
			  
				return getEntryPoints();
				
			case 6: // default
			  
			  return getDefault();
			  
			default:
				
				return super.refValue(feature);
				
		}
		
	}

  /**
   * Standard <code>RefObject</code> operation implementation.
   *
   * @param feature
   * @return the basic value for the specified structural feature.
   */
	public Object refBasicValue(RefStructuralFeature feature){
		
		EStructuralFeature eFeature = null;
		
		try {
			
			eFeature = (EStructuralFeature) feature;
			
		}
		catch(ClassCastException e){
			
			return super.refBasicValue(feature);
			
		}
		
		// Returns raw stored state: no defaults, no lazy list creation and no proxy resolution.
		switch(((InternalEClassifier) eClassRADComponent()).getEFeatureId(eFeature)){
		
			case 0: // patternName
			  
        // An unset attribute gives null here, not the default that refValue would give.
        return (this.setPatternName) ? this.patternName : null;
        
			case 1: // isPattern
			 
			  return (this.setIsPattern) ? this.isPattern : null;
			  
			case 2: // interactionUnits
			  
				return this.interactionUnits;
				
			case 3: // componentOccurrences
			  
				return this.componentOccurrences;
				
			case 4: // dataInterface
			  
			  // A reference is returned only when its flag is raised and the field is non-null. If
			  // the target reports itself deleted, the field and the flag are both cleared, so
			  // even this "basic" read can change state.
			  if ((this.setDataInterface) && (this.dataInterface != null)){
          
          if (((InternalProxy) this.dataInterface).refIsDeleted()) {
           
            this.dataInterface = null;
            
            this.setDataInterface = false;
            
          }
          
          return this.dataInterface;
          
        }
        
			  return null;
			  
			case 5: // entryPoints
			  
				return this.entryPoints;
				
			case 6: // default
			  
			  if ((this.setDefault) && (this.default_ != null)){
          
          if (((InternalProxy) this.default_).refIsDeleted()) {
           
            this.default_ = null;
            
            this.setDefault = false;
            
          }
          
          return this.default_;
          
        }
        
			  return null;
			  
			default:
				
				return super.refBasicValue(feature);
				
		}
		
	}

  /** 
   * Standard <code>RefObject</code> operation implementation.
   *
   * @param feature
   * @return  true if the value for the specified feature is set, false otherwise.
   */
  public boolean refIsSet(RefStructuralFeature feature){
    
    EStructuralFeature eFeature = null;
    
    try {
      
      eFeature = (EStructuralFeature) feature;
      
    }
    catch(ClassCastException e){
      
      return super.refIsSet(feature);
      
    }
    
    // Only the four flagged features have cases. The lists (ids 2, 3 and 5) fall to the superclass
    // check.
    switch(((InternalEClassifier) eClassRADComponent()).getEFeatureId(eFeature)){
     
      case 0: // patternName
        
        return isSetPatternName();
        
      case 1: // isPattern
       
        return isSetIsPattern();
        
      case 4: // dataInterface
        
        return this.isSetDataInterface();
        
      case 6: // default
        
        return this.isSetDefault();
        
      default:
        
        return super.refIsSet(feature);
        
    }
    
  }
  
  /**
   * Standard <code>RefObject</code> operation implementation. 
   *
   * @param feature
   * @param newValue
   */
	public void refSetValue(RefStructuralFeature feature, Object newValue){
	  
		EStructuralFeature eFeature = null;
		
    try {
      
      eFeature = (EStructuralFeature) feature;
      
    }
    catch(ClassCastException e){
      
      super.refSetValue(feature, newValue);
      
    }
    
    // List features (ids 2, 3 and 5) have no case and go to the superclass; their contents are
    // changed through the lists themselves.
    switch(((InternalEClassifier) eClassRADComponent()).getEFeatureId(eFeature)){
      
      case 0: // patternName
        
        setPatternName((String) newValue);
        
        break;
        
      case 1: // isPattern
        
        // A String is converted with Boolean.valueOf, so "true" in any letter case gives TRUE and
        // any other text gives FALSE. Example: "TRUE" gives TRUE and "yes" gives FALSE. Any other
        // value is cast to Boolean.
        setIsPattern((newValue instanceof String) ? Boolean.valueOf((String) newValue):(Boolean) newValue);
        
        break;
        
      case 4: // dataInterface
        
        setDataInterface((DataInterface) newValue);
        
        break;
        
      case 6: // default
        
        setDefault((ComponentEntryPoint) newValue);
        
        break;
        
      default:
        
        super.refSetValue(feature, newValue);
        
        break;
        
    }
    
	}

  /**
   * Standard <code>RefObject</code> operation implementation. 
   * Does NOT initiate notification.
   *
   * @param feature
   * @param newValue
   * @return  the <code>Notification</code> for the operation
   */
	public Notification refBasicSetValue(RefStructuralFeature feature, Object newValue){
		
		Object oldValue = null;
		EStructuralFeature eFeature = null;
		
		try {
			
			eFeature = (EStructuralFeature) feature;
			
		}
		catch(ClassCastException e){
			
			return super.refBasicSetValue(feature, newValue);
			
		}
		
		// Stores the value and raises the matching flag without notifying. The returned
		// NotificationImpl names the delegate owner as its source and event type 1, and the caller
		// dispatches it.
		switch(((InternalEClassifier) eClassRADComponent()).getEFeatureId(eFeature)){
			
			case 0: // patternName
				
			  // The old value is the raw field even if the flag was down, so listeners may see
			  // null rather than the default as the previous value.
			  oldValue = this.patternName;
			  
        this.patternName = (String) newValue;
        
        this.setPatternName = true;
        
        return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getRADComponent_PatternName(), oldValue, newValue);
        
      case 1: // isPattern
        
        oldValue = this.isPattern;
        
        this.isPattern = (Boolean) newValue;
        
        this.setIsPattern = true;
        
        return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getRADComponent_IsPattern(), oldValue, newValue);
        
      case 4: // dataInterface
        
        oldValue = this.dataInterface;
          
        this.dataInterface = (DataInterface) newValue;
        
        this.setDataInterface = true;
        
        return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getRADComponent_DataInterface(), oldValue, newValue);
        
      case 6: // default
        
        oldValue = this.default_;
          
        this.default_ = (ComponentEntryPoint) newValue;
        
        this.setDefault = true;
        
        return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getRADComponent_Default(), oldValue, newValue);
        
			default:
				
				return super.refBasicSetValue(feature, newValue);
				
		}
		
	}

  /**
   * Standard <code>RefObject</code> operation implementation. 
   *
   * @param feature
   */
	public void refUnsetValue(RefStructuralFeature feature){
		
		EStructuralFeature eFeature = null;
		
    try {
      
      eFeature = (EStructuralFeature) feature;
      
    }
    catch(ClassCastException e){
      
      super.refUnsetValue(feature);
      
    }
    
    // As in refSetValue, ids without a case, including the lists, are handled by the superclass.
    switch(((InternalEClassifier) eClassRADComponent()).getEFeatureId(eFeature)){
      
      case 0: // patternName
        
        unsetPatternName();
       
        break;
        
      case 1: // isPattern
        
        unsetIsPattern();
      
        break;
        
      case 4: // dataInterface
        
        unsetDataInterface();
        
        break;
        
      case 6: // default
        
        unsetDefault();
        
        break;
        
      default:
        
        super.refUnsetValue(feature);
        
        break;
        
    }
    
	}

  /**
   * Standard <code>RefObject</code> operation implementation. 
   * Does NOT initiate notification.
   *
   * @param feature
   */
	public Notification refBasicUnsetValue(RefStructuralFeature feature){
		
		Object oldValue = null;
		EStructuralFeature eFeature = null;

		try {
			
			eFeature = (EStructuralFeature) feature;
			
		}
		catch(ClassCastException e){
			
			return super.refBasicUnsetValue(feature);
			
		}
		
		// Clears the field and the flag, then builds a type 2 notification that is not dispatched
		// here.
		switch(((InternalEClassifier) eClassRADComponent()).getEFeatureId(eFeature)){
			
			case 0: // patternName
				
			  oldValue = this.patternName;
			  
        this.patternName = null;
        
        this.setPatternName = false;
        
        // getPatternName runs after the flag is cleared, so the notification's new value is the
        // metaclass default.
        return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getRADComponent_PatternName(), oldValue, getPatternName());
        
      case 1: // isPattern
        
        oldValue = this.isPattern;
        
        this.isPattern = null;
        
        this.setIsPattern = false;
        
        return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getRADComponent_IsPattern(), oldValue, getIsPattern());
        
      case 4: // dataInterface
        
        oldValue = this.dataInterface;
          
        this.dataInterface = null;
        
        this.setDataInterface = false;
        
        // References have no default, so the new value reported is null.
        return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getRADComponent_DataInterface(), oldValue, null);
        
      case 6: // default
        
        oldValue = this.default_;
          
        this.default_ = null;
        
        this.setDefault = false;
        
        return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getRADComponent_Default(), oldValue, null);
        
			default:
				
				return super.refBasicUnsetValue(feature);
				
		}
		
	}
	
  /**
   * Standard <code>Object</code> operation implementation. 
   *
   * @return  the receiving object formatted as a string for printing
   */
  public String toString() {                                                                       

    // Lists only attributes whose flags are raised. Example: with patternName set to "X" and
    // isPattern unset, the result is super.toString() + " (patternName: X)"; with neither set it
    // is super.toString() alone. References and lists are never printed.
    String		typeString = "(";
    boolean		hasNotBeenTouched = true;
    boolean		firstTime = true;

    if (isSetPatternName()) {
     
      // firstTime turns false only after the first attribute is appended, so ", " separates the
      // second entry from the first.
      if (firstTime == false) {
       
        typeString = typeString + ", ";
        
      }
      
      typeString = typeString + "patternName: " + patternName;
      
      hasNotBeenTouched = false;
      
      firstTime = false;
      
    }
    
    if (isSetIsPattern()) {
     
      if (firstTime == false) {
       
        typeString = typeString + ", ";
        
      }
      
      typeString = typeString + "isPattern: " + isPattern;
      
      hasNotBeenTouched = false;
      
      firstTime = false;
      
    }
    
    typeString = typeString + ")";
    
    if (hasNotBeenTouched == false) {
     
      return super.toString() + " " + typeString;
      
    }
    
    else {
      
      return super.toString();
      
    }
    
  }

}
