/*
 * Wraps one CWF inclusion rep, and optionally its message-set rep, so callers can read and edit
 * the physical layout of a message element. Getters read the simple rep's type descriptor first.
 * When nothing is set, they fall back on the rep's defaults, then the XSD facets or particle, then
 * defaults chosen by the logical MRM simple type. The is...Applicable methods test the
 * physical-type name that getMRCWFPhysicalType derives, so they also work before a simple rep
 * exists. Setters write to the working descriptor, which for a date-time rep is the descriptor it
 * wraps. createAndAddMRCWFSimpleRep builds or reuses that descriptor with starting values that the
 * getters read back.
 */
package com.ibm.etools.msg.utilities.rephelpers;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRInclusionRepHelper;

import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.msgmodel.MRCWFAggregateRep;
import com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep;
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
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.StringTD;

import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Helper for the CWF representation of an inclusion
 */
public class MRCWFInclusionRepHelper extends MRInclusionRepHelper {
	/**
	 * The copyright string for this class.
	 */
	public static final String copyright = "Licensed Material - Property of Examplesoft " + "5724-E11, 5724-E26 " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			+ "(c)Copyright Examplesoft 2002, 2004 - All Rights Reserved. "//$NON-NLS-5$
			+ "US Government Users Restricted Rights - Use," + "duplication or " //$NON-NLS-1$ //$NON-NLS-2$
			+ "disclosure restricted by GSA ADP Schedule Contract with" //$NON-NLS-1$
			+ " Examplesoft.";    //$NON-NLS-1$

	/**
	 * The rep this helper reads and writes. The constructor leaves it non-null, and most methods
	 * dereference it without a null check.
	 */
	protected MRCWFInclusionRep fMRCWFInclusionRep;

	/**
	 * May be null. It is read only by getFormat, which passes it to the inherited date-time format
	 * lookup.
	 */
	protected MRCWFMessageSetRep fMRCWFMessageSetRep;

	/**
	 * 
	 * @param msgInclusionRep
	 * @param msgMessageSetRep
	 */
	public MRCWFInclusionRepHelper(MRCWFInclusionRep msgInclusionRep, MRCWFMessageSetRep msgMessageSetRep) {
		// A null rep makes the helper create a fresh one from the factory, so the helper always
		// has a rep to edit.
		fMRCWFInclusionRep = msgInclusionRep;
		if (fMRCWFInclusionRep == null) {
			fMRCWFInclusionRep = this.getMSGModelFactory().createMRCWFInclusionRep();
			// Message-set defaults are copied only into a rep created here; a rep passed in keeps
			// its own values.
			if (msgMessageSetRep != null) {
				((MRBaseRep)fMRCWFInclusionRep).setMessageSetDefaults(msgMessageSetRep);
			}
		}
		fMRCWFMessageSetRep = msgMessageSetRep;
	}

	/**
	 * @param cwfRep
	 */
	public MRCWFInclusionRepHelper(MRCWFInclusionRep cwfRep) {
		// Wraps an existing rep with no message-set rep, so getFormat falls back without
		// message-set defaults.
		this(cwfRep, null);
	}

	/**
	 * @param msgMessageSetRep
	 */
	public MRCWFInclusionRepHelper(MRCWFMessageSetRep msgMessageSetRep) {
		// Starts from a new rep seeded with the message-set defaults.
		this(null, msgMessageSetRep);
	}

	/**
	 * @return the inclusion rep model
	 */
	public MRCWFInclusionRep getMRCWFInclusionRep() {
		// Returns the rep created by the constructor when none was passed in, so callers can
		// attach it to the model.
		return fMRCWFInclusionRep;
	}

	/**
	 * Resolves the name from getStringByteAlignment through MRCWFByteAlignmentKind.get and returns
	 * that literal's int value. The name must match a literal of that enum.
	 */
	public int getByteAlignment() {
		return ((AbstractEnumerator)MRCWFByteAlignmentKind.get(getStringByteAlignment())).getValue();
	}
	
	/**
	 * @return true if the EBCDIC custom sign is set on the external decimal rep.
	 */
	public boolean isSignEBCDICCustom(){
		// Reads the top-level descriptor, not the working one. A date-time rep that wraps an
		// external decimal therefore reports false here, while setSignEBCDICCustom still edits the
		// wrapped descriptor.
		MRCWFSimpleTD tdType = this.getMRCWFSimpleTD();
		if(tdType instanceof MRCWFExternalDecimalRep){
			ExternalDecimalTD edType = (MRCWFExternalDecimalRep)tdType;
			return ExternalDecimalSignValue.EBCDIC_CUSTOM_LITERAL.equals(edType.getExternalDecimalSign());
		}
		return false;
	}
	
	/**
	 * @param ebcdicCustom Turns on or off the sign EBCDIC custom value.
	 */
	public void setSignEBCDICCustom(boolean ebcdicCustom){
		// Uses the working descriptor, so the sign of an external decimal wrapped in a date-time
		// rep can be changed.
		MRCWFSimpleTD tdType = this.getWorkingMRCWFSimpleTD();
		if(tdType instanceof MRCWFExternalDecimalRep){
			ExternalDecimalTD edType = (MRCWFExternalDecimalRep)tdType;
			if(ebcdicCustom){//Set the external decimal sign attribute.
				edType.setExternalDecimalSign(ExternalDecimalSignValue.EBCDIC_CUSTOM_LITERAL);
			}else{//Unset the external decimal sign attribute.
				// Unsetting rather than choosing another literal returns the sign to the model's
				// default.
				edType.unsetExternalDecimalSign();
			}
		}
	}
	
	
	/**
	 * Precedence: the inclusion rep's own alignment, then the type descriptor's alignment, then
	 * "Byte".
	 */
	public String getStringByteAlignment() {
		// Use the alignment set on the inclusion rep, otherwise map the alignment set on the type descriptor.
		MRCWFSimpleTD tdType = getWorkingMRCWFSimpleTD();
		// A value set on the inclusion rep wins even when the descriptor has its own alignment.
		if (fMRCWFInclusionRep != null && fMRCWFInclusionRep.isSetByteAlignment()) {
			return fMRCWFInclusionRep.getByteAlignment().getName();
		} else if (tdType instanceof BaseTDType && ((BaseTDType) tdType).isSetAlignment()) {
			// Descriptor alignment names are lower case and are mapped to the inclusion rep's
			// capitalized names, e.g. "halfword" becomes "HalfWord".
			String value = ((BaseTDType) tdType).getAlignment().getName();
			if ("byte".equals(value)) { //$NON-NLS-1$
				return "Byte"; //$NON-NLS-1$
			} else if ("halfword".equals(value)) {//$NON-NLS-1$
				return "HalfWord";//$NON-NLS-1$
			} else if ("word".equals(value)) { //$NON-NLS-1$
				return "Word";//$NON-NLS-1$
			} else if ("doubleword".equals(value)) { //$NON-NLS-1$
				return "DoubleWord"; //$NON-NLS-1$
			}
		}
		// Reached when neither model sets an alignment, or when the descriptor holds a name not in
		// the map above.
		return "Byte";//$NON-NLS-1$
	}

	public Integer getSkipCountLeading() {
		return fMRCWFInclusionRep.getSkipCountLeading();
	}

	public Integer getSkipCountTrailing() {
		return fMRCWFInclusionRep.getSkipCountTrailing();
	}

	/**
	 * Precedence: a repeat reference yields null, because the count then comes from another
	 * element. Next comes an explicit repeat count. Last, the enclosing particle gives a count
	 * when minOccurs equals maxOccurs.
	 */
	public Integer getRepeatCount(XSDConcreteComponent xsdReference) {
		if (fMRCWFInclusionRep.isSetRepeatRef()) {
			return null;
		} else if (fMRCWFInclusionRep.isSetRepeatCount()) {
			return fMRCWFInclusionRep.getRepeatCount();
		} else if (!fMRCWFInclusionRep.isSetRepeatRef()) {
			// Only a reference contained directly in an XSDParticle is considered; any other
			// container gives null.
			if (xsdReference != null && ((EObject) xsdReference).eContainer() instanceof XSDParticle) {
				XSDParticle particle = (XSDParticle) ((EObject) xsdReference).eContainer();
				// E.g. minOccurs=3, maxOccurs=3 returns 3, but minOccurs=1, maxOccurs=5 returns
				// null. Unbounded maxOccurs is -1 in the XSD model and never equals minOccurs.
				if (particle.getMinOccurs() == particle.getMaxOccurs()) {
					return new Integer(particle.getMaxOccurs());
				}
			}
		}
		return null;
	}

	public XSDElementDeclaration getRepeatRef() {
		return fMRCWFInclusionRep.getRepeatRef();
	}

	/**
	 * Precedence: a length reference yields null. Then come an explicit width on the working
	 * descriptor, fixed sizes for time types, the XSD length or maxLength facet, and finally a
	 * default per physical type. E.g. a string with no width and maxLength "20" returns 20.
	 */
	public Integer getLengthCount(XSDSimpleTypeDefinition xsdReference) {
		if (fMRCWFInclusionRep.isSetLengthReference()) {
			return null;
		}
		MRCWFSimpleTD tdType = getWorkingMRCWFSimpleTD();
		if (tdType instanceof BaseTDType) {
			BaseTDType bType = (BaseTDType) tdType;
			// An explicit width wins over everything below, including the time-type sizes.
			if (bType.isSetWidth()) {
				return new Integer(bType.getWidth());
			}
		}
		String physicalType = getMRCWFPhysicalType(xsdReference);
		
		// The time types are checked before the facets, so a facet cannot change their 4 or 8 byte
		// size.
		if("TimeSeconds".equals(physicalType)){//$NON-NLS-1$
			return new Integer(4);
		}else if("TimeMilliSeconds".equals(physicalType)){//$NON-NLS-1$
			return new Integer(8);
		}
		XSDFacet lengthFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveLengthFacet(xsdReference);
		XSDFacet maxLengthFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxLengthFacet(xsdReference);
		// The facets are tried as alternatives. When a length facet exists but does not parse,
		// maxLength is never tried, and the method goes on to the physical-type defaults.
		if (lengthFacet != null) {
			try {
				return new Integer(lengthFacet.getLexicalValue());
			} catch (NumberFormatException e) {
			}
		} else if (maxLengthFacet != null) {
			try {
				return new Integer(maxLengthFacet.getLexicalValue());
			} catch (NumberFormatException e) {
			}
		}
		// Last-resort sizes when neither a width nor a usable facet exists: 4 for Integer, 8 for
		// Float, 0 for the listed variable types, null for the rest.
		if ("Integer".equals(physicalType)) { //$NON-NLS-1$
			return new Integer(4);
		} else if ("Float".equals(physicalType)) { //$NON-NLS-1$
			return new Integer(8);
		} else if("FixedLengthString".equals(physicalType) || //$NON-NLS-1$
				"Binary".equals(physicalType) ||//$NON-NLS-1$
				"ExtendedDecimal".equals(physicalType)){
			return new Integer(0); 
		}
		return null;
	}
	/**
	 * @param xsdSTD
	 * @return true if the physical types are applicable
	 */
	public boolean isLengthCountApplicable(XSDSimpleTypeDefinition xsdSTD) {
		// Null-terminated and length-prefixed strings, and Boolean, are not in this list, so a
		// length count does not apply to them.
		String physicalType = getMRCWFPhysicalType(xsdSTD);
		if("FixedLengthString".equals(physicalType) || //$NON-NLS-1$
				"Integer".equals(physicalType) || //$NON-NLS-1$
				"ExtendedDecimal".equals(physicalType) || //$NON-NLS-1$
				"Float".equals(physicalType) || //$NON-NLS-1$
				"PackedDecimal".equals(physicalType) || //$NON-NLS-1$
				"Binary".equals(physicalType) || //$NON-NLS-1$
				"TimeSeconds".equals(physicalType) ||//$NON-NLS-1$
				"TimeMilliSeconds".equals(physicalType)){//$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * A format set on a top-level date-time rep wins. Otherwise the inherited lookup decides,
	 * using the message-set rep, which may be null.
	 */
	public String getFormat(XSDSimpleTypeDefinition xsdReference) {
		MRCWFSimpleTD mrcwfSimpleTD = this.getMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof MRCWFDateTimeRep) {
			MRCWFDateTimeRep rep = (MRCWFDateTimeRep) mrcwfSimpleTD;
			if (rep.isSetFormat()) {
				return rep.getFormat();
			}
		}
		return getDateTimeFormat(xsdReference, fMRCWFMessageSetRep);
	}
	/**
	 * @param xsdReference
	 * @return true if the Date Time Format is applicable
	 */
	public boolean isDateTimeFormatApplicable(XSDSimpleTypeDefinition xsdReference){
		// Depends only on the logical type, so it is true even when no CWF rep exists yet.
		String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(xsdReference);

		if ("DATETIME".equals(mrmType)) { //$NON-NLS-1$
			return true;
		
		}
		return false;
	}

	/**
	 * An explicit signed flag on the working number descriptor wins. Otherwise the logical type
	 * decides.
	 */
	public Boolean getSigned(XSDSimpleTypeDefinition xsdReference) {
		MRCWFSimpleTD tdType = getWorkingMRCWFSimpleTD();
		String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(xsdReference);
		if (tdType instanceof NumberTD) {
			NumberTD numberType = (NumberTD) tdType;
			if (numberType.isSetSigned()) {
				return numberType.getSigned();
			}
		} 
		// With no flag set, DECIMAL defaults to unsigned. Every other logical type, including a
		// null mapping, defaults to signed.
		if ("DECIMAL".equals(mrmType)) { //default for xsd:decimal //$NON-NLS-1$
			return new Boolean(false);
		} else { //default for other xsd types (i.e. int)
			return new Boolean(true);
		}
	}
	
	/**
	 * @param xsdSTD
	 * @return true if the physical types are applicable
	 */
	public boolean isSignedApplicable(XSDSimpleTypeDefinition xsdSTD) {
		// Float, Binary and string types are not listed, so signedness does not apply to them.
		String physicalType = getMRCWFPhysicalType(xsdSTD);
		if ("Integer".equals(physicalType) ||//$NON-NLS-1$
				"ExtendedDecimal".equals(physicalType) ||//$NON-NLS-1$
				"PackedDecimal".equals(physicalType) ||//$NON-NLS-1$
				"TimeSeconds".equals(physicalType) ||//$NON-NLS-1$
				"TimeMilliSeconds".equals(physicalType)) {//$NON-NLS-1$
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * Reads the top-level descriptor. It returns the sign-format literal name, or null when the
	 * sign format is unset or the descriptor is not an external decimal.
	 */
	public String getSignOrientation() {
		MRCWFSimpleTD tdType = this.getMRCWFSimpleTD();
		if(tdType instanceof MRCWFExternalDecimalRep){
			if(((MRCWFExternalDecimalRep)tdType).isSetSignFormat()){
				return ((MRCWFExternalDecimalRep)tdType).getSignFormat().getName();
			}
		}
		return null;
	}
	/**
	 * @param xsdTD
	 * @return true if the applicable physical types are applicable
	 */
	public boolean isSignOrientationApplicable(XSDSimpleTypeDefinition xsdTD){
		// True only for external decimals. When no rep exists, DECIMAL maps to "ExtendedDecimal"
		// and so also qualifies.
		String physicalType = getMRCWFPhysicalType(xsdTD);
		if("ExtendedDecimal".equals(physicalType)){//$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * Reads the top-level descriptor. An external decimal returns its justification even when
	 * unset, i.e. the model default. A string rep returns one only when set; if unset, the
	 * logical-type branches are skipped and the result is "notApplicable".
	 */
	public String getStringJustification(XSDSimpleTypeDefinition xsdReference) {
		String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(xsdReference);
		
		MRCWFSimpleTD mrcwfSimpleTD = this.getMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep rep = (MRCWFExternalDecimalRep) mrcwfSimpleTD;
			return rep.getStringJustification().getName();
		} else if (mrcwfSimpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep rep = (MRCWFStringRep) mrcwfSimpleTD;
			if (rep.isSetStringJustification()) {
				return rep.getStringJustification().getName();
			}
		}else if ("DATETIME".equals(mrmType) || //$NON-NLS-1$
		"INTERVAL".equals(mrmType) || //$NON-NLS-1$
		"STRING".equals(mrmType)) { //$NON-NLS-1$
			return "leftJustify";
		}else if("DECIMAL".equals(mrmType)) { //$NON-NLS-1$
			return "rightJustify";
		}
		return "notApplicable";
	}
	
	/**
	 * @param xsdTD
	 * @return true if the applicable physical types are applicable
	 */
	public boolean isStringJustificationApplicable(XSDSimpleTypeDefinition xsdTD){
		// Only fixed-length strings and external decimals carry a justification.
		String physicalType = getMRCWFPhysicalType(xsdTD);
		if("FixedLengthString".equals(physicalType) ||//$NON-NLS-1$
			"ExtendedDecimal".equals(physicalType)){//$NON-NLS-1$
			return true;
		}
		return false;
	}
	
	/**
	 * Reads the top-level descriptor and boxes its virtual decimal point. Null means the
	 * descriptor is absent or not numeric.
	 */
	public Integer getVirtualDecimalPoint() {
		MRCWFSimpleTD tdType = this.getMRCWFSimpleTD();
		if (tdType instanceof NumberTD) {
			return new Integer(((NumberTD) tdType).getVirtualDecimalPoint());
		}
		return null;
	}
	
	/**
	 * @param xsdTD
	 * @return true if the applicable physical types are applicable
	 */
	public boolean isVirtualDecimalPointApplicable(XSDSimpleTypeDefinition xsdTD){
		// Both tests must pass: a numeric physical type and a FLOAT or DECIMAL logical type. An
		// INTEGER stored as Integer therefore returns false.
		String physicalType = getMRCWFPhysicalType(xsdTD);
		if("Integer".equals(physicalType) || //$NON-NLS-1$
				"ExtendedDecimal".equals(physicalType) || //$NON-NLS-1$
				"PackedDecimal".equals(physicalType)){//$NON-NLS-1$
			//Check for an integer that has a non applicable virtual decimal point
			String mrmSimpleType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(xsdTD);
            if("FLOAT".equals(mrmSimpleType) || //$NON-NLS-1$
               "DECIMAL".equals(mrmSimpleType)){ //$NON-NLS-1$
               	return true;
            }
		}
		return false;
	}

	/**
	 * Length units come from different places: the descriptor wrapped by a date-time rep, a
	 * descriptor carrying length info, or an external decimal. A date-time rep with no wrapped
	 * length info gives null. No descriptor at all gives "Bytes".
	 */
	public String getLengthUnits() {
		MRCWFSimpleTD mrcwfSimpleTD = this.getMRCWFSimpleTD();
		// The date-time case must come first, because the outer date-time rep does not hold the
		// units itself.
		if (mrcwfSimpleTD instanceof MRCWFDateTimeRep) {
			MRCWFDateTimeRep rep = (MRCWFDateTimeRep) mrcwfSimpleTD;
			if (rep.isSetMRCWFSimpleTD()) {
				mrcwfSimpleTD = rep.getMRCWFSimpleTD();
				if (mrcwfSimpleTD instanceof MRCWFLengthInfo) {
					// in case it's a date/time with a string rep
					MRCWFLengthInfo lengthInfo = (MRCWFLengthInfo) mrcwfSimpleTD;
					MRLengthUnitsKind value = lengthInfo.getLengthUnits();
					return value.getName();
				}
			}
			return null;
		} else if (mrcwfSimpleTD instanceof MRCWFLengthInfo) {
			MRCWFLengthInfo lengthInfo = (MRCWFLengthInfo) mrcwfSimpleTD;
			MRLengthUnitsKind value = lengthInfo.getLengthUnits();
			return value.getName();
		} else if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep externalDecimalRep = (MRCWFExternalDecimalRep) mrcwfSimpleTD;
			MRLengthUnitsKind value = externalDecimalRep.getLengthUnits();
			return value.getName();
		}
		return "Bytes"; //$NON-NLS-1$
	}

	/**
	 * @param xsdReference
	 * @return true if the physical types are applicable
	 */
	public boolean isLengthUnitsApplicable(XSDSimpleTypeDefinition xsdReference) {
		// Fixed-length and length-prefixed strings, external decimals and binaries measure length
		// in units; null-terminated strings and binary numbers do not.
		String physicalType = getMRCWFPhysicalType(xsdReference);
		if ("FixedLengthString".equals(physicalType) || //$NON-NLS-1$
				"1LengthEncodedString".equals(physicalType) || //$NON-NLS-1$
				"2LengthEncodedString".equals(physicalType) || //$NON-NLS-1$
				"ExtendedDecimal".equals(physicalType) || //$NON-NLS-1$
				"Binary".equals(physicalType)) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	public XSDFeature getLengthReference() {
		return fMRCWFInclusionRep.getLengthReference();
	}

	/**
	 * @param xsdReference
	 * @return true if the physical types are applicable
	 */
	public boolean isLengthReferenceApplicable(XSDSimpleTypeDefinition xsdReference) {
		// Only fixed-length strings and binaries can take their length from another field.
		String physicalType = getMRCWFPhysicalType(xsdReference);
		if ("FixedLengthString".equals(physicalType) || //$NON-NLS-1$
				"Binary".equals(physicalType)) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	
	/**
	 * Reads the working descriptor. An external decimal gives its set padding or "'0'". A string
	 * gives "SPACE" for an empty or single-space pad, the stored value otherwise, or "NUL" when
	 * unset. Without a descriptor the logical type decides. Any other descriptor gives null.
	 */
	public String getPaddingCharacter(XSDSimpleTypeDefinition xsdReference) {
		MRCWFSimpleTD tdType = getWorkingMRCWFSimpleTD();
		String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(xsdReference);
		if (tdType instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep externalDecimalTD = (MRCWFExternalDecimalRep) tdType;
			if (externalDecimalTD.isSetPaddingCharacter()) {
				return externalDecimalTD.getPaddingCharacter();
			}
			return "'0'"; //$NON-NLS-1$

		} else if (tdType instanceof StringTD) {
			StringTD stringTD = (StringTD) tdType;
			if (stringTD.isSetPaddingCharacter()) {
				// E.g. a stored pad of " " or "" is reported as "SPACE", while "'*'" comes back
				// unchanged.
				if ("".equals(stringTD.getPaddingCharacter()) || //$NON-NLS-1$
						" ".equals(stringTD.getPaddingCharacter())) { //$NON-NLS-1$
					//Space literal
					return "SPACE"; //$NON-NLS-1$
				}
				return stringTD.getPaddingCharacter();
			}
			//Null literal
			return "NUL"; //$NON-NLS-1$
		} else if(tdType == null) { //No physical rep, use the defaults for the logical type.

			if ("DATETIME".equals(mrmType) || "INTERVAL".equals(mrmType) || "STRING".equals(mrmType)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				//Null literal
				return "NUL"; //$NON-NLS-1$
			}else if("DECIMAL".equals(mrmType)) { //$NON-NLS-1$
				//default for xsd:decimal
				return "'0'"; //$NON-NLS-1$
			}
		}
		return null;
	}

	
	/**
	 * @param xsdReference
	 * @return true if the physical types are applicable
	 */
	public boolean isPaddingCharacterApplicable(XSDSimpleTypeDefinition xsdReference) {
		// Padding applies only to the fixed-width character layouts: fixed-length strings and
		// external decimals.
		String physicalType = getMRCWFPhysicalType(xsdReference);
		if ("FixedLengthString".equals(physicalType) || //$NON-NLS-1$
				"ExtendedDecimal".equals(physicalType)) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
	
	
	/**
	 * Reads the top-level descriptor. Unset values default to "NullLogicalValue", except a string
	 * wrapped by a date-time rep, which defaults to "NullPadFill". Without a descriptor, the
	 * logical type picks the default, and BOOLEAN or BINARY give null.
	 */
	public String getEncodingNull(XSDSimpleTypeDefinition xsdReference) {

		MRCWFSimpleTD mrcwfSimpleTD = this.getMRCWFSimpleTD();
		// A date-time rep with no wrapped descriptor, or one wrapping something other than a
		// string or number rep, falls through to null.
		if (mrcwfSimpleTD instanceof MRCWFDateTimeRep) {
			MRCWFDateTimeRep rep = (MRCWFDateTimeRep) mrcwfSimpleTD;
			if (rep.isSetMRCWFSimpleTD()) {
				mrcwfSimpleTD = rep.getMRCWFSimpleTD();
				if (mrcwfSimpleTD instanceof MRCWFStringRep) {
					MRCWFStringRep stringRep = (MRCWFStringRep) mrcwfSimpleTD;
					if (stringRep.isSetEncodingNull()) {
						return stringRep.getEncodingNull().getName();
					} else {
						return "NullPadFill"; //$NON-NLS-1$
					}
				} else if (mrcwfSimpleTD instanceof MRCWFNumberRep) {
					MRCWFBaseNumberRep numberRep = (MRCWFNumberRep) mrcwfSimpleTD;
					if (numberRep.isSetEncodingNull()) {
						return numberRep.getEncodingNull().getName();
					} else {
						return "NullLogicalValue"; //$NON-NLS-1$
					}
				}
			}
		} else if (mrcwfSimpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep stringRep = (MRCWFStringRep) mrcwfSimpleTD;
			if (stringRep.isSetEncodingNull()) {
				return stringRep.getEncodingNull().getName();
			} else {
				return "NullLogicalValue"; //$NON-NLS-1$
			}
		} else if (mrcwfSimpleTD instanceof MRCWFFloatRep) {
			MRCWFBaseNumberRep numberRep = (MRCWFFloatRep) mrcwfSimpleTD;
			if (numberRep.isSetEncodingNull()) {
				return numberRep.getEncodingNull().getName();
			} else {
				return "NullLogicalValue"; //$NON-NLS-1$
			}
		} else if (mrcwfSimpleTD instanceof MRCWFNumberRep) {
			MRCWFBaseNumberRep numberRep = (MRCWFNumberRep) mrcwfSimpleTD;
			if (numberRep.isSetEncodingNull()) {
				return numberRep.getEncodingNull().getName();
			} else {
				return "NullLogicalValue"; //$NON-NLS-1$
			}
		} else {
			String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(xsdReference);
			if ("DECIMAL".equals(mrmType) || "FLOAT".equals(mrmType) || "INTEGER".equals(mrmType) || "INTERVAL".equals(mrmType) || "STRING".equals(mrmType)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				return "NullLogicalValue"; //$NON-NLS-1$
			} else if ("DATETIME".equals(mrmType)) { //$NON-NLS-1$
				return "NullPadFill"; //$NON-NLS-1$
			} 
		}
		return null;
	}

	/**
	 * @param xsdReference
	 * @return true if the physical types are applicable
	 */
	public boolean isEncodingNullApplicable(XSDSimpleTypeDefinition xsdReference) {
		// False only for BOOLEAN and BINARY. Any other result, including an unmapped null type,
		// counts as applicable.
		String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(xsdReference);
		if ("BOOLEAN".equals(mrmType) || "BINARY".equals(mrmType) ) { //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		} 
		return true;
	}
	
	/**
	 * A string descriptor returns its null value only when set. Number and float descriptors
	 * return theirs as stored. Without a descriptor, numeric logical types default to "0" and all
	 * others to null.
	 */
	public String getEncodingNullValue(XSDSimpleTypeDefinition xsdReference) {
		MRCWFSimpleTD mrcwfSimpleTD = this.getMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof MRCWFDateTimeRep) {
			MRCWFDateTimeRep rep = (MRCWFDateTimeRep) mrcwfSimpleTD;
			if (rep.isSetMRCWFSimpleTD()) {
				mrcwfSimpleTD = rep.getMRCWFSimpleTD();
				if (mrcwfSimpleTD instanceof MRCWFStringRep) {
					MRCWFStringRep stringRep = (MRCWFStringRep) mrcwfSimpleTD;
					// An unset string value falls through to the number test below, which a string
					// rep does not pass, so the result is null.
					if (stringRep.isSetEncodingNullValue()) {
						return stringRep.getEncodingNullValue();
					}
				}
				if (mrcwfSimpleTD instanceof MRCWFNumberRep) {
					MRCWFNumberRep numberRep = (MRCWFNumberRep) mrcwfSimpleTD;
					return numberRep.getEncodingNullValue();
				}
			}
		} else if (mrcwfSimpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep stringRep = (MRCWFStringRep) mrcwfSimpleTD;
			if (stringRep.isSetEncodingNullValue()) {
				return stringRep.getEncodingNullValue();
			}
		} else if (mrcwfSimpleTD instanceof MRCWFFloatRep) {
			MRCWFFloatRep floatRep = (MRCWFFloatRep) mrcwfSimpleTD;
			return floatRep.getEncodingNullValue();
		} else if (mrcwfSimpleTD instanceof MRCWFNumberRep) {
			MRCWFNumberRep numberRep = (MRCWFNumberRep) mrcwfSimpleTD;
			return numberRep.getEncodingNullValue();
		} else {
			// E.g. a DECIMAL element with no rep reports "0", the same value
			// createAndAddMRCWFSimpleRep writes into new numeric reps.
			String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(xsdReference);
			if ("DECIMAL".equals(mrmType) || //$NON-NLS-1$
					"FLOAT".equals(mrmType) ||//$NON-NLS-1$
					"INTEGER".equals(mrmType)) {//$NON-NLS-1$
				return "0"; //$NON-NLS-1$
			} 
		}
		return null;
	}
	
	/**
	 * @param xsdReference
	 * @return true if the physical types are applicable
	 */
	public boolean isEncodingNullValueApplicable(XSDSimpleTypeDefinition xsdReference) {
		// Same rule as isEncodingNullApplicable: only BOOLEAN and BINARY are excluded.
		String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(xsdReference);
		if ("BOOLEAN".equals(mrmType) || "BINARY".equals(mrmType) ) { //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		} 
		return true;
	}
	
	/**
	 * @return The MRCWFSimpleTD type
	 */
	public MRCWFSimpleTD getMRCWFSimpleTD() {
		// Returns the outer descriptor, which may be a date-time rep. It is null when the base rep
		// is missing or is not a simple rep, e.g. after createAndAddMRCWFAggregateRep.
		MRCWFSimpleRep mrcwfSimpleRep = getMRCWFSimpleRep();
		if (mrcwfSimpleRep != null) {
			return (MRCWFSimpleTD) mrcwfSimpleRep.getMRCWFSimpleTD();
		}
		return null;
	}

	/**
	 * @return the MRCWFSimpleTD for the working
	 * representation, for example if the MRCWFSimpleTD is an MRCWFDateTimeRep then we will return
	 * the MRCWFSimpleTD it contains.
	 */
	public MRCWFSimpleTD getWorkingMRCWFSimpleTD() {
		// Unwraps one date-time level, so callers get the string, integer, binary or packed rep
		// that holds the physical settings. A date-time rep with nothing inside yields null.
		MRCWFSimpleRep mrcwfSimpleRep = getMRCWFSimpleRep();
		if (mrcwfSimpleRep != null) {
			MRCWFSimpleTD mrcwfSimpleTD = mrcwfSimpleRep.getMRCWFSimpleTD();
			if (mrcwfSimpleTD != null) {
				if (mrcwfSimpleTD instanceof MRCWFDateTimeRep) {
					return ((MRCWFDateTimeRep) mrcwfSimpleTD).getMRCWFSimpleTD();
				}
			}
			return (MRCWFSimpleTD) mrcwfSimpleTD;
		}
		return null;
	}

	/**
	 * @return The base rep of the inclusion rep if it is an MRCWFSimpleRep, otherwise null
	 */
	private MRCWFSimpleRep getMRCWFSimpleRep() {
		// Relies on the constructor having made the inclusion rep non-null.
		MRCWFBaseRep mrBaseRep = fMRCWFInclusionRep.getMRCWFBaseRep();
		if (mrBaseRep instanceof MRCWFSimpleRep) {
			return (MRCWFSimpleRep) mrBaseRep;
		}
		return null;
	}

	/**
	 * 
	 * @param xsdSTD
	 * @return a String that represents the CWF physical type based on the passed in xsdSTD
	 * and what is in the representation model
	 */
	public String getMRCWFPhysicalType(XSDSimpleTypeDefinition xsdSTD) {
		// Gives the physical type name, e.g. "FixedLengthString" or "TimeSeconds", that all the
		// is...Applicable methods test. When there is no working descriptor, the name comes from
		// the logical type instead.
		String physicalType = null;
		// We need to check the MRCWFSimpleTD to see which type of MRCWFSimpleTD we are.
		MRCWFSimpleTD mrcwfSimpleTD = this.getWorkingMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep stringTD = (MRCWFStringRep) mrcwfSimpleTD;
			int lengthEncodingVal = -1;
			// The explicit mr length encoding takes priority; otherwise the string descriptor's
			// own length encoding is used.
			if (stringTD.isSetMrLengthEncoding()) {
				lengthEncodingVal = stringTD.getMrLengthEncoding().getValue();
			} else {
				// Otherwise use the length encoding of the StringTD
				StringTD stringRepStringTD = (StringTD) stringTD;
				lengthEncodingVal = stringRepStringTD.getLengthEncoding().getValue();
			}
			// 0 = fixed length, 1 = length prefixed, 2 = null terminated
			switch (lengthEncodingVal) {
				case 0 :
					physicalType = "FixedLengthString"; //$NON-NLS-1$
					break;
				case 1 :
					StringTD realStringTD = (StringTD) stringTD;
					// Only a prefix of exactly 1 gives "1LengthEncodedString"; any other prefix
					// length, e.g. 4, is reported as "2LengthEncodedString".
					if (realStringTD.getPrefixLength() == 1) {
						physicalType = "1LengthEncodedString"; //$NON-NLS-1$
					} else {
						physicalType = "2LengthEncodedString"; //$NON-NLS-1$
					}
					break;
				case 2 :
					physicalType = "NullTerminatedString"; //$NON-NLS-1$
					break;
				// Any other encoding value leaves the physical type null, so every is...Applicable
				// check returns false.
				default :
					break;
			}
		} else if (mrcwfSimpleTD instanceof MRCWFIntegerRep) {
			physicalType = "Integer"; //$NON-NLS-1$
		} else if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) {
			physicalType = "ExtendedDecimal"; //$NON-NLS-1$
		} else if (mrcwfSimpleTD instanceof MRCWFFloatRep) {
			physicalType = "Float"; //$NON-NLS-1$
		} else if (mrcwfSimpleTD instanceof MRCWFPackedDecimalRep) {
			physicalType = "PackedDecimal"; //$NON-NLS-1$
		} else if (mrcwfSimpleTD instanceof MRCWFBinaryRep) {
			physicalType = "Binary"; //$NON-NLS-1$
		}
		if (//backwards calculation of Time Seconds.
				this.getMRCWFSimpleTD() instanceof MRCWFDateTimeRep && "Integer".equals(physicalType)) {//$NON-NLS-1$
				BaseTDType type = (MRCWFIntegerRep)mrcwfSimpleTD;
				//4 bytes means seconds where 8 means milliseconds
				if(type.isSetWidth() && type.getWidth() != 4){
					physicalType = "TimeMilliSeconds";
				}else{
					physicalType = "TimeSeconds";
				}
		}
		
		// Covers both a missing simple rep and a date-time rep with nothing wrapped. A descriptor
		// of a type not tested above keeps null instead.
		if (mrcwfSimpleTD == null) {
			String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(xsdSTD);
			physicalType = getDefaultPhysicalType(mrmType);
		}

		return physicalType;
	}

	/**
	 * @param mrmType
	 * @return the default message model physical type.
	 */
	public String getDefaultPhysicalType(String mrmType) {
		// Unknown or null logical types give null. STRING, INTERVAL and DATETIME all default to a
		// fixed-length string.
		String physicalType = null;
		if ("STRING".equals(mrmType)) { //$NON-NLS-1$
			physicalType = "FixedLengthString"; //$NON-NLS-1$
		} else if("INTERVAL".equals(mrmType)){ //$NON-NLS-1$
			physicalType = "FixedLengthString"; //$NON-NLS-1$
		} else if ("BOOLEAN".equals(mrmType)){ //$NON-NLS-1$
			physicalType = "Boolean"; //$NON-NLS-1$
		} else if ("BINARY".equals(mrmType)){ //$NON-NLS-1$
			physicalType = "Binary"; //$NON-NLS-1$
		} else if ("DATETIME".equals(mrmType)){ //$NON-NLS-1$
			physicalType = "FixedLengthString"; //$NON-NLS-1$
		} else if ("DECIMAL".equals(mrmType)){ //$NON-NLS-1$
			physicalType = "ExtendedDecimal"; //$NON-NLS-1$
		} else if ("INTEGER".equals(mrmType)){ //$NON-NLS-1$
			physicalType = "Integer"; //$NON-NLS-1$
		} else if ("FLOAT".equals(mrmType)){ //$NON-NLS-1$
			physicalType = "Float"; //$NON-NLS-1$
		}
		return physicalType;
	}

	/**
	 * Only the first dimension of the array descriptors of the MRCWF Simple Rep is handled.
	 * 
	 * @return the first Array TD of the MRCWF Simple Rep. May be null.
	 */
	public ArrayTD getArrayTD() {
		// Returns null when there is no simple rep or its array descriptor list is empty. Further
		// dimensions are ignored.
		MRCWFSimpleRep mrcwfSimpleRep = getMRCWFSimpleRep();
		if (mrcwfSimpleRep != null) {
			List arrayDescrs = mrcwfSimpleRep.getArrayDescr();
			if (!arrayDescrs.isEmpty()) {
				return (ArrayTD) arrayDescrs.get(0);
			}
		}
		return null;
	}
	
	
	public void setByteAlignment(MRCWFByteAlignmentKind alignment) {
		// A null alignment is ignored, so this setter cannot clear an alignment already set.
		if (alignment != null) {
			fMRCWFInclusionRep.setByteAlignment(alignment);
		}
	}

	/**
	 * Writes to the working descriptor. Float is tested before the general number rep. A null
	 * kind, or a descriptor of another type, leaves the model unchanged.
	 */
	public void setEncodingNull(MREncodingNullKind mrEncodingNullKind) {
		MRCWFSimpleTD mrcwfSimpleTD = this.getWorkingMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep stringRep = (MRCWFStringRep) mrcwfSimpleTD;
			if (mrEncodingNullKind != null) {
				stringRep.setEncodingNull(mrEncodingNullKind);
			}
		} else if (mrcwfSimpleTD instanceof MRCWFFloatRep) {
			MRCWFFloatRep fltRep = (MRCWFFloatRep) mrcwfSimpleTD;
			if (mrEncodingNullKind != null) {
				fltRep.setEncodingNull(mrEncodingNullKind);
			}
		} else if (mrcwfSimpleTD instanceof MRCWFNumberRep) {
			MRCWFNumberRep numberRep = (MRCWFNumberRep) mrcwfSimpleTD;
			if (mrEncodingNullKind != null) {
				numberRep.setEncodingNull(mrEncodingNullKind);
			}
		}
	}

	/**
	 * Unlike setEncodingNull, a null value is passed on to the descriptor.
	 */
	public void setEncodingNullValue(String encodingNullValue) {
		MRCWFSimpleTD mrcwfSimpleTD = this.getWorkingMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep stringRep = (MRCWFStringRep) mrcwfSimpleTD;
			stringRep.setEncodingNullValue(encodingNullValue);
		} else if (mrcwfSimpleTD instanceof MRCWFFloatRep) {
			MRCWFFloatRep fltRep = (MRCWFFloatRep) mrcwfSimpleTD;
			fltRep.setEncodingNullValue(encodingNullValue);
		} else if (mrcwfSimpleTD instanceof MRCWFNumberRep) {
			MRCWFNumberRep numberRep = (MRCWFNumberRep) mrcwfSimpleTD;
			numberRep.setEncodingNullValue(encodingNullValue);
		}
	}
	
	
	/**
	 * Only a top-level date-time rep holds a format. Other reps are left as they are.
	 */
	public void setFormatString(String formatString) {
		MRCWFSimpleTD mrcwfSimpleTD = this.getMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof MRCWFDateTimeRep) {
			MRCWFDateTimeRep dateTimeRep = (MRCWFDateTimeRep) mrcwfSimpleTD;
			dateTimeRep.setFormat(formatString);
		}
	}

	public void setLength(Integer length) {
		// No such thing as a "length" for CWF - let's set length count
		setLengthCount(length);
	}

	/**
	 * Writes the width on the working descriptor. getLengthCount then returns it ahead of any
	 * facet or default.
	 */
	public void setLengthCount(Integer lengthCount) {
		MRCWFSimpleTD mrcwfSimpleTD = this.getWorkingMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof BaseTDType) {
			BaseTDType baseTDType = (BaseTDType) mrcwfSimpleTD;
			baseTDType.setWidth(lengthCount);		}
	}
	
	/**
	 * @param xsdFeature
	 */
	public void setLengthReference(XSDFeature xsdFeature){
		// Once set, getLengthCount returns null, so the length is taken from the referenced
		// feature.
		fMRCWFInclusionRep.setLengthReference(xsdFeature);
	}
	/**
	 * @param aName
	 */
	public void setLengthUnits(MRLengthUnitsKind aName){
		// Units go on the working descriptor when it carries length info or is an external
		// decimal. A null value is ignored.
		MRCWFSimpleTD mrcwfSimpleTD = this.getWorkingMRCWFSimpleTD();
		if(mrcwfSimpleTD instanceof MRCWFLengthInfo){
			MRCWFLengthInfo lengthInfo = (MRCWFLengthInfo) mrcwfSimpleTD;
			if (aName != null) {
				lengthInfo.setLengthUnits(aName);
			}
		}else if(mrcwfSimpleTD instanceof MRCWFExternalDecimalRep){
			MRCWFExternalDecimalRep externalDecimalRep = (MRCWFExternalDecimalRep) mrcwfSimpleTD;
			if (aName != null) {
				externalDecimalRep.setLengthUnits(aName);
			}
		}
	}

	
	/**
	 * The value is stored exactly as given. getPaddingCharacter later reports an empty or
	 * single-space string pad as "SPACE".
	 */
	public void setPaddingCharacter(String paddingCharacter) {
		MRCWFSimpleTD mrcwfSimpleTD = this.getWorkingMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof StringTD) {
			MRCWFStringRep stringRep = (MRCWFStringRep) mrcwfSimpleTD;
			stringRep.setPaddingCharacter(paddingCharacter);
		} else if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) { // Zoned
																	   // (External
																	   // Decimal)
			MRCWFExternalDecimalRep externalDecimalTD = (MRCWFExternalDecimalRep) mrcwfSimpleTD;
			externalDecimalTD.setPaddingCharacter(paddingCharacter);
		}
	}

	public void setPhysicalType(String physicalType) {
	}
		
	/**
	 * getRepeatCount reads this value only while no repeat reference is set.
	 */
	public void setRepeatCount(Integer repeatCount) {
		fMRCWFInclusionRep.setRepeatCount(repeatCount);
	}
	
	public void setRepeatCountReference(XSDFeature repeatRef){
		// The feature must be an element declaration or null; any other feature throws
		// ClassCastException. Once set, getRepeatCount returns null.
		fMRCWFInclusionRep.setRepeatRef((XSDElementDeclaration)repeatRef);
	}

	/**
	 * @param signedValue
	 */
	public void setSigned(Boolean signedValue) {
		// Only numeric descriptors hold a signed flag. Other descriptors ignore the call.
		MRCWFSimpleTD mrcwfSimpleTD = this.getWorkingMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof NumberTD) {
			NumberTD intTypeDef = (NumberTD) mrcwfSimpleTD;
			intTypeDef.setSigned(signedValue);
		}
	}
	
	/**
	 * @param signFormatValue
	 */
	public void setSignOrientation(SignFormatValue signFormatValue){
		// The sign orientation also drives signedness. A null format marks the number unsigned and
		// unsets the sign format; a non-null one marks it signed. The flag is written for any
		// numeric descriptor, but the format only on an external decimal.
		MRCWFSimpleTD mrcwfSimpleTD = this.getWorkingMRCWFSimpleTD();
		if(signFormatValue == null){
			//None means unsigned.
			this.setSigned(new Boolean(false));
		}else{
			this.setSigned(new Boolean(true));
		}
		if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) { // Zoned
			// (External
			// Decimal)
			ExternalDecimalTD edTD = (MRCWFExternalDecimalRep) mrcwfSimpleTD;
			if(signFormatValue != null){
				edTD.setSignFormat(signFormatValue);
			}else{
				edTD.unsetSignFormat();
			}
		}
	}
	
	public void setSkipCountLeading(Integer skipCountLeading) {
		fMRCWFInclusionRep.setSkipCountLeading(skipCountLeading);
	}

	/**
	 * @param stringJustification
	 */
	public void setStringJustification(StringJustificationKind stringJustification) {
		// A null justification unsets the value, so a string rep then reads as "notApplicable" in
		// getStringJustification.
		MRCWFSimpleTD mrcwfSimpleTD = getWorkingMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep externalDecimalTD = (MRCWFExternalDecimalRep) mrcwfSimpleTD;
			if (stringJustification != null) {
				externalDecimalTD.setStringJustification(stringJustification);
			} else {
				externalDecimalTD.unsetStringJustification();
			}
		} else if (mrcwfSimpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep stringRep = (MRCWFStringRep) mrcwfSimpleTD;
			if (stringJustification != null) {
				stringRep.setStringJustification(stringJustification);
			} else {
				stringRep.unsetStringJustification();
			}
		}
	}

	
	/**
	 * Sets the scale on any numeric working descriptor. isVirtualDecimalPointApplicable decides
	 * whether an editor should offer it.
	 */
	public void setVirtualDecimalPoint(Integer scale) {
		MRCWFSimpleTD mrcwfSimpleTD = this.getWorkingMRCWFSimpleTD();
		if (mrcwfSimpleTD instanceof NumberTD) {
			NumberTD numberTD = (NumberTD) mrcwfSimpleTD;
			numberTD.setVirtualDecimalPoint(scale);
		}
	}

	
	/**
	 * Takes in the MRM simple type and the CWF physical type and creates and/or adds the correct message model representation.
	 * @param mrmSimpleType The MRM simple type
	 * @param mrcwfPhysicalType The CWF physical type
	 * @param xsdDocRep The message collection
	 */
	public void createAndAddMRCWFSimpleRep(String mrmSimpleType, String mrcwfPhysicalType, MRMsgCollection xsdDocRep) {
		new MRCWFPhysicalRepHelper(xsdDocRep);
		// The getOrCreate calls on this helper reuse or attach the rep on fMRCWFInclusionRep. Both
		// type arguments must be non-null, because equals is called on them.
		MRCWFPhysicalRepCreateHelper cwfPhysicalRepCreateHelper = new MRCWFPhysicalRepCreateHelper(xsdDocRep);
		// create the correct representation based on the type
		if (mrmSimpleType.equals("STRING") || mrmSimpleType.equals("INTERVAL")) { //$NON-NLS-1$ //$NON-NLS-2$
			// The string rep is created for any physical name. Only the four string names change
			// its encoding, which getMRCWFPhysicalType decodes back, e.g. prefix 2 reads back as
			// "2LengthEncodedString".
			MRCWFStringRep stringRep = cwfPhysicalRepCreateHelper.getOrCreateMRCWFStringRep(fMRCWFInclusionRep);
			if (mrcwfPhysicalType.equals("FixedLengthString")) { //$NON-NLS-1$
				stringRep.setMrLengthEncoding(LengthEncodingValue.FIXED_LENGTH_LITERAL);
				((StringTD)stringRep).setStringJustification(StringJustificationKind.LEFT_JUSTIFY_LITERAL);
			} else if (mrcwfPhysicalType.equals("NullTerminatedString")) { //$NON-NLS-1$
				stringRep.setMrLengthEncoding(LengthEncodingValue.NULL_TERMINATED_LITERAL);
			} else if (mrcwfPhysicalType.equals("1LengthEncodedString")) { //$NON-NLS-1$
				stringRep.setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
				((StringTD)stringRep).setPrefixLength(1);
			} else if (mrcwfPhysicalType.equals("2LengthEncodedString")) { //$NON-NLS-1$
				stringRep.setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
				((StringTD)stringRep).setPrefixLength(2);
			}
		} else if (mrmSimpleType.equals("INTEGER") || mrmSimpleType.equals("DECIMAL") || mrmSimpleType.equals("FLOAT")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// An unmatched physical name for a numeric logical type creates nothing.
			if (mrcwfPhysicalType.equals("Integer")) { //$NON-NLS-1$
				MRCWFIntegerRep intRep = cwfPhysicalRepCreateHelper.getOrCreateMRCWFIntegerRep(fMRCWFInclusionRep);
				((BaseTDType)intRep).setWidth(4);
				intRep.setSigned(new Boolean(true));
				intRep.setEncodingNullValue("0"); //$NON-NLS-1$
				
			} else if (mrcwfPhysicalType.equals("PackedDecimal")) { //$NON-NLS-1$
				MRCWFPackedDecimalRep packedDecimalRep = cwfPhysicalRepCreateHelper.getOrCreateMRCWFPackedDecimalRep(fMRCWFInclusionRep);
				packedDecimalRep.setSigned(new Boolean(true));
				packedDecimalRep.setEncodingNullValue("0"); //$NON-NLS-1$
				
			} else if (mrcwfPhysicalType.equals("ExtendedDecimal")) { //$NON-NLS-1$
				MRCWFExternalDecimalRep externalDecimalRep = cwfPhysicalRepCreateHelper.getOrCreateMRCWFExternalDecimalRep(fMRCWFInclusionRep);
				// Unsigned, right-justified and without a sign format, matching the defaults that
				// getSigned and getStringJustification report for DECIMAL.
				externalDecimalRep.setSigned(new Boolean(false));
				externalDecimalRep.setStringJustification(StringJustificationKind.RIGHT_JUSTIFY_LITERAL);
				externalDecimalRep.unsetSignFormat();
				externalDecimalRep.setEncodingNullValue("0"); //$NON-NLS-1$
			} else if (mrcwfPhysicalType.equals("Float")) { //$NON-NLS-1$
				MRCWFFloatRep floatRep =  cwfPhysicalRepCreateHelper.getOrCreateMRCWFFloatRep(fMRCWFInclusionRep);
				floatRep.setEncodingNullValue("0"); //$NON-NLS-1$
			}
		} else if (mrmSimpleType.equals("BINARY")) { //$NON-NLS-1$
			// Binary gets an empty binary rep; length and units are left to later setters.
			cwfPhysicalRepCreateHelper.getOrCreateMRCWFBinaryRep(fMRCWFInclusionRep);
			
		} else if (mrmSimpleType.equals("DATETIME")){ //$NON-NLS-1$
			// Every date-time variant wraps an inner rep in a date-time rep.
			// getWorkingMRCWFSimpleTD unwraps that inner rep, so later setters edit it.
			if(mrcwfPhysicalType.equals("FixedLengthString")){ //$NON-NLS-1$
				//String-based
				MRCWFDateTimeRep dateTimeRep  = cwfPhysicalRepCreateHelper.getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(fMRCWFInclusionRep);
				MRCWFStringRep stringRep = (MRCWFStringRep)dateTimeRep.getMRCWFSimpleTD();
				stringRep.setMrLengthEncoding(LengthEncodingValue.FIXED_LENGTH_LITERAL);
				((StringTD)stringRep).setStringJustification(StringJustificationKind.LEFT_JUSTIFY_LITERAL);
			}else if(mrcwfPhysicalType.equals("NullTerminatedString")){ //$NON-NLS-1$
				MRCWFDateTimeRep dateTimeRep  = cwfPhysicalRepCreateHelper.getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(fMRCWFInclusionRep);
				MRCWFStringRep stringRep = (MRCWFStringRep)dateTimeRep.getMRCWFSimpleTD();
				//String-based
				stringRep.setMrLengthEncoding(LengthEncodingValue.NULL_TERMINATED_LITERAL);
			} else if (mrcwfPhysicalType.equals("1LengthEncodedString")) { //$NON-NLS-1$
				
				MRCWFDateTimeRep dateTimeRep  = cwfPhysicalRepCreateHelper.getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(fMRCWFInclusionRep);
				MRCWFStringRep stringRep = (MRCWFStringRep)dateTimeRep.getMRCWFSimpleTD();
				stringRep.setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
				((StringTD)stringRep).setPrefixLength(1);
			} else if (mrcwfPhysicalType.equals("2LengthEncodedString")) { //$NON-NLS-1$
				MRCWFDateTimeRep dateTimeRep  = cwfPhysicalRepCreateHelper.getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(fMRCWFInclusionRep);
				MRCWFStringRep stringRep = (MRCWFStringRep)dateTimeRep.getMRCWFSimpleTD();

				//String-based
				stringRep.setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
				((StringTD)stringRep).setPrefixLength(2);
			}else if (mrcwfPhysicalType.equals("Binary")) { //$NON-NLS-1$
				cwfPhysicalRepCreateHelper.getOrCreateMRCWFDateTimeRepWithMRCWFBinaryRep(fMRCWFInclusionRep);
			}else if(mrcwfPhysicalType.equals("TimeSeconds")){ //$NON-NLS-1$
				// Width 4 makes getMRCWFPhysicalType read this back as "TimeSeconds".
				MRCWFDateTimeRep dateTimeRep  = cwfPhysicalRepCreateHelper.getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep(fMRCWFInclusionRep);
				//4 bytes for time seconds
				MRCWFIntegerRep integerRep = (MRCWFIntegerRep)dateTimeRep.getMRCWFSimpleTD();
				((BaseTDType)integerRep).setWidth(4);
				((NumberTD)integerRep).setSigned(new Boolean(true));
			}else if(mrcwfPhysicalType.equals("TimeMilliSeconds")){ //$NON-NLS-1$
				// Width 8 makes getMRCWFPhysicalType read this back as "TimeMilliSeconds".
				MRCWFDateTimeRep dateTimeRep  = cwfPhysicalRepCreateHelper.getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep(fMRCWFInclusionRep);
				//8 bytes for time milliseconds
				MRCWFIntegerRep integerRep = (MRCWFIntegerRep)dateTimeRep.getMRCWFSimpleTD();
				((BaseTDType)integerRep).setWidth(8);
				((NumberTD)integerRep).setSigned(new Boolean(true));
			}else if(mrcwfPhysicalType.equals("PackedDecimal")){ //$NON-NLS-1$
				MRCWFDateTimeRep dateTimeRep  = cwfPhysicalRepCreateHelper.getOrCreateMRCWFDateTimeRepWithMRCWFPackedDecimalRep(fMRCWFInclusionRep);
				MRCWFPackedDecimalRep packedDecimalRep = (MRCWFPackedDecimalRep)dateTimeRep.getMRCWFSimpleTD();
				packedDecimalRep.setSigned(new Boolean(true));
			}
		}
	}

	/**
	 * Creates an MRCWFAggregateRep and sets it as the base rep of the inclusion rep.
	 * @param xsdDocRep The message collection.
	 */
	public void createAndAddMRCWFAggregateRep(MRMsgCollection xsdDocRep) {
		// Replacing the base rep with an aggregate makes getMRCWFSimpleRep return null.
		// Descriptor-based getters then fall back to their logical-type defaults.
		MRCWFAggregateRep aggr = this.getMSGModelFactory().createMRCWFAggregateRep();
		fMRCWFInclusionRep.setMRCWFBaseRep(aggr);
	}
}
