package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRMessageSetRepImpl;
import com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind;
import com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MROutputPolicyKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>MR Message Set Wire Format Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getFormatIdentifier_deprecated <em>Format Identifier</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getDefaultDateTimeFormat <em>Default Date Time Format</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getCenturyWindow <em>Century Window</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getDaysInFirstWeekOfTheYear <em>Days In First Week Of The Year</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getFirstDayOfWeek <em>First Day Of Week</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getTimeZoneID <em>Time Zone ID</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#isAllowLenientDateTimes <em>Allow Lenient Date Times</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#isEnableDST <em>Enable DST</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#isUseMessageSetDefaultDateTimeFormat <em>Use Message Set Default Date Time Format</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getOutputPolicyForMissingElements <em>Output Policy For Missing Elements</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getUseInputUTCFormatOnOutput <em>Use Input UTC Format On Output</em>}</li>
 * </ul>
 * </p>
 */
public abstract class MRMessageSetWireFormatRepImpl extends MRMessageSetRepImpl implements MRMessageSetWireFormatRep {

	/**
	 * The default value of the '{@link #getFormatIdentifier_deprecated() <em>Format Identifier</em>}' attribute.
	 * 
	 * @see #getFormatIdentifier_deprecated()
	 */
	protected static final String FORMAT_IDENTIFIER_DEPRECATED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormatIdentifier_deprecated() <em>Format Identifier</em>}' attribute.
	 * 
	 * @see #getFormatIdentifier_deprecated()
	 */
	protected String formatIdentifier_deprecated = FORMAT_IDENTIFIER_DEPRECATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultDateTimeFormat() <em>Default Date Time Format</em>}' attribute.
	 * 
	 * @see #getDefaultDateTimeFormat()
	 */
	protected static final String DEFAULT_DATE_TIME_FORMAT_EDEFAULT = "yyyy-MM-dd'T'HH:mm:ssZZZ"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getDefaultDateTimeFormat() <em>Default Date Time Format</em>}' attribute.
	 * 
	 * @see #getDefaultDateTimeFormat()
	 */
	protected String defaultDateTimeFormat = DEFAULT_DATE_TIME_FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getCenturyWindow() <em>Century Window</em>}' attribute.
	 * 
	 * @see #getCenturyWindow()
	 */
	protected static final Integer CENTURY_WINDOW_EDEFAULT = new Integer(53);

	/**
	 * The cached value of the '{@link #getCenturyWindow() <em>Century Window</em>}' attribute.
	 * 
	 * @see #getCenturyWindow()
	 */
	protected Integer centuryWindow = CENTURY_WINDOW_EDEFAULT;

	/**
	 * This is true if the Century Window attribute has been set.
	 */
	protected boolean centuryWindowESet = false;

	/**
	 * The default value of the '{@link #getDaysInFirstWeekOfTheYear() <em>Days In First Week Of The Year</em>}' attribute.
	 * 
	 * @see #getDaysInFirstWeekOfTheYear()
	 */
	protected static final MRDaysInFirstWeekKind DAYS_IN_FIRST_WEEK_OF_THE_YEAR_EDEFAULT = MRDaysInFirstWeekKind.USE_BROKER_LOCALE_LITERAL;

	/**
	 * The cached value of the '{@link #getDaysInFirstWeekOfTheYear() <em>Days In First Week Of The Year</em>}' attribute.
	 * 
	 * @see #getDaysInFirstWeekOfTheYear()
	 */
	protected MRDaysInFirstWeekKind daysInFirstWeekOfTheYear = DAYS_IN_FIRST_WEEK_OF_THE_YEAR_EDEFAULT;

	/**
	 * This is true if the Days In First Week Of The Year attribute has been set.
	 */
	protected boolean daysInFirstWeekOfTheYearESet = false;

	/**
	 * The default value of the '{@link #getFirstDayOfWeek() <em>First Day Of Week</em>}' attribute.
	 * 
	 * @see #getFirstDayOfWeek()
	 */
	protected static final MRDayOfTheWeekKind FIRST_DAY_OF_WEEK_EDEFAULT = MRDayOfTheWeekKind.USE_BROKER_LOCALE_LITERAL;

	/**
	 * The cached value of the '{@link #getFirstDayOfWeek() <em>First Day Of Week</em>}' attribute.
	 * 
	 * @see #getFirstDayOfWeek()
	 */
	protected MRDayOfTheWeekKind firstDayOfWeek = FIRST_DAY_OF_WEEK_EDEFAULT;

	/**
	 * This is true if the First Day Of Week attribute has been set.
	 */
	protected boolean firstDayOfWeekESet = false;

	/**
	 * The default value of the '{@link #getTimeZoneID() <em>Time Zone ID</em>}' attribute.
	 * 
	 * @see #getTimeZoneID()
	 */
	protected static final String TIME_ZONE_ID_EDEFAULT = "UseBrokerLocale"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getTimeZoneID() <em>Time Zone ID</em>}' attribute.
	 * 
	 * @see #getTimeZoneID()
	 */
	protected String timeZoneID = TIME_ZONE_ID_EDEFAULT;

	/**
	 * This is true if the Time Zone ID attribute has been set.
	 */
	protected boolean timeZoneIDESet = false;

	/**
	 * The default value of the '{@link #isAllowLenientDateTimes() <em>Allow Lenient Date Times</em>}' attribute.
	 * 
	 * @see #isAllowLenientDateTimes()
	 */
	protected static final boolean ALLOW_LENIENT_DATE_TIMES_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isAllowLenientDateTimes() <em>Allow Lenient Date Times</em>}' attribute.
	 * 
	 * @see #isAllowLenientDateTimes()
	 */
	protected boolean allowLenientDateTimes = ALLOW_LENIENT_DATE_TIMES_EDEFAULT;

	/**
	 * This is true if the Allow Lenient Date Times attribute has been set.
	 */
	protected boolean allowLenientDateTimesESet = false;

	/**
	 * The default value of the '{@link #isEnableDST() <em>Enable DST</em>}' attribute.
	 * 
	 * @see #isEnableDST()
	 */
	protected static final boolean ENABLE_DST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableDST() <em>Enable DST</em>}' attribute.
	 * 
	 * @see #isEnableDST()
	 */
	protected boolean enableDST = ENABLE_DST_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseMessageSetDefaultDateTimeFormat() <em>Use Message Set Default Date Time Format</em>}' attribute.
	 * 
	 * @see #isUseMessageSetDefaultDateTimeFormat()
	 */
	protected static final boolean USE_MESSAGE_SET_DEFAULT_DATE_TIME_FORMAT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseMessageSetDefaultDateTimeFormat() <em>Use Message Set Default Date Time Format</em>}' attribute.
	 * 
	 * @see #isUseMessageSetDefaultDateTimeFormat()
	 */
	protected boolean useMessageSetDefaultDateTimeFormat = USE_MESSAGE_SET_DEFAULT_DATE_TIME_FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputPolicyForMissingElements() <em>Output Policy For Missing Elements</em>}' attribute.
	 * 
	 * @see #getOutputPolicyForMissingElements()
	 */
	protected static final MROutputPolicyKind OUTPUT_POLICY_FOR_MISSING_ELEMENTS_EDEFAULT = MROutputPolicyKind.USE_DEFAULT_VALUE_LITERAL;

	/**
	 * The cached value of the '{@link #getOutputPolicyForMissingElements() <em>Output Policy For Missing Elements</em>}' attribute.
	 * 
	 * @see #getOutputPolicyForMissingElements()
	 */
	protected MROutputPolicyKind outputPolicyForMissingElements = OUTPUT_POLICY_FOR_MISSING_ELEMENTS_EDEFAULT;

	/**
	 * The default value of the '{@link #getUseInputUTCFormatOnOutput() <em>Use Input UTC Format On Output</em>}' attribute.
	 * 
	 * @see #getUseInputUTCFormatOnOutput()
	 */
	protected static final Boolean USE_INPUT_UTC_FORMAT_ON_OUTPUT_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getUseInputUTCFormatOnOutput() <em>Use Input UTC Format On Output</em>}' attribute.
	 * 
	 * @see #getUseInputUTCFormatOnOutput()
	 */
	protected Boolean useInputUTCFormatOnOutput = USE_INPUT_UTC_FORMAT_ON_OUTPUT_EDEFAULT;

	/**
	 * This constructor is defined only for subclasses to call.
	 */
	protected MRMessageSetWireFormatRepImpl() {
		// Every field starts at its default and each set flag starts false, so a new instance
		// reports every feature as unset.
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// This links the instance to its metaclass, which defines the feature IDs used below.
		return MSGModelPackage.Literals.MR_MESSAGE_SET_WIRE_FORMAT_REP;
	}

	@Override
	public String getFormatIdentifier_deprecated() {
		return formatIdentifier_deprecated;
	}

	@Override
	public void setFormatIdentifier_deprecated(String newFormatIdentifier_deprecated) {
		// The old value is captured before assignment so the notification can report both values.
		// This feature has no set flag, so unset means equal to the default.
		String oldFormatIdentifier_deprecated = formatIdentifier_deprecated;
		formatIdentifier_deprecated = newFormatIdentifier_deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldFormatIdentifier_deprecated, formatIdentifier_deprecated));
	}

	@Override
	public String getDefaultDateTimeFormat() {
		return defaultDateTimeFormat;
	}

	@Override
	public void setDefaultDateTimeFormat(String newDefaultDateTimeFormat) {
		String oldDefaultDateTimeFormat = defaultDateTimeFormat;
		defaultDateTimeFormat = newDefaultDateTimeFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldDefaultDateTimeFormat, defaultDateTimeFormat));
	}

	@Override
	public Integer getCenturyWindow() {
		return centuryWindow;
	}

	@Override
	public void setCenturyWindow(Integer newCenturyWindow) {
		// A null argument is stored as given, yet the feature still counts as set.
		Integer oldCenturyWindow = centuryWindow;
		centuryWindow = newCenturyWindow;
		// The old flag is captured before it is forced true, so the notification's touch argument
		// is true only on the first set. A repeated set with a changed value is still reported,
		// but as not touching the set state.
		boolean oldCenturyWindowESet = centuryWindowESet;
		centuryWindowESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldCenturyWindow, centuryWindow, !oldCenturyWindowESet));
	}

	@Override
	public void unsetCenturyWindow() {
		Integer oldCenturyWindow = centuryWindow;
		boolean oldCenturyWindowESet = centuryWindowESet;
		centuryWindow = CENTURY_WINDOW_EDEFAULT;
		centuryWindowESet = false;
		// The notification carries the flag as it was before the reset, so listeners can tell a
		// real unset from unsetting a feature that was never set.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldCenturyWindow, CENTURY_WINDOW_EDEFAULT, oldCenturyWindowESet));
	}

	@Override
	public boolean isSetCenturyWindow() {
		return centuryWindowESet;
	}

	@Override
	public MRDaysInFirstWeekKind getDaysInFirstWeekOfTheYear() {
		return daysInFirstWeekOfTheYear;
	}

	@Override
	public void setDaysInFirstWeekOfTheYear(MRDaysInFirstWeekKind newDaysInFirstWeekOfTheYear) {
		MRDaysInFirstWeekKind oldDaysInFirstWeekOfTheYear = daysInFirstWeekOfTheYear;
		// A null enum argument is stored as the default literal, so this field is never null. The
		// set flag still becomes true, so a null argument marks the feature as set while holding
		// the default.
		daysInFirstWeekOfTheYear = newDaysInFirstWeekOfTheYear == null ? DAYS_IN_FIRST_WEEK_OF_THE_YEAR_EDEFAULT : newDaysInFirstWeekOfTheYear;
		boolean oldDaysInFirstWeekOfTheYearESet = daysInFirstWeekOfTheYearESet;
		daysInFirstWeekOfTheYearESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldDaysInFirstWeekOfTheYear, daysInFirstWeekOfTheYear, !oldDaysInFirstWeekOfTheYearESet));
	}

	@Override
	public void unsetDaysInFirstWeekOfTheYear() {
		// After this the field holds the default literal and isSetDaysInFirstWeekOfTheYear returns
		// false until the next set.
		MRDaysInFirstWeekKind oldDaysInFirstWeekOfTheYear = daysInFirstWeekOfTheYear;
		boolean oldDaysInFirstWeekOfTheYearESet = daysInFirstWeekOfTheYearESet;
		daysInFirstWeekOfTheYear = DAYS_IN_FIRST_WEEK_OF_THE_YEAR_EDEFAULT;
		daysInFirstWeekOfTheYearESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 13, oldDaysInFirstWeekOfTheYear, DAYS_IN_FIRST_WEEK_OF_THE_YEAR_EDEFAULT, oldDaysInFirstWeekOfTheYearESet));
	}

	@Override
	public boolean isSetDaysInFirstWeekOfTheYear() {
		return daysInFirstWeekOfTheYearESet;
	}

	@Override
	public MRDayOfTheWeekKind getFirstDayOfWeek() {
		return firstDayOfWeek;
	}

	@Override
	public void setFirstDayOfWeek(MRDayOfTheWeekKind newFirstDayOfWeek) {
		MRDayOfTheWeekKind oldFirstDayOfWeek = firstDayOfWeek;
		// A null argument falls back to the default literal, as for the days-in-first-week setter,
		// and still marks the feature as set.
		firstDayOfWeek = newFirstDayOfWeek == null ? FIRST_DAY_OF_WEEK_EDEFAULT : newFirstDayOfWeek;
		boolean oldFirstDayOfWeekESet = firstDayOfWeekESet;
		firstDayOfWeekESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldFirstDayOfWeek, firstDayOfWeek, !oldFirstDayOfWeekESet));
	}

	@Override
	public void unsetFirstDayOfWeek() {
		MRDayOfTheWeekKind oldFirstDayOfWeek = firstDayOfWeek;
		boolean oldFirstDayOfWeekESet = firstDayOfWeekESet;
		firstDayOfWeek = FIRST_DAY_OF_WEEK_EDEFAULT;
		firstDayOfWeekESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 14, oldFirstDayOfWeek, FIRST_DAY_OF_WEEK_EDEFAULT, oldFirstDayOfWeekESet));
	}

	@Override
	public boolean isSetFirstDayOfWeek() {
		return firstDayOfWeekESet;
	}

	@Override
	public String getTimeZoneID() {
		return timeZoneID;
	}

	@Override
	public void setTimeZoneID(String newTimeZoneID) {
		String oldTimeZoneID = timeZoneID;
		// Null is accepted and stored, and the feature is marked as set.
		timeZoneID = newTimeZoneID;
		boolean oldTimeZoneIDESet = timeZoneIDESet;
		timeZoneIDESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldTimeZoneID, timeZoneID, !oldTimeZoneIDESet));
	}

	@Override
	public void unsetTimeZoneID() {
		String oldTimeZoneID = timeZoneID;
		boolean oldTimeZoneIDESet = timeZoneIDESet;
		timeZoneID = TIME_ZONE_ID_EDEFAULT;
		timeZoneIDESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 15, oldTimeZoneID, TIME_ZONE_ID_EDEFAULT, oldTimeZoneIDESet));
	}

	@Override
	public boolean isSetTimeZoneID() {
		return timeZoneIDESet;
	}

	@Override
	public boolean isAllowLenientDateTimes() {
		return allowLenientDateTimes;
	}

	@Override
	public void setAllowLenientDateTimes(boolean newAllowLenientDateTimes) {
		boolean oldAllowLenientDateTimes = allowLenientDateTimes;
		// The set flag lets an explicit false or true be told apart from the default true.
		allowLenientDateTimes = newAllowLenientDateTimes;
		boolean oldAllowLenientDateTimesESet = allowLenientDateTimesESet;
		allowLenientDateTimesESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldAllowLenientDateTimes, allowLenientDateTimes, !oldAllowLenientDateTimesESet));
	}

	@Override
	public void unsetAllowLenientDateTimes() {
		boolean oldAllowLenientDateTimes = allowLenientDateTimes;
		boolean oldAllowLenientDateTimesESet = allowLenientDateTimesESet;
		allowLenientDateTimes = ALLOW_LENIENT_DATE_TIMES_EDEFAULT;
		allowLenientDateTimesESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 16, oldAllowLenientDateTimes, ALLOW_LENIENT_DATE_TIMES_EDEFAULT, oldAllowLenientDateTimesESet));
	}

	@Override
	public boolean isSetAllowLenientDateTimes() {
		return allowLenientDateTimesESet;
	}

	@Override
	public boolean isEnableDST() {
		return enableDST;
	}

	@Override
	public void setEnableDST(boolean newEnableDST) {
		boolean oldEnableDST = enableDST;
		// This feature has no set flag, so setting it to false cannot be told apart from never
		// setting it.
		enableDST = newEnableDST;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldEnableDST, enableDST));
	}

	@Override
	public boolean isUseMessageSetDefaultDateTimeFormat() {
		return useMessageSetDefaultDateTimeFormat;
	}

	@Override
	public void setUseMessageSetDefaultDateTimeFormat(boolean newUseMessageSetDefaultDateTimeFormat) {
		boolean oldUseMessageSetDefaultDateTimeFormat = useMessageSetDefaultDateTimeFormat;
		useMessageSetDefaultDateTimeFormat = newUseMessageSetDefaultDateTimeFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldUseMessageSetDefaultDateTimeFormat, useMessageSetDefaultDateTimeFormat));
	}

	@Override
	public MROutputPolicyKind getOutputPolicyForMissingElements() {
		return outputPolicyForMissingElements;
	}

	@Override
	public void setOutputPolicyForMissingElements(MROutputPolicyKind newOutputPolicyForMissingElements) {
		MROutputPolicyKind oldOutputPolicyForMissingElements = outputPolicyForMissingElements;
		// A null argument is stored as the default literal. This feature has no set flag, so
		// eIsSet then reports it as unset.
		outputPolicyForMissingElements = newOutputPolicyForMissingElements == null ? OUTPUT_POLICY_FOR_MISSING_ELEMENTS_EDEFAULT : newOutputPolicyForMissingElements;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldOutputPolicyForMissingElements, outputPolicyForMissingElements));
	}

	@Override
	public Boolean getUseInputUTCFormatOnOutput() {
		return useInputUTCFormatOnOutput;
	}

	@Override
	public void setUseInputUTCFormatOnOutput(Boolean newUseInputUTCFormatOnOutput) {
		Boolean oldUseInputUTCFormatOnOutput = useInputUTCFormatOnOutput;
		useInputUTCFormatOnOutput = newUseInputUTCFormatOnOutput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldUseInputUTCFormatOnOutput, useInputUTCFormatOnOutput));
	}

	// Feature IDs 10 to 20 are this class's own attributes; all others go to the superclass.
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The case numbers must match the feature IDs used in the notifications of each setter, 10
		// to 20. A mismatch would make reflective access and change events name different
		// features.
		switch (featureID) {
			case 10 :
				return getFormatIdentifier_deprecated();
			case 11 :
				return getDefaultDateTimeFormat();
			case 12 :
				return getCenturyWindow();
			case 13 :
				return getDaysInFirstWeekOfTheYear();
			case 14 :
				return getFirstDayOfWeek();
			case 15 :
				return getTimeZoneID();
			case 16 :
				// The primitive booleans are boxed into the shared Boolean constants, so callers
				// always get an object.
				return isAllowLenientDateTimes() ? Boolean.TRUE : Boolean.FALSE;
			case 17 :
				return isEnableDST() ? Boolean.TRUE : Boolean.FALSE;
			case 18 :
				return isUseMessageSetDefaultDateTimeFormat() ? Boolean.TRUE : Boolean.FALSE;
			case 19 :
				return getOutputPolicyForMissingElements();
			case 20 :
				return getUseInputUTCFormatOnOutput();
		}
		// IDs outside 10 to 20 belong to the superclass features.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 10 :
				setFormatIdentifier_deprecated((String) newValue);
				return;
			case 11 :
				setDefaultDateTimeFormat((String) newValue);
				return;
			case 12 :
				setCenturyWindow((Integer) newValue);
				return;
			case 13 :
				setDaysInFirstWeekOfTheYear((MRDaysInFirstWeekKind) newValue);
				return;
			case 14 :
				setFirstDayOfWeek((MRDayOfTheWeekKind) newValue);
				return;
			case 15 :
				setTimeZoneID((String) newValue);
				return;
			// The three primitive boolean features unbox the argument, so newValue must be a
			// non-null Boolean here. A null throws NullPointerException, unlike case 20, which
			// accepts null.
			case 16 :
				setAllowLenientDateTimes(((Boolean) newValue).booleanValue());
				return;
			case 17 :
				setEnableDST(((Boolean) newValue).booleanValue());
				return;
			case 18 :
				setUseMessageSetDefaultDateTimeFormat(((Boolean) newValue).booleanValue());
				return;
			case 19 :
				setOutputPolicyForMissingElements((MROutputPolicyKind) newValue);
				return;
			// This feature is a Boolean object, so null is stored as given. eIsSet then reports it
			// as set, because null differs from the default FALSE.
			case 20 :
				setUseInputUTCFormatOnOutput((Boolean) newValue);
				return;
		}
		// IDs outside 10 to 20 belong to the superclass features.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsettable features go through their unset methods, which clear the flag. The rest are
		// set back to their defaults, and the change notification still fires when one is
		// required.
		switch (featureID) {
			case 10 :
				setFormatIdentifier_deprecated(FORMAT_IDENTIFIER_DEPRECATED_EDEFAULT);
				return;
			case 11 :
				setDefaultDateTimeFormat(DEFAULT_DATE_TIME_FORMAT_EDEFAULT);
				return;
			case 12 :
				unsetCenturyWindow();
				return;
			case 13 :
				unsetDaysInFirstWeekOfTheYear();
				return;
			case 14 :
				unsetFirstDayOfWeek();
				return;
			case 15 :
				unsetTimeZoneID();
				return;
			case 16 :
				unsetAllowLenientDateTimes();
				return;
			case 17 :
				setEnableDST(ENABLE_DST_EDEFAULT);
				return;
			case 18 :
				setUseMessageSetDefaultDateTimeFormat(USE_MESSAGE_SET_DEFAULT_DATE_TIME_FORMAT_EDEFAULT);
				return;
			case 19 :
				setOutputPolicyForMissingElements(OUTPUT_POLICY_FOR_MISSING_ELEMENTS_EDEFAULT);
				return;
			case 20 :
				setUseInputUTCFormatOnOutput(USE_INPUT_UTC_FORMAT_ON_OUTPUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set in two ways. Features 12 to 16 report their explicit set flag, so a
	 * value set equal to its default still counts as set. The others count as set only when the
	 * value differs from the default, so setting one back to its default makes it read as unset.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 10 :
				// The default is null, so this reduces to a non-null check. The null-safe form
				// keeps working if the default changes.
				return FORMAT_IDENTIFIER_DEPRECATED_EDEFAULT == null ? formatIdentifier_deprecated != null : !FORMAT_IDENTIFIER_DEPRECATED_EDEFAULT.equals(formatIdentifier_deprecated);
			case 11 :
				return DEFAULT_DATE_TIME_FORMAT_EDEFAULT == null ? defaultDateTimeFormat != null : !DEFAULT_DATE_TIME_FORMAT_EDEFAULT.equals(defaultDateTimeFormat);
			case 12 :
				return isSetCenturyWindow();
			case 13 :
				return isSetDaysInFirstWeekOfTheYear();
			case 14 :
				return isSetFirstDayOfWeek();
			case 15 :
				return isSetTimeZoneID();
			case 16 :
				return isSetAllowLenientDateTimes();
			case 17 :
				return enableDST != ENABLE_DST_EDEFAULT;
			case 18 :
				return useMessageSetDefaultDateTimeFormat != USE_MESSAGE_SET_DEFAULT_DATE_TIME_FORMAT_EDEFAULT;
			case 19 :
				// Enum literals are compared by reference, so this relies on each literal being a
				// single shared instance.
				return outputPolicyForMissingElements != OUTPUT_POLICY_FOR_MISSING_ELEMENTS_EDEFAULT;
			case 20 :
				return USE_INPUT_UTC_FORMAT_ON_OUTPUT_EDEFAULT == null ? useInputUTCFormatOnOutput != null : !USE_INPUT_UTC_FORMAT_ON_OUTPUT_EDEFAULT.equals(useInputUTCFormatOnOutput);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the superclass text, because its attribute fields have not been
		// loaded.
		if (eIsProxy())
			return super.toString();

		// Unsettable features print "<unset>" when their flag is false, even though the field then
		// holds the default. This keeps an explicit default value distinguishable from an absent
		// one.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (formatIdentifier_deprecated: "); //$NON-NLS-1$
		result.append(formatIdentifier_deprecated);
		result.append(", defaultDateTimeFormat: "); //$NON-NLS-1$
		result.append(defaultDateTimeFormat);
		result.append(", centuryWindow: "); //$NON-NLS-1$
		if (centuryWindowESet)
			result.append(centuryWindow);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", daysInFirstWeekOfTheYear: "); //$NON-NLS-1$
		if (daysInFirstWeekOfTheYearESet)
			result.append(daysInFirstWeekOfTheYear);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", firstDayOfWeek: "); //$NON-NLS-1$
		if (firstDayOfWeekESet)
			result.append(firstDayOfWeek);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", timeZoneID: "); //$NON-NLS-1$
		if (timeZoneIDESet)
			result.append(timeZoneID);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", allowLenientDateTimes: "); //$NON-NLS-1$
		if (allowLenientDateTimesESet)
			result.append(allowLenientDateTimes);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", enableDST: "); //$NON-NLS-1$
		result.append(enableDST);
		result.append(", useMessageSetDefaultDateTimeFormat: "); //$NON-NLS-1$
		result.append(useMessageSetDefaultDateTimeFormat);
		result.append(", outputPolicyForMissingElements: "); //$NON-NLS-1$
		result.append(outputPolicyForMissingElements);
		result.append(", useInputUTCFormatOnOutput: "); //$NON-NLS-1$
		result.append(useInputUTCFormatOnOutput);
		result.append(')');
		return result.toString();
	}

} // MRMessageSetWireFormatRepImpl
