package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.CoreTypeDescriptor;
import com.ibm.etools.rad.model.core.CoreTypeVariable;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.SimpleVariableGen;
import com.ibm.etools.rad.model.core.impl.CoreTypeVariableImpl;

public abstract class SimpleVariableGenImpl extends CoreTypeVariableImpl implements SimpleVariableGen, CoreTypeVariable {	
   
   public static final String copyright = "(c) Copyright IBM Corporation 2003.";

   protected CoreTypeDescriptor coreTypeDescriptor = null;
   protected boolean setCoreTypeDescriptor = false;

protected SimpleVariableGenImpl() {

}

public RefObject initInstance() {
  refSetMetaObject(eClassSimpleVariable());
  initInstanceDelegates();
  return this;
}
public EClass eClassSimpleVariable() {
  return (EClass) ePackageModel().getSimpleVariable();
 }

public ModelPackage ePackageModel() {
  return (ModelPackage) RefRegister.getPackage("core.xmi");
}

/**
 * @generated This field/method will be replaced during code generation 
 * Get the corresponding type descriptor object for this SimpleVariable, for example:int, char, byte ...
 */
public CoreTypeDescriptor getCoreTypeDescriptor() {
   try {
      if (coreTypeDescriptor == null) {
        return null;
      }
      coreTypeDescriptor = (CoreTypeDescriptor) ((InternalProxy) coreTypeDescriptor).resolve( this, ((ModelPackageGen) ePackageModel()).
      getSimpleVariable_CoreTypeDescriptor() );
      if (coreTypeDescriptor == null) {
        setCoreTypeDescriptor = false;
      }
      return coreTypeDescriptor;
   }
   catch (Exception e) {
      return null;
   }
      
}

/**
 * @generated This field/method will be replaced during code generation 
 * Set the corresponding type descriptor object for this SimpleVariable, for example:int, char, byte ...
 */
public void setCoreTypeDescriptor(CoreTypeDescriptor value) {
   refSetValueForSimpleSF( ((ModelPackageGen) ePackageModel()).getSimpleVariable_CoreTypeDescriptor(), coreTypeDescriptor, value ); 
   
}

/**
 * @generated This field/method will be replaced during code generation 
 * Unset the corresponding type descriptor object for this SimpleVariable, for example:int, char, byte ...
 */
public void unsetCoreTypeDescriptor() {
   refUnsetValueForSimpleSF( ((ModelPackageGen) ePackageModel()).getSimpleVariable_CoreTypeDescriptor()); 
   
}

/**
 * @generated This field/method will be replaced during code generation 
 * Check if a type descriptor object is set for this sub-type (simpleVariable).
 */
public boolean isSetCoreTypeDescriptor() {
   return setCoreTypeDescriptor;
}

/**
 * Get the value of a RefStructuralFeature.
 * @param refFeature - the RefStructuralFeature whose value is requested
 * @return the value of the refFeature.
 */
public Object refValue(RefStructuralFeature refFeature) {
   EStructuralFeature feature = null;
   try {
     feature = (EStructuralFeature)refFeature;
   }
   catch (ClassCastException e) {
     return super.refValue(refFeature);
   }
   switch (eClassSimpleVariable().getEFeatureId(feature)) {
      case 0 :
         return getCoreTypeDescriptor();
      default :
         return super.refValue(refFeature);
   }
}

public Object refBasicValue(RefStructuralFeature refFeature) {
   EStructuralFeature feature = null;
   try {
     feature = (EStructuralFeature)refFeature;
   }
   catch (ClassCastException e) {
     return super.refBasicValue(refFeature);
   }
   switch (eClassSimpleVariable().getEFeatureId(feature)) {
      case 0 :
   		if (!setCoreTypeDescriptor || coreTypeDescriptor == null) return null;
         if (((InternalProxy) coreTypeDescriptor).refIsDeleted()) {
           coreTypeDescriptor = null;
           setCoreTypeDescriptor = false;
         }
			return coreTypeDescriptor;
      default :
         return super.refBasicValue(refFeature);
   }
}

public boolean refIsSet(RefStructuralFeature refFeature) {
   EStructuralFeature feature = null;
   try {
     feature = (EStructuralFeature)refFeature;
   }
   catch (ClassCastException e) {
     return super.refIsSet(refFeature);
   }
   switch (eClassSimpleVariable().getEFeatureId(feature)) {
      case 0 :
         return isSetCoreTypeDescriptor();
      default :
         return super.refIsSet(refFeature);
   }
}

public void refSetValue(RefStructuralFeature refFeature, Object newValue) {
   EStructuralFeature feature = null;
   try {
     feature = (EStructuralFeature)refFeature;
   }
   catch (ClassCastException e) {
     super.refSetValue(refFeature, newValue);
     return;
   }
   switch (eClassSimpleVariable().getEFeatureId(feature)) {
      case 0 :
         setCoreTypeDescriptor((CoreTypeDescriptor) newValue);
         return;
      default :
         super.refSetValue(refFeature, newValue);
         return;
      }
} 

public Notification refBasicSetValue(RefStructuralFeature refFeature, Object newValue)  {
   EStructuralFeature feature = null;
   try {
     feature = (EStructuralFeature)refFeature;
   }
   catch (ClassCastException e) {
     return super.refBasicSetValue(refFeature, newValue);
   }
   switch (eClassSimpleVariable().getEFeatureId(feature)) {
      case 0 :
         CoreTypeDescriptor oldValue = coreTypeDescriptor;
         coreTypeDescriptor = (CoreTypeDescriptor) newValue;
         setCoreTypeDescriptor = true;
         return new NotificationImpl(this.refDelegateOwner(), 1,
         ((ModelPackageGen) ePackageModel()).getSimpleVariable_CoreTypeDescriptor(),
         oldValue, newValue) ;
    default :
      return super.refBasicSetValue(refFeature, newValue);
  }
} 
 
public void refUnsetValue(RefStructuralFeature refFeature) {
   EStructuralFeature feature = null;
   try {
     feature = (EStructuralFeature)refFeature;
   }
   catch (ClassCastException e) {
     super.refUnsetValue(refFeature);
     return;
   }
   switch (eClassSimpleVariable().getEFeatureId(feature)) {
      case 0 :
         unsetCoreTypeDescriptor();
         return;
      default :
         super.refUnsetValue(refFeature);
         return;
      }
}

public Notification refBasicUnsetValue(RefStructuralFeature refFeature)  {
   EStructuralFeature feature = null;
   try {
     feature = (EStructuralFeature)refFeature;
   }
   catch (ClassCastException e) {
     return super.refBasicUnsetValue(refFeature);
   }
   switch (eClassSimpleVariable().getEFeatureId(feature)) {
      case 0 :
         CoreTypeDescriptor oldValue = coreTypeDescriptor;
         coreTypeDescriptor = null;
         setCoreTypeDescriptor = false;
         return new NotificationImpl(this.refDelegateOwner(), 2,
         ((ModelPackageGen) ePackageModel()).getSimpleVariable_CoreTypeDescriptor(),
         oldValue, null) ;
   	default :
        return super.refBasicUnsetValue(refFeature);
   }
}
 

}
