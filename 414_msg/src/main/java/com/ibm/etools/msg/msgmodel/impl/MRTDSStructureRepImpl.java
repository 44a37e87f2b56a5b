/*
 * Stores ten format settings of a structure representation on top of the inherited structure-rep
 * state, and exposes them through typed accessors and through EMF's reflective eGet, eSet, eUnset
 * and eIsSet. The settings are four strings, a data element separation kind, two-plus-one Integer
 * lengths, an absent-delimiter suppression kind and an observe-length flag. The reflective methods
 * switch on feature numbers 0 to 21: numbers 0 to 11 route to inherited members and 12 to 21 to
 * this class's own fields. Each own setter and unset method sends a change notification carrying
 * that same number whenever listeners require one. Eight of the ten own settings keep a companion
 * flag recording an explicit set, so a set value equal to the default still counts as set. The two
 * encoded-length integers have no flag and count as set only while non-null, and a repeat
 * reference to a schema feature is held separately with its own getter and setter.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl;
import com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind;
import com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind;
import com.ibm.etools.msg.msgmodel.MRTDSStructureRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * An implementation of the model object '<em><b>MRTDS Structure Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getDelimiter <em>Delimiter</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getGroupIndicator <em>Group Indicator</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getGroupTerminator <em>Group Terminator</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getTagDataSeparator <em>Tag Data Separator</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getDataElementSeparation <em>Data Element Separation</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getTagLength <em>Tag Length</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getLengthOfEncodedLength <em>Length Of Encoded Length</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getExtraCharsInEncodedLength <em>Extra Chars In Encoded Length</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getSuppressAbsentElementDelimiters <em>Suppress Absent Element Delimiters</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#isObserveElementLength <em>Observe Element Length</em>}</li>
 * </ul>
 */
public class MRTDSStructureRepImpl extends MRStructureRepImpl implements MRTDSStructureRep {
	/**
	 * The default value of the '{@link #getDelimiter() <em>Delimiter</em>}' attribute.
	 * @see #getDelimiter()
	 */
	protected static final String DELIMITER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDelimiter() <em>Delimiter</em>}' attribute.
	 * @see #getDelimiter()
	 */
	protected String delimiter = DELIMITER_EDEFAULT;

	/**
	 * This is true if the Delimiter attribute has been set.
	 */
	protected boolean delimiterESet = false;

	/**
	 * The default value of the '{@link #getGroupIndicator() <em>Group Indicator</em>}' attribute.
	 * @see #getGroupIndicator()
	 */
	protected static final String GROUP_INDICATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupIndicator() <em>Group Indicator</em>}' attribute.
	 * @see #getGroupIndicator()
	 */
	protected String groupIndicator = GROUP_INDICATOR_EDEFAULT;

	/**
	 * This is true if the Group Indicator attribute has been set.
	 */
	protected boolean groupIndicatorESet = false;

	/**
	 * The default value of the '{@link #getGroupTerminator() <em>Group Terminator</em>}' attribute.
	 * @see #getGroupTerminator()
	 */
	protected static final String GROUP_TERMINATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupTerminator() <em>Group Terminator</em>}' attribute.
	 * @see #getGroupTerminator()
	 */
	protected String groupTerminator = GROUP_TERMINATOR_EDEFAULT;

	/**
	 * This is true if the Group Terminator attribute has been set.
	 */
	protected boolean groupTerminatorESet = false;

	/**
	 * The default value of the '{@link #getTagDataSeparator() <em>Tag Data Separator</em>}' attribute.
	 * @see #getTagDataSeparator()
	 */
	protected static final String TAG_DATA_SEPARATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTagDataSeparator() <em>Tag Data Separator</em>}' attribute.
	 * @see #getTagDataSeparator()
	 */
	protected String tagDataSeparator = TAG_DATA_SEPARATOR_EDEFAULT;

	/**
	 * This is true if the Tag Data Separator attribute has been set.
	 */
	protected boolean tagDataSeparatorESet = false;

	/**
	 * The default value of the '{@link #getDataElementSeparation() <em>Data Element Separation</em>}' attribute.
	 * @see #getDataElementSeparation()
	 */
	protected static final MRTDSDataElementSeparationKind DATA_ELEMENT_SEPARATION_EDEFAULT = MRTDSDataElementSeparationKind.FIXED_LENGTH_LITERAL;

	/**
	 * The cached value of the '{@link #getDataElementSeparation() <em>Data Element Separation</em>}' attribute.
	 * @see #getDataElementSeparation()
	 */
	protected MRTDSDataElementSeparationKind dataElementSeparation = DATA_ELEMENT_SEPARATION_EDEFAULT;

	/**
	 * This is true if the Data Element Separation attribute has been set.
	 */
	protected boolean dataElementSeparationESet = false;

	/**
	 * The default value of the '{@link #getTagLength() <em>Tag Length</em>}' attribute.
	 * @see #getTagLength()
	 */
	protected static final Integer TAG_LENGTH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTagLength() <em>Tag Length</em>}' attribute.
	 * @see #getTagLength()
	 */
	protected Integer tagLength = TAG_LENGTH_EDEFAULT;

	/**
	 * This is true if the Tag Length attribute has been set.
	 */
	protected boolean tagLengthESet = false;

	/**
	 * The default value of the '{@link #getLengthOfEncodedLength() <em>Length Of Encoded Length</em>}' attribute.
	 * @see #getLengthOfEncodedLength()
	 */
	protected static final Integer LENGTH_OF_ENCODED_LENGTH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLengthOfEncodedLength() <em>Length Of Encoded Length</em>}' attribute.
	 * @see #getLengthOfEncodedLength()
	 */
	protected Integer lengthOfEncodedLength = LENGTH_OF_ENCODED_LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getExtraCharsInEncodedLength() <em>Extra Chars In Encoded Length</em>}' attribute.
	 * @see #getExtraCharsInEncodedLength()
	 */
	protected static final Integer EXTRA_CHARS_IN_ENCODED_LENGTH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExtraCharsInEncodedLength() <em>Extra Chars In Encoded Length</em>}' attribute.
	 * @see #getExtraCharsInEncodedLength()
	 */
	protected Integer extraCharsInEncodedLength = EXTRA_CHARS_IN_ENCODED_LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getSuppressAbsentElementDelimiters() <em>Suppress Absent Element Delimiters</em>}' attribute.
	 * @see #getSuppressAbsentElementDelimiters()
	 */
	protected static final MRSuppressAbsentElementDelimitersKind SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT = MRSuppressAbsentElementDelimitersKind.END_OF_TYPE_LITERAL;

	/**
	 * The cached value of the '{@link #getSuppressAbsentElementDelimiters() <em>Suppress Absent Element Delimiters</em>}' attribute.
	 * @see #getSuppressAbsentElementDelimiters()
	 */
	protected MRSuppressAbsentElementDelimitersKind suppressAbsentElementDelimiters = SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT;

	/**
	 * This is true if the Suppress Absent Element Delimiters attribute has been set.
	 */
	protected boolean suppressAbsentElementDelimitersESet = false;

	/**
	 * The default value of the '{@link #isObserveElementLength() <em>Observe Element Length</em>}' attribute.
	 * @see #isObserveElementLength()
	 */
	protected static final boolean OBSERVE_ELEMENT_LENGTH_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isObserveElementLength() <em>Observe Element Length</em>}' attribute.
	 * @see #isObserveElementLength()
	 */
	protected boolean observeElementLength = OBSERVE_ELEMENT_LENGTH_EDEFAULT;

	/**
	 * This is true if the Observe Element Length attribute has been set.
	 */
	protected boolean observeElementLengthESet = false;

	/**
	 * Protected, so only subclasses and code in this package can construct it; every own attribute
	 * starts at its default value with its set flag false.
	 */
	protected MRTDSStructureRepImpl() {
		super();
	}

	/**
	 * The case numbers used in eGet, eSet, eUnset and eIsSet are the feature IDs of the metaclass
	 * returned here, so those switches must stay aligned with its feature order.
	 */
	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRTDSStructureRep();
	}

	public String getDelimiter() {
		return delimiter;
	}

	/**
	 * Keeps the old value and the old set flag before overwriting so the notification can carry
	 * both. The last notification argument is true only when this call moves the attribute from
	 * unset to set. A null argument is stored as is and still marks the attribute set.
	 */
	public void setDelimiter(String newDelimiter) {
		String oldDelimiter = delimiter;
		delimiter = newDelimiter;
		boolean oldDelimiterESet = delimiterESet;
		delimiterESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldDelimiter, delimiter, !oldDelimiterESet));
	}

	/**
	 * Restores the null default and clears the flag. The notification's last argument is true only
	 * if the attribute was set before, so unsetting an already unset delimiter still notifies but
	 * reports no change of set state.
	 */
	public void unsetDelimiter() {
		String oldDelimiter = delimiter;
		boolean oldDelimiterESet = delimiterESet;
		delimiter = DELIMITER_EDEFAULT;
		delimiterESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldDelimiter, DELIMITER_EDEFAULT, oldDelimiterESet));
	}

	/**
	 * Answers from the flag alone, not from the value: after setDelimiter(null) this returns true
	 * even though getDelimiter returns the same null as an untouched object.
	 */
	public boolean isSetDelimiter() {
		return delimiterESet;
	}

	public String getGroupIndicator() {
		return groupIndicator;
	}

	/**
	 * Follows the same old-value and old-flag sequence as setDelimiter, reporting under feature
	 * number 13.
	 */
	public void setGroupIndicator(String newGroupIndicator) {
		String oldGroupIndicator = groupIndicator;
		groupIndicator = newGroupIndicator;
		boolean oldGroupIndicatorESet = groupIndicatorESet;
		groupIndicatorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldGroupIndicator, groupIndicator, !oldGroupIndicatorESet));
	}

	/**
	 * Mirrors unsetDelimiter under feature number 13; afterwards eIsSet and toString treat the
	 * group indicator as absent.
	 */
	public void unsetGroupIndicator() {
		String oldGroupIndicator = groupIndicator;
		boolean oldGroupIndicatorESet = groupIndicatorESet;
		groupIndicator = GROUP_INDICATOR_EDEFAULT;
		groupIndicatorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 13, oldGroupIndicator, GROUP_INDICATOR_EDEFAULT, oldGroupIndicatorESet));
	}

	public boolean isSetGroupIndicator() {
		return groupIndicatorESet;
	}

	public String getGroupTerminator() {
		return groupTerminator;
	}

	/**
	 * Same set-and-flag pattern under feature number 14; null is accepted and still counts as set.
	 */
	public void setGroupTerminator(String newGroupTerminator) {
		String oldGroupTerminator = groupTerminator;
		groupTerminator = newGroupTerminator;
		boolean oldGroupTerminatorESet = groupTerminatorESet;
		groupTerminatorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldGroupTerminator, groupTerminator, !oldGroupTerminatorESet));
	}

	/**
	 * Resets to the null default and clears the flag, reporting under feature number 14.
	 */
	public void unsetGroupTerminator() {
		String oldGroupTerminator = groupTerminator;
		boolean oldGroupTerminatorESet = groupTerminatorESet;
		groupTerminator = GROUP_TERMINATOR_EDEFAULT;
		groupTerminatorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 14, oldGroupTerminator, GROUP_TERMINATOR_EDEFAULT, oldGroupTerminatorESet));
	}

	public boolean isSetGroupTerminator() {
		return groupTerminatorESet;
	}

	public String getTagDataSeparator() {
		return tagDataSeparator;
	}

	/**
	 * Same set-and-flag pattern under feature number 15.
	 */
	public void setTagDataSeparator(String newTagDataSeparator) {
		String oldTagDataSeparator = tagDataSeparator;
		tagDataSeparator = newTagDataSeparator;
		boolean oldTagDataSeparatorESet = tagDataSeparatorESet;
		tagDataSeparatorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldTagDataSeparator, tagDataSeparator, !oldTagDataSeparatorESet));
	}

	/**
	 * Resets to the null default and clears the flag, reporting under feature number 15.
	 */
	public void unsetTagDataSeparator() {
		String oldTagDataSeparator = tagDataSeparator;
		boolean oldTagDataSeparatorESet = tagDataSeparatorESet;
		tagDataSeparator = TAG_DATA_SEPARATOR_EDEFAULT;
		tagDataSeparatorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 15, oldTagDataSeparator, TAG_DATA_SEPARATOR_EDEFAULT, oldTagDataSeparatorESet));
	}

	public boolean isSetTagDataSeparator() {
		return tagDataSeparatorESet;
	}

	public MRTDSDataElementSeparationKind getDataElementSeparation() {
		return dataElementSeparation;
	}

	/**
	 * Unlike the string setters, this one replaces a null argument with FIXED_LENGTH_LITERAL, so
	 * the getter never returns null. For example, setDataElementSeparation(null) on a fresh object
	 * stores FIXED_LENGTH_LITERAL and sets the flag. It then sends a SET notification whose old
	 * and new values are both that literal, with the set-change argument true.
	 */
	public void setDataElementSeparation(MRTDSDataElementSeparationKind newDataElementSeparation) {
		MRTDSDataElementSeparationKind oldDataElementSeparation = dataElementSeparation;
		dataElementSeparation = newDataElementSeparation == null ? DATA_ELEMENT_SEPARATION_EDEFAULT : newDataElementSeparation;
		boolean oldDataElementSeparationESet = dataElementSeparationESet;
		dataElementSeparationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldDataElementSeparation, dataElementSeparation, !oldDataElementSeparationESet));
	}

	/**
	 * Resets to FIXED_LENGTH_LITERAL. Afterwards eIsSet and toString treat the attribute as
	 * absent, even though the getter returns the same literal as an explicit set would.
	 */
	public void unsetDataElementSeparation() {
		MRTDSDataElementSeparationKind oldDataElementSeparation = dataElementSeparation;
		boolean oldDataElementSeparationESet = dataElementSeparationESet;
		dataElementSeparation = DATA_ELEMENT_SEPARATION_EDEFAULT;
		dataElementSeparationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 16, oldDataElementSeparation, DATA_ELEMENT_SEPARATION_EDEFAULT, oldDataElementSeparationESet));
	}

	public boolean isSetDataElementSeparation() {
		return dataElementSeparationESet;
	}

	public Integer getTagLength() {
		return tagLength;
	}

	/**
	 * Integer rather than int, so null is a storable value; as with the string setters, storing
	 * null still marks the attribute set.
	 */
	public void setTagLength(Integer newTagLength) {
		Integer oldTagLength = tagLength;
		tagLength = newTagLength;
		boolean oldTagLengthESet = tagLengthESet;
		tagLengthESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldTagLength, tagLength, !oldTagLengthESet));
	}

	/**
	 * Resets to the null default and clears the flag, reporting under feature number 17.
	 */
	public void unsetTagLength() {
		Integer oldTagLength = tagLength;
		boolean oldTagLengthESet = tagLengthESet;
		tagLength = TAG_LENGTH_EDEFAULT;
		tagLengthESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 17, oldTagLength, TAG_LENGTH_EDEFAULT, oldTagLengthESet));
	}

	public boolean isSetTagLength() {
		return tagLengthESet;
	}

	public Integer getLengthOfEncodedLength() {
		return lengthOfEncodedLength;
	}

	/**
	 * Has no set flag: the notification uses the constructor without a set-change argument.
	 * Whether the attribute counts as set is derived later from the value being non-null, so
	 * passing null acts as an unset, and no unset method exists for it.
	 */
	public void setLengthOfEncodedLength(Integer newLengthOfEncodedLength) {
		Integer oldLengthOfEncodedLength = lengthOfEncodedLength;
		lengthOfEncodedLength = newLengthOfEncodedLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldLengthOfEncodedLength, lengthOfEncodedLength));
	}

	public Integer getExtraCharsInEncodedLength() {
		return extraCharsInEncodedLength;
	}

	/**
	 * Same flagless handling as setLengthOfEncodedLength under feature number 19; eUnset resets it
	 * by calling this setter with the null default.
	 */
	public void setExtraCharsInEncodedLength(Integer newExtraCharsInEncodedLength) {
		Integer oldExtraCharsInEncodedLength = extraCharsInEncodedLength;
		extraCharsInEncodedLength = newExtraCharsInEncodedLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldExtraCharsInEncodedLength, extraCharsInEncodedLength));
	}

	/**
	 * Never null, because the setter replaces null with END_OF_TYPE_LITERAL.
	 */
	public MRSuppressAbsentElementDelimitersKind getSuppressAbsentElementDelimiters() {
		return suppressAbsentElementDelimiters;
	}

	/**
	 * Null becomes END_OF_TYPE_LITERAL, mirroring setDataElementSeparation; the flag is set either
	 * way and the notification reports under feature number 20.
	 */
	public void setSuppressAbsentElementDelimiters(MRSuppressAbsentElementDelimitersKind newSuppressAbsentElementDelimiters) {
		MRSuppressAbsentElementDelimitersKind oldSuppressAbsentElementDelimiters = suppressAbsentElementDelimiters;
		suppressAbsentElementDelimiters = newSuppressAbsentElementDelimiters == null ? SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT : newSuppressAbsentElementDelimiters;
		boolean oldSuppressAbsentElementDelimitersESet = suppressAbsentElementDelimitersESet;
		suppressAbsentElementDelimitersESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldSuppressAbsentElementDelimiters, suppressAbsentElementDelimiters, !oldSuppressAbsentElementDelimitersESet));
	}

	public void unsetSuppressAbsentElementDelimiters() {
		MRSuppressAbsentElementDelimitersKind oldSuppressAbsentElementDelimiters = suppressAbsentElementDelimiters;
		boolean oldSuppressAbsentElementDelimitersESet = suppressAbsentElementDelimitersESet;
		suppressAbsentElementDelimiters = SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT;
		suppressAbsentElementDelimitersESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 20, oldSuppressAbsentElementDelimiters, SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT, oldSuppressAbsentElementDelimitersESet));
	}

	public boolean isSetSuppressAbsentElementDelimiters() {
		return suppressAbsentElementDelimitersESet;
	}

	/**
	 * The primitive boolean makes the default false and an explicit false indistinguishable to the
	 * caller; only isSetObserveElementLength tells them apart.
	 */
	public boolean isObserveElementLength() {
		return observeElementLength;
	}

	public void setObserveElementLength(boolean newObserveElementLength) {
		boolean oldObserveElementLength = observeElementLength;
		observeElementLength = newObserveElementLength;
		boolean oldObserveElementLengthESet = observeElementLengthESet;
		observeElementLengthESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldObserveElementLength, observeElementLength, !oldObserveElementLengthESet));
	}

	/**
	 * Resets to false and clears the flag; the old value in the notification is the previous
	 * boolean, and the new value is the default false.
	 */
	public void unsetObserveElementLength() {
		boolean oldObserveElementLength = observeElementLength;
		boolean oldObserveElementLengthESet = observeElementLengthESet;
		observeElementLength = OBSERVE_ELEMENT_LENGTH_EDEFAULT;
		observeElementLengthESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 21, oldObserveElementLength, OBSERVE_ELEMENT_LENGTH_EDEFAULT, oldObserveElementLengthESet));
	}

	public boolean isSetObserveElementLength() {
		return observeElementLengthESet;
	}

	/**
	 * Called from the other end when a link to this object is established. A non-negative
	 * featureID names a feature of this object: number 0 adds otherEnd to the annotations list
	 * through basicAdd, which returns notifications in the chain instead of sending them, and any
	 * other number goes to dynamic handling. A negative featureID means otherEnd is becoming this
	 * object's container.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// eDerivedStructuralFeatureID translates a featureID that is relative to baseClass
			// into this class's own numbering before the switch.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Detaching from the old container before attaching to the new one keeps the object in one
		// container at a time; notifications from both steps accumulate in msgs for the caller to
		// dispatch.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Reverses eInverseAdd when a link is broken. List features 0, 3 and 8 drop otherEnd from
	 * their list. Single-valued features 5, 6, 7 and 9 are cleared by their basicSet methods with
	 * null, which add to msgs rather than notifying directly.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 5:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 6:
					return basicSetChangeHistory(null, msgs);
				case 7:
					return basicSetLogicalModelExtension(null, msgs);
				case 8:
					return ((InternalEList)getSchemaRules()).basicRemove(otherEnd, msgs);
				case 9:
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means the container is releasing this object, so the container link
		// is cleared with null.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Resolves the feature to its number and returns the matching getter's result; any number
	 * outside 0 to 21 falls through to dynamic features. The resolve flag matters only for the
	 * references 4 and 11: when it is false, the basicGet form returns the stored reference
	 * without resolving a proxy.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEAnnotations();
			case 1:
				return getName();
			case 2:
				return getDescription();
			case 3:
				return getAlternateDescription();
			case 4:
				if (resolve) return getSchemaObject();
				return basicGetSchemaObject();
			case 5:
				return getMRBaseAuxiliaryInfo();
			case 6:
				return getChangeHistory();
			case 7:
				return getLogicalModelExtension();
			case 8:
				return getSchemaRules();
			case 9:
				return getMRBaseModelElementAuxiliaryInfo();
			case 10:
				return getMessageSetDefaultRep();
			case 11:
				if (resolve) return getMessageSetDefaults();
				return basicGetMessageSetDefaults();
			case 12:
				return getDelimiter();
			case 13:
				return getGroupIndicator();
			case 14:
				return getGroupTerminator();
			case 15:
				return getTagDataSeparator();
			case 16:
				return getDataElementSeparation();
			case 17:
				return getTagLength();
			case 18:
				return getLengthOfEncodedLength();
			case 19:
				return getExtraCharsInEncodedLength();
			case 20:
				return getSuppressAbsentElementDelimiters();
			case 21:
				// Boxes the primitive through the two shared Boolean constants so the reflective
				// caller receives an Object.
				return isObserveElementLength() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each case casts newValue to the feature's type, so a value of the wrong type throws
	 * ClassCastException. Multi-valued features 0, 3 and 8 are replaced wholesale: the list is
	 * cleared and then refilled from the supplied collection, so the order of the collection
	 * becomes the list's order.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setDescription((String)newValue);
				return;
			case 3:
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection)newValue);
				return;
			case 4:
				setSchemaObject((XSDComponent)newValue);
				return;
			case 5:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
				return;
			case 6:
				setChangeHistory((MRHistory)newValue);
				return;
			case 7:
				setLogicalModelExtension((MRBaseLogicalModelextension)newValue);
				return;
			case 8:
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection)newValue);
				return;
			case 9:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
				return;
			case 10:
				setMessageSetDefaultRep((String)newValue);
				return;
			case 11:
				setMessageSetDefaults((MRMessageSetRep)newValue);
				return;
			case 12:
				setDelimiter((String)newValue);
				return;
			case 13:
				setGroupIndicator((String)newValue);
				return;
			case 14:
				setGroupTerminator((String)newValue);
				return;
			case 15:
				setTagDataSeparator((String)newValue);
				return;
			case 16:
				// Routing through the typed setter means a null value here also becomes
				// FIXED_LENGTH_LITERAL with the flag set.
				setDataElementSeparation((MRTDSDataElementSeparationKind)newValue);
				return;
			case 17:
				setTagLength((Integer)newValue);
				return;
			case 18:
				setLengthOfEncodedLength((Integer)newValue);
				return;
			case 19:
				setExtraCharsInEncodedLength((Integer)newValue);
				return;
			case 20:
				setSuppressAbsentElementDelimiters((MRSuppressAbsentElementDelimitersKind)newValue);
				return;
			case 21:
				// The Boolean is unboxed into the setter's primitive parameter.
				setObserveElementLength((Boolean)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Flagged attributes 12 to 17, 20 and 21 go through their unset methods, so their set flags
	 * are cleared. The flagless 18 and 19, and the inherited single-valued features, are reset by
	 * setting their default or null. Lists are emptied.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3:
				getAlternateDescription().clear();
				return;
			case 4:
				setSchemaObject((XSDComponent)null);
				return;
			case 5:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
				return;
			case 6:
				setChangeHistory((MRHistory)null);
				return;
			case 7:
				setLogicalModelExtension((MRBaseLogicalModelextension)null);
				return;
			case 8:
				getSchemaRules().clear();
				return;
			case 9:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
				return;
			case 10:
				setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
				return;
			case 11:
				setMessageSetDefaults((MRMessageSetRep)null);
				return;
			case 12:
				unsetDelimiter();
				return;
			case 13:
				unsetGroupIndicator();
				return;
			case 14:
				unsetGroupTerminator();
				return;
			case 15:
				unsetTagDataSeparator();
				return;
			case 16:
				unsetDataElementSeparation();
				return;
			case 17:
				unsetTagLength();
				return;
			case 18:
				// No unset method exists for this attribute; storing the null default is what
				// makes eIsSet report it unset.
				setLengthOfEncodedLength(LENGTH_OF_ENCODED_LENGTH_EDEFAULT);
				return;
			case 19:
				setExtraCharsInEncodedLength(EXTRA_CHARS_IN_ENCODED_LENGTH_EDEFAULT);
				return;
			case 20:
				unsetSuppressAbsentElementDelimiters();
				return;
			case 21:
				unsetObserveElementLength();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Flagged attributes answer from their flag; the others compare against their default, and
	 * lists count as set only when created and non-empty. For example, after
	 * setLengthOfEncodedLength(4) case 18 returns true, and after setLengthOfEncodedLength(null)
	 * it returns false. By contrast, setTagLength(null) leaves case 17 true because its flag stays
	 * on.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 3:
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4:
				return schemaObject != null;
			case 5:
				return mrBaseAuxiliaryInfo != null;
			case 6:
				return changeHistory != null;
			case 7:
				return logicalModelExtension != null;
			case 8:
				return schemaRules != null && !schemaRules.isEmpty();
			case 9:
				return mrBaseModelElementAuxiliaryInfo != null;
			case 10:
				return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
			case 11:
				// Uses the basic getter so that asking whether the reference is set does not
				// resolve a proxy.
				return basicGetMessageSetDefaults() != null;
			case 12:
				return isSetDelimiter();
			case 13:
				return isSetGroupIndicator();
			case 14:
				return isSetGroupTerminator();
			case 15:
				return isSetTagDataSeparator();
			case 16:
				return isSetDataElementSeparation();
			case 17:
				return isSetTagLength();
			case 18:
				return LENGTH_OF_ENCODED_LENGTH_EDEFAULT == null ? lengthOfEncodedLength != null : !LENGTH_OF_ENCODED_LENGTH_EDEFAULT.equals(lengthOfEncodedLength);
			case 19:
				return EXTRA_CHARS_IN_ENCODED_LENGTH_EDEFAULT == null ? extraCharsInEncodedLength != null : !EXTRA_CHARS_IN_ENCODED_LENGTH_EDEFAULT.equals(extraCharsInEncodedLength);
			case 20:
				return isSetSuppressAbsentElementDelimiters();
			case 21:
				return isSetObserveElementLength();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited text. Otherwise each own attribute is appended in feature
	 * order, and flagged attributes print <unset> while their flag is false. The two flagless
	 * integers print their value directly, so a fresh object shows lengthOfEncodedLength: null,
	 * while an explicitly set null delimiter prints null instead of <unset>.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (delimiter: ");
		if (delimiterESet) result.append(delimiter); else result.append("<unset>");
		result.append(", groupIndicator: ");
		if (groupIndicatorESet) result.append(groupIndicator); else result.append("<unset>");
		result.append(", groupTerminator: ");
		if (groupTerminatorESet) result.append(groupTerminator); else result.append("<unset>");
		result.append(", tagDataSeparator: ");
		if (tagDataSeparatorESet) result.append(tagDataSeparator); else result.append("<unset>");
		result.append(", dataElementSeparation: ");
		if (dataElementSeparationESet) result.append(dataElementSeparation); else result.append("<unset>");
		result.append(", tagLength: ");
		if (tagLengthESet) result.append(tagLength); else result.append("<unset>");
		result.append(", lengthOfEncodedLength: ");
		result.append(lengthOfEncodedLength);
		result.append(", extraCharsInEncodedLength: ");
		result.append(extraCharsInEncodedLength);
		result.append(", suppressAbsentElementDelimiters: ");
		if (suppressAbsentElementDelimitersESet) result.append(suppressAbsentElementDelimiters); else result.append("<unset>");
		result.append(", observeElementLength: ");
		if (observeElementLengthESet) result.append(observeElementLength); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}


	// repeatRef of RepeatRefMixin (the package makes this class a RepeatRefMixin; feature
	// MSGModelPackage.MRTDS_STRUCTURE_REP__REPEAT_REF): the element or attribute that holds the repeat count.
	protected org.eclipse.xsd.XSDFeature repeatRef = null;

	public org.eclipse.xsd.XSDFeature getRepeatRef() {
		return repeatRef;
	}

	/**
	 * Unlike the flagged setters, this one keeps no set flag and passes no set-change argument. It
	 * identifies the feature by the package constant rather than a literal number, and it notifies
	 * only when listeners require it.
	 */
	public void setRepeatRef(org.eclipse.xsd.XSDFeature newRepeatRef) {
		org.eclipse.xsd.XSDFeature oldRepeatRef = repeatRef;
		repeatRef = newRepeatRef;
		if (eNotificationRequired())
			eNotify(new org.eclipse.emf.ecore.impl.ENotificationImpl(this, org.eclipse.emf.common.notify.Notification.SET, com.ibm.etools.msg.msgmodel.MSGModelPackage.MRTDS_STRUCTURE_REP__REPEAT_REF, oldRepeatRef, repeatRef));
	}
}
