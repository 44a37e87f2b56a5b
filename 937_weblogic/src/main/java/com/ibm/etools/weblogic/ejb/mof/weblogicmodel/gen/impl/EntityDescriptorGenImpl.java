/*
 * Holds a single reference from an entity descriptor to a Persistence object of the
 * weblogic-ejb-jar.xml package, building on DescriptorImpl. The reference may be a proxy:
 * getPersistence resolves it on each read and writes the resolved object back into the field,
 * while refBasicValue drops it when the referenced object reports itself deleted. The reflective
 * methods handle feature id 0 of the EntityDescriptor class and pass other features up to
 * DescriptorImpl. The persistence field and setPersistence flag are shared by all these paths and
 * are cleared together by an unset.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Descriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Persistence;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.EntityDescriptorGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.DescriptorImpl;

public abstract class EntityDescriptorGenImpl 
  extends DescriptorImpl
  implements EntityDescriptorGen, Descriptor {

  public static final String copyright = "(c) Copyright IBM Corporation 2003." ; //$NON-NLS-1$


  protected Persistence persistence = null;
  /**
   * Cleared not only by an unset but also when proxy resolution in getPersistence yields null and
   * when refBasicValue finds the referenced object deleted.
   */
  protected boolean setPersistence = false;

  protected EntityDescriptorGenImpl()
  {
  }

  public RefObject initInstance()
  {
    // Binds this instance to the EntityDescriptor meta class before initInstanceDelegates runs and
    // returns this for chaining.
    refSetMetaObject(eClassEntityDescriptor());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassEntityDescriptor()
  {
    return ePackageWeblogic().getEntityDescriptor();
  }

  public WeblogicPackage ePackageWeblogic()
  {
    return (WeblogicPackage) RefRegister.getPackage("weblogic-ejb-jar.xml"); //$NON-NLS-1$
  }


  /** 
	* Get the value of persistence, resolving it if it is a proxy
	**/
  public Persistence getPersistence()
  {
    // Any exception while resolving makes this return null and leaves the field and flag as they
    // were.
    try {
      // A null field returns null at once without touching the flag.
      if (persistence == null) {
        return null;
      }
      else {
        // The stored object is cast to InternalProxy, so the field must hold an object
        // implementing it; the resolved result replaces the field, so after one successful read
        // the field holds the resolved object.
        persistence = (Persistence) ((InternalProxy) persistence).resolve(this,ePackageWeblogic().getEntityDescriptor_Persistence());
        // A null resolution empties the reference, so the flag is cleared to keep isSetPersistence
        // consistent with the field.
        if (persistence == null) {
          setPersistence = false;
        }
        return persistence;
      }
    }
    catch (Exception e) {
      // Proxy resolution failed
      return null;
    }
  }

  /** 
	* Set the value of persistence
	**/
  public void setPersistence(Persistence newValue)
  {
    // The stored field is passed as the old value and may still be an unresolved proxy at this
    // point.
    refSetValueForSimpleSF(ePackageWeblogic().getEntityDescriptor_Persistence(),persistence,newValue);
  }


  public void unsetPersistence()
  {
    // Unset here goes through refUnsetValueForSimpleSF with the feature handle, while the field
    // and flag are cleared in this class by refBasicUnsetValue.
    refUnsetValueForSimpleSF(ePackageWeblogic().getEntityDescriptor_Persistence());
  }

  public boolean isSetPersistence()
  {
    return setPersistence;
  }

  public Object refValue(RefStructuralFeature feature)
  {
    EStructuralFeature eFeature = null;

    try {
      eFeature = (EStructuralFeature)feature;
    }
    catch (java.lang.ClassCastException e) {
      // feature is not a structural feature
      return super.refValue(feature);
    }

    switch (eClassEntityDescriptor().getEFeatureId(eFeature)) {

      case 0: //EntityDescriptor.persistence
        // Reflective reads resolve the proxy through getPersistence; refBasicValue below returns
        // the stored object without resolving it.
        return getPersistence();
    }

    return super.refValue(feature);
  }

  public Object refBasicValue(RefStructuralFeature feature)
  {
    EStructuralFeature eFeature = null;

    try {
      eFeature = (EStructuralFeature)feature;
    }
    catch (java.lang.ClassCastException e) {
      // feature is not a structural feature
      return super.refBasicValue(feature);
    }

    switch (eClassEntityDescriptor().getEFeatureId(eFeature)) {

      case 0: //EntityDescriptor.persistence
        // If the stored object reports itself deleted, both field and flag are cleared and null is
        // returned, so even a basic read can change isSetPersistence.
        if (setPersistence && persistence != null) {
            if (((InternalProxy) persistence).refIsDeleted()) {
              persistence = null;
              setPersistence = false;
            }
          return persistence;
        } 
        else {
          return null;
        }
    }

    return super.refBasicValue(feature);
  }

  public boolean refIsSet(RefStructuralFeature feature)
  {
    EStructuralFeature eFeature = null;

    try {
      eFeature = (EStructuralFeature)feature;
    }
    catch (java.lang.ClassCastException e) {
      // feature is not a structural feature
      return super.refIsSet(feature);
    }

    switch (eClassEntityDescriptor().getEFeatureId(eFeature)) {

      case 0: //EntityDescriptor.persistence
        return isSetPersistence();
    }

    return super.refIsSet(feature);
  }

  public void refSetValue(RefStructuralFeature feature, Object value)
  {
    EStructuralFeature eFeature = null;

    try {
      eFeature = (EStructuralFeature)feature;
    }
    catch (java.lang.ClassCastException e) {
      // feature is not a structural feature
      super.refSetValue(feature, value);
    }

    switch (eClassEntityDescriptor().getEFeatureId(eFeature)) {

      case 0: //EntityDescriptor.persistence
        setPersistence((Persistence) value);
        return;
    }

    super.refSetValue(feature, value);
  }

  public com.ibm.etools.emf.notify.Notification refBasicSetValue(RefStructuralFeature feature, Object value)
  {
    Object oldValue = null;
    EStructuralFeature eFeature = null;

    try {
      eFeature = (EStructuralFeature)feature;
    }
    catch (java.lang.ClassCastException e) {
      // feature is not a structural feature
      return super.refBasicSetValue(feature, value);
    }

    switch (eClassEntityDescriptor().getEFeatureId(eFeature)) {

      case 0: //EntityDescriptor.persistence
        oldValue = persistence;
        // The value is cast to Persistence before the flag is set, so a value of another type
        // throws and leaves both unchanged.
        persistence = (Persistence) value;
        setPersistence = true;
        // 1: set notification
        return new NotificationImpl(refDelegateOwner(), 1, ePackageWeblogic().getEntityDescriptor_Persistence(),oldValue,value);
    }

    return super.refBasicSetValue(feature, value);
  }

  public void refUnsetValue(RefStructuralFeature feature)
  {
    EStructuralFeature eFeature = null;

    try {
      eFeature = (EStructuralFeature)feature;
    }
    catch (java.lang.ClassCastException e) {
      // feature is not a structural feature
      super.refUnsetValue(feature);
    }

    switch (eClassEntityDescriptor().getEFeatureId(eFeature)) {

      case 0: //EntityDescriptor.persistence
        unsetPersistence();
        return;
    }

    super.refUnsetValue(feature);
  }

  public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(RefStructuralFeature feature)
  {
    Object oldValue = null;
    EStructuralFeature eFeature = null;

    try {
      eFeature = (EStructuralFeature)feature;
    }
    catch (java.lang.ClassCastException e) {
      // feature is not a structural feature
      return super.refBasicUnsetValue(feature);
    }

    switch (eClassEntityDescriptor().getEFeatureId(eFeature)) {

      case 0: //EntityDescriptor.persistence
        oldValue = persistence;
        persistence = null;
        // With the flag cleared, the unset notification built next carries null as the new value,
        // since no default is looked up for this reference.
        setPersistence = false;
        // 2: unset notification
        return new NotificationImpl(refDelegateOwner(), 2, ePackageWeblogic().getEntityDescriptor_Persistence(),oldValue,null);
    }

    return super.refBasicUnsetValue(feature);
  }

}
