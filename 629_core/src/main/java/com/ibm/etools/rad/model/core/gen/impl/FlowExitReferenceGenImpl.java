/*
 * Stores the two single-valued references of a flow exit reference entity: an exit point and a
 * flow occurrence. Each reference is kept as a raw field plus a set flag. The typed getters
 * resolve the stored object as a proxy. The typed setters and unsetters hand off to inherited
 * helpers. The reflective ref* methods turn a feature into a local id through this class's meta
 * class, handle ids 0 and 1 here, and pass every other feature to the superclass. Within this
 * class, only refBasicSetValue turns a flag on.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.gen.FlowExitReferenceGen;

public abstract class FlowExitReferenceGenImpl extends com.ibm.etools.rad.model.core.impl.RADEntityImpl implements FlowExitReferenceGen, com.ibm.etools.rad.model.core.RADEntity {

 public static final String copyright = "(c) Copyright IBM Corporation 2003.";
  /**
   * Holds the referenced exit point or a proxy for it, null until a value is stored; getExitPoint
   * overwrites it with the resolved object.
   */
  protected com.ibm.etools.rad.model.core.ExitPoint exitPoint = (com.ibm.etools.rad.model.core.ExitPoint)null;
  protected com.ibm.etools.rad.model.core.FlowOccurrence flowOccurrence = (com.ibm.etools.rad.model.core.FlowOccurrence)null;

  protected FlowExitReferenceGenImpl() {
    super();
  }

  /**
   * Binds this instance to the FlowExitReference meta class from the registered "core.xmi"
   * package, initializes delegates and returns the same instance.
   */
  public RefObject initInstance() {
    refSetMetaObject(
        ((EClass) eClassFlowExitReference()));
    initInstanceDelegates();
    return this;
  }

  public com.ibm.etools.emf.ecore.EClass eClassFlowExitReference() {
       // Looks the package up in the registry on every call; a registered package that is not a
       // ModelPackage fails the cast with ClassCastException.
       return ((com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi")).getFlowExitReference();
  }

  public com.ibm.etools.rad.model.core.ModelPackage ePackageModel() {
    return (com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi");
  }

  /**
   * Resolves the exit point proxy; returns null if it cannot be resolved.
   */
  public com.ibm.etools.rad.model.core.ExitPoint getExitPoint() {
    try {
      // A null field returns before the InternalProxy cast, so a reference that was never stored
      // costs no resolution.
      if (this.exitPoint == null)
         return null;
      // The resolved result replaces the field, so later calls start from the resolved object; the
      // cast assumes the stored value implements InternalProxy.
      this.exitPoint = (com.ibm.etools.rad.model.core.ExitPoint)((com.ibm.etools.emf.ref.InternalProxy)this.exitPoint).resolve(this, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getFlowExitReference_ExitPoint());
      // If resolution yields null the flag is cleared, so isSetExitPoint then reports false even
      // though a value was once stored.
      if (this.exitPoint == null) this.setExitPoint = false;

      return this.exitPoint;
    }
    catch (Exception e) {
      // Any failure during the cast or the resolve returns null before the assignment, so the
      // field and flag stay as they were.
      return null;
    }
  }

  /**
   * Passes the feature, the raw unresolved field value and the new object to the inherited
   * simple-feature helper; this method writes no field itself.
   */
  public void setExitPoint(com.ibm.etools.rad.model.core.ExitPoint newObject) {
((RefObjectImpl)this).refSetValueForSimpleSF(
        ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getFlowExitReference_ExitPoint(), this.exitPoint, newObject);  }

  /**
   * Separates a value that was explicitly stored, even null, from one never set;
   * refBasicUnsetValue, a null resolve and a deleted proxy seen by refBasicValue clear it.
   */
  protected boolean setExitPoint = false;

  public void unsetExitPoint() {
    ((RefObjectImpl)this).refUnsetValueForSimpleSF(
          ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getFlowExitReference_ExitPoint());
  }

  public boolean isSetExitPoint() {
    // Reads only the flag, so a stored proxy that has since been deleted still counts as set until
    // refBasicValue notices the deletion.
    return setExitPoint;
  }

  /**
   * Resolves the flow occurrence proxy; returns null if it cannot be resolved.
   */
  public com.ibm.etools.rad.model.core.FlowOccurrence getFlowOccurrence() {
    try {
      if (this.flowOccurrence == null)
         return null;
      // Same resolve-and-replace step as for the exit point, against the flowOccurrence feature.
      this.flowOccurrence = (com.ibm.etools.rad.model.core.FlowOccurrence)((com.ibm.etools.emf.ref.InternalProxy)this.flowOccurrence).resolve(this, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getFlowExitReference_FlowOccurrence());
      // A null resolution clears the set flag, as for the exit point.
      if (this.flowOccurrence == null) this.setFlowOccurrence = false;

      return this.flowOccurrence;
    }
    catch (Exception e) {
      return null;
    }
  }

  public void setFlowOccurrence(com.ibm.etools.rad.model.core.FlowOccurrence newObject) {
((RefObjectImpl)this).refSetValueForSimpleSF(
        ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getFlowExitReference_FlowOccurrence(), this.flowOccurrence, newObject);  }

  protected boolean setFlowOccurrence = false;

  public void unsetFlowOccurrence() {
    ((RefObjectImpl)this).refUnsetValueForSimpleSF(
          ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getFlowExitReference_FlowOccurrence());
  }

  public boolean isSetFlowOccurrence() {
    return setFlowOccurrence;
  }

  /**
   * This method is called to return values.
   *
   * @param rsf  The structural feature to retrieve the object for.
   */
  public Object refValue(RefStructuralFeature rsf)
  {
    Object retValue = null;

    EStructuralFeature sf;
    try
    {
      sf =
        (com.ibm.etools.emf.ecore.EStructuralFeature)rsf;
    }
    catch (ClassCastException e)
    {
      // A feature that is not an EStructuralFeature cannot be mapped to a local id, so the
      // superclass answers it entirely.
      return super.refValue(rsf);
    }

    // The id is computed against this class, so 0 and 1 are local positions; for example, the
    // exitPoint feature gives 0 and leads to getExitPoint, which resolves the proxy.
    switch  (((InternalEClassifier)eClassFlowExitReference()).getEFeatureId(sf))
    {
      case 0: // exitPoint
	
	        retValue = getExitPoint();
	       break;
      case 1: // flowOccurrence
	
	        retValue = getFlowOccurrence();
	       break;
      default: 
        retValue = super.refValue(rsf);
    }

    return retValue;
  }

  /**
   * This method is called to return values without resolving proxies.
   *
   * @param rsf  The structural feature to retrieve the object for.
   */
  public Object refBasicValue(RefStructuralFeature rsf)
  {
    Object retValue = null;

    EStructuralFeature sf;
    try
    {
      sf =
        (com.ibm.etools.emf.ecore.EStructuralFeature)rsf;
    }
    catch (ClassCastException e)
    {
      return super.refBasicValue(rsf);
    }

    switch  (((InternalEClassifier)eClassFlowExitReference()).getEFeatureId(sf))
    {
      case 0: // exitPoint
	
              // a deleted reference is dropped and reported as unset
              if (setExitPoint && exitPoint != null && ((com.ibm.etools.emf.ref.InternalProxy)exitPoint).refIsDeleted()) {
                exitPoint = null;
                setExitPoint = false;
              }
              // Yields null both when unset and when set to null, and does no proxy resolution;
              // callers use refIsSet to tell the two cases apart.
              retValue = ((setExitPoint && exitPoint != null) ? exitPoint : null);
	       break;
      case 1: // flowOccurrence
	
              // Same deleted-proxy check as for the exit point: the field and flag are dropped
              // before the value is read.
              if (setFlowOccurrence && flowOccurrence != null && ((com.ibm.etools.emf.ref.InternalProxy)flowOccurrence).refIsDeleted()) {
                flowOccurrence = null;
                setFlowOccurrence = false;
              }
              retValue = ((setFlowOccurrence && flowOccurrence != null) ? flowOccurrence : null);
	       break;
      default: 
        retValue = super.refBasicValue(rsf);
    }

    return retValue;
  }

  public boolean refIsSet(RefStructuralFeature rsf)
  {
    boolean retValue = false;

    EStructuralFeature sf;
    try 
    {
      sf =
        (com.ibm.etools.emf.ecore.EStructuralFeature)rsf;
    }
    catch (ClassCastException e)
    {
      return super.refIsSet(rsf);
    }


    switch (((InternalEClassifier)eClassFlowExitReference()).getEFeatureId(sf))
    {
      case 0: // exitPoint

                 // The reflective is-set query reads the same flag as the typed method, so both
                 // always agree.
                 retValue = isSetExitPoint();
               break;
      case 1: // flowOccurrence

                 retValue = isSetFlowOccurrence();
               break;
      default: 

        retValue = super.refIsSet(rsf);
    }
    return retValue;
  }

  public void refSetValue(RefStructuralFeature rsf, Object value)
  {
    EStructuralFeature sf = null;
    try 
    {
      sf =
        (com.ibm.etools.emf.ecore.EStructuralFeature)rsf;
    }
    catch (ClassCastException e)
    {
      super.refSetValue(rsf, value);
    }

    switch  (((InternalEClassifier)eClassFlowExitReference()).getEFeatureId(sf))
    {
      case 0: // exitPoint
	
              // Routes reflective writes through the typed setter; a value of the wrong type fails
              // this cast with ClassCastException.
              setExitPoint((com.ibm.etools.rad.model.core.ExitPoint)value);
	       break;
      case 1: // flowOccurrence
	
              setFlowOccurrence((com.ibm.etools.rad.model.core.FlowOccurrence)value);
	       break;
      default: 
        super.refSetValue(rsf, value);
    }

  }

  public com.ibm.etools.emf.notify.Notification refBasicSetValue(RefStructuralFeature rsf, Object value)
  {
    Notification msg = null;

    EStructuralFeature sf;
    try 
    {
      sf =
        (com.ibm.etools.emf.ecore.EStructuralFeature)rsf;
    }
    catch (ClassCastException e)
    {
      return super.refBasicSetValue(rsf,value);
    }

    switch  (((InternalEClassifier)eClassFlowExitReference()).getEFeatureId(sf))
    {
    case 0 : // exitPoint
      {
        // Captures the old value before overwriting, so the notification carries both the old and
        // the new object.
        com.ibm.etools.rad.model.core.ExitPoint oldValue = exitPoint;
        exitPoint = (com.ibm.etools.rad.model.core.ExitPoint)value;
        // The flag becomes true even when the value is null, so storing null still counts as set.
        setExitPoint = true;
        // The notification names refDelegateOwner() as its source, together with the feature, the
        // old value and the new value.
        msg =
          new com.ibm.etools.emf.notify.impl.NotificationImpl(((RefObjectImpl)this).refDelegateOwner(), 1, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getFlowExitReference_ExitPoint(), oldValue, value);
      }
      break;
    case 1 : // flowOccurrence
      {
        com.ibm.etools.rad.model.core.FlowOccurrence oldValue = flowOccurrence;
        flowOccurrence = (com.ibm.etools.rad.model.core.FlowOccurrence)value;
        setFlowOccurrence = true;
        msg =
          new com.ibm.etools.emf.notify.impl.NotificationImpl(((RefObjectImpl)this).refDelegateOwner(), 1, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getFlowExitReference_FlowOccurrence(), oldValue, value);
      }
      break;
    default: 
      msg = super.refBasicSetValue(rsf,value);
    }

    return (msg);
  }

  public void refUnsetValue(RefStructuralFeature rsf)
  {
    EStructuralFeature sf = null;
    try 
    {
      sf =
        (com.ibm.etools.emf.ecore.EStructuralFeature)rsf;
    }
    catch (ClassCastException e)
    {
      super.refUnsetValue(rsf);
    }

    switch  (((InternalEClassifier)eClassFlowExitReference()).getEFeatureId(sf))
    {
      case 0: // exitPoint
	
              unsetExitPoint();
	       break;
      case 1: // flowOccurrence
	
              unsetFlowOccurrence();
	       break;
      default: 
        super.refUnsetValue(rsf);
    }

  }

  public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(RefStructuralFeature rsf)
  {
    Notification msg = null;

    EStructuralFeature sf;
    try 
    {
      sf =
        (com.ibm.etools.emf.ecore.EStructuralFeature)rsf;
    }
    catch (ClassCastException e)
    {
      return super.refBasicUnsetValue(rsf);
    }

    switch  (((InternalEClassifier)eClassFlowExitReference()).getEFeatureId(sf))
    {
    case 0 : // exitPoint
      {
        // Clears both the field and the flag; the notification reports the old object and null as
        // the new value.
        com.ibm.etools.rad.model.core.ExitPoint oldObject = exitPoint;
        exitPoint = null;
        setExitPoint = false;
        msg =
          new com.ibm.etools.emf.notify.impl.NotificationImpl(((RefObjectImpl)this).refDelegateOwner(), 2, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getFlowExitReference_ExitPoint(), oldObject, null);
      }
      break;
    case 1 : // flowOccurrence
      {
        com.ibm.etools.rad.model.core.FlowOccurrence oldObject = flowOccurrence;
        flowOccurrence = null;
        setFlowOccurrence = false;
        msg =
          new com.ibm.etools.emf.notify.impl.NotificationImpl(((RefObjectImpl)this).refDelegateOwner(), 2, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getFlowExitReference_FlowOccurrence(), oldObject, null);
      }
      break;
    default: 
      // Features outside ids 0 and 1 are unset by the superclass, which also builds their
      // notification.
      msg = super.refBasicUnsetValue(rsf);
    }

    return (msg);
  }

}
