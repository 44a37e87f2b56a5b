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
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Message Set Wire Format Rep</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getFormatIdentifier_deprecated <em>Format Identifier deprecated</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getDefaultDateTimeFormat <em>Default Date Time Format</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getCenturyWindow <em>Century Window</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getDaysInFirstWeekOfTheYear <em>Days In First Week Of The Year</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getFirstDayOfWeek <em>First Day Of Week</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getTimeZoneID <em>Time Zone ID</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#isAllowLenientDateTimes <em>Allow Lenient Date Times</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#isEnableDST <em>Enable DST</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#isUseMessageSetDefaultDateTimeFormat <em>Use Message Set Default Date Time Format</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getOutputPolicyForMissingElements <em>Output Policy For Missing Elements</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetWireFormatRepImpl#getUseInputUTCFormatOnOutput <em>Use Input UTC Format On Output</em>}</li>
 * </ul>
 * </p>
 * <!-- end-user-doc -->
 * @generated
 */
public abstract class MRMessageSetWireFormatRepImpl extends MRMessageSetRepImpl implements MRMessageSetWireFormatRep {
	/**
	 * The default value of the '{@link #getFormatIdentifier_deprecated() <em>Format Identifier deprecated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFormatIdentifier_deprecated()
	 * @generated
	 * @ordered
	 */
	protected static final String FORMAT_IDENTIFIER_DEPRECATED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormatIdentifier_deprecated() <em>Format Identifier deprecated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFormatIdentifier_deprecated()
	 * @generated
	 * @ordered
	 */
	protected String formatIdentifier_deprecated = FORMAT_IDENTIFIER_DEPRECATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultDateTimeFormat() <em>Default Date Time Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultDateTimeFormat()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_DATE_TIME_FORMAT_EDEFAULT = "yyyy-MM-dd'T'HH:mm:ssZZZ";

	/**
	 * The cached value of the '{@link #getDefaultDateTimeFormat() <em>Default Date Time Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultDateTimeFormat()
	 * @generated
	 * @ordered
	 */
	protected String defaultDateTimeFormat = DEFAULT_DATE_TIME_FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getCenturyWindow() <em>Century Window</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCenturyWindow()
	 * @generated
	 * @ordered
	 */
	protected static final Integer CENTURY_WINDOW_EDEFAULT = new Integer(53);

	/**
	 * The cached value of the '{@link #getCenturyWindow() <em>Century Window</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCenturyWindow()
	 * @generated
	 * @ordered
	 */
	protected Integer centuryWindow = CENTURY_WINDOW_EDEFAULT;

	/**
	 * This is true if the Century Window attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean centuryWindowESet;

	/**
	 * The default value of the '{@link #getDaysInFirstWeekOfTheYear() <em>Days In First Week Of The Year</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDaysInFirstWeekOfTheYear()
	 * @generated
	 * @ordered
	 */
	protected static final MRDaysInFirstWeekKind DAYS_IN_FIRST_WEEK_OF_THE_YEAR_EDEFAULT = MRDaysInFirstWeekKind.USE_BROKER_LOCALE_LITERAL;

	/**
	 * The cached value of the '{@link #getDaysInFirstWeekOfTheYear() <em>Days In First Week Of The Year</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDaysInFirstWeekOfTheYear()
	 * @generated
	 * @ordered
	 */
	protected MRDaysInFirstWeekKind daysInFirstWeekOfTheYear = DAYS_IN_FIRST_WEEK_OF_THE_YEAR_EDEFAULT;

	/**
	 * This is true if the Days In First Week Of The Year attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean daysInFirstWeekOfTheYearESet;

	/**
	 * The default value of the '{@link #getFirstDayOfWeek() <em>First Day Of Week</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFirstDayOfWeek()
	 * @generated
	 * @ordered
	 */
	protected static final MRDayOfTheWeekKind FIRST_DAY_OF_WEEK_EDEFAULT = MRDayOfTheWeekKind.USE_BROKER_LOCALE_LITERAL;

	/**
	 * The cached value of the '{@link #getFirstDayOfWeek() <em>First Day Of Week</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFirstDayOfWeek()
	 * @generated
	 * @ordered
	 */
	protected MRDayOfTheWeekKind firstDayOfWeek = FIRST_DAY_OF_WEEK_EDEFAULT;

	/**
	 * This is true if the First Day Of Week attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean firstDayOfWeekESet;

	/**
	 * The default value of the '{@link #getTimeZoneID() <em>Time Zone ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTimeZoneID()
	 * @generated
	 * @ordered
	 */
	protected static final String TIME_ZONE_ID_EDEFAULT = "UseBrokerLocale";

	/**
	 * The cached value of the '{@link #getTimeZoneID() <em>Time Zone ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTimeZoneID()
	 * @generated
	 * @ordered
	 */
	protected String timeZoneID = TIME_ZONE_ID_EDEFAULT;

	/**
	 * This is true if the Time Zone ID attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean timeZoneIDESet;

	/**
	 * The default value of the '{@link #isAllowLenientDateTimes() <em>Allow Lenient Date Times</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAllowLenientDateTimes()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ALLOW_LENIENT_DATE_TIMES_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isAllowLenientDateTimes() <em>Allow Lenient Date Times</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAllowLenientDateTimes()
	 * @generated
	 * @ordered
	 */
	protected boolean allowLenientDateTimes = ALLOW_LENIENT_DATE_TIMES_EDEFAULT;

	/**
	 * This is true if the Allow Lenient Date Times attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean allowLenientDateTimesESet;

	/**
	 * The default value of the '{@link #isEnableDST() <em>Enable DST</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnableDST()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ENABLE_DST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableDST() <em>Enable DST</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnableDST()
	 * @generated
	 * @ordered
	 */
	protected boolean enableDST = ENABLE_DST_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseMessageSetDefaultDateTimeFormat() <em>Use Message Set Default Date Time Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseMessageSetDefaultDateTimeFormat()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USE_MESSAGE_SET_DEFAULT_DATE_TIME_FORMAT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseMessageSetDefaultDateTimeFormat() <em>Use Message Set Default Date Time Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseMessageSetDefaultDateTimeFormat()
	 * @generated
	 * @ordered
	 */
	protected boolean useMessageSetDefaultDateTimeFormat = USE_MESSAGE_SET_DEFAULT_DATE_TIME_FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputPolicyForMissingElements() <em>Output Policy For Missing Elements</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputPolicyForMissingElements()
	 * @generated
	 * @ordered
	 */
	protected static final MROutputPolicyKind OUTPUT_POLICY_FOR_MISSING_ELEMENTS_EDEFAULT = MROutputPolicyKind.USE_DEFAULT_VALUE_LITERAL;

	/**
	 * The cached value of the '{@link #getOutputPolicyForMissingElements() <em>Output Policy For Missing Elements</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputPolicyForMissingElements()
	 * @generated
	 * @ordered
	 */
	protected MROutputPolicyKind outputPolicyForMissingElements = OUTPUT_POLICY_FOR_MISSING_ELEMENTS_EDEFAULT;

	/**
	 * The default value of the '{@link #getUseInputUTCFormatOnOutput() <em>Use Input UTC Format On Output</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUseInputUTCFormatOnOutput()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean USE_INPUT_UTC_FORMAT_ON_OUTPUT_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getUseInputUTCFormatOnOutput() <em>Use Input UTC Format On Output</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUseInputUTCFormatOnOutput()
	 * @generated
	 * @ordered
	 */
	protected Boolean useInputUTCFormatOnOutput = USE_INPUT_UTC_FORMAT_ON_OUTPUT_EDEFAULT;

	protected MRMessageSetWireFormatRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MR_MESSAGE_SET_WIRE_FORMAT_REP;
	}

	public String getFormatIdentifier_deprecated() {
		return formatIdentifier_deprecated;
	}

	public void setFormatIdentifier_deprecated(String newFormatIdentifier_deprecated) {
		String oldFormatIdentifier_deprecated = formatIdentifier_deprecated;
		formatIdentifier_deprecated = newFormatIdentifier_deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldFormatIdentifier_deprecated, formatIdentifier_deprecated));
	}

	public String getDefaultDateTimeFormat() {
		return defaultDateTimeFormat;
	}

	public void setDefaultDateTimeFormat(String newDefaultDateTimeFormat) {
		String oldDefaultDateTimeFormat = defaultDateTimeFormat;
		defaultDateTimeFormat = newDefaultDateTimeFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldDefaultDateTimeFormat, defaultDateTimeFormat));
	}

	public Integer getCenturyWindow() {
		return centuryWindow;
	}

	public void setCenturyWindow(Integer newCenturyWindow) {
		Integer oldCenturyWindow = centuryWindow;
		centuryWindow = newCenturyWindow;
		boolean oldCenturyWindowESet = centuryWindowESet;
		centuryWindowESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldCenturyWindow, centuryWindow, !oldCenturyWindowESet));
	}

	public void unsetCenturyWindow() {
		Integer oldCenturyWindow = centuryWindow;
		boolean oldCenturyWindowESet = centuryWindowESet;
		centuryWindow = CENTURY_WINDOW_EDEFAULT;
		centuryWindowESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldCenturyWindow, CENTURY_WINDOW_EDEFAULT, oldCenturyWindowESet));
	}

	public boolean isSetCenturyWindow() {
		return centuryWindowESet;
	}

	public MRDaysInFirstWeekKind getDaysInFirstWeekOfTheYear() {
		return daysInFirstWeekOfTheYear;
	}

	public void setDaysInFirstWeekOfTheYear(MRDaysInFirstWeekKind newDaysInFirstWeekOfTheYear) {
		MRDaysInFirstWeekKind oldDaysInFirstWeekOfTheYear = daysInFirstWeekOfTheYear;
		daysInFirstWeekOfTheYear = newDaysInFirstWeekOfTheYear == null ? DAYS_IN_FIRST_WEEK_OF_THE_YEAR_EDEFAULT : newDaysInFirstWeekOfTheYear;
		boolean oldDaysInFirstWeekOfTheYearESet = daysInFirstWeekOfTheYearESet;
		daysInFirstWeekOfTheYearESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldDaysInFirstWeekOfTheYear, daysInFirstWeekOfTheYear, !oldDaysInFirstWeekOfTheYearESet));
	}

	public void unsetDaysInFirstWeekOfTheYear() {
		MRDaysInFirstWeekKind oldDaysInFirstWeekOfTheYear = daysInFirstWeekOfTheYear;
		boolean oldDaysInFirstWeekOfTheYearESet = daysInFirstWeekOfTheYearESet;
		daysInFirstWeekOfTheYear = DAYS_IN_FIRST_WEEK_OF_THE_YEAR_EDEFAULT;
		daysInFirstWeekOfTheYearESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 13, oldDaysInFirstWeekOfTheYear, DAYS_IN_FIRST_WEEK_OF_THE_YEAR_EDEFAULT, oldDaysInFirstWeekOfTheYearESet));
	}

	public boolean isSetDaysInFirstWeekOfTheYear() {
		return daysInFirstWeekOfTheYearESet;
	}

	public MRDayOfTheWeekKind getFirstDayOfWeek() {
		return firstDayOfWeek;
	}

	public void setFirstDayOfWeek(MRDayOfTheWeekKind newFirstDayOfWeek) {
		MRDayOfTheWeekKind oldFirstDayOfWeek = firstDayOfWeek;
		firstDayOfWeek = newFirstDayOfWeek == null ? FIRST_DAY_OF_WEEK_EDEFAULT : newFirstDayOfWeek;
		boolean oldFirstDayOfWeekESet = firstDayOfWeekESet;
		firstDayOfWeekESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldFirstDayOfWeek, firstDayOfWeek, !oldFirstDayOfWeekESet));
	}

	public void unsetFirstDayOfWeek() {
		MRDayOfTheWeekKind oldFirstDayOfWeek = firstDayOfWeek;
		boolean oldFirstDayOfWeekESet = firstDayOfWeekESet;
		firstDayOfWeek = FIRST_DAY_OF_WEEK_EDEFAULT;
		firstDayOfWeekESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 14, oldFirstDayOfWeek, FIRST_DAY_OF_WEEK_EDEFAULT, oldFirstDayOfWeekESet));
	}

	public boolean isSetFirstDayOfWeek() {
		return firstDayOfWeekESet;
	}

	public String getTimeZoneID() {
		return timeZoneID;
	}

	public void setTimeZoneID(String newTimeZoneID) {
		String oldTimeZoneID = timeZoneID;
		timeZoneID = newTimeZoneID;
		boolean oldTimeZoneIDESet = timeZoneIDESet;
		timeZoneIDESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldTimeZoneID, timeZoneID, !oldTimeZoneIDESet));
	}

	public void unsetTimeZoneID() {
		String oldTimeZoneID = timeZoneID;
		boolean oldTimeZoneIDESet = timeZoneIDESet;
		timeZoneID = TIME_ZONE_ID_EDEFAULT;
		timeZoneIDESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 15, oldTimeZoneID, TIME_ZONE_ID_EDEFAULT, oldTimeZoneIDESet));
	}

	public boolean isSetTimeZoneID() {
		return timeZoneIDESet;
	}

	public boolean isAllowLenientDateTimes() {
		return allowLenientDateTimes;
	}

	public void setAllowLenientDateTimes(boolean newAllowLenientDateTimes) {
		boolean oldAllowLenientDateTimes = allowLenientDateTimes;
		allowLenientDateTimes = newAllowLenientDateTimes;
		boolean oldAllowLenientDateTimesESet = allowLenientDateTimesESet;
		allowLenientDateTimesESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldAllowLenientDateTimes, allowLenientDateTimes, !oldAllowLenientDateTimesESet));
	}

	public void unsetAllowLenientDateTimes() {
		boolean oldAllowLenientDateTimes = allowLenientDateTimes;
		boolean oldAllowLenientDateTimesESet = allowLenientDateTimesESet;
		allowLenientDateTimes = ALLOW_LENIENT_DATE_TIMES_EDEFAULT;
		allowLenientDateTimesESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 16, oldAllowLenientDateTimes, ALLOW_LENIENT_DATE_TIMES_EDEFAULT, oldAllowLenientDateTimesESet));
	}

	public boolean isSetAllowLenientDateTimes() {
		return allowLenientDateTimesESet;
	}

	public boolean isEnableDST() {
		return enableDST;
	}

	public void setEnableDST(boolean newEnableDST) {
		boolean oldEnableDST = enableDST;
		enableDST = newEnableDST;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldEnableDST, enableDST));
	}

	public boolean isUseMessageSetDefaultDateTimeFormat() {
		return useMessageSetDefaultDateTimeFormat;
	}

	public void setUseMessageSetDefaultDateTimeFormat(boolean newUseMessageSetDefaultDateTimeFormat) {
		boolean oldUseMessageSetDefaultDateTimeFormat = useMessageSetDefaultDateTimeFormat;
		useMessageSetDefaultDateTimeFormat = newUseMessageSetDefaultDateTimeFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldUseMessageSetDefaultDateTimeFormat, useMessageSetDefaultDateTimeFormat));
	}

	public MROutputPolicyKind getOutputPolicyForMissingElements() {
		return outputPolicyForMissingElements;
	}

	public void setOutputPolicyForMissingElements(MROutputPolicyKind newOutputPolicyForMissingElements) {
		MROutputPolicyKind oldOutputPolicyForMissingElements = outputPolicyForMissingElements;
		outputPolicyForMissingElements = newOutputPolicyForMissingElements == null ? OUTPUT_POLICY_FOR_MISSING_ELEMENTS_EDEFAULT : newOutputPolicyForMissingElements;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldOutputPolicyForMissingElements, outputPolicyForMissingElements));
	}

	public Boolean getUseInputUTCFormatOnOutput() {
		return useInputUTCFormatOnOutput;
	}

	public void setUseInputUTCFormatOnOutput(Boolean newUseInputUTCFormatOnOutput) {
		Boolean oldUseInputUTCFormatOnOutput = useInputUTCFormatOnOutput;
		useInputUTCFormatOnOutput = newUseInputUTCFormatOnOutput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldUseInputUTCFormatOnOutput, useInputUTCFormatOnOutput));
	}

	// Feature IDs 10 to 20 are this class's attributes, in declaration order.
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 10:
				return getFormatIdentifier_deprecated();
			case 11:
				return getDefaultDateTimeFormat();
			case 12:
				return getCenturyWindow();
			case 13:
				return getDaysInFirstWeekOfTheYear();
			case 14:
				return getFirstDayOfWeek();
			case 15:
				return getTimeZoneID();
			case 16:
				return isAllowLenientDateTimes() ? Boolean.TRUE : Boolean.FALSE;
			case 17:
				return isEnableDST() ? Boolean.TRUE : Boolean.FALSE;
			case 18:
				return isUseMessageSetDefaultDateTimeFormat() ? Boolean.TRUE : Boolean.FALSE;
			case 19:
				return getOutputPolicyForMissingElements();
			case 20:
				return getUseInputUTCFormatOnOutput();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 10:
				setFormatIdentifier_deprecated((String)newValue);
				return;
			case 11:
				setDefaultDateTimeFormat((String)newValue);
				return;
			case 12:
				setCenturyWindow((Integer)newValue);
				return;
			case 13:
				setDaysInFirstWeekOfTheYear((MRDaysInFirstWeekKind)newValue);
				return;
			case 14:
				setFirstDayOfWeek((MRDayOfTheWeekKind)newValue);
				return;
			case 15:
				setTimeZoneID((String)newValue);
				return;
			case 16:
				setAllowLenientDateTimes((Boolean)newValue);
				return;
			case 17:
				setEnableDST((Boolean)newValue);
				return;
			case 18:
				setUseMessageSetDefaultDateTimeFormat((Boolean)newValue);
				return;
			case 19:
				setOutputPolicyForMissingElements((MROutputPolicyKind)newValue);
				return;
			case 20:
				setUseInputUTCFormatOnOutput((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 10:
				setFormatIdentifier_deprecated(FORMAT_IDENTIFIER_DEPRECATED_EDEFAULT);
				return;
			case 11:
				setDefaultDateTimeFormat(DEFAULT_DATE_TIME_FORMAT_EDEFAULT);
				return;
			case 12:
				unsetCenturyWindow();
				return;
			case 13:
				unsetDaysInFirstWeekOfTheYear();
				return;
			case 14:
				unsetFirstDayOfWeek();
				return;
			case 15:
				unsetTimeZoneID();
				return;
			case 16:
				unsetAllowLenientDateTimes();
				return;
			case 17:
				setEnableDST(ENABLE_DST_EDEFAULT);
				return;
			case 18:
				setUseMessageSetDefaultDateTimeFormat(USE_MESSAGE_SET_DEFAULT_DATE_TIME_FORMAT_EDEFAULT);
				return;
			case 19:
				setOutputPolicyForMissingElements(OUTPUT_POLICY_FOR_MISSING_ELEMENTS_EDEFAULT);
				return;
			case 20:
				setUseInputUTCFormatOnOutput(USE_INPUT_UTC_FORMAT_ON_OUTPUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 10:
				return FORMAT_IDENTIFIER_DEPRECATED_EDEFAULT == null ? formatIdentifier_deprecated != null : !FORMAT_IDENTIFIER_DEPRECATED_EDEFAULT.equals(formatIdentifier_deprecated);
			case 11:
				return DEFAULT_DATE_TIME_FORMAT_EDEFAULT == null ? defaultDateTimeFormat != null : !DEFAULT_DATE_TIME_FORMAT_EDEFAULT.equals(defaultDateTimeFormat);
			case 12:
				return isSetCenturyWindow();
			case 13:
				return isSetDaysInFirstWeekOfTheYear();
			case 14:
				return isSetFirstDayOfWeek();
			case 15:
				return isSetTimeZoneID();
			case 16:
				return isSetAllowLenientDateTimes();
			case 17:
				return enableDST != ENABLE_DST_EDEFAULT;
			case 18:
				return useMessageSetDefaultDateTimeFormat != USE_MESSAGE_SET_DEFAULT_DATE_TIME_FORMAT_EDEFAULT;
			case 19:
				return outputPolicyForMissingElements != OUTPUT_POLICY_FOR_MISSING_ELEMENTS_EDEFAULT;
			case 20:
				return USE_INPUT_UTC_FORMAT_ON_OUTPUT_EDEFAULT == null ? useInputUTCFormatOnOutput != null : !USE_INPUT_UTC_FORMAT_ON_OUTPUT_EDEFAULT.equals(useInputUTCFormatOnOutput);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (formatIdentifier_deprecated: ");
		result.append(formatIdentifier_deprecated);
		result.append(", defaultDateTimeFormat: ");
		result.append(defaultDateTimeFormat);
		result.append(", centuryWindow: ");
		if (centuryWindowESet)
			result.append(centuryWindow);
		else
			result.append("<unset>");
		result.append(", daysInFirstWeekOfTheYear: ");
		if (daysInFirstWeekOfTheYearESet)
			result.append(daysInFirstWeekOfTheYear);
		else
			result.append("<unset>");
		result.append(", firstDayOfWeek: ");
		if (firstDayOfWeekESet)
			result.append(firstDayOfWeek);
		else
			result.append("<unset>");
		result.append(", timeZoneID: ");
		if (timeZoneIDESet)
			result.append(timeZoneID);
		else
			result.append("<unset>");
		result.append(", allowLenientDateTimes: ");
		if (allowLenientDateTimesESet)
			result.append(allowLenientDateTimes);
		else
			result.append("<unset>");
		result.append(", enableDST: ");
		result.append(enableDST);
		result.append(", useMessageSetDefaultDateTimeFormat: ");
		result.append(useMessageSetDefaultDateTimeFormat);
		result.append(", outputPolicyForMissingElements: ");
		result.append(outputPolicyForMissingElements);
		result.append(", useInputUTCFormatOnOutput: ");
		result.append(useInputUTCFormatOnOutput);
		result.append(')');
		return result.toString();
	}

} //MRMessageSetWireFormatRepImpl
