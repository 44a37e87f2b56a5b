package com.ibm.etools.msg.utilities.rephelpers;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRStructureRepHelper;

import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSStructureRep;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.xsd.XSDConcreteComponent;

/**
 * Resolves TDS structure properties by falling back from the structure rep to the message set rep.
 * Most getters return null when neither rep supplies a value.
 */
public class MRTDSStructureRepHelper extends MRStructureRepHelper {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	protected MRTDSStructureRep fMRTDSStructureRep;

	/**
	 * The message set rep from which values not set on the structure are taken.
	 * May be <code>null</code>.
	 */
	protected MRTDSMessageSetRep fMRTDSMessageSetRep;

	/**
	 * Either parameter may be null. If no structure rep is given, a new one is
	 * created and, when a message set rep is given, initialised with its defaults.
	 */
	public MRTDSStructureRepHelper(MRTDSStructureRep mrTDSStructureRep,
			MRTDSMessageSetRep mrTDSMessageSetRep) {
		super();
		fMRTDSStructureRep = mrTDSStructureRep;
		// Guarantees that fMRTDSStructureRep is never null once the constructor finishes, which
		// isObserveElementLength relies on.
		if (fMRTDSStructureRep == null) {
			fMRTDSStructureRep = getMSGModelFactory()
					.createMRTDSStructureRep();
			if (mrTDSMessageSetRep != null)
				((MRBaseRep) fMRTDSStructureRep).setMessageSetDefaults(mrTDSMessageSetRep);
		}
		// Stored even when the structure rep was supplied, so the getters can still fall back to
		// the message set.
		fMRTDSMessageSetRep = mrTDSMessageSetRep;
	}

	public MRTDSStructureRepHelper(MRTDSStructureRep mrTDSStructureRep) {
		this(mrTDSStructureRep, null);
	}

	public MRTDSStructureRepHelper(MRTDSMessageSetRep mrTDSMessageSetRep) {
		this(null, mrTDSMessageSetRep);
	}

	/**
	 * Get the MRTDSStructureRep on which this helper operates.
	 */
	public MRTDSStructureRep getMRTDSStructureRep() {
		return fMRTDSStructureRep;
	}
	
	/**
	 * The delimiter to use between "structures". This operation
	 * returns the <code>fMRTDSStructureRep.delimiter</code>,
	 * if it is set.
	 * Otherwise, it returns the <code>fMRTDSMessageSetRep</code>
	 * delimiter, or <code>null</code> if there is no message set.
	 * <p>
	 * Note that this operation does not apply any defaults, to allow
	 * for extraction of the explicit delimiter.
	 */
	public String getDelimiter() {
		// Unlike getTagDataSeparator, the message set value is returned whether or not it is set
		// there.
		if (fMRTDSStructureRep != null && fMRTDSStructureRep.isSetDelimiter()) {
			return fMRTDSStructureRep.getDelimiter();
		} else if (fMRTDSMessageSetRep != null) {
			return fMRTDSMessageSetRep.getDelimiter();
		}
		return null;
	}

	/**
	 * Get the group indicator. This operation returns the
	 * <code>fMRTDSStructureRep.groupIndicator</code>
	 * if it is set. Otherwise, it returns the <code>fMRTDSMessageSetRep</code>
	 * group indicator. A <code>null</code> is returned if
	 * there is no message set.
	 * <p>
	 * Note that this operation does not apply any defaults, to allow
	 * for extraction of the explicit group indicator.
	 */
	public String getGroupIndicator() {
		if (fMRTDSStructureRep != null && fMRTDSStructureRep.isSetGroupIndicator()) {
			return fMRTDSStructureRep.getGroupIndicator();
		} else if (fMRTDSMessageSetRep != null) {
			return fMRTDSMessageSetRep.getGroupIndicator();
		}
		return null;
	}

	/**
	 * Get the group terminator. This operation returns the
	 * <code>fMRTDSStructureRep.groupTerminator</code>
	 * if it is set. Otherwise, it returns the <code>fMRTDSMessageSetRep</code>
	 * group terminator. A <code>null</code> is returned if
	 * there is no message set.
	 * <p>
	 * Note that this operation does not apply any defaults, to allow
	 * for extraction of the explicit group terminator.
	 */
	public String getGroupTerminator() {
		if (fMRTDSStructureRep != null && 
				fMRTDSStructureRep.isSetGroupTerminator()) {
			return fMRTDSStructureRep.getGroupTerminator();
		} else if (fMRTDSMessageSetRep != null) {
			return fMRTDSMessageSetRep.getGroupTerminator();
		}
		return null;
	}
	
	/**
	 * The string representation of whether absent element delimiters i.e. trailing element 
	 * delimiters if any, should be suppressed when all of the remaining data elements are absent.
	 * This string is determined based on the following rule:
	 * <p>
	 * If the <code>fMRTDSStructureRep.suppressAbsentElementDelimiters</code> is set,
	 * then it is used as is.  Otherwise, the <code>fMRTDSMessageSetRep.suppressAbsentElementDelimiters</code>
	 * is used.  A <code>null</code> is returned if there is no message set.
	 * 
	 * @return string the string to reflect whether absent element delimiters are to be suppressed or not
	 */
	public String getStringSuppressAbsentElementDelimiters() {
		if (fMRTDSStructureRep != null && 
				fMRTDSStructureRep.isSetSuppressAbsentElementDelimiters()) {
			return ((AbstractEnumerator) fMRTDSStructureRep
					.getSuppressAbsentElementDelimiters()).getName();
		} else if (fMRTDSMessageSetRep != null) {
			return ((AbstractEnumerator) fMRTDSMessageSetRep
					.getSuppressAbsentElementDelimiters()).getName();
		}
		return null;
	}

	/**
	 * Get the TagDataSeparator. This operation returns the
	 * <code>fMRTDSStructureRep.tagDataSeparator</code> if it is set.
	 * Otherwise, if the structure's <code>tagLength</code> is set,
	 * <code>null</code> is returned, because a fixed-length
	 * tag determination rule is in use.
	 * Otherwise the message set's <code>tagDataSeparator</code> is
	 * returned, if it is set.
	 */
	public String getTagDataSeparator() {
		// Tag data separator and tag length rule each other out. Setting one of them on the
		// structure hides the other at both levels.
		if (fMRTDSStructureRep != null && 
				fMRTDSStructureRep.isSetTagDataSeparator()) {
			return fMRTDSStructureRep.getTagDataSeparator();
		} else 	if (fMRTDSStructureRep != null && 
				fMRTDSStructureRep.isSetTagLength()) {
 			return null;
 		} else if (fMRTDSMessageSetRep != null && fMRTDSMessageSetRep.isSetTagDataSeparator()) {
			return fMRTDSMessageSetRep.getTagDataSeparator();
		}
		return null;
	}

	/**
	 * Get the TagLength. This operation returns the
	 * <code>fMRTDSStructureRep.tagLength</code> if it is set.
	 * Otherwise, if the structure's <code>tagDataSeparator</code> is set,
	 * <code>null</code> is returned, because a delimiter
	 * tag determination rule is in use.
	 * Otherwise the message set's <code>tagLength</code> is returned,
	 * but only if the message set's <code>tagDataSeparator</code> is not set.
	 */
	public Integer getTagLength() {
		// If the message set defines both values, its separator wins and no length is returned.
		if (fMRTDSStructureRep != null &&
				fMRTDSStructureRep.isSetTagLength()) {
			return fMRTDSStructureRep.getTagLength();
 		} else if (fMRTDSStructureRep != null &&
				fMRTDSStructureRep.isSetTagDataSeparator()) {
			return null;
		} else if (fMRTDSMessageSetRep != null && fMRTDSMessageSetRep.isSetTagLength()) {
			if (fMRTDSMessageSetRep.isSetTagDataSeparator()) {
				return null;
			} else {
		 		return fMRTDSMessageSetRep.getTagLength();
			}
		}
		return null;
	}

	/**
	 * Get the string corresponding to the DataElementSeparation. This is
	 * obtained from the following sources, in order:
	 * 1) The value set on fMRTDSStructureRep, if any.
	 * 2) "Undefined", if the component maps to a structure whose composition is "message".
	 * 3) A value derived from the messaging standard of fMRTDSMessageSetRep, for
	 * EDIFACT, X12 and HL7 ("AllElementsDelimited"), SWIFT ("TaggedDelimited")
	 * and AcordAL3 ("FixedLengthAL3").
	 * 4) Otherwise "FixedLength", which is the default.
	 */
	public String getStringDataElementSeparation(XSDConcreteComponent xsdComponent) {
		// An explicit value on the structure takes priority over the "message" composition rule
		// below.
		if (fMRTDSStructureRep != null && 
				fMRTDSStructureRep.isSetDataElementSeparation()) {
			return ((AbstractEnumerator) fMRTDSStructureRep.getDataElementSeparation()).getName();
		}
		// A structure with "message" composition has no element separation.
		if (xsdComponent != null) {
			// Calling getOrCreateAndAddMRObject may add an MR object to the model as a side effect
			// of this read.
			MRMsgCollectionAdapter mMsgCollAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdComponent.getSchema());
			MRBaseStructure mMsg = (MRBaseStructure) mMsgCollAdapter.getMRMapperHelper().getOrCreateAndAddMRObject(xsdComponent);
			if (mMsg.isSetComposition() && "message".equals(((AbstractEnumerator) mMsg.getComposition()).getName())) {
				return "Undefined";
			}
		}
		if (fMRTDSMessageSetRep != null) {
			if (fMRTDSMessageSetRep.isSetMessagingStandard()) {  
				String messagingStandard = ((AbstractEnumerator) fMRTDSMessageSetRep
						.getMessagingStandard()).getName();
				// Messaging standards not listed here fall through to "FixedLength".
				if ("EDIFACT".equals(messagingStandard) || "X12".equals(messagingStandard) || "HL7".equals(messagingStandard))
					return "AllElementsDelimited";
				else if ("SWIFT".equals(messagingStandard))
					return "TaggedDelimited";
				else if ("AcordAL3".equals(messagingStandard))
					return "FixedLengthAL3";
			}
		}
		
		return "FixedLength"; //$NON-NLS-1$
	}
	
	/**
	 * Indicate whether the element lengths should be observed or not, depending on
	 * the data element separation of the given component.
	 */
	public boolean isObserveElementLength(XSDConcreteComponent xsdComponent) {
		return isObserveElementLength(getStringDataElementSeparation(xsdComponent));
	}
		
	/**
	 * Keywords not listed, including null, go to the final line and return the stored flag as it
	 * is.
	 */
	public boolean isObserveElementLength(String dataElementSeparationKeyword) {
		if ("FixedLengthAL3".equals(dataElementSeparationKeyword) ||	
				"TaggedFixedLength".equals(dataElementSeparationKeyword) ||
				"FixedLength".equals(dataElementSeparationKeyword) ||
				"VariableLengthElementsDelimited".equals(dataElementSeparationKeyword)) {
			return true;
		} else if ("TaggedEncodedLength".equals(dataElementSeparationKeyword) ||
				"UseDataPattern".equals(dataElementSeparationKeyword) ||
				"Undefined".equals(dataElementSeparationKeyword)) {
			return false; 	// These can't be true.
		} else if ("AllElementsDelimited".equals(dataElementSeparationKeyword)) {
			// If it's TLOG, set to true unless set to false:
			MRMessagingStandardKind messagingStandard = fMRTDSMessageSetRep == null ? null : fMRTDSMessageSetRep.getMessagingStandard();
			// TLOG is true by default, so only an explicit setting can turn it off. Other
			// standards are false by default, so only an explicit setting can turn it on.
			if (MRMessagingStandardKind.TLOG_LITERAL.equals(messagingStandard)) {
				if (getMRTDSStructureRep().isSetObserveElementLength()) {
					return getMRTDSStructureRep().isObserveElementLength();
				} else {
					return true;
				}
			} else {
				// set to false unless 'true' is set.
				// Fall through and just return what's set.
				if (!getMRTDSStructureRep().isSetObserveElementLength()) {
					return false;
				}
			}
		} else if ("TaggedDelimited".equals(dataElementSeparationKeyword)) {
			// Set to false unless 'true' is set.
			if (!getMRTDSStructureRep().isSetObserveElementLength()) {
				return false;
			}
		}
		// Reached for unknown keywords, or when the structure explicitly sets the flag under the
		// delimited modes.
		return getMRTDSStructureRep().isObserveElementLength();
	}

}
