package com.ibm.etools.msg.utilities.rephelpers;

import com.ibm.etools.msg.msgmodel.MRCompressionTechniqueKind;
import com.ibm.etools.msg.msgmodel.MRTrimStringKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.Hashtable;

import org.eclipse.emf.ecore.ENamedElement;

/**
 * <p>
 * This class contains accessor methods to get at the default values for MSG Tool MRTDSMessageSet definition's
 * attributes.
 * </p>
 * 
 */
public class MRTDSMessageSetDefaults {
	/** Copyright notice */
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$ 

	/**
	 * Singleton instance.
	 */
	private static MRTDSMessageSetDefaults fMRTDSMessageSetUtil;

	/**
	 * Table of default values for the data object.
	 */
	protected Hashtable DEFAULT_VALUES_FOR_PROJECT = new Hashtable();

	/**
	 * Restricted constructor.
	 */
	private MRTDSMessageSetDefaults() {
		// Each block below maps one EMF attribute name to a table keyed by standard name, and
		// every table holds all seven standards checked by isValidMessagingStandard.
		MSGModelPackage msgModelPkg = EMFUtil.getMSGModelPackage();
		Hashtable attrValues = null;

		// Populate the DEFAULT_VALUES_FOR_PROJECT:
		
		// Default CCSID
		attrValues = new Hashtable(8);
		attrValues.put("Unknown", "367");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("SWIFT", "37");//$NON-NLS-1$ //$NON-NLS-2$		
		attrValues.put("AcordAL3", "367");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("EDIFACT", "367");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("X12", "367");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("TLOG", "367");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("HL7", "367");//$NON-NLS-1$ //$NON-NLS-2$
		DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
				.getMRTDSMessageSetRep_DefaultCCSID()
				.getName(), attrValues);

		// Strict Numeric Checking
		attrValues = new Hashtable(8);
		attrValues.put("Unknown", "false");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("SWIFT", "true");//$NON-NLS-1$ //$NON-NLS-2$		
		attrValues.put("AcordAL3", "true");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("EDIFACT", "true");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("X12", "true");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("TLOG", "false");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("HL7", "false");//$NON-NLS-1$ //$NON-NLS-2$
		DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
				.getMRTDSMessageSetRep_StrictNumericChecking()
				.getName(), attrValues);
		
		// Trim
		attrValues = new Hashtable(8);
		attrValues.put("Unknown", "NoTrim");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("SWIFT", "TrimBoth");//$NON-NLS-1$ //$NON-NLS-2$		
		attrValues.put("AcordAL3", "NoTrim");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("EDIFACT", "TrimBoth");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("X12", "TrimBoth");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("TLOG", "NoTrim");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("HL7", "NoTrim");//$NON-NLS-1$ //$NON-NLS-2$
		DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
				.getMRTDSMessageSetRep_TrimFixLengthString()
				.getName(), attrValues);
		
		// Group Indicator
		attrValues = new Hashtable(8);
		// An empty string stands for no default; getValueForAttribute returns it unchanged.
		attrValues.put("Unknown", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("SWIFT", "<CR><LF>:");//$NON-NLS-1$ //$NON-NLS-2$		
		attrValues.put("AcordAL3", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("EDIFACT", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("X12", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("TLOG", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("HL7", "");//$NON-NLS-1$ //$NON-NLS-2$
		DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
				.getMRTDSMessageSetRep_GroupIndicator()
				.getName(), attrValues);

		// Group Terminator
		attrValues = new Hashtable(8);
		attrValues.put("Unknown", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("SWIFT", "<CR><LF>-");//$NON-NLS-1$ //$NON-NLS-2$		
		attrValues.put("AcordAL3", "");//$NON-NLS-1$ //$NON-NLS-2$
		// Values in angle brackets are stored and returned as literal text; nothing in this class
		// expands them.
		attrValues.put("EDIFACT", "<EDIFACT_GROUP_TERM>");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("X12", "<X12_GROUP_TERM>");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("TLOG", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("HL7", "<CR>");//$NON-NLS-1$ //$NON-NLS-2$
		DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
				.getMRTDSMessageSetRep_GroupTerminator()
				.getName(), attrValues);

		// Tag Data Separator
		attrValues = new Hashtable(8);
		attrValues.put("Unknown", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("SWIFT", ":");//$NON-NLS-1$ //$NON-NLS-2$		
		attrValues.put("AcordAL3", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("EDIFACT", "<EDIFACT_TAGDATA_SEP>");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("X12", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("TLOG", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("HL7", "<HL7_FS>");//$NON-NLS-1$ //$NON-NLS-2$
		DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
				.getMRTDSMessageSetRep_TagDataSeparator()
				.getName(), attrValues);

		// Tag Length
		attrValues = new Hashtable(8);
		attrValues.put("Unknown", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("SWIFT", "");//$NON-NLS-1$ //$NON-NLS-2$		
		attrValues.put("AcordAL3", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("EDIFACT", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("X12", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("TLOG", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("HL7", "");//$NON-NLS-1$ //$NON-NLS-2$
		DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
				.getMRTDSMessageSetRep_TagLength()
				.getName(), attrValues);

		// Delimiter
		attrValues = new Hashtable(8);
		attrValues.put("Unknown", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("SWIFT", "<CR><LF>:");//$NON-NLS-1$ //$NON-NLS-2$		
		attrValues.put("AcordAL3", "");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("EDIFACT", "<EDIFACT_CS>");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("X12", "<X12_CS>");//$NON-NLS-1$ //$NON-NLS-2$		
		attrValues.put("TLOG", ":");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("HL7", "<HL7_FS>");//$NON-NLS-1$ //$NON-NLS-2$
		DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
				.getMRTDSMessageSetRep_Delimiter()
				.getName(), attrValues);

		// DecimalPoint
		attrValues = new Hashtable(8);
		attrValues.put("Unknown", ".");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("SWIFT", ",");//$NON-NLS-1$ //$NON-NLS-2$		
		attrValues.put("AcordAL3", ".");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("EDIFACT", "<EDIFACT_DEC_NOTATION>");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("X12", ".");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("TLOG", ".");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("HL7", ".");//$NON-NLS-1$ //$NON-NLS-2$
		DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
				.getMRTDSMessageSetRep_DecimalPoint()
				.getName(), attrValues);
		
		// EscapeCharacter
		attrValues = new Hashtable(8);
				attrValues.put("Unknown", "");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("SWIFT", "");//$NON-NLS-1$ //$NON-NLS-2$		
				attrValues.put("AcordAL3", "");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("EDIFACT", "<EDIFACT_ESC_CHAR>");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("X12", "");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("TLOG", "");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("HL7", "");//$NON-NLS-1$ //$NON-NLS-2$
				DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
						.getMRTDSMessageSetRep_EscapeCharacter()
						.getName(), attrValues);
		
		// ReservedChars
		attrValues = new Hashtable(8);
				attrValues.put("Unknown", "");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("SWIFT", "");//$NON-NLS-1$ //$NON-NLS-2$		
				attrValues.put("AcordAL3", "");//$NON-NLS-1$ //$NON-NLS-2$
				// The EDIFACT entry joins four placeholders that also appear as the EDIFACT
				// defaults of other attributes, so a change to one of those may need a matching
				// change here.
				attrValues.put("EDIFACT", "<EDIFACT_ESC_CHAR><EDIFACT_TAGDATA_SEP><EDIFACT_GROUP_TERM><EDIFACT_CS>");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("X12", "");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("TLOG", "");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("HL7", "");//$NON-NLS-1$ //$NON-NLS-2$
				DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
						.getMRTDSMessageSetRep_ReservedChars()
						.getName(), attrValues);
		
		// OutputCompressionTechnique
		attrValues = new Hashtable(8);
				attrValues.put("Unknown", "None");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("SWIFT", "None");//$NON-NLS-1$ //$NON-NLS-2$		
				attrValues.put("AcordAL3", "SimpleAL3CharCompression");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("EDIFACT", "None");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("X12", "None");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("TLOG", "None");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("HL7", "None");//$NON-NLS-1$ //$NON-NLS-2$
				DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
						.getMRTDSMessageSetRep_OutputCompressionTechnique()
						.getName(), attrValues);
				
		// InputCompressionTechnique
		attrValues = new Hashtable(8);
				attrValues.put("Unknown", "None");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("SWIFT", "None");//$NON-NLS-1$ //$NON-NLS-2$		
				attrValues.put("AcordAL3", "SimpleAL3CharCompression");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("EDIFACT", "None");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("X12", "None");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("TLOG", "None");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("HL7", "None");//$NON-NLS-1$ //$NON-NLS-2$
				DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
						.getMRTDSMessageSetRep_InputCompressionTechnique()
						.getName(), attrValues);
				
		// BooleanTrueRepresentation
		attrValues = new Hashtable(8);
				// The AcordAL3 true, false and null values are "Y", "N" and "N"; for every other
				// standard they are "1", "0" and "0", so null and false share the same text.
				attrValues.put("Unknown", "1");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("SWIFT", "1");//$NON-NLS-1$ //$NON-NLS-2$		
				attrValues.put("AcordAL3", "Y");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("EDIFACT", "1");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("X12", "1");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("TLOG", "1");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("HL7", "1");//$NON-NLS-1$ //$NON-NLS-2$
				DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
						.getMRTDSMessageSetRep_BooleanTrueRepresentation()
						.getName(), attrValues);
				
		// BooleanFalseRepresentation
		attrValues = new Hashtable(8);
		attrValues.put("Unknown", "0");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("SWIFT", "0");//$NON-NLS-1$ //$NON-NLS-2$		
		attrValues.put("AcordAL3", "N");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("EDIFACT", "0");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("X12", "0");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("TLOG", "0");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("HL7", "0");//$NON-NLS-1$ //$NON-NLS-2$
		DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
				.getMRTDSMessageSetRep_BooleanFalseRepresentation()
				.getName(), attrValues);

		// BooleanNullRepresentation
		attrValues = new Hashtable(8);
		// These values match BooleanFalseRepresentation for every standard.
		attrValues.put("Unknown", "0");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("SWIFT", "0");//$NON-NLS-1$ //$NON-NLS-2$		
		attrValues.put("AcordAL3", "N");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("EDIFACT", "0");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("X12", "0");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("TLOG", "0");//$NON-NLS-1$ //$NON-NLS-2$
		attrValues.put("HL7", "0");//$NON-NLS-1$ //$NON-NLS-2$
		DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
				.getMRTDSMessageSetRep_BooleanNullRepresentation()
				.getName(), attrValues);
		
		// CenturyWindow
		attrValues = new Hashtable(8);
				// Stored as text and turned into an Integer only by getCenturyWindow.
				attrValues.put("Unknown", "53");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("SWIFT", "80");//$NON-NLS-1$ //$NON-NLS-2$		
				attrValues.put("AcordAL3", "53");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("EDIFACT", "53");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("X12", "53");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("TLOG", "53");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("HL7", "53");//$NON-NLS-1$ //$NON-NLS-2$
				DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
						.getMRMessageSetWireFormatRep_CenturyWindow()
						.getName(), attrValues);		
		
		// useDefaultDateTimeFormat
		attrValues = new Hashtable(8);
				// Stored as "true" or "false" so that isValidBoolean accepts it in
				// getUseMessageSetDefaultDateTimeFormat.
				attrValues.put("Unknown", "false");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("SWIFT", "false");//$NON-NLS-1$ //$NON-NLS-2$		
				attrValues.put("AcordAL3", "false");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("EDIFACT", "false");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("X12", "false");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("TLOG", "false");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("HL7", "true");//$NON-NLS-1$ //$NON-NLS-2$
				DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
						.getMRMessageSetWireFormatRep_UseMessageSetDefaultDateTimeFormat()
						.getName(), attrValues);		
		
		// DefaultDateTimeFormat
		attrValues = new Hashtable(8);
				attrValues.put("Unknown", "yyyy-MM-dd'T'HH:mm:ssZZZ");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("SWIFT", "yyyy-MM-dd'T'HH:mm:ssZZZ");//$NON-NLS-1$ //$NON-NLS-2$		
				attrValues.put("AcordAL3", "yyyy-MM-dd'T'HH:mm:ssZZZ");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("EDIFACT", "yyyy-MM-dd'T'HH:mm:ssZZZ");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("X12", "yyyy-MM-dd'T'HH:mm:ssZZZ");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("TLOG", "yyyy-MM-dd'T'HH:mm:ssZZZ");//$NON-NLS-1$ //$NON-NLS-2$
				attrValues.put("HL7", "yyyyMMddHHmmss");//$NON-NLS-1$ //$NON-NLS-2$
				DEFAULT_VALUES_FOR_PROJECT.put(msgModelPkg
						.getMRMessageSetWireFormatRep_DefaultDateTimeFormat()
						.getName(), attrValues);			
	
	}

	/**
	 * Singleton accessor.
	 * 
	 * @return MRTDSMessageSetDefaults
	 */
	public static MRTDSMessageSetDefaults getInstance() {
		// The instance is built on first use, and the constructor fills every table before the
		// reference is stored.
		if (fMRTDSMessageSetUtil == null)
			fMRTDSMessageSetUtil = new MRTDSMessageSetDefaults();

		return fMRTDSMessageSetUtil;
	}

	/**
	 * Convenience method to get a value from the hash table
	 * 
	 * @param String messagingStandard
	 * @param String attributeName
	 * @return String
	 */
	private String getValueForAttribute(String messagingStandard,
			String attributeName) {
		// The result is "" both when the attribute has no table and when the table has no entry
		// for the standard, so a missing default looks the same as an empty one.
		String value = "";//$NON-NLS-1$

		// Keys are the EMF feature names, so each getter must ask for the same feature that the
		// constructor used to store the value.
		Hashtable attrSpecificTable = (Hashtable) DEFAULT_VALUES_FOR_PROJECT
				.get(attributeName);
		if (attrSpecificTable != null) {
			value = (String) attrSpecificTable.get(messagingStandard);
		}

		// Make sure we are not returning a null value
		return (value != null) ? value : "";//$NON-NLS-1$
	}

	/**
	 * Convenience method to determine if the messagingStandard string is a valid messaging standard
	 * 
	 * @param String
	 *            messagingStandard
	 * @return boolean
	 */
	public boolean isValidMessagingStandard(String messagingStandard) {
		// This list must match the keys put into every attribute table in the constructor; a
		// standard added in one place only either fails here or reads "" from
		// getValueForAttribute.
		if ("Unknown".equals(messagingStandard)
				|| "AcordAL3".equals(messagingStandard)
				|| "EDIFACT".equals(messagingStandard)
				|| "SWIFT".equals(messagingStandard)
				|| "X12".equals(messagingStandard)
				|| "TLOG".equals(messagingStandard)
				|| "HL7".equals(messagingStandard)) {
			return true;
		} else {
			return false;
		}
	}

	
	// ----------------------------------------------------------------------
	// Convenience methods for each attribute
	// ----------------------------------------------------------------------
	
	/**
	 * Getter method for DefaultCCSID
	 * @param messagingStandard
	 * @return Integer
	 */
	public Integer getDefaultCCSID(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		// Every table stores "367" here except SWIFT with "37", so this yields Integer 367 or 37;
		// null only if a stored value fails to parse.
		String value = getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_DefaultCCSID()).getName());
		return (isValidInteger(value)) ? new Integer(value) : null;
	}
	
	/**
	 * Getter method for StrictNumericChecking
	 * @param messagingStandard
	 * @return boolean
	 */
	public boolean getStrictNumericChecking(String messagingStandard) {
		// Unlike the other getters, this one cannot return null, so an unknown standard reads the
		// same as a default of false.
		if (!isValidMessagingStandard(messagingStandard))
			return false;
		
		String value = getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_StrictNumericChecking()).getName());
		// Each of the seven standards stores "true" or "false" for this attribute, so the stored
		// text decides the result.
		return (isValidBoolean(value)) ? new Boolean(value) .booleanValue(): false;
	}
	
	/**
	 * Getter method for TrimFixLengthString
	 * @param messagingStandard
	 * @return MRTrimStringKind
	 */
	public MRTrimStringKind getTrimFixLengthString(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		// The stored text must match a literal of MRTrimStringKind, such as "NoTrim" or
		// "TrimBoth"; EMF's get(String) returns null when no literal matches.
		return MRTrimStringKind.get(getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_TrimFixLengthString()).getName()));
	}
	
	/**
	 * Getter method for GroupIndicator
	 * @param messagingStandard
	 * @return String
	 */
	public String getGroupIndicator(String messagingStandard) {
		// Null is returned only for an unknown standard; a known standard with no default yields
		// "".
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		return getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_GroupIndicator()).getName());
	}
	
	/**
	 * Getter method for GroupTerminator
	 * @param messagingStandard
	 * @return String
	 */
	public String getGroupTerminator(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		return getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_GroupTerminator()).getName());
	}
	
	/**
	 * Getter method for TagDataSeparator
	 * @param messagingStandard
	 * @return String
	 */
	public String getTagDataSeparator(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		return getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_TagDataSeparator()).getName());
	}
	
	/**
	 * Getter method for TagLength
	 * @param messagingStandard
	 * @return Integer
	 */
	public Integer getTagLength(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		// Every standard stores "" for TagLength, and an empty string fails isValidInteger, so
		// this getter returns null for each valid standard as the table stands.
		String value = getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_TagLength()).getName());
		// Null here means either an unknown standard or no numeric default; callers cannot tell
		// the two apart.
		return (isValidInteger(value)) ? new Integer(value) : null;
	}
	
	
	/**
	 * Getter method for Delimiter
	 * @param messagingStandard
	 * @return String
	 */
	public String getDelimiter(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		return getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_Delimiter()).getName());
	}
	
	/**
	 * Getter method for CenturyWindow.
	 * @param messagingStandard
	 * @return Integer
	 */
	public Integer getCenturyWindow(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		// CenturyWindow is read from the MRMessageSetWireFormatRep feature rather than
		// MRTDSMessageSetRep, matching the key used in the constructor; for example SWIFT gives 80
		// and the others give 53.
		String value = getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRMessageSetWireFormatRep_CenturyWindow()).getName());
		return (isValidInteger(value)) ? new Integer(value) : null;
	}
	
	/**
	 * Getter method for DecimalPoint
	 * @param messagingStandard
	 * @return String
	 */
	public String getDecimalPoint(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		// EDIFACT returns its placeholder text rather than a decimal character; SWIFT returns ","
		// and the rest return ".".
		return getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_DecimalPoint()).getName());
	}
	
	/**
	 * Getter method for EscapeCharacter
	 * @param messagingStandard
	 * @return String
	 */
	public String getEscapeCharacter(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		return getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_EscapeCharacter()).getName());
	}
	
	/**
	 * Getter method for ReservedChars
	 * @param messagingStandard
	 * @return String
	 */
	public String getReservedChars(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		return getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_ReservedChars()).getName());
	}
	
	/**
	 * Getter method for InputCompressionTechnique
	 * @param messagingStandard
	 * @return MRCompressionTechniqueKind
	 */
	public MRCompressionTechniqueKind getInputCompressionTechnique(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		// The stored "None" or "SimpleAL3CharCompression" must match a literal of
		// MRCompressionTechniqueKind, otherwise get returns null.
		return MRCompressionTechniqueKind.get(getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_InputCompressionTechnique()).getName()));
	}
	
	/**
	 * Getter method for OutputCompressionTechnique
	 * @param messagingStandard
	 * @return MRCompressionTechniqueKind
	 */
	public MRCompressionTechniqueKind getOutputCompressionTechnique(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		// The output defaults mirror the input defaults, so AcordAL3 is the only standard that
		// gets a compression technique other than None.
		return MRCompressionTechniqueKind.get(getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_OutputCompressionTechnique()).getName()));
	}
	
	/**
	 * Getter method for BooleanTrueRepresentation
	 * @param messagingStandard
	 * @return String
	 */
	public String getBooleanTrueRepresentation(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		// The text is returned as stored and is not checked with isValidBoolean.
		return getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_BooleanTrueRepresentation()).getName());
	}
	
	/**
	 * Getter method for BooleanFalseRepresentation
	 * @param messagingStandard
	 * @return String
	 */
	public String getBooleanFalseRepresentation(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		return getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_BooleanFalseRepresentation()).getName());
	}
	
	/**
	 * Getter method for BooleanNullRepresentation
	 * @param messagingStandard
	 * @return String
	 */
	public String getBooleanNullRepresentation(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		return getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRTDSMessageSetRep_BooleanNullRepresentation()).getName());
	}
	
	/**
	 * Determines if the specified string can be converted to an int.
	 * 
	 * @param intString to check was an int.
	 * @return boolean true if convertible.
	 */
	private boolean isValidInteger(String intString) {
		// if converted without exception, then it was okay.
		try {
			// Integer.valueOf throws NumberFormatException for "", for null and for out-of-range
			// text, so each of these gives false rather than an exception.
			Integer.valueOf(intString).intValue();
			return true;
		} catch (NumberFormatException nfe) {
			return false ;
		}
	}

	/**
	 * Getter method for useMessageSetDefaultDateTimeFormat
	 * @param messagingStandard
	 * @return Boolean
	 */
	public Boolean getUseMessageSetDefaultDateTimeFormat(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		String value = getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRMessageSetWireFormatRep_UseMessageSetDefaultDateTimeFormat()).getName());
		// A Boolean object is returned so that null can signal an unknown standard; HL7 is the
		// only standard that stores "true".
		return (isValidBoolean(value)) ? new Boolean(value) : null;
	}
	
	/**
	 * Getter method for defaultDateTimeFormat
	 * @param messagingStandard
	 * @return String
	 */
	public String getDefaultDateTimeFormat(String messagingStandard) {
		if (!isValidMessagingStandard(messagingStandard))
			return null;
		
		// HL7 gets "yyyyMMddHHmmss" and the other standards share "yyyy-MM-dd'T'HH:mm:ssZZZ"; the
		// pattern is returned as text and never parsed here.
		return getValueForAttribute(messagingStandard, ((ENamedElement) EMFUtil.getMSGModelPackage().getMRMessageSetWireFormatRep_DefaultDateTimeFormat()).getName());
	}
	
	

	/**
	 * Confirm whether or not the given string can be used as a boolean.
	 * 
	 * @param booleanStr
	 *            string to check for its boolean type.
	 * @return boolean is boolean string?
	 */
	public boolean isValidBoolean(String booleanStr) {
		// booleanStr must not be null, or the first equalsIgnoreCase call throws; the getters here
		// only pass values from getValueForAttribute, which are never null.
		boolean valid = false;
		// "true" and "false" match ignoring case, but "0" and "1" must match exactly.
		if (booleanStr.equalsIgnoreCase("false") || booleanStr  //$NON-NLS-1$
				.equalsIgnoreCase("true") || booleanStr.equals("0") || booleanStr.equals("1"))  //$NON-NLS-1$ //$NON-NLS-2$
			valid = true;
		return valid;
	}

}
