/*
 * Generates the COBOL source that calls one navigator (subflow) step of a sequence flow, and
 * records that navigator's program and messages in a shared component list. buildNavigator checks
 * the navigator's node, operation, type element and command-node properties, throwing a logged
 * CiaCobolGenerationException at the first missing piece. It derives a unique activity name, a
 * program name and a transaction id, and validates the settings for the local type. It then
 * registers the request and reply messages as copybooks, and expands an optional trace template
 * and then the DFHMAN06 template. The fields returnLabels, navActivityIO and subflowRequests carry
 * state from one call to the next.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.etools.eflow.seqflow.impl.SequenceImpl;
import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.seqflow.reader.MessageQualifier;
import com.ibm.etools.seqflow.reader.VNNavigator;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.composites.NodeEditComposite;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;

import java.io.ByteArrayInputStream;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.impl.EClassImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;

/**
 * Instance state grows with each buildNavigator call, so the uniqueness of activity names and the
 * removal of duplicate COPY statements hold only within one binding object.
 */
public class CobolFlowLanguageBinding extends FlowLanguageBinding implements
		CiaConstants {

	/**
	 * Registry of generated artifacts, with messages and navigators keyed by kind and name;
	 * buildNavigator adds attributes, copybook lookups, types and parameter lists to it, and
	 * dereferences it without a null check.
	 */
	private CobolFlowComponentList componentList;

	/**
	 * COPY statements for every request and reply message seen so far, each kept once;
	 * buildNavigator must find this non-null.
	 */
	private Vector<String> navActivityIO;

	/**
	 * Read here only to fill the error text when the navigator has no node.
	 */
	private Properties props;

	/**
	 * Activity names already handed out, used to make each new name unique; a name is stored
	 * before the DBCS preference mapping is applied to it.
	 */
	private Vector<String> returnLabels = new Vector<String>();

	/**
	 * Text of the most recent error, overwritten just before each exception is thrown.
	 */
	private String errorMsg = "";

	// COBOL indentation prefixes, one per level
	public static final String COBOL_LEVEL[] = {
			"MACGEN ",
			"MACGEN     ",
			"MACGEN       ",
			"MACGEN         ",
			"MACGEN           ",
			"MACGEN             ",
			"MACGEN               ",
			"MACGEN                 ",
			"MACGEN                   ",
			"MACGEN                     ",
			"MACGEN                       ",
			"MACGEN                         " };

	/**
	 * Supplies the output directory that copybook and program paths are built from.
	 */
	private SourceCodeBuilder sourceCodeBuilder;

	/**
	 * Gets one MAT_REQUEST value, which may be null, for each navigator that gets past the
	 * property lookup.
	 */
	private Vector<String> subflowRequests = new Vector<String>();

	/**
	 * Returns the expanded DFHMAN06 call text; any failure is logged to the MsgsPlugin log and
	 * then rethrown as CiaCobolGenerationException, and no partial text is returned.
	 */
	protected StringBuffer buildNavigator(VNNavigator navigator)
			throws CiaCobolGenerationException {
		final String thisMethod = "buildNavigator(VNNavigator)";
		String absPath = "";
		StringBuffer cmdExecSource = new StringBuffer();

		EObjectImpl node = navigator.getNode();
		if (node == null) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",
					new Object[] { "Node", (String) props.get("MAT_NAVPROGRAM"), thisMethod });
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin
					.getDefault().getBundle().getSymbolicName(), 0,
					errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}

		Operation operation = navigator.getOperation();
		if (operation == null) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",
					new Object[] { "Operation", "node", thisMethod });
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin
					.getDefault().getBundle().getSymbolicName(), 0,
					errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}

		// Underscores, spaces and periods become hyphens and one trailing hyphen is dropped, e.g.
		// "Get_Account Info." becomes "Get-Account-Info-" and then "Get-Account-Info"; a null or
		// empty name becomes DUMMYNAV.
		String navName = operation.getName();
		if (navName == null || navName.equals("")) {
			navName = "DUMMYNAV";
		} else
			navName = navName.replace('_', '-').replace(' ', '-').replace('.',
					'-');
		if (navName.endsWith("-")) {
			navName = navName.substring(0, (navName.length() - 1));
		}

		EClassImpl eClass = navigator.getTypeElement();
		// Casting through Object lets the instanceof test compile even though EClassImpl and
		// SequenceImpl are unrelated types; any other type element takes the EClass error branch
		// at the end.
		if (eClass != null && (Object) eClass instanceof SequenceImpl) {
			// The command node is looked up by display name, an underscore and the navigator id,
			// e.g. display name "Main" and id 7 give "Main_7".
			String childName = ((SequenceImpl) (Object) eClass).getDisplayName() + "_"
					+ navigator.getId();
			Node cmdNode = getChildNodeByName(childName);
			if (cmdNode == null) {
				errorMsg = CiaCommonPlugin.getString(
						"CIA_TRACE_COBOL_GEN_7305",
						new Object[] { "Navigator Binding properties", navName,
								thisMethod });
				Status status = new Status(IStatus.ERROR, CiaCommonPlugin
						.getDefault().getBundle().getSymbolicName(), 0,
						errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
			}

			// Properties set on the command node
			Properties proplist = populateProps(cmdNode);

			// An Activity Name could have been entered on the command
			// properties,
			// otherwise utilize the navName for the Activity Name.
			String activityName = (String) proplist.get("MAT_ACTIVITYNAME");
			// The fallback uses at most the first 16 characters of navName, but a name taken from
			// MAT_ACTIVITYNAME is not shortened here.
			if (activityName == null || activityName.equals("")) {
				if (navName.length() > 16) {
					activityName = navName.substring(0, 16);
				} else {
					activityName = navName;
				}
			}
			// Every trailing hyphen is removed here, unlike the single one removed from navName.
			activityName = activityName.replace('_', '-').replace(' ', '-');
			while (activityName.endsWith("-")) {
				activityName = activityName.substring(0, activityName.length()
						- 1);
			}
			// On a clash the name is cut to 14 characters and given a two-digit counter, e.g.
			// "CUSTOMER-INQUIRY" in use gives "CUSTOMER-INQUI01", then "CUSTOMER-INQUI02"; from 10
			// the counter is written without padding, so 100 and above add a third digit.
			if (returnLabels.contains(activityName)) {
				if (activityName.length() > 14)
					activityName = activityName.substring(0, 14);
				int index = 1;
				String suffix = "01";
				String prefix = activityName;
				do {
					if (index < 10)
						suffix = "0" + index;
					else
						suffix = (String.valueOf(index));
					activityName = prefix + suffix;
					index++;
				} while (returnLabels.contains(activityName));
			}
			returnLabels.add(activityName);

			// MAT_TYPE "F" or "f" maps to 3 and "L" or "l" maps to 5, a missing value maps to R,
			// and any other value passes through unchanged and later takes the CICS branch.
			String nscType = (String) proplist.get("MAT_TYPE");
			if (nscType != null) {
				if (nscType.toUpperCase().equals("F"))
					nscType = "3"; // IMS TP
				else if (nscType.toUpperCase().equals("L"))
					nscType = "5"; // local
			} else
				nscType = "R"; // CICS

			if (nscType.equals("5")) { // local
				// The keep time must parse to a whole number from 0 through 86400; a value that
				// does not parse, including an empty string, leaves val at -1 and fails.
				String maxFacKeeptime = (String) proplist
						.get("MAT_MAX_FAC_KEEPTIME");
				if (maxFacKeeptime != null) {
					int val = -1;
					try {
						val = Integer.parseInt(maxFacKeeptime);
					} catch (NumberFormatException e) {
					}
					if (val < 0 || val > 86400) {
						errorMsg = CiaCommonPlugin
								.getString(
										"CIA_COBOL_GEN_7304",
										new Object[] { "Subflow", navName,
												"Facility Keep Time",
												thisMethod });
						Status status = new Status(IStatus.ERROR,
								CiaCommonPlugin.getDefault().getBundle()
										.getSymbolicName(), 0, errorMsg,
								null);
						MsgsPlugin.getDefault().getLog().log(status);
						throw new CiaCobolGenerationException(status);
					}
				}
			}

			if (nscType.equals("5")) { // local
				// Same check as the keep time, with the range 0 through 4200000.
				String waitInterval = (String) proplist
						.get("MAT_WAIT_INTERVAL");
				if (waitInterval != null) {
					int val = -1;
					try {
						val = Integer.parseInt(waitInterval);
					} catch (NumberFormatException e) {
					}
					if (val < 0 || val > 4200000) {
						errorMsg = CiaCommonPlugin.getString(
								"CIA_COBOL_GEN_7304", new Object[] { "Subflow",
										navName, "Wait Interval", thisMethod });
						Status status = new Status(IStatus.ERROR,
								CiaCommonPlugin.getDefault().getBundle()
										.getSymbolicName(), 0, errorMsg,
								null);
						MsgsPlugin.getDefault().getLog().log(status);
						throw new CiaCobolGenerationException(status);
					}
				}
			}

			if (nscType.equals("5")) { // local
				// Any value other than "1", including an empty string, requires a non-empty
				// MAT_SERVICE, otherwise generation stops.
				String deactOnExit = (String) proplist.get("MAT_DEACT_ON_EXIT");
				if (deactOnExit != null) {
					if (deactOnExit.equals("1"))
						; // do nothing
					else {
						String service = (String) proplist.get("MAT_SERVICE");
						if (service == null || service.equals("")) {
							errorMsg = CiaCommonPlugin.getString(
									"CIA_COBOL_GEN_7304", new Object[] {
											"Subflow", navName,
											"Deallocate Facility On Exit",
											thisMethod });
							Status status = new Status(IStatus.ERROR,
									CiaCommonPlugin.getDefault().getBundle()
											.getSymbolicName(), 0, errorMsg,
									null);
							MsgsPlugin.getDefault().getLog().log(status);
							throw new CiaCobolGenerationException(status);
						}
					}
				}
			}

			// Program name from the properties, or derived from the
			// navigator name
			String programName = (String) proplist.get("MAT_NAVPROGRAM");

			// proplist is the property set read from the command node, and this method adds to it
			// further down, so later reads from it see those additions.
			if (programName == null || programName.equals(""))
				programName = MRPluginUtil.convertToCobolFileName(navName);
			subflowRequests.add((String) proplist.get("MAT_REQUEST"));
			// Transid from input properties or default
			String tranID = (String) proplist.get("MAT_NAVTRANID");
			// With no MAT_NAVTRANID the transaction id is the first four characters of the program
			// name, e.g. "ACCTINQ1" gives "ACCT"; a shorter name is used whole.
			if (tranID == null || tranID.equals("")) {
				if (programName.length() > 4) {
					tranID = programName.substring(0, 4);
				} else {
					tranID = new String(programName);
				}
			}

			Message messageIn = navigator.getNavigatorInMessage();
			if (messageIn == null) {
				errorMsg = CiaCommonPlugin.getString(
						"CIA_TRACE_COBOL_GEN_7305", new Object[] {
								"Request Message", navName, thisMethod });
				Status status = new Status(IStatus.ERROR, CiaCommonPlugin
						.getDefault().getBundle().getSymbolicName(), 0,
						errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
			}

			String messageInName = getMessageName(messageIn);

			String copyInputStatement = "";
			String copyInName = "";

			// The message is registered with type 0 under its absolute copybook path, and the COPY
			// statement then uses the copybook name the component list returns for that message.
			absPath = sourceCodeBuilder.getDirPath()
					+ System.getProperty("file.separator")
					+ getCopyBookName(messageIn, true);
			int inMsgType = 0;
			componentList.createAttr("Message", messageInName, absPath,
					(MessageImpl) messageIn, inMsgType);
			copyInName = componentList.getCopyBookNameForMessage(messageInName,
					false);
			copyInputStatement = COBOL_LEVEL[1] + "COPY " + copyInName + "."
					+ CRLF;
			// A message shared by several navigators yields a single COPY entry.
			if (!navActivityIO.contains(copyInputStatement))
				navActivityIO.addElement(copyInputStatement);

			if (copyInputStatement.equals("")) {
				copyInputStatement = COBOL_LEVEL[1] + "02  DUMMY  PIC X."
						+ CRLF;
			}

			// An empty structure name falls back to DEFAULT-COMMAREA, which becomes MAT_INPUT01
			// for the template.
			String commareaName = getCobolStructureName(messageIn);

			if ("".equals(commareaName))
				commareaName = "DEFAULT-COMMAREA";

			MessageQualifier[] navigatorMsgQualifiers = navigator
					.getNavigatorMsgQualifiers();

			if (navigatorMsgQualifiers == null) {
				errorMsg = CiaCommonPlugin
						.getString(
								"CIA_TRACE_COBOL_GEN_7305",
								new Object[] { "Message Qualifiers", navName,
										thisMethod });
				Status status = new Status(IStatus.ERROR, CiaCommonPlugin
						.getDefault().getBundle().getSymbolicName(), 0,
						errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
			}

			String messageOutName = "";
			String copyOutputStatement = "";
			String copyOutName = "";

			// Each qualifier that has a message adds a reply copybook; qualifiers with a null
			// message are skipped, and copyOutputStatement keeps only the last one built.
			for (int i = 0; i < navigatorMsgQualifiers.length; i++) {
				Message messageOut = navigatorMsgQualifiers[i].getMessage();
				if (messageOut != null) {
					messageOutName = getMessageName(messageOut);
					absPath = sourceCodeBuilder.getDirPath()
							+ System.getProperty("file.separator")
							+ getCopyBookName(messageOut, true);
					int outMsgType = 0;
					componentList.createAttr("Message", messageOutName,
							absPath, (MessageImpl) messageOut, outMsgType);
					copyOutName = componentList.getCopyBookNameForMessage(
							messageOutName, false);
					copyOutputStatement = COBOL_LEVEL[1] + "COPY " + copyOutName
							+ "." + CRLF;
					if (!navActivityIO.contains(copyOutputStatement))
						navActivityIO.addElement(copyOutputStatement);
				}
			}
			if (copyOutputStatement == "") {
				copyOutputStatement = COBOL_LEVEL[1] + "02  DUMMY  PIC X."
						+ CRLF;
			}

			StringBuffer cmdTraceSource = new StringBuffer();
			// The trace block is built only when this check is true; otherwise cmdTraceSource
			// stays empty and MAT_SFMTRACE expands to nothing.
			if (isRuntimeCICSSFR32()) {
				// build the trace call
				Properties substitutionProperties = new Properties();

				// set the MAT_TRACE_RESOURCE 88 field based on the
				// node command properties
				substitutionProperties.put("MAT_TRACE_RESOURCE",
						buildTraceNode88("SUBFLOW"));

				// set the MAT_ACTIVITYNAMETRUNC for the command properties
				String activityNameTrunc = activityName;
				// Only a name taken from MAT_ACTIVITYNAME can get this long, since the derived and
				// suffixed names stay at about 16 characters.
				if (activityNameTrunc.length() > 36) {
					// truncate to the first 36 characters
					activityNameTrunc = activityNameTrunc.substring(0, 36);
				}
				substitutionProperties.put("MAT_ACTIVITYNAMETRUNC", "'"
						+ activityNameTrunc + "'");

				// expand the SFMTRACE template
				String templateName = "SFMTRACE";
				// A missing or failing SFMTRACE template stops generation with
				// RUNGEN_NO_TRACE_CODE instead of leaving the trace out.
				try {
					Template template = new Template(new ByteArrayInputStream(
							getRuntimeProvider().getRuntimeGenerationTemplate(
									templateName)));
					cmdTraceSource = template.expand(substitutionProperties);
				} catch (Exception e) {
					errorMsg = CiaCommonPlugin
							.getString("RUNGEN_NO_TRACE_CODE");
					Status status = new Status(IStatus.ERROR, CiaCommonPlugin
							.getDefault().getBundle().getSymbolicName(), 0,
							errorMsg, null);
					MsgsPlugin.getDefault().getLog().log(status);
					throw new CiaCobolGenerationException(status);
				}
			} else {
				String noCics31TraceComment = "";
				cmdTraceSource.append(noCics31TraceComment.toString());
			}

			StringBuffer navConditionalBlock = buildNavConditionalBlock(navigatorMsgQualifiers);
			// Build sfm_call
			cmdExecSource = new StringBuffer(180);
			String navTemplate = null;
			Template cmd_tmp = null;

			try {
				// The DBCS mapping is applied after the name is recorded in returnLabels, so the
				// mapped form is what goes to the template.
				activityName = NodeEditComposite.getPreferenceMappingName(
						DbcsLiteralsMapping.getInstance(), activityName, "mappingDplProgram");

				// These keys are the substitutions DFHMAN06 is expanded with; MAT_SFMTRACE is
				// stored as a StringBuffer, not a String.
				proplist.put("MAT_PROGRAM", programName);
				proplist.put("MAT_TRANID", tranID);
				proplist.put("MAT_ACTIVITYNAME", activityName);
				proplist.put("MAT_INPUT01", commareaName);
				proplist.put("MAT_NSCTYPE", nscType);

				proplist.put("MAT_NAVCONDITIONAL", navConditionalBlock
						.toString());
				proplist.put("MAT_ITERDELETE", buildIterationDeleteBlock()
						.toString());
				proplist.put("MAT_SFMTRACE", cmdTraceSource);

				new Bridge(proplist);

				navTemplate = "DFHMAN06";

				cmd_tmp = new Template(new ByteArrayInputStream(
						getRuntimeProvider().getRuntimeGenerationTemplate(
								navTemplate)));
				cmdExecSource = cmd_tmp.expand(proplist);

			} catch (CiaCobolGenerationException ccge) {
				throw ccge;
			} catch (Exception e) {
				errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7004",
						new Object[] { "Navigator " + navName, e.getMessage(),
								thisMethod });
				Status status = new Status(IStatus.ERROR, CiaCommonPlugin
						.getDefault().getBundle().getSymbolicName(), 0,
						errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
			}

			// The navigator is registered as a .cbl file named after the program, with nscType
			// recorded as its type.
			absPath = sourceCodeBuilder.getDirPath()
					+ System.getProperty("file.separator") + programName
					+ ".cbl";
			componentList.createAttr("Navigator", programName, absPath, null,
					0);
			componentList.addTypeToAttr("Navigator", programName, nscType);
			// The parameter list is positional and the comments name each slot: IMS TP and local
			// each add eight entries and CICS adds three, so adding or reordering entries shifts
			// the meaning of the ones after it.
			Vector<String> parms = new Vector<String>();
			// IMS TP defaults: pool UNKNOWN, a single blank target, timeout 030, logoff type R and
			// non-unique user N, with three fixed placeholder entries between them.
			if (nscType.equals("3")) { // IMS_TP
				String pool = (String) proplist.get("MAT_POOL");
				if (pool == null || "".equals(pool))
					pool = "UNKNOWN";
				parms.addElement(pool); // POOL
				String target = (String) proplist.get("MAT_TARGET");
				if (target == null || "".equals(target))
					target = " ";
				parms.addElement(target); // TARGET
				String timeout = (String) proplist.get("MAT_TIMEOUT");
				if (timeout == null || "".equals(timeout))
					timeout = "030";
				parms.addElement(timeout); // TIMEOUT
				String logofftype = (String) proplist.get("MAT_LOGOFFTYPE");
				if (logofftype == null || "".equals(logofftype))
					logofftype = "R";
				parms.addElement(logofftype); // LOGOFFTYPE
				parms.addElement("PROGRAM1"); // UID1
				parms.addElement("PROGRAM2"); // PWD1
				parms.addElement("PROGRAM3"); // PIN

				String nonuniqueuser = (String) proplist
						.get("MAT_NONUNIQUE_USER");
				if (nonuniqueuser == null || "".equals(nonuniqueuser))
					nonuniqueuser = "N";
				parms.addElement(nonuniqueuser); // nonuniqueUser
			} // IMS_TP
			else if (nscType.equals("5")) { // local
				String serviceName = (String) proplist.get("MAT_SERVICE");
				if (serviceName == null)
					serviceName = "";
				parms.addElement(serviceName); // Service name
				String facilityLike = (String) proplist.get("MAT_FACILITYLIKE");
				if (facilityLike == null)
					facilityLike = "";
				parms.addElement(facilityLike); // facility-like

				String maxFacKeeptime = (String) proplist
						.get("MAT_MAX_FAC_KEEPTIME");
				// Null or empty values default to the upper bound of the range accepted above,
				// 86400 for the keep time and 4200000 for the wait interval.
				if (maxFacKeeptime == null || maxFacKeeptime.equals(""))
					maxFacKeeptime = "86400";
				parms.addElement(maxFacKeeptime); // max facility keep time

				String waitInterval = (String) proplist
						.get("MAT_WAIT_INTERVAL");
				if (waitInterval == null || waitInterval.equals(""))
					waitInterval = "4200000";
				parms.addElement(waitInterval);

				String deactOnExit = (String) proplist.get("MAT_DEACT_ON_EXIT");
				if (deactOnExit == null || deactOnExit.equals(""))
					deactOnExit = "1";
				parms.addElement(deactOnExit); // deactivate facility on exit

				parms.addElement(""); // facility name

				parms.addElement("Y"); // just-in-time to activate the facility

				String vectorLogging = (String) proplist
						.get("MAT_VECTOR_LOGGING");
				if (vectorLogging == null || vectorLogging.equals(""))
					vectorLogging = "0";
				parms.addElement(vectorLogging);
			} // local
			else { // CICS
				String requestType = (String) proplist.get("MAT_REQTYPE");
				if (requestType == null || "".equals(requestType))
					requestType = "1";
				parms.addElement(requestType); // TYPE
				parms.addElement(programName); // PROGRAM
				// MAT_TRANID was put into proplist earlier in this method, so this normally reads
				// back tranID; it is upper-cased only for the parameter list and not for the
				// template.
				String transId = (String) proplist.get("MAT_TRANID");
				if (transId == null || transId.equals("")) {
					if (programName.length() > 4) {
						transId = programName.substring(0, 4);
					} else {
						transId = programName;
					}
				}
				transId = transId.toUpperCase();
				parms.addElement(transId);
			} // CICS
			componentList.addParmsToAttr("Navigator", programName, parms);

		} else {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",
					new Object[] { "EClass", navName, thisMethod });
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin
					.getDefault().getBundle().getSymbolicName(), 0, errorMsg,
					null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		// Only the SequenceImpl branch reaches this return; every other path throws.
		return cmdExecSource;
	}

}
