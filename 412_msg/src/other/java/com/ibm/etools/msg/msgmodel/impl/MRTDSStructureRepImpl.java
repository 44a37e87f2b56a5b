package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl;
import com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind;
import com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind;
import com.ibm.etools.msg.msgmodel.MRTDSStructureRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>TDS Structure Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getDelimiter
 * <em>Delimiter</em>}</li>
 * <li>
 * {@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getGroupIndicator
 * <em>Group Indicator</em>}</li>
 * <li>
 * {@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getGroupTerminator
 * <em>Group Terminator</em>}</li>
 * <li>
 * {@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getTagDataSeparator
 * <em>Tag Data Separator</em>}</li>
 * <li>
 * {@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getDataElementSeparation
 * <em>Data Element Separation</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getTagLength
 * <em>Tag Length</em>}</li>
 * <li>
 * {@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getLengthOfEncodedLength
 * <em>Length Of Encoded Length</em>}</li>
 * <li>
 * {@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getExtraCharsInEncodedLength
 * <em>Extra Chars In Encoded Length</em>}</li>
 * <li>
 * {@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#getSuppressAbsentElementDelimiters
 * <em>Suppress Absent Element Delimiters</em>}</li>
 * <li>
 * {@link com.ibm.etools.msg.msgmodel.impl.MRTDSStructureRepImpl#isObserveElementLength
 * <em>Observe Element Length</em>}</li>
 * </ul>
 */
public class MRTDSStructureRepImpl extends MRStructureRepImpl implements
		MRTDSStructureRep {
	/**
	 * The default value of the '{@link #getDelimiter() <em>Delimiter</em>}'
	 * attribute.
	 * 
	 * @see #getDelimiter()
	 */
	protected static final String DELIMITER_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getDelimiter() <em>Delimiter</em>}'
	 * attribute.
	 * 
	 * @see #getDelimiter()
	 */
	protected String delimiter = DELIMITER_EDEFAULT;

	/**
	 * This is true if the Delimiter attribute has been set.
	 */
	protected boolean delimiterESet;

	/**
	 * The default value of the '{@link #getGroupIndicator()
	 * <em>Group Indicator</em>}' attribute.
	 * 
	 * @see #getGroupIndicator()
	 */
	protected static final String GROUP_INDICATOR_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getGroupIndicator()
	 * <em>Group Indicator</em>}' attribute.
	 * 
	 * @see #getGroupIndicator()
	 */
	protected String groupIndicator = GROUP_INDICATOR_EDEFAULT;

	/**
	 * This is true if the Group Indicator attribute has been set.
	 */
	protected boolean groupIndicatorESet;

	/**
	 * The default value of the '{@link #getGroupTerminator()
	 * <em>Group Terminator</em>}' attribute.
	 * 
	 * @see #getGroupTerminator()
	 */
	protected static final String GROUP_TERMINATOR_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getGroupTerminator()
	 * <em>Group Terminator</em>}' attribute.
	 * 
	 * @see #getGroupTerminator()
	 */
	protected String groupTerminator = GROUP_TERMINATOR_EDEFAULT;

	/**
	 * This is true if the Group Terminator attribute has been set.
	 */
	protected boolean groupTerminatorESet;

	/**
	 * The default value of the '{@link #getTagDataSeparator()
	 * <em>Tag Data Separator</em>}' attribute.
	 * 
	 * @see #getTagDataSeparator()
	 */
	protected static final String TAG_DATA_SEPARATOR_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTagDataSeparator()
	 * <em>Tag Data Separator</em>}' attribute.
	 * 
	 * @see #getTagDataSeparator()
	 */
	protected String tagDataSeparator = TAG_DATA_SEPARATOR_EDEFAULT;

	/**
	 * This is true if the Tag Data Separator attribute has been set.
	 */
	protected boolean tagDataSeparatorESet;

	/**
	 * The default value of the '{@link #getDataElementSeparation()
	 * <em>Data Element Separation</em>}' attribute.
	 * 
	 * @see #getDataElementSeparation()
	 */
	protected static final MRTDSDataElementSeparationKind DATA_ELEMENT_SEPARATION_EDEFAULT = MRTDSDataElementSeparationKind.FIXED_LENGTH_LITERAL;
	/**
	 * The cached value of the '{@link #getDataElementSeparation()
	 * <em>Data Element Separation</em>}' attribute.
	 * 
	 * @see #getDataElementSeparation()
	 */
	protected MRTDSDataElementSeparationKind dataElementSeparation = DATA_ELEMENT_SEPARATION_EDEFAULT;

	/**
	 * This is true if the Data Element Separation attribute has been set.
	 */
	protected boolean dataElementSeparationESet;

	/**
	 * The default value of the '{@link #getTagLength() <em>Tag Length</em>}'
	 * attribute.
	 * 
	 * @see #getTagLength()
	 */
	protected static final Integer TAG_LENGTH_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTagLength() <em>Tag Length</em>}'
	 * attribute.
	 * 
	 * @see #getTagLength()
	 */
	protected Integer tagLength = TAG_LENGTH_EDEFAULT;

	/**
	 * This is true if the Tag Length attribute has been set.
	 */
	protected boolean tagLengthESet;

	/**
	 * The default value of the '{@link #getLengthOfEncodedLength()
	 * <em>Length Of Encoded Length</em>}' attribute.
	 * 
	 * @see #getLengthOfEncodedLength()
	 */
	protected static final Integer LENGTH_OF_ENCODED_LENGTH_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getLengthOfEncodedLength()
	 * <em>Length Of Encoded Length</em>}' attribute.
	 * 
	 * @see #getLengthOfEncodedLength()
	 */
	protected Integer lengthOfEncodedLength = LENGTH_OF_ENCODED_LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getExtraCharsInEncodedLength()
	 * <em>Extra Chars In Encoded Length</em>}' attribute.
	 * 
	 * @see #getExtraCharsInEncodedLength()
	 */
	protected static final Integer EXTRA_CHARS_IN_ENCODED_LENGTH_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getExtraCharsInEncodedLength()
	 * <em>Extra Chars In Encoded Length</em>}' attribute.
	 * 
	 * @see #getExtraCharsInEncodedLength()
	 */
	protected Integer extraCharsInEncodedLength = EXTRA_CHARS_IN_ENCODED_LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getSuppressAbsentElementDelimiters()
	 * <em>Suppress Absent Element Delimiters</em>}' attribute.
	 * 
	 * @see #getSuppressAbsentElementDelimiters()
	 */
	protected static final MRSuppressAbsentElementDelimitersKind SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT = MRSuppressAbsentElementDelimitersKind.END_OF_TYPE_LITERAL;
	/**
	 * The cached value of the '{@link #getSuppressAbsentElementDelimiters()
	 * <em>Suppress Absent Element Delimiters</em>}' attribute.
	 * 
	 * @see #getSuppressAbsentElementDelimiters()
	 */
	protected MRSuppressAbsentElementDelimitersKind suppressAbsentElementDelimiters = SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT;

	/**
	 * This is true if the Suppress Absent Element Delimiters attribute has been
	 * set.
	 */
	protected boolean suppressAbsentElementDelimitersESet;

	/**
	 * The default value of the '{@link #isObserveElementLength()
	 * <em>Observe Element Length</em>}' attribute.
	 * 
	 * @see #isObserveElementLength()
	 */
	protected static final boolean OBSERVE_ELEMENT_LENGTH_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isObserveElementLength()
	 * <em>Observe Element Length</em>}' attribute.
	 * 
	 * @see #isObserveElementLength()
	 */
	protected boolean observeElementLength = OBSERVE_ELEMENT_LENGTH_EDEFAULT;

	/**
	 * This is true if the Observe Element Length attribute has been set.
	 */
	protected boolean observeElementLengthESet;

	/**
	 * Instances come from the package factory, so the constructor stays protected; every attribute
	 * starts at its EDEFAULT value and unset.
	 */
	protected MRTDSStructureRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties this instance to its EClass in the package literals; reflective lookups of feature
		// IDs 12 to 21 depend on this class.
		return MSGModelPackage.Literals.MRTDS_STRUCTURE_REP;
	}

	public String getDelimiter() {
		return delimiter;
	}

	/**
	 * Marks the attribute as set even when the new value is null, so a set null is told apart from
	 * unset; the last notification argument is true only on the first set.
	 */
	public void setDelimiter(String newDelimiter) {
		String oldDelimiter = delimiter;
		delimiter = newDelimiter;
		boolean oldDelimiterESet = delimiterESet;
		delimiterESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					12, oldDelimiter,
					delimiter, !oldDelimiterESet));
	}

	/**
	 * Restores the null default and clears the set flag; listeners receive the old set flag, so
	 * they can tell whether anything was set.
	 */
	public void unsetDelimiter() {
		String oldDelimiter = delimiter;
		boolean oldDelimiterESet = delimiterESet;
		delimiter = DELIMITER_EDEFAULT;
		delimiterESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					12, oldDelimiter,
					DELIMITER_EDEFAULT, oldDelimiterESet));
	}

	public boolean isSetDelimiter() {
		return delimiterESet;
	}

	public String getGroupIndicator() {
		return groupIndicator;
	}

	/**
	 * Same set rules as setDelimiter, with feature ID 13; a null value still counts as set.
	 */
	public void setGroupIndicator(String newGroupIndicator) {
		String oldGroupIndicator = groupIndicator;
		groupIndicator = newGroupIndicator;
		boolean oldGroupIndicatorESet = groupIndicatorESet;
		groupIndicatorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					13,
					oldGroupIndicator, groupIndicator, !oldGroupIndicatorESet));
	}

	/**
	 * Clears to the null default and reports the previous set flag under feature ID 13.
	 */
	public void unsetGroupIndicator() {
		String oldGroupIndicator = groupIndicator;
		boolean oldGroupIndicatorESet = groupIndicatorESet;
		groupIndicator = GROUP_INDICATOR_EDEFAULT;
		groupIndicatorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					13,
					oldGroupIndicator, GROUP_INDICATOR_EDEFAULT,
					oldGroupIndicatorESet));
	}

	public boolean isSetGroupIndicator() {
		return groupIndicatorESet;
	}

	public String getGroupTerminator() {
		return groupTerminator;
	}

	/**
	 * Same set rules as setDelimiter, with feature ID 14.
	 */
	public void setGroupTerminator(String newGroupTerminator) {
		String oldGroupTerminator = groupTerminator;
		groupTerminator = newGroupTerminator;
		boolean oldGroupTerminatorESet = groupTerminatorESet;
		groupTerminatorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					14,
					oldGroupTerminator, groupTerminator, !oldGroupTerminatorESet));
	}

	/**
	 * Clears to the null default under feature ID 14.
	 */
	public void unsetGroupTerminator() {
		String oldGroupTerminator = groupTerminator;
		boolean oldGroupTerminatorESet = groupTerminatorESet;
		groupTerminator = GROUP_TERMINATOR_EDEFAULT;
		groupTerminatorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					14,
					oldGroupTerminator, GROUP_TERMINATOR_EDEFAULT,
					oldGroupTerminatorESet));
	}

	public boolean isSetGroupTerminator() {
		return groupTerminatorESet;
	}

	public String getTagDataSeparator() {
		return tagDataSeparator;
	}

	/**
	 * Same set rules as setDelimiter, with feature ID 15.
	 */
	public void setTagDataSeparator(String newTagDataSeparator) {
		String oldTagDataSeparator = tagDataSeparator;
		tagDataSeparator = newTagDataSeparator;
		boolean oldTagDataSeparatorESet = tagDataSeparatorESet;
		tagDataSeparatorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					15,
					oldTagDataSeparator, tagDataSeparator,
					!oldTagDataSeparatorESet));
	}

	/**
	 * Clears to the null default under feature ID 15.
	 */
	public void unsetTagDataSeparator() {
		String oldTagDataSeparator = tagDataSeparator;
		boolean oldTagDataSeparatorESet = tagDataSeparatorESet;
		tagDataSeparator = TAG_DATA_SEPARATOR_EDEFAULT;
		tagDataSeparatorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					15,
					oldTagDataSeparator, TAG_DATA_SEPARATOR_EDEFAULT,
					oldTagDataSeparatorESet));
	}

	public boolean isSetTagDataSeparator() {
		return tagDataSeparatorESet;
	}

	public MRTDSDataElementSeparationKind getDataElementSeparation() {
		return dataElementSeparation;
	}

	/**
	 * Passing null stores FIXED_LENGTH_LITERAL rather than null, yet still marks the attribute as
	 * set, so isSetDataElementSeparation turns true while the value equals the default.
	 */
	public void setDataElementSeparation(
			MRTDSDataElementSeparationKind newDataElementSeparation) {
		MRTDSDataElementSeparationKind oldDataElementSeparation = dataElementSeparation;
		// Null maps to the default, so getDataElementSeparation never returns null.
		dataElementSeparation = newDataElementSeparation == null ? DATA_ELEMENT_SEPARATION_EDEFAULT
				: newDataElementSeparation;
		boolean oldDataElementSeparationESet = dataElementSeparationESet;
		dataElementSeparationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					16,
					oldDataElementSeparation, dataElementSeparation,
					!oldDataElementSeparationESet));
	}

	/**
	 * Puts back FIXED_LENGTH_LITERAL and clears the set flag under feature ID 16.
	 */
	public void unsetDataElementSeparation() {
		MRTDSDataElementSeparationKind oldDataElementSeparation = dataElementSeparation;
		boolean oldDataElementSeparationESet = dataElementSeparationESet;
		dataElementSeparation = DATA_ELEMENT_SEPARATION_EDEFAULT;
		dataElementSeparationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					16,
					oldDataElementSeparation, DATA_ELEMENT_SEPARATION_EDEFAULT,
					oldDataElementSeparationESet));
	}

	public boolean isSetDataElementSeparation() {
		return dataElementSeparationESet;
	}

	public Integer getTagLength() {
		return tagLength;
	}

	/**
	 * Same set rules as setDelimiter, with feature ID 17; an Integer null is kept as a set null.
	 */
	public void setTagLength(Integer newTagLength) {
		Integer oldTagLength = tagLength;
		tagLength = newTagLength;
		boolean oldTagLengthESet = tagLengthESet;
		tagLengthESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					17,
					oldTagLength, tagLength, !oldTagLengthESet));
	}

	/**
	 * Clears to the null default under feature ID 17.
	 */
	public void unsetTagLength() {
		Integer oldTagLength = tagLength;
		boolean oldTagLengthESet = tagLengthESet;
		tagLength = TAG_LENGTH_EDEFAULT;
		tagLengthESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					17,
					oldTagLength, TAG_LENGTH_EDEFAULT, oldTagLengthESet));
	}

	public boolean isSetTagLength() {
		return tagLengthESet;
	}

	public Integer getLengthOfEncodedLength() {
		return lengthOfEncodedLength;
	}

	/**
	 * This attribute has no set flag, so the notification uses the short constructor with no
	 * was-unset argument; its set state comes only from comparing against the null default.
	 */
	public void setLengthOfEncodedLength(Integer newLengthOfEncodedLength) {
		Integer oldLengthOfEncodedLength = lengthOfEncodedLength;
		lengthOfEncodedLength = newLengthOfEncodedLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					18,
					oldLengthOfEncodedLength, lengthOfEncodedLength));
	}

	public Integer getExtraCharsInEncodedLength() {
		return extraCharsInEncodedLength;
	}

	/**
	 * Same as setLengthOfEncodedLength, with feature ID 19: there is no set flag, and null means
	 * unset.
	 */
	public void setExtraCharsInEncodedLength(Integer newExtraCharsInEncodedLength) {
		Integer oldExtraCharsInEncodedLength = extraCharsInEncodedLength;
		extraCharsInEncodedLength = newExtraCharsInEncodedLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					19,
					oldExtraCharsInEncodedLength, extraCharsInEncodedLength));
	}

	public MRSuppressAbsentElementDelimitersKind getSuppressAbsentElementDelimiters() {
		return suppressAbsentElementDelimiters;
	}

	/**
	 * Passing null stores END_OF_TYPE_LITERAL and still marks the attribute as set, as
	 * setDataElementSeparation does.
	 */
	public void setSuppressAbsentElementDelimiters(
			MRSuppressAbsentElementDelimitersKind newSuppressAbsentElementDelimiters) {
		MRSuppressAbsentElementDelimitersKind oldSuppressAbsentElementDelimiters = suppressAbsentElementDelimiters;
		// Null maps to the default, so the getter never returns null.
		suppressAbsentElementDelimiters = newSuppressAbsentElementDelimiters == null ? SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT
				: newSuppressAbsentElementDelimiters;
		boolean oldSuppressAbsentElementDelimitersESet = suppressAbsentElementDelimitersESet;
		suppressAbsentElementDelimitersESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					20,
					oldSuppressAbsentElementDelimiters,
					suppressAbsentElementDelimiters,
					!oldSuppressAbsentElementDelimitersESet));
	}

	/**
	 * Puts back END_OF_TYPE_LITERAL and clears the set flag under feature ID 20.
	 */
	public void unsetSuppressAbsentElementDelimiters() {
		MRSuppressAbsentElementDelimitersKind oldSuppressAbsentElementDelimiters = suppressAbsentElementDelimiters;
		boolean oldSuppressAbsentElementDelimitersESet = suppressAbsentElementDelimitersESet;
		suppressAbsentElementDelimiters = SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT;
		suppressAbsentElementDelimitersESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.UNSET,
					20,
					oldSuppressAbsentElementDelimiters,
					SUPPRESS_ABSENT_ELEMENT_DELIMITERS_EDEFAULT,
					oldSuppressAbsentElementDelimitersESet));
	}

	public boolean isSetSuppressAbsentElementDelimiters() {
		return suppressAbsentElementDelimitersESet;
	}

	public boolean isObserveElementLength() {
		return observeElementLength;
	}

	/**
	 * The primitive cannot hold null, so the set flag is the only way to tell an explicit false
	 * from the false default.
	 */
	public void setObserveElementLength(boolean newObserveElementLength) {
		boolean oldObserveElementLength = observeElementLength;
		observeElementLength = newObserveElementLength;
		boolean oldObserveElementLengthESet = observeElementLengthESet;
		observeElementLengthESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					21,
					oldObserveElementLength, observeElementLength,
					!oldObserveElementLengthESet));
	}

	/**
	 * Puts back false and clears the set flag under feature ID 21.
	 */
	public void unsetObserveElementLength() {
		boolean oldObserveElementLength = observeElementLength;
		boolean oldObserveElementLengthESet = observeElementLengthESet;
		observeElementLength = OBSERVE_ELEMENT_LENGTH_EDEFAULT;
		observeElementLengthESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					21,
					oldObserveElementLength, OBSERVE_ELEMENT_LENGTH_EDEFAULT,
					oldObserveElementLengthESet));
	}

	public boolean isSetObserveElementLength() {
		return observeElementLengthESet;
	}

	// Feature IDs 12 to 21 are this class's own attributes, in declaration order.
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The case numbers must match the setter notifications and eSet, eUnset and eIsSet; IDs
		// outside 12 to 21 go to the superclass.
		switch (featureID) {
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
			// The primitive is boxed, because the reflective API returns Object.
			return isObserveElementLength() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Casts assume the caller passes the feature's own type; a wrong type throws
		// ClassCastException.
		switch (featureID) {
		case 12:
			setDelimiter((String) newValue);
			return;
		case 13:
			setGroupIndicator((String) newValue);
			return;
		case 14:
			setGroupTerminator((String) newValue);
			return;
		case 15:
			setTagDataSeparator((String) newValue);
			return;
		case 16:
			setDataElementSeparation((MRTDSDataElementSeparationKind) newValue);
			return;
		case 17:
			setTagLength((Integer) newValue);
			return;
		case 18:
			setLengthOfEncodedLength((Integer) newValue);
			return;
		case 19:
			setExtraCharsInEncodedLength((Integer) newValue);
			return;
		case 20:
			setSuppressAbsentElementDelimiters((MRSuppressAbsentElementDelimitersKind) newValue);
			return;
		case 21:
			// Unboxing a null Boolean here throws NullPointerException.
			setObserveElementLength((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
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
			// These two attributes have no unset method, so unsetting writes their null default
			// back through the setter, and that sends a SET notification rather than an UNSET one.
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
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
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
			// With a null default this reduces to lengthOfEncodedLength != null, so an explicit
			// set to null reads as not set.
			return LENGTH_OF_ENCODED_LENGTH_EDEFAULT == null ? lengthOfEncodedLength != null
					: !LENGTH_OF_ENCODED_LENGTH_EDEFAULT
							.equals(lengthOfEncodedLength);
		case 19:
			// Same test as case 18: a non-null value counts as set.
			return EXTRA_CHARS_IN_ENCODED_LENGTH_EDEFAULT == null ? extraCharsInEncodedLength != null
					: !EXTRA_CHARS_IN_ENCODED_LENGTH_EDEFAULT
							.equals(extraCharsInEncodedLength);
		case 20:
			return isSetSuppressAbsentElementDelimiters();
		case 21:
			return isSetObserveElementLength();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, so unresolved attribute values are not shown.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (delimiter: ");
		// Attributes with a set flag print <unset> when the flag is clear, even if the field holds
		// a value.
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
		// These two have no flag, so their raw value is printed, which shows null when absent.
		result.append(", lengthOfEncodedLength: ");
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

} // MRTDSStructureRepImpl
