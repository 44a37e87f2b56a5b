/*
 * Holds the one structural feature that a static value table adds, a string named values, and
 * serves it through the reflective ref* methods. Each reflective method first casts the feature to
 * EStructuralFeature and asks this class for its feature id. Id 0 is handled here, and every other
 * id, or a feature that fails the cast, goes to the superclass. The typed accessors and the
 * reflective methods share the values field and the setValues flag. The basic set and unset
 * methods change that state and return a notification.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.ValueTable;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.StaticValueTableGen;
import com.ibm.etools.rad.model.core.impl.ValueTableImpl;

public abstract class StaticValueTableGenImpl extends ValueTableImpl implements StaticValueTableGen, ValueTable {	
   
   public static final String copyright = "(c) Copyright IBM Corporation 2003.";

   /**
    * Together these fields record whether the value was explicitly set, so an explicitly set null
    * is distinct from the unset state.
    */
   protected String values = null;
   protected boolean setValues = false;

protected StaticValueTableGenImpl() {

}

public RefObject initInstance() {
  refSetMetaObject(eClassStaticValueTable());
  initInstanceDelegates();
  return this;
}
public EClass eClassStaticValueTable() {
  return (EClass) ePackageModel().getStaticValueTable();
 }

public ModelPackage ePackageModel() {
  return (ModelPackage) RefRegister.getPackage("core.xmi");
}

public boolean isSetValues() {
   return setValues;
}
/**
 * When the value is unset, this returns the feature's declared default value, not the stored
 * field.
 */
public String getValues() {
   if (setValues) 
   return values; 
   else 
   return (String)  ( (RefStructuralFeature)(( ModelPackageGen) this.ePackageModel()).getStaticValueTable_Values())
			.refGetDefaultValue();

}
public void setValues(String newValues){
    // The current field is passed as the old value, so the reflective setter can compare it with
    // the new value.
    refSetValueForSimpleSF( ((ModelPackageGen) this.ePackageModel()).getStaticValueTable_Values(), values, newValues);
   }// setValues

public void unsetValues() {
      // This bypasses refUnsetValue and applies refBasicUnsetValue directly, then passes the
      // returned notification to notify.
      notify(refBasicUnsetValue(((ModelPackageGen) this.ePackageModel()).getStaticValueTable_Values()));
}

/**
 * Get the value of a RefStructuralFeature.
 * @param refFeature - the RefStructuralFeature whose value is requested
 * @return the value of the refFeature.
 */
public Object refValue(RefStructuralFeature refFeature) {
   EStructuralFeature feature = null;
   try {
     feature = (EStructuralFeature)refFeature;
   }
   catch (ClassCastException e) {
     return super.refValue(refFeature);
   }
   // Feature id 0 is the values feature of this class. Any other id falls through to the inherited
   // features.
   switch (eClassStaticValueTable().getEFeatureId(feature)) {
      case 0 :
         return getValues();
      default :
         return super.refValue(refFeature);
   }
}

public Object refBasicValue(RefStructuralFeature refFeature) {
   EStructuralFeature feature = null;
   try {
     feature = (EStructuralFeature)refFeature;
   }
   catch (ClassCastException e) {
     return super.refBasicValue(refFeature);
   }
   switch (eClassStaticValueTable().getEFeatureId(feature)) {
      case 0 :
         // Unlike refValue, this gives null rather than the default value when the feature is
         // unset.
         return setValues ? values : null;
      default :
         return super.refBasicValue(refFeature);
   }
}

public boolean refIsSet(RefStructuralFeature refFeature) {
   EStructuralFeature feature = null;
   try {
     feature = (EStructuralFeature)refFeature;
   }
   catch (ClassCastException e) {
     return super.refIsSet(refFeature);
   }
   switch (eClassStaticValueTable().getEFeatureId(feature)) {
      case 0 :
         return isSetValues();
      default :
         return super.refIsSet(refFeature);
   }
}

public void refSetValue(RefStructuralFeature refFeature, Object newValue) {
   EStructuralFeature feature = null;
   try {
     feature = (EStructuralFeature)refFeature;
   }
   catch (ClassCastException e) {
     super.refSetValue(refFeature, newValue);
     return;
   }
   switch (eClassStaticValueTable().getEFeatureId(feature)) {
      case 0 :
         setValues((String) newValue);
         return;
      default :
         super.refSetValue(refFeature, newValue);
         return;
      }
} 

public Notification refBasicSetValue(RefStructuralFeature refFeature, Object newValue)  {
   EStructuralFeature feature = null;
   try {
     feature = (EStructuralFeature)refFeature;
   }
   catch (ClassCastException e) {
     return super.refBasicSetValue(refFeature, newValue);
   }
   switch (eClassStaticValueTable().getEFeatureId(feature)) {
      case 0 :
         String oldValue = values;
         values = (String) newValue;
         setValues = true;
         // Type 1 marks a set. The notification carries the delegate owner, the values feature,
         // and both the old and the new value for listeners.
         return new NotificationImpl(this.refDelegateOwner(), 1,
         ((ModelPackageGen) ePackageModel()).getStaticValueTable_Values(),
         oldValue, newValue) ;
    default :
      return super.refBasicSetValue(refFeature, newValue);
  }
} 
 
public void refUnsetValue(RefStructuralFeature refFeature) {
   EStructuralFeature feature = null;
   try {
     feature = (EStructuralFeature)refFeature;
   }
   catch (ClassCastException e) {
     super.refUnsetValue(refFeature);
     return;
   }
   switch (eClassStaticValueTable().getEFeatureId(feature)) {
      case 0 :
         unsetValues();
         return;
      default :
         super.refUnsetValue(refFeature);
         return;
      }
}

public Notification refBasicUnsetValue(RefStructuralFeature refFeature)  {
   EStructuralFeature feature = null;
   try {
     feature = (EStructuralFeature)refFeature;
   }
   catch (ClassCastException e) {
     return super.refBasicUnsetValue(refFeature);
   }
   switch (eClassStaticValueTable().getEFeatureId(feature)) {
      case 0 :
         String oldValue = values;
         values = null;
         setValues = false;
         // The field is cleared before getValues is called. Type 2 marks an unset, and the
         // reported new value is therefore the feature default rather than null.
         return new NotificationImpl(this.refDelegateOwner(), 2,
         ((ModelPackageGen) ePackageModel()).getStaticValueTable_Values(),
         oldValue, getValues()) ;
   default :
      return super.refBasicUnsetValue(refFeature);
   }
}

/**
 * Extra text is appended only when values is set. For example, values "A,B" yields the superclass
 * text followed by " (values: A,B)". When values is unset, only the superclass text is returned.
 */
public String toString() {
  String sv = "(";
  boolean first = true;
  boolean standardFormat = true; 
  if (  this.isSetValues()) {
    if (!first) sv = sv + ", ";
    sv = sv + "values: " + values;
    first = false;
    standardFormat = false;
  }

  sv = sv + ")";
  if (standardFormat == false)
    return super.toString() + " " + sv;
  else
    return super.toString();
}                 

 

}
