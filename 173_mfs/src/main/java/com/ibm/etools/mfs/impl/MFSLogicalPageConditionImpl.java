/*
 * Implements a model object for a logical page condition with four features: an integer offset, an
 * enumerated operator, a string value and a reference to a message field. Each feature keeps a raw
 * field plus a boolean flag recording whether it was explicitly set. The typed getters return the
 * field when the flag is on and otherwise fall back to the default declared on the feature in the
 * package registered as MFS.xmi. Unsetters build their notification through refBasicUnsetValue and
 * hand it to notify, while setters pass the old raw field and the new value to inherited helpers.
 * The generic refValue, refSetValue, refIsSet and refUnsetValue entry points map a feature to its
 * index 0 to 3 in the class and dispatch to the typed accessors, handing any other feature to the
 * superclass.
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
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.mfs.MFSLogicalPageCondition;
import com.ibm.etools.mfs.MFSMessageField;
import com.ibm.etools.mfs.MFSPackage;

public class MFSLogicalPageConditionImpl extends RefObjectImpl
                                         implements MFSLogicalPageCondition, RefObject 
{
  public static final String copyright = "(c) Copyright Example Vendor 2003.";

  /**
   * The constructor does no setup of its own; initInstance sets the metaobject and delegates and
   * returns this, so it can be chained after construction.
   */
  protected MFSLogicalPageConditionImpl() {
    super();
  }


  public RefObject initInstance() {
    refSetMetaObject(eClassMFSLogicalPageCondition());
    initInstanceDelegates();
    return this;
  }


  /**
   * Looks the package up by the registry key MFS.xmi on every call rather than caching it, so
   * every accessor below depends on that package being registered.
   */
  public EClass eClassMFSLogicalPageCondition() {
    return ((MFSPackage) RefRegister.getPackage("MFS.xmi")).getMFSLogicalPageCondition();
  }


  public MFSPackage ePackageMFS() {
    return (MFSPackage) RefRegister.getPackage("MFS.xmi");
  }


  /**
   * Raw stored values; each one counts only while its matching flag below is true, since the
   * getters ignore it otherwise.
   */
  protected Integer offset=null;
  protected EEnumLiteral operator=null;
  protected String value=null;
  protected MFSMessageField messageField=null;

  /**
   * The flags tell an explicit value apart from an unset one; refBasicSetValue turns a flag on
   * even when the new data is null, and refBasicUnsetValue turns it off.
   */
  protected boolean setOffset=false;
  protected boolean setOperator=false;
  protected boolean setValue=false;
  protected boolean setMessageField=false;

  public Integer getOffset() {
    if (setOffset) {
      return offset;
    }
    else {
      // When unset, the answer comes from the feature's metadata, so changing the model default
      // changes what every unset instance reports.
      Integer defaultValue = (Integer) ((RefStructuralFeature) ePackageMFS().getMFSLogicalPageCondition_Offset()).refGetDefaultValue();
      if (defaultValue == null) {
        return null;
      }
      else {
        return defaultValue;
      }
    }
  }


  /**
   * Unboxes the offset, mapping both an explicit null and a missing default to 0; an offset set to
   * 12 gives 12, and an unset one with no default gives 0.
   */
  public int getValueOffset() {
    Integer result = getOffset();
    return result != null ? result.intValue() : 0;
  }


  /**
   * Passes the raw field rather than the getter result, so the old value the helper sees is the
   * stored one and not a default.
   */
  public void setOffset(Integer newValue) {
    refSetValueForSimpleSF(ePackageMFS().getMFSLogicalPageCondition_Offset(),this.offset, newValue);
  }


  /**
   * Boxes the primitive and goes through the Integer overload.
   */
  public void setOffset(int newValue) {
    setOffset(new Integer(newValue));
  }

  public void unsetOffset() {
    notify(refBasicUnsetValue(ePackageMFS().getMFSLogicalPageCondition_Offset()));
  }

  /**
   * Reports the flag only, so a value that exists only as a default does not count as set.
   */
  public boolean isSetOffset() {
    return setOffset;
  }


  public EEnumLiteral getLiteralOperator() {
    if (setOperator) {
      return operator;
    }
    else {
      EEnumLiteral defaultValue = (EEnumLiteral) ((RefStructuralFeature) ePackageMFS().getMFSLogicalPageCondition_Operator()).refGetDefaultValue();
      if (defaultValue == null) {
        return null;
      }
      else {
        return defaultValue;
      }
    }
  }


  /**
   * Returns the literal's integer code boxed, or null when there is neither a set literal nor a
   * default, unlike getValueOperator, which gives 0 in that case.
   */
  public Integer getOperator() {
    RefEnumLiteral result = (RefEnumLiteral) getLiteralOperator();
    return result != null ? new Integer(result.intValue()) : null;
  }


  public int getValueOperator() {
    RefEnumLiteral result = (RefEnumLiteral) getLiteralOperator();
    return result != null ? result.intValue() : 0;
  }


  /**
   * Uses the literal's toString as its text, the counterpart of the String overload of
   * setOperator.
   */
  public String getStringOperator() {
    RefEnumLiteral result = (RefEnumLiteral) getLiteralOperator();
    return result != null ? result.toString() : null;
  }


  /**
   * Stores the literal as given; the Integer, int and String overloads below first resolve their
   * argument to a literal of the operator's enumeration type.
   */
  public void setOperator(EEnumLiteral newValue) throws EnumerationException {
    refSetValueForEnumAttribute(ePackageMFS().getMFSLogicalPageCondition_Operator(), this.operator, newValue);
  }


  public void setOperator(Integer newValue) throws EnumerationException {
    // An unknown code throws EnumerationException instead of storing null; a null argument fails
    // on intValue with a NullPointerException before any lookup.
    EEnumLiteral literal = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSLogicalPageCondition_Operator()).refType()).refLiteralFor(newValue.intValue());
    if (literal == null) {
      throw new EnumerationException();
    }
    else {
      setOperator(literal);
    }
  }


  public void setOperator(int newValue) throws EnumerationException {
    EEnumLiteral literal = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSLogicalPageCondition_Operator()).refType()).refLiteralFor(newValue);
    if (literal == null) {
      throw new EnumerationException();
    }
    else {
      setOperator(literal);
    }
  }


  public void setOperator(String newValue) throws EnumerationException {
    // Resolves the literal by its text, so the text from getStringOperator round-trips here.
    EEnumLiteral literal = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSLogicalPageCondition_Operator()).refType()).refLiteralFor(newValue);
    if (literal == null) {
      throw new EnumerationException();
    }
    else {
      setOperator(literal);
    }
  }

  public void unsetOperator() {
    notify(refBasicUnsetValue(ePackageMFS().getMFSLogicalPageCondition_Operator()));
  }

  public boolean isSetOperator() {
    return setOperator;
  }


  public String getValue() {
    if (setValue) {
      return value;
    }
    else {
      String defaultValue = (String) ((RefStructuralFeature) ePackageMFS().getMFSLogicalPageCondition_Value()).refGetDefaultValue();
      if (defaultValue == null) {
        return null;
      }
      else {
        return defaultValue;
      }
    }
  }


  public void setValue(String newValue) {
    refSetValueForSimpleSF(ePackageMFS().getMFSLogicalPageCondition_Value(),this.value, newValue);
  }

  public void unsetValue() {
    notify(refBasicUnsetValue(ePackageMFS().getMFSLogicalPageCondition_Value()));
  }

  public boolean isSetValue() {
    return setValue;
  }


  /**
   * The stored field may be a proxy; the resolved object is written back so later calls reuse it.
   * If resolution yields null the set flag is cleared, and any exception is reported as null,
   * leaving the field as it was.
   */
  public MFSMessageField getMessageField() {
    try {
      if (this.messageField == null) {
        return null;
      }
      this.messageField = (MFSMessageField) ((InternalProxy) this.messageField).resolve(this,ePackageMFS().getMFSLogicalPageCondition_MessageField());
      if (this.messageField == null) {
        setMessageField=false;
      }
      return this.messageField;
    }
    catch (Exception e) {
      return null;
    } 
  }


  public void setMessageField(MFSMessageField newValue) {
    // Passes the raw field, not getMessageField, so setting does not trigger proxy resolution.
    refSetValueForSimpleSF(ePackageMFS().getMFSLogicalPageCondition_MessageField(), this.messageField, newValue);
  }

  public void unsetMessageField() {
    // Unlike the attribute unsetters, this uses the inherited refUnsetValueForSimpleSF helper
    // rather than calling refBasicUnsetValue and notify directly.
    refUnsetValueForSimpleSF(ePackageMFS().getMFSLogicalPageCondition_MessageField());
  }

  public boolean isSetMessageField() {
    return setMessageField;
  }


  /**
   * Attributes report their default when unset, the operator is returned as its literal rather
   * than its code, and the reference is resolved through getMessageField.
   */
  public Object refValue(RefStructuralFeature aModelAttribute) {
    Object result=null;
    EStructuralFeature eFeature=null;
    try {
      eFeature = (EStructuralFeature) aModelAttribute;
    }
    catch (ClassCastException cce) {
      return super.refValue(aModelAttribute);
    }

    switch (((InternalEClassifier) eClassMFSLogicalPageCondition()).getEFeatureId(eFeature)){
      case 0: // offset
        result = getOffset();
        break;
      case 1: // operator
        result = getLiteralOperator();
        break;
      case 2: // value
        result = getValue();
        break;
      case 3: // messageField
        result = getMessageField();
        break;
      default:
        result = super.refValue(aModelAttribute);
    }
    return result;
  }


  /**
   * Raw access with no defaults and no proxy resolution: an unset feature yields null.
   */
  public Object refBasicValue(RefStructuralFeature aModelAttribute) {
    Object result=null;
    EStructuralFeature eFeature=null;
    try {
      eFeature = (EStructuralFeature) aModelAttribute;
    }
    catch (ClassCastException cce) {
      return super.refBasicValue(aModelAttribute);
    }

    switch (((InternalEClassifier) eClassMFSLogicalPageCondition()).getEFeatureId(eFeature)){
      case 0: // offset
        result = (setOffset ? offset : null);
        break;
      case 1: // operator
        result = (setOperator ? operator : null);
        break;
      case 2: // value
        result = (setValue ? value : null);
        break;
      case 3: // messageField
        result = (setMessageField ? messageField : null);
        // A referenced object that reports itself deleted is dropped here, clearing the field and
        // flag, so this read can change state; the case returns directly instead of breaking.
        if (result != null && ((InternalProxy)result).refIsDeleted()) {
          messageField = null;
          setMessageField=false;
          result=null;
        }
        return result;
      default:
        result = super.refBasicValue(aModelAttribute);
    }
    return result;
  }


  /**
   * Answers purely from the set flags, so a feature that has only a default reports false.
   */
  public boolean refIsSet(RefStructuralFeature aModelAttribute) {
    Object result=null;
    EStructuralFeature eFeature=null;
    try {
      eFeature = (EStructuralFeature) aModelAttribute;
    }
    catch (ClassCastException cce) {
      return super.refIsSet(aModelAttribute);
    }

    switch (((InternalEClassifier) eClassMFSLogicalPageCondition()).getEFeatureId(eFeature)){
      case 0: // offset
        return isSetOffset();
      case 1: // operator
        return isSetOperator();
      case 2: // value
        return isSetValue();
      case 3: // messageField
        return isSetMessageField();
      default:
        return super.refIsSet(aModelAttribute);
    }
  }


  public void refSetValue(RefStructuralFeature aModelAttribute, Object newData) {
    EStructuralFeature eFeature=null;
    try {
      eFeature = (EStructuralFeature) aModelAttribute;
    }
    catch (ClassCastException cce) {
      super.refSetValue(aModelAttribute, newData);
    }

    switch (((InternalEClassifier) eClassMFSLogicalPageCondition()).getEFeatureId(eFeature)){
      case 0: // offset
        // A String such as "42" is parsed with Integer.valueOf, so text can be assigned to the
        // offset; non-numeric text throws NumberFormatException. Operator data must already be a
        // literal, as the code and text overloads are not used here.
        setOffset(((newData instanceof String) ? Integer.valueOf((String) newData) : (Integer) newData));
        return;
      case 1: // operator
        setOperator((EEnumLiteral) newData);
        return;
      case 2: // value
        setValue((String) newData);
        return;
      case 3: // messageField
        setMessageField((MFSMessageField) newData);
        return;
      default:
        super.refSetValue(aModelAttribute, newData);
        return;
    }
  }


  /**
   * Changes the field and flag without notifying and returns the notification, leaving delivery to
   * the caller.
   */
  public Notification refBasicSetValue(RefStructuralFeature aModelAttribute, Object newData) {
    Object result=null;
    EStructuralFeature eFeature=null;
    try {
      eFeature = (EStructuralFeature) aModelAttribute;
    }
    catch (ClassCastException cce) {
      return super.refBasicSetValue(aModelAttribute, newData);
    }

    // notification type 1 marks a set
    switch (((InternalEClassifier) eClassMFSLogicalPageCondition()).getEFeatureId(eFeature)){
      case 0: // offset
        // The old value is the raw field, not the default, so a first set reports null as the old
        // value even when the feature has a default.
        Integer oldBasicOffset = offset;
        offset = (Integer) newData;
        setOffset = true;
        return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSLogicalPageCondition_Offset(), oldBasicOffset, newData);
      case 1: // operator
        EEnumLiteral oldBasicOperator = operator;
        operator = (EEnumLiteral) newData;
        setOperator = true;
        return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSLogicalPageCondition_Operator(), oldBasicOperator, newData);
      case 2: // value
        String oldBasicValue = value;
        value = (String) newData;
        setValue = true;
        return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSLogicalPageCondition_Value(), oldBasicValue, newData);
      case 3: // messageField
        MFSMessageField oldBasicMessageField = messageField;
        messageField = (MFSMessageField) newData;
        setMessageField = true;
        return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSLogicalPageCondition_MessageField(), oldBasicMessageField, newData);
      default:
        return super.refBasicSetValue(aModelAttribute, newData);
    }
  }


  public void refUnsetValue(RefStructuralFeature aModelAttribute) {
    EStructuralFeature eFeature=null;
    try {
      eFeature = (EStructuralFeature) aModelAttribute;
    }
    catch (ClassCastException cce) {
      super.refUnsetValue(aModelAttribute);
    }

    switch (((InternalEClassifier) eClassMFSLogicalPageCondition()).getEFeatureId(eFeature)){
      case 0: // offset
        unsetOffset();
        break;
      case 1: // operator
        unsetOperator();
        break;
      case 2: // value
        unsetValue();
        break;
      case 3: // messageField
        unsetMessageField();
        break;
      default:
        super.refUnsetValue(aModelAttribute);
        break;
    }
  }


  /**
   * Clears the field and flag first, then builds the notification from what the getter now
   * reports, so for attributes the new value is the feature default; unsetting an offset of 7
   * whose default is 0 reports 7 changing to 0.
   */
  public Notification refBasicUnsetValue(RefStructuralFeature aModelAttribute) {
    Object result=null;
    EStructuralFeature eFeature=null;
    try {
      eFeature = (EStructuralFeature) aModelAttribute;
    }
    catch (ClassCastException cce) {
      return super.refBasicUnsetValue(aModelAttribute);
    }

    // notification type 2 marks an unset
    switch (((InternalEClassifier) eClassMFSLogicalPageCondition()).getEFeatureId(eFeature)){
      case 0: // offset
        Integer oldOffset = offset;
        offset = null;
        setOffset = false;
        return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSLogicalPageCondition_Offset(), oldOffset, getOffset());
      case 1: // operator
        EEnumLiteral oldOperator = operator;
        operator = null;
        setOperator = false;
        return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSLogicalPageCondition_Operator(), oldOperator, getLiteralOperator());
      case 2: // value
        String oldValue = value;
        value = null;
        setValue = false;
        return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSLogicalPageCondition_Value(), oldValue, getValue());
      case 3: // messageField
        MFSMessageField oldMessageField = messageField;
        messageField = null;
        setMessageField = false;
        // The reference has no default lookup, so its new value is given as null directly.
        return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSLogicalPageCondition_MessageField(), oldMessageField, null);
      default:
        return super.refBasicUnsetValue(aModelAttribute);
    }
  }


  /**
   * Lists only set attributes, in field order with comma separators, and never the message field;
   * with none set the superclass string is returned alone, otherwise it is followed by text such
   * as (offset: 4, value: ABC).
   */
  public String toString() {
    String localString = "(";
    boolean empty=true;
    boolean first=true;
    if (isSetOffset()) {
      // first decides whether a separator is needed before the next entry, while empty decides
      // whether the bracketed part is shown at all.
      if (first==false)localString += ", ";
      localString += "offset: " + offset;
      empty=false;
      first=false;
    }
    if (isSetOperator()) {
      if (first==false)localString += ", ";
      localString += "operator: " + operator;
      empty=false;
      first=false;
    }
    if (isSetValue()) {
      if (first==false)localString += ", ";
      localString += "value: " + value;
      empty=false;
      first=false;
    }

    localString += ")";
    if (empty) return super.toString();
    else return super.toString() + " " + localString;
  }
}
