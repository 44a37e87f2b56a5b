/*
 * Reflective implementation of a trigger node, a flow occurrence that refers to one trigger and
 * one trigger display. Each reference is kept in a protected field with a set flag, so an explicit
 * null differs from a reference never set. Getters resolve stored proxies and write the result
 * back. Setters and unsetters go through the inherited refSetValueForRefObjectSF and
 * refUnsetValueForRefObjectSF helpers. The ref* methods translate a feature into id 0 (trigger) or
 * 1 (triggerDisplay) relative to the trigger-node metaclass and pass any other feature to the
 * superclass.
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
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.Trigger;
import com.ibm.etools.rad.model.core.TriggerDisplay;
import com.ibm.etools.rad.model.core.gen.TriggerNodeGen;
import com.ibm.etools.rad.model.core.impl.FlowOccurrenceImpl;

/**
 * Abstract with a protected constructor, so only subclasses are instantiated.
 */
public abstract class TriggerNodeGenImpl extends FlowOccurrenceImpl implements TriggerNodeGen, FlowOccurrence 
  {
  //------------------
  //  Static Fields
  //------------------

  public static final String copyright = "(c) Copyright IBM Corporation 2003.";

  //------------------
  //  Instance Variables
  //------------------
  protected Trigger trigger = null;
  /**
   * Both reference fields may hold unresolved proxies until their getters resolve them.
   */
  protected TriggerDisplay triggerDisplay = null;

  //------------------
  //  Metadata Set Flags
  //------------------
  protected boolean setTrigger = false;
  /**
   * True after refBasicSetValue, including for a null value. False after refBasicUnsetValue, after
   * a getter resolves to null, or after refBasicValue detects a deleted proxy.
   */
  protected boolean setTriggerDisplay = false;

  protected TriggerNodeGenImpl()
  {
    super();
  }

    /**
     * Binds the meta-object to the trigger-node metaclass first, then initialises delegates, and
     * returns this.
     */
    public RefObject initInstance()
  {
    refSetMetaObject(eClassTriggerNode());
        initInstanceDelegates();
    return this;
  }

  
    /**
     * Each call repeats the registry lookup in ePackageModel; nothing is cached.
     */
    public EClass eClassTriggerNode()
  {
    return ePackageModel().getTriggerNode();
  }

  /**
   * Returns the core model package registered under "core.xmi".
   */
  

  public ModelPackage ePackageModel()
  {
    return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

  /**
   * Returns null for an empty field. Otherwise it resolves the stored proxy with only this object
   * as context, without passing a feature.
   */
  public Trigger getTrigger()
  {
    try
     {
      if (trigger == null)
        {
          return null; 
        }
         // The resolved result overwrites the field, so the proxy is dropped after the first
         // successful resolution.
         trigger = (Trigger) ((InternalProxy) trigger).resolve(this);  
         if (trigger == null)
           {
            // A null resolution clears the flag, so the trigger no longer reports as set.
            setTrigger = false;
           }
        return trigger; 
      }
    catch (Exception e)
      {
        // On any exception, such as the field not being an InternalProxy, null is returned and the
        // field and flag stay unchanged.
        return null; 
      }
  }


  public void setTrigger(Trigger obj)
  {

    // Passes the feature, the current raw field and the new object to the inherited helper. The
    // field is not written here; in this class only refBasicSetValue stores a new value.
    refSetValueForRefObjectSF(ePackageModel().getTriggerNode_Trigger(), trigger, obj);
  }

  public void unsetTrigger()
  {
    // The raw field is handed over as the value being removed. This class clears the field and
    // flag in refBasicUnsetValue.
    refUnsetValueForRefObjectSF(ePackageModel().getTriggerNode_Trigger(), trigger);
  }

  public boolean isSetTrigger()
  {
    // Reports the flag, so an explicitly stored null still answers true.
    return setTrigger; 
  }

  /**
   * Same resolve-and-write-back pattern as getTrigger, applied to triggerDisplay and its flag.
   */
  public TriggerDisplay getTriggerDisplay()
  {
    try
     {
      if (triggerDisplay == null)
        {
          return null; 
        }
         triggerDisplay = (TriggerDisplay) ((InternalProxy) triggerDisplay).resolve(this);  
         if (triggerDisplay == null)
           {
            setTriggerDisplay = false;
           }
        return triggerDisplay; 
      }
    catch (Exception e)
      {
        return null; 
      }
  }


  public void setTriggerDisplay(TriggerDisplay obj)
  {

    refSetValueForRefObjectSF(ePackageModel().getTriggerNode_TriggerDisplay(), triggerDisplay, obj);
  }

  public void unsetTriggerDisplay()
  {
    refUnsetValueForRefObjectSF(ePackageModel().getTriggerNode_TriggerDisplay(), triggerDisplay);
  }

  public boolean isSetTriggerDisplay()
  {
    return setTriggerDisplay; 
  }
  /**
   * Reads through the typed getters, so a reflective read can resolve proxies and rewrite the
   * fields.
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
    // feature ids are relative to this class: 0 = trigger, 1 = triggerDisplay
    int featureID = ((InternalEClassifier) eClassTriggerNode()).getEFeatureId(feature); 
    // Only ids 0 and 1 are handled here; any other id continues to the superclass call below.
    switch (featureID)
    {
      case 0 : 
      result = getTrigger();
      return result;
      case 1 : 
      result = getTriggerDisplay();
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
    // No resolution on this path. Only the flag and the proxy's deleted state decide the result.
    int featureID = ((InternalEClassifier) eClassTriggerNode()).getEFeatureId(feature); 
    switch (featureID)
    {
      case 0 : 
       if (setTrigger)
         {
         if (trigger != null)
           {
            // Example: flag true and a stored trigger whose refIsDeleted is true means the field
            // becomes null, the flag false, and the return null.
            if (((InternalProxy) trigger).refIsDeleted())
             {
              trigger = null; 
              setTrigger = false;
             }
           return trigger;
         }
         }
       // An unset flag or a null field both read as null.
       return null;
      case 1 : 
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
       return null;

    }
    return super.refBasicValue(refFeature); 
  }     
  

  /**
   * Decided purely by the set flags, never by inspecting the field values.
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
    int featureID = ((InternalEClassifier) eClassTriggerNode()).getEFeatureId(feature); 
    switch (featureID)
    {
      case 0 : 
        return isSetTrigger();
      case 1 : 
        return isSetTriggerDisplay();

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
    int featureID = ((InternalEClassifier) eClassTriggerNode()).getEFeatureId(feature); 
    // newValue is cast to the feature's type, so a mismatched value throws ClassCastException.
    switch (featureID)
    {

      case 0 : 
      setTrigger((Trigger) newValue);
      return;
      case 1 : 
      setTriggerDisplay((TriggerDisplay) newValue);
      return;

      default :
        {
          super.refSetValue(refFeature, newValue); 
          return ;
        }
    }
  }
  /**
   * Stores newValue directly into the field without resolution and marks it set. It returns the
   * notification rather than dispatching it.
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
    Trigger oldValue_Trigger;
    TriggerDisplay oldValue_TriggerDisplay;
    int featureID = ((InternalEClassifier) eClassTriggerNode()).getEFeatureId(feature); 
    switch (featureID)
    {
      case 0 : 
      oldValue_Trigger= trigger;
      trigger = (Trigger)newValue;
      setTrigger = true; 
      // The notification owner is refDelegateOwner(), with type code 1, the feature, the old raw
      // value and the new value.
      msg = new NotificationImpl(this.refDelegateOwner(),  1, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen) ePackageModel()).getTriggerNode_Trigger(), oldValue_Trigger, newValue); 
      return msg;
      case 1 : 
      oldValue_TriggerDisplay= triggerDisplay;
      triggerDisplay = (TriggerDisplay)newValue;
      setTriggerDisplay = true; 
      msg = new NotificationImpl(this.refDelegateOwner(),  1, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen) ePackageModel()).getTriggerNode_TriggerDisplay(), oldValue_TriggerDisplay, newValue); 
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
    int featureID = ((InternalEClassifier) eClassTriggerNode()).getEFeatureId(feature); 
    // Ids 0 and 1 route to the typed unsetters; every other id goes to the superclass.
    switch (featureID)
    {

      case 0 : 
      unsetTrigger();
      return;
      case 1 : 
      unsetTriggerDisplay();
      return;

      default :
        {
          super.refUnsetValue(refFeature); 
          return ;
        }
    }
  }
  /**
   * Nulls the field, clears its flag, and returns a type-code-2 notification with the old value
   * and a null new value.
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
    Trigger oldValue_Trigger;
    TriggerDisplay oldValue_TriggerDisplay;
    int featureID = ((InternalEClassifier) eClassTriggerNode()).getEFeatureId(feature); 
    switch (featureID)
    {
      case 0 : 
      oldValue_Trigger = trigger;
      trigger = null; 
      setTrigger = false;
      msg = new NotificationImpl(this.refDelegateOwner(),  2, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen) ePackageModel()).getTriggerNode_Trigger(), oldValue_Trigger, null); 
      return msg;
      case 1 : 
      oldValue_TriggerDisplay = triggerDisplay;
      triggerDisplay = null; 
      setTriggerDisplay = false;
      msg = new NotificationImpl(this.refDelegateOwner(),  2, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen) ePackageModel()).getTriggerNode_TriggerDisplay(), oldValue_TriggerDisplay, null); 
      return msg;

    }
    return super.refBasicUnsetValue(refFeature); 
  }
}
