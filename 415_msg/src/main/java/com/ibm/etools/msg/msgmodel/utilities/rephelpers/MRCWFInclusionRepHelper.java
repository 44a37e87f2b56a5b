package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRCWFAggregateRep;
import com.ibm.etools.msg.msgmodel.MRCWFBaseRep;
import com.ibm.etools.msg.msgmodel.MRCWFBinaryRep;
import com.ibm.etools.msg.msgmodel.MRCWFByteAlignmentKind;
import com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep;
import com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFFloatRep;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MRCWFIntegerRep;
import com.ibm.etools.msg.msgmodel.MRCWFLengthInfo;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRCWFNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MRCWFStringRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.StringTD;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDLengthFacet;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Helper class for MRCWFInclusionRep objects. Provides helper methods to set
 * and get values from a MRCWFInclusionRep instance.
 */

public class MRCWFInclusionRepHelper extends MRInclusionRepHelper {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/**
	     * Instance of MRCWFInclusionRep, which is being helped when 'get' or 'set'
	     * methods are invoked.
	     */
	protected MRCWFInclusionRep fMRCWFInclusionRep;
	/**
	 * Instance of MRCWFMessageSetRep, for getting the default message set.
	 */
	protected MRCWFMessageSetRep fMRCWFMessageSetRep;

	/**
	 * Constructor. Takes instances of MRCWFInclusionRep and MRCWFMessageSetRep.
	 * 
	 * @param mrcwfInclusionRep  An MRCWFInclusionRep instance
	 * @param mrcwfMessageSetRep A valid custom wire format MessageSet instance
	 */
	public MRCWFInclusionRepHelper(MRCWFInclusionRep mrcwfInclusionRep, MRCWFMessageSetRep mrcwfMessageSetRep) {
		super();
		// When a rep is given, the message set rep is only stored, not attached to it. It is
		// attached only to a freshly created rep. This keeps fMRCWFInclusionRep non-null for every
		// method that dereferences it.
		fMRCWFInclusionRep = mrcwfInclusionRep;

		// Query the message set defaults of the given inclusion rep; the result is
		// not used.
		if (null != fMRCWFInclusionRep) {
			fMRCWFInclusionRep.getMessageSetDefaults();
		}

		if (null == fMRCWFInclusionRep) {
			// If null, create a new inclusion rep that uses the given message set
			// rep as its defaults.
			fMRCWFInclusionRep = getMSGModelFactory().createMRCWFInclusionRep();
			if (null != mrcwfMessageSetRep) {
				fMRCWFInclusionRep.setMessageSetDefaults(mrcwfMessageSetRep);
			}
		}

		// Kept for getFormat, which passes it to getDateTimeFormat. It may be null.
		fMRCWFMessageSetRep = mrcwfMessageSetRep;

	}

	/**
	 * Contructor taking a MRCWFInclusionRep instance
	 * 
	 * @param mrcwfInclusionRep
	 */
	public MRCWFInclusionRepHelper(MRCWFInclusionRep mrcwfInclusionRep) {
		this(mrcwfInclusionRep, null);
	}

	/**
	 * Contructor taking a MRCWFMessageSetRep instance
	 * 
	 * @param mrcwfMessageSetRep
	 */
	public MRCWFInclusionRepHelper(MRCWFMessageSetRep mrcwfMessageSetRep) {
		this(null, mrcwfMessageSetRep);
	}

	/**
	 * Returns the fMRCWFInclusionRep. This value is never null.
	 * 
	 * @return MRCWFInclusionRep Returns the fMRCWFInclusionRep.
	 */
	public MRCWFInclusionRep getMRCWFInclusionRep() {
		return fMRCWFInclusionRep;
	}

	/**
	 * Returns the byte alignment integer.
	 * 
	 * @return int
	 */
	public int getByteAlignment() {
		// getStringByteAlignment always returns a name such as "Byte", "HalfWord", "Word" or
		// "DoubleWord", and this line resolves that name back to the enum. The type-descriptor
		// names are mapped to these spellings for that reason, so any new alignment name must be
		// added to both places.
		MRCWFByteAlignmentKind mrcwfByteAlignmentKind = MRCWFByteAlignmentKind.get(getStringByteAlignment());
		return mrcwfByteAlignmentKind.getValue();
	}

	/**
	 * @return returns EBCDIC custom sign selection.
	 */
	public boolean isSignEBCDICCustom() {
		boolean sign = false;
		MRCWFSimpleTD mrcwfSimpleTD = getMRCWFSimpleTD();

		if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep mrcwfExternalDecimalRep = (MRCWFExternalDecimalRep) mrcwfSimpleTD;
			if (ExternalDecimalSignValue.EBCDIC_CUSTOM_LITERAL.equals(mrcwfExternalDecimalRep.getExternalDecimalSign())) {
				sign = true;
			}
		}
		return sign;
	}

	/**
	 * Sets or unsets the EBCDIC custom sign selection.
	 * 
	 * @param selectionValue
	 */
	public void setSignEBCDICCustom(boolean selectionValue) {
		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();

		if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep mrcwfExternalDecimalRep = (MRCWFExternalDecimalRep) mrcwfSimpleTD;
			if (selectionValue) {
				mrcwfExternalDecimalRep.setExternalDecimalSign(ExternalDecimalSignValue.EBCDIC_CUSTOM_LITERAL);
			} else {
				mrcwfExternalDecimalRep.unsetExternalDecimalSign();
			}
		}
	}

	/**
	 * Returns the byte alignment as a string. The following checks are made --> If
	 * the MRCWFInclusionRep is set, get value from that. Else if the
	 * MRCWFSimpleTD has an alignment set, get value from that. If nowhere, then
	 * return Byte
	 * 
	 * @return string
	 */
	public String getStringByteAlignment() {

		String byteAlignmentString = "";

		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();

		// First check MRCWFInclusionRep
		if (null != fMRCWFInclusionRep && fMRCWFInclusionRep.isSetByteAlignment()) {
			byteAlignmentString = fMRCWFInclusionRep.getByteAlignment().getName();
		}
		// Then check mrcwfSimpleTD
		else if (mrcwfSimpleTD instanceof BaseTDType) {
			BaseTDType baseTDType = (BaseTDType) mrcwfSimpleTD;
			if (baseTDType.isSetAlignment()) {
				String value = baseTDType.getAlignment().getName();
				if ("byte".equals(value)) {
					byteAlignmentString = "Byte";
				} else if ("halfword".equals(value)) {
					byteAlignmentString = "HalfWord";
				} else if ("word".equals(value)) {
					byteAlignmentString = "Word";
				} else if ("doubleword".equals(value)) {
					byteAlignmentString = "DoubleWord";
				}
			}
		}

		// Then default is byte
		if ("".equals(byteAlignmentString)) {
			byteAlignmentString = "Byte";
		}

		return byteAlignmentString;
	}

	/**
	 * Returns the skip left count.
	 * 
	 * @return Integer
	 */
	public Integer getSkipCountLeading() {
		return fMRCWFInclusionRep.getSkipCountLeading();
	}

	/**
	 * Returns the skip right count.
	 * 
	 * @return Integer
	 */
	public Integer getSkipCountTrailing() {
		return fMRCWFInclusionRep.getSkipCountTrailing();
	}

	/**
	 * Returns the repeat count. If no repeat count or reference is set, the
	 * maxOccurs of the containing particle is used.
	 * 
	 * @param featureDeclaration -
	 *            the XSDFeature or XSDModelGroup.
	 * @return Integer
	 */
	public Integer getRepeatCount(XSDConcreteComponent featureDeclaration) {
		// The repeatCount in the MRCWFInclusionRep is actually the OCCURS value,
		// not the MINOCCURS or MAXOCCURS.
		if (fMRCWFInclusionRep.isSetRepeatRef()) {
			return null;
		}
		if (fMRCWFInclusionRep.isSetRepeatCount()) {
			return fMRCWFInclusionRep.getRepeatCount();
		}
		// Falls back to the particle's maxOccurs only when the feature sits directly in a
		// particle. Otherwise it returns null.
		if (!fMRCWFInclusionRep.isSetRepeatRef() && featureDeclaration != null && (featureDeclaration.eContainer() instanceof XSDParticle)) {
			XSDParticle xsdParticle = (XSDParticle) featureDeclaration.eContainer();
			return new Integer(xsdParticle.getMaxOccurs());
		}
		return null;
	}

	/**
	 * Returns the repeat count reference.
	 * 
	 * @return XSDElementDeclaration
	 */
	public XSDElementDeclaration getRepeatRef() {
		return fMRCWFInclusionRep.getRepeatRef();
	}

	/**
	 * Get the number of bits in the address unit of a BaseTDType
	 * 
	 * @param baseTD
	 * @return the bit count, 8 if no address unit is set
	 */
	private int getBitCountInAddrUnit(BaseTDType baseTD) {
		// Eight bits is used when no address unit is set, so getLengthCount then returns the width
		// unchanged.
		int countInAddrUnit = 8;

		if (baseTD.isSetAddrUnit()) {
			// Maps the address-unit enum ordinal to its size in bits. An ordinal outside 0..5
			// keeps the 8-bit default.
			switch (baseTD.getAddrUnit().getValue()) {
			case 0:
				countInAddrUnit = 1;
				break;
			case 1:
				countInAddrUnit = 8;
				break;
			case 2:
				countInAddrUnit = 32;
				break;
			case 3:
				countInAddrUnit = 64;
				break;
			case 4:
				countInAddrUnit = 16;
				break;
			case 5:
				countInAddrUnit = 128;
				break;
			}
		}
		return countInAddrUnit;
	}

	/**
	 * Returns a length count. This can be the size of the simple type.
	 * 
	 * @param aXSDSimpleTypeDefinition
	 * @return Integer
	 */
	public Integer getLengthCount(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		// If it is length referenceial, do not need to
		// return it.
		if (fMRCWFInclusionRep.isSetLengthReference()) {
			return null;
		}

		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();

		if (mrcwfSimpleTD instanceof BaseTDType) {
			BaseTDType baseTDType = (BaseTDType) mrcwfSimpleTD;
			if (baseTDType.isSetWidth()) {
				// Length should be calculated by AddrUnit
				// Convert length to byte
				if (mrcwfSimpleTD instanceof MRCWFStringRep) {
					// String widths are returned as stored, with no address-unit conversion.
					// setLengthCount likewise leaves the address unit of strings alone.
					return new Integer(baseTDType.getWidth());
				} else {
					// Non-string widths are counted in address units and converted to bytes here.
					// For example, a width of 4 with a 32-bit unit gives 4 * 32 / 8 = 16 bytes.
					// Integer division truncates, so a width of 3 with 1-bit units gives 0.
					return new Integer(baseTDType.getWidth() * getBitCountInAddrUnit(baseTDType) / 8);
				}
			}

		}

		String mrcwfSimpleTDType = getMRCWFPhysicalType(aXSDSimpleTypeDefinition);

		// Date-time values held as integers have a fixed size: 4 bytes for seconds and 8 bytes for
		// milliseconds. These match the widths written by createAndAddMRCWFSimpleRep.
		if ("TimeSeconds".equals(mrcwfSimpleTDType)) {
			return new Integer(4);
		}

		if ("TimeMilliSeconds".equals(mrcwfSimpleTDType)) {
			return new Integer(8);
		}

		XSDLengthFacet length = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveLengthFacet(aXSDSimpleTypeDefinition);
		XSDMaxLengthFacet maxLength = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxLengthFacet(aXSDSimpleTypeDefinition);

		// The length facet wins over maxLength. If the length facet is present but cannot be
		// parsed, maxLength is not consulted, and the type-based defaults below apply.
		if (length != null) {
			try {
				return new Integer(length.getLexicalValue());
			} catch (NumberFormatException ex) {
				// If we cannot parse it, fall through to following code
			}
		} else if (maxLength != null) {
			try {
				return new Integer(maxLength.getLexicalValue());
			} catch (NumberFormatException ex) {
				// If we cannot parse it, fall through to following code
			}
		}

		// If no length is present, use a default length dependent on the
		// MRCWFPhysicalType.
		if ("Integer".equals(mrcwfSimpleTDType)) {
			return (new Integer(4));
		}

		if ("Float".equals(mrcwfSimpleTDType)) {
			return (new Integer(8));
		}

		if ("FixedLengthString".equals(mrcwfSimpleTDType) || "Binary".equals(mrcwfSimpleTDType) || "ExtendedDecimal".equals(mrcwfSimpleTDType)) {
			return new Integer(0);
		}

		return (null);
	}

	/**
	 * Calculates if the length attribute is applicable.
	 * 
	 * @param aXSDSimpleTypeDefinition
	 * @return boolean
	 */
	public boolean isLengthCountApplicable(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		String physicalType = getMRCWFPhysicalType(aXSDSimpleTypeDefinition);

		if (("FixedLengthString".equals(physicalType)) || ("Integer".equals(physicalType)) || ("ExtendedDecimal".equals(physicalType)) || ("Float".equals(physicalType)) || ("PackedDecimal".equals(physicalType) || "Binary".equals(physicalType)) || "TimeSeconds".equals(physicalType) || "TimeMilliSeconds".equals(physicalType))
			return true;
		else {
			return false;
		}
	}

	/**
	 * Returns a format string.
	 * 
	 * @param aXSDSimpleTypeDefinition
	 * @return String
	 */
	public String getFormat(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		MRCWFSimpleTD mrcwfSimpleTD = getMRCWFSimpleTD();

		if (mrcwfSimpleTD instanceof MRCWFDateTimeRep) {
			MRCWFDateTimeRep dateTime = (MRCWFDateTimeRep) mrcwfSimpleTD;
			if (dateTime.isSetFormat()) {
				return dateTime.getFormat();
			}
		}

		return getDateTimeFormat(aXSDSimpleTypeDefinition, fMRCWFMessageSetRep);
	}

	/**
	 * Enables the format field for date-time values.
	 * 
	 * @param aXSDSimpleTypeDefinition
	 * @return boolean
	 */
	public boolean isDateTimeFormatApplicable(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		return "DATETIME".equals(MRSimpleTypeMapper.getInstance().getMRMSimpleType(aXSDSimpleTypeDefinition));
	}

	/**
	 * Returns a boolean for signed
	 * 
	 * @param aXSDSimpleTypeDefinition
	 * @return Boolean
	 */
	public Boolean getSigned(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();
		// Signed is the default for every type except DECIMAL. An explicit setting on a number
		// descriptor overrides this.
		Boolean isSigned = new Boolean(true);

		String mrmSimpleType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(aXSDSimpleTypeDefinition);

		if (mrcwfSimpleTD instanceof NumberTD) {
			NumberTD numberTD = (NumberTD) mrcwfSimpleTD;

			if (numberTD.isSetSigned())
				return numberTD.getSigned();
		}

		// DECIMAL defaults to unsigned, everything else to signed
		if ("DECIMAL".equals(mrmSimpleType)) {
			isSigned = new Boolean(false);
		}

		return isSigned;
	}

	/**
	 * Enables the signed checkbox field.
	 * 
	 * @param aXSDSimpleTypeDefinition
	 * @return boolean
	 */
	public boolean isSignedApplicable(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		String physicalType = getMRCWFPhysicalType(aXSDSimpleTypeDefinition);

		return ("Integer".equals(physicalType) || "ExtendedDecimal".equals(physicalType) || "PackedDecimal".equals(physicalType) || "TimeSeconds".equals(physicalType) || "TimeMilliSeconds".equals(physicalType)) ? true : false;
	}

	/**
	 * Returns a string sign orientation.
	 * 
	 * @return String
	 */
	public String getSignOrientation() {
		MRCWFSimpleTD mrcwfSimpleTD = getMRCWFSimpleTD();

		if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep mrcwfExternalDecimalRep = (MRCWFExternalDecimalRep) mrcwfSimpleTD;
			if (mrcwfExternalDecimalRep.isSetSignFormat()) {
				return mrcwfExternalDecimalRep.getSignFormat().getName();
			}
		}

		return null;
	}

	/**
	 * Enables the sign orientation.
	 * 
	 * @param aXSDSimpleTypeDefinition
	 * @return boolean
	 */
	public boolean isSignOrientationApplicable(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		String physicalType = getMRCWFPhysicalType(aXSDSimpleTypeDefinition);
		return ("ExtendedDecimal".equals(physicalType)) ? true : false;
	}

	/**
	 * Returns the name of the string justification.
	 * 
	 * @param aXSDSimpleTypeDefinition -
	 *            the XSDSimpleTypeDefinition.
	 * @return String - the justification name, or "notApplicable".
	 */
	public String getStringJustification(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		String mrmSimpleType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(aXSDSimpleTypeDefinition);
		MRCWFSimpleTD mrcwfSimpleTD = getMRCWFSimpleTD();

		if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep mrcwfExternalDecimalRep = (MRCWFExternalDecimalRep) mrcwfSimpleTD;
			// For external decimals the justification is read even if unset, so its default value
			// is reported. For strings an unset value falls to "notApplicable".
			return mrcwfExternalDecimalRep.getStringJustification().getName();
		}

		else if (mrcwfSimpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep stringRep = (MRCWFStringRep) mrcwfSimpleTD;
			if (stringRep.isSetStringJustification()) {
				return stringRep.getStringJustification().getName();
			}
		}

		else {
			if ("DATETIME".equals(mrmSimpleType)) {
				return "leftJustify";
			} else if ("INTERVAL".equals(mrmSimpleType)) {
				return "leftJustify";
			} else if ("STRING".equals(mrmSimpleType)) {
				return "leftJustify";
			} else if ("DECIMAL".equals(mrmSimpleType)) {
				return "rightJustify";
			}
		}
		return "notApplicable";
	}

	/**
	 * Enables the justification button.
	 * 
	 * @param aXSDSimpleTypeDefinition
	 * @return boolean
	 */
	public boolean isStringJustificationApplicable(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		String physicalType = getMRCWFPhysicalType(aXSDSimpleTypeDefinition);
		return ("FixedLengthString".equals(physicalType) || "ExtendedDecimal".equals(physicalType)) ? true : false;
	}

	/**
	 * Returns the virtual decimal point, or null if the type descriptor is not a
	 * number.
	 * 
	 * @return Integer
	 */
	public Integer getVirtualDecimalPoint() {
		MRCWFSimpleTD mrcwfSimpleTD = getMRCWFSimpleTD();

		if (mrcwfSimpleTD instanceof NumberTD) {
			NumberTD numberTD = (NumberTD) mrcwfSimpleTD;
			// Returns the stored value whether or not it was explicitly set.
			return new Integer(numberTD.getVirtualDecimalPoint());
		}
		return null;
	}

	/**
	 * Return whether we support the virtual decimal point.
	 * 
	 * @return boolean
	 */
	public boolean isVirtualDecimalPointApplicable(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		String physicalType = getMRCWFPhysicalType(aXSDSimpleTypeDefinition);
		boolean enableThisField = false;
		if ("Integer".equals(physicalType) || "ExtendedDecimal".equals(physicalType) || "PackedDecimal".equals(physicalType)) {
			// The virtual decimal point only matters when the logical type is fractional, even if
			// the physical type is numeric.
			String mrmSimpleType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(aXSDSimpleTypeDefinition);
			if ("FLOAT".equals(mrmSimpleType) || "DECIMAL".equals(mrmSimpleType)) {
				enableThisField = true;
			}

		}

		return enableThisField;
	}

	/**
	 * @return lengthUnits attribute
	 */
	public String getLengthUnits() {
		MRCWFSimpleTD mrcwfSimpleTD = getMRCWFSimpleTD();

		if (mrcwfSimpleTD instanceof MRCWFDateTimeRep) {
			MRCWFDateTimeRep mrcwfDateTimeRep = (MRCWFDateTimeRep) mrcwfSimpleTD;
			// A date-time rep reports the units of its nested descriptor, or null if that
			// descriptor carries no length info.
			if (mrcwfDateTimeRep.isSetMRCWFSimpleTD()) {
				mrcwfSimpleTD = mrcwfDateTimeRep.getMRCWFSimpleTD();
				if (mrcwfSimpleTD instanceof MRCWFLengthInfo) {
					return ((MRCWFLengthInfo) mrcwfSimpleTD).getLengthUnits().getName();
				}
			}
			return null;
		} else if (mrcwfSimpleTD instanceof MRCWFLengthInfo) {
			MRCWFLengthInfo lengthInfo = (MRCWFLengthInfo) mrcwfSimpleTD;

			return lengthInfo.getLengthUnits().getName();
		} else if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep rep = (MRCWFExternalDecimalRep) mrcwfSimpleTD;

			return rep.getLengthUnits().getName();
		}
		// "Bytes" is the default when the descriptor carries no length units.
		return "Bytes";
	}

	/**
	 * @return whether the length units attribute is applicable
	 */
	public boolean isLengthUnitsApplicable(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		String physicalType = getMRCWFPhysicalType(aXSDSimpleTypeDefinition);
		if ("FixedLengthString".equals(physicalType) || "2LengthEncodedString".equals(physicalType) || "1LengthEncodedString".equals(physicalType) || "ExtendedDecimal".equals(physicalType) || "Binary".equals(physicalType)) {
			return true;
		}

		else
			return false;
	}

	/**
	 * @return lengthReference attribute
	 */
	public XSDFeature getLengthReference() {
		return fMRCWFInclusionRep.getLengthReference();
	}

	/**
	 * @return whether the length reference attribute is applicable
	 */
	public boolean isLengthReferenceApplicable(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		String physicalType = getMRCWFPhysicalType(aXSDSimpleTypeDefinition);
		if ("FixedLengthString".equals(physicalType) || "Binary".equals(physicalType))
			return true;
		else
			return false;
	}

	/**
	 * Returns a string for PaddingCharacter
	 * 
	 * @param aXSDSimpleTypeDefinition
	 * @return String
	 */
	public String getPaddingCharacter(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();
		String mrmSimpleType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(aXSDSimpleTypeDefinition);
		if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep mrcwfExternalDecimalRep = (MRCWFExternalDecimalRep) mrcwfSimpleTD;
			if (mrcwfExternalDecimalRep.isSetPaddingCharacter())
				return mrcwfExternalDecimalRep.getPaddingCharacter();
			// An external decimal pads with the character zero by default, and a string pads with
			// NUL.
			return "'0'";
		}

		else if (mrcwfSimpleTD instanceof StringTD) {
			StringTD stringTD = (StringTD) mrcwfSimpleTD;
			if (stringTD.isSetPaddingCharacter()) {
				// An empty or single-space padding character is reported under the display name
				// "SPACE". Other values are returned as stored.
				if ("".equals(stringTD.getPaddingCharacter()) || " ".equals(stringTD.getPaddingCharacter()))
					return "SPACE";

				else
					return stringTD.getPaddingCharacter();
			}

			return "NUL";
		} else if (mrcwfSimpleTD == null) {
			if ("DATETIME".equals(mrmSimpleType)) {
				return "NUL";
			} else if ("INTERVAL".equals(mrmSimpleType)) {
				return "NUL";
			} else if ("STRING".equals(mrmSimpleType)) {
				return "NUL";
			} else if ("DECIMAL".equals(mrmSimpleType)) {
				return "'0'";
			}
		}
		return null;

	}

	/**
	 * @return whether the padding character is applicable
	 */
	public boolean isPaddingCharacterApplicable(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		String physicalType = getMRCWFPhysicalType(aXSDSimpleTypeDefinition);
		if ("FixedLengthString".equals(physicalType) || "ExtendedDecimal".equals(physicalType))
			return true;
		else
			return false;
	}

	/**
	 * @return encodingNull attribute
	 */
	public String getEncodingNull(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		MRCWFSimpleTD mrcwfSimpleTD = getMRCWFSimpleTD();

		if (mrcwfSimpleTD instanceof MRCWFDateTimeRep) {
			MRCWFDateTimeRep mrcwfDateTimeRep = (MRCWFDateTimeRep) mrcwfSimpleTD;
			if (mrcwfDateTimeRep.isSetMRCWFSimpleTD()) {
				mrcwfSimpleTD = mrcwfDateTimeRep.getMRCWFSimpleTD();
				// Inside a date-time rep, a string defaults to pad-fill null encoding, while
				// standalone strings and numbers default to a logical null value.
				if (mrcwfSimpleTD instanceof MRCWFStringRep) {
					MRCWFStringRep mrcwfStringRep = (MRCWFStringRep) mrcwfSimpleTD;
					if (mrcwfStringRep.isSetEncodingNull()) {
						return mrcwfStringRep.getEncodingNull().getName();
					}
					return "NullPadFill";
				} else if (mrcwfSimpleTD instanceof MRCWFNumberRep) {
					MRCWFNumberRep mrcwfNumberRep = (MRCWFNumberRep) mrcwfSimpleTD;
					if (mrcwfNumberRep.isSetEncodingNull()) {
						return mrcwfNumberRep.getEncodingNull().getName();
					}
					return "NullLogicalValue";
				}
			}
			// A date-time rep with no nested descriptor, or one that is neither a string nor a
			// number, reports no null encoding.
			return null;
		} else if (mrcwfSimpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep mrcwfStringRep = (MRCWFStringRep) mrcwfSimpleTD;
			if (mrcwfStringRep.isSetEncodingNull())
				return mrcwfStringRep.getEncodingNull().getName();
			return "NullLogicalValue";

		} else if (mrcwfSimpleTD instanceof MRCWFFloatRep) {
			MRCWFFloatRep mrcwfFloatRep = (MRCWFFloatRep) mrcwfSimpleTD;
			if (mrcwfFloatRep.isSetEncodingNull())
				return mrcwfFloatRep.getEncodingNull().getName();
			return "NullLogicalValue";

		} else if (mrcwfSimpleTD instanceof MRCWFNumberRep) {
			MRCWFNumberRep numberRep = (MRCWFNumberRep) mrcwfSimpleTD;
			if (numberRep.isSetEncodingNull()) {
				return numberRep.getEncodingNull().getName();
			}
			return "NullLogicalValue";
		} else {
			// Only when there is no descriptor: date-time defaults to pad fill, and the other
			// listed logical types default to a logical null value.
			String mrmSimpleType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(aXSDSimpleTypeDefinition);
			if ("DECIMAL".equals(mrmSimpleType) || "FLOAT".equals(mrmSimpleType) || "INTEGER".equals(mrmSimpleType) || "INTERVAL".equals(mrmSimpleType) || "STRING".equals(mrmSimpleType)) {
				return "NullLogicalValue";
			} else if ("DATETIME".equals(mrmSimpleType)) {
				return "NullPadFill";
			}
		}
		return null;
	}

	/**
	 * @return whether the encodingNull attribute is applicable
	 */
	public boolean isEncodingNullApplicable(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		String mrmSimpleType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(aXSDSimpleTypeDefinition);
		if (!("BOOLEAN".equals(mrmSimpleType) || "BINARY".equals(mrmSimpleType)))
			return true;
		else
			return false;
	}

	/**
	 * @return encodingNullValue attribute
	 */
	public String getEncodingNullValue(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		MRCWFSimpleTD mrcwfSimpleTD = getMRCWFSimpleTD();

		if (mrcwfSimpleTD instanceof MRCWFDateTimeRep) {
			MRCWFDateTimeRep mrcwfDateTimeRep = (MRCWFDateTimeRep) mrcwfSimpleTD;
			if (mrcwfDateTimeRep.isSetMRCWFSimpleTD()) {
				mrcwfSimpleTD = mrcwfDateTimeRep.getMRCWFSimpleTD();
				if (mrcwfSimpleTD instanceof MRCWFStringRep) {
					MRCWFStringRep mrcwfStringRep = (MRCWFStringRep) mrcwfSimpleTD;
					if (mrcwfStringRep.isSetEncodingNullValue())
						return mrcwfStringRep.getEncodingNullValue();
				}

				if (mrcwfSimpleTD instanceof MRCWFNumberRep) {
					MRCWFNumberRep mrcwfNumberRep = (MRCWFNumberRep) mrcwfSimpleTD;
					return mrcwfNumberRep.getEncodingNullValue();
				}
			}
			return null;
		} else if (mrcwfSimpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep mrcwfStringRep = (MRCWFStringRep) mrcwfSimpleTD;
			if (mrcwfStringRep.isSetEncodingNullValue())
				return mrcwfStringRep.getEncodingNullValue();

		} else if (mrcwfSimpleTD instanceof MRCWFFloatRep) {
			MRCWFFloatRep mrcwfFloatRep = (MRCWFFloatRep) mrcwfSimpleTD;
			return mrcwfFloatRep.getEncodingNullValue();
		}

		else if (mrcwfSimpleTD instanceof MRCWFNumberRep) {
			MRCWFNumberRep numberRep = (MRCWFNumberRep) mrcwfSimpleTD;
			return numberRep.getEncodingNullValue();
		} else {
			String mrmSimpleType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(aXSDSimpleTypeDefinition);
			// Numeric logical types default to a null value of "0", matching what
			// createAndAddMRCWFSimpleRep writes for new numeric reps.
			if ("DECIMAL".equals(mrmSimpleType) || "FLOAT".equals(mrmSimpleType) || "INTEGER".equals(mrmSimpleType)) {
				return "0";
			}
		}

		return null;

	}

	/**
	 * @return whether the encodingNullValue attribute is applicable
	 */
	public boolean isEncodingNullValueApplicable(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		String mrmSimpleType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(aXSDSimpleTypeDefinition);
		if (!("BOOLEAN".equals(mrmSimpleType) || "BINARY".equals(mrmSimpleType)))
			return true;
		else
			return false;
	}

	/**
	 * Returns the child MRCWFSimpleTD from the MRCWFSimpleRep object in the helped
	 * MRCWFInclusionRep instance, or null if there is no MRCWFSimpleRep.
	 * 
	 * @return MRCWFSimpleTD
	 */
	public MRCWFSimpleTD getMRCWFSimpleTD() {
		// Returns the outer descriptor, so a date-time rep is returned itself. Getters that need
		// the date-time format or want to unwrap the rep themselves call this.
		MRCWFSimpleRep mrcwfSimpleRep = getMRCWFSimpleRep();
		if (mrcwfSimpleRep != null) {
			return mrcwfSimpleRep.getMRCWFSimpleTD();
		} else {
			return null;
		}

	}

	/**
	 * Returns the child MRCWFSimpleTD from the MRCWFSimpleRep object in the helped
	 * MRCWFInclusionRep instance. For a MRCWFDateTimeRep the nested MRCWFSimpleTD
	 * is returned. Returns null if there is no MRCWFSimpleRep.
	 * 
	 * @return MRCWFSimpleTD
	 */
	public MRCWFSimpleTD getWorkingMRCWFSimpleTD() {
		// Unlike getMRCWFSimpleTD, this unwraps a date-time rep to its nested descriptor. Setters
		// use this so values land on the string, integer or other rep that actually carries them.
		// It returns null when the date-time rep has no nested descriptor.
		MRCWFSimpleRep mrcwfSimpleRep = getMRCWFSimpleRep();
		MRCWFSimpleTD mrcwfSimpleTD = null;
		if (mrcwfSimpleRep != null) {
			mrcwfSimpleTD = mrcwfSimpleRep.getMRCWFSimpleTD();
			if (mrcwfSimpleTD != null && mrcwfSimpleTD instanceof MRCWFDateTimeRep) {
				mrcwfSimpleTD = ((MRCWFDateTimeRep) mrcwfSimpleTD).getMRCWFSimpleTD();
			}

		}

		return mrcwfSimpleTD;
	}

	/**
	 * Finds the MRCWFSimpleRep in the MRCWFBaseRep. If MRCWFBaseRep is not
	 * MRCWFSimpleRep null will be returned
	 * 
	 * @return MRCWFSimpleRep
	 */
	private MRCWFSimpleRep getMRCWFSimpleRep() {
		MRCWFSimpleRep mrcwfSimpleRep = null;
		// Find the MRCWFBaseRep
		MRCWFBaseRep mrcwfBaseRep = fMRCWFInclusionRep.getMRCWFBaseRep();

		if (mrcwfBaseRep instanceof MRCWFSimpleRep) {
			mrcwfSimpleRep = (MRCWFSimpleRep) mrcwfBaseRep;

		}
		return mrcwfSimpleRep;
	}

	/**
	 * Return the physicaltype for this element or attribute. It comes from from the
	 * MRCWFSimpleTD.
	 * 
	 * @param aXSDSimpleTypeDefinition
	 * @return the physical type
	 */
	public String getMRCWFPhysicalType(XSDSimpleTypeDefinition aXSDSimpleTypeDefinition) {
		String mrcwfSimpleTDType = null;

		// First obtain the MRCWFSimpleTD
		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();

		// Next go down through MRCWFSimpleTD to obtain the type
		if (mrcwfSimpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep mrcwfStringRep = (MRCWFStringRep) mrcwfSimpleTD;
			int lengthEncoding;
			if (mrcwfStringRep.isSetMrLengthEncoding()) {
				// Read from logical wire format
				lengthEncoding = mrcwfStringRep.getMrLengthEncoding().getValue();
			} else {
				// Read default from builtins
				lengthEncoding = mrcwfStringRep.getLengthEncoding().getValue();
			}

			// The explicit length encoding is used when set, and otherwise the built-in default.
			// Encoding 1 is length-prefixed: a prefix of 1 gives the one-byte form, and any other
			// prefix length gives the two-byte form. Unknown encodings leave the type null.
			switch (lengthEncoding) {
			case 0:
				mrcwfSimpleTDType = "FixedLengthString";
				break;
			case 1:
				if (mrcwfStringRep.getPrefixLength() == 1) {
					mrcwfSimpleTDType = "1LengthEncodedString";
				} else {
					mrcwfSimpleTDType = "2LengthEncodedString";
				}
				break;
			case 2:
				mrcwfSimpleTDType = "NullTerminatedString";
				break;
			}
		} else if (mrcwfSimpleTD instanceof MRCWFIntegerRep) {
			mrcwfSimpleTDType = "Integer";
		} else if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) {
			mrcwfSimpleTDType = "ExtendedDecimal";
		} else if (mrcwfSimpleTD instanceof MRCWFFloatRep) {
			mrcwfSimpleTDType = "Float";
		} else if (mrcwfSimpleTD instanceof MRCWFPackedDecimalRep) {
			mrcwfSimpleTDType = "PackedDecimal";
		} else if (mrcwfSimpleTD instanceof MRCWFBinaryRep) {
			mrcwfSimpleTDType = "Binary";
		}

		// The outer descriptor is checked here, while mrcwfSimpleTD is the nested one. An integer
		// nested in a date-time rep is reported as a time type. Any width other than 4, including
		// 8, means milliseconds. An unset width means seconds.
		if (getMRCWFSimpleTD() instanceof MRCWFDateTimeRep && "Integer".equals(mrcwfSimpleTDType)) {
			if (((MRCWFIntegerRep) mrcwfSimpleTD).isSetWidth() && ((MRCWFIntegerRep) mrcwfSimpleTD).getWidth() != 4) {
				mrcwfSimpleTDType = "TimeMilliSeconds";
			} else {
				mrcwfSimpleTDType = "TimeSeconds";
			}
		}

		// With no descriptor at all, the physical type is derived only from the logical MRM simple
		// type.
		if (mrcwfSimpleTD == null) {
			mrcwfSimpleTDType = getDefaultPhysicalType(MRSimpleTypeMapper.getInstance().getMRMSimpleType(aXSDSimpleTypeDefinition));
		}

		return mrcwfSimpleTDType;
	}

	/**
	 * Returns the default physical type for a MRM simple type.
	 * 
	 * @param mrmSimpleType
	 * @return String
	 */
	public String getDefaultPhysicalType(String mrmSimpleType) {
		String physicalType = null;
		if ("STRING".equals(mrmSimpleType)) {
			physicalType = "FixedLengthString";
		} else if ("INTERVAL".equals(mrmSimpleType)) {
			physicalType = "FixedLengthString";
		} else if ("BOOLEAN".equals(mrmSimpleType)) {
			physicalType = "Boolean";
		} else if ("BINARY".equals(mrmSimpleType)) {
			physicalType = "Binary";
		} else if ("DATETIME".equals(mrmSimpleType)) {
			physicalType = "FixedLengthString";
		} else if ("DECIMAL".equals(mrmSimpleType)) {
			physicalType = "ExtendedDecimal";
		} else if ("INTEGER".equals(mrmSimpleType)) {
			physicalType = "Integer";
		} else if ("FLOAT".equals(mrmSimpleType)) {
			physicalType = "Float";
		}
		return physicalType;
	}

	/**
	 * Returns the child ArrayTD Object from MRCWFSimpleRep object in the helped
	 * MRCWFInclusionRep instance.
	 * 
	 * @return ArrayTD
	 */
	public ArrayTD getArrayTD() {
		ArrayTD arrayTD = null;
		MRCWFSimpleRep mrcwfSimpleRep = getMRCWFSimpleRep();
		if (mrcwfSimpleRep != null) {
			// check if there is an array specified.
			// This returns the array that was specified first.
			EList arraysTD = mrcwfSimpleRep.getArrayDescr();
			// Only the first array descriptor is used. Any further entries are ignored.
			if (!arraysTD.isEmpty()) {
				arrayTD = (ArrayTD) arraysTD.get(0);
			}
		}
		return arrayTD;
	}

	/**
	 * Sets the byte alignment value
	 * 
	 * @param alignment
	 */
	public void setByteAlignment(MRCWFByteAlignmentKind alignment) {
		// A null alignment is ignored rather than clearing the current value.
		if (alignment != null) {
			fMRCWFInclusionRep.setByteAlignment(alignment);
		}
	}

	/**
	 * Sets the encoding null value.
	 * 
	 * @param mrEncodingNullKind
	 */
	public void setEncodingNull(MREncodingNullKind mrEncodingNullKind) {
		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep mrcwfStringRep = (MRCWFStringRep) mrcwfSimpleTD;
			// A null kind is ignored, so this cannot unset an existing null encoding.
			if (mrEncodingNullKind != null) {
				mrcwfStringRep.setEncodingNull(mrEncodingNullKind);
			}
		} else if (mrcwfSimpleTD instanceof MRCWFFloatRep) {
			MRCWFFloatRep mrcwfFloatRep = (MRCWFFloatRep) mrcwfSimpleTD;
			if (mrEncodingNullKind != null) {
				mrcwfFloatRep.setEncodingNull(mrEncodingNullKind);
			}
		} else if (mrcwfSimpleTD instanceof MRCWFNumberRep) {
			MRCWFNumberRep mrcwfNumberRep = (MRCWFNumberRep) mrcwfSimpleTD;
			if (mrEncodingNullKind != null) {
				mrcwfNumberRep.setEncodingNull(mrEncodingNullKind);
			}
		}
	}

	/**
	 * Sets the encoding null value.
	 * 
	 * @param encodingNullValue
	 */
	public void setEncodingNullValue(String encodingNullValue) {
		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep mrcwfStringRep = (MRCWFStringRep) mrcwfSimpleTD;

			mrcwfStringRep.setEncodingNullValue(encodingNullValue);
		} else if (mrcwfSimpleTD instanceof MRCWFFloatRep) {
			MRCWFFloatRep mrcwfFloatRep = (MRCWFFloatRep) mrcwfSimpleTD;

			mrcwfFloatRep.setEncodingNullValue(encodingNullValue);
		} else if (mrcwfSimpleTD instanceof MRCWFNumberRep) {
			MRCWFNumberRep mrcwfNumberRep = (MRCWFNumberRep) mrcwfSimpleTD;

			mrcwfNumberRep.setEncodingNullValue(encodingNullValue);
		}

	}

	/**
	 * Sets the value of format
	 * 
	 * @param format
	 */
	public void setFormatString(String format) {
		MRCWFSimpleTD mrcwfSimpleTD = getMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof MRCWFDateTimeRep) {
			MRCWFDateTimeRep dateTimeRep = (MRCWFDateTimeRep) mrcwfSimpleTD;
			dateTimeRep.setFormat(format);
		}
	}

	/**
	 * Sets the length value
	 * 
	 * @param length
	 */
	public void setLength(Integer length) {
		setLengthCount(length);
	}

	/**
	 * set length count
	 * 
	 * @param lengthCount
	 */
	public void setLengthCount(Integer lengthCount) {
		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof BaseTDType) {
			BaseTDType baseTDType = (BaseTDType) mrcwfSimpleTD;
			baseTDType.setWidth(lengthCount);
			// Non-string widths are read back through the address unit. Unit value 1 is 8 bits, so
			// getLengthCount returns the width unchanged as bytes.
			if (!(mrcwfSimpleTD instanceof MRCWFStringRep)) {
				// Non-string widths are counted in bytes
				baseTDType.setAddrUnit(AddrUnitValue.get(1));

			}
		}

	}

	/**
	 * Sets the length reference
	 * 
	 * @param lengthReference
	 */
	public void setLengthReference(XSDFeature lengthReference) {
		fMRCWFInclusionRep.setLengthReference(lengthReference);
	}

	/**
	 * Sets the value of length units
	 * 
	 * @param lengthUnit
	 */
	public void setLengthUnits(MRLengthUnitsKind lengthUnit) {
		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();

		if (mrcwfSimpleTD instanceof MRCWFLengthInfo) {
			MRCWFLengthInfo dtRep = (MRCWFLengthInfo) mrcwfSimpleTD;
			if (lengthUnit != null) {
				dtRep.setLengthUnits(lengthUnit);
			}
		} else if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep dtRep = (MRCWFExternalDecimalRep) mrcwfSimpleTD;

			if (lengthUnit != null)
				dtRep.setLengthUnits(lengthUnit);
		}
	}

	/**
	 * Sets the padding character
	 * 
	 * @param paddingCharacter
	 */
	public void setPaddingCharacter(String paddingCharacter) {
		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();

		if (mrcwfSimpleTD instanceof StringTD) {
			MRCWFStringRep stringRep = (MRCWFStringRep) mrcwfSimpleTD;
			stringRep.setPaddingCharacter(paddingCharacter);
		} else if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep rep = (MRCWFExternalDecimalRep) mrcwfSimpleTD;
			rep.setPaddingCharacter(paddingCharacter);
		}

	}

	/**
	 * Sets the repeat count.
	 * 
	 * @param repeatCount
	 */
	public void setRepeatCount(Integer repeatCount) {
		fMRCWFInclusionRep.setRepeatCount(repeatCount);
	}

	/**
	 * Sets the repeat count reference.
	 * 
	 * @param repeatCountReference
	 */
	public void setRepeatCountReference(XSDFeature repeatCountReference) {
		// The argument must be an element declaration. Any other XSDFeature fails this cast.
		fMRCWFInclusionRep.setRepeatRef((XSDElementDeclaration) repeatCountReference);
	}

	/**
	 * Sets the value of signed attribute in the MRCWFSimpleTD.
	 * 
	 * @param signed
	 */
	public void setSigned(Boolean signed) {
		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof NumberTD) {
			NumberTD numberTD = (NumberTD) mrcwfSimpleTD;
			numberTD.setSigned(signed);
		}
	}

	/**
	 * Sets the value of signOrientation
	 * 
	 * @param signOri
	 */
	public void setSignOrientation(SignFormatValue signOri) {
		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();

		// The signed flag follows the sign orientation: clearing the orientation also marks the
		// number unsigned. This applies to any number descriptor, not only external decimals.
		if (signOri == null)
			setSigned(new Boolean(false));
		else
			setSigned(new Boolean(true));
		if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep rep = (MRCWFExternalDecimalRep) mrcwfSimpleTD;
			if (signOri != null)
				rep.setSignFormat(signOri);
			else
				rep.unsetSignFormat();
		}
	}

	/**
	 * Sets the left skip count value.
	 * 
	 * @param aSkipCount
	 */
	public void setSkipCountLeading(Integer aSkipCount) {
		fMRCWFInclusionRep.setSkipCountLeading(aSkipCount);
	}

	/**
	 * Sets the value of the stringJustification attribute.
	 * 
	 * @param just
	 */
	public void setStringJustification(StringJustificationKind just) {
		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep rep = (MRCWFExternalDecimalRep) mrcwfSimpleTD;
			// A null justification unsets the value, so the type's default applies again.
			if (just != null)
				rep.setStringJustification(just);
			else
				rep.unsetStringJustification();
		} else if (mrcwfSimpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep rep = (MRCWFStringRep) mrcwfSimpleTD;
			if (just != null)
				rep.setStringJustification(just);
			else
				rep.unsetStringJustification();
		}
	}

	/**
	 * Sets the virtual decimal point
	 * 
	 * @param virtualDecimalPoint
	 */
	public void setVirtualDecimalPoint(Integer virtualDecimalPoint) {
		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof NumberTD) {
			NumberTD numberTD = (NumberTD) mrcwfSimpleTD;
			numberTD.setVirtualDecimalPoint(virtualDecimalPoint);
		}
	}

	/**
	 * Sets the physical type. Currently does nothing.
	 * 
	 * @param physicalType
	 */
	public void setPhysicalType(String physicalType) {
	}

	/**
	 * For the simple inclusion rep, create a MRCWFSimpleRep
	 * 
	 * @param childType
	 * @param pt
	 * @param mc
	 */
	public void createAndAddMRCWFSimpleRep(String childType, String pt, MRMsgCollection mc) {
		new MRCWFPhysicalRepHelper(mc);
		// get-or-create calls reuse a matching rep already on the inclusion rep, so calling this
		// again does not add duplicates.
		MRCWFPhysicalRepCreateHelper createHelper = new MRCWFPhysicalRepCreateHelper(mc);
		if (childType.equals("STRING") || childType.equals("INTERVAL")) {
			MRCWFStringRep sr = createHelper.getOrCreateMRCWFStringRep(fMRCWFInclusionRep);
			if (pt.equals("FixedLengthString")) {
				// Fixed-length strings start left-justified, matching the default reported by
				// getStringJustification.
				sr.setMrLengthEncoding(LengthEncodingValue.FIXED_LENGTH_LITERAL);
				sr.setStringJustification(StringJustificationKind.LEFT_JUSTIFY_LITERAL);
			} else if (pt.equals("NullTerminatedString")) {
				sr.setMrLengthEncoding(LengthEncodingValue.NULL_TERMINATED_LITERAL);
			} else if (pt.equals("1LengthEncodedString")) {
				sr.setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
				sr.setPrefixLength(1);
			} else if (pt.equals("2LengthEncodedString")) {
				sr.setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
				sr.setPrefixLength(2);
			}
		} else if (childType.equals("INTEGER") || childType.equals("DECIMAL") || childType.equals("FLOAT")) {
			if (pt.equals("Integer")) {
				MRCWFIntegerRep ir = createHelper.getOrCreateMRCWFIntegerRep(fMRCWFInclusionRep);
				// Width 4 with signed and a "0" null value gives a 4-byte integer, the same
				// default getLengthCount reports.
				ir.setWidth(4);
				ir.setSigned(new Boolean(true));
				ir.setEncodingNullValue("0");
			} else if (pt.equals("ExtendedDecimal")) {
				MRCWFExternalDecimalRep edr = createHelper.getOrCreateMRCWFExternalDecimalRep(fMRCWFInclusionRep);
				// External decimals start unsigned with no sign format, matching the DECIMAL
				// default in getSigned.
				edr.setSigned(new Boolean(false));
				edr.setStringJustification(StringJustificationKind.RIGHT_JUSTIFY_LITERAL);
				edr.unsetSignFormat();
				edr.setEncodingNullValue("0");
			} else if (pt.equals("PackedDecimal")) {
				MRCWFPackedDecimalRep pdr = createHelper.getOrCreateMRCWFPackedDecimalRep(fMRCWFInclusionRep);
				pdr.setSigned(new Boolean(true));
				pdr.setEncodingNullValue("0");
			} else if (pt.equals("Float")) {
				MRCWFFloatRep fr = createHelper.getOrCreateMRCWFFloatRep(fMRCWFInclusionRep);
				fr.setEncodingNullValue("0");
			}
		} else if (childType.equals("DATETIME")) {
			if (pt.equals("FixedLengthString")) {
				MRCWFDateTimeRep dtRep = createHelper.getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(fMRCWFInclusionRep);
				MRCWFStringRep sr = (MRCWFStringRep) dtRep.getMRCWFSimpleTD();
				sr.setMrLengthEncoding(LengthEncodingValue.FIXED_LENGTH_LITERAL);
				sr.setStringJustification(StringJustificationKind.LEFT_JUSTIFY_LITERAL);
			} else if (pt.equals("NullTerminatedString")) {
				MRCWFDateTimeRep dtRep = createHelper.getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(fMRCWFInclusionRep);
				MRCWFStringRep sr = (MRCWFStringRep) dtRep.getMRCWFSimpleTD();
				sr.setMrLengthEncoding(LengthEncodingValue.NULL_TERMINATED_LITERAL);
			} else if (pt.equals("1LengthEncodedString")) {
				MRCWFDateTimeRep dtRep = createHelper.getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(fMRCWFInclusionRep);
				MRCWFStringRep sr = (MRCWFStringRep) dtRep.getMRCWFSimpleTD();
				sr.setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
				sr.setPrefixLength(1);
			} else if (pt.equals("2LengthEncodedString")) {
				MRCWFDateTimeRep dtRep = createHelper.getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(fMRCWFInclusionRep);
				MRCWFStringRep sr = (MRCWFStringRep) dtRep.getMRCWFSimpleTD();
				sr.setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
				sr.setPrefixLength(2);
			} else if (pt.equals("Binary")) {
				createHelper.getOrCreateMRCWFDateTimeRepWithMRCWFBinaryRep(fMRCWFInclusionRep);
			} else if (pt.equals("TimeSeconds")) {
				MRCWFDateTimeRep dtRep = createHelper.getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep(fMRCWFInclusionRep);
				MRCWFIntegerRep ir = (MRCWFIntegerRep) dtRep.getMRCWFSimpleTD();
				// Width 4 makes getMRCWFPhysicalType report TimeSeconds. Width 8 below makes it
				// report TimeMilliSeconds.
				ir.setWidth(4);
				ir.setSigned(new Boolean(true));
			} else if (pt.equals("TimeMilliSeconds")) {
				MRCWFDateTimeRep dtRep = createHelper.getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep(fMRCWFInclusionRep);
				MRCWFIntegerRep ir = (MRCWFIntegerRep) dtRep.getMRCWFSimpleTD();
				ir.setWidth(8);
				ir.setSigned(new Boolean(true));
			} else if (pt.equals("PackedDecimal")) {
				MRCWFDateTimeRep dtRep = createHelper.getOrCreateMRCWFDateTimeRepWithMRCWFPackedDecimalRep(fMRCWFInclusionRep);
				MRCWFPackedDecimalRep pdr = (MRCWFPackedDecimalRep) dtRep.getMRCWFSimpleTD();
				pdr.setSigned(new Boolean(true));
			}
		} else if (childType.equals("BOOLEAN")) {
			// Nothing is created for BOOLEAN
		} else if (childType.equals("BINARY")) {
			createHelper.getOrCreateMRCWFBinaryRep(fMRCWFInclusionRep);
		}
	}

	/**
	 * For the simple inclusion rep, create a MRCWFAggregateRep used on groups
	 * 
	 * @param mc
	 */
	public void createAndAddMRCWFAggregateRep(MRMsgCollection mc) {
		// Replaces any existing base rep, simple or aggregate, on the inclusion rep.
		MRCWFAggregateRep ar = getMSGModelFactory().createMRCWFAggregateRep();
		fMRCWFInclusionRep.setMRCWFBaseRep(ar);
	}
}
