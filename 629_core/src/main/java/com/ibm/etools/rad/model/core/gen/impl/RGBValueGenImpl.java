package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.RGBValueGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

/**
 * A representation of the model object ' <em><b>RGB Value</b></em>'.
 * @generated
 */
public abstract class RGBValueGenImpl extends RADBaseImpl implements RGBValueGen, RADBase {
	public static final String copyright = "(c) Copyright Example Corporation 2003.";

	/**
	 * The cached value of the '{@link #getRed() <em>Red</em>}' attribute.
	 * @see #getRed()
	 * @generated
	 */
	protected Integer red = null;

	/**
	 * The cached value of the '{@link #getGreen() <em>Green</em>}' attribute.
	 * @see #getGreen()
	 * @generated
	 */
	protected Integer green = null;

	/**
	 * The cached value of the '{@link #getBlue() <em>Blue</em>}' attribute.
	 * @see #getBlue()
	 * @generated
	 */
	protected Integer blue = null;

	/**
	 * This is true if the Red attribute has been set.
	 * @generated
	 */
	protected boolean setRed = false;

	/**
	 * This is true if the Green attribute has been set.
	 * @generated
	 */
	protected boolean setGreen = false;

	/**
	 * This is true if the Blue attribute has been set.
	 * @generated
	 */
	protected boolean setBlue = false;

/**
 * @generated
 */
protected RGBValueGenImpl() {
	super();
}
/**
 * Sets the meta object of this instance and initializes its delegates.
 * @generated
 */
public RefObject initInstance() {

	refSetMetaObject(eClassRGBValue());
	initInstanceDelegates();

	return this;
}
/**
 * Returns the meta object for class '{@link com.ibm.etools.rad.model.core.RGBValue <em>RGB Value</em>}'.
 *
 * @return   The meta object for class '<em>RGB Value</em>'.
 * @generated
 */
public EClass eClassRGBValue() {
	return ((ModelPackage)RefRegister.getPackage("core.xmi")).getRGBValue();
}
/**
 * @return ModelPackage
 * @generated
 */
public ModelPackage ePackageModel() {
	return (ModelPackage)RefRegister.getPackage("core.xmi");
}
/**
 * This gets the Red attribute.  
 * @return Integer
 * @generated
 */
public Integer getRed() {
  if (setRed)
    return red;
  // If the structural feature has a default value then return it
  Integer defaultValue = (Integer)((ModelPackageGen)ePackageModel()).getRGBValue_Red().refGetDefaultValue();
  return defaultValue;
}
/**
 * This is a convenience method that gets the object as a scalar.
 * 
 * @generated
 */
public int getValueRed() {
  Integer temp = getRed();
  if (temp != null)
    return temp.intValue();
  return 0;
}
/**
 * This sets the Red attribute.
 * @param newValue Integer
 * @generated
 */
public void setRed(Integer newValue) {
   ((RefObjectImpl)this).refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getRGBValue_Red(), red, newValue);
}
/**
 * This sets the Red attribute from a scalar.
 * @param newValue int
 * @generated
 */
public void setRed(int newValue) {
	setRed(new Integer(newValue));
}
/**
 * This unsets the Red attribute.
 * @generated
 */
public void unsetRed() {
	notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getRGBValue_Red()));
}
/**
 * This returns whether the Red attribute is set.
 * @return boolean
 * @generated
 */
public boolean isSetRed() {
	 return setRed;
}
/**
 * This gets the Green attribute.  
 * @return Integer
 * @generated
 */
public Integer getGreen() {
  if (setGreen)
    return green;
  // If the structural feature has a default value then return it
  Integer defaultValue = (Integer)((ModelPackageGen)ePackageModel()).getRGBValue_Green().refGetDefaultValue();
  return defaultValue;
}
/**
 * This is a convenience method that gets the object as a scalar.
 * 
 * @generated
 */
public int getValueGreen() {
  Integer temp = getGreen();
  if (temp != null)
    return temp.intValue();
  return 0;
}
/**
 * This sets the Green attribute.
 * @param newValue Integer
 * @generated
 */
public void setGreen(Integer newValue) {
   ((RefObjectImpl)this).refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getRGBValue_Green(), green, newValue);
}
/**
 * This sets the Green attribute from a scalar.
 * @param newValue int
 * @generated
 */
public void setGreen(int newValue) {
	setGreen(new Integer(newValue));
}
/**
 * This unsets the Green attribute.
 * @generated
 */
public void unsetGreen() {
	notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getRGBValue_Green()));
}
/**
 * This returns whether the Green attribute is set.
 * @return boolean
 * @generated
 */
public boolean isSetGreen() {
	 return setGreen;
}
/**
 * This gets the Blue attribute.  
 * @return Integer
 * @generated
 */
public Integer getBlue() {
  if (setBlue)
    return blue;
  // If the structural feature has a default value then return it
  Integer defaultValue = (Integer)((ModelPackageGen)ePackageModel()).getRGBValue_Blue().refGetDefaultValue();
  return defaultValue;
}
/**
 * This is a convenience method that gets the object as a scalar.
 * 
 * @generated
 */
public int getValueBlue() {
  Integer temp = getBlue();
  if (temp != null)
    return temp.intValue();
  return 0;
}
/**
 * This sets the Blue attribute.
 * @param newValue Integer
 * @generated
 */
public void setBlue(Integer newValue) {
   ((RefObjectImpl)this).refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getRGBValue_Blue(), blue, newValue);
}
/**
 * This sets the Blue attribute from a scalar.
 * @param newValue int
 * @generated
 */
public void setBlue(int newValue) {
	setBlue(new Integer(newValue));
}
/**
 * This unsets the Blue attribute.
 * @generated
 */
public void unsetBlue() {
	notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getRGBValue_Blue()));
}
/**
 * This returns whether the Blue attribute is set.
 * @return boolean
 * @generated
 */
public boolean isSetBlue() {
	 return setBlue;
}
/**
 * Returns the value of the given feature, falling back to its default value.
 * @generated
 */
public Object refValue(RefStructuralFeature feature) {
  EStructuralFeature eFeature;
  Object             feat_value = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    return super.refValue(feature);
  }
  
  switch (((InternalEClassifier)eClassRGBValue()).getEFeatureId(eFeature)) {
   case 0:
     return getRed();
   case 1:
     return getGreen();
   case 2:
     return getBlue();
  }
  
  return super.refValue(feature);
}
/**
 * Returns the stored value of the given feature, or null if it is not set.
 * @generated
 */
public Object refBasicValue(RefStructuralFeature feature) {
  EStructuralFeature eFeature;
  Object             feat_value = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    return super.refBasicValue(feature);
  }
  
  switch (((InternalEClassifier)eClassRGBValue()).getEFeatureId(eFeature)) {
   case 0:
     return setRed ? red : null;
   case 1:
     return setGreen ? green : null;
   case 2:
     return setBlue ? blue : null;
  }
  
  return super.refBasicValue(feature);
}
/**
 * Returns whether the given feature is set.
 * @generated
 */
public boolean refIsSet(RefStructuralFeature feature) {
  EStructuralFeature eFeature;
  Object             feat_value = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    return super.refIsSet(feature);
  }
  
  switch (((InternalEClassifier)eClassRGBValue()).getEFeatureId(eFeature)) {
   case 0:
     return isSetRed();
   case 1:
     return isSetGreen();
   case 2:
     return isSetBlue();
  }
  
  return super.refIsSet(feature);
}
/**
 * Sets the given feature; String values are parsed as integers.
 * @generated
 */
public void refSetValue(RefStructuralFeature feature, Object newValue) {
  EStructuralFeature eFeature = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    // Call the super
    super.refSetValue(feature, newValue);
  }
  
  switch (((InternalEClassifier)eClassRGBValue()).getEFeatureId(eFeature)) {
   case 0:
     setRed( (newValue instanceof String) ?  Integer.valueOf((String)newValue) : (Integer)newValue);
     return;
   case 1:
     setGreen( (newValue instanceof String) ?  Integer.valueOf((String)newValue) : (Integer)newValue);
     return;
   case 2:
     setBlue( (newValue instanceof String) ?  Integer.valueOf((String)newValue) : (Integer)newValue);
     return;
  }
  
  super.refSetValue(feature, newValue);
  return;

}
/**
 * Stores the value of the given feature and returns the set notification.
 * @generated
 */
public com.ibm.etools.emf.notify.Notification refBasicSetValue(RefStructuralFeature feature, Object newValue) {
  EStructuralFeature eFeature;
  Object             feat_value = null;
  com.ibm.etools.emf.notify.Notification notification = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    return super.refBasicSetValue(feature, newValue);
  }
  
  switch (((InternalEClassifier)eClassRGBValue()).getEFeatureId(eFeature)) {
   case 0:
		  {
       Integer oldValue = red;
			 red = (Integer)newValue;
       setRed = true;
       notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getRGBValue_Red(), oldValue, newValue);
       return notification;
		 }
   case 1:
		  {
       Integer oldValue = green;
			 green = (Integer)newValue;
       setGreen = true;
       notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getRGBValue_Green(), oldValue, newValue);
       return notification;
		 }
   case 2:
		  {
       Integer oldValue = blue;
			 blue = (Integer)newValue;
       setBlue = true;
       notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getRGBValue_Blue(), oldValue, newValue);
       return notification;
		 }
  }
  
  return super.refBasicSetValue(feature, newValue);
}
/**
 * Unsets the given feature.
 * @generated
 */
public void refUnsetValue(RefStructuralFeature feature) {
  EStructuralFeature eFeature = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    // Call the super
    super.refUnsetValue(feature);
  }
  
  switch (((InternalEClassifier)eClassRGBValue()).getEFeatureId(eFeature)) {
   case 0:
     unsetRed();
     return;
   case 1:
     unsetGreen();
     return;
   case 2:
     unsetBlue();
     return;
  }
  
  super.refUnsetValue(feature);
  return;

}
/**
 * Clears the stored value of the given feature and returns the unset notification.
 * @generated
 */
public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(RefStructuralFeature feature) {
  EStructuralFeature eFeature;
  Object             feat_value = null;
  com.ibm.etools.emf.notify.Notification notification = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    return super.refBasicUnsetValue(feature);
  }
  
  switch (((InternalEClassifier)eClassRGBValue()).getEFeatureId(eFeature)) {
   case 0:
		  {
       Integer oldValue = red;
			 red = null;
       setRed = false;
       notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getRGBValue_Red(), oldValue, getRed());
       return notification;
		 }
   case 1:
		  {
       Integer oldValue = green;
			 green = null;
       setGreen = false;
       notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getRGBValue_Green(), oldValue, getGreen());
       return notification;
		 }
   case 2:
		  {
       Integer oldValue = blue;
			 blue = null;
       setBlue = false;
       notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getRGBValue_Blue(), oldValue, getBlue());
       return notification;
		 }
  }
  
  return super.refBasicUnsetValue(feature);
}
/**
 * Appends the set attributes to the superclass description.
 * @generated
 */
public String toString() {
  String superString = super.toString();
  String otherString = "";
  boolean first = true;
  boolean none = true;
  otherString += "(";  
  if (isSetRed()) {
    none = false;
    first = false; 
    otherString += "red: " + red;
  }
  if (isSetGreen()) {
    none = false;
    if (first) { first = false; }
    else { otherString += ", "; }
    otherString += "green: " + green;
  }
  if (isSetBlue()) {
    none = false;
    if (first) { first = false; }
    else { otherString += ", "; }
    otherString += "blue: " + blue;
  }
  otherString += ")";
  if (none)
    return superString;
  return superString + " " + otherString;
}
}
