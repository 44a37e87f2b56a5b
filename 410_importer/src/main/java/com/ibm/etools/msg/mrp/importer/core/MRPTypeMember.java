/*
 * Represents one member of an MRPCompound during import. The parser fills in the member reference
 * and occurrence settings from SAX attributes, addToModel attaches the member to its compound, and
 * validateAndFixup later resolves the reference against the model. Resolution sets the identifiers
 * of both the reference and this member and updates flags on the referenced or enclosing objects.
 * It then turns the repeat and mandatory indicators into min and max occurrence strings wherever
 * no explicit value was read.
 */
package com.ibm.etools.msg.mrp.importer.core;

import com.ibm.etools.msg.mrp.importer.utils.MRPException;

import org.xml.sax.Attributes;

public class MRPTypeMember extends MRPObject {
	/**
	 * The copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	// MRPTypeMember properties
	private MRPReference fmMemberRef = null;
	/**
	 * The repeat and mandatory indicators are read only by fixupOccurs, as defaults for
	 * occurrences left empty.
	 */
	private boolean fmRepeatInd = false;
	private boolean fmMandatoryInd = false;
	/**
	 * The empty string means no explicit value was read; fixupOccurs fills these in.
	 */
	private String fmMinOccurs = ""; //$NON-NLS-1$
	private String fmMaxOccurs = ""; //$NON-NLS-1$

	// The enclosing MRPCompound
	private MRPCompound fMRPCompound = null;

	// ---------- //
	// Constructors
	// ---------- //
	/**
	 * MRPTypeMember - Construct
	 * 
	 * @param theMRPCompound
	 * @param theTypeMemberKind
	 */
	public MRPTypeMember(MRPCompound theMRPCompound, String theTypeMemberKind) {
		// The member takes its model from the enclosing compound.
		super(theMRPCompound.getModel());
		fMRPCompound = theMRPCompound;
		setMrpObjectKind(theTypeMemberKind);
		setPrintObjectKind("Type Member"); //$NON-NLS-1$
	}

	// ------------- //
	// Public Methods
	// ------------- //
	/**
	 * Get the TypeMember's parent
	 * 
	 * @return The TypeMember's parent
	 */
	public MRPCompound getParent() {
		return fMRPCompound;
	}

	/**
	 * Get the TypeMember's member reference
	 * 
	 * @return The TypeMember's member reference
	 */
	public MRPReference getMemberRef() {
		return fmMemberRef;
	}

	public Integer getMinOccurs() {
		return MRPModel.toInteger(fmMinOccurs);
	}

	public Integer getMaxOccurs() {
		return MRPModel.toInteger(fmMaxOccurs);
	}

	public void setMemberRef(Attributes memberRefAttrs, String theObjectKind) {
		fmMemberRef = new MRPReference(memberRefAttrs, theObjectKind);
	}

	public void setMinOccurs(Attributes anAttrs) {
		String aValue = anAttrs.getValue("value"); //$NON-NLS-1$
		if (aValue != null)
			fmMinOccurs = aValue;
	}

	public void setMaxOccurs(Attributes anAttrs) {
		String aValue = anAttrs.getValue("value"); //$NON-NLS-1$
		if (aValue != null)
			fmMaxOccurs = aValue;
	}

	public void setRepeatInd(Attributes anAttrs) {
		String aValue = anAttrs.getValue("value"); //$NON-NLS-1$
		if (aValue != null)
			fmRepeatInd = MRPModel.toboolean(aValue);
	}

	public void setMandatoryInd(Attributes anAttrs) {
		String aValue = anAttrs.getValue("value"); //$NON-NLS-1$
		if (aValue != null)
			fmMandatoryInd = MRPModel.toboolean(aValue);
	}

	/**
	 * A member whose isDescoped check is true is not attached to the compound.
	 */
	public void addToModel() {
		if (!isDescoped()) {
			fMRPCompound.addTypeMember(this);
		}
	}

	public void validateAndFixup() throws MRPException {
		super.validateAndFixup();
		MRPReference aMemberRef = getMemberRef();
		// With no parsed member reference, error 145 naming the enclosing compound is reported and
		// MRPException aborts validation; errors 146, 147 and 148 below do the same when the
		// referenced element, message or compound is not found in the model.
		if (aMemberRef == null) {
			fMRPModel.getReport().addError(145, new String[] { fMRPCompound.getLabel() });
			throw new MRPException();
		}

		if (aMemberRef.getObjectKind().equals("MRElement")) { //$NON-NLS-1$
			MRPElement aMRPElement = getModel().getElement(aMemberRef);
			if (aMRPElement == null) {
				fMRPModel.getReport().addError(146, new String[] { fMRPCompound.getLabel() });
				throw new MRPException();
			}

			// Copies the resolved element's identifier into the reference and counts one more use
			// of that element.
			aMemberRef.setIdentifier(aMRPElement.getIdentifier());
			fmIdentifier = "member ".concat(aMemberRef.getIdentifier()); //$NON-NLS-1$
			aMRPElement.setUseCount();
		} else if (aMemberRef.getObjectKind().equals("MRMessage")) { //$NON-NLS-1$
			MRPMessage aMRPMessage = getModel().getMessage(aMemberRef);
			if (aMRPMessage == null) {
				fMRPModel.getReport().addError(147, new String[] { fMRPCompound.getLabel() });
				throw new MRPException();
			}

			aMemberRef.setIdentifier(aMRPMessage.getIdentifier());
			fmIdentifier = "member ".concat(aMemberRef.getIdentifier()); //$NON-NLS-1$
		} else if (aMemberRef.getObjectKind().equals("MRCompound")) { //$NON-NLS-1$
			MRPCompound aMRPCompound = getModel().getCompound(aMemberRef);
			if (aMRPCompound == null) {
				fMRPModel.getReport().addError(148, new String[] { fMRPCompound.getLabel() });
				throw new MRPException();
			}

			aMemberRef.setIdentifier(aMRPCompound.getIdentifier());
			// Only compound members flag the referenced object through setHasGlobalGroup.
			aMRPCompound.setHasGlobalGroup(true);
			fmIdentifier = "member ".concat(aMemberRef.getIdentifier()); //$NON-NLS-1$
		} else {
			// Any other object kind is not looked up: the enclosing compound is flagged as having
			// mixed content, and the identifier uses the reference label, so a label Text gives
			// "member simple Text".
			fMRPCompound.setHasMixedContent(true);
			fmIdentifier = "member simple ".concat(aMemberRef.getLabel()); //$NON-NLS-1$
		}

		// Runs only after the reference resolved, because each failure above throws before
		// reaching it.
		fixupOccurs();
	}

	/**
	 * Fills only empty occurrence values: with mandatory set and repeat unset, min becomes 1 and
	 * max 1; with mandatory unset and repeat set, min becomes 0 and max -1. Explicit values from
	 * setMinOccurs or setMaxOccurs are kept as read.
	 */
	public void fixupOccurs() {
		if (fmMinOccurs.equals("")) { //$NON-NLS-1$
			if (fmMandatoryInd == true)
				fmMinOccurs = "1"; //$NON-NLS-1$
			else
				fmMinOccurs = "0"; //$NON-NLS-1$
		}
		if (fmMaxOccurs.equals("")) { //$NON-NLS-1$
			if (fmRepeatInd == true)
				fmMaxOccurs = "-1"; //$NON-NLS-1$
			else
				fmMaxOccurs = "1"; //$NON-NLS-1$
		}
	}
}
