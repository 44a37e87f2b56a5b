package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.impl.ENamedElementImpl;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.PromotedStructuralFeature;
import com.ibm.etools.ocm.StructuralFeature;

/**
 * This element refers to the features declared on the Interface or Class to
 * which a Component is supposed to be connected.
 *
 */

public class PromotedStructuralFeatureImpl extends ENamedElementImpl
    implements PromotedStructuralFeature, ENamedElement, StructuralFeature 
{
  
  public final static String copyright =
    "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
  protected EStructuralFeature feature = null;
  protected RefObject performedBy = null;
  protected boolean setFeature = false;
  protected boolean setPerformedBy = false;
  private StructuralFeatureImpl structuralFeatureDelegate = null;
  /**
   * Create a new instance of PromotedStructuralFeature
   */
  protected PromotedStructuralFeatureImpl() 
  {
    super();
  }
  /**
   * initialize a new instance of PromotedStructuralFeature
   */
  public RefObject initInstance()
  {
    refSetMetaObject(eClassPromotedStructuralFeature());
    initInstanceDelegates();
    return this;
  }
  /**
   * init delegates that are associated with this.
   */
  protected void initInstanceDelegates()
  {
    super.initInstanceDelegates();
    // The delegate must report the same owner as this object, so notifications it raises name the
    // real owner.
    this.getStructuralFeatureDelegate().refSetDelegateOwner(this.refDelegateOwner());
  }
  /**
   * 
   * Retrieves the meta object for PromotedStructuralFeature
   * 
   */
  public EClass eClassPromotedStructuralFeature() 
  {
    return ((OCMPackage)
              RefRegister.getPackage("OCM.xmi")).getPromotedStructuralFeature();
  }
  /**
   * 
   * Retrieve the EMF package.
   * 
   */
  public OCMPackage ePackageOCM() 
  {
    return (OCMPackage)RefRegister.getPackage("OCM.xmi");
  }
  /**
   * 
   * Retrieve value of the 'feature' feature
   * 
   */
  public EStructuralFeature getFeature() 
  {
    try
    {
      if (null == this.feature)
      {
        return null;
      }
      else
      {
        // A stored reference may be a proxy, so it is resolved on every read and the resolved
        // object replaces the field.
        this.feature = (EStructuralFeature)((InternalProxy)this.feature).resolve(this, this.ePackageOCM().getPromotedStructuralFeature_Feature());
        if (null == this.feature)
        {
          // When resolution comes back empty, the feature is treated as not set, so isSetFeature
          // turns false after a failed resolve.
          setFeature = false;
        }
        return this.feature;
      }
    }
    catch (Exception e)
    {
      // Any failure while resolving is swallowed, so callers get null and cannot tell it apart
      // from an unset value.
      return null;
    }
  }
  /**
   * 
   * Set value of the 'feature' feature
   * forward : getFeature
   * 
   */
  public void setFeature(
    EStructuralFeature newFeature)
  {
    // The current field is passed as the old value so the change notification carries the proxy or
    // object it replaces.
    this.refSetValueForSimpleSF(ePackageOCM().getPromotedStructuralFeature_Feature(), this.feature, newFeature);
  }
  /**
   * 
   * Clear value of the 'feature' feature
   * 
   */
  public void unsetFeature()
  {
    this.refUnsetValueForSimpleSF(ePackageOCM().getPromotedStructuralFeature_Feature());
  }
  /**
   * 
   * Return whether the value of the 'feature' feature has been set.
   * 
   */
  public boolean isSetFeature()
  {
    return setFeature;
  }
  /**
   * 
   * Retrieve value of the 'performedBy' feature
   * 
   */
  public RefObject getPerformedBy() 
  {
    try
    {
      if (null == this.performedBy)
      {
        return null;
      }
      else
      {
        // The stored reference is resolved on every read, and the result overwrites the field.
        this.performedBy = (RefObject)((InternalProxy)this.performedBy).resolve(this, this.ePackageOCM().getPromotedStructuralFeature_PerformedBy());
        if (null == this.performedBy)
        {
          // An unresolved reference clears the set flag, so the feature then reports as unset.
          setPerformedBy = false;
        }
        return this.performedBy;
      }
    }
    catch (Exception e)
    {
      return null;
    }
  }
  /**
   * 
   * Set value of the 'performedBy' feature
   * forward : getPerformedBy
   * 
   */
  public void setPerformedBy(
    RefObject newPerformedBy)
  {
    this.refSetValueForSimpleSF(ePackageOCM().getPromotedStructuralFeature_PerformedBy(), this.performedBy, newPerformedBy);
  }
  /**
   * 
   * Clear value of the 'performedBy' feature
   * 
   */
  public void unsetPerformedBy()
  {
    this.refUnsetValueForSimpleSF(ePackageOCM().getPromotedStructuralFeature_PerformedBy());
  }
  /**
   * 
   * Return whether the value of the 'performedBy' feature has been set.
   * 
   */
  public boolean isSetPerformedBy()
  {
    return setPerformedBy;
  }
  /**
   * 
   * Retrieve the value of the given feature, resolving proxies
   * 
   */
  public java.lang.Object refValue(RefStructuralFeature feature) 
  {
    EStructuralFeature sf = null;
    java.lang.Object result = null;
    try
    {
      sf = (EStructuralFeature)feature;
    }
    catch (ClassCastException ex)
    {
      return super.refValue(feature);
    }
    // Feature ids 0 and 1 are the positions of feature and performedBy in the
    // PromotedStructuralFeature class; ids for inherited features fall through to the superclass.
    switch (((InternalEClassifier)this.eClassPromotedStructuralFeature()).getEFeatureId(sf))
    {
      case 0: // feature
        result = this.getFeature();
        return result;
      case 1: // performedBy
        result = this.getPerformedBy();
        return result;
      default:
        return super.refValue(feature);
    }
  }
  /**
   * 
   * Retrieve the stored value of the given feature, dropping deleted references
   * 
   */
  public java.lang.Object refBasicValue(RefStructuralFeature feature) 
  {
    EStructuralFeature sf = null;
    java.lang.Object result = null;
    try
    {
      sf = (EStructuralFeature)feature;
    }
    catch (ClassCastException ex)
    {
      return super.refBasicValue(feature);
    }
    switch (((InternalEClassifier)this.eClassPromotedStructuralFeature()).getEFeatureId(sf))
    {
      case 0: // feature
        // The stored value is returned without resolving it, and is only returned while the set
        // flag is on.
        if (setFeature && (null != this.feature))
        {
          // A reference to a deleted object is dropped here, and the feature becomes unset as a
          // side effect of reading it.
          if (((InternalProxy)this.feature).refIsDeleted())
          {
            this.feature = null;
            setFeature = false;
          }
          result = this.feature;
        }
        return result;
      case 1: // performedBy
        if (setPerformedBy && (null != this.performedBy))
        {
          if (((InternalProxy)this.performedBy).refIsDeleted())
          {
            this.performedBy = null;
            setPerformedBy = false;
          }
          result = this.performedBy;
        }
        return result;
      default:
        return super.refBasicValue(feature);
    }
  }
  /**
   * 
   * Return whether the given feature has been set
   * 
   */
  public boolean refIsSet(RefStructuralFeature feature) 
  {
    EStructuralFeature sf = null;
    boolean result = false;
    try
    {
      sf = (EStructuralFeature)feature;
    }
    catch (ClassCastException ex)
    {
      return super.refIsSet(feature);
    }
    switch (((InternalEClassifier)this.eClassPromotedStructuralFeature()).getEFeatureId(sf))
    {
      case 0: // feature
        result = this.isSetFeature();
        return result;
      case 1: // performedBy
        result = this.isSetPerformedBy();
        return result;
      default:
        return super.refIsSet(feature);
    }
  }
  /**
   * 
   * Set the value of the given feature
   * 
   */
  public void refSetValue(RefStructuralFeature feature, java.lang.Object newValue) 
  {
    EStructuralFeature sf = null;
    try
    {
      sf = (EStructuralFeature)feature;
    }
    catch (ClassCastException ex)
    {
      // Execution does not return after this fallback, so the switch below still runs with sf
      // null.
      super.refSetValue(feature, newValue);
    }
    switch (((InternalEClassifier)this.eClassPromotedStructuralFeature()).getEFeatureId(sf))
    {
      case 0: // feature
        this.setFeature((EStructuralFeature)newValue);
        break;
      case 1: // performedBy
        this.setPerformedBy((RefObject)newValue);
        break;
      default:
        super.refSetValue(feature, newValue);
    }
  }
  /**
   * 
   * Store the value of the given feature and return the set notification
   * 
   */
  public Notification refBasicSetValue(RefStructuralFeature feature, java.lang.Object newValue) 
  {
    EStructuralFeature sf = null;
    Object oldValue = null;
    try
    {
      sf = (EStructuralFeature)feature;
    }
    catch (ClassCastException ex)
    {
      return super.refBasicSetValue(feature, newValue);
    }
    switch (((InternalEClassifier)this.eClassPromotedStructuralFeature()).getEFeatureId(sf))
    {
      case 0: // feature
        oldValue = this.feature;
        this.feature = (EStructuralFeature)newValue;
        // The flag is raised even when newValue is null, so an explicit null counts as set, unlike
        // the state after unset.
        this.setFeature = true;
        // Event type 1 marks a set; the notification comes from the delegate owner so listeners
        // see the owning object, not this part.
        return (Notification)new NotificationImpl(this.refDelegateOwner(), 1, this.ePackageOCM().getPromotedStructuralFeature_Feature(), (Object)oldValue, (Object)newValue);
      case 1: // performedBy
        oldValue = this.performedBy;
        this.performedBy = (RefObject)newValue;
        this.setPerformedBy = true;
        return (Notification)new NotificationImpl(this.refDelegateOwner(), 1, this.ePackageOCM().getPromotedStructuralFeature_PerformedBy(), (Object)oldValue, (Object)newValue);
      default:
        return super.refBasicSetValue(feature, newValue);
    }
  }
  /**
   * 
   * Clear the value of the given feature
   * 
   */
  public void refUnsetValue(RefStructuralFeature feature) 
  {
    EStructuralFeature sf = null;
    try
    {
      sf = (EStructuralFeature)feature;
    }
    catch (ClassCastException ex)
    {
      // Execution does not return after this fallback, so the switch below still runs with sf
      // null.
      super.refUnsetValue(feature);
    }
    switch (((InternalEClassifier)this.eClassPromotedStructuralFeature()).getEFeatureId(sf))
    {
      case 0: // feature
        this.unsetFeature();
        break;
      case 1: // performedBy
        this.unsetPerformedBy();
        break;
      default:
        super.refUnsetValue(feature);
    }
  }
  /**
   * 
   * Clear the stored value of the given feature and return the unset notification
   * 
   */
  public Notification refBasicUnsetValue(RefStructuralFeature feature) 
  {
    EStructuralFeature sf = null;
    Object oldValue = null;
    try
    {
      sf = (EStructuralFeature)feature;
    }
    catch (ClassCastException ex)
    {
      return super.refBasicUnsetValue(feature);
    }
    switch (((InternalEClassifier)this.eClassPromotedStructuralFeature()).getEFeatureId(sf))
    {
      case 0: // feature
        oldValue = this.feature;
        this.feature = null;
        setFeature = false;
        // Event type 2 marks an unset, with null as the new value.
        return (Notification)new NotificationImpl(this.refDelegateOwner(), 2, this.ePackageOCM().getPromotedStructuralFeature_Feature(), oldValue, null);
      case 1: // performedBy
        oldValue = this.performedBy;
        this.performedBy = null;
        setPerformedBy = false;
        return (Notification)new NotificationImpl(this.refDelegateOwner(), 2, this.ePackageOCM().getPromotedStructuralFeature_PerformedBy(), oldValue, null);
      default:
        return super.refBasicUnsetValue(feature);
    }
  }
  /**
   * 
   * getStructuralFeatureDelegate
   * 
   */
  protected StructuralFeatureImpl getStructuralFeatureDelegate()
  {
    // The structural feature delegate is created lazily and then kept, so every StructuralFeature
    // call goes to the same instance.
    if (null == this.structuralFeatureDelegate)
    {
      // created by its class id in the OCM package
      this.structuralFeatureDelegate = (StructuralFeatureImpl)this.ePackageOCM().eCreateInstance(22);
      // initInstance gives the delegate its meta object before it is first used.
      this.structuralFeatureDelegate.initInstance();
    }
    return this.structuralFeatureDelegate;
  }
  /**
   * 
   * Retrieves the meta object for StructuralFeature
   * 
   */
  public EClass eClassStructuralFeature() 
  {
    return this.getStructuralFeatureDelegate().eClassStructuralFeature();
  }
}
