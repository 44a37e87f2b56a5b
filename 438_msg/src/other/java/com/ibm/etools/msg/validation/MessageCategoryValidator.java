package com.ibm.etools.msg.validation;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.msg.builder.MSetProtocolResolver;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.utilities.cache.MSetProtocol;
import com.ibm.etools.msg.utilities.msgmodel.MRMessageCategoryHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;

/**
 * Validates the MessageCategory object. <p>
 */
public class MessageCategoryValidator {

	/**
	 * The copyright.
	 */
	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * MRMessageCategory
	 */
	private MRMessageCategory fMRMessageCategory;

	/**
	 * MRMessageCategoryHelper
	 */
	private MRMessageCategoryHelper fMRMessageCategoryHelper;

	/**
	 * Constructor
	 * @param mrMessageCategory the message category to validate.
	 */
	public MessageCategoryValidator(MRMessageCategory mrMessageCategory) {
		super();
		fMRMessageCategory = mrMessageCategory;
		fMRMessageCategoryHelper = new MRMessageCategoryHelper(
			fMRMessageCategory);
	}

	/**
	 * A list of Diagnostic objects, such as Errors, Infos or Warnings. This is
	 * initialized to null and later set to an empty list.
	 */
	private List fDiagnostics;

	/** Validates the MessageCategory object passed into the Constructor. <p>
	 * @return A list of <code>MOFDiagnostic</code> objects.
	 */
	public List validateMRMessageCategory() {

		// Each call starts a fresh list, so diagnostics from an earlier run are discarded rather
		// than accumulated; getDiagnostics() stays null until the first call.
		fDiagnostics = new ArrayList();
		List localDiagnostics = new ArrayList();

		// For each member - make sure it has an associated MRMessage object.
		Iterator it = fMRMessageCategory.getMRMessageCategoryMember().iterator();
		while (it.hasNext()) {

			MRMessageCategoryMember member = (MRMessageCategoryMember) it.next();

			// A member whose message reference is missing is reported with TASK106, naming the
			// member, once for each such member.
			if (member.getMRMessage() == null) {

				Object[] args = new Object[] { ((ENamedElement) member).getName()};
				MOFDiagnostic diagnostic = DiagnosticFactory.createErrorMOFObjectDiagnostic(
						member,
						"TASK106",
						args );
				localDiagnostics.add( diagnostic );
			}
		} // END: for each member
		
		// If it is a WSDL category, validate the WSDL category.
		if (fMRMessageCategoryHelper.isWSDLMessageCategory()) {
			// validateWSDLCategory() repeats the WSDL check itself and returns an empty list for
			// other categories, so this guard only saves the call.
			List validateWSDLCategoryDiagnostics = validateWSDLCategory();
			localDiagnostics.addAll(validateWSDLCategoryDiagnostics);
		}

		// Results are collected locally first and then added to fDiagnostics, which was just
		// replaced, so the returned list holds only this run's diagnostics.
		getDiagnostics().addAll( localDiagnostics );
		return getDiagnostics();

	} // ENDE  validateMRMessageCategory()



	/** 
	 *  Construct the set of symbol URI strings that this object provides to the other resources in its resource
	 *  group.
	 * 
	 */
 
	public Set getPublicSymbols(IFile fileIfc) {

		Set rc = new HashSet();
		// The only public symbol is the file's own URI, so the set always holds exactly one entry.
		String s = MSGResourceHelper.getURIForResource(fileIfc);
		rc.add(s);
		return rc;

	} // ENDE getPublicSymbols()




	/** 
	 *  Construct the set of symbol URI strings that this object requires from other resources in its resource
	 *  group.
	 * 
	 */
 
	public Set getReferencedSymbols() {

		Set rc = new HashSet();
		MSetProtocol mSetResolver = new MSetProtocolResolver();
 
		MRMessageCategory messageCategory = getMRMessageCategory();
		List msgCategoryMembers = messageCategory.getMRMessageCategoryMember();
		Iterator it = msgCategoryMembers.iterator();

		while (it.hasNext()) {
			MRMessageCategoryMember msgCatMember = (MRMessageCategoryMember) it.next();
			// Members that share a name produce the same URI, and the set keeps it once.
			String requiredSymbol = mSetResolver.composeUriForMessage(msgCatMember.getName());
			rc.add(requiredSymbol);
		}

		return rc;

	} // ENDE getReferencedSymbols()




	/** 
	 *  Checks the members in the input, output and fault roles of a WSDL category:
	 *  at most one input and one output member, valid XML role names, unique
	 *  fault role names, and at least one input or output when faults are present.
	 *  @return List a list of MOFDiagnostic
	 */
 
	public List validateWSDLCategory() {

		// If not a wsdl category - just return 
		List diagnosticList = new ArrayList();

		// Non-WSDL categories return an empty list, never null, so callers can addAll the result
		// directly.
		if (!fMRMessageCategoryHelper.isWSDLMessageCategory()) {
			return diagnosticList;
		}

		// check input role type
		
		// Get input role members - should only be one member
		List inputRoleMembers = fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType(
			"input");
		// When there are several input members, each one gets a TASK121 error naming the category,
		// so all of them are marked rather than only the extras.
		if (inputRoleMembers.size() > 1) {
			// print out error
			Iterator inputIt = inputRoleMembers.iterator();
			while (inputIt.hasNext()) {
				MRMessageCategoryMember member = (MRMessageCategoryMember) inputIt.next();
				Object[] msgArgsInput = new Object[] { ((ENamedElement) getMRMessageCategory()).getName() };
				MOFDiagnostic d = DiagnosticFactory.createErrorMOFObjectDiagnostic(
						member,
						"TASK121",
						msgArgsInput );
				diagnosticList.add(d);

			}
		} else if (inputRoleMembers.size() == 1) {

			MRMessageCategoryMember member = (MRMessageCategoryMember) inputRoleMembers.get(0);

			MRMessage mrMessage = member.getMRMessage();
			// The role name is checked only when a message is attached; members without one are
			// already reported as TASK106 by validateMRMessageCategory().
			if (mrMessage != null) {
				String roleName = member.getRoleName();
				XMLUtilityValidation xmlValidation = XMLUtilityValidation.getInstance();
				if (!xmlValidation.isValidXMLName(roleName)) {
					//  check for invalid XML character
					Object[] iArgs = new Object[] {
						MRMessageHelper.getInstance().getMRMessageName(mrMessage),
						roleName };
					MOFDiagnostic d = DiagnosticFactory.createErrorMOFObjectDiagnostic(
							member,
							"TASK120",
							iArgs );
					diagnosticList.add(d);
				}
			}
		}

		//  check for output role type - should only be one member

		List outputRoleMembers = fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType(
			"output");
		// Same rule as for input: with more than one output member, each one gets a TASK122 error.
		if (outputRoleMembers.size() > 1) {
			// print out error for each output message
			Iterator outputIt = outputRoleMembers.iterator();
			while (outputIt.hasNext()) {
				MRMessageCategoryMember member = (MRMessageCategoryMember) outputIt.next();
				Object[] iArgs = new Object[] { ((ENamedElement) getMRMessageCategory()).getName() };
				MOFDiagnostic d = DiagnosticFactory.createErrorMOFObjectDiagnostic(
						member,
						"TASK122",
						iArgs );
				diagnosticList.add(d);

			}
		} else if (outputRoleMembers.size() == 1) {

			MRMessageCategoryMember outputMember = (MRMessageCategoryMember) outputRoleMembers.get(0);
			MRMessage mrMessage = outputMember.getMRMessage();
			if (mrMessage != null) {
				String roleName = outputMember.getRoleName();
				XMLUtilityValidation xmlValidation = XMLUtilityValidation.getInstance();
				if (!xmlValidation.isValidXMLName(roleName)) {
					Object[] oArgs = new Object[] {
						MRMessageHelper.getInstance().getMRMessageName(mrMessage),
						roleName };
					MOFDiagnostic d = DiagnosticFactory.createErrorMOFObjectDiagnostic(
							outputMember,
							"TASK120",
							oArgs );
					diagnosticList.add(d);
				}
			}
		}

		//  check for fault role type

		// Check that role names of the fault members are unique
		// in the wsdl category.

		HashMap map = new ArrayValueMap();
		// Faults are not limited to one member; each needs a valid XML role name, and no two may
		// share a role name.
		List faultRoleMembers = fMRMessageCategoryHelper.getWSDLFaults();
		Iterator faultIt = faultRoleMembers.iterator();

		while (faultIt.hasNext()) {

			MRMessageCategoryMember faultMember = (MRMessageCategoryMember) faultIt.next();
			MRMessage faultMessage = faultMember.getMRMessage();
			// Fault members without a message are left out of both the name check and the
			// duplicate map, so they never produce TASK123.
			if (faultMessage != null) {
				// ArrayValueMap is expected to collect every member under its role name, not
				// replace the earlier one; the loop that follows casts each value to a List.
				map.put(faultMember.getRoleName(), faultMember);

				String roleName = faultMember.getRoleName();
				XMLUtilityValidation xmlValidation = XMLUtilityValidation.getInstance();
				if (!xmlValidation.isValidXMLName(roleName)) {
					Object[] fArgs = new Object[] {
						MRMessageHelper.getInstance().getMRMessageName(faultMessage),
						roleName };
					MOFDiagnostic d = DiagnosticFactory.createErrorMOFObjectDiagnostic(
							faultMember,
							"TASK120",
							fArgs );
					diagnosticList.add(d);
				}
			}
		}

		// Each map value lists the fault members sharing one role name.
		Collection mapCol = map.values();
		Iterator mapIt = mapCol.iterator();
		while (mapIt.hasNext()) {
			List value = (List) mapIt.next();
			// Every member in a group sharing one role name is reported with TASK123; for example,
			// two faults named "err" give two errors.
			if (value.size() > 1) {
				Iterator valueIt = value.iterator();
				while (valueIt.hasNext()) {
					MRMessageCategoryMember faultMember = (MRMessageCategoryMember) valueIt.next();
					Object[] args = new Object[] {
						MRMessageHelper.getInstance().getMRMessageName(faultMember.getMRMessage()),
						faultMember.getRoleName()};
					MOFDiagnostic d = DiagnosticFactory.createErrorMOFObjectDiagnostic(
							faultMember,
							"TASK123",
							args );
					diagnosticList.add(d);
				}
			}
		}

		// A category with faults but no input and no output member gets only a warning (severity
		// 1, TASK124W) on the category itself.
		if (!faultRoleMembers.isEmpty() && inputRoleMembers.isEmpty() && outputRoleMembers.isEmpty()) {
			// Faults only, with no input or output member: warning.
			Object[] args = new Object[] { ((ENamedElement) getMRMessageCategory()).getName() };
			MOFDiagnostic d = DiagnosticFactory.createMOFObjectDiagnostic(
					getMRMessageCategory(),
					1,
					"TASK124W",
					args );
			diagnosticList.add(d);
		}

		return diagnosticList;
	}


	/**
	 * Gets the Diagnostics. If validateMRMessageCategory() has not been called,
	 * null will be returned. If it has been executed and no diagnostics were
	 * returned, the returned List will be empty. Otherwise, the List will have
	 * Diagnostic objects.
	 * @return the List. May be empty or null.
	 */
	public List getDiagnostics() {
		return fDiagnostics;
	}

	/**
	 * Gets the messageCategory which will be validated.
	 * @return The MRMessageCategory object.
	 */
	public MRMessageCategory getMRMessageCategory() {
		return fMRMessageCategory;
	}
}
