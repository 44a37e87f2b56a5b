/*
 * Holds a single optional Boolean initial value for a boolean field descriptor, with a flag that
 * separates an explicit value from the metamodel default. getInitialValue and the primitive
 * isInitialValue read it and fall back to the default from the "core.xmi" package when it is
 * unset. The reflective ref* methods map feature id 0 to this attribute and pass every other id to
 * the superclass. refBasicSetValue and refBasicUnsetValue change the field and flag directly and
 * return notifications, while the public setters and unsetters route through them.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.gen.BooleanFieldDescriptorGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

public abstract class BooleanFieldDescriptorGenImpl extends com.ibm.etools.rad.model.core.impl.FieldDescriptorImpl implements BooleanFieldDescriptorGen, com.ibm.etools.rad.model.core.FieldDescriptor {

  public static final String copyright = "(c) Copyright IBM Corporation 2003.";


  // Used to support simple attribute initialValue.
  protected Boolean initialValue = null;
  /**
   * True only between a refBasicSetValue and the next refBasicUnsetValue, so an explicitly stored
   * null still counts as set.
   */
  protected boolean setInitialValue = false;

  protected BooleanFieldDescriptorGenImpl() {
    super();
  }

  public RefObject initInstance() {
    refSetMetaObject(eClassBooleanFieldDescriptor());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassBooleanFieldDescriptor() {
    return ePackageModel().getBooleanFieldDescriptor();
  }

  public com.ibm.etools.rad.model.core.ModelPackage ePackageModel() {
    return (com.ibm.etools.rad.model.core.ModelPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("core.xmi");
  }

  public Boolean getInitialValue() {
    // When unset, the default is read from the feature metadata on each call and cast to Boolean.
    return setInitialValue ? initialValue : (Boolean) ((com.ibm.etools.emf.ref.RefStructuralFeature)((ModelPackageGen) ePackageModel()).getBooleanFieldDescriptor_InitialValue()).refGetDefaultValue();
  }

  public boolean isInitialValue() {
    Boolean value = getInitialValue();
    // Treats a null result, stored or default, as false, so an unset attribute whose default is
    // null reads as false.
    return value != null ? value.booleanValue() : false;
  }

  public void setInitialValue(Boolean newInitialValue) {
    refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getBooleanFieldDescriptor_InitialValue(), initialValue, newInitialValue);
  }

  public void setInitialValue(boolean newInitialValue) {
    // Maps the primitive to the shared Boolean constants, so both overloads end in the same
    // simple-feature setter.
    setInitialValue(newInitialValue ? Boolean.TRUE : Boolean.FALSE);
  }

  public void unsetInitialValue() {
    // Clearing builds its notice in refBasicUnsetValue, and notify sends it, so listeners see one
    // unset event.
    notify(refBasicUnsetValue(((ModelPackageGen) ePackageModel()).getBooleanFieldDescriptor_InitialValue()));
  }

  public boolean isSetInitialValue() {
    return setInitialValue;
  }

  /**
   * Goes through getInitialValue, so an unset attribute reports its default rather than null.
   */
  public Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature refFeature) {
    int internalFeatureID = -1;
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refValue(refFeature);
    }
    internalFeatureID = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassBooleanFieldDescriptor()).getEFeatureId(feature);
    switch (internalFeatureID) {
      case 0 :
         return getInitialValue();
      default :
         return super.refValue(refFeature);
    }
  }

  public Object refBasicValue(com.ibm.etools.emf.ref.RefStructuralFeature refFeature) {
    int internalFeatureID = -1;
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refBasicValue(refFeature);
    }
    internalFeatureID = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassBooleanFieldDescriptor()).getEFeatureId(feature);
    switch (internalFeatureID) {
      case 0 :
         // Returns only what is stored, giving null when unset, for callers that must tell "not
         // set" apart from the default.
         return setInitialValue ? initialValue : null;
      default :
         return super.refBasicValue(refFeature);
    }
  }

  public boolean refIsSet(com.ibm.etools.emf.ref.RefStructuralFeature refFeature) {
    int internalFeatureID = -1;
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refIsSet(refFeature);
    }
    internalFeatureID = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassBooleanFieldDescriptor()).getEFeatureId(feature);
    switch (internalFeatureID) {
      case 0 :
         return isSetInitialValue();
      default :
         return super.refIsSet(refFeature);
    }
  }

  public void refSetValue(com.ibm.etools.emf.ref.RefStructuralFeature refFeature, Object value) {
    int internalFeatureID = -1;
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      super.refSetValue(refFeature, value);
    }
    internalFeatureID = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassBooleanFieldDescriptor()).getEFeatureId(feature);
    switch (internalFeatureID) {
      case 0 :
         // A String is converted with Boolean.valueOf, so "TRUE" or "true" gives TRUE and any
         // other text, including null, gives FALSE.
         setInitialValue(value instanceof String ? Boolean.valueOf((String)value) : (Boolean)value);
         break;
      default :
         super.refSetValue(refFeature, value);
    }
  }

  /**
   * Stores the value and raises the flag without notifying anyone; the returned set notification
   * must be delivered by the caller.
   */
  public com.ibm.etools.emf.notify.Notification refBasicSetValue(com.ibm.etools.emf.ref.RefStructuralFeature refFeature, Object value) {
    Object oldValue = null;
    int internalFeatureID = -1;
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refBasicSetValue(refFeature, value);
    }
    internalFeatureID = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassBooleanFieldDescriptor()).getEFeatureId(feature);
    // Event type 1 marks a set notification.
    switch (internalFeatureID) {
      case 0 :
         oldValue = this.initialValue;
         // A value that is not a Boolean makes this cast throw before the flag is raised.
         this.initialValue = (Boolean) value;
         this.setInitialValue = true;
         return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getBooleanFieldDescriptor_InitialValue(),  oldValue, value);
      default :
         return super.refBasicSetValue(refFeature, value);
    }
  }

  public void refUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature refFeature) {
    int internalFeatureID = -1;
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      super.refUnsetValue(refFeature);
    }
    internalFeatureID = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassBooleanFieldDescriptor()).getEFeatureId(feature);
    switch (internalFeatureID) {
      case 0 :
         unsetInitialValue();
         break;
      default :
         super.refUnsetValue(refFeature);
    }
  }

  public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature refFeature) {
    Object oldValue = null;
    int internalFeatureID = -1;
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refBasicUnsetValue(refFeature);
    }
    internalFeatureID = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassBooleanFieldDescriptor()).getEFeatureId(feature);
    // Event type 2 marks an unset notification.
    switch (internalFeatureID) {
      case 0 :
         oldValue = this.initialValue;
         this.initialValue = null;
         this.setInitialValue = false;
         // Reports the default as the new value, since the field was just cleared and
         // getInitialValue now falls back to it.
         return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getBooleanFieldDescriptor_InitialValue(), oldValue, getInitialValue());
      default :
         return super.refBasicUnsetValue(refFeature);
    }
  }

  /**
   * Shows the initial value only when it is set, for example "<super> (initialValue: true)".
   */
  public String toString() {
      StringBuffer s = new StringBuffer(super.toString());
      s.append(" ");
      s.append("(");
      boolean emptyVal = true;
      boolean firstVal = true;
      if (isSetInitialValue()) {
        if (!firstVal)
          s.append(", ");
        else
          firstVal = false;
        s.append("initialValue: ").append(initialValue);
        emptyVal = false;
      }
      s.append(")");
      // When the attribute is unset, the superclass string is returned without an empty "()"
      // suffix.
      return emptyVal ? super.toString() : s.toString();
  }
}
