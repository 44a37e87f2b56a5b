/*
 * Checks one message category and reports each problem as a diagnostic built by DiagnosticFactory;
 * it also derives the symbol strings the category publishes and references.
 * validateMRMessageCategory is the entry point. It flags members whose message no longer resolves
 * and, for WSDL categories, runs validateWSDLCategory. That method chains checkUsage, then either
 * validateInputs or validateOutputs, then validateFaults, then role-name checks. The input and
 * output checks share processMustHaveBodyAndNoFaults, and every role lookup goes through one
 * MRMessageCategoryHelper created for the category at construction.
 */
package com.ibm.etools.msg.validation.logical.category;

import com.ibm.etools.msg.builder.BuilderExtensionHelper;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageCategoryUsageKind;
import com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind;
import com.ibm.etools.msg.coremodel.utilities.ArrayValueMap;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.msgmodel.utilities.MRMessageCategoryHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.validation.ITaskListMessages;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * The Category Validator. This class examines an instance of
 * MRMessageCategory. It verifies that its members refer to existing messages
 * and, for WSDL categories, that the members are consistent with the
 * category usage.
 * 
 */

public class MessageCategoryValidator {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


	/**
	 * The category under validation, fixed at construction; every check and symbol method reads it
	 * through getMRMessageCategory.
	 */
	private MRMessageCategory fMRMessageCategory;

	/**
	 * Helper bound to the same category; it answers whether the category is a WSDL category and
	 * returns its members filtered by role type, or by role type and role usage.
	 */
	private MRMessageCategoryHelper fMRMessageCategoryHelper;

	/**
	 * Null until validateMRMessageCategory first runs, so getDiagnostics returns null before that
	 * call.
	 */
	private List fDiagnostics;

	/**
	 * Constructor.
	 * 
	 * @param mrMessageCategory the MRMessageCategory that this class will
	 * validate.
	 */

	public MessageCategoryValidator(MRMessageCategory mrMessageCategory) {
		fMRMessageCategory = mrMessageCategory;
		// Built once here, so every role lookup in the class is made against the same category
		// object.
		fMRMessageCategoryHelper = new MRMessageCategoryHelper(fMRMessageCategory);
	}

	/**
	 * This method performs the actual tests on the category. Members that no
	 * longer refer to a message are reported, and WSDL categories are
	 * validated further.
	 * 
	 * @return the diagnostics issued for this category
	 */

	public List validateMRMessageCategory() {

		// Replaced on every run, so validating twice does not pile up duplicate diagnostics; a
		// list returned by an earlier run is no longer the one held here.
		fDiagnostics = new ArrayList();

		ArrayList diagnostics = new ArrayList();
		// The stale check runs for every category, WSDL or not, and covers members of any role.
		Iterator iter = fMRMessageCategory.getMRMessageCategoryMember().iterator();
		while (iter.hasNext()) {
			MRMessageCategoryMember nextMember = (MRMessageCategoryMember) iter.next();
			// A member whose message reference is null is reported here; the WSDL role loops skip
			// such members, so they raise no role-name errors as well.
			if (nextMember.getMRMessage() == null) {
				Object[] formatArgs = new Object[]{nextMember.getName()};
				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(nextMember, ITaskListMessages.STALE_MESSAGE_IN_CATEOGRY, formatArgs));
			}

		}
		// Non-WSDL categories stop after the stale check; for WSDL ones the stale errors come
		// first in the result, followed by the WSDL diagnostics in the order they were produced.
		if (fMRMessageCategoryHelper.isWSDLMessageCategory()) {
			List wsdlCategoryDiagnostics = validateWSDLCategory();
			diagnostics.addAll(wsdlCategoryDiagnostics);
		}
		this.getDiagnostics().addAll(diagnostics);
		// Returns the field itself, so the caller holds the same list that getDiagnostics hands
		// out later.
		return this.getDiagnostics();
	}

	/**
	 * Publishes a single symbol, the URI of the category file; the category's members play no
	 * part. When updatePublicSymbolsTable is true, that URI is registered for the file as both
	 * name and value; with false the set is only returned.
	 */
	public Set getPublicSymbols(IFile messageCategoryFile, boolean updatePublicSymbolsTable) {
		Set symbolsForCategory = new HashSet();
		String resourceURI = MSGResourceHelper.getURIForResource(messageCategoryFile);
		symbolsForCategory.add(resourceURI);
		// add these symbols to the PublicSymbolsTable
		if (updatePublicSymbolsTable) {
			// The set holds exactly one entry at this point, so the loop registers one symbol.
			Iterator iter = symbolsForCategory.iterator();
			while (iter.hasNext()) {
				String nextSymbolForXSDElementDecl = (String) iter.next();
				BuilderExtensionHelper.eInstance.addPublicSymbol(messageCategoryFile, nextSymbolForXSDElementDecl, nextSymbolForXSDElementDecl);
			}
		}
		return symbolsForCategory;
	}

	/**
	 * Builds the URIs of the messages this category refers to, one per member whose message
	 * resolves to an XSD element declaration. Members that give the same message set, namespace
	 * and element name collapse into one entry because the result is a set.
	 */
	public Set getReferencedSymbols() {
		Set symbolsForCategory = new HashSet();
		MXSDPublicGlobalSymbolsAdapter xsdAdapter = new MXSDPublicGlobalSymbolsAdapter();
		// Every symbol is composed with the message set name of the category itself, not one
		// looked up per message.
		String messageSetName1 = MSGMessageSetUtils.getMessageSetNameFromEMFObject(getMRMessageCategory());
		// for each member, convert to a symbol
		Iterator iter = getMRMessageCategory().getMRMessageCategoryMember().iterator();
		while (iter.hasNext()) {
			MRMessageCategoryMember nextMember = (MRMessageCategoryMember) iter.next();
			XSDElementDeclaration xsdElementDecl = MRMessageHelper.getInstance().getXSDElementDeclaration(nextMember.getMRMessage());
			// Members whose message yields no element declaration contribute no symbol and raise
			// no error here.
			if (xsdElementDecl != null) {
				String symbolForXSDElementDecl = xsdAdapter.composeUriForMessage(messageSetName1, xsdElementDecl.getTargetNamespace(), xsdElementDecl.getName());
				symbolsForCategory.add(symbolForXSDElementDecl);
			}
		}
		return symbolsForCategory;
	}

	/**
	 * Returns an empty list for non-WSDL categories because of the guard below; every check
	 * appends to messageList in the order it runs.
	 */
	public List validateWSDLCategory() {

		List inputRoleRefs = null;
		List inputBodyRoleRefs;
		List outputRoleRefs;
		List outputBodyRoleRefs;
		List faultRoleRefs;
		List returnRoleRefs;

		ArrayList messageList = new ArrayList();

		if (this.fMRMessageCategoryHelper.isWSDLMessageCategory()) {
			// Usage checks run first, so missing or forbidden role errors precede the per-member
			// errors in the list.
			checkUsage(messageList);
			MRMessageCategoryUsageKind mrMessageCategoryUsage = getMRMessageCategory().getCategoryUsage();
			// Exactly one of the two following calls runs: a notification category gets its output
			// members checked, and every other usage gets its input members checked.
			if (!(mrMessageCategoryUsage == MRMessageCategoryUsageKind.NOTIFICATION_LITERAL)) {
				validateInputs(messageList);

			}
			else if (!(mrMessageCategoryUsage == MRMessageCategoryUsageKind.ONEWAY_LITERAL)) {
				validateOutputs(messageList);
			}
			// Fault-role members are checked for every usage.
			validateFaults(messageList);

			inputRoleRefs = this.fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("input"); //$NON-NLS-1$
			inputBodyRoleRefs = this.fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleTypeForSpecificRoleUsage("input", "body"); //$NON-NLS-1$ //$NON-NLS-2$
			outputRoleRefs = this.fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("output"); //$NON-NLS-1$
			outputBodyRoleRefs = this.fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleTypeForSpecificRoleUsage("output", "body"); //$NON-NLS-1$ //$NON-NLS-2$
			faultRoleRefs = this.fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("fault"); //$NON-NLS-1$
			returnRoleRefs = this.fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("return"); //$NON-NLS-1$
			// Gathers members by role name across the input, output and fault roles so that names
			// reused across those roles can be reported below.
			ArrayValueMap roleNameArray = new ArrayValueMap();
			// more than one input body member is only valid for RPC style
			if (inputBodyRoleRefs.size() > 1) {
				String[] temp2 = new String[]{getMRMessageCategory().getName()};
				messageList.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_WSDL_INPUT_RPC_ONLY, (Object[])temp2));
			}

			// More than one output body is warned about only for request-response and
			// solicit-response, with the usage passed as the second insertion; other usages pass
			// silently.
			if (outputBodyRoleRefs.size() > 1) {
				if ((mrMessageCategoryUsage == MRMessageCategoryUsageKind.REQUESTRESPONSE_LITERAL) || (mrMessageCategoryUsage == MRMessageCategoryUsageKind.SOLICITRESPONSE_LITERAL)) {
					Object[] temp3 = new Object[]{getMRMessageCategory().getName(), mrMessageCategoryUsage};
					messageList.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_WSDL_OUTPUT_RPC_ONLY, temp3));

				}
			}
			Iterator iter = inputRoleRefs.iterator();
			while (iter.hasNext()) {
				MRMessageCategoryMember memberRef = (MRMessageCategoryMember) iter.next();
				MRMessage member = memberRef.getMRMessage();
				// Members without a message are skipped here; they are the ones the stale check in
				// validateMRMessageCategory reports.
				if (member != null) {
					roleNameArray.put(memberRef.getRoleName(), memberRef);
					// Role names must be valid XML names. A member with an invalid name is still
					// put into the map, so it also takes part in the duplicate check.
					if (!XMLUtilityValidation.getInstance().isValidXMLName(memberRef.getRoleName())) {
						String[] temp3 = new String[]{MRMessageHelper.getInstance().getMRMessageName(member), memberRef.getRoleName()};
						messageList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(memberRef, ITaskListMessages.MSG_CAT_MEMBER_INVALID_ROLE_NAME, (Object[])temp3));
					}
				}
			}

			// Output members get the same name registration and XML name check as inputs.
			iter = outputRoleRefs.iterator();
			while (iter.hasNext()) {
				MRMessageCategoryMember memberRef = (MRMessageCategoryMember) iter.next();
				MRMessage member = memberRef.getMRMessage();
				if (member != null) {
					roleNameArray.put(memberRef.getRoleName(), memberRef);
					if (!XMLUtilityValidation.getInstance().isValidXMLName(memberRef.getRoleName())) {
						String[] temp3 = new String[]{MRMessageHelper.getInstance().getMRMessageName(member), memberRef.getRoleName()};
						messageList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(memberRef, ITaskListMessages.MSG_CAT_MEMBER_INVALID_ROLE_NAME, (Object[])temp3));
					}
				}
			}

			// Fault members get the same treatment; return members are never registered, so their
			// names are neither checked for validity nor for duplication here.
			iter = faultRoleRefs.iterator();
			while (iter.hasNext()) {
				MRMessageCategoryMember memberRef = (MRMessageCategoryMember) iter.next();
				MRMessage member = memberRef.getMRMessage();
				if (member != null) {
					roleNameArray.put(memberRef.getRoleName(), memberRef);
					if (!XMLUtilityValidation.getInstance().isValidXMLName(memberRef.getRoleName())) {
						String[] temp3 = new String[]{MRMessageHelper.getInstance().getMRMessageName(member), memberRef.getRoleName()};
						messageList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(memberRef, ITaskListMessages.MSG_CAT_MEMBER_INVALID_ROLE_NAME, (Object[])temp3));
					}
				}
			}
			// Each value is the list of members put under one role name. Example: an input and a
			// fault both named "order" give a list of two, and each of the two members gets its
			// own duplicate-name error; a name used once raises nothing.
			Object[] roleNames = roleNameArray.values().toArray();
			for (int loop = 0; loop < roleNames.length; loop++) {
				java.util.List memberList = (java.util.List) roleNames[loop];
				if (memberList.size() > 1) {
					for (int messageLoop = 0; messageLoop < memberList.size(); messageLoop++) {
						MRMessageCategoryMember memberRef = (MRMessageCategoryMember) memberList.get(messageLoop);
						// getMRMessage is not null here, because only members with a message were
						// put into the map.
						String[] temp3 = new String[]{MRMessageHelper.getInstance().getMRMessageName(memberRef.getMRMessage()), memberRef.getRoleName()};
						messageList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(memberRef, ITaskListMessages.MSG_CAT_MEMBER_WSDL_DUP_ROLE_NAME, (Object[])temp3));
					}

				}
			}
		}
		return messageList;
	}

	/**
	 * Checks that the input, output, fault and return members fit the
	 * category usage.
	 * 
	 * @param diagnostics list that receives the issued diagnostics
	 */
	private void checkUsage(List diagnostics) {
		// Lists are taken by role type alone; the usage-specific lookup is used only for the body
		// counts in validateWSDLCategory.
		List inputRoleRefs = this.fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("input"); //$NON-NLS-1$
		List outputRoleRefs = this.fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("output"); //$NON-NLS-1$
		List faultRoleRefs = this.fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("fault"); //$NON-NLS-1$
		List returnRoleRefs = this.fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("return"); //$NON-NLS-1$
		// create diagnostics if certain combination of input and outputs exist
		MRMessageCategoryUsageKind usageType = getMRMessageCategory().getCategoryUsage();
		// Request-response needs at least one input, at least one output or return, and at most
		// one return; faults are allowed. Each broken rule adds one error against the category,
		// with the category name and usage name as insertions. Usages other than the four tested
		// here raise nothing in this method.
		if (usageType == MRMessageCategoryUsageKind.REQUESTRESPONSE_LITERAL) {
			if (inputRoleRefs.isEmpty()) {
				String[] msgs = new String[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.REQUESTRESPONSE_LITERAL.getName()};
				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_NO_WSDL_INPUT_ERROR, (Object[])msgs));
			}
			// A return member alone satisfies the output requirement: one input plus one return
			// and no output gives no error.
			if (outputRoleRefs.isEmpty() && returnRoleRefs.isEmpty()) {
				String[] msgs = new String[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.REQUESTRESPONSE_LITERAL.getName()};
				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_NO_WSDL_OUTPUT_ERROR, (Object[])msgs));
			}
			if (returnRoleRefs.size() > 1) {
				String[] msgs = new String[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.REQUESTRESPONSE_LITERAL.getName()};
				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_MULTIPLE_WSDL_RETURN_ERROR, (Object[])msgs));
			}
		}
		else if (usageType == MRMessageCategoryUsageKind.SOLICITRESPONSE_LITERAL) {
			// Solicit-response needs at least one input and one output; return and fault members
			// are not checked for this usage.
			if (inputRoleRefs.isEmpty()) {
				String[] msgs = new String[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.SOLICITRESPONSE_LITERAL.getName()};
				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_NO_WSDL_INPUT_ERROR, (Object[])msgs));
			}
			if (outputRoleRefs.isEmpty()) {
				String[] msgs = new String[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.SOLICITRESPONSE_LITERAL.getName()};
				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_NO_WSDL_OUTPUT_ERROR, (Object[])msgs));
			}
		}
		else if (usageType == MRMessageCategoryUsageKind.ONEWAY_LITERAL) {
			// One-way needs an input and forbids output, fault and return members; each forbidden
			// role present adds one error, so a one-way category with one output and two faults
			// gets two errors, not three.
			if (inputRoleRefs.isEmpty()) {
				String[] msgs = new String[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.ONEWAY_LITERAL.getName()};
				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_NO_WSDL_INPUT_ERROR, (Object[])msgs));
			}
			if (!outputRoleRefs.isEmpty()) {
				String[] msgs = new String[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.ONEWAY_LITERAL.getName()};
				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_OUTPUT_ERROR, (Object[])msgs));
			}
			if (!faultRoleRefs.isEmpty()) {
				String[] msgs = new String[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.ONEWAY_LITERAL.getName()};
				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_FAULT_ERROR, (Object[])msgs));
			}
			if (!returnRoleRefs.isEmpty()) {
				String[] msgs = new String[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.ONEWAY_LITERAL.getName()};
				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_RETURN_ERROR, (Object[])msgs));
			}
		}
		else if (usageType == MRMessageCategoryUsageKind.NOTIFICATION_LITERAL) {
			// Notification reverses the one-way input rule: inputs are forbidden and at least one
			// output is required, while faults and returns are forbidden as before.
			if (!inputRoleRefs.isEmpty()) {
				String[] msgs = new String[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.NOTIFICATION_LITERAL.getName()};
				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_INPUT_ERROR, (Object[])msgs));
			}
			if (outputRoleRefs.isEmpty()) {
				String[] msgs = new String[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.NOTIFICATION_LITERAL.getName()};
				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_NO_WSDL_OUTPUT_ERROR, (Object[])msgs));
			}
			if (!faultRoleRefs.isEmpty()) {
				String[] msgs = new String[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.NOTIFICATION_LITERAL.getName()};
				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_FAULT_ERROR, (Object[])msgs));
			}
			if (!returnRoleRefs.isEmpty()) {
				String[] msgs = new String[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.NOTIFICATION_LITERAL.getName()};
				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_RETURN_ERROR, (Object[])msgs));

			}
		}
	}

	/**
	 * Reports fault-role members whose role usage is body, header or header fault, one error per
	 * member, with the matching SOAP element text as the second insertion. Members with fault
	 * usage are collected but raise nothing.
	 */
	private void validateFaults(List diagnostics) {

		List faultRoleRefs;
		Vector bodyFaults;
		Vector headerFaults;
		Vector headerFaultFaults;
		Vector faultFaults;
		faultRoleRefs = this.fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("fault"); //$NON-NLS-1$
		MRMessageCategoryMember curMsgCatMemberRef;

		bodyFaults = new Vector();
		headerFaults = new Vector();
		headerFaultFaults = new Vector();
		faultFaults = new Vector();

		// Sort Faults into lists by usage
		Iterator iter = faultRoleRefs.iterator();
		// Sorting into separate lists means the diagnostics come out grouped by usage (all body,
		// then header, then header fault) rather than in member order.
		while (iter.hasNext()) {
			curMsgCatMemberRef = (MRMessageCategoryMember) iter.next();
			MRWSDLRoleUsageKind usage = curMsgCatMemberRef.getWsdlRoleUsage();
			if (usage == MRWSDLRoleUsageKind.BODY_LITERAL) {
				bodyFaults.addElement(curMsgCatMemberRef);
			}
			else if (usage == MRWSDLRoleUsageKind.HEADER_LITERAL) {
				headerFaults.addElement(curMsgCatMemberRef);
			}
			else if (usage == MRWSDLRoleUsageKind.HEADER_FAULT_LITERAL) {
				headerFaultFaults.addElement(curMsgCatMemberRef);
			}
			else if (usage == MRWSDLRoleUsageKind.FAULT_LITERAL) {
				faultFaults.addElement(curMsgCatMemberRef);
			}

		}

		if (!bodyFaults.isEmpty()) {
			for (int i = 0; i < bodyFaults.size(); i++) {
				curMsgCatMemberRef = (MRMessageCategoryMember) (bodyFaults.elementAt(i));

				String msg1 = curMsgCatMemberRef.getName();
				// The SOAP element text fills the second insertion of the shared message key, so
				// one key serves all three usages.
				String msg2 = "<soap:body>"; //$NON-NLS-1$
				String[] insertionVals = new String[]{msg1, msg2};

				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(curMsgCatMemberRef, ITaskListMessages.MSG_CAT_MEMBER_WSDL_FAULT_HAS_YYY_ERROR, (Object[])insertionVals));

			}

		}
		if (!headerFaults.isEmpty()) {

			for (int i = 0; i < headerFaults.size(); i++) {
				curMsgCatMemberRef = (MRMessageCategoryMember) (headerFaults.elementAt(i));

				String msg1 = curMsgCatMemberRef.getName();
				String msg2 = "<soap:header>"; //$NON-NLS-1$
				String[] insertionVals = new String[]{msg1, msg2};

				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(curMsgCatMemberRef, ITaskListMessages.MSG_CAT_MEMBER_WSDL_FAULT_HAS_YYY_ERROR, (Object[])insertionVals));

			}
		}

		if (!headerFaultFaults.isEmpty()) {

			for (int i = 0; i < headerFaultFaults.size(); i++) {
				curMsgCatMemberRef = (MRMessageCategoryMember) (headerFaultFaults.elementAt(i));

				String msg1 = curMsgCatMemberRef.getName();
				String msg2 = "<soap:headerfault>"; //$NON-NLS-1$
				String[] insertionVals = new String[]{msg1, msg2};

				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(curMsgCatMemberRef, ITaskListMessages.MSG_CAT_MEMBER_WSDL_FAULT_HAS_YYY_ERROR, (Object[])insertionVals));

			}
		}

		return;
	}

	/**
	 * Applies the shared body and fault rules to input-role members; validateWSDLCategory calls it
	 * for every usage except notification.
	 */
	private void validateInputs(List diagnostics) {

		List inputRoleRefs;

		inputRoleRefs = this.fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("input"); //$NON-NLS-1$
		processMustHaveBodyAndNoFaults(diagnostics, inputRoleRefs);

	}

	/**
	 * Applies the same rules to output-role members; validateWSDLCategory reaches it only for
	 * notification categories.
	 */
	private void validateOutputs(List diagnostics) {

		List outputRoleRefs;

		outputRoleRefs = this.fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("output"); //$NON-NLS-1$
		processMustHaveBodyAndNoFaults(diagnostics, outputRoleRefs);

	}

	/**
	 * Makes a single pass over the members in list order. It counts body usages, collects fault
	 * usages and checks where each header fault sits. It then reports a missing body once for the
	 * category and reports each fault member separately.
	 */
	private void processMustHaveBodyAndNoFaults(List messageList, List memberRefs) {
		MRMessageCategoryMember curMsgCatMemberRef;
		MRMessageCategoryMember lastMember = null;

		MRWSDLRoleUsageKind curUsage;
		int bodyCount = 0;
		Vector faultRefList = new Vector();

		for (Iterator i = memberRefs.iterator(); i.hasNext();) {
			curMsgCatMemberRef = (MRMessageCategoryMember) i.next();
			curUsage = curMsgCatMemberRef.getWsdlRoleUsage();
			if (curUsage == MRWSDLRoleUsageKind.BODY_LITERAL) {
				bodyCount++;
			}
			else if (curUsage == MRWSDLRoleUsageKind.FAULT_LITERAL) {
				faultRefList.addElement(curMsgCatMemberRef);
			}
			// a header fault must directly follow a header
			if (curUsage == MRWSDLRoleUsageKind.HEADER_FAULT_LITERAL) {
				// The immediately preceding member must have header usage. Example: header, header
				// fault, header fault flags the second header fault because its predecessor is
				// itself a header fault; a header fault first in the list is always flagged.
				if (lastMember == null || lastMember.getWsdlRoleUsage() != MRWSDLRoleUsageKind.HEADER_LITERAL) {
					String[] msgs = new String[]{curMsgCatMemberRef.getName()};
					messageList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(curMsgCatMemberRef, ITaskListMessages.MSG_CAT_MEMBER_HEADER_FAULT_NOT_AFTER_HEADER_ERROR, (Object[])msgs));
				}
			}
			// Updated for every member whatever its usage, so the placement check always compares
			// against the immediate predecessor.
			lastMember = curMsgCatMemberRef;
		}

		// Raised once against the category, not per member; an empty member list also triggers it.
		if (bodyCount == 0) {
			String[] msgs = new String[]{getMRMessageCategory().getName()};
			messageList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), ITaskListMessages.MSG_CAT_MEMBER_NO_WSDL_BODY, (Object[])msgs));

		}
		if (!faultRefList.isEmpty()) {
			MRMessageCategoryMember curMsgCatMemberRef2;
			for (Iterator i = faultRefList.iterator(); i.hasNext();) {
				curMsgCatMemberRef2 = (MRMessageCategoryMember) i.next();
				String[] msgs = new String[]{curMsgCatMemberRef2.getName()};
				// Each fault-usage member is reported against itself with its own name as the only
				// insertion.
				messageList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(curMsgCatMemberRef2, ITaskListMessages.MSG_CAT_MEMBER_NO_BODY_INPUTS, (Object[])msgs));

			}

		}
		return;
	}

	/**
	 * Return the list of diagnostics created by the validation performed by
	 * this class.
	 * 
	 * @return diagnostics result from validation
	 */
	public List getDiagnostics() {
		// Returns null before the first validateMRMessageCategory call; afterwards it returns the
		// list from the most recent run.
		return this.fDiagnostics;
	}

	/**
	 * Returns the MRMessageCategory that this class validates.
	 * 
	 * @return MRMessageCategory validated by this class
	 */
	public MRMessageCategory getMRMessageCategory() {
		return fMRMessageCategory;
	}
}
