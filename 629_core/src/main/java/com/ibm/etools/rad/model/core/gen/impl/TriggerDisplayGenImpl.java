/*
 * Keeps a single reference from a form display to a trigger, held in the trigger field, with
 * setTrigger recording whether it was explicitly set. The typed getter resolves a proxy trigger
 * when it is read. The reflective ref methods dispatch on the TriggerDisplay class's feature ids,
 * handle id 0 as the trigger and pass any other id to FormDisplayImpl. Setting and unsetting
 * through the typed methods go to base class helpers, while refBasicSetValue and
 * refBasicUnsetValue change the field and flag directly and return notifications.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.Trigger;

public abstract class TriggerDisplayGenImpl extends com.ibm.etools.rad.model.core.impl.FormDisplayImpl implements com.ibm.etools.rad.model.core.gen.TriggerDisplayGen, com.ibm.etools.rad.model.core.FormDisplay {
  public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$ 
  
  /**
   * May hold an unresolved proxy until getTrigger resolves it and replaces the field with the
   * result.
   */
  protected     com.ibm.etools.rad.model.core.Trigger trigger = null;
  /**
   * Set by refBasicSetValue and cleared by refBasicUnsetValue. It is also cleared when resolution
   * in getTrigger yields null, or when refBasicValue finds the trigger deleted.
   */
  protected boolean setTrigger = false;

  protected TriggerDisplayGenImpl() {
    super();
  }

  public RefObject initInstance() {
    refSetMetaObject(eClassTriggerDisplay());
    initInstanceDelegates();
    return this;
  }

  // Return the generated package
  public  ModelPackage ePackageModel() {
    return (ModelPackage) RefRegister.getPackage("core.xmi"); //$NON-NLS-1$
  }

  // Return the generated class
  public  EClass eClassTriggerDisplay() {
    return ((ModelPackage) RefRegister.getPackage("core.xmi")).getTriggerDisplay(); //$NON-NLS-1$
  }

  /**
   * Returns null when no trigger is stored. Otherwise it resolves the stored object as a proxy
   * against this display and the trigger feature, overwrites the field with the result, and clears
   * setTrigger if resolution produced null. Any exception, such as a failed cast, returns null
   * without changing the field.
   */
  public  com.ibm.etools.rad.model.core.Trigger getTrigger() {
    try {
      if (trigger == null)
        return null;
      else
        trigger = (Trigger) ((InternalProxy) trigger).resolve(this, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getTriggerDisplay_Trigger());
      if (trigger == null)
        setTrigger = false;
      return this.trigger;
    } catch (Exception e) {
      return null;
    }
  }

  public  void setTrigger(com.ibm.etools.rad.model.core.Trigger newTrigger) {
    // Passes the current trigger as the old value, leaving the update to the base class helper.
    refSetValueForSVReference(((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getTriggerDisplay_Trigger(), trigger, newTrigger);
  }

  public void unsetTrigger() {
    // Hands the current trigger to the base class helper as the value being removed.
    refUnsetValueForSVReference(((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getTriggerDisplay_Trigger(), trigger);
  }

  public  boolean isSetTrigger() {
    return setTrigger;
  }

  /**
   * Reads through getTrigger, so reflective access also resolves proxies.
   */
  public Object refValue(RefStructuralFeature refFeature) {
    Object result = null;
    EStructuralFeature feature;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refValue(refFeature);
    }
    switch (((InternalEClassifier) eClassTriggerDisplay()).getEFeatureId(feature)) {
      case 0 :
        return getTrigger();
      default :
        return super.refValue(refFeature);
    }
  }

  public Object refBasicValue(RefStructuralFeature refFeature) {
    Object result = null;
    EStructuralFeature feature;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refBasicValue(refFeature);
    }
    switch (((InternalEClassifier) eClassTriggerDisplay()).getEFeatureId(feature)) {
      case 0 :
        // Raw read that does not resolve proxies. A trigger that is set but marked deleted is
        // dropped and its flag cleared, so null is returned. A live trigger is returned as stored,
        // possibly still a proxy.
        if (setTrigger && this.trigger != null) {
          if (((InternalProxy) trigger).refIsDeleted()) {
            trigger = null;
            setTrigger = false;
          }
          return this.trigger;
        }
        return null;
      default :
        return super.refBasicValue(refFeature);
    }
  }

  public boolean refIsSet(RefStructuralFeature refFeature) {
    Object result = null;
    EStructuralFeature feature;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refIsSet(refFeature);
    }
    switch (((InternalEClassifier) eClassTriggerDisplay()).getEFeatureId(feature)) {
      case 0 :
        return isSetTrigger();
      default :
        return super.refIsSet(refFeature);
    }
  }

  public void refSetValue(RefStructuralFeature refFeature, Object newValue) {
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      super.refSetValue(refFeature, newValue);
    }
    switch (((InternalEClassifier) eClassTriggerDisplay()).getEFeatureId(feature)) {
      case 0 :
        // The cast means a value that is not a Trigger raises ClassCastException.
        setTrigger((com.ibm.etools.rad.model.core.Trigger) newValue);
        return;
      default :
        super.refSetValue(refFeature, newValue);
    }
  }

  public com.ibm.etools.emf.notify.Notification refBasicSetValue(RefStructuralFeature refFeature, Object newValue) {
    com.ibm.etools.emf.notify.Notification oldNotification = null;
    EStructuralFeature feature;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refBasicSetValue(refFeature, newValue);
    }
    switch (((InternalEClassifier) eClassTriggerDisplay()).getEFeatureId(feature)) {
      case 0 :
        // Stores the trigger exactly as given and marks it set. The returned notification carries
        // the old and new values and is not sent here.
        com.ibm.etools.rad.model.core.Trigger oldTrigger = trigger;
        trigger = (Trigger) newValue;
        setTrigger = true;
        return new  NotificationImpl(refDelegateOwner(), 1, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getTriggerDisplay_Trigger(), oldTrigger, newValue);
      default :
        return super.refBasicSetValue(refFeature, newValue);
    }
  }

  public void refUnsetValue(RefStructuralFeature refFeature) {
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      super.refUnsetValue(refFeature);
    }
    switch (((InternalEClassifier) eClassTriggerDisplay()).getEFeatureId(feature)) {
      case 0 :
        unsetTrigger();
        return;
      default :
        super.refUnsetValue(refFeature);
    }
  }

  public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
    com.ibm.etools.emf.notify.Notification oldNotification = null;
    EStructuralFeature feature;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refBasicUnsetValue(refFeature);
    }
    switch (((InternalEClassifier) eClassTriggerDisplay()).getEFeatureId(feature)) {
      case 0 :
        com.ibm.etools.rad.model.core.Trigger oldTrigger = trigger;
        trigger = null;
        setTrigger = false;
        // Unlike the Title class, the notification's new value is a literal null rather than a
        // value read back through the getter.
        return new  NotificationImpl(refDelegateOwner(), 2, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getTriggerDisplay_Trigger(), oldTrigger, null);
      default :
        return super.refBasicUnsetValue(refFeature);
    }
  }



} // TriggerDisplayGenImpl
