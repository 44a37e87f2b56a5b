/*
 * Holds a set of layout settings for an EMF model object: a reference to an XSD feature, four
 * string markers, a separation kind, three integer lengths, a kind for suppressing absent-element
 * delimiters, and a boolean flag. Eight of the eleven settings carry a companion flag recording
 * whether they were explicitly set, so a value equal to its default can still be told apart from
 * an untouched one. Each typed setter stores the value, updates that flag, and sends an EMF
 * notification when listeners are attached. The notification carries the same numeric feature ID
 * that the reflective eGet, eSet, eUnset and eIsSet switches use, and any ID those switches do not
 * handle is passed on to MRStructureRepImpl.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl;
import com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind;
import com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind;
import com.ibm.etools.msg.msgmodel.MRTDSStructureRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.RepeatRefMixin;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.xsd.XSDFeature;

/**
 * Adds feature IDs 12 through 22 on top of the superclass; every reflective switch below handles
 * only those IDs and hands any other ID to super.
 */
public class MRTDSStructureRepImpl extends MRStructureRepImpl implements MRTDSStructureRep {
  /**
   * May hold an unresolved proxy until getRepeatRef resolves it. It has no set flag, so eIsSet
   * treats any non-null value as set and eUnset clears it by storing null.
   */
  protected XSDFeature repeatRef = null;

  /**
   * The default is null, so after unsetDelimiter the getter returns null just as it does on a
   * fresh object or after setDelimiter(null); only delimiterESet tells an explicit null apart from
   * an unset value.
   */
  protected static final String DELIMITER_EDEFAULT = null;

  protected String delimiter = DELIMITER_EDEFAULT;

  /**
   * Becomes true on any setDelimiter call and false again only through unsetDelimiter; it starts
   * false. The other ESet flags below follow the same rule for their own feature.
   */
  protected boolean delimiterESet = false;

  protected static final String GROUP_INDICATOR_EDEFAULT = null;

  protected String groupIndicator = GROUP_INDICATOR_EDEFAULT;

  protected boolean groupIndicatorESet = false;

  protected static final String GROUP_TERMINATOR_EDEFAULT = null;

  protected String groupTerminator = GROUP_TERMINATOR_EDEFAULT;

  protected boolean groupTerminatorESet = false;

  protected static final String TAG_DATA_SEPARATOR_EDEFAULT = null;

  protected String tagDataSeparator = TAG_DATA_SEPARATOR_EDEFAULT;

  protected boolean tagDataSeparatorESet = false;

  /**
   * Unlike the string defaults, this default is a real enum literal, so getDataElementSeparation
   * never returns null: both unset and a null argument to the setter fall back to it.
   */
  protected static final MRTDSDataElementSeparationKind DATA_ELEMENT_SEPARATION_EDEFAULT = MRTDSDataElementSeparationKind.FIXED_LENGTH_LITERAL;

  protected MRTDSDataElementSeparationKind dataElementSeparation = DATA_ELEMENT_SEPARATION_EDEFAULT;

  protected boolean dataElementSeparationESet = false;

  protected static final Integer TAG_LENGTH_EDEFAULT = null;

  protected Integer tagLength = TAG_LENGTH_EDEFAULT;

  protected boolean tagLengthESet = false;

  /**
   * lengthOfEncodedLength and extraCharsInEncodedLength keep no ESet flag, so eIsSet decides
   * whether they are set only by comparing them with this null default.
   */
  protected static final Integer LENGTH_OF_ENCODED_LENGTH_EDEFAULT = null;

  protected Integer lengthOfEncodedLength = LENGTH_OF_ENCODED_LENGTH_EDEFAULT;

  protected static final Integer EXTRA_CHARS_IN_ENCODED_LENGTH_EDEFAULT = null;

  protected Integer extraCharsInEncodedLength = EXTRA_CHARS_IN_ENCODED_LENGTH_EDEFAULT;

  /**
   * A non-null enum default, so the getter never yields null; the setter substitutes this literal
   * for a null argument.
   */
  protected static final MRSuppressAbsentElementDelimitersKind SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT = MRSuppressAbsentElementDelimitersKind.END_OF_TYPE_LITERAL;

  protected MRSuppressAbsentElementDelimitersKind suppressAbsentElementDelimiters = SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT;

  protected boolean suppressAbsentElementDelimitersESet = false;

  /**
   * A primitive default of false, so a stored false is ambiguous on its own;
   * observeElementLengthESet records whether false was chosen explicitly.
   */
  protected static final boolean OBSERVE_ELEMENT_LENGTH_EDEFAULT = false;

  protected boolean observeElementLength = OBSERVE_ELEMENT_LENGTH_EDEFAULT;

  protected boolean observeElementLengthESet = false;

  /**
   * Protected, so instances can only be created by subclasses or by code in this package.
   */
  protected MRTDSStructureRepImpl() {
    super();
  }

  /**
   * Supplies the metaclass that EMF's reflective machinery uses for this object's features.
   */
  protected EClass eStaticClass() {
    return MSGModelPackage.Literals.MRTDS_STRUCTURE_REP;
  }

  /**
   * Resolves a proxy lazily. If the stored reference is a proxy, eResolveProxy is asked for the
   * target and the field is overwritten, so later calls skip resolution. A RESOLVE notification is
   * sent only when resolution returned a different object; an unresolvable proxy comes back
   * unchanged and nothing is sent.
   */
  public XSDFeature getRepeatRef() {
    if (repeatRef != null && repeatRef.eIsProxy()) {
      InternalEObject oldRepeatRef = (InternalEObject) repeatRef;
      repeatRef = (XSDFeature) eResolveProxy(oldRepeatRef);
      if (repeatRef != oldRepeatRef) {
        if (eNotificationRequired())
          eNotify(new ENotificationImpl(this, Notification.RESOLVE, 12, oldRepeatRef, repeatRef));
      }
    }
    return repeatRef;
  }

  /**
   * Returns the stored reference as is, possibly still a proxy; eGet uses it when its resolve
   * argument is false.
   */
  public XSDFeature basicGetRepeatRef() {
    return repeatRef;
  }

  /**
   * Keeps no set flag and makes no proxy check; passing null is how eUnset clears this reference.
   * It notifies under feature ID 12, matching the reflective cases.
   */
  public void setRepeatRef(XSDFeature newRepeatRef) {
    XSDFeature oldRepeatRef = repeatRef;
    repeatRef = newRepeatRef;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 12, oldRepeatRef, repeatRef));
  }

  public String getDelimiter() {
    return delimiter;
  }

  /**
   * Marks the feature as set even when the new value is null or equal to the old one. The last
   * notification argument is true only on the first set after an unset state, so listeners learn
   * that the set state itself changed. For example, set("x") on a fresh object sends old null, new
   * "x" and true; a following set("y") sends false.
   */
  public void setDelimiter(String newDelimiter) {
    String oldDelimiter = delimiter;
    delimiter = newDelimiter;
    boolean oldDelimiterESet = delimiterESet;
    delimiterESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 13, oldDelimiter, delimiter, !oldDelimiterESet));
  }

  /**
   * Restores the null default and clears the flag. The last notification argument is the previous
   * flag, so unsetting a delimiter that is already unset still notifies but reports no change of
   * set state.
   */
  public void unsetDelimiter() {
    String oldDelimiter = delimiter;
    boolean oldDelimiterESet = delimiterESet;
    delimiter = DELIMITER_EDEFAULT;
    delimiterESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 13, oldDelimiter, DELIMITER_EDEFAULT, oldDelimiterESet));
  }

  public boolean isSetDelimiter() {
    return delimiterESet;
  }

  public String getGroupIndicator() {
    return groupIndicator;
  }

  /**
   * Same flag and notification pattern as setDelimiter, under feature ID 14.
   */
  public void setGroupIndicator(String newGroupIndicator) {
    String oldGroupIndicator = groupIndicator;
    groupIndicator = newGroupIndicator;
    boolean oldGroupIndicatorESet = groupIndicatorESet;
    groupIndicatorESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 14, oldGroupIndicator, groupIndicator, !oldGroupIndicatorESet));
  }

  public void unsetGroupIndicator() {
    String oldGroupIndicator = groupIndicator;
    boolean oldGroupIndicatorESet = groupIndicatorESet;
    groupIndicator = GROUP_INDICATOR_EDEFAULT;
    groupIndicatorESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 14, oldGroupIndicator, GROUP_INDICATOR_EDEFAULT, oldGroupIndicatorESet));
  }

  public boolean isSetGroupIndicator() {
    return groupIndicatorESet;
  }

  public String getGroupTerminator() {
    return groupTerminator;
  }

  /**
   * Same pattern as setDelimiter, under feature ID 15.
   */
  public void setGroupTerminator(String newGroupTerminator) {
    String oldGroupTerminator = groupTerminator;
    groupTerminator = newGroupTerminator;
    boolean oldGroupTerminatorESet = groupTerminatorESet;
    groupTerminatorESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 15, oldGroupTerminator, groupTerminator, !oldGroupTerminatorESet));
  }

  public void unsetGroupTerminator() {
    String oldGroupTerminator = groupTerminator;
    boolean oldGroupTerminatorESet = groupTerminatorESet;
    groupTerminator = GROUP_TERMINATOR_EDEFAULT;
    groupTerminatorESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 15, oldGroupTerminator, GROUP_TERMINATOR_EDEFAULT, oldGroupTerminatorESet));
  }

  public boolean isSetGroupTerminator() {
    return groupTerminatorESet;
  }

  public String getTagDataSeparator() {
    return tagDataSeparator;
  }

  /**
   * Same pattern as setDelimiter, under feature ID 16.
   */
  public void setTagDataSeparator(String newTagDataSeparator) {
    String oldTagDataSeparator = tagDataSeparator;
    tagDataSeparator = newTagDataSeparator;
    boolean oldTagDataSeparatorESet = tagDataSeparatorESet;
    tagDataSeparatorESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 16, oldTagDataSeparator, tagDataSeparator, !oldTagDataSeparatorESet));
  }

  public void unsetTagDataSeparator() {
    String oldTagDataSeparator = tagDataSeparator;
    boolean oldTagDataSeparatorESet = tagDataSeparatorESet;
    tagDataSeparator = TAG_DATA_SEPARATOR_EDEFAULT;
    tagDataSeparatorESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 16, oldTagDataSeparator, TAG_DATA_SEPARATOR_EDEFAULT, oldTagDataSeparatorESet));
  }

  public boolean isSetTagDataSeparator() {
    return tagDataSeparatorESet;
  }

  public MRTDSDataElementSeparationKind getDataElementSeparation() {
    return dataElementSeparation;
  }

  /**
   * A null argument is replaced by FIXED_LENGTH_LITERAL, yet the flag still becomes true. So
   * set(null) and unset leave the same value but differ in isSetDataElementSeparation, and the
   * notification reports the substituted literal rather than null.
   */
  public void setDataElementSeparation(MRTDSDataElementSeparationKind newDataElementSeparation) {
    MRTDSDataElementSeparationKind oldDataElementSeparation = dataElementSeparation;
    dataElementSeparation = newDataElementSeparation == null ? DATA_ELEMENT_SEPARATION_EDEFAULT : newDataElementSeparation;
    boolean oldDataElementSeparationESet = dataElementSeparationESet;
    dataElementSeparationESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 17, oldDataElementSeparation, dataElementSeparation, !oldDataElementSeparationESet));
  }

  public void unsetDataElementSeparation() {
    MRTDSDataElementSeparationKind oldDataElementSeparation = dataElementSeparation;
    boolean oldDataElementSeparationESet = dataElementSeparationESet;
    dataElementSeparation = DATA_ELEMENT_SEPARATION_EDEFAULT;
    dataElementSeparationESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 17, oldDataElementSeparation, DATA_ELEMENT_SEPARATION_EDEFAULT, oldDataElementSeparationESet));
  }

  public boolean isSetDataElementSeparation() {
    return dataElementSeparationESet;
  }

  public Integer getTagLength() {
    return tagLength;
  }

  /**
   * Because the type is Integer, null can be stored as an explicit value here; only tagLengthESet
   * separates it from the unset state.
   */
  public void setTagLength(Integer newTagLength) {
    Integer oldTagLength = tagLength;
    tagLength = newTagLength;
    boolean oldTagLengthESet = tagLengthESet;
    tagLengthESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 18, oldTagLength, tagLength, !oldTagLengthESet));
  }

  public void unsetTagLength() {
    Integer oldTagLength = tagLength;
    boolean oldTagLengthESet = tagLengthESet;
    tagLength = TAG_LENGTH_EDEFAULT;
    tagLengthESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 18, oldTagLength, TAG_LENGTH_EDEFAULT, oldTagLengthESet));
  }

  public boolean isSetTagLength() {
    return tagLengthESet;
  }

  public Integer getLengthOfEncodedLength() {
    return lengthOfEncodedLength;
  }

  /**
   * A plain feature without set tracking: its notification omits the set-state argument, and
   * storing null is what makes eIsSet report it unset. For example, set(4) makes eIsSet(19) true,
   * and set(null) makes it false again.
   */
  public void setLengthOfEncodedLength(Integer newLengthOfEncodedLength) {
    Integer oldLengthOfEncodedLength = lengthOfEncodedLength;
    lengthOfEncodedLength = newLengthOfEncodedLength;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 19, oldLengthOfEncodedLength, lengthOfEncodedLength));
  }

  public Integer getExtraCharsInEncodedLength() {
    return extraCharsInEncodedLength;
  }

  /**
   * Untracked like lengthOfEncodedLength, under feature ID 20; null means unset for eIsSet.
   */
  public void setExtraCharsInEncodedLength(Integer newExtraCharsInEncodedLength) {
    Integer oldExtraCharsInEncodedLength = extraCharsInEncodedLength;
    extraCharsInEncodedLength = newExtraCharsInEncodedLength;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 20, oldExtraCharsInEncodedLength, extraCharsInEncodedLength));
  }

  public MRSuppressAbsentElementDelimitersKind getSuppressAbsentElementDelimiters() {
    return suppressAbsentElementDelimiters;
  }

  /**
   * A null argument becomes END_OF_TYPE_LITERAL while the flag is still set to true, mirroring
   * setDataElementSeparation under feature ID 21.
   */
  public void setSuppressAbsentElementDelimiters(MRSuppressAbsentElementDelimitersKind newSuppressAbsentElementDelimiters) {
    MRSuppressAbsentElementDelimitersKind oldSuppressAbsentElementDelimiters = suppressAbsentElementDelimiters;
    suppressAbsentElementDelimiters = newSuppressAbsentElementDelimiters == null ? SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT : newSuppressAbsentElementDelimiters;
    boolean oldSuppressAbsentElementDelimitersESet = suppressAbsentElementDelimitersESet;
    suppressAbsentElementDelimitersESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 21, oldSuppressAbsentElementDelimiters, suppressAbsentElementDelimiters, !oldSuppressAbsentElementDelimitersESet));
  }

  public void unsetSuppressAbsentElementDelimiters() {
    MRSuppressAbsentElementDelimitersKind oldSuppressAbsentElementDelimiters = suppressAbsentElementDelimiters;
    boolean oldSuppressAbsentElementDelimitersESet = suppressAbsentElementDelimitersESet;
    suppressAbsentElementDelimiters = SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT;
    suppressAbsentElementDelimitersESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 21, oldSuppressAbsentElementDelimiters, SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT, oldSuppressAbsentElementDelimitersESet));
  }

  public boolean isSetSuppressAbsentElementDelimiters() {
    return suppressAbsentElementDelimitersESet;
  }

  public boolean isObserveElementLength() {
    return observeElementLength;
  }

  /**
   * Being a primitive, set(false) leaves the value equal to the default but still marks it set;
   * only isSetObserveElementLength reveals the difference.
   */
  public void setObserveElementLength(boolean newObserveElementLength) {
    boolean oldObserveElementLength = observeElementLength;
    observeElementLength = newObserveElementLength;
    boolean oldObserveElementLengthESet = observeElementLengthESet;
    observeElementLengthESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 22, oldObserveElementLength, observeElementLength, !oldObserveElementLengthESet));
  }

  public void unsetObserveElementLength() {
    boolean oldObserveElementLength = observeElementLength;
    boolean oldObserveElementLengthESet = observeElementLengthESet;
    observeElementLength = OBSERVE_ELEMENT_LENGTH_EDEFAULT;
    observeElementLengthESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 22, oldObserveElementLength, OBSERVE_ELEMENT_LENGTH_EDEFAULT, oldObserveElementLengthESet));
  }

  public boolean isSetObserveElementLength() {
    return observeElementLengthESet;
  }

  /**
   * Reflective read keyed by feature ID. Each case delegates to the typed getter, so proxy
   * resolution and default substitution behave as they do in direct calls. coreType is not
   * consulted for these IDs and is only forwarded to the superclass.
   */
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 12:
        if (resolve)
          return getRepeatRef();
        return basicGetRepeatRef();
      case 13:
        return getDelimiter();
      case 14:
        return getGroupIndicator();
      case 15:
        return getGroupTerminator();
      case 16:
        return getTagDataSeparator();
      case 17:
        return getDataElementSeparation();
      case 18:
        return getTagLength();
      case 19:
        return getLengthOfEncodedLength();
      case 20:
        return getExtraCharsInEncodedLength();
      case 21:
        return getSuppressAbsentElementDelimiters();
      case 22:
        // Wraps the primitive in a Boolean because the method returns Object.
        return isObserveElementLength() ? Boolean.TRUE : Boolean.FALSE;
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * Casts newValue to the feature's declared type, so a value of the wrong type throws
   * ClassCastException. Values then pass through the typed setters, including their null
   * substitution and flag updates.
   */
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 12:
        setRepeatRef((XSDFeature)newValue);
        return;
      case 13:
        setDelimiter((String)newValue);
        return;
      case 14:
        setGroupIndicator((String)newValue);
        return;
      case 15:
        setGroupTerminator((String)newValue);
        return;
      case 16:
        setTagDataSeparator((String)newValue);
        return;
      case 17:
        setDataElementSeparation((MRTDSDataElementSeparationKind)newValue);
        return;
      case 18:
        setTagLength((Integer)newValue);
        return;
      case 19:
        setLengthOfEncodedLength((Integer)newValue);
        return;
      case 20:
        setExtraCharsInEncodedLength((Integer)newValue);
        return;
      case 21:
        setSuppressAbsentElementDelimiters((MRSuppressAbsentElementDelimitersKind)newValue);
        return;
      case 22:
        // The Boolean is unboxed, so a null newValue throws NullPointerException instead of
        // setting false.
        setObserveElementLength(((Boolean)newValue).booleanValue());
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Features with set flags call their unset methods. repeatRef and the two untracked integers are
   * set back to null instead, which is exactly the state eIsSet reports as unset for them.
   */
  public void eUnset(int featureID) {
    switch (featureID) {
      case 12:
        setRepeatRef((XSDFeature)null);
        return;
      case 13:
        unsetDelimiter();
        return;
      case 14:
        unsetGroupIndicator();
        return;
      case 15:
        unsetGroupTerminator();
        return;
      case 16:
        unsetTagDataSeparator();
        return;
      case 17:
        unsetDataElementSeparation();
        return;
      case 18:
        unsetTagLength();
        return;
      case 19:
        setLengthOfEncodedLength(LENGTH_OF_ENCODED_LENGTH_EDEFAULT);
        return;
      case 20:
        setExtraCharsInEncodedLength(EXTRA_CHARS_IN_ENCODED_LENGTH_EDEFAULT);
        return;
      case 21:
        unsetSuppressAbsentElementDelimiters();
        return;
      case 22:
        unsetObserveElementLength();
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * Answers from the ESet flags where they exist; for the remaining features it checks for null or
   * compares with the default.
   */
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 12:
        return repeatRef != null;
      case 13:
        return isSetDelimiter();
      case 14:
        return isSetGroupIndicator();
      case 15:
        return isSetGroupTerminator();
      case 16:
        return isSetTagDataSeparator();
      case 17:
        return isSetDataElementSeparation();
      case 18:
        return isSetTagLength();
      case 19:
        // The default is null, so this reduces to lengthOfEncodedLength != null; the equals branch
        // would run only if the default were non-null.
        return LENGTH_OF_ENCODED_LENGTH_EDEFAULT == null ? lengthOfEncodedLength != null : !LENGTH_OF_ENCODED_LENGTH_EDEFAULT.equals(lengthOfEncodedLength);
      case 20:
        return EXTRA_CHARS_IN_ENCODED_LENGTH_EDEFAULT == null ? extraCharsInEncodedLength != null : !EXTRA_CHARS_IN_ENCODED_LENGTH_EDEFAULT.equals(extraCharsInEncodedLength);
      case 21:
        return isSetSuppressAbsentElementDelimiters();
      case 22:
        return isSetObserveElementLength();
    }
    return super.eIsSet(featureID);
  }

  /**
   * Maps this class's feature 12 to feature 0 of RepeatRefMixin, so code written against that
   * interface finds repeatRef. Any other ID yields -1 for that interface, and other base classes
   * are resolved by the superclass.
   */
  public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
    if (baseClass == RepeatRefMixin.class) {
      switch (derivedFeatureID) {
        case 12: return 0;
        default: return -1;
      }
    }
    return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
  }

  /**
   * Inverse of eBaseStructuralFeatureID: RepeatRefMixin's feature 0 becomes 12 here, and every
   * other ID for that interface becomes -1.
   */
  public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
    if (baseClass == RepeatRefMixin.class) {
      switch (baseFeatureID) {
        case 0: return 12;
        default: return -1;
      }
    }
    return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
  }

  /**
   * For a proxy only the superclass text is returned. Otherwise each flagged feature prints
   * <unset> while its flag is false, even if its stored value is the default; repeatRef is not
   * included.
   */
  public String toString() {
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (delimiter: ");
    if (delimiterESet)
      result.append(delimiter);
    else
      result.append("<unset>");
    result.append(", groupIndicator: ");
    if (groupIndicatorESet)
      result.append(groupIndicator);
    else
      result.append("<unset>");
    result.append(", groupTerminator: ");
    if (groupTerminatorESet)
      result.append(groupTerminator);
    else
      result.append("<unset>");
    result.append(", tagDataSeparator: ");
    if (tagDataSeparatorESet)
      result.append(tagDataSeparator);
    else
      result.append("<unset>");
    result.append(", dataElementSeparation: ");
    if (dataElementSeparationESet)
      result.append(dataElementSeparation);
    else
      result.append("<unset>");
    result.append(", tagLength: ");
    if (tagLengthESet)
      result.append(tagLength);
    else
      result.append("<unset>");
    result.append(", lengthOfEncodedLength: ");
    // With no flag, the raw value is printed, and a null Integer appends the text null.
    result.append(lengthOfEncodedLength);
    result.append(", extraCharsInEncodedLength: ");
    result.append(extraCharsInEncodedLength);
    result.append(", suppressAbsentElementDelimiters: ");
    if (suppressAbsentElementDelimitersESet)
      result.append(suppressAbsentElementDelimiters);
    else
      result.append("<unset>");
    result.append(", observeElementLength: ");
    if (observeElementLengthESet)
      result.append(observeElementLength);
    else
      result.append("<unset>");
    result.append(')');
    return result.toString();
  }
}
