package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSStructureRep;

import org.eclipse.xsd.XSDConcreteComponent;

/**
 *This class helps to access a MRTDSStructureRep object. It first checks the msg model 
 *associated with the MRTDSStructureRep object,then it's associated MRTDSMessageSetRep 
 *extension and finally a default extension name.
 *@see MRTDSMessageSetRep
 *@see MRTDSMessageRep
 *@see MRTDSElementRep
 *@see MRTDSAttributeRep
 *@see MRTDSInclusionRep
 *@see MRTDSStructureRep
 */
public class MRTDSStructureRepHelper
	extends com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRStructureRepHelper {


	/**
		 * MRTDSStructureRep TDS Extension used by this wrapper
		 */
	protected MRTDSStructureRep fMRTDSStructureRep;
	/**
		 * MRTDSMessageSetRep TDS Extension used by this wrapper
		 */
	protected MRTDSMessageSetRep fMRTDSMessageSetRep;

/**
 * The rep is never null after construction: a missing one is replaced by a fresh factory instance,
 * seeded from the message set rep when one is given.
 */
public MRTDSStructureRepHelper(MRTDSStructureRep mrtdsStructureRep, MRTDSMessageSetRep messageSetRep)
{
    fMRTDSStructureRep = mrtdsStructureRep;
    if (fMRTDSStructureRep == null)
    {
        fMRTDSStructureRep = getMSGModelFactory().createMRTDSStructureRep();
        if (messageSetRep != null) fMRTDSStructureRep.setMessageSetDefaults(messageSetRep);
    }
    // May be null; the getters below then return null where they would fall back to the message
    // set.
    fMRTDSMessageSetRep = messageSetRep;
}
	/**
	 * 
	 * @param mrStructureRep com.ibm.etools.msg.msgmodel.MRTDSStructureRep
	 */
public MRTDSStructureRepHelper(MRTDSStructureRep mrStructureRep)
{
    this(mrStructureRep, null);
}

	/**
	 * 
	 * @param messageSetRep com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep
	 */
public MRTDSStructureRepHelper(MRTDSMessageSetRep messageSetRep)
{
    this(null, messageSetRep);
}
	/**
	 * getMRTDSStructureRep
	 */
	public MRTDSStructureRep getMRTDSStructureRep()
	{
		return fMRTDSStructureRep;
	}
	/**
	 * Gets the observeElementLength
	 * @return boolean
	 */
	public boolean isObserveElementLength(
		String encoding) {
		// Fixed-length encodings, and the delimited one with fixed-length elements, always observe
		// element length whatever the rep says.
		if ( "FixedLengthAL3".equals(encoding) ||
			 "TaggedFixedLength".equals(encoding) ||
			 "FixedLength".equals(encoding) ||
			 "VariableLengthElementsDelimited".equals(encoding) ) {
			return true;	
		}
		else if ("TaggedEncodedLength".equals(encoding)) {
			return false;
		}
		else if ( "UseDataPattern".equals(encoding) ) {
			return false;
		}
		else if ( "Undefined".equals(encoding) ) {
			return false;
		}
		else if ( "TaggedDelimited".equals(encoding) ||
				  "AllElementsDelimited".equals(encoding) ) {
			// Throws NullPointerException if the helper was built without a message set rep and
			// one of these two encodings is passed.
			MRMessagingStandardKind kind = fMRTDSMessageSetRep.getMessagingStandard();
			// For TLOG, an unset flag defaults to true; for other standards it defaults to false.
			// An explicitly set flag falls through to the rep's value.
			if ( MRMessagingStandardKind.TLOG_LITERAL.equals(kind) &&
				!getMRTDSStructureRep().isSetObserveElementLength() ) {			
				return true;
			}
			else if ( !getMRTDSStructureRep().isSetObserveElementLength() ) {
				return false;	
			}	
		}
		return getMRTDSStructureRep().isObserveElementLength();
	}
	/**
	 *
	 * @param xsdStructure org.eclipse.xsd.XSDConcreteComponent
	 */
public boolean isObserveElementLength(org.eclipse.xsd.XSDConcreteComponent xsdStructure)
{
    // Derives the encoding for the structure first, so an unset separation still gets a
    // standard-based default.
    return isObserveElementLength(getStringDataElementSeparation(xsdStructure));
}
	/**
	 * Gets the delimiter
	 * @return java.lang.String
	 */
	public java.lang.String getDelimiter()
	{
	    if (fMRTDSStructureRep != null)
	    {
	        // A value set on the structure overrides the message set; an unset one inherits it.
	        if (fMRTDSStructureRep.isSetDelimiter()) return fMRTDSStructureRep.getDelimiter();
	    }
	    return fMRTDSMessageSetRep == null ? null : fMRTDSMessageSetRep.getDelimiter();
	}
	/**
	 * Gets the groupIndicator
	 * @return java.lang.String
	 */
	public java.lang.String getGroupIndicator()
	{
	    if (fMRTDSStructureRep != null)
	    {
	        if (fMRTDSStructureRep.isSetGroupIndicator()) return fMRTDSStructureRep.getGroupIndicator();
	    }
	    return fMRTDSMessageSetRep == null ? null : fMRTDSMessageSetRep.getGroupIndicator();
	}
	/**
	 * Gets the groupTerminator
	 * @return java.lang.String
	 */
	public java.lang.String getGroupTerminator()
	{
	    if (fMRTDSStructureRep != null)
	    {
	        if (fMRTDSStructureRep.isSetGroupTerminator()) return fMRTDSStructureRep.getGroupTerminator();
	    }
	    return fMRTDSMessageSetRep == null ? null : fMRTDSMessageSetRep.getGroupTerminator();
	}
	/**
	 * Gets the string form of the suppressAbsentElementDelimiters.
     *
	 * @return java.lang.String
	 */
	public java.lang.String getStringSuppressAbsentElementDelimiters()
	{
	    if (fMRTDSStructureRep != null)
	    {
	        if (fMRTDSStructureRep.isSetSuppressAbsentElementDelimiters()) return fMRTDSStructureRep.getSuppressAbsentElementDelimiters().getName();
	    }
	    // Unlike the sibling getters, this assumes the message set rep's enum value is non-null.
	    return fMRTDSMessageSetRep == null ? null : fMRTDSMessageSetRep.getSuppressAbsentElementDelimiters().getName();
	}
	/**
	 * Gets the tagDataSeparator
	 * @return java.lang.String
	 */
	public java.lang.String getTagDataSeparator()
	{
        // Tag data separator and tag length exclude each other: a structure that sets either one
        // hides the other's message set value.
        if (fMRTDSStructureRep != null)
        {
            if (fMRTDSStructureRep.isSetTagDataSeparator())
                return fMRTDSStructureRep.getTagDataSeparator();
            if (fMRTDSStructureRep.isSetTagLength())
                return null; // A tag length is set on the structure, so the message set separator is not used.
        }
        if (fMRTDSMessageSetRep != null && fMRTDSMessageSetRep.isSetTagDataSeparator())
            return fMRTDSMessageSetRep.getTagDataSeparator();
        return null;
	}
	/**
	 * Gets the tagLength
	 * @return java.lang.Integer
	 */
	public java.lang.Integer getTagLength()
	{
        if (fMRTDSStructureRep != null)
        {
            if (fMRTDSStructureRep.isSetTagLength())
                return fMRTDSStructureRep.getTagLength();
            if (fMRTDSStructureRep.isSetTagDataSeparator())
                return null; // A tag data separator is set on the structure, so the message set tag length is not used.
        }
        // The message set tag length is ignored if the message set also sets a separator, so the
        // separator wins at that level.
        if (fMRTDSMessageSetRep != null && fMRTDSMessageSetRep.isSetTagLength() && !fMRTDSMessageSetRep.isSetTagDataSeparator())
            return fMRTDSMessageSetRep.getTagLength();
        return null;
	}
	/**
	 * Gets the dataElementSeparation. If the structure has message composition then the encoding
     * property is 'Undefined' to indicate that the structure should be ignored by the generator.
     * If the property has not been explicitly set, it is determined by the messaging standard.
	 * @param structure A structure--may be null.
     * @return A string representation of the MRDSEncodingKind.
	 */
	public String getStringDataElementSeparation(org.eclipse.xsd.XSDConcreteComponent structure)
	{
	    String sep = null;
	    MRTDSStructureRep structureRep = getMRTDSStructureRep();
	    
	    if (structureRep != null)
	    {
	        if (structureRep.isSetDataElementSeparation())
	        {
	            sep = structureRep.getDataElementSeparation().getName();
	        }
	    }
        if (sep == null && structure != null) {
            // Looks up or creates the model object for the schema component; creation adds it to
            // the model as a side effect.
            MRBaseStructure aMessage = (MRBaseStructure) MRMsgCollectionAdapter.getMRMsgCollectionAdapter(structure.getSchema()).getMRMapperHelper().getOrCreateAndAddMRObject(structure);
            // Message composition marks the structure as Undefined, which overrides the messaging
            // standard default below.
            if (aMessage.isSetComposition() && "message".equals(aMessage.getComposition().getName())) { //$NON-NLS-1$
                sep = "Undefined";
            }
        }
        // Check the message set rep
        if (sep == null && fMRTDSMessageSetRep != null) {
            if (fMRTDSMessageSetRep.isSetMessagingStandard()) {
                String standard = fMRTDSMessageSetRep.getMessagingStandard().getName();
                if ("EDIFACT".equals(standard) ||
                    "X12".equals(standard) ||
                    "HL7".equals(standard)) {
                    sep = "AllElementsDelimited";
                }
                else if ("SWIFT".equals(standard)) {
                    sep = "TaggedDelimited";
                }
                else if ("AcordAL3".equals(standard)) {
                    sep = "FixedLengthAL3";
                }
            }
        }
        if (sep == null) sep = "FixedLength";   // Default to fixed length programming.
        return sep;
	}
}
