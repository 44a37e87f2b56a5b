package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.msgmodel.MRCompressionTechniqueKind;
import com.ibm.etools.msg.msgmodel.MRTrimStringKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.Hashtable;

public class MRTDSMessageSetDefaults {
	
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	private static MRTDSMessageSetDefaults fMRTDSMessageSetUtil;

	/**
	 * This Hashtable holds the default values for the optional message-set defined properties. 
	 * The key for this hashtable is the name of the Feature in the FeatureDef (eg DefaultCCSID).
	 * The value is another Hashtable that has the messaging standard name (key) in the first column
	 * and the default value (value) in the second column. 
	 */
	protected Hashtable DEFAULT_VALUES_FOR_PROJECT = new Hashtable();

	/**
	 * Default constructor.
	 */
	private MRTDSMessageSetDefaults() {

		// All entries are stored as strings. The typed getters convert on every call, so an entry
		// that no longer parses shows up as null (or false), not as an error.
		MSGModelPackage msgPkg = EMFUtil.getMSGModelPackage();

		// Each table is sized 8 to hold the seven standards listed in isValidMessagingStandard.
		// Adding a standard means adding an entry to every table below.
		Hashtable defaultDefaultCCSID = new Hashtable(8);
		defaultDefaultCCSID.put("Unknown", "367");
		defaultDefaultCCSID.put("SWIFT", "37");
		defaultDefaultCCSID.put("AcordAL3", "367");
		defaultDefaultCCSID.put("EDIFACT", "367");
		defaultDefaultCCSID.put("X12", "367");
		defaultDefaultCCSID.put("TLOG", "367");
		defaultDefaultCCSID.put("HL7", "367");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_DefaultCCSID()
			.getName(), defaultDefaultCCSID);

		Hashtable defaultStrictChecking = new Hashtable(8);
		defaultStrictChecking.put("Unknown", "false");
		defaultStrictChecking.put("SWIFT", "true");
		defaultStrictChecking.put("AcordAL3", "true");
		defaultStrictChecking.put("EDIFACT", "true");
		defaultStrictChecking.put("X12", "true");
		defaultStrictChecking.put("TLOG", "false");
		defaultStrictChecking.put("HL7", "false");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_StrictNumericChecking()
			.getName(), defaultStrictChecking);

		Hashtable defaultTrimString = new Hashtable(8);
		defaultTrimString.put("Unknown", "NoTrim");
		defaultTrimString.put("SWIFT", "TrimBoth");
		defaultTrimString.put("AcordAL3", "NoTrim");
		defaultTrimString.put("EDIFACT", "TrimBoth");
		defaultTrimString.put("X12", "TrimBoth");
		defaultTrimString.put("TLOG", "NoTrim");
		defaultTrimString.put("HL7", "NoTrim");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_TrimFixLengthString()
			.getName(), defaultTrimString);

		// An empty string means the standard has no default for this property. Callers of the
		// String getters receive "" in that case, not null.
		Hashtable defaultGroupIndicator = new Hashtable(8);
		defaultGroupIndicator.put("Unknown", "");
		defaultGroupIndicator.put("SWIFT", "<CR><LF>:");
		defaultGroupIndicator.put("AcordAL3", "");
		defaultGroupIndicator.put("EDIFACT", "");
		defaultGroupIndicator.put("X12", "");
		defaultGroupIndicator.put("TLOG", "");
		defaultGroupIndicator.put("HL7", "");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_GroupIndicator()
			.getName(), defaultGroupIndicator);

		Hashtable defaultGroupTerminator = new Hashtable(8);
		defaultGroupTerminator.put("Unknown", "");
		defaultGroupTerminator.put("SWIFT", "<CR><LF>-");
		defaultGroupTerminator.put("AcordAL3", "");
		// Bracketed names such as <EDIFACT_GROUP_TERM> are kept here as literal text and returned
		// exactly as written by the String getters.
		defaultGroupTerminator.put("EDIFACT", "<EDIFACT_GROUP_TERM>");
		defaultGroupTerminator.put("X12", "<X12_GROUP_TERM>");
		defaultGroupTerminator.put("TLOG", "");
		defaultGroupTerminator.put("HL7", "<CR>");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_GroupTerminator()
			.getName(), defaultGroupTerminator);
		
		Hashtable defaultTagDataSep = new Hashtable(8);
		defaultTagDataSep.put("Unknown", "");
		defaultTagDataSep.put("SWIFT", ":");
		defaultTagDataSep.put("AcordAL3", "");
		defaultTagDataSep.put("EDIFACT", "<EDIFACT_TAGDATA_SEP>");
		defaultTagDataSep.put("X12", "");
		defaultTagDataSep.put("TLOG", "");
		defaultTagDataSep.put("HL7", "<HL7_FS>");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_TagDataSeparator()
			.getName(), defaultTagDataSep);

		// Every standard maps to "", so getTagLength finds no integer and returns null for all of
		// them.
		Hashtable defaultTagLength = new Hashtable(8);
		defaultTagLength.put("Unknown", "");
		defaultTagLength.put("SWIFT", "");
		defaultTagLength.put("AcordAL3", "");
		defaultTagLength.put("EDIFACT", "");
		defaultTagLength.put("X12", "");
		defaultTagLength.put("TLOG", "");
		defaultTagLength.put("HL7", "");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_TagLength()
			.getName(), defaultTagLength);

		Hashtable defaultDelimiter = new Hashtable(8);
		defaultDelimiter.put("Unknown", "");
		defaultDelimiter.put("SWIFT", "<CR><LF>:");
		defaultDelimiter.put("AcordAL3", "");
		defaultDelimiter.put("EDIFACT", "<EDIFACT_CS>");
		defaultDelimiter.put("X12", "<X12_CS>");
		defaultDelimiter.put("TLOG", ":");
		defaultDelimiter.put("HL7", "<HL7_FS>");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_Delimiter()
			.getName(), defaultDelimiter);

		Hashtable defaultDecimalPoint = new Hashtable(8);
		defaultDecimalPoint.put("Unknown", ".");
		defaultDecimalPoint.put("SWIFT", ",");
		defaultDecimalPoint.put("AcordAL3", ".");
		defaultDecimalPoint.put("EDIFACT", "<EDIFACT_DEC_NOTATION>");
		defaultDecimalPoint.put("X12", ".");
		defaultDecimalPoint.put("TLOG", ".");
		defaultDecimalPoint.put("HL7", ".");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_DecimalPoint()
			.getName(), defaultDecimalPoint);


		Hashtable defaultEscChar = new Hashtable(8);
		defaultEscChar.put("Unknown", "");
		defaultEscChar.put("SWIFT", "");
		defaultEscChar.put("AcordAL3", "");
		defaultEscChar.put("EDIFACT", "<EDIFACT_ESC_CHAR>");
		defaultEscChar.put("X12", "");
		defaultEscChar.put("TLOG", "");
		defaultEscChar.put("HL7", "");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_EscapeCharacter()
			.getName(), defaultEscChar);

		Hashtable defaultReservedChars = new Hashtable(8);
		defaultReservedChars.put("Unknown", "");
		defaultReservedChars.put("SWIFT", "");
		defaultReservedChars.put("AcordAL3", "");
		defaultReservedChars.put("EDIFACT", "<EDIFACT_ESC_CHAR><EDIFACT_TAGDATA_SEP><EDIFACT_GROUP_TERM><EDIFACT_CS>");
		defaultReservedChars.put("X12", "");
		defaultReservedChars.put("TLOG", "");
		defaultReservedChars.put("HL7", "");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_ReservedChars()
			.getName(), defaultReservedChars);

		Hashtable defaultOutputCompression = new Hashtable(8);
		defaultOutputCompression.put("Unknown", "None");
		defaultOutputCompression.put("SWIFT", "None");
		defaultOutputCompression.put("AcordAL3", "SimpleAL3CharCompression");
		defaultOutputCompression.put("EDIFACT", "None");
		defaultOutputCompression.put("X12", "None");
		defaultOutputCompression.put("TLOG", "None");
		defaultOutputCompression.put("HL7", "None");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_OutputCompressionTechnique()
			.getName(), defaultOutputCompression);

		Hashtable defaultInputCompression = new Hashtable(8);
		defaultInputCompression.put("Unknown", "None");
		defaultInputCompression.put("SWIFT", "None");
		defaultInputCompression.put("AcordAL3", "SimpleAL3CharCompression");
		defaultInputCompression.put("EDIFACT", "None");
		defaultInputCompression.put("X12", "None");
		defaultInputCompression.put("TLOG", "None");
		defaultInputCompression.put("HL7", "None");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_InputCompressionTechnique()
			.getName(), defaultInputCompression);

		Hashtable defaultTrueRepresentation = new Hashtable(8);
		defaultTrueRepresentation.put("Unknown", "1");
		defaultTrueRepresentation.put("SWIFT", "1");
		defaultTrueRepresentation.put("AcordAL3", "Y");
		defaultTrueRepresentation.put("EDIFACT", "1");
		defaultTrueRepresentation.put("X12", "1");
		defaultTrueRepresentation.put("TLOG", "1");
		defaultTrueRepresentation.put("HL7", "1");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_BooleanTrueRepresentation()
			.getName(), defaultTrueRepresentation);

		Hashtable defaultFalseRepresentation = new Hashtable(8);
		defaultFalseRepresentation.put("Unknown", "0");
		defaultFalseRepresentation.put("SWIFT", "0");
		defaultFalseRepresentation.put("AcordAL3", "N");
		defaultFalseRepresentation.put("EDIFACT", "0");
		defaultFalseRepresentation.put("X12", "0");
		defaultFalseRepresentation.put("TLOG", "0");
		defaultFalseRepresentation.put("HL7", "0");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_BooleanFalseRepresentation()
			.getName(), defaultFalseRepresentation);

		// Null representation uses the same values as the false representation for every standard,
		// for example "0" for SWIFT and "N" for AcordAL3.
		Hashtable defaultNullRepresentation = new Hashtable(8);
		defaultNullRepresentation.put("Unknown", "0");
		defaultNullRepresentation.put("SWIFT", "0");
		defaultNullRepresentation.put("AcordAL3", "N");
		defaultNullRepresentation.put("EDIFACT", "0");
		defaultNullRepresentation.put("X12", "0");
		defaultNullRepresentation.put("TLOG", "0");
		defaultNullRepresentation.put("HL7", "0");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRTDSMessageSetRep_BooleanNullRepresentation()
			.getName(), defaultNullRepresentation);


		// The century window lives on the wire format rep feature, not the TDS rep. It is still
		// looked up by name in this same outer table.
		Hashtable defaultCenturyWindow  = new Hashtable(8);
		defaultCenturyWindow.put("Unknown", "53");  //$NON-NLS-1$
		defaultCenturyWindow.put("SWIFT", "80");	 
		defaultCenturyWindow.put("AcordAL3", "53");   //$NON-NLS-1$
		defaultCenturyWindow.put("EDIFACT", "53");
		defaultCenturyWindow.put("X12", "53"); 
		defaultCenturyWindow.put("TLOG", "53");
		defaultCenturyWindow.put("HL7", "53");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRMessageSetWireFormatRep_CenturyWindow()
			.getName(), defaultCenturyWindow);
		
		
		// Only HL7 defaults to true here. This matches it being the only standard with its own
		// entry in the date time format table below.
		Hashtable defaultUseMsgSetDefDateTimeFormat = new Hashtable(8);
		defaultUseMsgSetDefDateTimeFormat.put("Unknown", "false");
		defaultUseMsgSetDefDateTimeFormat.put("SWIFT", "false");
		defaultUseMsgSetDefDateTimeFormat.put("AcordAL3", "false");
		defaultUseMsgSetDefDateTimeFormat.put("EDIFACT", "false");
		defaultUseMsgSetDefDateTimeFormat.put("X12", "false");
		defaultUseMsgSetDefDateTimeFormat.put("TLOG", "false");
		defaultUseMsgSetDefDateTimeFormat.put("HL7", "true");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRMessageSetWireFormatRep_UseMessageSetDefaultDateTimeFormat()
			.getName(), defaultUseMsgSetDefDateTimeFormat);

		// HL7 uses "yyyyMMddHHmmss", while every other standard shares the ISO style pattern with
		// a zone suffix.
		Hashtable defaultDateTimeFormat = new Hashtable(8);
		defaultDateTimeFormat.put("Unknown", "yyyy-MM-dd'T'HH:mm:ssZZZ");
		defaultDateTimeFormat.put("SWIFT", "yyyy-MM-dd'T'HH:mm:ssZZZ");
		defaultDateTimeFormat.put("AcordAL3", "yyyy-MM-dd'T'HH:mm:ssZZZ");
		defaultDateTimeFormat.put("EDIFACT", "yyyy-MM-dd'T'HH:mm:ssZZZ");
		defaultDateTimeFormat.put("X12", "yyyy-MM-dd'T'HH:mm:ssZZZ");
		defaultDateTimeFormat.put("TLOG", "yyyy-MM-dd'T'HH:mm:ssZZZ");
		defaultDateTimeFormat.put("HL7", "yyyyMMddHHmmss");
		DEFAULT_VALUES_FOR_PROJECT.put(msgPkg
			.getMRMessageSetWireFormatRep_DefaultDateTimeFormat()
			.getName(), defaultDateTimeFormat);


		
	}

	
	/**
	 * The single instance is built on the first call and reused afterwards, so the tables are
	 * filled only once per class loader. Nothing here guards that first call against concurrent
	 * callers.
	 */
	public static MRTDSMessageSetDefaults getInstance() {

		if (fMRTDSMessageSetUtil == null)
			fMRTDSMessageSetUtil = new MRTDSMessageSetDefaults();
		return fMRTDSMessageSetUtil;
	}


	/**
	 * Get the default value.
	 * 
	 * @param theStandard
	 * @param theAttribute
	 * @return String
	 */
	private String getValueForAttribute(String theStandard, String theAttribute) {

		String value = "";
		Hashtable tmpHash = (Hashtable) DEFAULT_VALUES_FOR_PROJECT.get(theAttribute);
		if (tmpHash != null)
			value = (String) tmpHash.get(theStandard);

		return value != null ? value : "";
	}


	/**
	 * Test if the specified value is a valid MessagingStandard. Return either true or false.
	 * 
	 * @param theStandard
	 * @return boolean
	 */
	public boolean isValidMessagingStandard(String theStandard) {

		boolean isValid = false;
		// The match is case-sensitive, and null gives false because the literal's equals is
		// called. This list must name exactly the keys used in every table built by the
		// constructor. A standard accepted here but missing from a table silently yields "" (or
		// null or false from the typed getters).
		if ("Unknown".equals(theStandard)
			|| "AcordAL3".equals(theStandard)
			|| "EDIFACT".equals(theStandard)
			|| "SWIFT".equals(theStandard)
			|| "X12".equals(theStandard)
			|| "TLOG".equals(theStandard)
			|| "HL7".equals(theStandard))
			isValid = true;

		return isValid;
	}
	
	/**
	 * Returns a Integer representation of the default.
	 * Returns null if the messaging standard is invalid or the default can't be converted to Integer.
	 * 
	 * @param messagingStandard
	 * @return Integer
	 */
	public Integer getDefaultCCSID(String messagingStandard) {
		// An unknown standard gives null, as does a value that does not parse. For example, "367"
		// for Unknown becomes 367, and "37" for SWIFT becomes 37.
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		String theValue = getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_DefaultCCSID().getName());

		if (isValidInteger(theValue))
			return new Integer(theValue);
		else
			return null;
	}

	/**
	 * Returns a boolean representation of the default.
	 * Returns false if the messaging standard is invalid or the default cant be converted to boolean.
	 * 
	 * @param messagingStandard
	 * @return boolean
	 */
	public boolean getStrictNumericChecking(String messagingStandard) {
		// The return type is primitive, so an invalid standard and a default of "false" both come
		// back as false and cannot be told apart.
		if (!isValidMessagingStandard(messagingStandard))
			return false;

		String theValue = getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_StrictNumericChecking().getName());
		// The table only holds "true" and "false" for this feature, and new Boolean parses those
		// case-insensitively.
		if (isValidBoolean(theValue))
			return new Boolean(theValue).booleanValue();
		else
			return false;
	}

	/**
	 * Returns a MRTrimStringKind representation of the default.
	 * Returns null if the messaging standard is invalid or the default cant be converted to MRTrimStringKind
	 * 
	 * @param messagingStandard
	 * @return MRTrimStringKind
	 */
	public MRTrimStringKind getTrimFixLengthString(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		// The stored kind names, such as "NoTrim" and "TrimBoth", are passed to
		// MRTrimStringKind.get unchanged.
		return MRTrimStringKind.get(getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_TrimFixLengthString().getName()));

	}

	/**
	 * Returns a String representation of the default.
	 * Returns null if the messaging standard is invalid.
	 * 
	 * @param messagingStandard
	 * @return String
	 */
	public String getGroupIndicator(String messagingStandard) {
		// For a valid standard, this and the other String getters return "" rather than null when
		// there is no default. Null only ever means the standard was rejected.
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		return getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_GroupIndicator().getName());
	}

	/**
	 * Returns a String representation of the default.
	 * Returns null if the messaging standard is invalid.
	 * 
	 * @param messagingStandard
	 * @return String
	 */
	public String getGroupTerminator(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		return getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_GroupTerminator().getName());
	}

	/**
	 * Returns a String representation of the default.
	 * Returns null if the messaging standard is invalid.
	 * 
	 * @param messagingStandard
	 * @return String
	 */
	public String getTagDataSeparator(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		return getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_TagDataSeparator().getName());
	}

	/**
	 * Returns a Integer representation of the default.
	 * Returns null if the messaging standard is invalid or the default cannot be converted to an Integer
	 * 
	 * @param messagingStandard
	 * @return Integer
	 */
	public Integer getTagLength(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		String theValue = getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_TagLength().getName());
		if (isValidInteger(theValue))
			return new Integer(theValue);
		else
			return null;
	}

	/**
	 * Returns a String representation of the default.
	 * Returns null if the messaging standard is invalid.
	 * 
	 * @param messagingStandard
	 * @return String
	 */
	public String getDelimiter(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		return getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_Delimiter().getName());
	}

	

	/**
	 * Returns an Integer representation of the default century window..
	 * Returns null if the messaging standard is invalid, or default cannot be converted to an Integer
	 * 
	 * @param messagingStandard - name of the messaging standard to retrieve.
	 * @return Integer century window default value
	 */
	public Integer getCenturyWindow(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		// For example, SWIFT gives 80 and every other standard gives 53.
		String theValue = getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRMessageSetWireFormatRep_CenturyWindow().getName());
		if (isValidInteger(theValue))
			return new Integer(theValue);
		else
			return null;
	}

	/**
	 * Returns a String representation of the default.
	 * Returns null if the messaging standard is invalid.
	 * @param messagingStandard
	 * @return String
	 */
	public String getDecimalPoint(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		return getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_DecimalPoint().getName());
	}

	/**
	 * Returns a String representation of the default.
	 * Returns null if the messaging standard is invalid.
	 * 
	 * @param messagingStandard
	 * @return String
	 */
	public String getEscapeCharacter(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		return getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_EscapeCharacter().getName());
	}

	/**
	 * Returns a String representation of the default.
	 * Returns null if the messaging standard is invalid.
	 * 
	 * @param messagingStandard
	 * @return String
	 */
	public String getReservedChars(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		return getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_ReservedChars().getName());
	}

	/**
	 * Returns a MRCompressionTechniqueKind representation of the default.
	 * Returns null if the messaging standard is invalid or the default cant be converted to an MRCompressionTechniqueKind
	 * 
	 * @param messagingStandard
	 * @return MRCompressionTechniqueKind
	 */
	public MRCompressionTechniqueKind getInputCompressionTechnique(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		// The stored names, such as "None" and "SimpleAL3CharCompression", are passed to
		// MRCompressionTechniqueKind.get unchanged. Input and output tables currently hold
		// identical values.
		return MRCompressionTechniqueKind.get(getValueForAttribute(
			messagingStandard,
			EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_InputCompressionTechnique().getName()));
	}

	/**
	 * Returns a MRCompressionTechniqueKind representation of the default.
	 * Returns null if the messaging standard is invalid or the default cant be converted to an MRCompressionTechniqueKind
	 * 
	 * @param messagingStandard
	 * @return MRCompressionTechniqueKind
	 */
	public MRCompressionTechniqueKind getOutputCompressionTechnique(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		return MRCompressionTechniqueKind.get(getValueForAttribute(
			messagingStandard,
			EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_OutputCompressionTechnique().getName()));
	}

	/**
	 * Returns the boolean representation for true.
	 * Returns null if the messaging standard is invalid.
	 * 
	 * @param messagingStandard - name of the messaging standard to retrieve.
	 * @return String representation for true.
	 */
	public String getBooleanTrueRepresentation(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		return getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_BooleanTrueRepresentation().getName());
	}

	/**
	 * Returns the boolean representation for false.
	 * Returns null if the messaging standard is invalid.
	 * 
	 * @param messagingStandard - name of the messaging standard to retrieve.
	 * @return String representation for false.
	 */
	public String getBooleanFalseRepresentation(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		return getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_BooleanFalseRepresentation().getName());
	}

	/**
	 * Returns the boolean representation for null.
	 * Returns null if the messaging standard is invalid.
	 * 
	 * @param messagingStandard - name of the messaging standard to retrieve.
	 * @return String representation for null.
	 */
	public String getBooleanNullRepresentation(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		return getValueForAttribute(messagingStandard,EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_BooleanNullRepresentation().getName());
	}

	

	/**
	 * Returns the UseMessageSetDefaultDateTimeFormat value for the specified messaging standard.
	 * Returns null if the messaging standard is invalid or if the default value cannot be converted to a boolean
	 * 
	 * @param messagingStandard
	 * @return Boolean
	 */
	public Boolean getUseMessageSetDefaultDateTimeFormat(String messagingStandard) {
		// Unlike getStrictNumericChecking, this returns a Boolean object, so null can signal an
		// invalid standard separately from false.
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		String theValue = getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRMessageSetWireFormatRep_UseMessageSetDefaultDateTimeFormat().getName());
		if (isValidBoolean(theValue))
			return new Boolean(theValue);
		else
			return null;
	}


	/**
	 * Returns the default date time format value for the specified messaging standard.
	 * Returns null if the messaging standard is invalid.
	 * 
	 * @param messagingStandard
	 * @return String
	 */
	public String getDefaultDateTimeFormat(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;

		return getValueForAttribute(messagingStandard, EMFUtil.getMSGModelPackage().getMRMessageSetWireFormatRep_DefaultDateTimeFormat().getName());
	}

	
	
	

	/**
	 * Test if the input value is valid string representation of an integer.  
	 * 
	 * @param inputValue
	 * @return boolean
	 */
	private boolean isValidInteger(String inputValue) {
		// Integer.valueOf throws NumberFormatException for "", so an empty default is reported as
		// not an integer. This is why getTagLength returns null for every standard, since every
		// tag length entry is "".
		try {
			Integer.valueOf(inputValue).intValue();
		}
		catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	/**
	 * Test is a input string is a valid string representation of a boolean.  
	 * 
	 * @param inputValue
	 * @return boolean
	 */
	public boolean isValidBoolean(String inputValue) {
		// Matching is case-insensitive for "true"/"false" but exact for "0"/"1". The input must
		// not be null, because equalsIgnoreCase is called on it. Values from getValueForAttribute
		// are never null.
		if (inputValue.equalsIgnoreCase("false") || inputValue.equalsIgnoreCase("true") || inputValue.equals("0") || inputValue.equals("1"))
			return true;
		else
			return false;
	}


}
