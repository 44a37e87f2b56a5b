package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.validation.DiagnosticFactory;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;
import com.ibm.etools.msg.validation.TaskListMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Validates message set physical format objects related properties.
 */
public class MSetPhysicalFormatValidator {

	/**
	 * Constant string carried with the class; no logic reads it.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Source of all CWF, XML and TDS representations; both the per-kind loops and the unique-name
	 * check read from it.
	 */
	protected MessageSetHelper fMessageSetHelper = null;

	/**
	 * All the predefined mnemonic.
	 */
	private static final String[] mnemonicArray = { "EDIFACT_CS",
			"EDIFACT_DS", "EDIFACT_TAGDATA_SEP", "EDIFACT_DEC_NOTATION",
			"EDIFACT_ESC_CHAR", "EDIFACT_GROUP_TERM", "X12_GROUP_TERM",
			"X12_DS", "X12_CS", "HL7_FS", "HL7_CS", "HL7_SCS", "HL7_RS",
			"HL7_ESC_CHAR", "CR", "LF", "LT", "GT", "NUL", "SOH", "STX", "ETX",
			"EOT", "ENQ", "ACK", "BEL", "BS", "HT", "VT", "FF", "SO", "SI",
			"DLE", "DC1", "DC2", "DC3", "DC4", "NAK", "SYN", "ETB", "CAN",
			"EM", "SUB", "ESC", "FS", "GS", "RS", "US", "SP" };

	/**
	 * mnemonic start character
	 */
	private static final char MNEMONIC_START = '<';

	/**
	 * mnemonic end character
	 */
	private static final char MNEMONIC_END = '>';

	/**
	 * the mnemonic starts with "u+"
	 */
	public static final String MNEMONIC_LOWER_UNICODE_START = "u+";

	/**
	 * the mnemonic starts with "U+"
	 */
	public static final String MNEMONIC_UPPER_UNICODE_START = "U+";

	/**
	 * Construct an instance of a MSetPhysicalFormatValidator.
	 * 
	 * @param messageSetHelper
	 *            the helper giving access to the message set representations.
	 */
	public MSetPhysicalFormatValidator(MessageSetHelper messageSetHelper) {
		// The helper is not null-checked here; validateModel and every unique-name check call it,
		// so a null helper fails there.
		fMessageSetHelper = messageSetHelper;
	}

	/**
	 * Validate this message set model.
	 * @return a list of the messages generated for this validation.
	 */
	public List validateModel() {
		// Messages are collected in a fixed order: message set, then all CWF, then all XML, then
		// all TDS representations. A shared name is reported once from each side of the pair.
		List messages = new ArrayList();

		// validate the message set itself
		messages.addAll(validateMessageSet());

		// validate CWF model

		Iterator iter = fMessageSetHelper.getMRCWFMessageSetRep().iterator();
		while (iter.hasNext()) {
			MRCWFMessageSetRep obj = (MRCWFMessageSetRep) iter.next();
			messages.addAll(validateMRCWFMessageSetRep(obj));
		}

		// validate XML model
		iter = fMessageSetHelper.getMRXMLMessageSetRep().iterator();
		while (iter.hasNext()) {
			MRXMLMessageSetRep obj = (MRXMLMessageSetRep) iter.next();
			messages.addAll(validateMRXMLMessageSetRep(obj));
		}
		// validate TDS model
		iter = fMessageSetHelper.getMRTDSMessageSetRep().iterator();
		while (iter.hasNext()) {
			MRTDSMessageSetRep obj = (MRTDSMessageSetRep) iter.next();
			messages.addAll(validateMRTDSMessageSetRep(obj));
		}

		return messages;
	}

	/**
	 * Validate the message set. Currently produces no messages.
	 */
	public List validateMessageSet() {
		List messages = new ArrayList();

		return messages;
	}

	/**
	 * Validates the given CWF representation and its children.
	 * 
	 * @param mrMessageSetRep
	 *            The MRMessageSetRep to check.
	 * 
	 * @return The messages that were generated as a result of the 'check'
	 *         validation.
	 */
	public List validateMRCWFMessageSetRep(MRCWFMessageSetRep mrMessageSetRep) {
		// The name is read with no null check, so a representation without a name throws at the
		// length test rather than producing a message.
		List messages = new ArrayList();

		// take names up to 60 characters
		String name = ((ENamedElement) mrMessageSetRep).getName();
		if (name.length() > 60) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(mrMessageSetRep,
							2, name,
							"TASK546", new Object[] { name })); //$NON-NLS-1$
		}

		// INPUT : message set.
		// CHECK : message set representation must have unique name within the project.
		messages.addAll(validateUniqueMessageSetName(name, mrMessageSetRep));

		// INPUT : message set representation
		// CHECK : TRUE value cannot exceed 8 bytes and needs to be hex
		String stringOfHex = mrMessageSetRep.getBooleanTrueValue();
		// The limit counts characters of the hex string, so "FFFFFFFF" (8) passes and "FFFFFFFFF"
		// (9) fails. A null value throws here.
		if (stringOfHex.length() > 8
				|| !PrimitiveTypeValidator.getInstance().isValidHex(stringOfHex)) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(
							mrMessageSetRep,
							2,
							((ENamedElement) mrMessageSetRep).getName(),
							"TASK551", new Object[] {
									name,
									TaskListMessages.getInstance().getString(
											"TASK551.1") })); //$NON-NLS-1$
		}

		// INPUT : message set representation
		// CHECK : FALSE value cannot exceed 8 bytes and needs to be hex
		stringOfHex = mrMessageSetRep.getBooleanFalseValue();
		if (stringOfHex.length() > 8
				|| !PrimitiveTypeValidator.getInstance().isValidHex(stringOfHex)) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(
							mrMessageSetRep,
							2,
							((ENamedElement) mrMessageSetRep).getName(),
							"TASK551", new Object[] {
									name,
									TaskListMessages.getInstance().getString(
											"TASK551.2") })); //$NON-NLS-1$
		}

		// INPUT : message set representation
		// CHECK : NULL value cannot exceed 8 bytes and needs to be hex
		stringOfHex = mrMessageSetRep.getBooleanNullValue();
		if (stringOfHex.length() > 8
				|| !PrimitiveTypeValidator.getInstance().isValidHex(stringOfHex)) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(
							mrMessageSetRep,
							2,
							((ENamedElement) mrMessageSetRep).getName(),
							"TASK551", new Object[] {
									name,
									TaskListMessages.getInstance().getString(
											"TASK551.3") })); //$NON-NLS-1$
		}

		// INPUT : message set representation
		// CHECK : All boolean value length must be equal
		String strTrue = mrMessageSetRep.getBooleanTrueValue();
		String strFalse = mrMessageSetRep.getBooleanFalseValue();
		String strNull = mrMessageSetRep.getBooleanNullValue();

		// Only true is compared with false and with null. A false/null mismatch is caught only
		// when one of them also differs from true, so up to two TASK552 messages can come from one
		// representation.
		if (strTrue.length() != strFalse.length()) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(mrMessageSetRep,
							2,
							((ENamedElement) mrMessageSetRep).getName(),
							"TASK552", new Object[] { name })); //$NON-NLS-1$
		}
		if (strTrue.length() != strNull.length()) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(mrMessageSetRep,
							2,
							((ENamedElement) mrMessageSetRep).getName(),
							"TASK552", new Object[] { name })); //$NON-NLS-1$
		}

		// INPUT : message set representation
		// CHECK : Century Window must be between 0 and 99 inclusive.
		int value = ((MRMessageSetWireFormatRep) mrMessageSetRep).getValueCenturyWindow();
		if (value < 0 || value > 99) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(mrMessageSetRep,
							2,
							((ENamedElement) mrMessageSetRep).getName(),
							"TASK512", new Object[] { name })); //$NON-NLS-1$
		}

		// INPUT : message set representation
		// CHECK : Days in the first week must be between 0 and 7 inclusive.
		value = ((MRMessageSetWireFormatRep) mrMessageSetRep).getValueDaysInFirstWeekOfTheYear();
		if (value < 0 || value > 7) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(mrMessageSetRep,
							2,
							((ENamedElement) mrMessageSetRep).getName(),
							"TASK513", new Object[] { name })); //$NON-NLS-1$
		}

		// INPUT : message set representation
		// CHECK : Default CCSID Should be between 0 and 99999 inclusive.
		value = mrMessageSetRep.getValueDefaultCCSID();
		if (value < 0 || value > 99999) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(mrMessageSetRep,
							2,
							((ENamedElement) mrMessageSetRep).getName(),
							"TASK516", new Object[] { name })); //$NON-NLS-1$
		}

		// INPUT : message set representation
		// CHECK : The packed decimal positive code must be either C or F.
		String stringValue = mrMessageSetRep.getPackedDecimalPositiveCode();
		// The comparison is case-sensitive, so "c" or "f" is rejected.
		if (!stringValue.equals("C") && !stringValue.equals("F")) { //$NON-NLS-1$ //$NON-NLS-2$
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(mrMessageSetRep,
							2,
							((ENamedElement) mrMessageSetRep).getName(),
							"TASK517", new Object[] { name })); //$NON-NLS-1$
		}

		return messages;
	}

	/**
	 * Validates the given XML representation and its children.
	 * 
	 * @param mrXMLRep
	 *            The MRXMLMessageSetRep to check.
	 * 
	 * @return The messages that were generated as a result of the 'check'
	 *         validation.
	 */
	public List validateMRXMLMessageSetRep(MRXMLMessageSetRep mrXMLRep) {
		List messages = new ArrayList();

		String name = ((ENamedElement) mrXMLRep).getName();

		// take names up to 60 characters
		if (name.length() > 60) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(mrXMLRep,
							2, name,
							"TASK546", new Object[] { name })); //$NON-NLS-1$
		}

		// INPUT : XML message set representation.
		// CHECK : XML message set representation must have unique name within the project.
		messages.addAll(validateUniqueMessageSetName(name, mrXMLRep));

		// INPUT : message set representation
		// CHECK : Century Window must be between 0 and 99 inclusive.
		int value = ((MRMessageSetWireFormatRep) mrXMLRep).getValueCenturyWindow();
		if (value < 0 || value > 99) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(mrXMLRep,
							2,
							((ENamedElement) mrXMLRep).getName(), "TASK512",
							new Object[] { name })); //$NON-NLS-1$
		}

		// INPUT : message set representation
		// CHECK : Days in the first week must be between 0 and 7 inclusive.
		value = ((MRMessageSetWireFormatRep) mrXMLRep).getValueDaysInFirstWeekOfTheYear();
		if (value < 0 || value > 7) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(mrXMLRep,
							2,
							((ENamedElement) mrXMLRep).getName(), "TASK513",
							new Object[] { name })); //$NON-NLS-1$
		}

		return messages;
	}

	/**
	 * Validates the given TDS representation and its children.
	 * 
	 * @param mrTDSRep
	 *            The MRTDSMessageSetRep to check.
	 * 
	 * @return The messages that were generated as a result of the 'check'
	 *         validation.
	 */
	public List validateMRTDSMessageSetRep(MRTDSMessageSetRep mrTDSRep) {
		List messages = new ArrayList();

		String name = ((ENamedElement) mrTDSRep).getName();

		// take names up to 60 characters
		if (name.length() > 60) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(mrTDSRep,
							2, name,
							"TASK546", new Object[] { name })); //$NON-NLS-1$
		}

		// INPUT : message set representation
		// CHECK : TDS messagingStandard
		String value = ((MRTDSMessageSetRep) mrTDSRep)
				.getStringMessagingStandard();
		// Case-sensitive match against a fixed list. A null standard is reported rather than
		// throwing.
		if (value == null
				|| (!value.equals("AcordAL3") && !value.equals("EDIFACT")
						&& !value.equals("SWIFT") && !value.equals("TLOG")
						&& !value.equals("Unknown") && !value.equals("HL7") && !value
						.equals("X12"))) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(mrTDSRep,
							2, name,
							"TASK575", new Object[] { name })); //$NON-NLS-1$
		}

		// INPUT : TDS message set representation.
		// CHECK : TDS message set representation must have unique name within
		// the project.
		messages.addAll(validateUniqueMessageSetName(name, mrTDSRep));

		// INPUT : Default CCSID
		// CHECK : the CCSID Should be between 0 and 99999 inclusive.
		int value2 = mrTDSRep.getValueDefaultCCSID();
		if (value2 < 0 || value2 > 99999) {
			messages.add(DiagnosticFactory.createPhysicalRepDiagnostic(
					mrTDSRep, 2, name, "TASK516",
					new Object[] { name }));
		}

		// validate group indicator
		value = mrTDSRep.getGroupIndicator();
		// Each delimiter-like property may mix plain text with "<...>" mnemonics. A null value
		// passes, and so does text with no '<' at all.
		validateMnemonicProperty(value,
				TaskListMessages.getInstance().getString("TASK557.1"),
				messages, mrTDSRep);

		// validate group terminator
		value = mrTDSRep.getGroupTerminator();
		validateMnemonicProperty(value,
				TaskListMessages.getInstance().getString("TASK557.2"),
				messages, mrTDSRep);

		// validate tag data separator
		value = mrTDSRep.getTagDataSeparator();
		validateMnemonicProperty(value,
				TaskListMessages.getInstance().getString("TASK557.3"),
				messages, mrTDSRep);

		// validate decimal point
		value = mrTDSRep.getDecimalPoint();
		validateMnemonicProperty(value,
				TaskListMessages.getInstance().getString("TASK557.4"),
				messages, mrTDSRep);

		// validate reserved characters
		String reservedCharacters = mrTDSRep.getReservedChars();
		validateMnemonicProperty(reservedCharacters,
				TaskListMessages.getInstance().getString("TASK557.5"),
				messages, mrTDSRep);

		// validate delimiter
		value = mrTDSRep.getDelimiter();
		validateMnemonicProperty(value,
				TaskListMessages.getInstance().getString("TASK557.6"),
				messages, mrTDSRep);

		// validate tag length 0-254
		Integer intObj = mrTDSRep.getTagLength();
		// A tag length that is not set is skipped. Only a set value outside 0..254 is reported.
		if (intObj != null) {
			if (intObj.intValue() < 0 || intObj.intValue() > 254)
				messages.add(DiagnosticFactory.createPhysicalRepDiagnostic(
						mrTDSRep, 2, name,
						"TASK558", new Object[] { name }));
		}

		// validate escape character
		// Can be a single character or a mnemonic.
		value = mrTDSRep.getEscapeCharacter();
		// An empty or null escape character is allowed here; the TASK576 check below reports it
		// only when reserved characters are set.
		if (value != null && !value.equals("")) {
			// A multi-character value is checked only when it starts with '<'. Only the first
			// "<...>" pair is validated, and text after its '>' is not examined.
			if (value.length() != 1) {
				if (value.charAt(0) == MNEMONIC_START) {
					int index = value.indexOf(MNEMONIC_END, 1);
					if (index < 0
							|| value.length() <= index
							|| !isValidMnemonic(value.substring(1, index))) {
						messages.add(DiagnosticFactory
								.createPhysicalRepDiagnostic(
										mrTDSRep,
										2,
										name,
										"TASK557",
										new Object[] {
												name,
												TaskListMessages.getInstance()
														.getString("TASK557.7") }));
					}
				}
			} else {
				// A lone '<' is rejected because it would open a mnemonic that never closes.
				if (value.charAt(0) == MNEMONIC_START) {
					messages.add(DiagnosticFactory
							.createPhysicalRepDiagnostic(
									mrTDSRep,
									2,
									name,
									"TASK557",
									new Object[] {
											name,
											TaskListMessages.getInstance()
													.getString("TASK557.7") }));
				}
			}
		}

		// validate reserved character and escape character property
		// if reserved character property is not empty and escape character
		// property is empty.
		if (reservedCharacters != null && !reservedCharacters.equals("")
				&& (value == null || value.equals(""))) {
			messages.add(DiagnosticFactory.createPhysicalRepDiagnostic(mrTDSRep,
					2, name, "TASK576",
					new Object[] { name }));			
		}
		
		// INPUT : message set representation
		// CHECK : TRUE value cannot be null
		value = mrTDSRep.getBooleanTrueRepresentation();
		// TDS boolean representations only have to be non-empty. Unlike CWF, no hex, length or
		// equal-length rule applies.
		if (value == null || value.length() == 0) {
			messages
					.add(DiagnosticFactory
							.createPhysicalRepDiagnostic(
									mrTDSRep,
									2,
									((ENamedElement) mrTDSRep).getName(),
									"TASK559", new Object[] { ((ENamedElement) mrTDSRep)
											.getName(),
											TaskListMessages.getInstance()
													.getString("TASK551.1") })); //$NON-NLS-1$
		}
		// INPUT : message set representation
		// CHECK : FALSE value cannot be null
		value = mrTDSRep.getBooleanFalseRepresentation();
		if (value == null || value.length() == 0) {
			messages
					.add(DiagnosticFactory
							.createPhysicalRepDiagnostic(
									mrTDSRep,
									2,
									((ENamedElement) mrTDSRep).getName(),
									"TASK559", new Object[] { ((ENamedElement) mrTDSRep)
											.getName(),
											TaskListMessages.getInstance()
													.getString("TASK551.2") })); //$NON-NLS-1$
		}
		// INPUT : message set representation
		// CHECK : NULL value cannot be null
		value = mrTDSRep.getBooleanNullRepresentation();
		if (value == null || value.length() == 0) {
			messages
					.add(DiagnosticFactory
							.createPhysicalRepDiagnostic(
									mrTDSRep,
									2,
									((ENamedElement) mrTDSRep).getName(),
									"TASK559", new Object[] { ((ENamedElement) mrTDSRep)
											.getName(),
											TaskListMessages.getInstance()
													.getString("TASK551.3") })); //$NON-NLS-1$
		}

		// INPUT : message set representation
		// CHECK : Century Window must be between 0 and 99 inclusive.
		value2 = ((MRMessageSetWireFormatRep) mrTDSRep).getValueCenturyWindow();
		if (value2 < 0 || value2 > 99) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(mrTDSRep,
							2,
							((ENamedElement) mrTDSRep).getName(), "TASK512",
							new Object[] { name })); //$NON-NLS-1$
		}

		// INPUT : message set representation
		// CHECK : Days in the first week must be between 0 and 7 inclusive.
		value2 = ((MRMessageSetWireFormatRep) mrTDSRep).getValueDaysInFirstWeekOfTheYear();
		if (value2 < 0 || value2 > 7) {
			messages.add(DiagnosticFactory
					.createPhysicalRepDiagnostic(mrTDSRep,
							2,
							((ENamedElement) mrTDSRep).getName(), "TASK513",
							new Object[] { name })); //$NON-NLS-1$
		}

		return messages;
	}

	/**
	 * Validates the given property.
	 * 
	 * @param value
	 *            The value to validate.
	 * @param name
	 *            The name.
	 * @param messages
	 *            The diagnostic messages.
	 * @param mrTDSRep
	 */
	private void validateMnemonicProperty(String value, String name,
			List messages, MRTDSMessageSetRep mrTDSRep) {
		// The whole string is scanned from position 0, and one TASK557 message is added per
		// property however many mnemonics in it are bad.
		if (!checkMnemonic(value, 0)) {
			messages.add(DiagnosticFactory.createPhysicalRepDiagnostic(
					mrTDSRep, 2,
					((ENamedElement) mrTDSRep).getName(), "TASK557",
					new Object[] { ((ENamedElement) mrTDSRep).getName(), name }));
		}
	}

	/**
	 * Validate whether message set names are unique within the project or not.
	 * 
	 * @param name
	 *            The name of the message set.
	 * @param mrOwningRep
	 *            The message set representation.
	 * 
	 * @return The messages that were generated as a result of the message set
	 *         name validation.
	 */
	private List validateUniqueMessageSetName(String name,
			MRMessageSetRep mrOwningRep) {
		// Every other representation of any kind with the same name adds its own TASK515 message.
		// For example, a CWF and a TDS sharing this name give two messages here.
		List messages = new ArrayList();

		// check MRCWFMessageSetRep
		Iterator iter = fMessageSetHelper.getMRCWFMessageSetRep().iterator();
		while (iter.hasNext()) {
			MRCWFMessageSetRep obj = (MRCWFMessageSetRep) iter.next();
			// The identity comparison excludes only this representation itself, so an equal name
			// on any other instance counts as a clash. The comparison is case-sensitive.
			if (mrOwningRep != (MRMessageSetRep) obj && name.equals(((ENamedElement) obj).getName())) {
				Object[] objs = { name };
				messages.add(DiagnosticFactory.createPhysicalRepDiagnostic(mrOwningRep,
						2, ((ENamedElement) mrOwningRep).getName(), "TASK515",
						objs)); //$NON-NLS-1$
			}
		}

		// check MRXMLMessageSetRep
		iter = fMessageSetHelper.getMRXMLMessageSetRep().iterator();
		while (iter.hasNext()) {
			MRXMLMessageSetRep obj = (MRXMLMessageSetRep) iter.next();
			if (mrOwningRep != (MRMessageSetRep) obj && name.equals(((ENamedElement) obj).getName())) {
				Object[] objs = { name };
				messages.add(DiagnosticFactory.createPhysicalRepDiagnostic(mrOwningRep,
								2, ((ENamedElement) mrOwningRep).getName(), "TASK515",
								objs)); //$NON-NLS-1$
			}
		}

		// check MRTDSMessageSetRep
		iter = fMessageSetHelper.getMRTDSMessageSetRep().iterator();
		while (iter.hasNext()) {
			MRTDSMessageSetRep obj = (MRTDSMessageSetRep) iter.next();
			if (mrOwningRep != (MRMessageSetRep) obj && name.equals(((ENamedElement) obj).getName())) {
				Object[] objs = { name };
				messages.add(DiagnosticFactory.createPhysicalRepDiagnostic(mrOwningRep,
						2, ((ENamedElement) mrOwningRep).getName(), "TASK515",
						objs)); //$NON-NLS-1$
			}
		}

		return messages;
	}

	/**
	 * Check mnemonics.
	 * 
	 * @param data
	 *            data to be checked
	 * @param startSearchPos
	 *            position to start searching for a mnemonic
	 * @return <code>true</code> mnemonics are valid, <code>false</code>
	 *         otherwise
	 */
	static boolean checkMnemonic(String data, int startSearchPos) {
		// Null or mnemonic-free data is valid. A '>' with no preceding '<' is ordinary text.
		if (data == null)
			return true;
		int startPos = data.indexOf(MNEMONIC_START, startSearchPos);
		if (startPos < 0)
			return true;
		// The search for '>' starts after the '<'. For example, "a<CR>b<LF>" checks "CR" and then
		// recurses from just after its '>' to check "LF"; "x<CR" returns false.
		int endPos = data.indexOf(MNEMONIC_END, startPos + 1);
		if (endPos < 0)
			return false;
		if (!isValidMnemonic(data.substring(startPos + 1, endPos)))
			return false;
		// Recursion depth grows by one per mnemonic in the string.
		return checkMnemonic(data, endPos + 1);
	}

	/**
	 * Check the given mnemonic.
	 * 
	 * @param mnemonic
	 *            The mnemonic to check.
	 * 
	 * @return <code>true</code> if mnemonic is valid, <code>false</code>
	 *         otherwise
	 */
	private static boolean isValidMnemonic(String mnemonic) {
		if (isPredefinedMnemonic(mnemonic))
			return true;
		// Anything that is not predefined must have the "u+" or "U+" form.
		if (!mnemonic.startsWith(MNEMONIC_LOWER_UNICODE_START)
				&& !mnemonic.startsWith(MNEMONIC_UPPER_UNICODE_START))
			return false;
		// The loop stops two characters short of the end, so the final characters are checked only
		// by parseInt below. Non-hex letters in the checked range are rejected before parsing.
		for (int i = 2; i < mnemonic.length() - 2; i++) {
			char c = mnemonic.charAt(i);
			if (!Character.isLetterOrDigit(c))
				return false;
			if (Character.isLetter(c) && ('a' > c || c > 'f')
					&& ('A' > c || c > 'F'))
				return false;
		}
		try {
			// The hex value must fit in 16 bits. For example, "U+0041" gives 0x41 and passes,
			// while "U+10000" gives 0x10000 and fails.
			if ((~0xffff & Integer.parseInt(mnemonic.substring(2), 16)) != 0)
				return false;
			return true;
		} catch (NumberFormatException ex) {
		}
		return false;
	}

	/**
	 * Check whether the mnemonic is predefined or not.
	 * 
	 * @param mnemonic
	 *            The mnemonic to be checked.
	 * 
	 * @return <code>true</code> if mnemonic is predefined, <code>false</code>
	 *         otherwise
	 */
	private static boolean isPredefinedMnemonic(String mnemonic) {
		for (int i = 0; i < mnemonicArray.length; i++) {
			// The first case-insensitive match wins. An empty mnemonic ("<>") matches no entry and
			// then fails the prefix test.
			if (mnemonicArray[i].compareToIgnoreCase(mnemonic) == 0)
				return true;
		}
		return false;
	}
}
