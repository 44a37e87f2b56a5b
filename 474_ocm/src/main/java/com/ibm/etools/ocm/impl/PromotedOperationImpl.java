package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.EOperation;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.impl.ENamedElementImpl;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.Behavior;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.PromotedOperation;

/**
 * This element refers to the features declared on the Interface or Class to
 * which a Component is supposed to be connected.
 *
 */

public class PromotedOperationImpl extends ENamedElementImpl
    implements PromotedOperation, ENamedElement, Behavior 
{

  public final static String copyright =
    "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
  protected EOperation invokes = null;
  protected RefObject performedBy = null;
  protected boolean setInvokes = false;
  protected boolean setPerformedBy = false;
  private BehaviorImpl behaviorDelegate = null;
  /**
   * Create a new instance of PromotedOperation
   */
  protected PromotedOperationImpl() 
  {
    super();
  }
  /**
   * initialize a new instance of PromotedOperation
   */
  public RefObject initInstance()
  {
    refSetMetaObject(eClassPromotedOperation());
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
    this.getBehaviorDelegate().refSetDelegateOwner(this.refDelegateOwner());
  }
  /**
   * 
   * Retrieves the meta object for PromotedOperation
   * 
   */
  public EClass eClassPromotedOperation() 
  {
    return ((OCMPackage)
              RefRegister.getPackage("OCM.xmi")).getPromotedOperation();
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
   * Retrieve value of the 'invokes' feature
   * 
   */
  public EOperation getInvokes() 
  {
    try
    {
      if (null == this.invokes)
      {
        return null;
      }
      else
      {
        // A stored reference may be a proxy, so it is resolved on every read and the resolved
        // object replaces the field.
        this.invokes = (EOperation)((InternalProxy)this.invokes).resolve(this, this.ePackageOCM().getPromotedOperation_Invokes());
        if (null == this.invokes)
        {
          // When resolution comes back empty, the feature is treated as not set, so isSetInvokes
          // turns false after a failed resolve.
          setInvokes = false;
        }
        return this.invokes;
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
   * Set value of the 'invokes' feature
   * forward : getInvokes
   * 
   */
  public void setInvokes(
    EOperation newInvokes)
  {
    // The current field is passed as the old value so the change notification carries the proxy or
    // object it replaces.
    this.refSetValueForSimpleSF(ePackageOCM().getPromotedOperation_Invokes(), this.invokes, newInvokes);
  }
  /**
   * 
   * Clear value of the 'invokes' feature
   * 
   */
  public void unsetInvokes()
  {
    this.refUnsetValueForSimpleSF(ePackageOCM().getPromotedOperation_Invokes());
  }
  /**
   * 
   * Return whether the value of the 'invokes' feature has been set.
   * 
   */
  public boolean isSetInvokes()
  {
    return setInvokes;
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
        this.performedBy = (RefObject)((InternalProxy)this.performedBy).resolve(this, this.ePackageOCM().getPromotedOperation_PerformedBy());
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
    this.refSetValueForSimpleSF(ePackageOCM().getPromotedOperation_PerformedBy(), this.performedBy, newPerformedBy);
  }
  /**
   * 
   * Clear value of the 'performedBy' feature
   * 
   */
  public void unsetPerformedBy()
  {
    this.refUnsetValueForSimpleSF(ePackageOCM().getPromotedOperation_PerformedBy());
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
    // Feature ids 0 and 1 are the positions of invokes and performedBy in the PromotedOperation
    // class; ids for inherited features fall through to the superclass.
    switch (((InternalEClassifier)this.eClassPromotedOperation()).getEFeatureId(sf))
    {
      case 0: // invokes
        result = this.getInvokes();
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
    switch (((InternalEClassifier)this.eClassPromotedOperation()).getEFeatureId(sf))
    {
      case 0: // invokes
        // The stored value is returned without resolving it, and is only returned while the set
        // flag is on.
        if (setInvokes && (null != this.invokes))
        {
          // A reference to a deleted object is dropped here, and the feature becomes unset as a
          // side effect of reading it.
          if (((InternalProxy)this.invokes).refIsDeleted())
          {
            this.invokes = null;
            setInvokes = false;
          }
          result = this.invokes;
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
    switch (((InternalEClassifier)this.eClassPromotedOperation()).getEFeatureId(sf))
    {
      case 0: // invokes
        result = this.isSetInvokes();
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
    switch (((InternalEClassifier)this.eClassPromotedOperation()).getEFeatureId(sf))
    {
      case 0: // invokes
        this.setInvokes((EOperation)newValue);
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
    switch (((InternalEClassifier)this.eClassPromotedOperation()).getEFeatureId(sf))
    {
      case 0: // invokes
        oldValue = this.invokes;
        this.invokes = (EOperation)newValue;
        // The flag is raised even when newValue is null, so an explicit null counts as set, unlike
        // the state after unset.
        this.setInvokes = true;
        // Event type 1 marks a set; the notification comes from the delegate owner so listeners
        // see the owning object, not this part.
        return (Notification)new NotificationImpl(this.refDelegateOwner(), 1, this.ePackageOCM().getPromotedOperation_Invokes(), (Object)oldValue, (Object)newValue);
      case 1: // performedBy
        oldValue = this.performedBy;
        this.performedBy = (RefObject)newValue;
        this.setPerformedBy = true;
        return (Notification)new NotificationImpl(this.refDelegateOwner(), 1, this.ePackageOCM().getPromotedOperation_PerformedBy(), (Object)oldValue, (Object)newValue);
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
    switch (((InternalEClassifier)this.eClassPromotedOperation()).getEFeatureId(sf))
    {
      case 0: // invokes
        this.unsetInvokes();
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
    switch (((InternalEClassifier)this.eClassPromotedOperation()).getEFeatureId(sf))
    {
      case 0: // invokes
        oldValue = this.invokes;
        this.invokes = null;
        setInvokes = false;
        // Event type 2 marks an unset, with null as the new value.
        return (Notification)new NotificationImpl(this.refDelegateOwner(), 2, this.ePackageOCM().getPromotedOperation_Invokes(), oldValue, null);
      case 1: // performedBy
        oldValue = this.performedBy;
        this.performedBy = null;
        setPerformedBy = false;
        return (Notification)new NotificationImpl(this.refDelegateOwner(), 2, this.ePackageOCM().getPromotedOperation_PerformedBy(), oldValue, null);
      default:
        return super.refBasicUnsetValue(feature);
    }
  }
  /**
   * 
   * getBehaviorDelegate
   * 
   */
  protected BehaviorImpl getBehaviorDelegate()
  {
    // The behavior delegate is created lazily and then kept, so every Behavior call goes to the
    // same instance.
    if (null == this.behaviorDelegate)
    {
      // created by its class id in the OCM package
      this.behaviorDelegate = (BehaviorImpl)this.ePackageOCM().eCreateInstance(19);
      // initInstance gives the delegate its meta object before it is first used.
      this.behaviorDelegate.initInstance();
    }
    return this.behaviorDelegate;
  }
  /**
   * 
   * Retrieves the meta object for Behavior
   * 
   */
  public EClass eClassBehavior() 
  {
    return this.getBehaviorDelegate().eClassBehavior();
  }
}
