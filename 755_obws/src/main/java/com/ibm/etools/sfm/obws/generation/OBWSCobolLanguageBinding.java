package com.ibm.etools.sfm.obws.generation;

import com.ibm.etools.seqflow.reader.LanguageBinding;
import com.ibm.etools.seqflow.reader.MessageQualifier;
import com.ibm.etools.seqflow.reader.VNCommandFC;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;
import com.ibm.etools.sfm.cia.generator.sequenceflow.Template;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.CiaSystemMXSDUtil;
import com.ibm.etools.sfm.cia.generator.util.CobolTools;
import com.ibm.etools.sfm.custominvokes.CustomInvokeGenerationException;
import com.ibm.etools.sfm.generator.INeoRuntimeGeneratedFiles;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.obws.OBWSPlugin;
import com.ibm.etools.sfm.obws.generation.properties.OBWSConstants;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;

import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDElementDeclaration;

/*******************************************************************************
 * This class extends from LanguageBinding class and provide OBWS specific 
 * information:
 *  1) buildOBWSCommand do generate flow command that will be input to template. 
 *  This value of this property is usually derived from property page entries 
 *  provided by user at design time of flow
 *******************************************************************************/
public class OBWSCobolLanguageBinding extends LanguageBinding implements
		CiaConstants, OBWSConstants {

	private String errorMsg = ""; //$NON-NLS-1$
	
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2006, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	
	/**
	 * Builds the COBOL source for one OBWS invoke node by filling the DFHMAN08 template. Requires
	 * the in message and the message qualifiers to be present, and the obwsResource,
	 * obwsOperation, obwsUri and obwsTransactionID properties to exist on the node.
	 */
	public StringBuffer buildOBWSCommand(VNCommandFC command,
			String commandName, Node customInvokeProperties, CobolFlowLanguageBinding flb,
			INeoRuntimeGeneratedFiles generatedFiles)
			throws CustomInvokeGenerationException {

		Properties substitutionProperties = new Properties();

		String activityName = null;

		// INVOKE command usually uses a property page where the user
		// can specify the top level activity name - this is used as
		// the activity name in the navigator copybook - or it can
		// be blank and then the node name is used.
		
		//  first check the custom invoke node for activity name value

		NodeProperty np = null;
		np = customInvokeProperties.get("invokeActivityName"); //$NON-NLS-1$

		if (np != null)
			activityName = np.getValue().trim();

		if (activityName == null || activityName.equals("")) //$NON-NLS-1$
		{
			// fall back to the node name, truncated to 16 characters
			if (commandName.length() > 16) {
				// A 20-character node name such as "GET_CUSTOMER_DETAIL" keeps only its first 16
				// characters, "GET_CUSTOMER_DET". A property value is used as given, with no
				// truncation.
				activityName = commandName
						.substring(0, 16);
			} else {
				activityName = commandName;

			}
		}

		// replace underscores and blanks with dashes
		activityName = activityName.replace('_', '-')
			.replace(' ', '-');

		// strip trailing dashes
		while (activityName.endsWith("-")) { //$NON-NLS-1$
			// Removes every trailing dash, so "ORDER--" becomes "ORDER". A name made only of
			// dashes or blanks ends up empty.
			activityName = activityName.substring(0, activityName.length() - 1);
		}
		
		// prefix activity names that start with DFH
        if (activityName.startsWith("DFH")) { //$NON-NLS-1$
        	// For example, "DFHTEST" becomes "invokeDFHTEST".
        	activityName = "invoke" + activityName; //$NON-NLS-1$
        }
		
		substitutionProperties.put("MAT_ACTIVITYNAME", //$NON-NLS-1$
				activityName);

		substitutionProperties.put("MAT_NSCTYPE", //$NON-NLS-1$
				"7"); //$NON-NLS-1$

		Message inMessage = null;

		inMessage = command.getInMessage();
		if (inMessage == null)
			throw new CustomInvokeGenerationException(OBWSPlugin.getString("OBWS_GENERROR_101")); //$NON-NLS-1$

		String inputName;
		try {
			// Any CiaCobolGenerationException from these three calls is rethrown as a
			// CustomInvokeGenerationException with the same message and cause.
			inputName = flb.getCobolStructureName(inMessage);
			// retain the data structure for COBOL generation
			flb.createMessageAttributeInComponentList(inMessage,
					3);
			flb.addNavigatorActivityCopybookFromMessage(inMessage);
		} catch (CiaCobolGenerationException e1) {
			throw new CustomInvokeGenerationException(e1.getMessage(), e1);
		}
		
		if (inputName.equals("")) { //$NON-NLS-1$
			inputName = "DEFAULT-COMMAREA"; //$NON-NLS-1$
		}
		
		substitutionProperties.put("MAT_INPUT01", inputName); //$NON-NLS-1$

		MessageQualifier[] outMessageQualifiers = null;
		outMessageQualifiers = command.getMsgQualifiers();
		
		if (outMessageQualifiers == null)
			throw new CustomInvokeGenerationException(OBWSPlugin.getString("OBWS_GENERROR_102")); //$NON-NLS-1$

		// With several output messages only the last non-null one names MAT_OUTPUT01. If every
		// message is null or a system fault, the value stays empty.
		String outputName = ""; //$NON-NLS-1$
		for (int i = 0; i < outMessageQualifiers.length; i++) {
			
			Message outMessage = outMessageQualifiers[i].getMessage();
			
			// a system fault message is dropped from the qualifier
			// and not used as an output message
			
			if (isSystemFaultMessage(outMessage)) {
				// Clearing the message on the qualifier itself also keeps it out of
				// buildNavConditionalBlock, which runs later on the same array.
				outMessageQualifiers[i].setMessage(null);
				outMessage = null; 
			}

			if (outMessage != null) {
				try {
					outputName = flb.getCobolStructureName(outMessage);
					// retain the data structure for COBOL generation
					flb.createMessageAttributeInComponentList(
							outMessage, 3);
					flb.addNavigatorActivityCopybookFromMessage(outMessage);
				} catch (CiaCobolGenerationException e) {
					throw new CustomInvokeGenerationException(e.getMessage(), e);
				}
				// set the navigator output container
				if (outputName.equals("")) { //$NON-NLS-1$
					outputName = "DEFAULT-COMMAREA"; //$NON-NLS-1$
				}				
			} 
		}

		substitutionProperties.put("MAT_OUTPUT01", outputName); //$NON-NLS-1$

		StringBuffer iterDeleteBlock = flb.buildIterationDeleteBlock();

		substitutionProperties.put("MAT_ITERDELETE", //$NON-NLS-1$
				iterDeleteBlock.toString());

		StringBuffer navConditionalBlock;
		try {
			// This call must come after the loop above, so that system fault messages have already
			// been removed from the qualifiers.
			navConditionalBlock = buildNavConditionalBlock(
					outMessageQualifiers, flb );
		} catch (CiaCobolGenerationException e) {
			throw new CustomInvokeGenerationException(e.getMessage(), e);
		}

		substitutionProperties.put("MAT_NAVCONDITIONAL", //$NON-NLS-1$
				navConditionalBlock.toString());

		// get(...) is dereferenced without a null check, so a missing property here fails with a
		// NullPointerException instead of a CustomInvokeGenerationException.
		substitutionProperties.put("MAT_OBWS_NAME", //$NON-NLS-1$
				customInvokeProperties.get("obwsResource").getValue().trim()); //$NON-NLS-1$

		String operation = customInvokeProperties.get("obwsOperation").getValue().trim(); //$NON-NLS-1$
		substitutionProperties.put("MAT_OBWS_OPERATION", //$NON-NLS-1$
			handleLargeStrings("'" + operation + "'")); //$NON-NLS-1$ //$NON-NLS-2$

		String uri = customInvokeProperties.get("obwsUri").getValue().trim(); //$NON-NLS-1$
		substitutionProperties.put("MAT_OBWS_URI", //$NON-NLS-1$
				( uri.equals("") ? "SPACES" : //$NON-NLS-1$ //$NON-NLS-2$
			handleLargeStrings("'" + uri + "'"))); //$NON-NLS-1$ //$NON-NLS-2$

		String tranid = customInvokeProperties.get("obwsTransactionID").getValue().trim(); //$NON-NLS-1$
		substitutionProperties.put("MAT_OBWS_TRANID", //$NON-NLS-1$
				(tranid));
		
		// add serviceflow tracing code
		StringBuffer cmdTraceSource = new StringBuffer();

		// Trace code from the SFMTRACE template is generated only for this runtime. Otherwise
		// MAT_SFMTRACE is set to an empty buffer.
		if (flb.isRuntimeCICSSFR32()) {
			Properties substitutionOBWSProperties = new Properties();
			
			substitutionOBWSProperties.put("MAT_TRACE_RESOURCE", "OBWS-TRACE-RESOURCE"); //$NON-NLS-1$ //$NON-NLS-2$
			
			String activityNameTrunc = activityName;
			if (activityName.length() > 36) {
				// chop the activity name to 36 characters for the trace
				activityNameTrunc = activityName.substring(0, 36);
			}
			substitutionOBWSProperties.put("MAT_ACTIVITYNAMETRUNC", activityNameTrunc); //$NON-NLS-1$
	
			String templateName = "SFMTRACE"; //$NON-NLS-1$
			Template template;
		
			try {
				template = new Template(new ByteArrayInputStream(
						flb.getRuntimeProvider().getRuntimeGenerationTemplate(templateName)));
				cmdTraceSource = template.expand(substitutionOBWSProperties);
			} catch (Exception e) {
				// A failure to build trace code is logged and then ends generation for this node.
				this.errorMsg = CiaCommonPlugin.getString("RUNGEN_NO_TRACE_CODE"); //$NON-NLS-1$
				IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault()
					.getBundle().getSymbolicName(), 0, this.errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);

				
				throw new CustomInvokeGenerationException(this.errorMsg);
			}
		} else {
			String noCics31TraceComment = ""; //$NON-NLS-1$
			cmdTraceSource.append(noCics31TraceComment.toString());
			
		}
		substitutionProperties.put("MAT_SFMTRACE", //$NON-NLS-1$
							cmdTraceSource);
			
		// get template for INVOKE
		String templateName = "DFHMAN08"; //$NON-NLS-1$

		StringBuffer source = new StringBuffer();
		Template template;
		try {
			template = new Template(new ByteArrayInputStream(flb
					.getRuntimeProvider().getRuntimeGenerationTemplate(
							templateName)));
			source = template.expand(substitutionProperties);
		} catch (Exception e) {
			throw new CustomInvokeGenerationException(e.getMessage(), e);
		}

		return source;
	}
	
	/**
	 * Only the first part that has an element declaration is checked; parts without one are
	 * skipped. A message with no such part is never treated as a system fault.
	 */
	private boolean isSystemFaultMessage(Message message)
	{
		EList eParts = message.getEParts();
		for (Iterator it = eParts.iterator(); it.hasNext();) {
			Part part = (Part) it.next();
			XSDElementDeclaration elemDeclar = part.getElementDeclaration();			
			if ( elemDeclar != null)
				return CiaSystemMXSDUtil.isIBMWSMessage(elemDeclar);
		}
		return false;
		
	}
	/**
	 * Emits IF WDC-NORMAL-RESP ... ELSE ... with the copybook and level-01 names taken from the
	 * last non-null qualifier message. If there is none, both names are empty.
	 */
	private StringBuffer buildNavConditionalBlock(MessageQualifier[] msgQualifiers,
			CobolFlowLanguageBinding flb) throws CiaCobolGenerationException {
	
		StringBuffer navConditionalBlock = new StringBuffer(100);

		Message message = null;

		String copyOutName = ""; //$NON-NLS-1$
		String msgLevel01 = ""; //$NON-NLS-1$

		for (int i = 0; i < msgQualifiers.length; i++) {
			message = msgQualifiers[i].getMessage();
			if (message != null) {
				String messageName = getMessageName(message);
				copyOutName = flb.getComponentList().getCopyBookNameForMessage(messageName, false) ;
				msgLevel01 = flb.getCobolStructureName(message);
			} 
		}

		// ...here we simply check that NORMAL was returned
		navConditionalBlock.append(CRLF).append(CobolFlowLanguageBinding.COBOL_LEVEL[1]).append(
				"IF WDC-NORMAL-RESP"); //$NON-NLS-1$

		// Set the CSC-RESULT-NAME
		navConditionalBlock.append(CRLF).append(CobolFlowLanguageBinding.COBOL_LEVEL[2]).append(
		" MOVE '").append(copyOutName).append( //$NON-NLS-1$
				"' TO CSC-RESULT-NAME"); //$NON-NLS-1$

		// The target name is appended on the next line at a deeper level, so the MOVE statement is
		// split across two lines.
		navConditionalBlock.append(CRLF).append(CobolFlowLanguageBinding.COBOL_LEVEL[2]).append(
		" MOVE COMMAND-OUTPUT-CONTAINER TO ").append(""); //$NON-NLS-1$ //$NON-NLS-2$

		navConditionalBlock.append(CRLF).append(CobolFlowLanguageBinding.COBOL_LEVEL[3]).append(
				 msgLevel01);

		navConditionalBlock.append(CRLF).append(CobolFlowLanguageBinding.COBOL_LEVEL[1]).append(
		"ELSE"); //$NON-NLS-1$

		// Set the CSC-RESULT-NAME
		navConditionalBlock.append(CRLF).append(CobolFlowLanguageBinding.COBOL_LEVEL[2]).append(
				" MOVE '").append("UNKNOWN").append( //$NON-NLS-1$ //$NON-NLS-2$
				"' TO CSC-RESULT-NAME"); //$NON-NLS-1$

		// The period ends the IF sentence; the template must not add another one directly after
		// it.
		navConditionalBlock.append("."); //$NON-NLS-1$

		return navConditionalBlock;
	}

	// Literals longer than 160 characters are split into two
	// quoted literals, each reformatted for COBOL.
	
	private String handleLargeStrings(String largeString) {
		// Split rule: the first 160 characters get a closing quote and the rest get an opening
		// quote. For example, a 200-character quoted string becomes 161 + 41 characters, each
		// reformatted separately. Only one split is made, so the second piece is not limited to
		// 160.
		if (largeString.length() <= 160)
			return CobolTools.reformatLiteral(largeString);
			
		StringBuffer sb = new StringBuffer();
		sb.append(CobolTools.reformatLiteral(largeString.substring(0, 160) + "'")); //$NON-NLS-1$
		sb.append(CobolTools.reformatLiteral("'" + largeString.substring(160) )); //$NON-NLS-1$
		return sb.toString();
	}
	
	/**
	 * Returns the name of the first part's element declaration, or "" when no part has one.
	 */
	private String getMessageName(Message message) {
		EList eParts = message.getEParts();
		for (Iterator it = eParts.iterator(); it.hasNext();) {
			Part part = (Part) it.next();
			XSDElementDeclaration elemDeclar = part.getElementDeclaration();			
			if ( elemDeclar != null)
				return elemDeclar.getName();			
			}
		return "";  //$NON-NLS-1$
	}


}
