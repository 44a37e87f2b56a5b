/*
 * Holds one optional enumeration attribute, type, stored as an EEnumLiteral on a model object of
 * the weblogic-ejb-jar.xml package, and exposes it as a literal, a boxed Integer, a plain int or a
 * String. The int, Integer and String setters translate their argument into a literal of the
 * feature's enumeration and all end in the literal setter, throwing EnumerationException when no
 * literal matches. The reflective methods switch on the feature id in the Descriptor class, handle
 * id 0 through the typed accessors and pass other features to NodeImpl. The type field and setType
 * flag are changed together by the basic set and unset methods, and the getters read the flag to
 * choose between the stored literal and the feature default.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.DescriptorGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.NodeImpl;

public abstract class DescriptorGenImpl 
  extends NodeImpl
  implements DescriptorGen, Node {

  public static final String copyright = "(c) Copyright IBM Corporation 2003." ; //$NON-NLS-1$


  protected EEnumLiteral type = null;
  /**
   * Separates an explicitly assigned literal, even null, from an unset attribute; only
   * refBasicSetValue sets it and only refBasicUnsetValue clears it.
   */
  protected boolean setType = false;

  protected DescriptorGenImpl()
  {
  }

  /**
   * Binds this instance to the Descriptor meta class before initInstanceDelegates runs and returns
   * this for chaining.
   */
  public RefObject initInstance()
  {
    refSetMetaObject(eClassDescriptor());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassDescriptor()
  {
    return ePackageWeblogic().getDescriptor();
  }

  public WeblogicPackage ePackageWeblogic()
  {
    return (WeblogicPackage) RefRegister.getPackage("weblogic-ejb-jar.xml"); //$NON-NLS-1$
  }


  /**
   * Single source for the three conversion getters below, so each of them also reports the feature
   * default when the attribute is unset.
   */
  public EEnumLiteral getLiteralType()
  {
    if (setType) {
      return type;
    }
    else {
      return (EEnumLiteral) ((RefStructuralFeature)ePackageWeblogic().getDescriptor_Type()).refGetDefaultValue();
    }
  }

  /**
   * Boxes the literal's int value; null means neither a stored nor a default literal exists.
   */
  public Integer getType()
  {
    RefEnumLiteral literal = getLiteralType();
    if (literal != null)
      return new Integer(literal.intValue());
    else
      return null;
  }

  public int getValueType()
  {
    RefEnumLiteral literal = getLiteralType();
    // The primitive variant yields 0 when there is no literal at all.
    if (literal != null)
      return literal.intValue();
    else
      return 0;
  }

  public String getStringType()
  {
    RefEnumLiteral literal = getLiteralType();
    // Uses the literal's own toString for the text form, or null when there is no literal.
    if (literal != null)
      return literal.toString();
    else
      return null;
  }

  public void setType(EEnumLiteral newValue)
    throws EnumerationException
  {
    // The current literal is passed as the old value of the change; the typed overloads below all
    // funnel into this method.
    refSetValueForEnumAttribute(ePackageWeblogic().getDescriptor_Type(),type,newValue);
  }

  public void setType(Integer newValue)
    throws EnumerationException
  {
    // The enumeration is the declared type of the Descriptor type feature; refLiteralFor maps the
    // number to a literal and a null result means no literal has that value. newValue must not be
    // null because intValue() is called on it.
    RefEnum enumeration = (RefEnum) ((RefStructuralFeature)ePackageWeblogic().getDescriptor_Type()).refType();
    EEnumLiteral literal = (EEnumLiteral) enumeration.refLiteralFor(newValue.intValue());

    if (literal == null)
      throw new EnumerationException();
    setType(literal);
  }


  public void setType(int newValue)
    throws EnumerationException
  {
    RefEnum enumeration = (RefEnum) ((RefStructuralFeature)ePackageWeblogic().getDescriptor_Type()).refType();
    // Same lookup as the Integer overload without the unboxing, so any int is accepted and only an
    // unmatched value throws.
    EEnumLiteral literal = (EEnumLiteral) enumeration.refLiteralFor(newValue);

    if (literal == null)
      throw new EnumerationException();
    setType(literal);
  }


  public void setType(String newValue)
    throws EnumerationException
  {
    RefEnum enumeration = (RefEnum) ((RefStructuralFeature)ePackageWeblogic().getDescriptor_Type()).refType();
    // The literal is looked up from the string; a string that matches none raises
    // EnumerationException and leaves the attribute unchanged.
    EEnumLiteral literal = (EEnumLiteral) enumeration.refLiteralFor(newValue);
    if (literal == null)
      throw new EnumerationException();
    setType(literal);
  }


  public void unsetType()
  {
    // Clears field and flag through refBasicUnsetValue and passes the resulting unset notification
    // to notify.
    notify(refBasicUnsetValue(ePackageWeblogic().getDescriptor_Type()));
  }

  public boolean isSetType()
  {
    return setType;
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

    switch (eClassDescriptor().getEFeatureId(eFeature)) {

      case 0: //Descriptor.type
        // Reflective reads return the EEnumLiteral itself, with the default applied when unset,
        // not the Integer or String forms.
        return getLiteralType();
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

    switch (eClassDescriptor().getEFeatureId(eFeature)) {

      case 0: //Descriptor.type
        // Unlike refValue, no default is applied: an unset attribute reads as null here.
        if (setType)
        	return type;
        else
        	return null;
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

    switch (eClassDescriptor().getEFeatureId(eFeature)) {

      case 0: //Descriptor.type
        return isSetType();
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

    switch (eClassDescriptor().getEFeatureId(eFeature)) {

      case 0: //Descriptor.type
        // The reflective setter only accepts an EEnumLiteral; an Integer or String value fails
        // this cast, so those forms go through the typed overloads instead.
        setType((EEnumLiteral) value);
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

    switch (eClassDescriptor().getEFeatureId(eFeature)) {

      case 0: //Descriptor.type
        oldValue = type;
        // Cast to EEnumLiteral before the flag is set, so a value of another type throws and
        // leaves both field and flag as they were.
        type = (EEnumLiteral) value;
        setType = true;
        // 1: set notification
        return new NotificationImpl(refDelegateOwner(), 1, ePackageWeblogic().getDescriptor_Type(),oldValue,value);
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

    switch (eClassDescriptor().getEFeatureId(eFeature)) {

      case 0: //Descriptor.type
        unsetType();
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

    switch (eClassDescriptor().getEFeatureId(eFeature)) {

      case 0: //Descriptor.type
        oldValue = type;
        type = null;
        // With the flag cleared, the notification built next reports getLiteralType(), the default
        // literal, as the new value.
        setType = false;
        // 2: unset notification
        return new NotificationImpl(refDelegateOwner(), 2, ePackageWeblogic().getDescriptor_Type(),oldValue,getLiteralType());
    }

    return super.refBasicUnsetValue(feature);
  }

  public String toString()
  {
    String className = "("; //$NON-NLS-1$

    boolean somethingSet = false;
    boolean afterFirst = false;
    // When set, prints the literal through its toString, giving super.toString() plus " (type:
    // ...)"; when unset only super.toString() is returned.
    if (isSetType()) {
      if (!afterFirst)
        afterFirst = true;
      else
        className += ", "; //$NON-NLS-1$
      className += "type: " + type; //$NON-NLS-1$
      somethingSet = true;
    }
    className += ")"; //$NON-NLS-1$

    if (somethingSet)
      return super.toString() + " " + className; //$NON-NLS-1$
    else
      return super.toString();
  }

}
