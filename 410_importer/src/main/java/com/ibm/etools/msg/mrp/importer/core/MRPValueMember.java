package com.ibm.etools.msg.mrp.importer.core;

import com.ibm.etools.msg.mrp.importer.utils.MRPException;

import org.xml.sax.Attributes;

/**
 * Links an element to one of its values; the role says how that value constrains the element.
 */
public class MRPValueMember extends MRPObject {
	/**
	 * The copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	// MRPValueMember properties
	private MRPReference fmMemberRef = null;
	/**
	 * maxLength is the role used unless one is set from the file or during validation.
	 */
	private String fmRole = "maxLength"; //$NON-NLS-1$
	private boolean fmDefaultInd = false;

	// The enclosing MRPElement
	private MRPElement fMRPElement = null;

	// ---------- //
	// Constructors
	// ---------- //
	/**
	 * MRPValueMember - Construct
	 * 
	 * @param theMRPElement
	 * @param theMRPValueMemberKind
	 */
	public MRPValueMember(MRPElement theMRPElement, String theMRPValueMemberKind) {
		super(theMRPElement.getModel());
		fMRPElement = theMRPElement;
		setMrpObjectKind(theMRPValueMemberKind);
		if (theMRPValueMemberKind.equals("MRValueMember")) //$NON-NLS-1$
			setPrintObjectKind("Element Value Member"); //$NON-NLS-1$
		else
			setPrintObjectKind("Element Valid Value Member"); //$NON-NLS-1$
	}

	// ------------- //
	// Public Methods
	// ------------- //
	/**
	 * Get the ValueMember's parent element
	 * 
	 * @return The ValueMember's parent element
	 */
	public MRPElement getParent() {
		return fMRPElement;
	}

	/**
	 * Get the ValueMember's member reference
	 * 
	 * @return The ValueMember's member reference
	 */
	public MRPReference getMemberRef() {
		return fmMemberRef;
	}

	/**
	 * Get the ValueMember's role
	 * 
	 * @return The ValueMember's role
	 */
	public String getRole() {
		return fmRole;
	}

	/**
	 * Determine if the ValueMember is a default
	 * 
	 * @return true - The ValueMember is a default
	 * @return false - The ValueMember is NOT a default
	 */
	public boolean isDefaultInd() {
		return fmDefaultInd;
	}

	public void setMemberRef(Attributes memberRefAttrs, String theObjectKind) {
		fmMemberRef = new MRPReference(memberRefAttrs, theObjectKind);
	}

	public void setMemberRef(MRPReference theMemberRef) {
		fmMemberRef = theMemberRef;
	}

	public void setRole(Attributes anAttrs) {
		String aRole = anAttrs.getValue("value"); //$NON-NLS-1$
		if (aRole != null)
			this.setRole(aRole);
	}

	/**
	 * Setting the role to defaultValue also sets the default flag, and other roles never clear it.
	 */
	public void setRole(String theRole) {
		fmRole = theRole;
		if (theRole.equals("defaultValue")) //$NON-NLS-1$
			fmDefaultInd = true;
	}

	public void setDefaultInd(Attributes anAttrs) {
		String aDefault = anAttrs.getValue("value"); //$NON-NLS-1$
		if (aDefault != null)
			fmDefaultInd = MRPModel.toboolean(aDefault);
	}

	public void addToModel() {
		if (!isDescoped()) {
			fMRPElement.addValueMember(this);
		}
	}

	/**
	 * Resolves the referenced value, raises its use count and sets this member's identifier. Each
	 * reference kind reports its own error code when the value cannot be found.
	 */
	public void validateAndFixup() throws MRPException {
		super.validateAndFixup();
		MRPReference aMemberRef = getMemberRef();

		if (aMemberRef == null) {
			fMRPModel.getReport().addError(142, new String[] { fMRPElement.getLabel() });
			throw new MRPException();
		}

		if (aMemberRef.getObjectKind().equals("MRValue")) { //$NON-NLS-1$
			MRPValue aMRPValue = getModel().getValue(aMemberRef);
			if (aMRPValue == null) {
				fMRPModel.getReport().addError(143, new String[] { fMRPElement.getLabel() });
				throw new MRPException();
			}

			aMemberRef.setIdentifier(aMRPValue.getIdentifier());
			fmIdentifier = "member ".concat(aMemberRef.getIdentifier()); //$NON-NLS-1$
			aMRPValue.setUseCount();
		} else if (aMemberRef.getObjectKind().equals("MRLength")) { //$NON-NLS-1$
			MRPValue aMRPValue = getModel().getValue(aMemberRef);
			if (aMRPValue == null) {
				fMRPModel.getReport().addError(157, new String[] { fMRPElement.getLabel() });
				throw new MRPException();

			}

			aMemberRef.setIdentifier(aMRPValue.getIdentifier());
			fmIdentifier = "member ".concat(aMemberRef.getIdentifier()); //$NON-NLS-1$
			aMRPValue.setUseCount();
		} else {
			MRPValue aMRPValue = getModel().getValue(aMemberRef);
			if (aMRPValue == null) {
				fMRPModel.getReport().addError(144, new String[] { fMRPElement.getLabel() });
				throw new MRPException();
			}

			aMemberRef.setIdentifier(aMRPValue.getIdentifier());
			fmIdentifier = "member ".concat(aMemberRef.getIdentifier()); //$NON-NLS-1$
			aMRPValue.setUseCount();
			// Equal ends mean one allowed value, so the role becomes enumeration; otherwise it
			// becomes an inclusive range, e.g. "1" and "9" give minMaxInclusive.
			if (aMRPValue.getValue().equals(aMRPValue.getValue2()))
				this.setRole("enumeration"); //$NON-NLS-1$
			else
				this.setRole("minMaxInclusive"); //$NON-NLS-1$
		}
	}
}
