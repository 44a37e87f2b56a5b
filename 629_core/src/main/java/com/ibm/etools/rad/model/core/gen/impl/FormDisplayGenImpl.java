/*
 * Keeps the display type enumeration attribute of a form display as a literal plus a set flag, and
 * falls back to the feature's default value when the flag is off. The getter variants derive
 * Integer, int and String views from that one literal. The setter variants convert an Integer, int
 * or String into a literal through the feature's enum type, throw EnumerationException when
 * nothing matches, and then go through the literal setter. The reflective methods handle local
 * feature id 0 and pass every other feature to the superclass. refBasicSetValue and
 * refBasicUnsetValue change the field and flag and build the notifications.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.gen.FormDisplayGen;

public abstract class FormDisplayGenImpl extends com.ibm.etools.rad.model.core.impl.RADDisplayImpl implements FormDisplayGen, com.ibm.etools.rad.model.core.RADDisplay {

 public static final String copyright = "(c) Copyright IBM Corporation 2003.";
  /**
   * Meaningful only while setDisplayType is true; refBasicUnsetValue resets it to null.
   */
  protected com.ibm.etools.emf.ecore.EEnumLiteral displayType = (com.ibm.etools.emf.ecore.EEnumLiteral)null;
  /**
   * True after refBasicSetValue, even for a null literal; false after refBasicUnsetValue.
   */
  protected boolean setDisplayType = false;

  protected FormDisplayGenImpl() {
    super();
  }

  public RefObject initInstance() {
    refSetMetaObject(
        ((EClass) eClassFormDisplay()));
    initInstanceDelegates();
    return this;
  }

  public com.ibm.etools.emf.ecore.EClass eClassFormDisplay() {
       return ((com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi")).getFormDisplay();
  }

  public com.ibm.etools.rad.model.core.ModelPackage ePackageModel() {
    return (com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi");
  }

  /**
   * Returns the set literal, or the feature's default value when unset.
   */
  public com.ibm.etools.emf.ecore.EEnumLiteral getLiteralDisplayType() {
    // When the flag is off, the feature's default value is returned; after an unset, for example,
    // the field is null but this still yields the default.
    if (setDisplayType)
     return displayType;
    else return (com.ibm.etools.emf.ecore.EEnumLiteral)((RefStructuralFeature)
                  ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).
                      getFormDisplay_DisplayType()).refGetDefaultValue();
  }

  public java.lang.Integer getDisplayType() {
    com.ibm.etools.emf.ref.RefEnumLiteral literal = getLiteralDisplayType();
    // Builds a new Integer on each call; null only when there is neither a stored literal nor a
    // default.
    return (literal != null) ? new java.lang.Integer(literal.intValue()) : null;
  }

  public int getValueDisplayType() {
    com.ibm.etools.emf.ref.RefEnumLiteral literal = getLiteralDisplayType();
    // Returns 0 when no literal exists, which cannot be told apart from a literal whose value is
    // 0; use getDisplayType or isSetDisplayType for that.
    return (literal != null) ? literal.intValue() : 0;
  }

  public String getStringDisplayType() {
    com.ibm.etools.emf.ref.RefEnumLiteral literal = getLiteralDisplayType();
    // Uses the literal's toString, and null when there is no literal.
    return (literal != null) ? literal.toString() : null;
  }

  /**
   * Passes the feature, the current raw literal and the new literal to the inherited
   * enum-attribute helper; no field is written here.
   */
  public void setDisplayType(com.ibm.etools.emf.ecore.EEnumLiteral newObject) throws com.ibm.etools.emf.ref.EnumerationException {
  ((RefObjectImpl)this).refSetValueForEnumAttribute(((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getFormDisplay_DisplayType(), displayType, newObject);
  }


  public void setDisplayType(java.lang.Integer newInteger) throws com.ibm.etools.emf.ref.EnumerationException {
    // The Integer is unboxed before lookup, so a null argument throws NullPointerException rather
    // than EnumerationException.
    com.ibm.etools.emf.ecore.EEnumLiteral literal =
      (EEnumLiteral)((RefEnum)((RefStructuralFeature)((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).
                   getFormDisplay_DisplayType()).refType()).refLiteralFor(newInteger.intValue());
    // An integer with no matching literal throws before any change, leaving the field and flag
    // untouched.
    if (literal == null) throw new com.ibm.etools.emf.ref.EnumerationException();
    setDisplayType(literal);
  }

  public void setDisplayType(int newInt) throws com.ibm.etools.emf.ref.EnumerationException {
    com.ibm.etools.emf.ecore.EEnumLiteral literal =
      (EEnumLiteral)((RefEnum)((RefStructuralFeature)((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).
                   getFormDisplay_DisplayType()).refType()).refLiteralFor(newInt);
    // Same lookup and failure rule as the Integer overload, without the unboxing step.
    if (literal == null) throw new com.ibm.etools.emf.ref.EnumerationException();
    setDisplayType(literal);
  }

  public void setDisplayType(String newString) throws com.ibm.etools.emf.ref.EnumerationException {
    com.ibm.etools.emf.ecore.EEnumLiteral literal =
      (EEnumLiteral)((RefEnum)((RefStructuralFeature)((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).
                   getFormDisplay_DisplayType()).refType()).refLiteralFor(newString);
    // A string with no matching literal throws before any change.
    if (literal == null) throw new com.ibm.etools.emf.ref.EnumerationException();
    setDisplayType(literal);
  }

/**
 * Resets the value of the '{@link com.ibm.etools.rad.model.core.FormDisplay#getDisplayType <em>DisplayType</em>}' attribute to its default value. 
 */
  public void unsetDisplayType() {
   ((RefObjectImpl)this).notify(refBasicUnsetValue(((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getFormDisplay_DisplayType()));
  }

/**
 * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.FormDisplay#getDisplayType <em>DisplayType</em>}' attribute is set. 
 */
  public boolean isSetDisplayType() {
    return setDisplayType;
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
      return super.refValue(rsf);
    }

    switch  (((InternalEClassifier)eClassFormDisplay()).getEFeatureId(sf))
    {
      case 0: // displayType
	
               // The reflective value applies the default, unlike refBasicValue.
               retValue = getLiteralDisplayType();
	        break;
      default: 
        retValue = super.refValue(rsf);
    }

    return retValue;
  }

  /**
   * This method is called to return values without applying defaults.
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
    switch  (((InternalEClassifier)eClassFormDisplay()).getEFeatureId(sf))
    {
    case 0 : // displayType
	
      // The raw value is null when unset and never applies the default.
      retValue = (setDisplayType) ? displayType : null;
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

    switch (((InternalEClassifier)eClassFormDisplay()).getEFeatureId(sf))
    {
      case 0: // displayType
	
                // Reads the same flag as isSetDisplayType.
                retValue = isSetDisplayType();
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

    switch  (((InternalEClassifier)eClassFormDisplay()).getEFeatureId(sf))
    {
      case 0: // displayType
	
              // A reflective value must already be an EEnumLiteral; an Integer or String fails
              // this cast, so use the typed overloads for those.
              setDisplayType((com.ibm.etools.emf.ecore.EEnumLiteral)value);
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

    switch  (((InternalEClassifier)eClassFormDisplay()).getEFeatureId(sf))
    {
    case 0 : // displayType
      {
        // The old literal is kept so the notification reports the change from old to new.
        com.ibm.etools.emf.ecore.EEnumLiteral oldValue = displayType;
        displayType = (com.ibm.etools.emf.ecore.EEnumLiteral)value;
        // Marks the attribute as set even when the new literal is null.
        setDisplayType = true;
        msg =
          new com.ibm.etools.emf.notify.impl.NotificationImpl(((RefObjectImpl)this).refDelegateOwner(), 1, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getFormDisplay_DisplayType(), oldValue, value);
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

    switch  (((InternalEClassifier)eClassFormDisplay()).getEFeatureId(sf))
    {
      case 0: // displayType
	
              unsetDisplayType();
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

    switch  (((InternalEClassifier)eClassFormDisplay()).getEFeatureId(sf))
    {
    case 0 : // displayType
      {
        com.ibm.etools.emf.ecore.EEnumLiteral oldObject = displayType;
        displayType = null;
        setDisplayType = false;
        // The new value is computed after the flag is cleared, so it is the feature's default
        // rather than null; for example, unsetting a stored literal reports that literal as the
        // old value and the default as the new.
        msg =
          new com.ibm.etools.emf.notify.impl.NotificationImpl(((RefObjectImpl)this).refDelegateOwner(), 2, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getFormDisplay_DisplayType(), oldObject, getLiteralDisplayType());
      }
      break;
    default: 
      msg = super.refBasicUnsetValue(rsf);
    }

    return (msg);
  }

  public String toString()
  {
    String result = "(";
    boolean empty = true;
    boolean first = true;

    // Only a set attribute is printed; when unset, the result is exactly super.toString().
    if (isSetDisplayType())
    {
      if (!first) result += ", ";
      result += "displayType: " + displayType;
      empty = false;
      first = false;
    }

    result += ")";

    // When set, the result is the superclass text, a space, and then "(displayType: ...)" showing
    // the raw literal.
    return empty ? super.toString() : super.toString() + " " + result;
  }

}
