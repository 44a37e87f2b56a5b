/*
 * Builds COBOL source fragments for a sequence flow: paragraph headers and exits, CICS channel PUT
 * and GET CONTAINER blocks, comment banners, and control MOVE/SET statements. Every generated line
 * starts with CRLF followed by a COBOL_LEVEL prefix, so the array index chooses the indentation
 * depth. The container builders read node properties keyed "inputContainer"+i or
 * "outputContainer"+i, where element 0 is the container name, element 1 the message and element 2
 * the optional flag. The instance fields countFieldsFlag, calculateChecksumFlag,
 * expectedScreenFormat and levelIndex are shared state that createControlStatements and
 * createL3270bridgeStatements read when emitting code.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.mft.esql.parser.ParamDecl;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.seqflow.reader.VectorElement;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.CiaPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.runtime.cia.IChannelNode;
import com.ibm.etools.terminal.common.util.DBCSUtil;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.xsd.XSDElementDeclaration;

public class CobolFlowLanguageBinding extends FlowLanguageBinding implements
		CiaConstants {
	/**
	 * Index into COBOL_LEVEL used by createL3270bridgeStatements; it must stay within 0..11 or the
	 * array lookup throws.
	 */
	private int levelIndex = 1;

	/**
	 * Written inside quotes to SNA-COUNT-FIELDS, but only when the runtime is CICS SFR32.
	 */
	private String countFieldsFlag = "N";

	/**
	 * Written inside quotes to SNA-CALCULATE-CHECKSUM under SFR32; the default is a single space.
	 */
	private String calculateChecksumFlag = " ";

	/**
	 * "ADS", "BUFFER" or "BOTH" selects one SET statement under SFR32; an empty or any other value
	 * emits none.
	 */
	private String expectedScreenFormat = "";

	public static final String COMMENT = CRLF + "MACGEN* ";

	public static final String ASTERISK_LINE = CRLF
			+ "MACGEN************************************************************";

	/**
	 * Each index adds two spaces after the MACGEN marker; most statements use level 1, and nested
	 * clauses use levels 2 to 4.
	 */
	public static final String COBOL_LEVEL[] = { "MACGEN ", // 0
			"MACGEN     ", // 1
			"MACGEN       ", // 2
			"MACGEN         ", // 3
			"MACGEN           ", // 4
			"MACGEN             ", // 5
			"MACGEN               ", // 6
			"MACGEN                 ", // 7
			"MACGEN                   ", // 8
			"MACGEN                     ", // 9
			"MACGEN                       ", // 10
			"MACGEN                         " // 11
	};

	/**
	 * Emits an asterisk banner, then writes "value=key" pairs followed by a tab, two pairs per
	 * comment line; the pair order follows the Properties key-set iteration. An empty Properties
	 * yields only the asterisk line.
	 */
	private StringBuffer createCodeComment(Properties props) {
		int count = 0;
		StringBuffer commentBuffer = new StringBuffer();

		commentBuffer.append(ASTERISK_LINE);
		Iterator iter = props.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			String val = props.getProperty(key);

			// two entries per comment line
			if (count % 2 == 0)
				commentBuffer.append(COMMENT);

			commentBuffer.append(val + "=" + key + "\t");

			count++;
		}

		return commentBuffer;
	}

	/**
	 * Routine 0 is the main routine and gets no header; otherwise the paragraph number is
	 * 1000+vr*10, e.g. vr=3 gives "1030-PARAGRAPH.".
	 */
	protected String buildSignature(VectorElement ve, int vr) {
		if (vr == 0)
			return "";

		return CRLF + "       " + String.valueOf((vr * 10) + 1000) + "-PARAGRAPH." + CRLF;
	}

	/**
	 * Uses the same numbering as buildSignature so header and exit pair up, e.g. vr=3 gives
	 * 1030-PARAGRAPH-EXIT followed by an EXIT sentence; vr=0 instead emits the main/sub routine
	 * separator line.
	 */
	protected String buildSignatureEnd(int vr) {
		if (vr == 0)
			return CRLF + "----->* END MAIN RTN / START SUB RTN *<-----" + CRLF;

		return CRLF + "       " + String.valueOf((vr * 10) + 1000) + "-PARAGRAPH-EXIT." + CRLF
				+ COBOL_LEVEL[0] + "    EXIT." + CRLF;
	}

	/**
	 * For each input container, emits a name MOVE into the request table, an optional length MOVE,
	 * EXEC CICS PUT CONTAINER and a RESP check; output containers only get their names and R/O
	 * indicators registered here. The loop bound is the map size, so the keys are expected to run
	 * contiguously from index 0.
	 */
	protected StringBuffer buildChannelPutContainersBlock(IChannelNode cmdNode) {
		StringBuffer result = new StringBuffer();

		int putContNum = cmdNode.getChannelInputProperties().size(); // container
		// num
		int cobolIndex = 1;

		for (int i = 0; i < putContNum; i++) {
			Vector nodePropertyList = (Vector) cmdNode
					.getChannelInputProperties().get(
							new StringBuilder().append("inputContainer")
									.append(i).toString());
			NodeProperty np = (NodeProperty) nodePropertyList.elementAt(0); // get
			// container
			// name
			String containerName = np.getValue();

			// COBOL tables are 1-based, so i=0 fills DPC-REQUEST-CONTAINER(1).
			cobolIndex = i + 1;
			result
					.append(CRLF + COBOL_LEVEL[1])
					.append("MOVE '")
					.append(containerName)
					.append(
							new StringBuilder().append(
									"' TO DPC-REQUEST-CONTAINER(").append(
									cobolIndex).append(").").toString());

			// FROM and FLENGTH are collected separately because they must appear inside the EXEC
			// after ACTIVITY, while the length MOVE has to come before the EXEC.
			StringBuffer msgBuffer = new StringBuffer();

			np = (NodeProperty) nodePropertyList.elementAt(1); // get message
			String message = np.getValue();
			// With no message, the PUT is emitted with only the container, ACTIVITY and RESP
			// options.
			if (!message.equals("")) {
				message = convertMessageNameToCOBOL(message);
				result.append(CRLF + COBOL_LEVEL[1]).append(
						"MOVE LENGTH OF ").append(message).append(
						" TO WS-DC-LENGTH.");
				msgBuffer.append(CRLF + COBOL_LEVEL[2]).append("FROM(").append(
						message).append(")");
				msgBuffer.append(CRLF + COBOL_LEVEL[2]).append(
						"FLENGTH(WS-DC-LENGTH)");
			}

			result
					.append(CRLF + COBOL_LEVEL[1])
					.append(
							new StringBuilder()
									.append(
											"EXEC CICS PUT CONTAINER(DPC-REQUEST-CONTAINER(")
									.append(cobolIndex).append("))").toString());
			result.append(CRLF + COBOL_LEVEL[2]).append("ACTIVITY(WS-ACTIVITY)");
			result.append(msgBuffer);
			result.append(CRLF + COBOL_LEVEL[2]).append(
					"RESP(CICS-RESP) RESP2(CICS-RESP2)");

			result.append(CRLF + COBOL_LEVEL[1]).append("END-EXEC.");

			result.append(CRLF + COBOL_LEVEL[1]).append(
					"IF CICS-RESP NOT = DFHRESP(NORMAL)");
			result.append(CRLF + COBOL_LEVEL[2]).append("MOVE ").append(message)
					.append(" TO EDC-DC-DATA");
			result
					.append(CRLF + COBOL_LEVEL[2])
					.append(
							new StringBuilder().append(
									"MOVE DPC-REQUEST-CONTAINER(").append(
									cobolIndex).append(") TO EDC-DC-NAME").toString());
			result.append(CRLF + COBOL_LEVEL[2]).append(
					"PERFORM 3400-PUTCONT-ERROR-RTN");
			result.append(CRLF + COBOL_LEVEL[3]).append(
					" THRU 3400-PUTCONT-ERROR-EXIT");

			result.append(CRLF + COBOL_LEVEL[1]).append("END-IF.").append(CRLF);
		}

		int getContNum = cmdNode.getChannelOutputProperties().size(); // container
		// num

		for (int i = 0; i < getContNum; i++) {
			Vector nodePropertyList = (Vector) cmdNode
					.getChannelOutputProperties().get(
							new StringBuilder().append("outputContainer")
									.append(i).toString());
			NodeProperty np = (NodeProperty) nodePropertyList.elementAt(0); // get
			// container
			// name
			String containerName = np.getValue();

			np = (NodeProperty) nodePropertyList.elementAt(2); // get optional
			// flag
			String optional = np.getValue();
			// Only the exact value "false" marks the container required ('R'); any other value,
			// including an empty one, gives optional 'O'.
			if (optional.equals("false"))
				optional = "'R'";
			else
				optional = "'O'";

			// set container options R or O
			cobolIndex = i + 1;

			result
					.append(CRLF + COBOL_LEVEL[1])
					.append("MOVE '")
					.append(containerName)
					.append(
							new StringBuilder().append(
									"' TO DPC-RESPONSE-CONTAINER(").append(
									cobolIndex).append(").").toString());
			result.append(CRLF + COBOL_LEVEL[1]).append("MOVE ").append(
					optional).append(
					new StringBuilder().append(
							" TO  DPC-RESPONSE-CONTAINER-IND(").append(
							cobolIndex).append(").").toString());
		}

		return result;
	}

	/**
	 * For each output container, emits the name MOVE, EXEC CICS GET CONTAINER and a nested IF. The
	 * nested IF calls the error routine unless the failure is tolerated: an optional container
	 * that is absent (CONTAINERERR with RESP2 10), or, when a message is set, LENGERR with
	 * WS-DC-LENGTH smaller than the message length.
	 */
	protected StringBuffer buildChannelGetContainersBlock(IChannelNode cmdNode) {
		StringBuffer result = new StringBuffer();

		int getContNum = cmdNode.getChannelOutputProperties().size(); // container
		// num
		int cobolIndex = 1;

		for (int i = 0; i < getContNum; i++) {
			Vector nodePropertyList = (Vector) cmdNode
					.getChannelOutputProperties().get(
							new StringBuilder().append("outputContainer")
									.append(i).toString());
			NodeProperty np = (NodeProperty) nodePropertyList.elementAt(0); // get
			// container
			// name
			String containerName = np.getValue();

			cobolIndex = i + 1;
			result
					.append(CRLF + COBOL_LEVEL[1])
					.append("MOVE '")
					.append(containerName)
					.append(
							new StringBuilder().append(
									"' TO DPC-RESPONSE-CONTAINER(").append(
									cobolIndex).append(").").toString());

			StringBuffer msgBuffer = new StringBuffer();

			np = (NodeProperty) nodePropertyList.elementAt(1); // get message
			String message = np.getValue();
			if (!message.equals("")) {
				message = convertMessageNameToCOBOL(message);
				result.append(CRLF + COBOL_LEVEL[1]).append(
						"MOVE LENGTH OF ").append(message).append(
						" TO WS-DC-LENGTH"); // no dot
				msgBuffer.append(CRLF + COBOL_LEVEL[2]).append("INTO(").append(
						message).append(") FLENGTH(WS-DC-LENGTH)");
			}

			result
					.append(CRLF + COBOL_LEVEL[1])
					.append(
							new StringBuilder()
									.append(
											"EXEC CICS GET CONTAINER(DPC-RESPONSE-CONTAINER(")
									.append(cobolIndex).append("))").toString());
			result.append(CRLF + COBOL_LEVEL[2]).append("ACTIVITY(WS-ACTIVITY)");
			result.append(msgBuffer);
			result.append(CRLF + COBOL_LEVEL[2]).append(
					"RESP(CICS-RESP) RESP2(CICS-RESP2)");

			result.append(CRLF + COBOL_LEVEL[1]).append("END-EXEC.");

			result.append(CRLF + COBOL_LEVEL[1]).append(
					"IF CICS-RESP NOT = DFHRESP(NORMAL)");
			// With a message, the extra open parenthesis groups the optional-container test so the
			// LENGERR alternative can be ORed and closed by "))". Without a message, the single
			// group is closed by "10)".
			if (!message.equals(""))
				result.append(CRLF + COBOL_LEVEL[2]).append(
						new StringBuilder().append("IF NOT ((DPC-RES-OPT(")
								.append(cobolIndex).append(") AND").toString());
			else
				result.append(CRLF + COBOL_LEVEL[2]).append(
						new StringBuilder().append("IF NOT (DPC-RES-OPT(")
								.append(cobolIndex).append(") AND").toString());

			result.append(CRLF + COBOL_LEVEL[3]).append(
					"CICS-RESP  EQUAL DFHRESP(CONTAINERERR) AND");
			result.append(CRLF + COBOL_LEVEL[3]).append(
					"CICS-RESP2 EQUAL 10)");
			if (!message.equals("")) {
				result.append(CRLF + COBOL_LEVEL[2]).append(
						"OR (CICS-RESP EQUAL DFHRESP(LENGERR) AND");
				result.append(CRLF + COBOL_LEVEL[3]).append(
						new StringBuilder().append(
								"WS-DC-LENGTH < LENGTH OF ").append(message)
								.append("))").toString());
			}

			// These lines sit at level 3 because they are the body of the inner IF, which is
			// closed by the level-2 END-IF before the outer END-IF ends the sentence.
			result.append(CRLF + COBOL_LEVEL[3]).append(
					new StringBuilder().append(
							"MOVE DPC-RESPONSE-CONTAINER(").append(cobolIndex)
							.append(") TO EDC-DC-NAME").toString());

			result.append(CRLF + COBOL_LEVEL[3]).append(
					"PERFORM 3500-GETCONT-ERROR-RTN");
			result.append(CRLF + COBOL_LEVEL[4]).append(
					" THRU 3500-GETCONT-ERROR-EXIT");

			result.append(CRLF + COBOL_LEVEL[2]).append("END-IF");

			result.append(CRLF + COBOL_LEVEL[1]).append("END-IF.").append(CRLF);
		}

		return result;
	}

	private String createComment(String desc) {
		int descLength = desc.length();
		int beginIndex = 0;
		int endIndex = 0;
		int newLineIndex = 0;
		int nextSpaceIndex = 0;
		String tempComment;
		StringBuffer comment = new StringBuffer(ASTERISK_LINE);

		desc = desc.replace('+', ' ');

		// Using <= means an empty desc still produces one empty comment line between the banners.
		while (beginIndex <= descLength) {
			int lengthOfBreakToken = 1;
			endIndex = beginIndex + 50;

			if (endIndex > descLength)
				endIndex = descLength;

			newLineIndex = desc.indexOf("\\n", beginIndex);
			if (newLineIndex != -1 && newLineIndex < endIndex) {
				// newline found in the string()
				endIndex = newLineIndex;
				// Skips both characters of the backslash-n marker so they never appear in the
				// output.
				lengthOfBreakToken = 2;
			} else // not exactly 50th character of space then break at the
				// preceding space
			if (endIndex != descLength) {
				// lastIndexOf may return endIndex itself when the space falls exactly at the
				// limit, so that space is dropped.
				nextSpaceIndex = desc.lastIndexOf(" ", endIndex);
				if (nextSpaceIndex == -1 || nextSpaceIndex <= beginIndex) {
					// for a word greater than 50 characters, break at the
					// 50th character
					endIndex = beginIndex + 50;
					if (endIndex > descLength) {
						endIndex = descLength;
					} else
						lengthOfBreakToken = 0;
				} else
					endIndex = nextSpaceIndex;
			}

			tempComment = desc.substring(beginIndex, endIndex);
			int tabIndex = 0;

			// replace escaped tabs with two spaces
			while (tabIndex != -1) {
				// A literal backslash-t becomes two spaces, which keeps the line length unchanged.
				tabIndex = tempComment.indexOf("\\t");
				if (tabIndex != -1) {
					tempComment = tempComment.substring(0, tabIndex).concat(
							"  ").concat(tempComment.substring(tabIndex + 2));
				}
			}

			comment.append(COMMENT);
			comment.append(tempComment);

			// Equivalent to setting beginIndex to endIndex plus the separator length that was
			// consumed.
			beginIndex += endIndex - beginIndex + lengthOfBreakToken;
		}

		comment.append(ASTERISK_LINE);

		return comment.toString();
	}

	/**
	 * Text without DBCS characters is returned unchanged, with no comment prefix. Otherwise it is
	 * split into 30-character comment lines, skipping all-blank chunks except the final remainder;
	 * e.g. 70 characters give chunks at 0, 30 and a 10-character tail.
	 */
	private String createCommentForDbcsString(String comment) {
		if (!DBCSUtil.containDBCSChar(comment))
			return comment;

		StringBuffer result = new StringBuffer();
		int BMSMSGLINE = 30;
		String tmpValue = comment;

		while (true) {
			if (tmpValue.length() > BMSMSGLINE) {
				// exclude white space lines
				if (!tmpValue.substring(0, BMSMSGLINE).trim().equals(""))
					result.append(COMMENT).append(
							tmpValue.substring(0, BMSMSGLINE));
				tmpValue = tmpValue.substring(BMSMSGLINE);
			} else {
				result.append(COMMENT).append(tmpValue);
				break;
			}
		}

		return result.toString();
	}

	/**
	 * The defaults 1 and 'N' apply to any type other than CICSPARSER (0/'N') or CICSMACRO (1/'Y').
	 * The first statement has no CRLF or level prefix, so the caller's text must precede it on the
	 * same line.
	 */
	private String createControlStatements(String controlStatementType) {
		String controlField1 = "1";
		String controlField2 = "'N'";

		if (controlStatementType.equals("CICSPARSER")) {
			controlField1 = "0";
			controlField2 = "'N'";
		}

		if (controlStatementType.equals("CICSMACRO")) {
			controlField1 = "1";
			controlField2 = "'Y'";
		}

		String controlStmt1 = new StringBuilder().append(" MOVE ").append(
				controlField1).append(" TO TRANSLATE-MAP-TO-HOST.").toString();

		String controlStmt2 = CRLF + COBOL_LEVEL[1]
				+ "MOVE " + controlField2 + " TO SEND-PFKEY-FIRST.";

		String retval = new StringBuilder().append(controlStmt1).append(
				controlStmt2).toString();
		if (isRuntimeCICSSFR32()) {

			// set count-field indicator
			retval = retval
					+ CRLF
					+ COBOL_LEVEL[1]
					+ "MOVE '"
					+ countFieldsFlag
					+ "' TO SNA-COUNT-FIELDS.";

			// set checksum indicator
			retval = retval
					+ CRLF
					+ COBOL_LEVEL[1]
					+ "MOVE '"
					+ calculateChecksumFlag
					+ "' TO SNA-CALCULATE-CHECKSUM.";

			if (!expectedScreenFormat.equals("")) {
				if (expectedScreenFormat.equals("ADS"))
					retval = retval + CRLF
							+ COBOL_LEVEL[1] + "SET SNA-REQUIRED-ADS TO TRUE.";
				else if (expectedScreenFormat.equals("BUFFER"))
					retval = retval + CRLF
							+ COBOL_LEVEL[1] + "SET SNA-REQUIRED-SCREEN TO TRUE.";
				else if (expectedScreenFormat.equals("BOTH"))
					retval = retval + CRLF
							+ COBOL_LEVEL[1] + "SET SNA-REQUIRED-EITHER TO TRUE.";
			}
		}

		return retval;
	}

	/**
	 * Returns an empty string unless the runtime is SFR32 or the flow uses skip receives;
	 * skipReceives is inserted verbatim as the COBOL source value.
	 */
	private String createFEPIControlStatements(String skipReceives) {
		String retval = "";

		if (isRuntimeCICSSFR32() || isSkipReceivesUsedInFlow())
			retval = retval + CRLF + COBOL_LEVEL[1]
					+ "MOVE " + skipReceives + " TO WS-SKIP-RECEIVE-COUNT.";

		return retval;
	}

	/**
	 * Scans the routine's IN parameters named "t_..." and stops at the first whose message, looked
	 * up without the prefix, is a BMS or terminal message. The statements are emitted only when
	 * such a match is found.
	 */
	private String createL3270bridgeStatements(Routine routine,
			Hashtable msgReferenceTable) {
		String l3270bridgeStatements = "";

		String paramName = "";
		Vector args = routine.getArguments();
		boolean bmsMessage = false;
		boolean termMessage = false;
		// find the first "t_" input parameter that refers to a BMS or
		// terminal message
		for (Iterator it = args.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof ParamDecl) {
				String paramMode = ((ParamDecl) obj).getMode();

				if (!paramMode.equals("IN")) {
					continue;
				}
				paramName = ((ParamDecl) obj).getNameIdentifier().getId();
				if (!paramName.startsWith("t_")) {
					continue;
				}

				// Strips the "t_" prefix, e.g. "t_LOGON" becomes the table key "LOGON".
				paramName = paramName.substring(2);
				XSDElementDeclaration msgXSDElemDeclar = null;
				if (msgReferenceTable != null)
					msgXSDElemDeclar = (XSDElementDeclaration) msgReferenceTable
							.get(paramName);

				bmsMessage = CiaPluginUtil.isBMSMessage(msgXSDElemDeclar);
				if (bmsMessage)
					break;

				termMessage = CiaPluginUtil
						.isTerminalMessage(msgXSDElemDeclar);
				if (termMessage)
					break;
			}
		}

		if (!paramName.equals("")) {
			if (msgReferenceTable != null) {
				XSDElementDeclaration declaration = (XSDElementDeclaration) msgReferenceTable
						.get(paramName);
			}

			// If the scan ended without a match, both flags are false and the empty string is
			// returned even though paramName still holds the last inspected name.
			if (bmsMessage || termMessage) {
				l3270bridgeStatements = l3270bridgeStatements.concat(CRLF)
						.concat(
							COBOL_LEVEL[levelIndex])
						.concat("MOVE ")
						.concat(
								MRPluginUtil.convertToCobolName(DbcsLiteralsMapping
										.getInstance().addTermMessageMapping(
												paramName)));

				l3270bridgeStatements = l3270bridgeStatements.concat(CRLF)
						.concat(
							COBOL_LEVEL[levelIndex])
						.concat("     TO SNA-VECTOR-DATA.");

				// Under SFR32 no next-receive indicator is set; otherwise a BMS message selects
				// the map receive and a terminal message selects the 3270 data-stream receive.
				if (!isRuntimeCICSSFR32()) {
					if (bmsMessage) {
						l3270bridgeStatements = l3270bridgeStatements
								.concat(CRLF)
								.concat(
									COBOL_LEVEL[levelIndex])
								.concat("SET SNA-NEXT-RECV-MAP TO TRUE.");
					} else {
						l3270bridgeStatements = l3270bridgeStatements
								.concat(CRLF)
								.concat(
									COBOL_LEVEL[levelIndex])
								.concat("SET SNA-NEXT-RECV-3270DS TO TRUE.");
					}
				}
			}
		}

		return l3270bridgeStatements;
	}
}
