/*
 * Implements the command model object on top of the function implementation, adding one reference,
 * performedBy. The getter resolves a stored proxy in place, while the setter and unsetter hand off
 * to the base helpers for multi-valued references. The generic ref* methods treat local feature id
 * 0 as performedBy and pass every other id to FunctionImpl. A boolean flag records an explicit
 * set, separate from the value being null.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.Command;
import com.ibm.etools.ocm.OCMPackage;

public class CommandImpl extends com.ibm.etools.ocm.impl.FunctionImpl implements Command, com.ibm.etools.ocm.Function, com.ibm.etools.ocm.Node {

   public final static String copyright = "(c) Copyright IBM Corporation 2002.";

   // Reference feature values
   protected   RefObject                performedBy                 = null;

   // State variables for references
   protected   boolean                  setPerformedBy              = false;

   //=============
   // Command class
   //=============

   /**
    * Constructor
    */
   protected CommandImpl() {
      super();
   }

   /**
    * Binds the instance to the Command metaclass before delegate setup, so local feature ids come
    * from that class.
    */
   public RefObject initInstance() {
      refSetMetaObject(eClassCommand());
      initInstanceDelegates();
      return this;
   }

   public EClass eClassCommand() {
      return ((OCMPackage)RefRegister.getPackage("OCM.xmi")).getCommand();
   }

   public OCMPackage ePackageOCM() {
      return (OCMPackage)RefRegister.getPackage("OCM.xmi");
   }

   //----------------
   // Simple feature - performedBy/RefObject
   //----------------

   public RefObject getPerformedBy() {
      try {
         // Resolves against the performedBy feature and keeps the result. A null result clears the
         // flag, and an exception returns null with the field unchanged.
         if (performedBy != null) {
            performedBy = (RefObject)((InternalProxy)performedBy).resolve(this, ePackageOCM().getCommand_PerformedBy());
            if (performedBy == null) setPerformedBy = false;
         }
         return performedBy;
      }
      catch (Exception exc) {
         return null;
      }
   }

   /**
    * Reports the flag only, so a reference explicitly set to null still counts as set.
    */
   public boolean isSetPerformedBy() {
      return setPerformedBy;
   }

   //=============================================
   // Operations to support features in the factory
   //=============================================

   public Object refValue(RefStructuralFeature dsf) {
      // Id 0 goes through getPerformedBy and is resolved. A non-EStructuralFeature argument, or
      // any other id, is answered by the superclass.
      Object result = null;
      EStructuralFeature sf = null;
      try {
        sf = (EStructuralFeature) dsf;
      }
      catch (ClassCastException e) {
        return super.refValue(dsf);
      }

      switch(((InternalEClassifier)eClassCommand()).getEFeatureId(sf)) {
         case 0:
            result = getPerformedBy();
            break;
         default: {
            result = super.refValue(dsf);
         }
      }
      return result;
   }

   public Object refBasicValue(RefStructuralFeature dsf) {
      // Returns the raw field only while the flag is on. If the stored object reports itself
      // deleted, field and flag are cleared first, so null is returned.
      Object result = null;
      EStructuralFeature sf = null;
      try {
         sf = (EStructuralFeature) dsf;
      }
      catch (ClassCastException e) {
         return super.refBasicValue(dsf);
      }

      switch(((InternalEClassifier)eClassCommand()).getEFeatureId(sf)) {
         case 0:
            if(setPerformedBy && performedBy != null) {
               if( ((InternalProxy)performedBy).refIsDeleted()) {
                  performedBy = null;
                  setPerformedBy = false;
               }
               result = performedBy;
            }
            break;
         default: {
            result = super.refBasicValue(dsf);
         }
      }
      return result;
   }

   public boolean refIsSet(RefStructuralFeature dsf) {
      // Only performedBy is answered here; all other features use the superclass result.
      boolean result = false;
      EStructuralFeature sf = null;
      try {
        sf = (EStructuralFeature) dsf;
      }
      catch (ClassCastException e) {
        return super.refIsSet(dsf);
      }

      switch(((InternalEClassifier)eClassCommand()).getEFeatureId(sf)) {
         case 0:
            result = isSetPerformedBy();
            break;
         default: {
            result = super.refIsSet(dsf);
         }
      }
      return result;
   }

   /**
    * Id 0 goes through setPerformedBy, so the multi-valued-reference helper in the base class
    * applies.
    */
   public void refSetValue(RefStructuralFeature dsf, Object newValue) {
      EStructuralFeature sf = null;
      try {
         sf = (EStructuralFeature) dsf;
      }
      catch (ClassCastException e) {
         super.refSetValue(dsf, newValue);
      }
      switch(((InternalEClassifier)eClassCommand()).getEFeatureId(sf)) {
         case 0:
            setPerformedBy((RefObject)newValue);
            break;
         default: {
            super.refSetValue(dsf, newValue);
         }
      }
   }

   public Notification refBasicSetValue(RefStructuralFeature dsf, Object newValue) {
      // Stores the value directly and turns the flag on, returning a notification with the old and
      // new values but doing no proxy or inverse work.
      Notification result = null;
      EStructuralFeature sf = null;
      try {
         sf = (EStructuralFeature) dsf;
      }
      catch (ClassCastException e) {
        return super.refBasicSetValue(dsf, newValue);
      }

      switch(((InternalEClassifier)eClassCommand()).getEFeatureId(sf)) {

         case 0:
            {
               RefObject oldPerformedBy = performedBy;
               performedBy = (RefObject)newValue;
               setPerformedBy = true;
               result = new com.ibm.etools.emf.notify.impl.NotificationImpl(this.refDelegateOwner(),1,ePackageOCM().getCommand_PerformedBy(), oldPerformedBy, newValue);
               break;
            }
         default: {
            result = super.refBasicSetValue(dsf, newValue);
         }
      }
      return result;
   }

   public void refUnsetValue(RefStructuralFeature dsf) {
      // Id 0 goes through unsetPerformedBy; any other feature is unset by the superclass.
      EStructuralFeature sf = null;
      try {
         sf = (EStructuralFeature) dsf;
      }
      catch (ClassCastException e) {
        super.refUnsetValue(dsf);
      }
      switch(((InternalEClassifier)eClassCommand()).getEFeatureId(sf)) {
         case 0:
            unsetPerformedBy();
            break;
         default: {
            super.refUnsetValue(dsf);
         }
      }
   }

   public Notification refBasicUnsetValue(RefStructuralFeature dsf) {
      // Clears field and flag and reports null as the new value alongside the previous one.
      Notification result = null;
      EStructuralFeature sf = null;
      try {
         sf = (EStructuralFeature) dsf;
      }
      catch (ClassCastException e) {
        return super.refBasicUnsetValue(dsf);
      }

      switch(((InternalEClassifier)eClassCommand()).getEFeatureId(sf)) {

         case 0:
            {
               RefObject oldPerformedBy = performedBy;
               performedBy = null;
               setPerformedBy = false;
               result = new com.ibm.etools.emf.notify.impl.NotificationImpl(this.refDelegateOwner(),2,ePackageOCM().getCommand_PerformedBy(), oldPerformedBy, null);
               break;
            }
         default: {
            result = super.refBasicUnsetValue(dsf);
         }
      }
      return result;
   }

   //===================================
   // Operations defined from the UML model
   //===================================
   
   /**
   * Sets the new performedBy for the receiver.
   */
     public void setPerformedBy(RefObject newObject){
   
      // Hands off to the base helper for multi-valued references, passing the current field as the
      // old value; the flag and field are updated by that helper, not here.
      refSetValueForMVReference(
         ePackageOCM().getCommand_PerformedBy(),
         performedBy,
         newObject);
   
   }
   
   /**
   * Unsets the performedBy for the receiver.
   */
   public void unsetPerformedBy(){
   
      // Hands off to the base multi-valued-reference helper with the current field so it can
      // detach that value.
      refUnsetValueForMVReference(
         ePackageOCM().getCommand_PerformedBy(),
         performedBy);
   
   }
   
   

}
