/*
 * Backs an action statement on top of StatementImpl with three single-valued references
 * (actionDescriptor, reciever, returnedValue) and one list (parameters). Each single reference
 * keeps a field plus a set flag. Its getter resolves a stored proxy through InternalProxy, writes
 * the result back, clears the flag if that result is null, and returns null if resolution throws.
 * Reflective ids are 0 actionDescriptor, 1 reciever, 2 parameters and 3 returnedValue. Typed
 * setters and unsetters go through the inherited simple-feature helpers. refBasicSetValue and
 * refBasicUnsetValue change the fields and return the notifications.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ActionDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.Statement;
import com.ibm.etools.rad.model.core.gen.ActionGen;
import com.ibm.etools.rad.model.core.impl.StatementImpl;

public abstract class ActionGenImpl extends StatementImpl implements ActionGen, Statement  {
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

   protected ActionGenImpl(){
	  super();
   }

   public com.ibm.etools.emf.ref.RefObject initInstance() {
	   refSetMetaObject(eClassAction());
	   initInstanceDelegates();
	   return (RefObject) this;
   }

   public EClass eClassAction() {
      return ePackageModel().getAction();
   }

   public com.ibm.etools.rad.model.core.ModelPackage ePackageModel() {
      return (ModelPackage)RefRegister.getPackage("core.xmi");
   }

   //referenceProperty actionDescriptor

   protected ActionDescriptor actionDescriptor = null;

   /**
    * True after an explicit set, including a set to null. Cleared by unset, by a get whose
    * resolution yields null, and by refBasicValue when the target is found deleted.
    */
   protected boolean setActionDescriptor = false;	

   public ActionDescriptor getActionDescriptor() {
      try {
         if (actionDescriptor == null) return null;
         // Writes the resolved object back over the stored proxy, so later reads skip resolution.
         // If resolve throws, the field is left unchanged and null is returned.
         actionDescriptor = (ActionDescriptor)((InternalProxy)actionDescriptor).resolve(this, ePackageModel().getAction_ActionDescriptor());
         // A plain read can therefore change isSetActionDescriptor from true to false.
         if (actionDescriptor == null) setActionDescriptor = false;
         return actionDescriptor;
      } 
      catch (Exception e) {
         return null;
      }
   }

   public void setActionDescriptor(ActionDescriptor newValue) {
      // The raw field is passed as the old value, not the resolved one.
      refSetValueForSimpleSF(ePackageModel().getAction_ActionDescriptor(), actionDescriptor, newValue); 
   }

   public void unsetActionDescriptor() {
      refUnsetValueForSimpleSF(ePackageModel().getAction_ActionDescriptor()); 
   }

   public boolean isSetActionDescriptor() {
      return setActionDescriptor; 
   }

   //referenceProperty reciever

   protected RefObject reciever = null;

   protected boolean setReciever = false;	

   public RefObject getReciever() {
      try {
         if (reciever == null) return null;
         // Follows the same resolve, write-back and flag-clearing rules as getActionDescriptor.
         reciever = (RefObject)((InternalProxy)reciever).resolve(this, ePackageModel().getAction_Reciever());
         if (reciever == null) setReciever = false;
         return reciever;
      } 
      catch (Exception e) {
         return null;
      }
   }

   public void setReciever(RefObject newValue) {
      refSetValueForSimpleSF(ePackageModel().getAction_Reciever(), reciever, newValue); 
   }

   public void unsetReciever() {
      refUnsetValueForSimpleSF(ePackageModel().getAction_Reciever()); 
   }

   public boolean isSetReciever() {
      return setReciever; 
   }

   //AssociationList Property parameters

   protected EList parameters = null;

   public EList getParameters() {
      if (parameters == null) {
         // Created lazily on first access and shared afterwards. The list has no set flag, and the
         // unset and set methods below do not handle it.
         parameters = newCollection(refDelegateOwner(), ePackageModel().getAction_Parameters(), true);
      }
      return parameters;
   }

   //referenceProperty returnedValue

   protected RADVariable returnedValue = null;

   protected boolean setReturnedValue = false;	

   public RADVariable getReturnedValue() {
      try {
         if (returnedValue == null) return null;
         // Follows the same resolve, write-back and flag-clearing rules as getActionDescriptor.
         returnedValue = (RADVariable)((InternalProxy)returnedValue).resolve(this, ePackageModel().getAction_ReturnedValue());
         if (returnedValue == null) setReturnedValue = false;
         return returnedValue;
      } 
      catch (Exception e) {
         return null;
      }
   }

   public void setReturnedValue(RADVariable newValue) {
      refSetValueForSimpleSF(ePackageModel().getAction_ReturnedValue(), returnedValue, newValue); 
   }

   public void unsetReturnedValue() {
      refUnsetValueForSimpleSF(ePackageModel().getAction_ReturnedValue()); 
   }

   public boolean isSetReturnedValue() {
      return setReturnedValue; 
   }

   //Feature Handling Methods

   public Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
      EStructuralFeature eFeature = null;
      try {
         eFeature = (EStructuralFeature)feature;
      } catch (ClassCastException e) {
         return super.refValue(feature);
      }
      switch (eClassAction().getEFeatureId(eFeature)) {
         // These go through the resolving getters, so proxies are resolved here; refBasicValue
         // skips resolution.
         case 0 : return getActionDescriptor();
         case 1 : return getReciever();
         case 2 : return getParameters();
         case 3 : return getReturnedValue();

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
      switch (eClassAction().getEFeatureId(eFeature)) {
         // references whose target was deleted are dropped and reported as unset
         case 0 : if (setActionDescriptor && (actionDescriptor != null)) {
               if (((InternalProxy)actionDescriptor).refIsDeleted()) {
                  actionDescriptor = null;
                  setActionDescriptor = false;
               }
               // Returns the stored object without proxy resolution, or null when the
               // deleted-target check above has just cleared it.
               return actionDescriptor;
            }
            else return null;
         // Same deleted-target check as actionDescriptor, applied to reciever.
         case 1 : if (setReciever && (reciever != null)) {
               if (((InternalProxy)reciever).refIsDeleted()) {
                  reciever = null;
                  setReciever = false;
               }
               return reciever;
            }
            else return null;
         // Null until getParameters has been called at least once.
         case 2 : return parameters;
         // Same deleted-target check as actionDescriptor, applied to returnedValue.
         case 3 : if (setReturnedValue && (returnedValue != null)) {
               if (((InternalProxy)returnedValue).refIsDeleted()) {
                  returnedValue = null;
                  setReturnedValue = false;
               }
               return returnedValue;
            }
            else return null;

      }
      return super.refBasicValue(feature);
   }

   public boolean refIsSet(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
      EStructuralFeature eFeature = null;
      try {
         eFeature = (EStructuralFeature)feature;
      } catch (ClassCastException e) {
         return super.refIsSet(feature);
      }
      switch (eClassAction().getEFeatureId(eFeature)) {
         case 0 : return isSetActionDescriptor();
         case 1 : return isSetReciever();
         // Id 2, the parameters list, has no case here and falls through to the superclass.
         case 3 : return isSetReturnedValue();

      }
      return super.refIsSet(feature);
   }

   public void refSetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature, Object newValue) {
      EStructuralFeature eFeature = null;
      try {
         eFeature = (EStructuralFeature)feature;
      } catch (ClassCastException e) {
         super.refSetValue(feature, newValue); return;
      }
      switch (eClassAction().getEFeatureId(eFeature)) {
         // Each cast throws ClassCastException if newValue has the wrong type. Id 2 falls through
         // to the superclass.
         case 0 : setActionDescriptor((ActionDescriptor)newValue); return;
         case 1 : setReciever((RefObject)newValue); return;
         case 3 : setReturnedValue((RADVariable)newValue); return;

      }
      super.refSetValue(feature, newValue);
   }

   public Notification refBasicSetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature, Object newValue) {
      EStructuralFeature eFeature = null;
      try {
         eFeature = (EStructuralFeature)feature;
      } catch (ClassCastException e) {
         return super.refBasicSetValue(feature, newValue);
      }
      switch (eClassAction().getEFeatureId(eFeature)) {
         // Stores newValue without resolving it and marks the feature set, even when newValue is
         // null.
         case 0 : ActionDescriptor oldActionDescriptor = actionDescriptor;
            actionDescriptor = (ActionDescriptor)newValue;
            setActionDescriptor = true;
            // Type 1 reports the raw old field and the new value as passed in.
            return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getAction_ActionDescriptor(), oldActionDescriptor, newValue);
         case 1 : RefObject oldReciever = reciever;
            reciever = (RefObject)newValue;
            setReciever = true;
            return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getAction_Reciever(), oldReciever, newValue);
         case 3 : RADVariable oldReturnedValue = returnedValue;
            returnedValue = (RADVariable)newValue;
            setReturnedValue = true;
            return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getAction_ReturnedValue(), oldReturnedValue, newValue);
      }
      return super.refBasicSetValue(feature, newValue);
   }

   public void refUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
      EStructuralFeature eFeature = null;
      try {
         eFeature = (EStructuralFeature)feature;
      } catch (ClassCastException e) {
         super.refUnsetValue(feature); return;
      }
      switch (eClassAction().getEFeatureId(eFeature)) {
         case 0 : unsetActionDescriptor(); return;
         case 1 : unsetReciever(); return;
         case 3 : unsetReturnedValue(); return;

      }
      super.refUnsetValue(feature);
   }

   public Notification refBasicUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
      EStructuralFeature eFeature = null;
      try {
         eFeature = (EStructuralFeature)feature;
      } catch (ClassCastException e) {
         return super.refBasicUnsetValue(feature);
      }
      switch (eClassAction().getEFeatureId(eFeature)) {
         case 0 : ActionDescriptor oldActionDescriptor = actionDescriptor;
            actionDescriptor = null;
            setActionDescriptor = false;
            // Type 2 reports null as the new value, because these references have no default.
            return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getAction_ActionDescriptor(), oldActionDescriptor, null);
         case 1 : RefObject oldReciever = reciever;
            reciever = null;
            setReciever = false;
            return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getAction_Reciever(), oldReciever, null);
         case 3 : RADVariable oldReturnedValue = returnedValue;
            returnedValue = null;
            setReturnedValue = false;
            return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getAction_ReturnedValue(), oldReturnedValue, null);
      }
      // Parameters, and any feature this class does not own, are handled by the superclass.
      return super.refBasicUnsetValue(feature);
   }

}
