/*
 * Wraps one message category and answers queries about its members by reading the category's
 * member list afresh on each call, with nothing cached. Role queries filter members by the name of
 * their WSDL role. The WSDL getters build on that filter, and the file getters turn each member's
 * message into a workspace resource and then a URI.
 */
package com.ibm.etools.msg.utilities.msgmodel;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;

public class MRMessageCategoryHelper {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	private MRMessageCategory fMRMessageCategory;

	public MRMessageCategoryHelper(MRMessageCategory messageCategory) {
		fMRMessageCategory = messageCategory;
	}

	/**
	 * Return the MRMessageCategory member
	 * 
	 * @return the wrapped MRMessageCategory
	 */
	public MRMessageCategory getMRMessageCategory() {
		return fMRMessageCategory;
	}

	/**
	 * The list holds input, then output, then all faults. Input and output are added only when
	 * exactly one member has that role.
	 */
	public List getWSDLMRMessageCategoryMember() {
		List result = new ArrayList();
		MRMessageCategoryMember input = getWSDLInput();
		if (input != null) {
			result.add(input);
		}
		MRMessageCategoryMember output = getWSDLOutput();
		if (output != null) {
			result.add(output);
		}
		List faults = getWSDLFaults();
		result.addAll(faults);
		return result;
	}

	/**
	 * Entries follow member order with no de-duplication. Two members whose messages resolve to
	 * the same file add that file twice, and members with no message or no existing resource are
	 * skipped.
	 */
	public List getMXSDFiles() {
		List result = new ArrayList();
		Iterator i = getMRMessageCategory().getMRMessageCategoryMember().iterator();
		while (i.hasNext()) {
			MRMessageCategoryMember member = (MRMessageCategoryMember) i.next();
			MRMessage mrMessage = member.getMRMessage();
			if (mrMessage != null) {
				IResource mrMessageIResource = MSGResourceHelper.getIFileFromEMFObject(mrMessage);
				if (mrMessageIResource != null && mrMessageIResource.exists()) {
					result.add(mrMessageIResource);
				}
			}
		}

		return result;
	}

	public List getMXSDFileURIs() {
		List result = new ArrayList();
		List mxsdFiles = getMXSDFiles();
		Iterator i = mxsdFiles.iterator();
		while (i.hasNext()) {

			IFile file = (IFile) i.next();

			// Files whose path the helper cannot resolve (null) are left out, so this list can be
			// shorter than getMXSDFiles().
			String path = MSGResourceHelper.getURIForResource(file);
			if (path != null) {
				result.add(URI.createURI(path));
			}

		}

		return result;
	}

	public MRMessageCategoryMember getWSDLInput() {
		List inputList = getMRMessageCategoryMemberFromRoleType("input");

		// Two or more "input" members give null, the same as none.
		if (inputList.size() == 1) {
			return (MRMessageCategoryMember) inputList.get(0);
		}

		return null;
	}

	public MRMessageCategoryMember getWSDLOutput() {
		List outputList = getMRMessageCategoryMemberFromRoleType("output");
		if (outputList.size() == 1) {
			return (MRMessageCategoryMember) outputList.get(0);
		}
		return null;
	}

	public boolean hasWSDLMessage() {
		// A category with two "input" members and nothing else gives false, because getWSDLInput()
		// returns null for it.
		return ((getWSDLInput() != null) || (getWSDLOutput() != null) || !getWSDLFaults().isEmpty());
	}

	public List getWSDLFaults() {
		return getMRMessageCategoryMemberFromRoleType("fault");
	}

	public List getUnsetRoleTypeMessageCategories() {
		List result = new ArrayList();
		for (Iterator i = fMRMessageCategory.getMRMessageCategoryMember().iterator(); i.hasNext();) {
			MRMessageCategoryMember member = (MRMessageCategoryMember) i.next();
			// This collects exactly the members that getMRMessageCategoryMemberFromRoleType can
			// never match, since that method skips a null role type.
			if (member.getWsdlRole().getName() == null) {
				result.add(member);
			}
		}
		return result;
	}

	public List getMRMessageCategoryMemberFromRoleType(String roleType) {
		List memberList = new ArrayList();
		// A null role type gives an empty list rather than the members whose role name is null.
		if (roleType != null) {
			for (Iterator i = fMRMessageCategory.getMRMessageCategoryMember().iterator(); i.hasNext();) {
				MRMessageCategoryMember member = (MRMessageCategoryMember) i.next();
				if (roleType.equals(member.getWsdlRole().getName())) {
					memberList.add(member);
				}
			}
		}
		return memberList;
	}

	public boolean isWSDLMessageCategory() {
		// Calling equals on the literal makes a null category name yield false.
		return "wsdl".equals(getMRMessageCategory().getMessageCategory()
				.getName());
	}

	public List getMRMessages() {
		List result = new ArrayList();
		for (Iterator i = fMRMessageCategory.getMRMessageCategoryMember().iterator(); i.hasNext();) {
			MRMessageCategoryMember member = (MRMessageCategoryMember) i.next();
			// Members without a message are skipped, so the result can be shorter than the member
			// list.
			if (member.getMRMessage() != null) {
				result.add(member.getMRMessage());
			}
		}
		return result;
	}
}
