/*
 * Abstract base for a RAD variable that holds one reference to a DomainTypeDescriptor in a field,
 * next to a flag that records whether it was set. The typed getter, setter, unsetter and isSet
 * method are reached by the reflective ref* overrides, which map a feature to id 0 through this
 * EClass and send other ids to RADVariableImpl. The basic set and unset variants change the field
 * and flag directly and return a Notification. The getter resolves a proxy when the value is read.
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
import com.ibm.etools.rad.model.core.DomainTypeDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.gen.DomainTypeVariableGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADVariableImpl;

abstract public class DomainTypeVariableGenImpl extends RADVariableImpl implements DomainTypeVariableGen, RADVariable{
   public static final String copyright =  "(c) Copyright Example Vendor 2003." ;


   /**
    * Holds null or an object that is used as an InternalProxy; getDomainTypeDescriptor overwrites
    * it with the resolved result.
    */
   protected DomainTypeDescriptor domainTypeDescriptor = null;


   /**
    * Raised by refBasicSetValue even when the stored value is null. Cleared by refBasicUnsetValue,
    * by a resolve that yields null, and by refBasicValue when the held object is deleted.
    */
   protected boolean setDomainTypeDescriptor = false;


protected DomainTypeVariableGenImpl() {
   super();
}


/**
 * Sets the DomainTypeVariable EClass as meta object, then initializes delegates, and returns this
 * same instance.
 */
public RefObject initInstance() {
   refSetMetaObject(eClassDomainTypeVariable());
   initInstanceDelegates();
   return this;
}


/**
 * Returns the DomainTypeVariable EClass of the registered model package.
 */
public EClass eClassDomainTypeVariable() {
   com.ibm.etools.rad.model.core.ModelPackage aModelPackage = (com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi");
   return ((aModelPackage.getDomainTypeVariable()));
}


/**
 * Returns the ModelPackage registered as core.xmi.
 */
public ModelPackage ePackageModel() { 
   return ((com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi")); 
}


/**
 * Resolves the held reference with this object as context and writes the result back into the
 * field, so later reads see the resolved object. If the result is null the flag is cleared as
 * well. An exception leaves the field unchanged and returns null.
 */
public DomainTypeDescriptor getDomainTypeDescriptor(){
   try {
      if (domainTypeDescriptor == null) 
         return null;
      domainTypeDescriptor = (DomainTypeDescriptor) ((InternalProxy) domainTypeDescriptor).resolve(this);
      if (domainTypeDescriptor == null) 
         setDomainTypeDescriptor = false;
      return domainTypeDescriptor;
   } catch(Exception oe){
      return null;
   }
}


/**
 * Leaves the field alone; passes the feature, the current field value and the new value to the
 * inherited refSetValueForRefObjectSF.
 */
public void setDomainTypeDescriptor(DomainTypeDescriptor nd){
   refSetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getDomainTypeVariable_DomainTypeDescriptor(), this.domainTypeDescriptor, nd);
}


public void unsetDomainTypeDescriptor(){
   refUnsetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getDomainTypeVariable_DomainTypeDescriptor(), this.domainTypeDescriptor); 
}


/**
 * Reports only the flag, so a reference set to null still counts as set.
 */
public boolean isSetDomainTypeDescriptor(){ 
   return this.setDomainTypeDescriptor;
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

   // getEFeatureId numbers the features of the DomainTypeVariable EClass; id 0 is answered by the
   // resolving getter.
   switch (((InternalEClassifier) eClassDomainTypeVariable()).getEFeatureId(sf)) {
      case 0: // domainTypeDescriptor
         return getDomainTypeDescriptor();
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

   switch (((InternalEClassifier) eClassDomainTypeVariable()).getEFeatureId(sf)) {
      case 0: // domainTypeDescriptor
         // Unlike refValue, this never resolves a proxy: it returns the stored object as is, or
         // null when the flag is off or the field is null.
         if(!setDomainTypeDescriptor || domainTypeDescriptor == null)
            return null;
         else{
            // A held object marked deleted is dropped. Example: flag true and target deleted gives
            // null here, and isSetDomainTypeDescriptor then returns false.
            if ((((InternalProxy) domainTypeDescriptor).refIsDeleted()))
               {  domainTypeDescriptor = null;
                  setDomainTypeDescriptor = false;
               }
            return domainTypeDescriptor;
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
    
   switch (((InternalEClassifier) eClassDomainTypeVariable()).getEFeatureId(sf)) {
      case 0: // domainTypeDescriptor
         return isSetDomainTypeDescriptor();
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

   switch (((InternalEClassifier) eClassDomainTypeVariable()).getEFeatureId(sf)) {
      case 0: // domainTypeDescriptor
         // Reflective writes take the typed setter path; a value that is not a
         // DomainTypeDescriptor fails the cast with ClassCastException.
         setDomainTypeDescriptor((DomainTypeDescriptor) newValue);

         return;
      default:
         super.refSetValue(aFeature, newValue);
         return;
   }

} 


/**
 * Sets the value of the attribute or reference using its static feature ID for identification.
 *
 */
public Notification refBasicSetValue(RefStructuralFeature aFeature, Object newLink) { 

   EStructuralFeature sf = null;

   try {
      sf = (EStructuralFeature) aFeature;
   } catch (ClassCastException cce) {
      return super.refBasicSetValue(aFeature, newLink);
   }

   switch (((InternalEClassifier) eClassDomainTypeVariable()).getEFeatureId(sf)) {
      case 0: // domainTypeDescriptor
      {      DomainTypeDescriptor oldLink = domainTypeDescriptor;
         domainTypeDescriptor = (DomainTypeDescriptor) newLink;
         setDomainTypeDescriptor = true;
         // event type 1: set
         return new NotificationImpl(refDelegateOwner(), 1,
            ePackageModel().getDomainTypeVariable_DomainTypeDescriptor(), oldLink, newLink);
      }
      default:
         return super.refBasicSetValue(aFeature, newLink);
   }

} 


public void refUnsetValue(RefStructuralFeature aFeature) {

EStructuralFeature sf = null;

   try {
      sf = (EStructuralFeature) aFeature;
   } catch (ClassCastException cce) {
      super.refUnsetValue(aFeature);
   }

   switch (((InternalEClassifier) eClassDomainTypeVariable()).getEFeatureId(sf)) {
      case 0: // domainTypeDescriptor

         unsetDomainTypeDescriptor();
         return;
      default:
         super.refUnsetValue(aFeature);
         return;
   }

} 


/**
 * Unsets the value of the attribute or reference using its static feature ID for identification.
 *
 */
public Notification refBasicUnsetValue(RefStructuralFeature aFeature) { 

   EStructuralFeature sf = null;

   try {
      sf = (EStructuralFeature) aFeature;
   } catch (ClassCastException cce) {
      return super.refBasicUnsetValue(aFeature);
   }

   switch (((InternalEClassifier) eClassDomainTypeVariable()).getEFeatureId(sf)) {
      case 0: // domainTypeDescriptor
      { 
         // The old link is captured before clearing so the notification can carry it; afterwards
         // refIsSet is false and both getters return null.
         DomainTypeDescriptor oldLink = domainTypeDescriptor;
         domainTypeDescriptor = null;
         setDomainTypeDescriptor = false;
         // event type 2: unset
         return new NotificationImpl(refDelegateOwner(), 2,
            ePackageModel().getDomainTypeVariable_DomainTypeDescriptor(), oldLink, null);
      }
      default:
         return super.refBasicUnsetValue(aFeature);
   }

} 
}
