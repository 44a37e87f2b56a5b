/*
 * Stores and reflectively exposes one optional Boolean attribute, isMandatory, on top of
 * RADEntityImpl. The typed accessors and the ref* methods share two fields: the stored value and a
 * flag recording whether it was explicitly set. While the flag is clear, reads fall back to the
 * feature's default value from the model package. Reflective calls turn a feature into a
 * class-local id through the metaclass; id 0 is isMandatory, and any other id, or a feature that
 * is not an EStructuralFeature, goes to the superclass. refBasicSetValue and refBasicUnsetValue
 * are where the fields actually change and the change notification is built.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.gen.ActionDescriptorPartGen;
import com.ibm.etools.rad.model.core.impl.RADEntityImpl;

public abstract class ActionDescriptorPartGenImpl extends RADEntityImpl implements ActionDescriptorPartGen, RADEntity  {
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

   protected ActionDescriptorPartGenImpl(){
	  super();
   }

   /**
    * Sets the metaclass first, then initializes the instance delegates, and returns this same
    * object.
    */
   public com.ibm.etools.emf.ref.RefObject initInstance() {
	   refSetMetaObject(eClassActionDescriptorPart());
	   initInstanceDelegates();
	   return (RefObject) this;
   }

   public EClass eClassActionDescriptorPart() {
      return ePackageModel().getActionDescriptorPart();
   }

   /**
    * Looks the package up in the registry under "core.xmi" on every call; nothing is cached here,
    * so every feature access below repeats this lookup.
    */
   public com.ibm.etools.rad.model.core.ModelPackage ePackageModel() {
      return (ModelPackage)RefRegister.getPackage("core.xmi");
   }

   //Attribute Property isMandatory

   protected Boolean isMandatory = null;

   /**
    * Separates an explicit value from the default. After an explicit set to null, this flag is
    * true while the field is null.
    */
   protected boolean setIsMandatory = false;

   public Boolean getIsMandatory() {
      if (setIsMandatory) return isMandatory;
      // Reached only while unset; returns whatever default the feature declares, which may be
      // null.
      return (Boolean)((com.ibm.etools.emf.ref.RefStructuralFeature)((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getActionDescriptorPart_IsMandatory()).refGetDefaultValue(); 
   }

   public boolean isMandatory() {
         Boolean val = getIsMandatory();
         // Maps a null result to false. For example, if the attribute is unset and the default is
         // null, the result is false; if it was explicitly set to TRUE, the result is true.
         return val != null ? val.booleanValue() : false;
   }

   public void setIsMandatory(Boolean newValue) {
      // Passes the current raw field as the old value, so the inherited helper can compare it with
      // the new one.
      refSetValueForSimpleSF(ePackageModel().getActionDescriptorPart_IsMandatory(), isMandatory, newValue); 
   }

   public void setIsMandatory(boolean newValue) {
         // Reuses the shared Boolean constants instead of allocating a new Boolean.
         setIsMandatory(newValue ? Boolean.TRUE : Boolean.FALSE);
   }

   public void unsetIsMandatory() {
      // refBasicUnsetValue clears the field and the flag and returns the notification, which
      // notify then dispatches.
      notify(refBasicUnsetValue(ePackageModel().getActionDescriptorPart_IsMandatory())); 
   }

   public boolean isSetIsMandatory() {
      return setIsMandatory; 
   }

   //Feature Handling Methods

   public Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
      EStructuralFeature eFeature = null;
      try {
         eFeature = (EStructuralFeature)feature;
      } catch (ClassCastException e) {
         return super.refValue(feature);
      }
      // The id is relative to this metaclass; it is not a global feature index.
      switch (eClassActionDescriptorPart().getEFeatureId(eFeature)) {
         case 0 : return getIsMandatory();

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
      switch (eClassActionDescriptorPart().getEFeatureId(eFeature)) {
         // Unlike refValue, returns null when unset instead of the default, so callers can see the
         // raw stored state.
         case 0 : return setIsMandatory ? isMandatory : null;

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
      switch (eClassActionDescriptorPart().getEFeatureId(eFeature)) {
         case 0 : return isSetIsMandatory();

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
      switch (eClassActionDescriptorPart().getEFeatureId(eFeature)) {
         // Accepts a String as well as a Boolean. For example, "true" (case ignored) gives TRUE
         // and "yes" gives FALSE. Any other non-null type throws ClassCastException.
         case 0 : setIsMandatory((newValue instanceof String) ? Boolean.valueOf((String)newValue) : (Boolean)newValue); return;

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
      switch (eClassActionDescriptorPart().getEFeatureId(eFeature)) {
         case 0 : Boolean oldIsMandatory = isMandatory;
            isMandatory = (Boolean)newValue;
            setIsMandatory = true;
            // Type 1 carries the previous field value and the value just stored, with
            // refDelegateOwner as the notifier.
            return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getActionDescriptorPart_IsMandatory(), oldIsMandatory, newValue);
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
      switch (eClassActionDescriptorPart().getEFeatureId(eFeature)) {
         case 0 : unsetIsMandatory(); return;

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
      switch (eClassActionDescriptorPart().getEFeatureId(eFeature)) {
         case 0 : Boolean oldIsMandatory = isMandatory;
            isMandatory = null;
            setIsMandatory = false;
            // The new value is read after the field and flag are cleared, so the notification
            // reports the feature's default, not null.
            return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getActionDescriptorPart_IsMandatory(), oldIsMandatory, getIsMandatory());
      }
      return super.refBasicUnsetValue(feature);
   }

   public String toString() {
      String s = "("; 
      boolean empty = true;
      boolean first = true;
      if (isSetIsMandatory()) {
         if (!first) {
            s += ", ";
         }
         empty = false;
         first = false;
         s += "isMandatory: " + isMandatory;
      }
      s += ")";
      // Appends the attribute only when it is set. For example, after setting TRUE the result is
      // super.toString() + " (isMandatory: true)"; when unset it is just super.toString().
      return (empty) ? super.toString() : super.toString() + " " +s;  			
   }

}
