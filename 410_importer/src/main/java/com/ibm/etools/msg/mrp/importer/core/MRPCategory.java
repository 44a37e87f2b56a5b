/*
 * Holds a message category, transaction or transaction category read from the input, together with
 * its members in arrival order. The constructor picks the print name from the tag kind and treats
 * any kind other than MRMessageCategory or MRTransaction as a transaction category. addToModel
 * registers the category with the model unless it is descoped. validateAndFixup checks the base
 * object, then each member in turn, stopping at the first MRPException.
 */
package com.ibm.etools.msg.mrp.importer.core;

import com.ibm.etools.msg.mrp.importer.utils.MRPException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A class to process the following supported XML tags: MRMessageCategory MRTransaction MRTransactionCategory
 */
public class MRPCategory extends MRPObject {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private ArrayList fmCategoryMembers;

	public MRPCategory(MRPModel model, String objectKind) {
		super(model);
		fmCategoryMembers = new ArrayList();
		setMrpObjectKind(objectKind);
		if (objectKind.equals(IMRPModelConstants.MSG_CATEGORY))
			setPrintObjectKind(IMRPModelConstants.PRINT_MSG_CATEGORY);
		else if (objectKind.equals(IMRPModelConstants.TRANSACTION))
			setPrintObjectKind(IMRPModelConstants.PRINT_TRANSACTION);
		else
			setPrintObjectKind(IMRPModelConstants.PRINT_TRAN_CATEGORY);
	}

	public void addToModel() {
		if (!isDescoped())
			fMRPModel.addCategory(this);
	}

	public void validateAndFixup() throws MRPException {
		super.validateAndFixup();
		Iterator iterator = getCategoryMemberList();
		while (iterator.hasNext()) {
			MRPCategoryMember categoryMember = (MRPCategoryMember) iterator.next();
			categoryMember.validateAndFixup();
		}
	}

	/**
	 * Only creates a member bound to this category; the member is not listed until its own
	 * addToModel calls addCategoryMember.
	 */
	public MRPCategoryMember createCategoryMember(String categoryMemberKind) {
		return new MRPCategoryMember(this, categoryMemberKind);
	}

	public void addCategoryMember(MRPCategoryMember categoryMember) {
		fmCategoryMembers.add(categoryMember);
	}

	public Iterator getCategoryMemberList() {
		return fmCategoryMembers.iterator();
	}
}
