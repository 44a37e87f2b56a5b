/*
 * Validates a message category and works out the builder symbols it provides and references.
 * validateMRMessageCategory reports members with no message and, for a WSDL category, runs
 * validateWSDLCategory. That method checks the roles each usage kind requires or forbids, the SOAP
 * usage of input, output and fault members, the role names, and role names used more than once.
 * Every role lookup goes through one helper built in the constructor. The diagnostics list is set
 * only when validateMRMessageCategory runs, so getDiagnostics returns null until that method has
 * been called.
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
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;

public class MessageCategoryValidator {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The category under validation, fixed at construction; every check and symbol method reads
	 * from it.
	 */
	private MRMessageCategory fMRMessageCategory;
	/**
	 * Wraps the same category and answers the WSDL-category test and the lookups of members by
	 * role type ("input", "output", "fault", "return").
	 */
	private MRMessageCategoryHelper fMRMessageCategoryHelper;
	/**
	 * Null until validateMRMessageCategory runs, and replaced with a new list on each run, so a
	 * list returned by an earlier run is left unchanged.
	 */
	private List fDiagnostics;

	/**
	 * creates a validator with the given message category
	 * 
	 * @param messageCategory The message category to validate
	 */
	public MessageCategoryValidator(MRMessageCategory messageCategory) {
		fMRMessageCategory = messageCategory;
		// Built once here, so the helper always refers to the category passed to the constructor.
		fMRMessageCategoryHelper = new MRMessageCategoryHelper(fMRMessageCategory);
	}

	/**
	 * Validates the members of the message category and, for a WSDL category, its WSDL rules.
	 * 
	 * @return A list of diagnostics. May be empty.
	 */
	public List validateMRMessageCategory() {
		// A fresh list on each call keeps diagnostics from an earlier run from piling up into this
		// one.
		fDiagnostics = new ArrayList();
		List result = new ArrayList();

		Iterator i = fMRMessageCategory.getMRMessageCategoryMember().iterator();

		while (i.hasNext()) {
			MRMessageCategoryMember categoryMember = (MRMessageCategoryMember) i.next();

			// A member whose message reference is null gets a TASK106 error on the member, with
			// the member name as its only parameter.
			if (categoryMember.getMRMessage() == null) {
				Object[] parms = new Object[] { categoryMember.getName() };
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(categoryMember, "TASK106", parms)); //$NON-NLS-1$

			}
		}
		
		// validateWSDLCategory runs the same test again, so calling it directly on a non-WSDL
		// category returns an empty list.
		if( fMRMessageCategoryHelper.isWSDLMessageCategory() ) {
			result.addAll(validateWSDLCategory());
		}

		// The result is copied into the field and the field itself is returned, so later calls to
		// getDiagnostics hand back this same list instance.
		getDiagnostics().addAll(result);

		return getDiagnostics();
	}

	/**
	 * 
	 * @param cateogryFile The file for the message category under construction
	 * @param publish true if the public symbols should be published, false otherwise.
	 * @return a Set of public symbols defined by the message category under construction
	 */
	public Set getPublicSymbols(IFile cateogryFile, boolean publish) {
		// The set only ever holds one entry: the URI of the category file, as given by the
		// resource helper.
		Set publicSymbols = new HashSet();
		// category provides a symbol for itself to other resources
		publicSymbols.add(MSGResourceHelper.getURIForResource(cateogryFile));
		// With publish true, each symbol is registered with the builder extension for the file,
		// the symbol being passed for both remaining arguments; the same set is returned in both
		// branches.
		if (publish) {
			Iterator iter = publicSymbols.iterator();
			String symbol;
			while (iter.hasNext()) {
				symbol = (String) iter.next();
				BuilderExtensionHelper.eInstance.addPublicSymbol(cateogryFile, symbol, symbol);
			}
			return publicSymbols;
		} else {
			return publicSymbols;
		}
	}

	/**
	 * 
	 * @return a Set of referenced symbols in the Message Category
	 */
	public Set getReferencedSymbols() {
		// A Set, so two members with the same name yield one referenced symbol.
		Set referencedSymbols = new HashSet();
		MXSDPublicGlobalSymbolsAdapter globalSymbols = new MXSDPublicGlobalSymbolsAdapter();
		// The message-set name is looked up once and shared by every URI composed below.
		String msetName = MSGMessageSetUtils.getMessageSetNameFromEMFObject(getMRMessageCategory());

		Iterator iter = getMRMessageCategory().getMRMessageCategoryMember().iterator();
		MRMessageCategoryMember member;
		while (iter.hasNext()) {
			member = (MRMessageCategoryMember) iter.next();
			// Each member contributes a URI built from the message-set name and the member name,
			// even when its message is null.
			referencedSymbols.add(globalSymbols.composeUriForMessage(msetName, member.getName()));
		}
		return referencedSymbols;
	}

	/**
	 * Validates the WSDL rules of the message category.
	 */
	public List validateWSDLCategory() {
		// The checks run in a fixed order: usage against roles, then SOAP usage for inputs,
		// outputs and faults, then count warnings, then XML-name checks, and last the duplicate
		// role-name check, which needs the map filled by the three loops before it.
		List result = new ArrayList();

		// check category usage against the roles defined.
		if( fMRMessageCategoryHelper.isWSDLMessageCategory() ) {
			// Appends its errors straight into result rather than returning a list.
			checkUsage(result);
			
			MRMessageCategoryUsageKind catUsage = getMRMessageCategory().getCategoryUsage();
			
			// A notification category skips the input checks and a one-way category skips the
			// output checks. For example, a one-way category with no outputs gets no TASK136 "no
			// body" error for outputs; checkUsage covers that case instead.
			if(catUsage!=MRMessageCategoryUsageKind.NOTIFICATION_LITERAL)
				validateInputs(result);
			if(catUsage!=MRMessageCategoryUsageKind.ONEWAY_LITERAL)
				validateOutputs(result);
			
			validateFaults(result);
			
			List wsdlInputs = fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("input"); //$NON-NLS-1$
			List wsdlOutputs = fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("output"); //$NON-NLS-1$
			List wsdlFaults = fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("fault"); //$NON-NLS-1$
			fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("return"); //$NON-NLS-1$
			
			// Maps a role name to a list of the members that use it; the loop over map.values()
			// casts each value to a List.
			ArrayValueMap map = new ArrayValueMap();
			// TASK140 is a warning, raised for more than one input whatever the usage kind.
			if(wsdlInputs.size() > 1) {
				Object[] parms = new Object[]{getMRMessageCategory().getName()};
				result.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(getMRMessageCategory(), "TASK140",parms )); //$NON-NLS-1$
			}
			
			// TASK141 is raised only for request-response and solicit-response usage, with the
			// category name and the usage kind as parameters; one-way and notification categories
			// are never warned here.
			if(wsdlOutputs.size() > 1 && (catUsage==MRMessageCategoryUsageKind.REQUESTRESPONSE_LITERAL || catUsage==MRMessageCategoryUsageKind.SOLICITRESPONSE_LITERAL)) {
				Object[] parms = new Object[]{getMRMessageCategory().getName(),catUsage};
				result.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(getMRMessageCategory(), "TASK141",parms )); //$NON-NLS-1$
			}
			
			// group inputs, outputs and faults by role name; every member of a
			// group with more than one entry gets an error
			
			MRMessageCategoryMember wsdlInput;
			MRMessage wsdlInputMessage;
			Iterator iter = wsdlInputs.iterator();
			while (iter.hasNext()) {
				wsdlInput = (MRMessageCategoryMember) iter.next();
				wsdlInputMessage = wsdlInput.getMRMessage();
				// Members without a message are skipped, so they are neither name-checked nor
				// counted as duplicates; validateMRMessageCategory reports them as TASK106
				// instead.
				if (wsdlInputMessage != null) {
					map.put(wsdlInput.getRoleName(), wsdlInput);
					// TASK120 carries the message name and the offending role name and is attached
					// to the member itself.
					if( !XMLUtilityValidation.getInstance().isValidXMLName(wsdlInput.getRoleName()) ) {
						Object[] parms = new Object[] {MRMessageHelper.getInstance().getMRMessageName(wsdlInputMessage),wsdlInput.getRoleName()};
						result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(wsdlInput,"TASK120",parms)); //$NON-NLS-1$
					}
				}
			}
			
			MRMessageCategoryMember wsdlOutput;
			MRMessage wsdlOutputMessage;
			iter = wsdlOutputs.iterator();
			while (iter.hasNext()) {
				wsdlOutput = (MRMessageCategoryMember) iter.next();
				wsdlOutputMessage = wsdlOutput.getMRMessage();
				// Same rules as the input loop, and outputs go into the same map, so an input and
				// an output can collide on a role name.
				if (wsdlOutputMessage != null) {
					map.put(wsdlOutput.getRoleName(), wsdlOutput);
					if( !XMLUtilityValidation.getInstance().isValidXMLName(wsdlOutput.getRoleName()) ) {
						Object[] parms = new Object[] {MRMessageHelper.getInstance().getMRMessageName(wsdlOutputMessage),wsdlOutput.getRoleName()};
						result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(wsdlOutput,"TASK120",parms)); //$NON-NLS-1$
					}
				}
			}
			
			MRMessageCategoryMember wsdlFault;
			MRMessage wsdlFaultMessage;
			iter = wsdlFaults.iterator();
			while (iter.hasNext()) {
				wsdlFault = (MRMessageCategoryMember) iter.next();
				wsdlFaultMessage = wsdlFault.getMRMessage();
				// Faults share the map too, completing the grouping across all three role types.
				if (wsdlFaultMessage != null) {
					map.put(wsdlFault.getRoleName(), wsdlFault);
					if( !XMLUtilityValidation.getInstance().isValidXMLName(wsdlFault.getRoleName()) ) {
						Object[] parms = new Object[] {MRMessageHelper.getInstance().getMRMessageName(wsdlFaultMessage),wsdlFault.getRoleName()};
						result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(wsdlFault,"TASK120",parms)); //$NON-NLS-1$
					}
				}
			}
			
			
			
			// Every member of a group with two or more entries is reported. For example, an input
			// and a fault both named "req" give a two-entry list and two TASK123 errors, one on
			// each member.
			iter = map.values().iterator();
			while(iter.hasNext()) {
				List list = (List)iter.next();
				if(list.size() > 1) {
					MRMessageCategoryMember catMem;
					Iterator errorElements = list.iterator();
					while(errorElements.hasNext()) {
						catMem = (MRMessageCategoryMember)errorElements.next();
						Object[] parms = new Object[] {MRMessageHelper.getInstance().getMRMessageName(catMem.getMRMessage()),catMem.getRoleName()};
						result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(catMem,"TASK123",parms)); //$NON-NLS-1$
					}
				}
			}
			

		}

		return result;
	}

	/**
	 * Validate the usage and roles defined in the category.
	 * @param result
	 */
	private void checkUsage(List result) {
		// All four role lists are fetched up front, because each usage branch tests a different
		// mix of them.
		List wsdlInputs = fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("input"); //$NON-NLS-1$
		List wsdlOutputs = fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("output"); //$NON-NLS-1$
		List wsdlFaults = fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("fault"); //$NON-NLS-1$
		List wsdlReturns = fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("return"); //$NON-NLS-1$
		
		// Any usage kind other than the four tested below gets no usage diagnostics at all.
		MRMessageCategoryUsageKind catUsage = getMRMessageCategory().getCategoryUsage();
		
		// check the roles required and forbidden by each usage
		if(catUsage==MRMessageCategoryUsageKind.REQUESTRESPONSE_LITERAL) {
			if(wsdlInputs.isEmpty()) {
				Object[] parms = new Object[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.REQUESTRESPONSE_LITERAL.getName()};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), "TASK130", parms)); //$NON-NLS-1$
			}
			if(wsdlOutputs.isEmpty()) {
				Object[] parms = new Object[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.REQUESTRESPONSE_LITERAL.getName()};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), "TASK131", parms)); //$NON-NLS-1$
			}
			if(wsdlReturns.size() > 1) {
				Object[] parms = new Object[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.REQUESTRESPONSE_LITERAL.getName()};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), "TASK132", parms)); //$NON-NLS-1$
			}
		} else if(catUsage==MRMessageCategoryUsageKind.SOLICITRESPONSE_LITERAL) {
			if(wsdlInputs.isEmpty()) {
				Object[] parms = new Object[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.SOLICITRESPONSE_LITERAL.getName()};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), "TASK130", parms)); //$NON-NLS-1$
			}
			if(wsdlOutputs.isEmpty()) {
				Object[] parms = new Object[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.SOLICITRESPONSE_LITERAL.getName()};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), "TASK131", parms)); //$NON-NLS-1$
			}
		} else if(catUsage==MRMessageCategoryUsageKind.ONEWAY_LITERAL) {
			if(wsdlInputs.isEmpty()) {
				Object[] parms = new Object[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.ONEWAY_LITERAL.getName()};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), "TASK130", parms)); //$NON-NLS-1$
			}
			if(!wsdlOutputs.isEmpty()) {
				Object[] parms = new Object[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.ONEWAY_LITERAL.getName()};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), "TASK133", parms)); //$NON-NLS-1$
			}
			if(!wsdlFaults.isEmpty()) {
				Object[] parms = new Object[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.ONEWAY_LITERAL.getName()};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), "TASK134", parms)); //$NON-NLS-1$
			}
			if(!wsdlReturns.isEmpty()) {
				Object[] parms = new Object[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.ONEWAY_LITERAL.getName()};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), "TASK135", parms)); //$NON-NLS-1$
			}
		} else if(catUsage==MRMessageCategoryUsageKind.NOTIFICATION_LITERAL) {
			if(!wsdlInputs.isEmpty()) {
				Object[] parms = new Object[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.NOTIFICATION_LITERAL.getName()};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), "TASK130", parms)); //$NON-NLS-1$
			}
			if(wsdlOutputs.isEmpty()) {
				Object[] parms = new Object[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.NOTIFICATION_LITERAL.getName()};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), "TASK133", parms)); //$NON-NLS-1$
			}
			if(!wsdlFaults.isEmpty()) {
				Object[] parms = new Object[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.NOTIFICATION_LITERAL.getName()};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), "TASK134", parms)); //$NON-NLS-1$
			}
			if(!wsdlReturns.isEmpty()) {
				Object[] parms = new Object[]{getMRMessageCategory().getName(), MRMessageCategoryUsageKind.NOTIFICATION_LITERAL.getName()};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), "TASK135", parms)); //$NON-NLS-1$
			}
		}
		
	}

	/**
	 * Reports fault members whose WSDL role usage is body, header or headerfault.
	 */
	private void validateFaults(List result) {
		// Fault members are sorted into vectors by WSDL role usage; a member with any other usage
		// is ignored.
		List wsdlFaults = fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("fault"); //$NON-NLS-1$
		Vector bodies = new Vector();
		Vector headers = new Vector();
		Vector headerfaults = new Vector();
		Vector faults = new Vector();
		

		MRWSDLRoleUsageKind usage;
		MRMessageCategoryMember faultMember;
		Iterator it = wsdlFaults.iterator();
		
		while (it.hasNext()) {
			faultMember = (MRMessageCategoryMember) it.next();

			usage = faultMember.getWsdlRoleUsage();

			if (usage == MRWSDLRoleUsageKind.BODY_LITERAL) {
				bodies.addElement( faultMember );
				continue;
			}
			if (usage == MRWSDLRoleUsageKind.HEADER_LITERAL) {
				headers.addElement( faultMember );
				continue;
			}		
			if (usage == MRWSDLRoleUsageKind.HEADER_FAULT_LITERAL) {
				headerfaults.addElement( faultMember );
				continue;
			}
			if (usage == MRWSDLRoleUsageKind.FAULT_LITERAL) {
				faults.addElement( faultMember );
				continue;
			}
		}

		// Body, header and headerfault usages each give a TASK138 error on the member, with the
		// member name and the matching SOAP element tag as parameters; members with fault usage
		// produce no diagnostic here.
		if (!bodies.isEmpty()) {
			for (int i = 0; i < bodies.size(); i++) {
				faultMember = (MRMessageCategoryMember) bodies.elementAt(i);
				Object[] parms = new Object[] { faultMember.getName(), "<soap:body>" }; //$NON-NLS-1$
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(faultMember, "TASK138", parms)); //$NON-NLS-1$
			}
		}
		if (!headers.isEmpty()) {
			for (int i = 0; i < headers.size(); i++) {
				faultMember = (MRMessageCategoryMember) headers.elementAt(i);
				Object[] parms = new Object[] { faultMember.getName(), "<soap:header>" }; //$NON-NLS-1$
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(faultMember, "TASK138", parms)); //$NON-NLS-1$
			}
		}
		if (!headerfaults.isEmpty()) {
			for (int i = 0; i < headerfaults.size(); i++) {
				faultMember = (MRMessageCategoryMember) headerfaults.elementAt(i);
				Object[] parms = new Object[] { faultMember.getName(), "<soap:headerfault>" }; //$NON-NLS-1$
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(faultMember, "TASK138", parms)); //$NON-NLS-1$
			}
		}
	}

	

	/**
	 * Runs the shared body, headerfault and fault rules over the input members.
	 */
	private void validateInputs(List result) {
		List wsdlInputs = fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("input"); //$NON-NLS-1$
		processMustHaveBodyAndNoFaults(result,wsdlInputs);
	}

	/**
	 * Runs the same rules over the output members, so a category checked for both can get TASK136
	 * twice, once for each role type.
	 */
	private void validateOutputs(List result) {
		List wsdlOutputs = fMRMessageCategoryHelper.getMRMessageCategoryMemberFromRoleType("output"); //$NON-NLS-1$
		processMustHaveBodyAndNoFaults(result,wsdlOutputs);
	}
	
	
	/**
	 *  Validate there is at least 1 body, that a headerFault comes immediately after a header,
	 *  and that there are no faults.
	 */
	private void processMustHaveBodyAndNoFaults(List result, List catMembers) {
		
		Iterator it;
		
		it = catMembers.iterator();
		
		MRWSDLRoleUsageKind usage;
		MRMessageCategoryMember inputMember;
		// Counts body-usage members; zero bodies means TASK136 on the category once the loop ends,
		// which also happens for an empty member list.
		int numBody = 0;

		Vector faults = new Vector();
		

		// Holds the member just before the current one in the helper's list order; null marks the
		// first member.
		MRMessageCategoryMember previousMember = null;
		while (it.hasNext()) {
			inputMember = (MRMessageCategoryMember) it.next();

			usage = inputMember.getWsdlRoleUsage();

			if (usage == MRWSDLRoleUsageKind.BODY_LITERAL) {
				numBody++;
			} else if (usage == MRWSDLRoleUsageKind.FAULT_LITERAL){
				faults.addElement(inputMember);
			}

			// A headerfault must directly follow a header. For example, [header, headerfault,
			// body] passes, while [body, headerfault] or a headerfault first in the list gives
			// TASK142 on the headerfault member.
			if (usage == MRWSDLRoleUsageKind.HEADER_FAULT_LITERAL) {
				if( previousMember == null ) {
					Object[] parms = new Object[] { inputMember.getName() };
					result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(inputMember, "TASK142", parms)); //$NON-NLS-1$
		
				} else {
					if (previousMember.getWsdlRoleUsage() != MRWSDLRoleUsageKind.HEADER_LITERAL) {
						Object[] parms = new Object[] { inputMember.getName() };
						result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(inputMember, "TASK142", parms)); //$NON-NLS-1$
					}
				}
			}
			
			// Updated for every member, whatever its usage, so any member placed between a header
			// and its headerfault breaks the adjacency.
			previousMember = inputMember;
		}

		if (numBody == 0) {
			Object[] parms = new Object[] { getMRMessageCategory().getName()};
			result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getMRMessageCategory(), "TASK136", parms)); //$NON-NLS-1$
		}
		
		// Each member with fault usage gets its own TASK137 error, attached to that member.
		if (!faults.isEmpty()) {
			Iterator faultIt = faults.iterator();
			MRMessageCategoryMember fault;
			while( faultIt.hasNext() ) {
				fault = (MRMessageCategoryMember)faultIt.next();
				Object[] parms = new Object[] { fault.getName() };
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(fault, "TASK137", parms)); //$NON-NLS-1$
			}
		}
		
	}
	

	
	/**
	 * @return Returns the diagnostics.
	 */
	public List getDiagnostics() {
		// Returns null before the first call to validateMRMessageCategory, and otherwise the list
		// that call filled.
		return fDiagnostics;
	}

	/**
	 * @return Returns the message category.
	 */
	public MRMessageCategory getMRMessageCategory() {
		return fMRMessageCategory;
	}

}
