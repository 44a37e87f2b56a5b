package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

/**
 * @generated
 */
public abstract class NumFieldDescriptorGenImpl extends com.ibm.etools.rad.model.core.impl.FieldDescriptorImpl implements com.ibm.etools.rad.model.core.gen.NumFieldDescriptorGen, com.ibm.etools.rad.model.core.FieldDescriptor {

  public static final String copyright = "(c) Copyright IBM Corporation 2003."; 

  protected Integer leftDigit = null;
  protected Integer rightDigit = null;
  protected Double initialValue = null;
  protected boolean setLeftDigit = false;
  protected boolean setRightDigit = false;
  protected boolean setInitialValue = false;

  protected NumFieldDescriptorGenImpl() {
    super();
  }

  /**
   * @generated
   */
  public RefObject initInstance() {
    this.refSetMetaObject(eClassNumFieldDescriptor());
    initInstanceDelegates();
    return this;
  }

  /**

   * @generated
   */
  public com.ibm.etools.emf.ecore.EClass eClassNumFieldDescriptor() {
    return ePackageModel().getNumFieldDescriptor();
  }

  /**

   * @generated
   */
  public com.ibm.etools.rad.model.core.ModelPackage ePackageModel() {
    return (com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi");
  }

  /**

   * @generated
   */
  public Integer getLeftDigit() {
    if (setLeftDigit){
      return leftDigit;
    }else {
      return (Integer)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getNumFieldDescriptor_LeftDigit()).refGetDefaultValue();
    }
  }

  /**

   * @generated
   */
  public int getValueLeftDigit() {
    Integer _temp = getLeftDigit();
    return _temp != null ? _temp.intValue() : 0;
  }

  /**

   * @generated
   */
  public void setLeftDigit(Integer value) {
    refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getNumFieldDescriptor_LeftDigit(), leftDigit, value);
  }

  /**

   * @generated
   */
  public void setLeftDigit(int value) {
    setLeftDigit(new Integer(value));
  }

  /**

   * @generated
   */
  public void unsetLeftDigit() {
    notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getNumFieldDescriptor_LeftDigit()));
  }

  /**

   * @generated
   */
  public boolean isSetLeftDigit() {
    return setLeftDigit;
  }

  /**

   * @generated
   */
  public Integer getRightDigit() {
    if (setRightDigit){
      return rightDigit;
    }else {
      return (Integer)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getNumFieldDescriptor_RightDigit()).refGetDefaultValue();
    }
  }

  /**

   * @generated
   */
  public int getValueRightDigit() {
    Integer _temp = getRightDigit();
    return _temp != null ? _temp.intValue() : 0;
  }

  /**

   * @generated
   */
  public void setRightDigit(Integer value) {
    refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getNumFieldDescriptor_RightDigit(), rightDigit, value);
  }

  /**

   * @generated
   */
  public void setRightDigit(int value) {
    setRightDigit(new Integer(value));
  }

  /**

   * @generated
   */
  public void unsetRightDigit() {
    notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getNumFieldDescriptor_RightDigit()));
  }

  /**

   * @generated
   */
  public boolean isSetRightDigit() {
    return setRightDigit;
  }

  /**

   * @generated
   */
  public Double getInitialValue() {
    if (setInitialValue){
      return initialValue;
    }else {
      return (Double)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getNumFieldDescriptor_InitialValue()).refGetDefaultValue();
    }
  }

  /**

   * @generated
   */
  public double getValueInitialValue() {
    Double _temp = getInitialValue();
    return _temp != null ? _temp.doubleValue() : 0;
  }

  /**

   * @generated
   */
  public void setInitialValue(Double value) {
    refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getNumFieldDescriptor_InitialValue(), initialValue, value);
  }

  /**

   * @generated
   */
  public void setInitialValue(double value) {
    setInitialValue(new Double(value));
  }

  /**

   * @generated
   */
  public void unsetInitialValue() {
    notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getNumFieldDescriptor_InitialValue()));
  }

  /**

   * @generated
   */
  public boolean isSetInitialValue() {
    return setInitialValue;
  }

  /**

   * @generated
   */
  public Object refValue(RefStructuralFeature feature) {
    Object result = null;
    EStructuralFeature eFeature = null;
    try {
      eFeature = (EStructuralFeature) feature;
    }catch (ClassCastException e) {
      return super.refValue(feature);
    }
    switch (((InternalEClassifier)eClassNumFieldDescriptor()).getEFeatureId(eFeature)) {
      
      case 0: {
        result = getLeftDigit();
        break;
      }
      case 1: {
        result = getRightDigit();
        break;
      }
      case 2: {
        result = getInitialValue();
        break;
      }
      default : {
        result = super.refValue(feature);
      }
    }
    return result;
  }

  /**

   * @generated
   */
  public Object refBasicValue(RefStructuralFeature feature) {
    Object result = null;
    EStructuralFeature eFeature = null;
    try {
      eFeature = (EStructuralFeature) feature;
    }catch (ClassCastException e) {
      return super.refBasicValue(feature);
    }
    switch (((InternalEClassifier)eClassNumFieldDescriptor()).getEFeatureId(eFeature)) {
      
      case 0: {
        return setLeftDigit ? leftDigit : null;
      }
      case 1: {
        return setRightDigit ? rightDigit : null;
      }
      case 2: {
        return setInitialValue ? initialValue : null;
      }
      default : {
        result = super.refBasicValue(feature);
      }
    }
    return result;
  }

  /**

   * @generated
   */
  public boolean refIsSet(RefStructuralFeature feature) {
    Object result = null;
    EStructuralFeature eFeature = null;
    try {
      eFeature = (EStructuralFeature) feature;
    }catch (ClassCastException e) {
      return super.refIsSet(feature);
    }
    switch (((InternalEClassifier)eClassNumFieldDescriptor()).getEFeatureId(eFeature)) {
      
      case 0: {
        return isSetLeftDigit();
      }
      case 1: {
        return isSetRightDigit();
      }
      case 2: {
        return isSetInitialValue();
      }
      default : {
        return super.refIsSet(feature);
      }
    }
  }

  /**

   * @generated
   */
  public void refSetValue(RefStructuralFeature feature, Object value) {
    EStructuralFeature eFeature = null;
    try {
      eFeature = (EStructuralFeature) feature;
    }catch (ClassCastException e) {
      super.refSetValue(feature, value);
      return;
    }
    switch (((InternalEClassifier)eClassNumFieldDescriptor()).getEFeatureId(eFeature)) {
      
      case 0: {
        setLeftDigit(value instanceof String ? Integer.valueOf((String)value) : (Integer)value);
        break;
      }
      case 1: {
        setRightDigit(value instanceof String ? Integer.valueOf((String)value) : (Integer)value);
        break;
      }
      case 2: {
        setInitialValue(value instanceof String ? Double.valueOf((String)value) : (Double)value);
        break;
      }
      default : {
        super.refSetValue(feature, value);
      }
    }
  }

  /**

   * @generated
   */
  public Notification refBasicSetValue(RefStructuralFeature feature, Object value) {
    Notification notification = null;
    EStructuralFeature eFeature = null;
    try {
      eFeature = (EStructuralFeature) feature;
    }catch (ClassCastException e) {
      return super.refBasicSetValue(feature, value);
    }
    switch (((InternalEClassifier)eClassNumFieldDescriptor()).getEFeatureId(eFeature)) {
      
      case 0: {
        Object oldValue = leftDigit;
        leftDigit = (Integer)value;
        setLeftDigit = true;
        notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getNumFieldDescriptor_LeftDigit(), oldValue, value);
        break;
      }
      case 1: {
        Object oldValue = rightDigit;
        rightDigit = (Integer)value;
        setRightDigit = true;
        notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getNumFieldDescriptor_RightDigit(), oldValue, value);
        break;
      }
      case 2: {
        Object oldValue = initialValue;
        initialValue = (Double)value;
        setInitialValue = true;
        notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getNumFieldDescriptor_InitialValue(), oldValue, value);
        break;
      }
      default : {
        notification = super.refBasicSetValue(feature, value);
      }
    }
    return notification;
  }

  /**

   * @generated
   */
  public void refUnsetValue(RefStructuralFeature feature) {
    EStructuralFeature eFeature = null;
    try {
      eFeature = (EStructuralFeature) feature;
    }catch (ClassCastException e) {
      super.refUnsetValue(feature);
      return;
    }
    switch (((InternalEClassifier)eClassNumFieldDescriptor()).getEFeatureId(eFeature)) {
      
      case 0: {
        unsetLeftDigit();
        break;
      }
      case 1: {
        unsetRightDigit();
        break;
      }
      case 2: {
        unsetInitialValue();
        break;
      }
      default : {
        super.refUnsetValue(feature);
      }
    }
  }

  /**

   * @generated
   */
  public Notification refBasicUnsetValue(RefStructuralFeature feature) {
    Notification notification = null;
    EStructuralFeature eFeature = null;
    try {
      eFeature = (EStructuralFeature) feature;
    }catch (ClassCastException e) {
      return super.refBasicUnsetValue(feature);
    }
    switch (((InternalEClassifier)eClassNumFieldDescriptor()).getEFeatureId(eFeature)) {
      
      case 0: {
        Object oldValue = leftDigit;
        leftDigit = null;
        setLeftDigit = false;
        notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getNumFieldDescriptor_LeftDigit(), oldValue, getLeftDigit());
        break;
      }
      case 1: {
        Object oldValue = rightDigit;
        rightDigit = null;
        setRightDigit = false;
        notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getNumFieldDescriptor_RightDigit(), oldValue, getRightDigit());
        break;
      }
      case 2: {
        Object oldValue = initialValue;
        initialValue = null;
        setInitialValue = false;
        notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getNumFieldDescriptor_InitialValue(), oldValue, getInitialValue());
        break;
      }
      default : {
        notification = super.refBasicUnsetValue(feature);
      }
    }
    return notification;
  }

  /**

   * @generated
   */
  public String toString() {
    String s = "(";
    boolean first = true, empty = true;
    if (isSetLeftDigit()) {
      if (!first) s += ", ";
      s += "leftDigit: " + leftDigit; 
      empty = false;
      first = false;
    }
    if (isSetRightDigit()) {
      if (!first) s += ", ";
      s += "rightDigit: " + rightDigit; 
      empty = false;
      first = false;
    }
    if (isSetInitialValue()) {
      if (!first) s += ", ";
      s += "initialValue: " + initialValue; 
      empty = false;
      first = false;
    }
    s += ")";
    return empty ? super.toString() : super.toString() + " " + s;
  }

}
