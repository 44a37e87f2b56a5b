/*
 * Exposes the settings of a TDS message-set format as one dictionary row plus a list of named
 * properties. It also raises the dictionary's compatibility level when the format uses the
 * settings checked in the constructor. Column values come from the RTD message-set object through
 * the getter names in columnInfo. Property values come from this object itself through the getter
 * names in propertyInfo, some with a mapping name as third argument. Most getters forward to the
 * format and turn enumerations into strings or ints. The TDS identification table must exist
 * before construction, since setCompatibilityLevel is called on it.
 */
package com.ibm.etools.msg.dictionary.tds;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.rtd.MessageSet;
import com.ibm.etools.msg.dictionary.util.EnumerationHelper;
import com.ibm.etools.msg.dictionary.util.STDWFFTable;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.TimeZoneHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TDSMessageSet extends STDWFFTable {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright "
			+ "IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private MessageSet _messageSetTable;
	private MRTDSMessageSetRep _format;

	/**
	 * These getter names are read from the RTD message-set object that getColumnObjects() returns,
	 * not from this class.
	 */
	private final ColumnInfo[] columnInfo = { new ColumnInfo(105, "Default Wire Format Identifier",
			"getDefaultWireFormat"), new ColumnInfo(106, "Message Type Prefix", "getMsgTypePrefix"),
			new ColumnInfo(107, "Use Namespaces", "getUseNamespaces"), };

	/**
	 * These are read from this object, which getPropertyObjects() returns, so each named getter
	 * must exist below; a third argument names the mapping applied to that getter's result.
	 */
	private final NPInfo[] propertyInfo = {
			new NPInfo("TDS Wire Format Identifier", "getName"),
			new NPInfo("Messaging Standard", "getStringMessagingStandard", "mapMRMessagingStandard"),
			new NPInfo("Default CCSID", "getDefaultCCSID"),
			new NPInfo("Trim Fix Len String", "getStringTrimFixLengthString", "mapMRTrimString"),
			new NPInfo("Group Indicator", "getGroupIndicator"),
			new NPInfo("Group Terminator", "getGroupTerminator"),
			new NPInfo("Tag Data Separator", "getTagDataSeparator"),
			new NPInfo("Tag Length", "getTagLength"),
			new NPInfo("Decimal Point", "getDecimalPoint"),
			new NPInfo("Escape Character", "getEscapeCharacter"),
			new NPInfo("Reserved Chars", "getReservedChars"),
			new NPInfo("Output Compression Technique", "getOutputCompressionTechnique", "mapMRCompression"),
			new NPInfo("Input Compression Technique", "getInputCompressionTechnique", "mapMRCompression"),
			new NPInfo("Boolean True Representation", "getBooleanTrueRepresentation"),
			new NPInfo("Boolean False Representation", "getBooleanFalseRepresentation"),
			new NPInfo("Boolean Null Representation", "getBooleanNullRepresentation"),
			new NPInfo("Default DateTime Format", "getDefaultDateTimeFormat"),
			new NPInfo("Default Time Zone ID", "getTimeZoneID"),
			new NPInfo("Century Window", "getCenturyWindow"), new NPInfo("First Week of Year", "getDaysInFirstWeekOfTheYear"),
			new NPInfo("First Day of Week", "getStringFirstDayOfWeek", "mapFirstDayOfWeek"),
			new NPInfo("Allow Lenient Datetimes", "getAllowLenientDatetimes"),
			new NPInfo("Strict Numeric Checking", "getStrictNumericChecking"),
			new NPInfo("Preserve UTC Format", "getUseInputUTCFormatOnOutput") };

	public TDSMessageSet(MRTDSMessageSetRep fmt, MessageSet table, TDS tds) throws DictionaryException {
		// ask the RTD table for the tag number and text name
		super(table.tag(), table.textTag(), fmt);

		_format = fmt;
		_messageSetTable = table;

		// Each check below passes the format name as its only insertion string, along with a level
		// and a message number. getTimeZoneID() maps the zone using the DST flag, and any
		// DictionaryException it throws aborts construction.
		if (TimeZoneHelper.isDSTApplicable(getTimeZoneID())) {
			String[] insertions = { fmt.getName() };
			tds.getIdentificationTable().setCompatibilityLevel(4, 178, insertions);
		}

		if (!fmt.isAllowLenientDateTimes()) {
			String[] insertions = { fmt.getName() };
			tds.getIdentificationTable().setCompatibilityLevel(4, 183, insertions);
		}

		// A null setting raises nothing; any other value raises the level unless its string form
		// is exactly EndOfType.
		if (_format.getSuppressAbsentElementDelimiters() != null
				&& _format.getSuppressAbsentElementDelimiters().toString().equals("EndOfType") == false) {
			String[] insertions = { _format.getName() };
			tds.getIdentificationTable().setCompatibilityLevel(4, 187, insertions);

		}

		if (fmt.isStrictNumericChecking()) {
			String[] insertions = { fmt.getName() };
			tds.getIdentificationTable().setCompatibilityLevel(6, 202, insertions);
		}

		if (fmt.getMessagingStandard() != null && fmt.getMessagingStandard() == MRMessagingStandardKind.TLOG_LITERAL) {
			String[] insertions = { fmt.getName() };
			tds.getIdentificationTable().setCompatibilityLevel(7, 204, insertions);
		}

		// Unlike the other checks, a true value here requests level 600.
		if (fmt.getUseInputUTCFormatOnOutput()) {
			String[] insertions = { fmt.getName() };
			tds.getIdentificationTable().setCompatibilityLevel(600, 254, insertions);
		}

	}

	/**
	 * Accepts the report but records nothing; the row's content comes from the constructor's
	 * arguments.
	 */
	public void report(MRMessageSet ms, MSGMessageSetHelper mh) {
	}

	public List getColumnInfo() {
		return Arrays.asList(columnInfo);
	}

	/**
	 * A new one-element list on each call, holding the RTD message-set object whose getters fill
	 * the columns.
	 */
	public List getColumnObjects() {
		List list = new ArrayList();
		list.add(_messageSetTable);
		return list;
	}

	public List getPropertyInfo() {
		return Arrays.asList(propertyInfo);
	}

	public List getPropertyObjects() {
		List objects = new ArrayList();
		objects.add(this);
		return objects;
	}

	public String getName() {
		return _format.getName();
	}

	/**
	 * Its string form is what propertyInfo pairs with mapMRMessagingStandard.
	 */
	public String getStringMessagingStandard() {
		// toString because this is an enumeration
		return _format.getMessagingStandard().toString();
	}

	public Integer getDefaultCCSID() {
		return _format.getDefaultCCSID();
	}

	public String getStringTrimFixLengthString() {
		// toString because this is an enumeration
		return _format.getTrimFixLengthString().toString();
	}

	public String getGroupIndicator() {
		return _format.getGroupIndicator();
	}

	public String getGroupTerminator() {
		return _format.getGroupTerminator();
	}

	public String getTagDataSeparator() {
		return _format.getTagDataSeparator();
	}

	public Integer getTagLength() {
		return _format.getTagLength();
	}

	public String getDecimalPoint() {
		return _format.getDecimalPoint();
	}

	public String getEscapeCharacter() {
		return _format.getEscapeCharacter();
	}

	public String getReservedChars() {
		return _format.getReservedChars();
	}

	// Returns an int so that it can be mapped from int to string
	public int getOutputCompressionTechnique() {
		// Both compression getters return the enumeration's int value, and propertyInfo maps each
		// through mapMRCompression.
		return _format.getOutputCompressionTechnique().getValue();
	}
	
	// Returns an int so that it can be mapped from int to string
	public int getInputCompressionTechnique() {
		return _format.getInputCompressionTechnique().getValue();
	}

	public String getBooleanTrueRepresentation() {
		return _format.getBooleanTrueRepresentation();
	}

	public String getBooleanFalseRepresentation() {
		return _format.getBooleanFalseRepresentation();
	}

	public String getBooleanNullRepresentation() {
		return _format.getBooleanNullRepresentation();
	}

	public String getDefaultDateTimeFormat() {
		return _format.getDefaultDateTimeFormat();
	}

	/**
	 * Combines the zone id with the enable-DST flag through EnumerationHelper; the constructor
	 * calls it as well, before any property is read.
	 */
	public String getTimeZoneID() throws DictionaryException {
		return EnumerationHelper.mapTimezone(_format.getTimeZoneID(), _format.isEnableDST());
	}

	public Integer getCenturyWindow() {
		return _format.getCenturyWindow();
	}

	// the enumeration's int value
	public int getDaysInFirstWeekOfTheYear() {
		// Unlike the compression getters, this int has no mapping named in propertyInfo.
		return _format.getDaysInFirstWeekOfTheYear().getValue();
	}

	// FirstDayOfWeek is an enumeration, therefore need to convert enum to string.
	public String getStringFirstDayOfWeek() {
		return _format.getFirstDayOfWeek().toString();
	}

	public boolean getAllowLenientDatetimes() {
		// Same flag the constructor tests: false requests compatibility level 4 with message 183.
		return _format.isAllowLenientDateTimes();
	}

	public boolean getStrictNumericChecking() {
		// True here requests compatibility level 6 in the constructor.
		return _format.isStrictNumericChecking();
	}

	public boolean getUseInputUTCFormatOnOutput() {
		// True here requests compatibility level 600 in the constructor.
		return _format.getUseInputUTCFormatOnOutput();
	}
}
