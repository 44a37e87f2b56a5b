package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>MRMessage Set Wire Format Rep</b></em>'. <!--
 * end-user-doc -->
 * 
 * <p> The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getFormatIdentifier_deprecated <em>Format Identifier deprecated</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getDefaultDateTimeFormat <em>Default Date Time Format</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getCenturyWindow <em>Century Window</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getDaysInFirstWeekOfTheYear <em>Days In First Week Of The Year</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getFirstDayOfWeek <em>First Day Of Week</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getTimeZoneID <em>Time Zone ID</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#isAllowLenientDateTimes <em>Allow Lenient Date Times</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#isEnableDST <em>Enable DST</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#isUseMessageSetDefaultDateTimeFormat <em>Use Message Set Default Date Time Format</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getOutputPolicyForMissingElements <em>Output Policy For Missing Elements</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getUseInputUTCFormatOnOutput <em>Use Input UTC Format On Output</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMessageSetWireFormatRep()
 * @model kind="class"
 * @generated
 */
public interface MRMessageSetWireFormatRep extends MRMessageSetRep {

	/**
	 * Returns the value of the '<em><b>Format Identifier deprecated</b></em>' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Format Identifier deprecated</em>' attribute.
	 * @see #setFormatIdentifier_deprecated(String)
	 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMessageSetWireFormatRep_FormatIdentifier_deprecated()
	 * @model annotation="Documentation kind='short'"
	 * @generated
	 */
	String getFormatIdentifier_deprecated();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getFormatIdentifier_deprecated <em>Format Identifier deprecated</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Format Identifier deprecated</em>' attribute.
	 * @see #getFormatIdentifier_deprecated()
	 * @generated
	 */
	void setFormatIdentifier_deprecated(String value);

	/**
	 * Returns the value of the '<em><b>Default Date Time Format</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Default Date Time Format</em>' attribute.
	 * @see #setDefaultDateTimeFormat(String)
	 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMessageSetWireFormatRep_DefaultDateTimeFormat()
	 * @model annotation="Documentation kind='short'"
	 * @generated
	 */
	String getDefaultDateTimeFormat();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getDefaultDateTimeFormat <em>Default Date Time Format</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Default Date Time Format</em>' attribute.
	 * @see #getDefaultDateTimeFormat()
	 * @generated
	 */
	void setDefaultDateTimeFormat(String value);

	/**
	 * Returns the value of the '<em><b>Century Window</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Century Window</em>' attribute.
	 * @see #isSetCenturyWindow()
	 * @see #unsetCenturyWindow()
	 * @see #setCenturyWindow(Integer)
	 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMessageSetWireFormatRep_CenturyWindow()
	 * @model unsettable="true" annotation="Documentation kind='short'"
	 * @generated
	 */
	Integer getCenturyWindow();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getCenturyWindow <em>Century Window</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Century Window</em>' attribute.
	 * @see #isSetCenturyWindow()
	 * @see #unsetCenturyWindow()
	 * @see #getCenturyWindow()
	 * @generated
	 */
	void setCenturyWindow(Integer value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getCenturyWindow <em>Century Window</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSetCenturyWindow()
	 * @see #getCenturyWindow()
	 * @see #setCenturyWindow(Integer)
	 * @generated
	 */
	void unsetCenturyWindow();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getCenturyWindow <em>Century Window</em>}' attribute is set. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Century Window</em>' attribute is set.
	 * @see #unsetCenturyWindow()
	 * @see #getCenturyWindow()
	 * @see #setCenturyWindow(Integer)
	 * @generated
	 */
	boolean isSetCenturyWindow();

	/**
	 * Returns the value of the '<em><b>Days In First Week Of The Year</b></em>' attribute. The literals are from the enumeration
	 * {@link com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Days In First Week Of The Year</em>' attribute.
	 * @see com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind
	 * @see #isSetDaysInFirstWeekOfTheYear()
	 * @see #unsetDaysInFirstWeekOfTheYear()
	 * @see #setDaysInFirstWeekOfTheYear(MRDaysInFirstWeekKind)
	 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMessageSetWireFormatRep_DaysInFirstWeekOfTheYear()
	 * @model unsettable="true" annotation="Documentation kind='short'"
	 * @generated
	 */
	MRDaysInFirstWeekKind getDaysInFirstWeekOfTheYear();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getDaysInFirstWeekOfTheYear <em>Days In First Week Of The Year</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Days In First Week Of The Year</em>' attribute.
	 * @see com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind
	 * @see #isSetDaysInFirstWeekOfTheYear()
	 * @see #unsetDaysInFirstWeekOfTheYear()
	 * @see #getDaysInFirstWeekOfTheYear()
	 * @generated
	 */
	void setDaysInFirstWeekOfTheYear(MRDaysInFirstWeekKind value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getDaysInFirstWeekOfTheYear <em>Days In First Week Of The Year</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSetDaysInFirstWeekOfTheYear()
	 * @see #getDaysInFirstWeekOfTheYear()
	 * @see #setDaysInFirstWeekOfTheYear(MRDaysInFirstWeekKind)
	 * @generated
	 */
	void unsetDaysInFirstWeekOfTheYear();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getDaysInFirstWeekOfTheYear <em>Days In First Week Of The
	 * Year</em>}' attribute is set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Days In First Week Of The Year</em>' attribute is set.
	 * @see #unsetDaysInFirstWeekOfTheYear()
	 * @see #getDaysInFirstWeekOfTheYear()
	 * @see #setDaysInFirstWeekOfTheYear(MRDaysInFirstWeekKind)
	 * @generated
	 */
	boolean isSetDaysInFirstWeekOfTheYear();

	/**
	 * Returns the value of the '<em><b>First Day Of Week</b></em>' attribute. The literals are from the enumeration
	 * {@link com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>First Day Of Week</em>' attribute.
	 * @see com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind
	 * @see #isSetFirstDayOfWeek()
	 * @see #unsetFirstDayOfWeek()
	 * @see #setFirstDayOfWeek(MRDayOfTheWeekKind)
	 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMessageSetWireFormatRep_FirstDayOfWeek()
	 * @model unsettable="true" annotation="Documentation kind='short'"
	 * @generated
	 */
	MRDayOfTheWeekKind getFirstDayOfWeek();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getFirstDayOfWeek <em>First Day Of Week</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>First Day Of Week</em>' attribute.
	 * @see com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind
	 * @see #isSetFirstDayOfWeek()
	 * @see #unsetFirstDayOfWeek()
	 * @see #getFirstDayOfWeek()
	 * @generated
	 */
	void setFirstDayOfWeek(MRDayOfTheWeekKind value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getFirstDayOfWeek <em>First Day Of Week</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSetFirstDayOfWeek()
	 * @see #getFirstDayOfWeek()
	 * @see #setFirstDayOfWeek(MRDayOfTheWeekKind)
	 * @generated
	 */
	void unsetFirstDayOfWeek();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getFirstDayOfWeek <em>First Day Of Week</em>}' attribute is
	 * set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>First Day Of Week</em>' attribute is set.
	 * @see #unsetFirstDayOfWeek()
	 * @see #getFirstDayOfWeek()
	 * @see #setFirstDayOfWeek(MRDayOfTheWeekKind)
	 * @generated
	 */
	boolean isSetFirstDayOfWeek();

	/**
	 * Returns the value of the '<em><b>Time Zone ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Time Zone ID</em>' attribute.
	 * @see #isSetTimeZoneID()
	 * @see #unsetTimeZoneID()
	 * @see #setTimeZoneID(String)
	 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMessageSetWireFormatRep_TimeZoneID()
	 * @model unsettable="true" annotation="Documentation kind='short'"
	 * @generated
	 */
	String getTimeZoneID();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getTimeZoneID <em>Time Zone ID</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Time Zone ID</em>' attribute.
	 * @see #isSetTimeZoneID()
	 * @see #unsetTimeZoneID()
	 * @see #getTimeZoneID()
	 * @generated
	 */
	void setTimeZoneID(String value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getTimeZoneID <em>Time Zone ID</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSetTimeZoneID()
	 * @see #getTimeZoneID()
	 * @see #setTimeZoneID(String)
	 * @generated
	 */
	void unsetTimeZoneID();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getTimeZoneID <em>Time Zone ID</em>}' attribute is set. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Time Zone ID</em>' attribute is set.
	 * @see #unsetTimeZoneID()
	 * @see #getTimeZoneID()
	 * @see #setTimeZoneID(String)
	 * @generated
	 */
	boolean isSetTimeZoneID();

	/**
	 * Returns the value of the '<em><b>Allow Lenient Date Times</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Allow Lenient Date Times</em>' attribute.
	 * @see #isSetAllowLenientDateTimes()
	 * @see #unsetAllowLenientDateTimes()
	 * @see #setAllowLenientDateTimes(boolean)
	 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMessageSetWireFormatRep_AllowLenientDateTimes()
	 * @model unsettable="true" annotation="Documentation kind='short'"
	 * @generated
	 */
	boolean isAllowLenientDateTimes();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#isAllowLenientDateTimes <em>Allow Lenient Date Times</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Allow Lenient Date Times</em>' attribute.
	 * @see #isSetAllowLenientDateTimes()
	 * @see #unsetAllowLenientDateTimes()
	 * @see #isAllowLenientDateTimes()
	 * @generated
	 */
	void setAllowLenientDateTimes(boolean value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#isAllowLenientDateTimes <em>Allow Lenient Date Times</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSetAllowLenientDateTimes()
	 * @see #isAllowLenientDateTimes()
	 * @see #setAllowLenientDateTimes(boolean)
	 * @generated
	 */
	void unsetAllowLenientDateTimes();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#isAllowLenientDateTimes <em>Allow Lenient Date Times</em>}'
	 * attribute is set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Allow Lenient Date Times</em>' attribute is set.
	 * @see #unsetAllowLenientDateTimes()
	 * @see #isAllowLenientDateTimes()
	 * @see #setAllowLenientDateTimes(boolean)
	 * @generated
	 */
	boolean isSetAllowLenientDateTimes();

	/**
	 * Returns the value of the '<em><b>Enable DST</b></em>' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Enable DST</em>' attribute.
	 * @see #setEnableDST(boolean)
	 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMessageSetWireFormatRep_EnableDST()
	 * @model default="true" required="true" annotation="Documentation short='Enable DST' kind='XML'"
	 * @generated
	 */
	boolean isEnableDST();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#isEnableDST <em>Enable DST</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Enable DST</em>' attribute.
	 * @see #isEnableDST()
	 * @generated
	 */
	void setEnableDST(boolean value);

	/**
	 * Returns the value of the '<em><b>Use Message Set Default Date Time Format</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Use Message Set Default Date Time Format</em>' attribute.
	 * @see #setUseMessageSetDefaultDateTimeFormat(boolean)
	 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMessageSetWireFormatRep_UseMessageSetDefaultDateTimeFormat()
	 * @model required="true"
	 * @generated
	 */
	boolean isUseMessageSetDefaultDateTimeFormat();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#isUseMessageSetDefaultDateTimeFormat
	 * <em>Use Message Set Default Date Time Format</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Use Message Set Default Date Time Format</em>' attribute.
	 * @see #isUseMessageSetDefaultDateTimeFormat()
	 * @generated
	 */
	void setUseMessageSetDefaultDateTimeFormat(boolean value);

	/**
	 * Returns the value of the '<em><b>Output Policy For Missing Elements</b></em>' attribute. The literals are from the enumeration
	 * {@link com.ibm.etools.msg.msgmodel.MROutputPolicyKind}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Output Policy For Missing Elements</em>' attribute.
	 * @see com.ibm.etools.msg.msgmodel.MROutputPolicyKind
	 * @see #setOutputPolicyForMissingElements(MROutputPolicyKind)
	 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMessageSetWireFormatRep_OutputPolicyForMissingElements()
	 * @model default="XMLNS"
	 * @generated
	 */
	MROutputPolicyKind getOutputPolicyForMissingElements();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getOutputPolicyForMissingElements <em>Output Policy For Missing
	 * Elements</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Output Policy For Missing Elements</em>' attribute.
	 * @see com.ibm.etools.msg.msgmodel.MROutputPolicyKind
	 * @see #getOutputPolicyForMissingElements()
	 * @generated
	 */
	void setOutputPolicyForMissingElements(MROutputPolicyKind value);

	/**
	 * Returns the value of the '<em><b>Use Input UTC Format On Output</b></em>' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Use Input UTC Format On Output</em>' attribute.
	 * @see #setUseInputUTCFormatOnOutput(Boolean)
	 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMessageSetWireFormatRep_UseInputUTCFormatOnOutput()
	 * @model
	 * @generated
	 */
	Boolean getUseInputUTCFormatOnOutput();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep#getUseInputUTCFormatOnOutput <em>Use Input UTC Format On Output</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Use Input UTC Format On Output</em>' attribute.
	 * @see #getUseInputUTCFormatOnOutput()
	 * @generated
	 */
	void setUseInputUTCFormatOnOutput(Boolean value);

} // MRMessageSetWireFormatRep
