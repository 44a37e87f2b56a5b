/*
 * Converts the raw property values read by the importer into enumeration literals of the message
 * model. A static initializer fills one HashMap per kind of property, keyed by the value text, and
 * then registers each map under one or more property labels in fPropertyMap. lookupEnumeration
 * does a two-step lookup: the label picks a map, and the value picks an entry. A few entries map
 * to null, so a caller has to tell a null result apart from the two sentinel strings returned on a
 * miss. computeEnumeration is a separate helper that strips blanks from a string.
 */
package com.ibm.etools.msg.mrp.importer.utils;

import com.ibm.etools.msg.mrp.importer.core.MRPProperty;
import com.ibm.etools.msg.msgmodel.MRCWFByteAlignmentKind;
import com.ibm.etools.msg.msgmodel.MRCWFByteOrderKind;
import com.ibm.etools.msg.msgmodel.MRCWFFloatFormatKind;
import com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind;
import com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind;
import com.ibm.etools.msg.msgmodel.MREncodingKind;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRNullNumericEncodingKind;
import com.ibm.etools.msg.msgmodel.MRRenderKind;
import com.ibm.etools.msg.msgmodel.MRSignFormatValue;
import com.ibm.etools.msg.msgmodel.MRStandaloneDocumentKind;
import com.ibm.etools.msg.msgmodel.MRStringJustificationKind;
import com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind;
import com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind;
import com.ibm.etools.msg.msgmodel.MRTrimStringKind;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.StringJustificationKind;

import java.util.HashMap;

public class MRPEnumerationsHelper {

	public static final String copyright = "Licensed Material - Property of Acme Works 5724-E11, 5724-E26 (c)Copyright Acme Works 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

	/**
	 * Each value map turns a raw value string into an enumeration literal, except
	 * fPhysicalTypeMap, which holds type-name Strings. These fields are declared above the static
	 * block, so textual order initialises them first. If they came after the block, the maps would
	 * still be null when initializeEnumerationsMaps runs.
	 */
	private static HashMap fFirstDayOfWeekMap = new HashMap();
	private static HashMap fFirstWeekOfYearMap = new HashMap();
	private static HashMap fStandaloneDocumentMap = new HashMap();
	private static HashMap fEncodingNullXmlMap = new HashMap();
	private static HashMap fRenderMap = new HashMap();
	private static HashMap fEncodingMap = new HashMap();
	private static HashMap fLengthUnitsMap = new HashMap();
	private static HashMap fEncodingNullMap = new HashMap();
	private static HashMap fByteAlignmentMap = new HashMap();
	private static HashMap fStringJustificationMap = new HashMap();
	private static HashMap fJustificationMap = new HashMap();
	private static HashMap fSignedMap = new HashMap();
	private static HashMap fSignOrientationMap = new HashMap();
	private static HashMap fPhysicalTypeMap = new HashMap();
	private static HashMap fByteOrderMap = new HashMap();
	private static HashMap fFloatFormatMap = new HashMap();
	private static HashMap fMessagingStandardMap = new HashMap();
	private static HashMap fDataElementSeparationMap = new HashMap();
	private static HashMap fInterpretElementValueMap = new HashMap();
	private static HashMap fTrimFixLengthStringMap = new HashMap();
	/**
	 * This outer map goes from a property label to one of the value maps above, and it is the only
	 * map that lookupEnumeration reads directly.
	 */
	private static HashMap fPropertyMap = new HashMap();

	/**
	 * lookupEnumeration returns this when the label has no entry in fPropertyMap. Its text differs
	 * from every String stored as a value, including the physical type names.
	 */
	public static String EnumMapNotFound = "$$EnumMapNotFound$$"; //$NON-NLS-1$

	/**
	 * Returned when the label is known but the value is not a key of its map, for example Byte
	 * Alignment with the value "3".
	 */
	public static String EnumNotFound = "$$EnumNotFound$$"; //$NON-NLS-1$

	static {
		// Runs once during class initialisation, after the field initialisers above, so every map
		// is filled before any static method can be called.
		initializeEnumerationsMaps();
	}

	/**
	 * Private, so no instance can be made; all members are static.
	 */
	private MRPEnumerationsHelper() {
		super();
	}

	/**
	 * Splits at each blank and concatenates the pieces. For "Use Broker Locale" the loop appends
	 * "Use" and then "Broker", leaving "Locale" in work for the final concat, which gives
	 * "UseBrokerLocale". Only the ' ' character is removed, not tabs. An empty string gives "",
	 * and a null argument throws NullPointerException at the copy.
	 */
	public static String computeEnumeration(String string) {
		String rc = ""; //$NON-NLS-1$
		String work = new String(string);
		int mark = work.indexOf(' ');
		while (mark != -1) {// loop removes blanks
			rc = rc.concat(work.substring(0, mark));
			work = work.substring(mark + 1);
			mark = work.indexOf(' ');
		}
		// Appends the text after the last blank, or the whole input if it had no blank.
		rc = rc.concat(work);
		return rc;
	}

	/**
	 * The result is the mapped object: an enumeration literal, a String for Physical Type, or null
	 * for the entries that map to null. An unknown label gives EnumMapNotFound and an unknown
	 * value gives EnumNotFound. Both keys must match exactly, including case and spaces, because
	 * HashMap compares keys with equals.
	 */
	public static Object lookupEnumeration(MRPProperty element) {
		Object rc = null;
		if (fPropertyMap.containsKey(element.getLabel())) {
			HashMap m = (HashMap) fPropertyMap.get(element.getLabel());
			// containsKey is checked instead of testing get for null, so Signed "0" returns its
			// mapped null rather than EnumNotFound.
			if (m.containsKey(element.getValue())) {
				rc = m.get(element.getValue());
			} else {
				rc = EnumNotFound;
			}
		} else {
			rc = EnumMapNotFound;
		}
		return rc;
	}

	/**
	 * Fills every value map first and then registers each one under its labels. Running it a
	 * second time would only put the same keys and values again.
	 */
	private static void initializeEnumerationsMaps() {

		fFirstWeekOfYearMap.put("1", MRDaysInFirstWeekKind.ONE_LITERAL); //$NON-NLS-1$
		fFirstWeekOfYearMap.put("2", MRDaysInFirstWeekKind.TWO_LITERAL); //$NON-NLS-1$
		fFirstWeekOfYearMap.put("3", MRDaysInFirstWeekKind.THREE_LITERAL); //$NON-NLS-1$
		fFirstWeekOfYearMap.put("4", MRDaysInFirstWeekKind.FOUR_LITERAL); //$NON-NLS-1$
		fFirstWeekOfYearMap.put("5", MRDaysInFirstWeekKind.FIVE_LITERAL); //$NON-NLS-1$
		fFirstWeekOfYearMap.put("6", MRDaysInFirstWeekKind.SIX_LITERAL); //$NON-NLS-1$
		fFirstWeekOfYearMap.put("7", MRDaysInFirstWeekKind.SEVEN_LITERAL); //$NON-NLS-1$
		// Both "0" and the empty string map to the broker-locale literal, so a blank value does
		// not fall through to EnumNotFound.
		fFirstWeekOfYearMap.put("0", MRDaysInFirstWeekKind.USE_BROKER_LOCALE_LITERAL); //$NON-NLS-1$
		fFirstWeekOfYearMap.put("", MRDaysInFirstWeekKind.USE_BROKER_LOCALE_LITERAL); //$NON-NLS-1$

		// The empty string again selects the broker-locale literal, alongside the spelled-out
		// phrase.
		fFirstDayOfWeekMap.put("Use Broker Locale", MRDayOfTheWeekKind.USE_BROKER_LOCALE_LITERAL); //$NON-NLS-1$
		fFirstDayOfWeekMap.put("", MRDayOfTheWeekKind.USE_BROKER_LOCALE_LITERAL); //$NON-NLS-1$

		// The seven day keys are whatever getName() returns for each literal, so the incoming
		// value text has to equal those names exactly.
		fFirstDayOfWeekMap.put(MRDayOfTheWeekKind.MONDAY_LITERAL.getName(), MRDayOfTheWeekKind.MONDAY_LITERAL);
		fFirstDayOfWeekMap.put(MRDayOfTheWeekKind.TUESDAY_LITERAL.getName(), MRDayOfTheWeekKind.TUESDAY_LITERAL);
		fFirstDayOfWeekMap.put(MRDayOfTheWeekKind.WEDNESDAY_LITERAL.getName(), MRDayOfTheWeekKind.WEDNESDAY_LITERAL);
		fFirstDayOfWeekMap.put(MRDayOfTheWeekKind.THURSDAY_LITERAL.getName(), MRDayOfTheWeekKind.THURSDAY_LITERAL);
		fFirstDayOfWeekMap.put(MRDayOfTheWeekKind.FRIDAY_LITERAL.getName(), MRDayOfTheWeekKind.FRIDAY_LITERAL);
		fFirstDayOfWeekMap.put(MRDayOfTheWeekKind.SATURDAY_LITERAL.getName(), MRDayOfTheWeekKind.SATURDAY_LITERAL);
		fFirstDayOfWeekMap.put(MRDayOfTheWeekKind.SUNDAY_LITERAL.getName(), MRDayOfTheWeekKind.SUNDAY_LITERAL);

		fStandaloneDocumentMap.put("0", MRStandaloneDocumentKind.NULL_LITERAL); //$NON-NLS-1$
		fStandaloneDocumentMap.put("1", MRStandaloneDocumentKind.YES_LITERAL); //$NON-NLS-1$
		fStandaloneDocumentMap.put("2", MRStandaloneDocumentKind.NO_LITERAL); //$NON-NLS-1$

		fEncodingNullXmlMap.put("0", MRNullNumericEncodingKind.NULL_ATTRIBUTE_LITERAL); //$NON-NLS-1$
		fEncodingNullXmlMap.put("1", MRNullNumericEncodingKind.NULL_EMPTY_LITERAL); //$NON-NLS-1$
		fEncodingNullXmlMap.put("2", MRNullNumericEncodingKind.NULL_VALUE_LITERAL); //$NON-NLS-1$
		fEncodingNullXmlMap.put("3", MRNullNumericEncodingKind.NULL_ELEMENT_LITERAL); //$NON-NLS-1$
		fEncodingNullXmlMap.put("4", MRNullNumericEncodingKind.NULL_VALUE_ATTRIBUTE_LITERAL); //$NON-NLS-1$

		fRenderMap.put("0", MRRenderKind.XML_ELEMENT_LITERAL); //$NON-NLS-1$
		fRenderMap.put("1", MRRenderKind.XML_ATTRIBUTE_LITERAL); //$NON-NLS-1$
		fRenderMap.put("2", MRRenderKind.XML_ELEMENT_ATTR_ID_LITERAL); //$NON-NLS-1$
		fRenderMap.put("3", MRRenderKind.XML_ELEMENT_ATTR_VAL_LITERAL); //$NON-NLS-1$
		fRenderMap.put("4", MRRenderKind.XML_ELEMENT_ATTR_ID_VAL_LITERAL); //$NON-NLS-1$

		fEncodingMap.put("0", MREncodingKind.CDATA_HEX_LITERAL); //$NON-NLS-1$
		fEncodingMap.put("1", MREncodingKind.HEX_LITERAL); //$NON-NLS-1$
		fEncodingMap.put("2", MREncodingKind.BASE64_LITERAL); //$NON-NLS-1$

		fLengthUnitsMap.put("0", MRLengthUnitsKind.BYTES_LITERAL); //$NON-NLS-1$
		fLengthUnitsMap.put("1", MRLengthUnitsKind.CHARACTERS_LITERAL); //$NON-NLS-1$
		fLengthUnitsMap.put("2", MRLengthUnitsKind.CHARACTER_UNITS_LITERAL); //$NON-NLS-1$
		fLengthUnitsMap.put("3", MRLengthUnitsKind.END_OF_BIT_STREAM_LITERAL); //$NON-NLS-1$

		// Numeric codes and names are both accepted: "1" and "NULLLogicalValue" give the same
		// literal.
		fEncodingNullMap.put("0", MREncodingNullKind.NULL_PAD_FILL_LITERAL); //$NON-NLS-1$
		fEncodingNullMap.put("1", MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL); //$NON-NLS-1$
		fEncodingNullMap.put("2", MREncodingNullKind.NULL_LITERAL_VALUE_LITERAL); //$NON-NLS-1$
		fEncodingNullMap.put("NULLPadFill", MREncodingNullKind.NULL_PAD_FILL_LITERAL); //$NON-NLS-1$
		fEncodingNullMap.put("NULLLogicalValue", MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL); //$NON-NLS-1$
		fEncodingNullMap.put("NULLLiteralValue", MREncodingNullKind.NULL_LITERAL_VALUE_LITERAL); //$NON-NLS-1$		

		// Only the strings "1", "2", "4", "8" and "16" are keys, so any other value gives
		// EnumNotFound.
		fByteAlignmentMap.put("1", MRCWFByteAlignmentKind.BYTE_LITERAL); //$NON-NLS-1$
		fByteAlignmentMap.put("2", MRCWFByteAlignmentKind.HALF_WORD_LITERAL); //$NON-NLS-1$
		fByteAlignmentMap.put("4", MRCWFByteAlignmentKind.WORD_LITERAL); //$NON-NLS-1$
		fByteAlignmentMap.put("8", MRCWFByteAlignmentKind.DOUBLE_WORD_LITERAL); //$NON-NLS-1$
		fByteAlignmentMap.put("16", MRCWFByteAlignmentKind.QUAD_WORD_LITERAL); //$NON-NLS-1$

		// these are typedescriptor enumerations
		fSignedMap.put("0", null); //$NON-NLS-1$
		// The "0" entry just above maps to null, so Signed "0" gives null while "5" gives
		// EnumNotFound. These values are SignFormatValue literals, unlike Sign Orientation below,
		// which gives MRSignFormatValue literals.
		fSignedMap.put("1", SignFormatValue.LEADING_LITERAL); //$NON-NLS-1$
		fSignedMap.put("2", SignFormatValue.TRAILING_LITERAL); //$NON-NLS-1$
		fSignedMap.put("3", SignFormatValue.LEADING_SEPARATE_LITERAL); //$NON-NLS-1$
		fSignedMap.put("4", SignFormatValue.TRAILING_SEPARATE_LITERAL); //$NON-NLS-1$

		// these are msgmodel enumerations
		fSignOrientationMap.put("None", null); //$NON-NLS-1$
		// The "None" entry above also maps to null. Only "Leading" and "Trailing" give a literal,
		// and both are the separate-sign variants.
		fSignOrientationMap.put("Leading", MRSignFormatValue.LEADING_SEPARATE_LITERAL); //$NON-NLS-1$
		fSignOrientationMap.put("Trailing", MRSignFormatValue.TRAILING_SEPARATE_LITERAL); //$NON-NLS-1$

		// "N" maps to null here. The Justification map below uses full phrases and has an explicit
		// not-applicable literal instead of null.
		fStringJustificationMap.put("N", null); //$NON-NLS-1$
		fStringJustificationMap.put("L", StringJustificationKind.LEFT_JUSTIFY_LITERAL); //$NON-NLS-1$
		fStringJustificationMap.put("R", StringJustificationKind.RIGHT_JUSTIFY_LITERAL); //$NON-NLS-1$

		fJustificationMap.put("Not Applicable", MRStringJustificationKind.NOT_APPLICABLE_LITERAL); //$NON-NLS-1$
		fJustificationMap.put("Left Justify", MRStringJustificationKind.LEFT_JUSTIFY_LITERAL); //$NON-NLS-1$
		fJustificationMap.put("Right Justify", MRStringJustificationKind.RIGHT_JUSTIFY_LITERAL); //$NON-NLS-1$

		fByteOrderMap.put("B", MRCWFByteOrderKind.BIG_ENDIAN_LITERAL); //$NON-NLS-1$
		fByteOrderMap.put("L", MRCWFByteOrderKind.LITTLE_ENDIAN_LITERAL); //$NON-NLS-1$

		fFloatFormatMap.put("I", MRCWFFloatFormatKind.IEEE_LITERAL); //$NON-NLS-1$
		fFloatFormatMap.put("S", MRCWFFloatFormatKind.S390_LITERAL); //$NON-NLS-1$
		fFloatFormatMap.put("E", MRCWFFloatFormatKind.REVERSE_IEEE_LITERAL); //$NON-NLS-1$

		// The values here are type-name Strings, not enumeration literals, so lookupEnumeration
		// returns a String for Physical Type.
		fPhysicalTypeMap.put("1", "Integer"); //$NON-NLS-1$ //$NON-NLS-2$
		fPhysicalTypeMap.put("2", "ExtendedDecimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPhysicalTypeMap.put("3", "Float"); //$NON-NLS-1$ //$NON-NLS-2$
		fPhysicalTypeMap.put("4", "PackedDecimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPhysicalTypeMap.put("5", "1LengthEncodedString"); //$NON-NLS-1$ //$NON-NLS-2$
		fPhysicalTypeMap.put("6", "2LengthEncodedString"); //$NON-NLS-1$ //$NON-NLS-2$
		fPhysicalTypeMap.put("7", "NullTerminatedString"); //$NON-NLS-1$ //$NON-NLS-2$
		fPhysicalTypeMap.put("8", "FixedLengthString"); //$NON-NLS-1$ //$NON-NLS-2$
		fPhysicalTypeMap.put("9", "Boolean"); //$NON-NLS-1$ //$NON-NLS-2$
		fPhysicalTypeMap.put("10", "Binary"); //$NON-NLS-1$ //$NON-NLS-2$
		fPhysicalTypeMap.put("11", "TimeSeconds"); //$NON-NLS-1$ //$NON-NLS-2$
		fPhysicalTypeMap.put("12", "TimeMilliSeconds"); //$NON-NLS-1$ //$NON-NLS-2$

		// These MUST be msgmodel enumerations
		fMessagingStandardMap.put("UNKNOWN", MRMessagingStandardKind.UNKNOWN_LITERAL); //$NON-NLS-1$
		fMessagingStandardMap.put("ACORD AL3", MRMessagingStandardKind.ACORD_AL3_LITERAL); //$NON-NLS-1$
		// These keys come from getName(). If a name equals one of the two fixed keys above, put
		// just replaces that entry with the same literal.
		fMessagingStandardMap.put(MRMessagingStandardKind.UNKNOWN_LITERAL.getName(), MRMessagingStandardKind.UNKNOWN_LITERAL);
		fMessagingStandardMap.put(MRMessagingStandardKind.ACORD_AL3_LITERAL.getName(), MRMessagingStandardKind.ACORD_AL3_LITERAL);
		fMessagingStandardMap.put(MRMessagingStandardKind.EDIFACT_LITERAL.getName(), MRMessagingStandardKind.EDIFACT_LITERAL);
		fMessagingStandardMap.put(MRMessagingStandardKind.X12_LITERAL.getName(), MRMessagingStandardKind.X12_LITERAL);
		fMessagingStandardMap.put(MRMessagingStandardKind.SWIFT_LITERAL.getName(), MRMessagingStandardKind.SWIFT_LITERAL);

		fDataElementSeparationMap.put("All Elements Delimited", MRTDSDataElementSeparationKind.ALL_ELEMENTS_DELIMITED_LITERAL); //$NON-NLS-1$
		fDataElementSeparationMap.put("Fixed Length AL3", MRTDSDataElementSeparationKind.FIXED_LENGTH_AL3_LITERAL); //$NON-NLS-1$
		fDataElementSeparationMap.put("Fixed Length", MRTDSDataElementSeparationKind.FIXED_LENGTH_LITERAL); //$NON-NLS-1$
		fDataElementSeparationMap.put("Tagged Delimited", MRTDSDataElementSeparationKind.TAGGED_DELIMITED_LITERAL); //$NON-NLS-1$
		fDataElementSeparationMap.put("Tagged Encoded Length", MRTDSDataElementSeparationKind.TAGGED_ENCODED_LENGTH_LITERAL); //$NON-NLS-1$
		fDataElementSeparationMap.put("Tagged Fixed Length", MRTDSDataElementSeparationKind.TAGGED_FIXED_LENGTH_LITERAL); //$NON-NLS-1$
		fDataElementSeparationMap.put(MRTDSDataElementSeparationKind.UNDEFINED_LITERAL.getName(), MRTDSDataElementSeparationKind.UNDEFINED_LITERAL);
		fDataElementSeparationMap.put("Use Data Pattern", MRTDSDataElementSeparationKind.USE_DATA_PATTERN_LITERAL); //$NON-NLS-1$
		fDataElementSeparationMap.put("Variable Length Elements Delimited", MRTDSDataElementSeparationKind.VARIABLE_LENGTH_ELEMENTS_DELIMITED_LITERAL); //$NON-NLS-1$

		fInterpretElementValueMap.put("EDIFACT Service String", MRTDSInterpretElementValueKind.EDIFACT_SERVICE_STRING_LITERAL); //$NON-NLS-1$
		fInterpretElementValueMap.put("EDIFACT Syntax Level Identifier", MRTDSInterpretElementValueKind.EDIFACT_SYNTAX_LEVEL_IDENTIFIER_LITERAL); //$NON-NLS-1$
		fInterpretElementValueMap.put("Message Key", MRTDSInterpretElementValueKind.MESSAGE_KEY_LITERAL); //$NON-NLS-1$
		fInterpretElementValueMap.put(MRTDSInterpretElementValueKind.NONE_LITERAL.getName(), MRTDSInterpretElementValueKind.NONE_LITERAL);
		fInterpretElementValueMap.put("X12 Service String", MRTDSInterpretElementValueKind.X12_SERVICE_STRING_LITERAL); //$NON-NLS-1$

		fTrimFixLengthStringMap.put("No Trim", MRTrimStringKind.NO_TRIM_LITERAL); //$NON-NLS-1$
		fTrimFixLengthStringMap.put("Trim Both", MRTrimStringKind.TRIM_BOTH_LITERAL); //$NON-NLS-1$
		fTrimFixLengthStringMap.put("Trim Padding Chars", MRTrimStringKind.TRIM_PADDING_CHARS_LITERAL); //$NON-NLS-1$
		fTrimFixLengthStringMap.put("Leading White Spaces", MRTrimStringKind.LEADING_WHITE_SPACES_LITERAL); //$NON-NLS-1$
		fTrimFixLengthStringMap.put("Trailing White Spaces", MRTrimStringKind.TRAILING_WHITE_SPACES_LITERAL); //$NON-NLS-1$

		// Labels must equal MRPProperty.getLabel() exactly. Several labels share one map instance:
		// Render and Member Render, Encoding and Member Encoding, the two Encoding Null labels,
		// and the two Byte Order labels. A change to a shared map therefore affects both labels.
		fPropertyMap.put("First Day of Week", fFirstDayOfWeekMap); //$NON-NLS-1$
		fPropertyMap.put("First Week of Year", fFirstWeekOfYearMap); //$NON-NLS-1$
		fPropertyMap.put("Standalone document", fStandaloneDocumentMap); //$NON-NLS-1$
		fPropertyMap.put("Encoding Null Num", fEncodingNullXmlMap); //$NON-NLS-1$
		fPropertyMap.put("Encoding Null Non-Num", fEncodingNullXmlMap); //$NON-NLS-1$
		fPropertyMap.put("Render", fRenderMap); //$NON-NLS-1$
		fPropertyMap.put("Member Render", fRenderMap); //$NON-NLS-1$
		fPropertyMap.put("Encoding", fEncodingMap); //$NON-NLS-1$
		fPropertyMap.put("Member Encoding", fEncodingMap); //$NON-NLS-1$
		fPropertyMap.put("Length Units", fLengthUnitsMap); //$NON-NLS-1$
		fPropertyMap.put("Encoding Null", fEncodingNullMap); //$NON-NLS-1$
		fPropertyMap.put("Byte Alignment", fByteAlignmentMap); //$NON-NLS-1$
		fPropertyMap.put("String Justification", fStringJustificationMap); //$NON-NLS-1$
		fPropertyMap.put("Justification", fJustificationMap); //$NON-NLS-1$
		fPropertyMap.put("Signed", fSignedMap); //$NON-NLS-1$
		fPropertyMap.put("Sign Orientation", fSignOrientationMap); //$NON-NLS-1$
		fPropertyMap.put("Byte Order", fByteOrderMap); //$NON-NLS-1$
		fPropertyMap.put("Packed Decimal Byte Order", fByteOrderMap); //$NON-NLS-1$
		fPropertyMap.put("Float Format", fFloatFormatMap); //$NON-NLS-1$
		fPropertyMap.put("Messaging Standard", fMessagingStandardMap); //$NON-NLS-1$
		fPropertyMap.put("Physical Type", fPhysicalTypeMap); //$NON-NLS-1$
		fPropertyMap.put("Data Element Separation", fDataElementSeparationMap); //$NON-NLS-1$
		fPropertyMap.put("Interpret Element Value", fInterpretElementValueMap); //$NON-NLS-1$
		// A label missing from this list makes lookupEnumeration return EnumMapNotFound, even if a
		// value map exists for it.
		fPropertyMap.put("Trim Fix Len String", fTrimFixLengthStringMap); //$NON-NLS-1$
	}

}
