/*
 * Reflective implementation of a trigger model object: an exit point with two single-valued
 * references, a trigger display and a field display. Each reference lives in a protected field
 * with a matching set flag, so a reference explicitly set to null can be told apart from one never
 * set. Typed getters resolve proxies in place, and typed setters and unsetters pass the change to
 * inherited reference helpers. The ref* methods map a feature to id 0 or 1 within the trigger
 * metaclass and dispatch to the typed members, sending every other feature to the superclass.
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
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.TriggerDisplay;
import com.ibm.etools.rad.model.core.gen.TriggerGen;
import com.ibm.etools.rad.model.core.impl.ExitPointImpl;

/**
 * Abstract with a protected constructor, so concrete instances come from subclasses.
 */
public abstract class TriggerGenImpl extends ExitPointImpl implements TriggerGen, ExitPoint 
  {
  //------------------
  //  Static Fields
  //------------------

  public static final String copyright = "(c) Copyright IBM Corporation 2003.";

  //------------------
  //  Instance Variables
  //------------------
  protected TriggerDisplay triggerDisplay = null;
  /**
   * Like triggerDisplay, this field may hold an unresolved proxy until getFieldDisplay resolves it
   * and stores the result back.
   */
  protected FieldDisplay fieldDisplay = null;

  //------------------
  //  Metadata Set Flags
  //------------------
  protected boolean setTriggerDisplay = false;
  /**
   * The set flags become true in refBasicSetValue, even for a null value. They become false in
   * refBasicUnsetValue, when a getter resolves to null, or when refBasicValue finds a deleted
   * proxy. refIsSet reports the flags rather than testing the fields for null.
   */
  protected boolean setFieldDisplay = false;

  protected TriggerGenImpl()
  {
    super();
  }

    /**
     * Sets the meta-object to the trigger metaclass before initialising delegates, then returns
     * this so creation can be chained.
     */
    public RefObject initInstance()
  {
    refSetMetaObject(eClassTrigger());
        initInstanceDelegates();
    return this;
  }

  
    /**
     * No caching: each call looks the package up again by name through ePackageModel.
     */
    public EClass eClassTrigger()
  {
    return ePackageModel().getTrigger();
  }

  /**
   * Returns the core model package registered under "core.xmi".
   */
  

  public ModelPackage ePackageModel()
  {
    return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

  /**
   * A null field returns null at once. Otherwise the stored object is cast to InternalProxy and
   * resolved against this owner and the trigger-display feature.
   */
  public TriggerDisplay getTriggerDisplay()
  {
    try
     {
      if (triggerDisplay == null)
        {
          return null; 
        }
         // The resolved object replaces the field, so later calls resolve the already-resolved
         // value instead of the original proxy.
         triggerDisplay = (TriggerDisplay) ((InternalProxy) triggerDisplay).resolve(this, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen) ePackageModel()).getTrigger_TriggerDisplay());
         if (triggerDisplay == null)
           {
            // When resolution yields null the reference counts as not set, so refIsSet and
            // refBasicValue stop reporting it.
            setTriggerDisplay = false;
           }
        return triggerDisplay; 
      }
    catch (Exception e)
      {
        // Any exception, including a failed cast to InternalProxy, returns null and leaves both
        // the field and the flag as they were.
        return null; 
      }
  }


  public void setTriggerDisplay(TriggerDisplay obj)
  {

    // The raw field, possibly an unresolved proxy, is passed as the old value. The field is not
    // assigned here; within this class a new value is stored only by refBasicSetValue.
    refSetValueForSVReference(ePackageModel().getTrigger_TriggerDisplay(), triggerDisplay, obj);
  }

  public void unsetTriggerDisplay()
  {
    // The current raw field is handed over as the value being removed. Clearing the field and flag
    // in this class happens in refBasicUnsetValue.
    refUnsetValueForSVReference(ePackageModel().getTrigger_TriggerDisplay(), triggerDisplay);
  }

  public boolean isSetTriggerDisplay()
  {
    // Example: after setTriggerDisplay(null) has gone through refBasicSetValue, this returns true
    // even though the getter returns null.
    return setTriggerDisplay; 
  }

  /**
   * Same pattern as getTriggerDisplay, resolving against the field-display feature and clearing
   * setFieldDisplay on a null result.
   */
  public FieldDisplay getFieldDisplay()
  {
    try
     {
      if (fieldDisplay == null)
        {
          return null; 
        }
         fieldDisplay = (FieldDisplay) ((InternalProxy) fieldDisplay).resolve(this, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen) ePackageModel()).getTrigger_FieldDisplay());
         if (fieldDisplay == null)
           {
            setFieldDisplay = false;
           }
        return fieldDisplay; 
      }
    catch (Exception e)
      {
        return null; 
      }
  }


  public void setFieldDisplay(FieldDisplay obj)
  {

    refSetValueForSVReference(ePackageModel().getTrigger_FieldDisplay(), fieldDisplay, obj);
  }

  public void unsetFieldDisplay()
  {
    refUnsetValueForSVReference(ePackageModel().getTrigger_FieldDisplay(), fieldDisplay);
  }

  public boolean isSetFieldDisplay()
  {
    return setFieldDisplay; 
  }
  /**
   * Reflective read that goes through the typed getters, so proxies are resolved and the fields
   * may be rewritten as a side effect.
   */
  public Object refValue(RefStructuralFeature refFeature)
  {
    EStructuralFeature feature; 
    Object result = null;
    try
    {
      feature = (EStructuralFeature) refFeature;
    }
    catch (java.lang.ClassCastException e)
    {
    return super.refValue(refFeature);
    }
    // feature ids are relative to this class: 0 = triggerDisplay, 1 = fieldDisplay
    int featureID = ((InternalEClassifier) eClassTrigger()).getEFeatureId(feature); 
    // Ids are only meaningful for features of the trigger class. Any id other than 0 or 1 falls
    // through to the superclass after the switch.
    switch (featureID)
    {
      case 0 : 
      result = getTriggerDisplay();
      return result;
      case 1 : 
      result = getFieldDisplay();
      return result;

    }
    return super.refValue(refFeature);
  }
  
   
    /**
   * Returns the stored value without resolving proxies; a deleted
   * reference is cleared and its set flag reset.
   */
   
  public Object  refBasicValue(RefStructuralFeature refFeature)
  {
    EStructuralFeature feature; 
    Object result = null;
    try
    {
      feature = (EStructuralFeature) refFeature;
    }
    catch (java.lang.ClassCastException e)
    {
      return super.refBasicValue(refFeature);
    }
    // Unlike refValue, this path never resolves. It only checks the set flag and whether the
    // stored proxy has been deleted.
    int featureID = ((InternalEClassifier) eClassTrigger()).getEFeatureId(feature); 
    switch (featureID)
    {
      case 0 : 
       // Example: with the flag true and a stored proxy whose refIsDeleted is true, the field is
       // nulled, the flag cleared, and null returned.
       if (setTriggerDisplay)
         {
         if (triggerDisplay != null)
           {
            if (((InternalProxy) triggerDisplay).refIsDeleted())
             {
              triggerDisplay = null; 
              setTriggerDisplay = false;
             }
           return triggerDisplay;
         }
         }
       // Reached when the flag is false or the field is null, so an unset reference always reads
       // as null here.
       return null;
      case 1 : 
       if (setFieldDisplay)
         {
         if (fieldDisplay != null)
           {
            if (((InternalProxy) fieldDisplay).refIsDeleted())
             {
              fieldDisplay = null; 
              setFieldDisplay = false;
             }
           return fieldDisplay;
         }
         }
       return null;

    }
    return super.refBasicValue(refFeature); 
  }     
  

  /**
   * Answers from the set flags alone, not from the field values.
   */
  public boolean refIsSet(RefStructuralFeature refFeature)
  {
    EStructuralFeature feature; 
    Object result = null;
    try
    {
      feature = (EStructuralFeature) refFeature;
    }
    catch (java.lang.ClassCastException e)
    {
      return super.refIsSet(refFeature);
    }
    int featureID = ((InternalEClassifier) eClassTrigger()).getEFeatureId(feature); 
    switch (featureID)
    {
      case 0 : 
        return isSetTriggerDisplay();
      case 1 : 
        return isSetFieldDisplay();

    }
    return super.refIsSet(refFeature);
  }

  public void refSetValue(RefStructuralFeature refFeature, Object newValue)
  {
    EStructuralFeature feature = null; 
    try
    { 
      feature = (EStructuralFeature) refFeature;
    }
    catch (java.lang.ClassCastException e)
    {
      super.refSetValue(refFeature, newValue); 
    }
    int featureID = ((InternalEClassifier) eClassTrigger()).getEFeatureId(feature); 
    // The new value is cast to the reference type, so a value of the wrong type throws
    // ClassCastException out of this method.
    switch (featureID)
    {

      case 0 : 
      setTriggerDisplay((TriggerDisplay) newValue);
      return;
      case 1 : 
      setFieldDisplay((FieldDisplay) newValue);
      return;

      default :
        {
          super.refSetValue(refFeature, newValue); 
          return ;
        }
    }
  }
  /**
   * Low-level store: it assigns the field directly, without resolving or the inherited reference
   * helpers, and returns the change notification to the caller instead of sending it.
   */
  public Notification refBasicSetValue(RefStructuralFeature refFeature, Object newValue)
  {
    EStructuralFeature feature; 
    Object result = null;
    try
    {
      feature = (EStructuralFeature) refFeature;
    }
    catch (java.lang.ClassCastException e)
    {
      return super.refBasicSetValue(refFeature, newValue);
    }
    Notification msg = null;
    TriggerDisplay oldValue_TriggerDisplay;
    FieldDisplay oldValue_FieldDisplay;
    int featureID = ((InternalEClassifier) eClassTrigger()).getEFeatureId(feature); 
    switch (featureID)
    {
      case 0 : 
      oldValue_TriggerDisplay= triggerDisplay;
      triggerDisplay = (TriggerDisplay)newValue;
      // The flag becomes true even when newValue is null, which is how an explicit null is
      // recorded.
      setTriggerDisplay = true; 
      // The notification is owned by refDelegateOwner(), not necessarily this object. It carries
      // type code 1, the feature, the previous raw field value and the new value.
      msg = new NotificationImpl(this.refDelegateOwner(),  1, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen) ePackageModel()).getTrigger_TriggerDisplay(), oldValue_TriggerDisplay, newValue); 
      return msg;
      case 1 : 
      oldValue_FieldDisplay= fieldDisplay;
      fieldDisplay = (FieldDisplay)newValue;
      setFieldDisplay = true; 
      msg = new NotificationImpl(this.refDelegateOwner(),  1, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen) ePackageModel()).getTrigger_FieldDisplay(), oldValue_FieldDisplay, newValue); 
      return msg;

    }
    return super.refBasicSetValue(refFeature, newValue);
  }
  public void refUnsetValue(RefStructuralFeature refFeature)
  
  {
    EStructuralFeature feature = null ; 
    try
    { 
      feature = (EStructuralFeature) refFeature;
    }
    catch (java.lang.ClassCastException e)
    {
      super.refUnsetValue(refFeature); 
    }
    int featureID = ((InternalEClassifier) eClassTrigger()).getEFeatureId(feature); 
    // As in refSetValue, ids 0 and 1 go to the typed unsetters and all other ids to the
    // superclass.
    switch (featureID)
    {

      case 0 : 
      unsetTriggerDisplay();
      return;
      case 1 : 
      unsetFieldDisplay();
      return;

      default :
        {
          super.refUnsetValue(refFeature); 
          return ;
        }
    }
  }
  /**
   * Low-level removal: it nulls the field, clears the flag, and returns a notification with type
   * code 2 whose new value is null.
   */
  public Notification refBasicUnsetValue(RefStructuralFeature refFeature)
  {
    EStructuralFeature feature; 
    Object result = null;
    try
    {
      feature = (EStructuralFeature) refFeature;
    }
    catch (java.lang.ClassCastException e)
    {
      return super.refBasicUnsetValue(refFeature);
    }
    Notification msg = null;
    TriggerDisplay oldValue_TriggerDisplay;
    FieldDisplay oldValue_FieldDisplay;
    int featureID = ((InternalEClassifier) eClassTrigger()).getEFeatureId(feature); 
    switch (featureID)
    {
      case 0 : 
      oldValue_TriggerDisplay = triggerDisplay;
      triggerDisplay = null; 
      setTriggerDisplay = false;
      msg = new NotificationImpl(this.refDelegateOwner(),  2, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen) ePackageModel()).getTrigger_TriggerDisplay(), oldValue_TriggerDisplay, null); 
      return msg;
      case 1 : 
      oldValue_FieldDisplay = fieldDisplay;
      fieldDisplay = null; 
      setFieldDisplay = false;
      msg = new NotificationImpl(this.refDelegateOwner(),  2, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen) ePackageModel()).getTrigger_FieldDisplay(), oldValue_FieldDisplay, null); 
      return msg;

    }
    return super.refBasicUnsetValue(refFeature); 
  }
}
