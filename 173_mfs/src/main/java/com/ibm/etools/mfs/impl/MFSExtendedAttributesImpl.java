/*
 * Model object holding seven optional display attributes: three enumerated values (color,
 * highlighting, validation), two strings, a boolean and a reference to an outlining object, each
 * paired with a flag that records whether it was explicitly set. Typed getters return the stored
 * field when its flag is on, and otherwise the default declared on the matching feature of the
 * package registered as "MFS.xmi". Typed setters and unsetters pass the feature and current field
 * to inherited helpers, or to this class's refBasicUnsetValue, and hand any resulting notification
 * on. The reflective methods map a feature to an id from 0 to 6 and route to the matching typed
 * member or field, leaving any other feature to the superclass. refBasicUnsetValue clears a field
 * and its flag before reading the getter, so its notification carries the default as the new
 * value.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.mfs.MFSExtendedAttributes;
import com.ibm.etools.mfs.MFSOutlining;
import com.ibm.etools.mfs.MFSPackage;

/**
 * Java implementation of EMOF Class <code>MFSExtendedAttributes</code>.
 * @see MFSExtendedAttributes
 */
public class MFSExtendedAttributesImpl extends RefObjectImpl implements MFSExtendedAttributes, RefObject {
  public final static String copyright = "(c) Copyright IBM Corporation 2003.";

  /**
   * constructor - subclassed constructor only.
   */
  protected MFSExtendedAttributesImpl() {
    super();
  }
  /**
   * Attaches the metaobject, then initialises delegates, and returns this so creation and
   * initialisation can be chained.
   */
  public RefObject initInstance() {
    refSetMetaObject(eClassMFSExtendedAttributes());
    initInstanceDelegates();
    return this;
  }

  /**
   * Return the metaobject for this class.
   * @return EClass
   */
  public EClass eClassMFSExtendedAttributes() {
    // Looked up through the package on every call rather than cached, so each reflective dispatch
    // repeats the registry lookup.
    return ePackageMFS().getMFSExtendedAttributes();
  } // eClassMFSExtendedAttributes

  public MFSPackage ePackageMFS() {
    // Fetches the package registered under "MFS.xmi" and casts it; anything of another type stored
    // under that key makes the cast throw ClassCastException.
    return (MFSPackage)RefRegister.getPackage("MFS.xmi");
  } // ePackageMFS

  /**
   * Return value for attribute <code>color</code>
   * @return EEnumLiteral
   */
  public EEnumLiteral getLiteralColor(){
    // The flag decides, not the field: once set, the stored literal is returned as is, even if
    // null, while an unset attribute falls back to the default literal declared on the color
    // feature.
    if (setColor) {
      return color;
    } else
      return (EEnumLiteral)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_Color()).refGetDefaultValue();
  } // getLiteralColor

  /**
   * Wraps the literal's integer in a new Integer, or returns null when there is neither a stored
   * literal nor a default.
   */
  public Integer getColor() {
    EEnumLiteral n = getLiteralColor();
    if (n != null)
      return new Integer(n.intValue());
    else
      return null;
  }

 /**
  * Unlike getColor, this maps the no-literal case to 0, so callers cannot tell an absent value
  * from a literal whose int is 0.
  */
 public int getValueColor() {
    EEnumLiteral n = getLiteralColor();
    if (n != null)
      return n.intValue();
    else
      return 0;
  }

  /**
   * Uses the literal's toString form, and returns null when there is no literal.
   */
  public String getStringColor() {
    EEnumLiteral n = getLiteralColor();
    if (n != null)
      return n.toString();
    else
      return null;
  }

  /**
   * Hands the feature, the current field as old value and the new literal to the inherited
   * refSetValueForEnumAttribute; the Integer, int and String overloads below all funnel into this
   * one.
   */
  public void setColor(EEnumLiteral newValue) throws EnumerationException {
    refSetValueForEnumAttribute(ePackageMFS().getMFSExtendedAttributes_Color(), color, newValue);
  } // setColor

  /**
   * Finds the literal whose int matches. When there is no match, EnumerationException is thrown
   * and nothing is stored; a null Integer throws NullPointerException at intValue before the
   * lookup.
   */
  public void setColor(Integer newValue) throws EnumerationException {
    EEnumLiteral value = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_Color()).refType()).refLiteralFor(newValue.intValue());
    if (value != null)
      setColor(value);
    else
      throw new EnumerationException();
  }

  /**
   * Same lookup as the Integer overload, for a primitive: an int with no matching literal makes
   * refLiteralFor return null, and this throws EnumerationException.
   */
  public void setColor(int newValue) throws EnumerationException {
    EEnumLiteral value = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_Color()).refType()).refLiteralFor(newValue);
    if (value != null)
      setColor(value);
    else
      throw new EnumerationException();
  }

  /**
   * Looks the literal up by its string form, the reverse of getStringColor; an unknown string
   * throws EnumerationException.
   */
  public void setColor(String newValue) throws EnumerationException {
    EEnumLiteral value = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_Color()).refType()).refLiteralFor(newValue);
    if (value != null)
      setColor(value);
    else
      throw new EnumerationException();
  }

  /**
   * Routes through this class's refBasicUnsetValue, which clears the field and flag, and passes
   * the notification it builds to notify.
   */
  public void unsetColor() {
    notify(refBasicUnsetValue(ePackageMFS().getMFSExtendedAttributes_Color()));
  } // unsetColor

  /**
   * Reports the flag, not whether the field is non-null.
   */
  public boolean isSetColor() {
    return setColor;
  } // isSetColor

  /**
   * Holds the literal last stored through refBasicSetValue; it is meaningful only while setColor
   * is true, and refBasicUnsetValue resets it to null.
   */
  protected EEnumLiteral color = null;
  /**
   * Presence flag for color. It shares its name with the setColor methods, which Java allows
   * because fields and methods live in separate namespaces.
   */
  protected boolean setColor = false;
  /**
   * Return value for attribute <code>extendedGraphicCharacterSet</code>
   * @return java.lang.String
   */
  public java.lang.String getExtendedGraphicCharacterSet(){
    // Same flag-then-default rule as color, with a string default taken from the feature.
    if (setExtendedGraphicCharacterSet) {
      return extendedGraphicCharacterSet;
    } else
      return (java.lang.String)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_ExtendedGraphicCharacterSet()).refGetDefaultValue();
  } // getExtendedGraphicCharacterSet
  /**
   * A plain string attribute, so it uses the simple-feature helper rather than the enum one; the
   * string is not checked here.
   */
  public void setExtendedGraphicCharacterSet(java.lang.String newValue) {
    refSetValueForSimpleSF(ePackageMFS().getMFSExtendedAttributes_ExtendedGraphicCharacterSet(), extendedGraphicCharacterSet, newValue);
  } // setExtendedGraphicCharacterSet

  public void unsetExtendedGraphicCharacterSet() {
    notify(refBasicUnsetValue(ePackageMFS().getMFSExtendedAttributes_ExtendedGraphicCharacterSet()));
  } // unsetExtendedGraphicCharacterSet

  public boolean isSetExtendedGraphicCharacterSet() {
    return setExtendedGraphicCharacterSet;
  } // isSetExtendedGraphicCharacterSet

  protected java.lang.String extendedGraphicCharacterSet = null;
  protected boolean setExtendedGraphicCharacterSet = false;
  /**
   * Return value for attribute <code>highlighting</code>
   * @return EEnumLiteral
   */
  public EEnumLiteral getLiteralHighlighting(){
    // Same flag-then-default rule as color, applied to the highlighting feature.
    if (setHighlighting) {
      return highlighting;
    } else
      return (EEnumLiteral)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_Highlighting()).refGetDefaultValue();
  } // getLiteralHighlighting

  /**
   * Wrapped integer form of the literal, or null when there is none.
   */
  public Integer getHighlighting() {
    EEnumLiteral n = getLiteralHighlighting();
    if (n != null)
      return new Integer(n.intValue());
    else
      return null;
  }

 /**
  * Returns 0 when no literal exists, like getValueColor.
  */
 public int getValueHighlighting() {
    EEnumLiteral n = getLiteralHighlighting();
    if (n != null)
      return n.intValue();
    else
      return 0;
  }

  public String getStringHighlighting() {
    EEnumLiteral n = getLiteralHighlighting();
    if (n != null)
      return n.toString();
    else
      return null;
  }

  public void setHighlighting(EEnumLiteral newValue) throws EnumerationException {
    refSetValueForEnumAttribute(ePackageMFS().getMFSExtendedAttributes_Highlighting(), highlighting, newValue);
  } // setHighlighting

  /**
   * The Integer, int and String overloads resolve a literal from the highlighting feature's enum
   * type and throw EnumerationException when none matches.
   */
  public void setHighlighting(Integer newValue) throws EnumerationException {
    EEnumLiteral value = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_Highlighting()).refType()).refLiteralFor(newValue.intValue());
    if (value != null)
      setHighlighting(value);
    else
      throw new EnumerationException();
  }

  public void setHighlighting(int newValue) throws EnumerationException {
    EEnumLiteral value = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_Highlighting()).refType()).refLiteralFor(newValue);
    if (value != null)
      setHighlighting(value);
    else
      throw new EnumerationException();
  }

  public void setHighlighting(String newValue) throws EnumerationException {
    EEnumLiteral value = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_Highlighting()).refType()).refLiteralFor(newValue);
    if (value != null)
      setHighlighting(value);
    else
      throw new EnumerationException();
  }

  /**
   * Clears through refBasicUnsetValue case 2 and notifies with its result.
   */
  public void unsetHighlighting() {
    notify(refBasicUnsetValue(ePackageMFS().getMFSExtendedAttributes_Highlighting()));
  } // unsetHighlighting

  public boolean isSetHighlighting() {
    return setHighlighting;
  } // isSetHighlighting

  /**
   * Meaningful only while setHighlighting is true.
   */
  protected EEnumLiteral highlighting = null;
  protected boolean setHighlighting = false;
  /**
   * Return value for attribute <code>mixed</code>
   * @return java.lang.Boolean
   */
  public java.lang.Boolean getMixed(){
    // Same flag-then-default rule; the result can be null when nothing is stored and no default is
    // declared.
    if (setMixed) {
      return mixed;
    } else
      return (java.lang.Boolean)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_Mixed()).refGetDefaultValue();
  } // getMixed
  public boolean isMixed() {
    java.lang.Boolean result = getMixed();
    // Collapses a null Boolean to false, so isMixed cannot tell false from absent; use isSetMixed
    // or getMixed to make that distinction.
    return result != null ? result.booleanValue() : false;
  } // isMixed

  public void setMixed(java.lang.Boolean newValue) {
    refSetValueForSimpleSF(ePackageMFS().getMFSExtendedAttributes_Mixed(), mixed, newValue);
  } // setMixed

  public void setMixed(boolean newValue) {
    // Maps the primitive to the shared Boolean constants before delegating, so both overloads go
    // through the same helper.
    setMixed(newValue ? Boolean.TRUE : Boolean.FALSE);
  } // setMixed

  public void unsetMixed() {
    notify(refBasicUnsetValue(ePackageMFS().getMFSExtendedAttributes_Mixed()));
  } // unsetMixed

  public boolean isSetMixed() {
    return setMixed;
  } // isSetMixed

  /**
   * Meaningful only while setMixed is true; a Boolean field, so it can also hold null.
   */
  protected java.lang.Boolean mixed = null;
  protected boolean setMixed = false;
  /**
   * Return value for attribute <code>outlining</code>
   * @return MFSOutlining
   */
  public MFSOutlining getOutlining(){
    // Any exception during proxy resolution or default lookup is swallowed and reported as null.
    try {
      if (setOutlining) {
        // A reference that is set but null is returned at once, without touching the proxy layer.
        if (outlining == null)
          return null;
        else {
          // Resolves in place: the field is replaced by whatever resolve returns, so later calls
          // get the resolved object directly.
          outlining = (MFSOutlining)((InternalProxy)outlining).resolve(this);
          // If resolution yields null, the attribute counts as unset from then on: isSetOutlining
          // turns false and the next call falls back to the default.
          if (outlining == null)
            setOutlining = false;
        }
        return outlining;
      } else
        return (MFSOutlining)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_Outlining()).refGetDefaultValue();
    } catch (Exception e) {
      return null;
    }
  } // getOutlining

  public void setOutlining(MFSOutlining newValue) {
    // A reference attribute, so it uses the object-reference helper, with the current field as the
    // old value.
    refSetValueForRefObjectSF(ePackageMFS().getMFSExtendedAttributes_Outlining(), outlining, newValue);
  } // setOutlining

  public void unsetOutlining() {
    // When an outlining object is present, the unset goes through that object's
    // refSetContainer(null, null) and its notification; only when the field is null does it use
    // refBasicUnsetValue directly.
    if (outlining != null)
      notify(((Internals)outlining).refSetContainer(null, null));
    else
      notify(refBasicUnsetValue(ePackageMFS().getMFSExtendedAttributes_Outlining()));
  } // unsetOutlining

  public boolean isSetOutlining() {
    return setOutlining;
  } // isSetOutlining

  /**
   * May hold an unresolved proxy until getOutlining resolves it; refBasicValue clears it when the
   * stored object reports itself deleted.
   */
  protected MFSOutlining outlining = null;
  protected boolean setOutlining = false;
  /**
   * Return value for attribute <code>programmedSymbol</code>
   * @return java.lang.String
   */
  public java.lang.String getProgrammedSymbol(){
    // Same flag-then-default rule for programmedSymbol.
    if (setProgrammedSymbol) {
      return programmedSymbol;
    } else
      return (java.lang.String)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_ProgrammedSymbol()).refGetDefaultValue();
  } // getProgrammedSymbol
  /**
   * A plain string attribute, stored through the simple-feature helper.
   */
  public void setProgrammedSymbol(java.lang.String newValue) {
    refSetValueForSimpleSF(ePackageMFS().getMFSExtendedAttributes_ProgrammedSymbol(), programmedSymbol, newValue);
  } // setProgrammedSymbol

  public void unsetProgrammedSymbol() {
    notify(refBasicUnsetValue(ePackageMFS().getMFSExtendedAttributes_ProgrammedSymbol()));
  } // unsetProgrammedSymbol

  public boolean isSetProgrammedSymbol() {
    return setProgrammedSymbol;
  } // isSetProgrammedSymbol

  protected java.lang.String programmedSymbol = null;
  protected boolean setProgrammedSymbol = false;
  /**
   * Return value for attribute <code>validation</code>
   * @return EEnumLiteral
   */
  public EEnumLiteral getLiteralValidation(){
    // Same flag-then-default rule for the validation literal.
    if (setValidation) {
      return validation;
    } else
      return (EEnumLiteral)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_Validation()).refGetDefaultValue();
  } // getLiteralValidation

  public Integer getValidation() {
    EEnumLiteral n = getLiteralValidation();
    if (n != null)
      return new Integer(n.intValue());
    else
      return null;
  }

 public int getValueValidation() {
    EEnumLiteral n = getLiteralValidation();
    if (n != null)
      return n.intValue();
    else
      return 0;
  }

  public String getStringValidation() {
    EEnumLiteral n = getLiteralValidation();
    if (n != null)
      return n.toString();
    else
      return null;
  }

  public void setValidation(EEnumLiteral newValue) throws EnumerationException {
    refSetValueForEnumAttribute(ePackageMFS().getMFSExtendedAttributes_Validation(), validation, newValue);
  } // setValidation

  /**
   * The Integer, int and String overloads resolve a literal from the validation feature's enum
   * type and throw EnumerationException when none matches.
   */
  public void setValidation(Integer newValue) throws EnumerationException {
    EEnumLiteral value = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_Validation()).refType()).refLiteralFor(newValue.intValue());
    if (value != null)
      setValidation(value);
    else
      throw new EnumerationException();
  }

  public void setValidation(int newValue) throws EnumerationException {
    EEnumLiteral value = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_Validation()).refType()).refLiteralFor(newValue);
    if (value != null)
      setValidation(value);
    else
      throw new EnumerationException();
  }

  public void setValidation(String newValue) throws EnumerationException {
    EEnumLiteral value = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSExtendedAttributes_Validation()).refType()).refLiteralFor(newValue);
    if (value != null)
      setValidation(value);
    else
      throw new EnumerationException();
  }

  public void unsetValidation() {
    notify(refBasicUnsetValue(ePackageMFS().getMFSExtendedAttributes_Validation()));
  } // unsetValidation

  public boolean isSetValidation() {
    return setValidation;
  } // isSetValidation

  /**
   * Meaningful only while setValidation is true.
   */
  protected EEnumLiteral validation = null;
  protected boolean setValidation = false;
  // Implementation of refValue for non-generated interfaces.
  public Object refValue(RefStructuralFeature refFeature) {
    Object result = null;
    EStructuralFeature feature = null;
    try {
      // A feature that is not an EStructuralFeature cannot be mapped to an id, so a failed cast
      // hands the whole request to the superclass.
      feature = (EStructuralFeature)refFeature;
    } catch (java.lang.ClassCastException e) {
      ; // Handle through SUPER
      return super.refValue(refFeature);
    }
    // Ids 0 to 6 come from the metaobject. Each case calls the public getter, so defaults and
    // proxy resolution apply; any other id goes to the superclass.
    switch (((InternalEClassifier)eClassMFSExtendedAttributes()).getEFeatureId(feature)) {
      case 0: // color
       // Enum attributes are returned as the EEnumLiteral, not in Integer form.
       result = getLiteralColor();
       break;
      case 1: // extendedGraphicCharacterSet
       result = getExtendedGraphicCharacterSet();
       break;
      case 2: // highlighting
       result = getLiteralHighlighting();
       break;
      case 3: // mixed
       result = getMixed();
       break;
      case 4: // outlining
       // Goes through getOutlining, so this call may resolve the proxy, or clear the flag, as a
       // side effect.
       result = getOutlining();
       break;
      case 5: // programmedSymbol
       result = getProgrammedSymbol();
       break;
      case 6: // validation
       result = getLiteralValidation();
       break;
      default:
      return super.refValue(refFeature);
    }
    return result;
  } // refValue

  // Implementation of refBasicValue for non-generated interfaces.
  public Object refBasicValue(RefStructuralFeature refFeature) {
    Object result = null;
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature)refFeature;
    } catch (java.lang.ClassCastException e) {
      ; // Handle through SUPER
      return super.refBasicValue(refFeature);
    }
    // Unlike refValue, this reads fields directly and returns null for any unset attribute instead
    // of the default. For example, an unset color whose feature declares a default gives that
    // default from refValue but null here.
    switch (((InternalEClassifier)eClassMFSExtendedAttributes()).getEFeatureId(feature)) {
      case 0: // color
       result = setColor ? color : null;
       break;
      case 1: // extendedGraphicCharacterSet
       result = setExtendedGraphicCharacterSet ? extendedGraphicCharacterSet : null;
       break;
      case 2: // highlighting
       result = setHighlighting ? highlighting : null;
       break;
      case 3: // mixed
       result = setMixed ? mixed : null;
       break;
      case 4: // outlining
       // No proxy resolution here; only a check on whether the stored object has been deleted.
       if (setOutlining && outlining != null) {
         // A deleted target clears both the field and the flag, so the result is null and later
         // isSetOutlining calls return false.
         if (((InternalProxy)outlining).refIsDeleted()) {
           outlining = null;
           setOutlining = false;
         }
         result = outlining;
       }
       break;
      case 5: // programmedSymbol
       result = setProgrammedSymbol ? programmedSymbol : null;
       break;
      case 6: // validation
       result = setValidation ? validation : null;
       break;
      default:
      return super.refBasicValue(refFeature);
    }
    return result;
  } // refBasicValue

  // Implementation of refIsSet for non-generated interfaces.
  public boolean refIsSet(RefStructuralFeature refFeature) {
    Object result = null;
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature)refFeature;
    } catch (java.lang.ClassCastException e) {
      ; // Handle through SUPER
      return super.refIsSet(refFeature);
    }
    // Each case returns the flag directly, with no default lookup or resolution.
    switch (((InternalEClassifier)eClassMFSExtendedAttributes()).getEFeatureId(feature)) {
      case 0: // color
       return isSetColor();
      case 1: // extendedGraphicCharacterSet
       return isSetExtendedGraphicCharacterSet();
      case 2: // highlighting
       return isSetHighlighting();
      case 3: // mixed
       return isSetMixed();
      case 4: // outlining
       return isSetOutlining();
      case 5: // programmedSymbol
       return isSetProgrammedSymbol();
      case 6: // validation
       return isSetValidation();
      default:
      return super.refIsSet(refFeature);
    }
  } // refIsSet

  // Implementation of refSetValue for non-generated interfaces.
  public void refSetValue(RefStructuralFeature refFeature, Object newValue) {
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature)refFeature;
    } catch (java.lang.ClassCastException e) {
      ; // Handle through SUPER
      super.refSetValue(refFeature, newValue);
    }
    // Casts newValue to each attribute's type and calls the typed setter, so a value of the wrong
    // type throws ClassCastException.
    switch (((InternalEClassifier)eClassMFSExtendedAttributes()).getEFeatureId(feature)) {
      case 0: // color
       setColor((EEnumLiteral)newValue);
       break;
      case 1: // extendedGraphicCharacterSet
       setExtendedGraphicCharacterSet((java.lang.String)newValue);
       break;
      case 2: // highlighting
       setHighlighting((EEnumLiteral)newValue);
       break;
      case 3: // mixed
       {
       // Also accepts a String: Boolean.valueOf gives TRUE only for "true", ignoring case, so
       // "yes" becomes FALSE; any other type is cast to Boolean.
       Boolean booleanNewValue = newValue instanceof String ? Boolean.valueOf((String)newValue) : (Boolean) newValue;
       setMixed(booleanNewValue);
       break;
       }
      case 4: // outlining
       setOutlining((MFSOutlining)newValue);
       break;
      case 5: // programmedSymbol
       setProgrammedSymbol((java.lang.String)newValue);
       break;
      case 6: // validation
       setValidation((EEnumLiteral)newValue);
       break;
      default:
      super.refSetValue(refFeature, newValue);
    }
  } // refSetValue

  // Implementation of refBasicSetValue for non-generated interfaces.
  public Notification refBasicSetValue(RefStructuralFeature refFeature, Object newValue) {
    Notification result = null;
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature)refFeature;
    } catch (java.lang.ClassCastException e) {
      ; // Handle through SUPER
      return super.refBasicSetValue(refFeature, newValue);
    }
    // Low-level store: writes the field and flag and returns a notification without sending it,
    // leaving the caller to decide whether to notify.
    switch (((InternalEClassifier)eClassMFSExtendedAttributes()).getEFeatureId(feature)) {
      case 0: // color
      {
       // The old value is captured before the overwrite so the notification can report both; the
       // flag becomes true even when newValue is null.
       EEnumLiteral oldColor = color;
       color = (EEnumLiteral)newValue;
       setColor = true;
       // Every case in this method uses refDelegateOwner() as the source, passes 1, and carries
       // the feature, the old value and the new value.
       result = new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSExtendedAttributes_Color(), oldColor, newValue);
       break;
      }
      case 1: // extendedGraphicCharacterSet
      {
       java.lang.String oldExtendedGraphicCharacterSet = extendedGraphicCharacterSet;
       extendedGraphicCharacterSet = (java.lang.String)newValue;
       setExtendedGraphicCharacterSet = true;
       result = new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSExtendedAttributes_ExtendedGraphicCharacterSet(), oldExtendedGraphicCharacterSet, newValue);
       break;
      }
      case 2: // highlighting
      {
       EEnumLiteral oldHighlighting = highlighting;
       highlighting = (EEnumLiteral)newValue;
       setHighlighting = true;
       result = new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSExtendedAttributes_Highlighting(), oldHighlighting, newValue);
       break;
      }
      case 3: // mixed
      {
       java.lang.Boolean oldMixed = mixed;
       mixed = (java.lang.Boolean)newValue;
       setMixed = true;
       result = new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSExtendedAttributes_Mixed(), oldMixed, newValue);
       break;
      }
      case 4: // outlining
      {
       MFSOutlining oldOutlining = outlining;
       // The reference is stored as given, with no container or proxy handling here.
       outlining = (MFSOutlining)newValue;
       setOutlining = true;
       result = new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSExtendedAttributes_Outlining(), oldOutlining, newValue);
       break;
      }
      case 5: // programmedSymbol
      {
       java.lang.String oldProgrammedSymbol = programmedSymbol;
       programmedSymbol = (java.lang.String)newValue;
       setProgrammedSymbol = true;
       result = new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSExtendedAttributes_ProgrammedSymbol(), oldProgrammedSymbol, newValue);
       break;
      }
      case 6: // validation
      {
       EEnumLiteral oldValidation = validation;
       validation = (EEnumLiteral)newValue;
       setValidation = true;
       result = new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSExtendedAttributes_Validation(), oldValidation, newValue);
       break;
      }
      default:
      return super.refBasicSetValue(refFeature, newValue);
    }
    return result;
  } // refBasicSetValue

  // Implementation of refUnsetValue for non-generated interfaces.
  public void refUnsetValue(RefStructuralFeature refFeature) {
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature)refFeature;
    } catch (java.lang.ClassCastException e) {
      ; // Handle through SUPER
      super.refUnsetValue(refFeature);
    }
    // Routes to the typed unset methods, which send their notifications; refBasicUnsetValue only
    // returns one.
    switch (((InternalEClassifier)eClassMFSExtendedAttributes()).getEFeatureId(feature)) {
      case 0: // color
       unsetColor();
       break;
      case 1: // extendedGraphicCharacterSet
       unsetExtendedGraphicCharacterSet();
       break;
      case 2: // highlighting
       unsetHighlighting();
       break;
      case 3: // mixed
       unsetMixed();
       break;
      case 4: // outlining
       unsetOutlining();
       break;
      case 5: // programmedSymbol
       unsetProgrammedSymbol();
       break;
      case 6: // validation
       unsetValidation();
       break;
      default:
      super.refUnsetValue(refFeature);
    }
  } // refUnsetValue

  // Implementation of refBasicUnsetValue for non-generated interfaces.
  public Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
    Notification result = null;
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature)refFeature;
    } catch (java.lang.ClassCastException e) {
      ; // Handle through SUPER
      return super.refBasicUnsetValue(refFeature);
    }
    // Each case clears the field and flag before building the notification; the order matters
    // because the new-value argument is read back through the getter.
    switch (((InternalEClassifier)eClassMFSExtendedAttributes()).getEFeatureId(feature)) {
      case 0: // color
      {
       EEnumLiteral oldColor = color;
       color = null;
       setColor = false;
       // getLiteralColor runs after the flag is cleared, so it yields the feature default. For
       // example, clearing an explicit color reports the stored literal as old and the declared
       // default, not null, as new.
       result = new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSExtendedAttributes_Color(), oldColor, getLiteralColor());
       break;
      }
      case 1: // extendedGraphicCharacterSet
      {
       java.lang.String oldExtendedGraphicCharacterSet = extendedGraphicCharacterSet;
       extendedGraphicCharacterSet = null;
       setExtendedGraphicCharacterSet = false;
       result = new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSExtendedAttributes_ExtendedGraphicCharacterSet(), oldExtendedGraphicCharacterSet, getExtendedGraphicCharacterSet());
       break;
      }
      case 2: // highlighting
      {
       EEnumLiteral oldHighlighting = highlighting;
       highlighting = null;
       setHighlighting = false;
       result = new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSExtendedAttributes_Highlighting(), oldHighlighting, getLiteralHighlighting());
       break;
      }
      case 3: // mixed
      {
       java.lang.Boolean oldMixed = mixed;
       mixed = null;
       setMixed = false;
       result = new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSExtendedAttributes_Mixed(), oldMixed, getMixed());
       break;
      }
      case 4: // outlining
      {
       MFSOutlining oldOutlining = outlining;
       outlining = null;
       setOutlining = false;
       // With the flag now false, getOutlining takes the default branch, so no proxy is resolved
       // for the new value.
       result = new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSExtendedAttributes_Outlining(), oldOutlining, getOutlining());
       break;
      }
      case 5: // programmedSymbol
      {
       java.lang.String oldProgrammedSymbol = programmedSymbol;
       programmedSymbol = null;
       setProgrammedSymbol = false;
       result = new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSExtendedAttributes_ProgrammedSymbol(), oldProgrammedSymbol, getProgrammedSymbol());
       break;
      }
      case 6: // validation
      {
       EEnumLiteral oldValidation = validation;
       validation = null;
       setValidation = false;
       // Every case in this method passes 2 where refBasicSetValue passes 1.
       result = new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSExtendedAttributes_Validation(), oldValidation, getLiteralValidation());
       break;
      }
      default:
      return super.refBasicUnsetValue(refFeature);
    }
    return result;
  } // refBasicUnsetValue

  /**
   * Lists the attributes that are set, after the inherited representation.
   * @return java.lang.String A string representation of this object.
   */
  public String toString() {
    // Builds "(name: value, ...)" from the attributes whose flags are on, in declaration order,
    // printing the raw fields rather than defaults.
    String theString = "(";
    boolean first = true;
    // Records whether any attribute was appended; an object with nothing set prints only the
    // superclass form.
    boolean presenceFlagStarted = false;
    if (isSetColor()) {
      if (!first) {
        // The separator goes before every entry except the first.
        theString += ", ";
      }
      first = false;
      presenceFlagStarted = true;
      theString += "color: " + color;
    }
    if (isSetExtendedGraphicCharacterSet()) {
      if (!first) {
        theString += ", ";
      }
      first = false;
      presenceFlagStarted = true;
      theString += "extendedGraphicCharacterSet: " + extendedGraphicCharacterSet;
    }
    if (isSetHighlighting()) {
      if (!first) {
        theString += ", ";
      }
      first = false;
      presenceFlagStarted = true;
      theString += "highlighting: " + highlighting;
    }
    if (isSetMixed()) {
      if (!first) {
        theString += ", ";
      }
      first = false;
      presenceFlagStarted = true;
      theString += "mixed: " + mixed;
    }
    // Outlining has no entry in this string, so it never appears in the output.
    if (isSetProgrammedSymbol()) {
      if (!first) {
        theString += ", ";
      }
      first = false;
      presenceFlagStarted = true;
      theString += "programmedSymbol: " + programmedSymbol;
    }
    if (isSetValidation()) {
      if (!first) {
        theString += ", ";
      }
      first = false;
      presenceFlagStarted = true;
      theString += "validation: " + validation;
    }
    theString += ")";
    // For example, with only color and mixed set, the result is super.toString() + " (color:
    // <literal>, mixed: true)".
    return presenceFlagStarted ? super.toString() + " " + theString : super.toString();
  } // toString

} // MFSExtendedAttributesImpl
