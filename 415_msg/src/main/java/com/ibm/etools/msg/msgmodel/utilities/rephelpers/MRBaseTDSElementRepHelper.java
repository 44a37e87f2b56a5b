/*
 * Works out the effective values of a TDS element representation: render, format, precision,
 * justification, padding, null encoding, length, virtual decimal point and sign orientation. Each
 * getter returns the value set on the representation. When that value is unset, it derives a
 * default from the element's simple type, mapped by MRSimpleTypeMapper to a kind such as STRING or
 * DECIMAL, and from the message set's messaging standard. Subclasses must call
 * setMRBaseTDSElementRep before the getters, since several of them read the representation without
 * a null check.
 */
package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRStringJustificationKind;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSRenderKind;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public abstract class MRBaseTDSElementRepHelper extends MRElementRepHelper {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * The element representation being read. It is set only through setMRBaseTDSElementRep and may
	 * stay null until then.
	 */
	protected MRBaseTDSElementRep fMRBaseTDSElementRep;
	/**
	 * The owning TDS message set. Its messaging standard drives several defaults, and it is the
	 * fallback for date/time formats.
	 */
	protected MRTDSMessageSetRep fMRTDSMessageSetRep = null;

	public MRBaseTDSElementRepHelper(MRTDSMessageSetRep messageSetRep) {
		fMRTDSMessageSetRep = messageSetRep;
	}

	protected void setMRBaseTDSElementRep(MRBaseTDSElementRep rep) {
		fMRBaseTDSElementRep = rep;
	}

	public MRBaseTDSElementRep getMRBaseTDSElementRep() {
		return fMRBaseTDSElementRep;
	}

	/**
	 * Non-TLOG message sets and other simple-type kinds always give Characters. Under TLOG, a
	 * DECIMAL, BOOLEAN or STRING element uses its set render. If the render is unset, STRING gets
	 * Characters and DECIMAL or BOOLEAN gets MessagingStandardAlternate.
	 */
	public String getRender(XSDTypeDefinition xsdType) {
		XSDSimpleTypeDefinition simpleTypeDefinition =
			XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(xsdType);
		String mimeSimpleType =
			MRSimpleTypeMapper
				.getInstance()
				.getMRMSimpleType(simpleTypeDefinition);
		
		if ("DECIMAL".equals(mimeSimpleType) || "BOOLEAN".equals(mimeSimpleType)  
												|| "STRING".equals(mimeSimpleType)){
			MRMessagingStandardKind msgStandAttrValue = fMRTDSMessageSetRep.getMessagingStandard();		
			if (MRMessagingStandardKind.TLOG_LITERAL.equals(msgStandAttrValue)){
				if (!getMRBaseTDSElementRep().isSetRender()){
					if ("STRING".equals(mimeSimpleType))
						return MRTDSRenderKind.CHARACTERS_LITERAL.getName();
					else return MRTDSRenderKind.MESSAGING_STANDARD_ALTERNATE_LITERAL.getName();
				}
				else return getMRBaseTDSElementRep().getRender().getName();
			}
		}
		return MRTDSRenderKind.CHARACTERS_LITERAL.getName();
	}

	/**
	 * A format set on the element wins. Otherwise the pattern comes from getDateTimeFormat, using
	 * this message set's default settings.
	 */
	public String getFormat(XSDSimpleTypeDefinition simpleType) {
		if (fMRBaseTDSElementRep != null && fMRBaseTDSElementRep.isSetFormat()) {
			return fMRBaseTDSElementRep.getFormat();
		}
		else return getDateTimeFormat(simpleType, fMRTDSMessageSetRep);
	}
	
	/**
	 * Fills in only the attributes that are unset, so values a user chose are kept. Precision
	 * takes the first entry of MR_PRECISION_INTERNAL_VALUES. Justification is set only for simple
	 * types: left for DATETIME, INTERVAL or STRING, and right for DECIMAL, FLOAT or INTEGER. Any
	 * other kind, such as BOOLEAN, is left unset.
	 */
	protected void setMRBaseTDSElementRepDefaults(
		MRBaseTDSElementRep baseTDSElementRep,
		XSDTypeDefinition xsdType) {
		
		// Precision
		if (!baseTDSElementRep.isSetPrecision()) {
			baseTDSElementRep.setPrecision(
				new Integer(IMSGModelConstants.MR_PRECISION_INTERNAL_VALUES[0]));
		}

		// Justification
		if (xsdType != null
			&& xsdType instanceof XSDSimpleTypeDefinition) {
			String mimeSimpleType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(xsdType);
			if (!baseTDSElementRep.isSetJustification()) {
				if ("DATETIME".equals(mimeSimpleType)
					|| "INTERVAL".equals(mimeSimpleType)
					|| "STRING".equals(mimeSimpleType)) {
					baseTDSElementRep.setJustification(MRStringJustificationKind.LEFT_JUSTIFY_LITERAL);
				}
				else if (
					"DECIMAL".equals(mimeSimpleType)
						|| "FLOAT".equals(mimeSimpleType)
						|| "INTEGER".equals(mimeSimpleType)) {
					baseTDSElementRep.setJustification(MRStringJustificationKind.RIGHT_JUSTIFY_LITERAL);
				}
			}
		}
	}
	
	/**
	 * Returns null, rather than a default, when precision is unset.
	 */
	public Integer getPrecision() {
		if (getMRBaseTDSElementRep().isSetPrecision()) {
			return getMRBaseTDSElementRep().getPrecision();
		}
		return null;
	}
	
	/**
	 * Type-based defaults apply only while the representation has no EMF container. An unset
	 * justification on a contained representation returns null.
	 */
	public String getStringJustification(XSDSimpleTypeDefinition simpleType) {
		
		String mimeSimpleType =
			MRSimpleTypeMapper
				.getInstance()
				.getMRMSimpleType(simpleType);
		if (fMRBaseTDSElementRep.isSetJustification())
			return fMRBaseTDSElementRep.getJustification().getName();
		else if (fMRBaseTDSElementRep.eContainer() == null) {
		if ("DATETIME".equals(mimeSimpleType)
			|| "INTERVAL".equals(mimeSimpleType)
			|| "STRING".equals(mimeSimpleType))
			return "leftJustify";
		else if ("DECIMAL".equals(mimeSimpleType)
							|| "FLOAT".equals(mimeSimpleType)
							|| "INTEGER".equals(mimeSimpleType))
			return "rightJustify";
		}
		return null;
	}
	
	/**
	 * Returns "SPACE", "NUL" or a quoted '0' as names, not characters. For example, an unset
	 * STRING under SWIFT gives "NUL", while the same element in a message set with no standard
	 * gives "SPACE".
	 */
	public String getPaddingCharacter (XSDSimpleTypeDefinition simpleType) {

		if (fMRBaseTDSElementRep.isSetPaddingCharacter()){
			return fMRBaseTDSElementRep.getPaddingCharacter();
		}
		else {
			String mimeSimpleType =
			MRSimpleTypeMapper
				.getInstance()
				.getMRMSimpleType(simpleType);
			
			if ("STRING".equals(mimeSimpleType)
				|| "INTERVAL".equals(mimeSimpleType)){
				if ((fMRTDSMessageSetRep != null) && (fMRTDSMessageSetRep.isSetMessagingStandard())){
					String messagingStandardValue = fMRTDSMessageSetRep.getMessagingStandard().getName();
					if ("SWIFT".equals(messagingStandardValue)
							|| "AcordAL3".equals(messagingStandardValue))
							return "NUL";
					}
				return "SPACE";
			}
			else if ("DECIMAL".equals(mimeSimpleType)){
				// Under TLOG, a DECIMAL rendered as MessagingStandardAlternate pads with 0x0. This
				// calls getRender, so it follows that method's default rules as well.
				if ((fMRTDSMessageSetRep != null) && (fMRTDSMessageSetRep.isSetMessagingStandard())
				         && ("TLOG".equals(fMRTDSMessageSetRep.getMessagingStandard().getName()))
						     && getRender(simpleType).equals("MessagingStandardAlternate"))
					return "0x0";
				else return "\'0\'";
			}
			else if ("DATETIME".equals(mimeSimpleType)
				|| "INTEGER".equals(mimeSimpleType)
				|| "FLOAT".equals(mimeSimpleType)){
				return "\'0\'";
			}
		// Kinds not listed above, such as BOOLEAN, have no default padding.
		return null;
		}
	}

	/**
	 * DATETIME defaults to NullPadFill. The numeric kinds, STRING and INTERVAL default to
	 * NullLogicalValue, and any other kind gives null.
	 */
	public String getStringEncodingNull (XSDSimpleTypeDefinition simpleType) {
		
		String mimeSimpleType =
			MRSimpleTypeMapper
				.getInstance()
				.getMRMSimpleType(simpleType);
		if (fMRBaseTDSElementRep.isSetEncodingNull())
			return fMRBaseTDSElementRep.getEncodingNull().getName();
		else if ("DATETIME".equals(mimeSimpleType))
			return "NullPadFill";
		else if ("DECIMAL".equals(mimeSimpleType)
							|| "FLOAT".equals(mimeSimpleType)
							|| "STRING".equals(mimeSimpleType)
							|| "INTERVAL".equals(mimeSimpleType)
							|| "INTEGER".equals(mimeSimpleType))
			return "NullLogicalValue";
		return null;
	}

	/**
	 * Only DECIMAL, FLOAT and INTEGER get the default null value "0".
	 */
	public String getEncodingNullValue (XSDSimpleTypeDefinition simpleType){
		
		String mimeSimpleType =
			MRSimpleTypeMapper
				.getInstance()
				.getMRMSimpleType(simpleType);
		if (fMRBaseTDSElementRep.isSetEncodingNullValue())
			return fMRBaseTDSElementRep.getEncodingNullValue();
		else if ("DECIMAL".equals(mimeSimpleType)
							|| "FLOAT".equals(mimeSimpleType)
							|| "INTEGER".equals(mimeSimpleType))
			return "0";
		return null;
	}
	
	/**
	 * Returns 0, never null, when there is no representation or no length is set.
	 */
	public Integer getLength (){
			
		if (fMRBaseTDSElementRep != null){
			if (fMRBaseTDSElementRep.isSetLength())
				return fMRBaseTDSElementRep.getLength();
			else return new Integer(0);
		}
		return new Integer(0);
	}
	
	/**
	 * An unset value becomes 0 for AcordAL3, EDIFACT, SWIFT, X12 and HL7. Any other standard, or
	 * none, gives null.
	 */
	public Integer getVirtualDecimalPoint (){
		if (fMRBaseTDSElementRep != null){
			if (fMRBaseTDSElementRep.isSetVirtualDecimalPoint()){
				return fMRBaseTDSElementRep.getVirtualDecimalPoint();
			}
		}
		if ((fMRTDSMessageSetRep != null) && (fMRTDSMessageSetRep.isSetMessagingStandard())){
			String messagingStandardValue = fMRTDSMessageSetRep.getMessagingStandard().getName();
			if ("AcordAL3".equals(messagingStandardValue) 
						|| "EDIFACT".equals(messagingStandardValue) 
							|| "SWIFT".equals(messagingStandardValue)
								|| "X12".equals(messagingStandardValue)
									|| "HL7".equals(messagingStandardValue)) return new Integer(0); 	
		}
		return null;
	}
	
	/**
	 * An unset orientation becomes "trailing" for AcordAL3 and "leading" for EDIFACT, SWIFT, X12
	 * or HL7. In all other cases the result is "none".
	 */
	public String getStringSignOrientation (){
					
		if (fMRBaseTDSElementRep != null){
			if (fMRBaseTDSElementRep.isSetSignOrientation()){
				return fMRBaseTDSElementRep.getSignOrientation().getName();
			}
		}
		if ((fMRTDSMessageSetRep != null) && (fMRTDSMessageSetRep.isSetMessagingStandard())){
			String messagingStandardValue = fMRTDSMessageSetRep.getMessagingStandard().getName();
			if ("AcordAL3".equals(messagingStandardValue)) return "trailing";
			if ("EDIFACT".equals(messagingStandardValue) 
					|| "SWIFT".equals(messagingStandardValue)
						|| "X12".equals(messagingStandardValue)
							|| "HL7".equals(messagingStandardValue)) {
								return "leading";
			}
		}
		return "none"; 
	}
}
