/*
 * Abstract base for an entry point entity with two single-valued features, businessLogicUnit and
 * interactionUnit. Neither is stored in a field; both are derived from the delegate owner's
 * container and the feature that holds it. A getter returns the container only when that feature
 * is BusinessLogicUnit_EntryPoint or InteractionUnit_EntryPoint, resolving a proxy and writing the
 * resolved container back. Setters and unsetters hand the EntryPoint-side reference to inherited
 * containment helpers. The reflective overrides map ids 0 and 1 to these accessors and pass other
 * ids to RADEntityImpl.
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
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.gen.EntryPointGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADEntityImpl;

abstract public class EntryPointGenImpl extends RADEntityImpl implements EntryPointGen, RADEntity{
   public static final String copyright =  "(c) Copyright Example Vendor 2003." ;


protected EntryPointGenImpl() {
   super();
}


public RefObject initInstance() {
   refSetMetaObject(eClassEntryPoint());
   initInstanceDelegates();
   return this;
}


/**
 * Returns the EntryPoint EClass of the registered model package.
 */
public EClass eClassEntryPoint() {
   com.ibm.etools.rad.model.core.ModelPackage aModelPackage = (com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi");
   return ((aModelPackage.getEntryPoint()));
}


/**
 * Returns the ModelPackage registered as core.xmi.
 */
public ModelPackage ePackageModel() { 
   return ((com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi")); 
}


/**
 * Reads the container of refDelegateOwner, not of this object. Example: an owner held through
 * InteractionUnit_EntryPoint yields null here even though it has a container.
 */
public BusinessLogicUnit getBusinessLogicUnit(){
   try {
      RefBaseObject containerValue = ((RefBaseObject) refDelegateOwner()).refContainer();
      if(containerValue == null)
         return null;
      if (!(((RefBaseObject) refDelegateOwner()).refContainerSF() == ePackageModel().getBusinessLogicUnit_EntryPoint()))
         return null;
      RefBaseObject containerProxy = containerValue;
      // Resolves a possible proxy with this as context and stores it back as the owner's
      // container, so later reads skip resolution. Any exception, including a failed cast, returns
      // null.
      containerValue = (RefBaseObject) ((InternalProxy) containerProxy).resolve(this);
      ((Internals) refDelegateOwner()).refBasicSetContainer(containerValue);
      return (BusinessLogicUnit) containerValue;
   } catch (Exception e){
      return null;
   }
}


/**
 * Passes the entry point's own EntryPoint_BusinessLogicUnit reference to
 * refSetValueForContainSVReference. The getter and isSetBusinessLogicUnit instead test the
 * container-side BusinessLogicUnit_EntryPoint.
 */
public void setBusinessLogicUnit(BusinessLogicUnit nd){
   refSetValueForContainSVReference(((ModelPackageGen) ePackageModel()).getEntryPoint_BusinessLogicUnit(),nd);
}


public void unsetBusinessLogicUnit(){
   refUnsetValueForContainReference(((ModelPackageGen) ePackageModel()).getEntryPoint_BusinessLogicUnit());
}


/**
 * No flag is kept: set means only that the owner has a container and is held in it through
 * BusinessLogicUnit_EntryPoint.
 */
public boolean isSetBusinessLogicUnit(){ 
   EReference sf = ePackageModel().getBusinessLogicUnit_EntryPoint();
   return ((RefBaseObject) refDelegateOwner()).refContainer() != null && ((RefBaseObject) refDelegateOwner()).refContainerSF() == sf;
}


/**
 * Same steps as getBusinessLogicUnit, but accepts only a container that holds the owner through
 * InteractionUnit_EntryPoint.
 */
public InteractionUnit getInteractionUnit(){
   try {
      RefBaseObject containerValue = ((RefBaseObject) refDelegateOwner()).refContainer();
      if(containerValue == null)
         return null;
      if (!(((RefBaseObject) refDelegateOwner()).refContainerSF() == ePackageModel().getInteractionUnit_EntryPoint()))
         return null;
      RefBaseObject containerProxy = containerValue;
      containerValue = (RefBaseObject) ((InternalProxy) containerProxy).resolve(this);
      ((Internals) refDelegateOwner()).refBasicSetContainer(containerValue);
      return (InteractionUnit) containerValue;
   } catch (Exception e){
      return null;
   }
}


public void setInteractionUnit(InteractionUnit nd){
   refSetValueForContainSVReference(((ModelPackageGen) ePackageModel()).getEntryPoint_InteractionUnit(),nd);
}


public void unsetInteractionUnit(){
   refUnsetValueForContainReference(((ModelPackageGen) ePackageModel()).getEntryPoint_InteractionUnit());
}


/**
 * Both isSet methods read the one container and containing feature, so the feature that matches
 * decides which of them reports set.
 */
public boolean isSetInteractionUnit(){ 
   EReference sf = ePackageModel().getInteractionUnit_EntryPoint();
   return ((RefBaseObject) refDelegateOwner()).refContainer() != null && ((RefBaseObject) refDelegateOwner()).refContainerSF() == sf;
}


/**
 * Returns the value of a single-valued attribute or reference using its static feature ID for identification.
 */
public Object refValue(RefStructuralFeature aFeature) { 

   EStructuralFeature sf = null;
   
   try {
      sf = (EStructuralFeature) aFeature;
   } catch (ClassCastException cce) {
      return super.refValue(aFeature);
   }

   // Ids come from the EntryPoint EClass: 0 is answered by getBusinessLogicUnit and 1 by
   // getInteractionUnit, and both resolve the container proxy.
   switch (((InternalEClassifier) eClassEntryPoint()).getEFeatureId(sf)) {
      case 0: // businessLogicUnit
         return getBusinessLogicUnit();
      case 1: // interactionUnit
         return getInteractionUnit();
      default:
         return super.refValue(aFeature);
   }

} 


/**
 * Returns the value of a single-valued attribute or reference using its static feature ID for identification.
 */
public Object refBasicValue(RefStructuralFeature aFeature) { 

   EStructuralFeature sf = null;
   
   try {
      sf = (EStructuralFeature) aFeature;
   } catch (ClassCastException cce) {
      return super.refBasicValue(aFeature);
   }

   // Makes the same container and feature checks as the getters, but the container goes through
   // resolveDelete instead of resolve(this). There is no try block, so a failure or a wrong cast
   // reaches the caller.
   switch (((InternalEClassifier) eClassEntryPoint()).getEFeatureId(sf)) {
      case 0: // businessLogicUnit
      {      RefBaseObject containerValue = ((RefBaseObject) refDelegateOwner()).refContainer();
         if(containerValue == null)
            return null;
         if (!(((RefBaseObject) refDelegateOwner()).refContainerSF() == ePackageModel().getBusinessLogicUnit_EntryPoint()))
            return null;
         RefBaseObject containerProxy = containerValue;
         // As in the getter, the result is written back as the owner's container through
         // refBasicSetContainer before it is returned.
         containerValue = (RefBaseObject) ((InternalProxy) containerProxy).resolveDelete();
         ((Internals) refDelegateOwner()).refBasicSetContainer(containerValue);
         return (BusinessLogicUnit) containerValue;
      }
      case 1: // interactionUnit
      {      RefBaseObject containerValue = ((RefBaseObject) refDelegateOwner()).refContainer();
         if(containerValue == null)
            return null;
         if (!(((RefBaseObject) refDelegateOwner()).refContainerSF() == ePackageModel().getInteractionUnit_EntryPoint()))
            return null;
         RefBaseObject containerProxy = containerValue;
         containerValue = (RefBaseObject) ((InternalProxy) containerProxy).resolveDelete();
         ((Internals) refDelegateOwner()).refBasicSetContainer(containerValue);
         return (InteractionUnit) containerValue;
      }
      default:
         return super.refBasicValue(aFeature);
   }

} 


public boolean refIsSet(RefStructuralFeature aFeature) {

   EStructuralFeature sf = null;

   try {
      sf = (EStructuralFeature) aFeature;
   } catch (ClassCastException cce) {
      return super.refIsSet(aFeature);
   }
    
   switch (((InternalEClassifier) eClassEntryPoint()).getEFeatureId(sf)) {
      case 0: // businessLogicUnit
         return isSetBusinessLogicUnit();
      case 1: // interactionUnit
         return isSetInteractionUnit();
      default:
         return super.refIsSet(aFeature);
   }

} 


/**
 * Sets the value of the attribute or reference using its static feature ID for identification.
 */
public void refSetValue(RefStructuralFeature aFeature, Object newValue) { 

   EStructuralFeature sf = null;

   try {
      sf = (EStructuralFeature) aFeature;
   } catch (ClassCastException cce) {
      super.refSetValue(aFeature, newValue);
   }

   switch (((InternalEClassifier) eClassEntryPoint()).getEFeatureId(sf)) {
      case 0: // businessLogicUnit
         // Reflective writes use the typed setters, so a value of the wrong type fails the cast
         // with ClassCastException before any change.
         setBusinessLogicUnit((BusinessLogicUnit) newValue);

         return;
      case 1: // interactionUnit
         setInteractionUnit((InteractionUnit) newValue);

         return;
      default:
         super.refSetValue(aFeature, newValue);
         return;
   }

} 


public void refUnsetValue(RefStructuralFeature aFeature) {

EStructuralFeature sf = null;

   try {
      sf = (EStructuralFeature) aFeature;
   } catch (ClassCastException cce) {
      super.refUnsetValue(aFeature);
   }

   switch (((InternalEClassifier) eClassEntryPoint()).getEFeatureId(sf)) {
      case 0: // businessLogicUnit

         // Goes through unsetBusinessLogicUnit, which hands only the EntryPoint_BusinessLogicUnit
         // reference to refUnsetValueForContainReference.
         unsetBusinessLogicUnit();
         return;
      case 1: // interactionUnit

         unsetInteractionUnit();
         return;
      default:
         super.refUnsetValue(aFeature);
         return;
   }

} 
}
