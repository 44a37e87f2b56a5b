/*
 * Holds two multi-valued references, actionDescriptors and actionRecieverType, on top of
 * RADBaseImpl. Each list is created lazily on first access through newCollection, owned by
 * refDelegateOwner and bound to its feature. In reflective reads, id 0 is actionDescriptors and id
 * 1 is actionRecieverType. refValue goes through the getters, so it always creates the list, while
 * refBasicValue returns the raw field. Other ids, and features that are not EStructuralFeature
 * instances, go to the superclass.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.ActionDescriptorStoreGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class ActionDescriptorStoreGenImpl extends RADBaseImpl implements ActionDescriptorStoreGen, RADBase  {
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

   protected ActionDescriptorStoreGenImpl(){
      super();
   }

   public com.ibm.etools.emf.ref.RefObject initInstance() {
	   refSetMetaObject(eClassActionDescriptorStore());
	   initInstanceDelegates();
	   return (RefObject) this;
   }

   public EClass eClassActionDescriptorStore() {
      return ePackageModel().getActionDescriptorStore();
   }

   public com.ibm.etools.rad.model.core.ModelPackage ePackageModel() {
      return (ModelPackage)RefRegister.getPackage("core.xmi");
   }

   //Association Property actionDescriptors

   protected EList actionDescriptors = null;

   public EList getActionDescriptors() {
      if (actionDescriptors == null) {
         // Built once and then reused, so every caller shares the same list instance.
         actionDescriptors = newCollection(refDelegateOwner(), ePackageModel().getActionDescriptorStore_ActionDescriptors(), true);
      }
      return actionDescriptors;
   }

   //Association Property actionRecieverType

   protected EList actionRecieverType = null;

   public EList getActionRecieverType() {
      if (actionRecieverType == null) {
         // Same lazy creation as actionDescriptors, bound to the actionRecieverType feature.
         actionRecieverType = newCollection(refDelegateOwner(), ePackageModel().getActionDescriptorStore_ActionRecieverType(), true);
      }
      return actionRecieverType;
   }

   //Feature Handling Methods

   public Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
      EStructuralFeature eFeature = null;
      try {
         eFeature = (EStructuralFeature)feature;
      } catch (ClassCastException e) {
         return super.refValue(feature);
      }
      switch (eClassActionDescriptorStore().getEFeatureId(eFeature)) {
         // Calling the getter here creates an empty list if none exists yet, so a reflective read
         // never returns null for these ids.
         case 0 : return getActionDescriptors();
         case 1 : return getActionRecieverType();
      }
      return super.refValue(feature);
   }

   public Object refBasicValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
      EStructuralFeature eFeature = null;
      try {
         eFeature = (EStructuralFeature)feature;
      } catch (ClassCastException e) {
         return super.refBasicValue(feature);
      }
      switch (eClassActionDescriptorStore().getEFeatureId(eFeature)) {
         // Returns null if getActionDescriptors has never been called; no list is created.
         case 0 : return actionDescriptors;
         case 1 : return actionRecieverType;
      }
      return super.refBasicValue(feature);
   }

}
