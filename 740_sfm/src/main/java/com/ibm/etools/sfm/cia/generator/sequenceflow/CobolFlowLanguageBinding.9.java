package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.seqflow.reader.ElementQualifier;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.seqflow.reader.MessageQualifier;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.wsdl.Message;

public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {

	private CobolFlowComponentList componentList;
	private Properties props;
	private String errorMsg = ""; // $NON-NLS-1$
	private String expectedScreenFormat = ""; // $NON-NLS-1$
	public static final String COMMENT = (CRLF + "MACGEN* "); // $NON-NLS-1$
	/**
	 * Indent prefixes indexed by nesting depth: index 0 is "MACGEN " and each later entry adds two
	 * spaces, so COBOL_LEVEL[2] puts code one step deeper than an IF at COBOL_LEVEL[1].
	 */
	public static final String[] COBOL_LEVEL = { "MACGEN ", //$NON-NLS-1$
		"MACGEN     ", //$NON-NLS-1$
		"MACGEN       ", //$NON-NLS-1$
		"MACGEN         ", //$NON-NLS-1$
		"MACGEN           ", //$NON-NLS-1$
		"MACGEN             ", //$NON-NLS-1$
		"MACGEN               ", //$NON-NLS-1$
		"MACGEN                 ", //$NON-NLS-1$
		"MACGEN                   ", //$NON-NLS-1$
		"MACGEN                     ", //$NON-NLS-1$
		"MACGEN                       ", //$NON-NLS-1$
		"MACGEN                         " };  //$NON-NLS-1$
	/**
	 * Generate the source code for a message qualifier block
	 * 
	 * @param msgQualifiers an array of MessageQualifier objects, 
	 * containing elements qualifiers and messages
	 * @param cmdType the type of the command being qualified
	 * @return a StringBuffer containing the generated COBOL source code for a message qualifier block
	 * @throws CiaCobolGenerationException
	 */
	protected StringBuffer buildMsgQualifierBlock(MessageQualifier[] msgQualifiers, String cmdType) throws CiaCobolGenerationException {
		String thisMethod = "buildMsgQualifierBlock(MessageQualifier[], String)"; //$NON-NLS-1$
		// Check for any message qualifiers in the array. There should be at least one
		if (msgQualifiers.length < 1) {
			// Not likely
			errorMsg = CiaCommonPlugin.getString(
				"CIA_TRACE_COBOL_GEN_7302", //$NON-NLS-1$
				new Object[] { "MessageQualifier array", thisMethod }); //$NON-NLS-1$
			Status status =
				new Status(
					IStatus.ERROR,
					CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
					0,
					errorMsg,
					null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		StringBuffer msgQualifierBlock = new StringBuffer(500);
		Message outMessage = null;
		ElementQualifier[] elementQualifiers = null;
		Vector messageDescs = null;
		
		// If there's only one message qualifier or this is a command qualified by a DPL or MQ message,
		// we don't have to generate any statements that are guarded by a conditional branch
		if (msgQualifiers.length == 1 || cmdType.equals("DPL") || cmdType.equals("MQ")) { //$NON-NLS-1$ //$NON-NLS-2$
			outMessage = msgQualifiers[0].getMessage();
			msgQualifierBlock.append(
				buildMsgQualifierStatement(outMessage, cmdType) + "."); //$NON-NLS-1$
			return msgQualifierBlock;	
		}			
		else {
			msgQualifierBlock.append(COMMENT).append(" Screen recognition logic "); //$NON-NLS-1$
			if (cmdType.equals("L3270Bridge")) { //$NON-NLS-1$
				// The bridge path reorders the qualifiers and clears expectedScreenFormat before
				// the loop, so the IF/ELSE chain below follows the reordered sequence.
				msgQualifiers = reorderMessageQualifiers(msgQualifiers);
				expectedScreenFormat = ""; // $NON-NLS-1$
			}
			for (int i = 0; i < msgQualifiers.length; i++) {
				elementQualifiers = msgQualifiers[i].getElementQualifiers();
				messageDescs = msgQualifiers[i].getMessageDescs();
				outMessage = msgQualifiers[i].getMessage();
				// A qualifier with no message still emits the MOVE statements, using placeholder
				// names, rather than a condition.
				if (outMessage == null) {
					msgQualifierBlock.append(
						buildMsgQualifierStatement(outMessage, cmdType));
				}
				else if (msgQualifiers[i].isScreenMessageQualifier()) {
					if (cmdType.equals("L3270Bridge")) { //$NON-NLS-1$
						msgQualifierBlock.append(
							buildMsgQualifierBridgeCondition(outMessage, messageDescs, msgQualifiers[i].getMsgElemDeclar()));
					}
					else if (cmdType.equals("FEPI")) { //$NON-NLS-1$
						msgQualifierBlock.append(
							buildMsgQualifier3270Condition( outMessage, messageDescs));
					}
					else {						
						msgQualifierBlock.append(
							buildMsgQualifierCondition(outMessage, elementQualifiers));
					}	
				}
				else {				
					msgQualifierBlock.append(
						buildMsgQualifierCondition(outMessage, elementQualifiers));
				}
				// Every branch but the last is followed by ELSE, and the last ends with a period,
				// which closes the whole nested IF chain as one COBOL sentence.
				if (i + 1 == msgQualifiers.length) {
					msgQualifierBlock.append("."); //$NON-NLS-1$
				}
				else {
					msgQualifierBlock.append(
						CRLF + COBOL_LEVEL[1] + "ELSE"); //$NON-NLS-1$
				}
			}
		}
		return msgQualifierBlock;
	}

	/**
	 * Generate the condition source code for 'IF'
	 * 
	 * @param message
	 * @param elementQualifiers
	 * @return the source code for the condition
	 */
	protected String buildMsgQualifierCondition(Message message, ElementQualifier[] elementQualifiers) {
		// Always returns an empty string, whatever the arguments.
		String condSourceCode = ""; //$NON-NLS-1$
		if (message == null || elementQualifiers == null) {
			return condSourceCode;
		}
		return condSourceCode;
	}

	/**
	 * Generate the message qualifier statement source code
	 * 
	 * @param message
	 * @param cmdType
	 * @return the source code for the first message statement of the message qualifier block
	 */
	protected String buildMsgQualifierStatement(Message message, String cmdType) throws CiaCobolGenerationException{
		String statementSourceCode = "";  //$NON-NLS-1$
		String messageName;
		String copyOutName = ""; //$NON-NLS-1$
		String msgLevel01 = ""; //$NON-NLS-1$
		boolean useNullMessageLength = false;
		// MAT_TYPE only matters when the message is null: "F" names the 3270 buffer as the length
		// source, and "L" replaces the LENGTH OF with a fixed 24000.
		String navtype = (String) props.get("MAT_TYPE"); //$NON-NLS-1$
		
		// Null message: the result name becomes UNKNOWN and the length comes from COMM-AREA unless
		// MAT_TYPE overrides it.
		if (message == null) {
			copyOutName = "UNKNOWN"; //$NON-NLS-1$
			msgLevel01 = "COMM-AREA"; //$NON-NLS-1$
			if (navtype != null) {
				if (navtype.equals("F")) { //$NON-NLS-1$
					msgLevel01 = "MAP3270-BUFFER"; //$NON-NLS-1$
				}
				if (navtype.equals("L")) { //$NON-NLS-1$
				
					useNullMessageLength = true;
				}
			}
		}
		else {
			messageName = getMessageName(message);
			copyOutName = componentList.getCopyBookNameForMessage(messageName, false);
			msgLevel01 = getCobolStructureName(message);
			// Compared by reference, not equals(): only the shared "" instance falls back to
			// DEFAULT-COMMAREA, so a separately built empty name passes through unchanged.
			if (msgLevel01 == "") { //$NON-NLS-1$
				msgLevel01 = "DEFAULT-COMMAREA";	//$NON-NLS-1$
			}
		}
		
		statementSourceCode = statementSourceCode.concat(
			CRLF + COBOL_LEVEL[2] + " MOVE '" + //$NON-NLS-1$
			copyOutName + "' TO CSC-RESULT-NAME");  //$NON-NLS-1$
		
		if (useNullMessageLength) {
			statementSourceCode = statementSourceCode.concat(
				CRLF + COBOL_LEVEL[2] + " MOVE 24000 TO WS-COC-LENGTH");  //$NON-NLS-1$
		}
		else {
			statementSourceCode = statementSourceCode.concat(
				CRLF + COBOL_LEVEL[2] + " MOVE LENGTH OF " + //$NON-NLS-1$
				msgLevel01);  
			// Continuation line of the MOVE LENGTH OF statement, padded so that TO lines up under
			// the operand.
			statementSourceCode = statementSourceCode.concat(
				CRLF + COBOL_LEVEL[2] + "            " + //$NON-NLS-1$
				" TO WS-COC-LENGTH");  //$NON-NLS-1$
		}

		return statementSourceCode;
	}	
	
	/**
	 * Generate the source code for the conditional block of a nav rule containing multiple <outputMsg>
	 * as follows:
	 *
	 * IF CSC-RESULT-NAME = 'DFHCA4A'
	 *    MOVE COMMAND-OUTPUT-CONTAINER TO DFHCOMMAREA
	 *  ELSE IF CSC-RESULT-NAME = xx ....... .
	 * 
	 * @param msgQualifiers
	 * @return a StringBuffer containing the generated COBOL source code for a conditional block
	 * @throws CiaCobolGenerationException
	 */
	public StringBuffer buildNavConditionalBlock(MessageQualifier[] msgQualifiers) throws CiaCobolGenerationException {
		String thisMethod = "buildNavConditionalBlock(MessageQualifier[])"; //$NON-NLS-1$
		// An empty array is logged to the plugin log and then raised as a generation exception,
		// rather than producing an empty block.
		if (msgQualifiers.length < 1) {
			// Not likely
			errorMsg = CiaCommonPlugin.getString(
				"CIA_TRACE_COBOL_GEN_7302", //$NON-NLS-1$
				new Object[] { "MessageQualifier array", thisMethod }); //$NON-NLS-1$
			Status status =
				new Status(
					IStatus.ERROR,
					CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
					0,
					errorMsg,
					null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		StringBuffer navConditionalBlock = new StringBuffer(100);
		
		// If there's only one message qualifier, then just generate the MOVE of the output container
		Message message = null;		
		String messageName;
		String copyOutName = ""; //$NON-NLS-1$
		String msgLevel01 = ""; //$NON-NLS-1$
		for (int i = 0; i < msgQualifiers.length; i++) {
			message = msgQualifiers[i].getMessage();
			// The "Unknown" sentinel in this method differs in case from the "UNKNOWN" used in
			// buildMsgQualifierStatement; the equals checks below rely on this exact spelling.
			if (message == null) {
				// msgLevel01 is not reset here, so it keeps the structure name from an earlier
				// qualifier; it is only written out when the name is not "Unknown".
				copyOutName = "Unknown"; //$NON-NLS-1$
			}
			else {
				messageName = getMessageName(message);
				copyOutName = componentList.getCopyBookNameForMessage(messageName, false);				
				msgLevel01 = getCobolStructureName(message);
				// Compared by reference, not equals(): only the shared "" instance falls back to
				// DEFAULT-COMMAREA, so a separately built empty name passes through unchanged.
				if (msgLevel01 == "") { //$NON-NLS-1$
					msgLevel01 = "DEFAULT-COMMAREA";	//$NON-NLS-1$
				}
				
			}
			// With a single qualifier nothing is tested; the container is moved directly, and
			// nothing at all is emitted for a null message.
			if (msgQualifiers.length == 1) {
				if (!copyOutName.equals("Unknown")) { //$NON-NLS-1$
					navConditionalBlock.append(
						CRLF + COBOL_LEVEL[1] + " MOVE COMMAND-OUTPUT-CONTAINER TO "); //$NON-NLS-1$
					navConditionalBlock.append( 
						CRLF + COBOL_LEVEL[2] + msgLevel01 + "."); //$NON-NLS-1$
				}
			}
			else {
				navConditionalBlock.append(
					CRLF + COBOL_LEVEL[1] + "IF CSC-RESULT-NAME = '" + //$NON-NLS-1$
					copyOutName + "'"); //$NON-NLS-1$
				if (!copyOutName.equals("Unknown")) { //$NON-NLS-1$
					navConditionalBlock.append(
						CRLF + COBOL_LEVEL[2] + " MOVE COMMAND-OUTPUT-CONTAINER TO "); //$NON-NLS-1$
					navConditionalBlock.append( 
						CRLF + COBOL_LEVEL[3] + msgLevel01);
				}
				else {
					// NEXT SENTENCE keeps this IF branch syntactically valid when there is no
					// target structure to move into.
					navConditionalBlock.append(
						CRLF + COBOL_LEVEL[2] + " NEXT SENTENCE"); //$NON-NLS-1$
				}
	
				// As in the qualifier block, the final branch ends in a period and every earlier
				// one in ELSE, so all branches form one sentence.
				if (i + 1 == msgQualifiers.length) {
					navConditionalBlock.append("."); //$NON-NLS-1$
				}
				else {
					navConditionalBlock.append(
						CRLF + COBOL_LEVEL[1] + "ELSE"); //$NON-NLS-1$
				}
			}
		}
		return navConditionalBlock;
	}
}
