/*
 * Holds the message-set level CWF settings as a single-instance table tagged 1 and named
 * MessageSet. The constructor inspects the format and, for four settings, registers a
 * compatibility level on the dictionary's identification table, passing the format name as the
 * sole substitution. report() converts the format's padding, enumerations, hex boolean values and
 * other properties into fields. complete() then writes those fields as seventeen one-row columns,
 * in ascending tag order from 104 to 125. If complete() runs before report(), the columns carry
 * the fields' default values.
 */
package com.ibm.etools.msg.dictionary.cwf;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.util.Column;
import com.ibm.etools.msg.dictionary.util.EnumerationHelper;
import com.ibm.etools.msg.dictionary.util.Table;
import com.ibm.etools.msg.dictionary.util.TableInstance;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MROutputPolicyKind;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.TimeZoneHelper;

public class CWFMessageSet
	extends Table {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp."; //$NON-NLS-1$

	/**
	 * Holds one character, a single space for SPACE, or an empty string for NUL.
	 */
	private String _byteAlignmentPadding;

	private String _floatFormat;

	private int _defaultCodepage;

	private String _byteOrder;

	/**
	 * The true, false and null boolean values are byte arrays decoded from the format's hex
	 * strings by hexStringToBytes.
	 */
	private byte[] _booleanTrue;

	private byte[] _booleanFalse;

	private String _dateTimeFormat;

	private String _packedDecimalByteOrder;

	private String _defaultTimezone;

	private int _centuryWindow;

	private int _firstWeekOfYear;

	private String _firstDayOfWeek;

	private boolean _allowLenientDatetimes;

	/**
	 * The null boolean value, decoded the same way as the true and false values.
	 */
	private byte[] _booleanNull;

	/**
	 * Holds a single character, either 0x0c or 0x0f.
	 */
	private String _packedDecimalPositive;

	/**
	 * Holds the model enumeration value minus one.
	 */
	private int _outputPolicyMissingEl;

	private boolean _useInputUTCFormatOnOutput;

	// IDs for columns
	private static final int BYTE_ALIGN_PAD = 104;

	private static final String BYTE_ALIGN_PAD_T = "Byte Alignment Pad"; //$NON-NLS-1$

	private static final int FLOAT_FORMAT = 105;

	private static final String FLOAT_FORMAT_T = "Floating Point Format"; //$NON-NLS-1$

	private static final int DEF_CCSID = 106;

	private static final String DEF_CCSID_T = "Default Codepage"; //$NON-NLS-1$

	private static final int BYTE_ORDER = 107;

	private static final String BYTE_ORDER_T = "Byte Order"; //$NON-NLS-1$

	private static final int BOOL_TRUE = 108;

	private static final String BOOL_TRUE_T = "Boolean True"; //$NON-NLS-1$

	private static final int BOOL_FALSE = 109;

	private static final String BOOL_FALSE_T = "Boolean False"; //$NON-NLS-1$

	private static final int DATETIME_FORMAT = 112;

	private static final String DATETIME_FORMAT_T = "Date Time Format"; //$NON-NLS-1$

	private static final int PCK_DEC_BYTE_ORDER = 116;

	private static final String PCK_DEC_BYTE_ORDER_T = "Packed Decimal Byte Order"; //$NON-NLS-1$

	private static final int DEF_TIMEZONE = 117;

	private static final String DEF_TIMEZONE_T = "Default Timezone ID"; //$NON-NLS-1$

	private static final int CENTURY_WINDOW = 118;

	private static final String CENTURY_WINDOW_T = "Century Window"; //$NON-NLS-1$

	private static final int FIRST_WEEK_YEAR = 119;

	private static final String FIRST_WEEK_YEAR_T = "First Week Of Year"; //$NON-NLS-1$

	private static final int FIRST_DAY_WEEK = 120;

	private static final String FIRST_DAY_WEEK_T = "First Day Of Week"; //$NON-NLS-1$

	private static final int BOOL_NULL = 121;

	private static final String BOOL_NULL_T = "Boolean Null"; //$NON-NLS-1$

	private static final int PCK_DEC_POS = 122;

	private static final String PCK_DEC_POS_T = "Packed Decimal Positive Format"; //$NON-NLS-1$

	private static final int ALW_LEN_DATE = 123;

	private static final String ALW_LEN_DATE_T = "Allow Lenient Datetimes"; //$NON-NLS-1$

	private static final int OPUT_PLCY_MISS_EL = 124;

	private static final String OPUT_PLCY_MISS_EL_T = "Output Policy For Missing Elements"; //$NON-NLS-1$

	private static final int PRESERVE_UTC_FORMAT = 125;

	private static final String PRESERVE_UTC_FORMAT_T = "Preserve UTC Format"; //$NON-NLS-1$

	/**
	 * Requires the CWF dictionary to have created its identification table already, because each
	 * check writes to it through getIdentification().
	 */
	public CWFMessageSet(MRCWFMessageSetRep format, CWF dictionary) throws DictionaryException {
		super(true); // should only have one row
		// Ensure that dictionary set up prompts regarding compatibility
		if (TimeZoneHelper.isDSTApplicable(EnumerationHelper.mapTimezone(format.getTimeZoneID(), format.isEnableDST()))) {
			String[] sub = { format.getName()};
			dictionary.getIdentification().setCompatibilityLevel(4, 178, sub);
		}
		// A level is registered when lenient datetimes are disabled.
		if (!format.isAllowLenientDateTimes()) {
			String[] sub = { format.getName()};
			dictionary.getIdentification().setCompatibilityLevel(4, 183, sub);
		}
		// A level is registered for any output policy other than using the default value.
		if (format.getOutputPolicyForMissingElements() != MROutputPolicyKind.USE_DEFAULT_VALUE_LITERAL) {
			String[] sub = { format.getName()};
			dictionary.getIdentification().setCompatibilityLevel(7, 205, sub);
		}
		// A level is registered when input UTC format is kept on output.
		if (format.getUseInputUTCFormatOnOutput()) {
			String[] sub = { format.getName()};
			dictionary.getIdentification().setCompatibilityLevel(600, 254, sub);
		}
	}

	public int tag() {
		return 1;
	}

	public String textTag() {
		return "MessageSet";
	}

	public void report(MRCWFMessageSetRep rep, MRMessageSet ms, MSGMessageSetHelper helper) throws DictionaryException {
		// The pad is SPACE, NUL, a quoted character, a 0x-prefixed hex code or a decimal code
		String bap = rep.getByteAlignmentPad();
		// The SPACE and NUL keywords are matched case-insensitively, so "space" also gives " ".
		if (bap.toUpperCase().equals("SPACE")) //$NON-NLS-1$
			_byteAlignmentPadding = " "; //$NON-NLS-1$
		else if (bap.toUpperCase().equals("NUL")) //$NON-NLS-1$
			_byteAlignmentPadding = ""; //$NON-NLS-1$
		else {
			char[] padChar = new char[1];
			// A three-character quoted value yields its middle character. For example, 'A' or "A"
			// gives A; the closing quote is not checked.
			if (bap.length() == 3 && (bap.charAt(0) == '\'' || bap.charAt(0) == '\"')) {
				padChar[0] = bap.charAt(1);
				_byteAlignmentPadding = new String(padChar);
			}
			else if (bap.length() > 2
				&& bap.charAt(0) == '0'
				&& (bap.charAt(1) == 'x' || bap.charAt(1) == 'X')) {
				// For example, "0x20" parses to 32, a space. Text that is not valid hex makes
				// parseInt throw NumberFormatException out of report().
				padChar[0] = (char) Integer.parseInt(bap.substring(2), 16);
				_byteAlignmentPadding = new String(padChar);
			}
			else {
				// Anything else must be a decimal code; for example, "32" also gives a space.
				padChar[0] = (char) Integer.parseInt(bap, 10);
				_byteAlignmentPadding = new String(padChar);
			}
		}
		_floatFormat = EnumerationHelper.mapMRCWFFloatFormat(rep.getFloatFormat().getValue());
		_defaultCodepage = rep.getDefaultCCSID();
		_byteOrder = EnumerationHelper.mapMRCWFByteOrder(rep.getByteOrder().getValue());
		_booleanTrue = hexStringToBytes(rep.getBooleanTrueValue());
		_booleanFalse = hexStringToBytes(rep.getBooleanFalseValue());
		_dateTimeFormat = rep.getDefaultDateTimeFormat();
		_packedDecimalByteOrder = EnumerationHelper.mapMRCWFByteOrder(rep.getPackedDecimalByteOrder().getValue());
		// The same mapping as in the constructor, so the stored zone matches the one checked for
		// DST.
		_defaultTimezone = EnumerationHelper.mapTimezone(rep.getTimeZoneID(), rep.isEnableDST());

		// Save out the UTC bit
		_useInputUTCFormatOnOutput = rep.getUseInputUTCFormatOnOutput();
		
		_centuryWindow = rep.getCenturyWindow();
		// Stores the numeric enumeration value, not a mapped string.
		_firstWeekOfYear = rep.getDaysInFirstWeekOfTheYear().getValue();
		// Unlike the other enumerations, this one is mapped from its string form.
		_firstDayOfWeek = EnumerationHelper.mapFirstDayOfWeek(rep.getFirstDayOfWeek().toString());
		if (rep.isAllowLenientDateTimes())
			_allowLenientDatetimes = true;
		else
			_allowLenientDatetimes = false;
		// For example, a model value of 2 is emitted as 1.
		_outputPolicyMissingEl = rep.getOutputPolicyForMissingElements().getValue() 
				- 1;	// The emitted value is one less than the model's enumeration value
		_booleanNull = hexStringToBytes(rep.getBooleanNullValue());

		// Only an exact "C" gives 0x0c. Any other code, including null, gives 0x0f, because
		// "C".equals(null) is false.
		if ("C".equals(rep.getPackedDecimalPositiveCode())) {
			_packedDecimalPositive = "" + (char) 0x0c; //$NON-NLS-1$
		} else {
			// any other code maps to 0x0f
			_packedDecimalPositive = "" + (char) 0x0f; //$NON-NLS-1$
		}
	}

	/**
	 * Only one instance is ever added, because complete() is expected to run once.
	 */
	public void complete() {
		// append a new instance for CWFMessageSetTable
		TableInstance instance = new TableInstance();
		addInstance(instance);
		
		Object value = null;
		Column column = null;
		column = new Column(BYTE_ALIGN_PAD, BYTE_ALIGN_PAD_T, true);
		column.addRow(_byteAlignmentPadding);
		instance.addContent(column);
		column = new Column(FLOAT_FORMAT, FLOAT_FORMAT_T, true);
		column.addRow(_floatFormat);
		instance.addContent(column);
		column = new Column(DEF_CCSID, DEF_CCSID_T, true);
		column.addRow(_defaultCodepage);
		instance.addContent(column);
		column = new Column(BYTE_ORDER, BYTE_ORDER_T, true);
		column.addRow(_byteOrder);
		instance.addContent(column);
		column = new Column(BOOL_TRUE, BOOL_TRUE_T, true);
		column.addRow(_booleanTrue);
		instance.addContent(column);
		column = new Column(BOOL_FALSE, BOOL_FALSE_T, true);
		column.addRow(_booleanFalse);
		instance.addContent(column);
		column = new Column(DATETIME_FORMAT, DATETIME_FORMAT_T, true);
		column.addRow(_dateTimeFormat);
		instance.addContent(column);
		column = new Column(PCK_DEC_BYTE_ORDER, PCK_DEC_BYTE_ORDER_T, true);
		column.addRow(_packedDecimalByteOrder);
		instance.addContent(column);
		column = new Column(DEF_TIMEZONE, DEF_TIMEZONE_T, true);
		column.addRow(_defaultTimezone);
		instance.addContent(column);
		column = new Column(CENTURY_WINDOW, CENTURY_WINDOW_T, true);
		column.addRow(_centuryWindow);
		instance.addContent(column);
		column = new Column(FIRST_WEEK_YEAR, FIRST_WEEK_YEAR_T, true);
		column.addRow(_firstWeekOfYear);
		instance.addContent(column);
		column = new Column(FIRST_DAY_WEEK, FIRST_DAY_WEEK_T, true);
		column.addRow(_firstDayOfWeek);
		instance.addContent(column);
		column = new Column(BOOL_NULL, BOOL_NULL_T, true);
		column.addRow(_booleanNull);
		instance.addContent(column);
		column = new Column(PCK_DEC_POS, PCK_DEC_POS_T, true);
		column.addRow(_packedDecimalPositive);
		instance.addContent(column);
		column = new Column(ALW_LEN_DATE, ALW_LEN_DATE_T, true);
		column.addRow(_allowLenientDatetimes);
		instance.addContent(column);
		column = new Column(OPUT_PLCY_MISS_EL, OPUT_PLCY_MISS_EL_T, true);
		column.addRow(_outputPolicyMissingEl);
		instance.addContent(column);
		column = new Column(PRESERVE_UTC_FORMAT, PRESERVE_UTC_FORMAT_T, true);
		column.addRow(_useInputUTCFormatOnOutput);
		instance.addContent(column);
	}

	/**
	 * Reads two hex digits per output byte and expects an even length. For example, "FF01" becomes
	 * {-1, 1}, because 255 is narrowed to a signed byte, and "" becomes an empty array.
	 */
	public static byte[] hexStringToBytes(String value) {
		byte[] bytes = new byte[value.length() / 2];
		int i = 0;
		int j = 0;
		while (i < value.length()) {
			// byteValue() keeps the low eight bits, so values from 0x80 to 0xFF come out negative.
			bytes[j] = new Integer(Integer.parseInt(value.substring(i, i + 2), 16)).byteValue();
			j++;
			i += 2;
		}
		return bytes;
	}
}
