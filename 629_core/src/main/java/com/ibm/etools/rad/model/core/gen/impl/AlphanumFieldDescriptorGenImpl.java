/*
 * Stores two optional attributes of an alphanumeric field descriptor, a length and an initial text
 * value, in a reflective model object, each paired with a flag that tells an explicitly stored
 * value apart from the metamodel default. The typed getters return the stored value only when its
 * flag is true. Otherwise they fall back to the feature default from the package registered under
 * "core.xmi". The reflective ref* methods turn a feature into a local id, 0 for length and 1 for
 * initial value, and dispatch to the typed accessors. Any other id goes to the superclass. Writes
 * and clears of the raw fields happen only in refBasicSetValue and refBasicUnsetValue, which
 * return a notification instead of sending it.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.gen.AlphanumFieldDescriptorGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

public abstract class AlphanumFieldDescriptorGenImpl extends com.ibm.etools.rad.model.core.impl.FieldDescriptorImpl implements AlphanumFieldDescriptorGen, com.ibm.etools.rad.model.core.FieldDescriptor {

  public final static String copyright = "(c) Copyright IBM Corporation 2003.";


  // Used to support simple attribute length.
  protected Integer length = null;
  /**
   * Becomes true only in refBasicSetValue and false again in refBasicUnsetValue, so a stored null
   * still counts as set and hides the default.
   */
  protected boolean setLength = false;
  // Used to support simple attribute initialValue.
  protected String initialValue = null;
  /**
   * Same role as setLength, but for initialValue: it picks the stored string over the feature
   * default.
   */
  protected boolean setInitialValue = false;

  protected AlphanumFieldDescriptorGenImpl() {
    super();
  }

  /**
   * Binds the metaobject before initInstanceDelegates runs and returns this so creation can be
   * chained.
   */
  public RefObject initInstance() {
    refSetMetaObject(eClassAlphanumFieldDescriptor());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassAlphanumFieldDescriptor() {
    return ePackageModel().getAlphanumFieldDescriptor();
  }

  public com.ibm.etools.rad.model.core.ModelPackage ePackageModel() {
    // Looked up in the registry on every call and cast to ModelPackage, so each feature lookup
    // below depends on that package being registered under this key.
    return (com.ibm.etools.rad.model.core.ModelPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("core.xmi");
  }

  public Integer getLength() {
    // When set, this returns the field as is, even null; when unset, it returns the feature's
    // default value cast to Integer.
    return setLength ? length : (Integer) ((com.ibm.etools.emf.ref.RefStructuralFeature)((ModelPackageGen) ePackageModel()).getAlphanumFieldDescriptor_Length()).refGetDefaultValue();
  }

  public int getValueLength() {
    Integer value = getLength();
    // Collapses a null length to 0, for example unset with a null default gives 0, while a set
    // length of 12 gives 12.
    return value != null ? value.intValue() : 0;
  }

  public void setLength(Integer newLength) {
    // Passes the feature, the currently stored length as the old value, and the new value to the
    // shared simple-feature setter.
    refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getAlphanumFieldDescriptor_Length(), length, newLength);
  }

  public void setLength(int newLength) {
    setLength(new Integer(newLength));
  }

  public void unsetLength() {
    // refBasicUnsetValue clears the field and flag and builds the change notice, and notify then
    // delivers it.
    notify(refBasicUnsetValue(((ModelPackageGen) ePackageModel()).getAlphanumFieldDescriptor_Length()));
  }

  public boolean isSetLength() {
    return setLength;
  }

  public String getInitialValue() {
    return setInitialValue ? initialValue : (String) ((com.ibm.etools.emf.ref.RefStructuralFeature)((ModelPackageGen) ePackageModel()).getAlphanumFieldDescriptor_InitialValue()).refGetDefaultValue();
  }

  public void setInitialValue(String newInitialValue) {
    refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getAlphanumFieldDescriptor_InitialValue(), initialValue, newInitialValue);
  }

  public void unsetInitialValue() {
    notify(refBasicUnsetValue(((ModelPackageGen) ePackageModel()).getAlphanumFieldDescriptor_InitialValue()));
  }

  public boolean isSetInitialValue() {
    return setInitialValue;
  }

  /**
   * Reads through the typed getters, so an unset feature yields its default here, unlike
   * refBasicValue.
   */
  public Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature refFeature) {
    int internalFeatureID = -1;
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refValue(refFeature);
    }
    internalFeatureID = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassAlphanumFieldDescriptor()).getEFeatureId(feature);
    switch (internalFeatureID) {
      case 0 :
         return getLength();
      case 1 :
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
    internalFeatureID = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassAlphanumFieldDescriptor()).getEFeatureId(feature);
    switch (internalFeatureID) {
      case 0 :
         // Returns null for an unset length rather than the default, exposing only what is
         // actually stored.
         return setLength ? length : null;
      case 1 :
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
    internalFeatureID = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassAlphanumFieldDescriptor()).getEFeatureId(feature);
    switch (internalFeatureID) {
      case 0 :
         return isSetLength();
      case 1 :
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
    internalFeatureID = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassAlphanumFieldDescriptor()).getEFeatureId(feature);
    switch (internalFeatureID) {
      case 0 :
         // A String value is parsed, so "12" becomes Integer 12, while a non-numeric string makes
         // Integer.valueOf throw NumberFormatException.
         setLength(value instanceof String ? Integer.valueOf((String)value) : (Integer)value);
         break;
      case 1 :
         setInitialValue((java.lang.String) value);
         break;
      default :
         super.refSetValue(refFeature, value);
    }
  }

  /**
   * Writes the field directly and raises its flag without notifying anyone, and the returned
   * notification carries the old and new values for the caller to dispatch.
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
    internalFeatureID = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassAlphanumFieldDescriptor()).getEFeatureId(feature);
    // Event type 1 marks a set notification.
    switch (internalFeatureID) {
      case 0 :
         oldValue = this.length;
         // The cast means a value that is not an Integer fails with ClassCastException before the
         // flag changes.
         this.length = (Integer) value;
         this.setLength = true;
         return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getAlphanumFieldDescriptor_Length(),  oldValue, value);
      case 1 :
         oldValue = this.initialValue;
         this.initialValue = (String) value;
         this.setInitialValue = true;
         return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getAlphanumFieldDescriptor_InitialValue(),  oldValue, value);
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
    internalFeatureID = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassAlphanumFieldDescriptor()).getEFeatureId(feature);
    switch (internalFeatureID) {
      case 0 :
         unsetLength();
         break;
      case 1 :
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
    internalFeatureID = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassAlphanumFieldDescriptor()).getEFeatureId(feature);
    // Event type 2 marks an unset notification.
    switch (internalFeatureID) {
      case 0 :
         oldValue = this.length;
         this.length = null;
         this.setLength = false;
         // The new value reported is getLength() after clearing, which is the feature default, so
         // listeners see the effective value rather than null.
         return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getAlphanumFieldDescriptor_Length(), oldValue, getLength());
      case 1 :
         oldValue = this.initialValue;
         this.initialValue = null;
         this.setInitialValue = false;
         return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getAlphanumFieldDescriptor_InitialValue(), oldValue, getInitialValue());
      default :
         return super.refBasicUnsetValue(refFeature);
    }
  }

  /**
   * Lists only attributes whose flags are set; firstVal puts a comma between entries, so length 10
   * and initial value "AB" give "<super> (length: 10, initialValue: AB)".
   */
  public String toString() {
      StringBuffer s = new StringBuffer(super.toString());
      s.append(" ");
      s.append("(");
      boolean emptyVal = true;
      boolean firstVal = true;
      if (isSetLength()) {
        if (!firstVal)
          s.append(", ");
        else
          firstVal = false;
        s.append("length: ").append(length);
        emptyVal = false;
      }
      if (isSetInitialValue()) {
        if (!firstVal)
          s.append(", ");
        else
          firstVal = false;
        s.append("initialValue: ").append(initialValue);
        emptyVal = false;
      }
      s.append(")");
      // With nothing set, the bare superclass string is returned instead of one ending in empty
      // parentheses.
      return emptyVal ? super.toString() : s.toString();
  }
}
