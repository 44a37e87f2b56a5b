/*
 * Represents one member of a category: a reference to a message or transaction, bound to its
 * owning MRPCategory. setMemberRef builds the reference from SAX attributes, and addToModel
 * appends the member to its category's list unless it is descoped. Validation requires the
 * reference to be present and to resolve in the model; otherwise it reports an error with the
 * category label and throws MRPException. On success it overwrites the reference's identifier with
 * the resolved object's, and this member's identifier becomes "member " followed by that
 * identifier.
 */
package com.ibm.etools.msg.mrp.importer.core;

import com.ibm.etools.msg.mrp.importer.utils.MRPException;

import org.xml.sax.Attributes;

/**
 * A class to process the following supported XML tags:
 * 
 * MRMessageCategoryMember MRTransactionMember MRTransactionCategoryMember
 */
public class MRPCategoryMember extends MRPObject {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private MRPReference fmMemberRef;
	private MRPCategory fMRPCategory;

	public MRPCategoryMember(MRPCategory mrpCategory, String objectKind) {
		super(mrpCategory.getModel());
		fmMemberRef = null;
		fMRPCategory = mrpCategory;
		setMrpObjectKind(objectKind);
		if (objectKind.equals(IMRPModelConstants.MSG_CATEGORY_MEMBER))
			setPrintObjectKind(IMRPModelConstants.PRINT_MSG_CATEGORY_MEMBER);
		else if (objectKind.equals(IMRPModelConstants.TRANSACTION_MEMBER))
			setPrintObjectKind(IMRPModelConstants.PRINT_TRANSACTION_MEMBER);
		else
			setPrintObjectKind(IMRPModelConstants.PRINT_TRAN_CATEGORY_MEMBER);
	}

	public MRPCategory getParent() {
		return fMRPCategory;
	}

	public MRPReference getMemberRef() {
		return fmMemberRef;
	}

	/**
	 * Replaces any earlier reference held by this member.
	 */
	public void setMemberRef(Attributes attributes, String referenceType) {
		fmMemberRef = new MRPReference(attributes, referenceType);
	}

	public void addToModel() {
		if (!isDescoped())
			fMRPCategory.addCategoryMember(this);
	}

	/**
	 * Resolves the member reference against the model's messages or transactions. Members of a message category are
	 * not checked for being disjoint.
	 */
	public void validateAndFixup() throws MRPException {
		super.validateAndFixup();
		MRPReference memberRef = getMemberRef();
		if (memberRef == null) {
			fMRPModel.getReport().addError(149,
					new String[] { fMRPCategory.getLabel() });
			throw new MRPException();
		}

		// A reference of any other kind passes without lookup and leaves fmIdentifier unchanged.
		if (memberRef.getObjectKind().equals(IMRPModelConstants.MESSAGE)) {
			MRPMessage message = getModel().getMessage(memberRef);
			if (message == null) {
				fMRPModel.getReport().addError(150,
						new String[] { fMRPCategory.getLabel() });
				throw new MRPException();
			}
			memberRef.setIdentifier(message.getIdentifier()); // make sure the ref is correct.
			// For example, a message resolved with identifier ORDER gives this member the
			// identifier "member ORDER".
			fmIdentifier = "member ".concat(memberRef.getIdentifier());
		} else if (memberRef.getObjectKind().equals(IMRPModelConstants.TRANSACTION)) {
			// Transactions are looked up among categories, since MRPCategory also models
			// MRTransaction.
			MRPCategory category = getModel().getCategory(memberRef);
			if (category == null) {
				fMRPModel.getReport().addError(151,
						new String[] { fMRPCategory.getLabel() });
				throw new MRPException();
			}
			memberRef.setIdentifier(category.getIdentifier()); // make sure the ref is correct.
			fmIdentifier = "member ".concat(memberRef.getIdentifier());
		}
	}
}
