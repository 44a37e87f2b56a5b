/*
 * Provides a constraint's link back to the RADBase that holds it in its constraints list. The link
 * is not kept in a field: it is read from the delegate owner's container and containment feature.
 * getRADBase and refBasicValue report null unless that feature is RADBase's constraints reference.
 * They then resolve the container and store the result back as the container. Setting and
 * unsetting go through RefObjectImpl containment helpers. The reflective methods dispatch feature
 * id 0 to these and pass any other feature to RADBaseImpl. The doesObey checks are left abstract
 * for subclasses.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.RADConstraintGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

/**
 * <p>
 * A constraint contained in the constraints of a <code>RADBase</code> element.
 * </p>
 */
public abstract class RADConstraintGenImpl extends RADBaseImpl implements RADConstraintGen, RADBase {

	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	
  /**
   * Default constructor.
   */
	protected RADConstraintGenImpl() {
    
    super();
    
	}                                                    

	/**
	 * The meta object is assigned before initInstanceDelegates runs; returns this so the call can
	 * be chained.
	 */
	public RefObject initInstance() {
	  
    refSetMetaObject(eClassRADConstraint());
    
		initInstanceDelegates();
		
		return this;
		
	}                                                    

  public EClass eClassRADConstraint(){
   
   return ePackageModel().getRADConstraint();
    
  }
  
	public ModelPackage ePackageModel(){
   
    // Fetched from the registry by the key "core.xmi" on each call, as in the other generated
    // classes of this package.
    return (ModelPackage) RefRegister.getPackage("core.xmi");
    
	}

	public RADBase getRADBase() {

		try {
			
			// The containment is read from the delegate owner, not from this object.
			RefBaseObject container = ((RefBaseObject) ((RefObjectImpl) this).refDelegateOwner()).refContainer();
			
			if (container == null) {
			  
			  return null;
			  
			}
			
			// A container that holds this object through any other feature is not treated as its
			// RADBase, so null is returned.
			if (((RefBaseObject) ((RefObjectImpl) this).refDelegateOwner()).refContainerSF() != ((ModelPackageGen) ePackageModel()).getRADBase_Constraints()) {
			 
			  return null;
			  
			}
			
			// The resolved container is stored back as the owner's container, so later container
			// lookups see the resolved object instead of a proxy.
			container = ((InternalProxy) container).resolve(this );
			
			((Internals) ((RefObjectImpl) this).refDelegateOwner()).refBasicSetContainer(container);
				
			return (RADBase) container;
			
		}
		catch(Exception exception){
			
			return null;
			
		}
		
	}
	
	/**
	 * Nothing is stored here; the helper receives the RADConstraint_RADBase feature and the new
	 * base.
	 */
	public void setRADBase(RADBase newRADBase) {
	  
	  ((RefObjectImpl) this).refSetValueForContainMVReference(((ModelPackageGen) ePackageModel()).getRADConstraint_RADBase(), newRADBase);
	  
	}
	
  public void unsetRADBase() {
    
    ((RefObjectImpl) this).refUnsetValueForContainReference(((ModelPackageGen) ePackageModel()).getRADConstraint_RADBase());
    
  }
  
  /**
   * No flag is kept: the link counts as set only while the owner is contained and its containment
   * feature is RADBase's constraints reference.
   */
  public boolean isSetRADBase() {
    
    EReference radConstraintRADBase = ((ModelPackageGen) ePackageModel()).getRADBase_Constraints();
    
    return ((((RefBaseObject) ((RefObjectImpl) this).refDelegateOwner()).refContainer() != null) && (((RefBaseObject) ((RefObjectImpl) this).refDelegateOwner()).refContainerSF() == radConstraintRADBase));
    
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
			
			eFeature = (EStructuralFeature) feature;
			
		}
		catch(ClassCastException e){
			
			return super.refValue(feature);
			
		}
		
		switch(((InternalEClassifier) eClassRADConstraint()).getEFeatureId(eFeature)){
		
			case 0: // RADBase
        
        return getRADBase();
        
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
		
		switch(((InternalEClassifier) eClassRADConstraint()).getEFeatureId(eFeature)){
		
			case 0: // RADBase
				
			  // Applies the same container and feature checks as getRADBase, but resolves with
			  // resolveDelete and has no try/catch, so exceptions reach the caller.
			  RefBaseObject container = ((RefBaseObject) ((RefObjectImpl) this).refDelegateOwner()).refContainer();
			  
			  if (container == null) {
			   
			    return null;
			    
			  }
			  
			  if (((RefBaseObject) ((RefObjectImpl) this).refDelegateOwner()).refContainerSF() != ((ModelPackageGen) ePackageModel()).getRADBase_Constraints()) {
			   
			    return null;
			    
			  }
			  
			  container = ((InternalProxy) container).resolveDelete();
			  
			  ((Internals) ((RefObjectImpl) this).refDelegateOwner()).refBasicSetContainer(container);
			  
				return (RADBase) container;
				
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
    
    switch(((InternalEClassifier) eClassRADConstraint()).getEFeatureId(eFeature)){
      
      case 0: // RADBase
       
        // Derived from the current containment, as described for isSetRADBase.
        return isSetRADBase();
        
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
    
    // Id 0 is routed through setRADBase so containment is updated by the helper; all other ids go
    // to the superclass.
    switch(((InternalEClassifier) eClassRADConstraint()).getEFeatureId(eFeature)){
      
      case 0: // RADBase
        
        setRADBase((RADBase) newValue);
        
        break;
        
      default:
        
        super.refSetValue(feature, newValue);
        
        break;
        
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
    
    // Id 0 is routed through unsetRADBase; all other ids go to the superclass.
    switch(((InternalEClassifier) eClassRADConstraint()).getEFeatureId(eFeature)){
      
      case 0: // RADBase
        
        unsetRADBase();
       
        break;
        
      default:
        
        super.refUnsetValue(feature);
        
        break;
        
    }
    
	}
	
  /**
   * Left to subclasses, which decide how the constraint is evaluated.
   */
  public abstract boolean doesObey();
  
  /**
   * Overload taking the RADBase to check explicitly instead of relying on the containment link.
   */
  public abstract boolean doesObey(RADBase radBase);

}
