/*
 * Generates the COBOL startup section of a navigator command for a sequence flow.
 * buildInitialCommand reads settings from the props store and finds the first invoke in the flow
 * vector, first on row 0, then through branch rows, and otherwise through the nodeset's WSDL
 * operation. From that invoke's input message it builds the message-qualifier and
 * navigation-conditional blocks. It then writes MOVE statements for the initial AID key and the
 * startup transaction, expands a FEPI or L3270Bridge template (plus an optional trace template),
 * and appends an exit for unrecognised screens. Helper methods turn dotted field names into
 * qualified COBOL names and work out the codepage from props and the screen.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.seqflow.reader.Branch;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.seqflow.reader.FlowVector;
import com.ibm.etools.seqflow.reader.MessageQualifier;
import com.ibm.etools.seqflow.reader.VNCommandFC;
import com.ibm.etools.seqflow.reader.VectorNode;
import com.ibm.etools.seqflow.reader.VectorReference;
import com.ibm.etools.sfm.cia.generator.message.NodeMiner;
import com.ibm.etools.sfm.cia.generator.message.RootMiner;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.CobolTools;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeSet;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.namespace.QName;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

/**
 * Builds COBOL source for flow-generated commands.
 */
public class CobolFlowLanguageBinding extends FlowLanguageBinding
    implements CiaConstants
{
    
    /**
     * Registers the first invoke's input message through createAttr and supplies the message-miner
     * node table that convertSelectedInputField walks.
     */
    private CobolFlowComponentList componentList;

    /**
     * Keys read here are MAT_TYPE, SNA-CICSMACRO-SCREEN, SNA-INITIAL-AID-BYTE,
     * SELECT-INITIAL-TRANS-FIELD, MAT_COMMENT and HOST_CODEPAGE; buildInitialCommand dereferences
     * it without a null check.
     */
    private Properties props; // command portfolio store
    
    /**
     * Consulted only when no invoke is found in the flow vector, and then only if it is a NodeSet.
     */
    private Node nodeset = null; // selected nodeset
    
    /**
     * Holds the text of the most recent error, which is also the message of the status carried by
     * the thrown exception.
     */
    private String errorMsg = "";

    // Sequence name.
    private String sequenceName = "";
    
    /**
     * Indentation prefixes indexed by nesting depth; generated top-level statements use index 1
     * and statements inside an IF use index 2.
     */
    public static final String[] COBOL_LEVEL = {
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
                       "MACGEN                         ",
                       };
    
    // The sourceCodeBuilder being used to build the overall sequence
    private SourceCodeBuilder sourceCodeBuilder;
    
    // for settings from 3270 screen.
    private xmlScreen screen = null;   
    
    /**
     * Build the initial command for the FlowVector.
     */
    protected StringBuffer buildInitialCommand() throws CiaCobolGenerationException {
        // Passed into error messages so a logged failure names the method that raised it.
        String thisMethod = "buildInitialCommand()";
        String absPath = "";
        // Together with cicsmacro this decides the control statement type: a transaction ID gives
        // CICSMACRO, no ID and a part-less first input message returns early, and no ID otherwise
        // gives CICSPARSER.
        boolean firstNodeIs_cicsparser = false;
        boolean cicsmacro = false;
        String commandName = "Startup-Transaction";
        // Stays L3270Bridge unless MAT_TYPE says otherwise.
        String cmdType = "L3270Bridge";
        
        // MAT_TYPE is compared case-insensitively: "f" selects FEPI, "l" selects L3270Bridge, and
        // a missing or other value keeps the default.
        Object navTypeEntry = props.getProperty("MAT_TYPE");
        if (navTypeEntry!=null) {
            if (navTypeEntry.toString().toUpperCase().equals("F")) {
                cmdType="FEPI";
            }
            else if (navTypeEntry.toString().toUpperCase().equals("L")) {
                cmdType="L3270Bridge";
            }
        }
        
        String tranID = (String)props.get("SNA-CICSMACRO-SCREEN");
        String initPFKey = (String)props.get("SNA-INITIAL-AID-BYTE");
        // Read without a null check, so the property is expected to be present; "Y" means
        // SNA-CICSMACRO-SCREEN holds a dotted input-field path rather than a literal transaction
        // ID.
        boolean tranID_inputFieldSelected = ((String)props.get("SELECT-INITIAL-TRANS-FIELD")).equals("Y");
            
        Properties proplist = new Properties();
		// The activity name is the transaction ID, or the command name when that is empty. It is
		// cut to 4 characters, underscores and spaces become hyphens, and trailing hyphens are
		// dropped. With no ID, "Startup-Transaction" becomes "Star"; an ID of "A_B " becomes
		// "A-B-" and then "A-B".
		String activityName = tranID;
		if (activityName == null || activityName.equals(""))
		{
			if (commandName.length() > 16)
				activityName = commandName.substring(0, 16);
			else activityName = commandName;
		}
		if (activityName.length() > 4)
		     activityName = activityName.substring(0, 4);
		//Replace any underscore with a hyphen
		activityName = activityName.replace('_','-').replace(' ','-');
		// Remove any trailing hyphens
		while (activityName.endsWith("-")) {
		    activityName = activityName.substring(0, activityName.length()-1);
		}
       	      	 
        // grab the properties value
		String comment = (String)props.get("MAT_COMMENT");
		// An empty or missing MAT_COMMENT falls back to a generated comment naming the command.
		if (comment ==null || comment.equals(""))
			comment = "GENERATED COMMAND MODULE - " + commandName;
		comment = createComment(comment);
		
        //Create QualifyMessage
		// find start invoke
        StringBuffer msgQualifierBlock = new StringBuffer();
        StringBuffer navConditionalBlock = new StringBuffer();
        // Row 0 is searched for an invoke first; only if it has none are the rows reached through
        // its branches searched.
        FlowVector fv = sourceCodeBuilder.getFlowController().getFlowVector();
        Vector row1 = fv.getRow(0);
        VNCommandFC firstInvoke = getFirstInvoke(row1);
        if (firstInvoke == null) {
            firstInvoke = followBranchesToFirstInvoke(row1, fv);
        }
		if (firstInvoke != null){
			Message inMessage = firstInvoke.getInMessage();
			// An input message with no parts is treated as the CICS parser case, so the result
			// name is set to CICSPRSR instead of registering a message copybook.
			if( inMessage.getEParts().isEmpty() ) { 
				firstNodeIs_cicsparser = true;
				msgQualifierBlock.append(CRLF).append(COBOL_LEVEL[1]).append("MOVE 'CICSPRSR' TO CSC-RESULT-NAME");
				if (cmdType.equals("L3270Bridge"))
				    buildMsgQualifierBlock(firstInvoke.getMsgQualifiers(),cmdType);
			}
			else{
				String messageInName = getMessageName(inMessage);
				// Path of the input message's copybook inside the generation directory, passed to
				// createAttr.
				absPath = sourceCodeBuilder.getDirPath()+System.getProperty("file.separator")+getCopyBookName(inMessage,true);
				
				// The message type code is 1 for FEPI, 2 for L3270Bridge and 0 otherwise.
				int inMsgType = 0;
				if (cmdType.equals("FEPI"))
					inMsgType = 1;
				else if (cmdType.equals("L3270Bridge"))
					inMsgType = 2;
				componentList.createAttr("Message",messageInName,absPath,(MessageImpl)inMessage,inMsgType); 

				// The first qualifier carries the input message and the second carries neither;
				// the same array feeds both the qualifier block and the navigation conditional
				// block.
				MessageQualifier[] msgQualf = new MessageQualifier[2];
				
				msgQualf[0] = new MessageQualifier(null, inMessage);
				msgQualf[1] = new MessageQualifier(null, null);
				msgQualifierBlock = buildMsgQualifierBlock(msgQualf,cmdType);
			    navConditionalBlock = buildNavConditionalBlock(msgQualf);
			}
		}
		else if (nodeset instanceof NodeSet){
			// If no invokes on row1 get first invoke in nodeset that matches the invoke type
			String loc = ""; Node childnode = null;
			Iterator it = ((NodeSet)nodeset).getChildNodes().iterator();
			while(it.hasNext()){
				childnode = (Node)it.next();
				if (childnode.get("invokeType") != null && childnode.get("invokeType").getValue().equals(cmdType)){
					loc = childnode.getLocation();
					break;
				}
			}
			if (!loc.equals("")){
				// get resource with loc=wsdl_resource.getURI
				Resource wsdlResource = null; 
				// Looks through the builder's resource set for the resource loaded from that
				// location.
				ResourceSet resourceset = sourceCodeBuilder.getResourceSet();
				Iterator rsclist = resourceset.getResources().iterator();
				while (rsclist.hasNext()){
					Resource rsc = (Resource)rsclist.next();
					URI childuri=URI.createURI(loc);
					if (rsc.getURI()== childuri){
						wsdlResource = rsc;
						break;
					}
				}
				// The port type is matched by local name, then the operation by binding operation
				// name, and then its input message goes through the same part-less or copybook
				// handling as the flow-vector case.
				if (wsdlResource instanceof WSDLResourceImpl){
					Map ptypes = ((WSDLResourceImpl)wsdlResource).getDefinition().getPortTypes(); 
					// get qualified port type name
					PortType ptype = null; 
			    	Iterator ptKeys = ptypes.keySet().iterator();
			    	while(ptKeys.hasNext()){
			    		Object ptQName = ptKeys.next();
			    		if (ptQName instanceof QName && (((QName)ptQName).getLocalPart().equals(childnode.getPortTypeLocalName()))){
			    			ptype = (PortType)ptypes.get(ptQName);
				    		break;
				    	}
				     }
			    	if(ptype != null){
			    		// find the operation matching the binding operation name
			    		List ops = ptype.getOperations();
			    		Operation operation = null;
			    		Iterator opList = ops.iterator();
			    		while(opList.hasNext()){
			    			Object op = opList.next();
			    			if (op instanceof Operation && ((Operation)op).getName().equals(childnode.getBindingOpName())){
			    				operation = (Operation)op;
			    				break;
			    			}
			    		}
			    		if (operation != null){
							Message inMessage =  operation.getEInput().getEMessage();
								if( inMessage.getEParts().isEmpty() ) { 
									firstNodeIs_cicsparser = true;
									msgQualifierBlock.append(CRLF).append(COBOL_LEVEL[1]).append("MOVE 'CICSPRSR' TO CSC-RESULT-NAME");
							}
							else{
								String messageInName = getMessageName(inMessage);
								absPath = sourceCodeBuilder.getDirPath()+System.getProperty("file.separator")+getCopyBookName(inMessage,true);
								int inMsgType = 0;
								if (cmdType.equals("FEPI"))
									inMsgType = 1;
								else if (cmdType.equals("L3270Bridge"))
									inMsgType = 2;
								componentList.createAttr("Message",messageInName,absPath,(MessageImpl)inMessage,inMsgType); 
								MessageQualifier[] msgQualf = new MessageQualifier[2];
								msgQualf[0] = new MessageQualifier(null, inMessage);
								msgQualf[1] = new MessageQualifier(null, null);
								msgQualifierBlock = buildMsgQualifierBlock(msgQualf,cmdType);
							    navConditionalBlock = buildNavConditionalBlock(msgQualf);
							}
			    		}
			    	}
				 }
			}
		}
        
		// Create the CICSMACRO variables.
        StringBuffer cmdExecSource = new StringBuffer();
        String stmt1 = "";
        // The AID byte value is inserted verbatim as a COBOL operand, and only when it is set.
        if (initPFKey!=null && !initPFKey.equals("")){
            stmt1 = CRLF + COBOL_LEVEL[1] + "MOVE " + initPFKey + " TO SNA-INITIAL-AID-BYTE."; 
        }
        String stmt2 = "";
        String stmt3 = "";
        if (tranID!=null && !tranID.equals("")){
            StringBuffer stmt2Buffer = new StringBuffer();
            // In the selected-field case the qualified COBOL field name replaces tranID. The
            // screen field is cleared, and the data is passed through SNA-VECTOR-DATA with its
            // COBOL LENGTH OF.
            if (tranID_inputFieldSelected) {
                // Build the qualified COBOL name of the selected input field.
                tranID = convertSelectedInputField(tranID);
                stmt2Buffer.append(CRLF + COBOL_LEVEL[1] + "MOVE SPACES TO SNA-CICSMACRO-SCREEN.");
                stmt2Buffer.append(CRLF + COBOL_LEVEL[1] + "MOVE " + tranID + " TO SNA-VECTOR-DATA.");
                stmt2Buffer.append(CRLF + COBOL_LEVEL[1] + "MOVE LENGTH OF " + tranID + " TO SNA-BUFFER-LENGTH.");
                stmt2 = reformatLine(stmt2Buffer.toString());
            } else {
                String quoted_tranID = "'"+tranID+"'";
                // reformatLiteral may split a long literal across lines; if its trimmed output
                // differs from the quoted ID, the literal was split, so MOVE and TO are written on
                // separate lines without reformatLine.
                String fieldValue = CobolTools.reformatLiteral(quoted_tranID);
                boolean literalReformatted = !fieldValue.trim().equals(quoted_tranID);
                // IDs of up to 80 characters are moved straight into SNA-CICSMACRO-SCREEN; longer
                // ones go through SNA-VECTOR-DATA with the Java string length as the buffer
                // length, for example 95 for a 95-character ID.
                if(tranID.length() <= 80) {
        	        if (literalReformatted) {
        	            // COBOL source line was too long for field, so overflow is needed for screen.
                        stmt2Buffer.append(CRLF + COBOL_LEVEL[1] + "MOVE " + fieldValue);
                        stmt2Buffer.append(CRLF + COBOL_LEVEL[1] + " TO SNA-CICSMACRO-SCREEN.");
                        stmt2 = stmt2Buffer.toString();
        	        } else {
        	            stmt2Buffer.append(CRLF + COBOL_LEVEL[1] + "MOVE " + quoted_tranID + " TO SNA-CICSMACRO-SCREEN.");
        	            stmt2 = reformatLine(stmt2Buffer.toString());
        	        }
                } else {
                    // Field too long for screen.
                    stmt2Buffer.append(CRLF + COBOL_LEVEL[1] + "MOVE SPACES TO SNA-CICSMACRO-SCREEN.");
                    stmt2Buffer.append(CRLF + COBOL_LEVEL[1] + "MOVE " + fieldValue);
                    stmt2Buffer.append(CRLF + COBOL_LEVEL[1] + " TO SNA-VECTOR-DATA.");
                    stmt2Buffer.append(CRLF + COBOL_LEVEL[1] + "MOVE " + tranID.length() + " TO SNA-BUFFER-LENGTH.");
                    stmt2 = stmt2Buffer.toString();
                }
            }
            // Any configured transaction is started with the Enter key as the AID, and CICSMACRO
            // control statements are selected.
            stmt3 = CRLF + COBOL_LEVEL[1] + "MOVE DFHENTER TO SNA-AID-BYTE.";
            cicsmacro = true;
        }

        // The AID move comes before the transaction moves and the Enter key. When there is no
        // transaction and the first message has no parts, only these lines and a CRLF are
        // returned, with no template expansion.
        cmdExecSource.append(stmt1).append(stmt2).append(stmt3).append(CRLF);
        String controlStatementType = "CICSMACRO";
        if (!cicsmacro) {
            if (firstNodeIs_cicsparser) {
                return cmdExecSource;
            } else {
                controlStatementType = "CICSPARSER";
            }
        }
        
        Vector parms = new Vector();
        String type = "";
        
        //Create the FEPI or L3270Bridge section based on the command type.
        String navTemplate = null;
        try {
            // Substitution values for the navigator template; MAT_TRANID holds the qualified field
            // name when an input field was selected.
            proplist.put("MAT_PATH",sourceCodeBuilder.getDirPath());
            proplist.put("MAT_TRANID",tranID);
            proplist.put("MAT_CMDCOMMENT", comment); 
            proplist.put("MAT_CMDNAME", commandName); 
            proplist.put("MAT_ACTIVITYNAME", activityName);
            proplist.put("MAT_MSGQUALIFIER", msgQualifierBlock.toString());
            proplist.put("MAT_NAVCONDITIONAL", navConditionalBlock.toString());
            proplist.put("MAT_ITERDELETE", buildIterationDeleteBlock().toString());

            // FEPI uses template DFHMAF05 with NSC type "3" and MAT_FEPCONTROLS; L3270Bridge uses
            // DFHMAL25 with type "5" and MAT_L3270CONTROLS.
            if (cmdType.equals("FEPI")) {
                navTemplate = "DFHMAF05";
                type = "3";
                parms.addElement("FEPIPOOL");
                
                String fepiControlStatements = createControlStatements(controlStatementType);
                proplist.put("MAT_FEPCONTROLS", fepiControlStatements);
                
            } else if (cmdType.equals("L3270Bridge")) {
                navTemplate = "DFHMAL25";
                type = "5";
                parms.addElement("BRIDGESERVICE");
                
                String l3270ControlStatements = createControlStatements(controlStatementType);
                proplist.put("MAT_L3270CONTROLS", l3270ControlStatements);
                
            } else {
                // Any other command type is logged and raised as a generation error.
                errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[]{"Invoke", commandName, "invokeType", thisMethod});
                Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
                MsgsPlugin.getDefault().getLog().log(status);
                throw new CiaCobolGenerationException(status);
            }

            StringBuffer cmdTraceSource = new StringBuffer();
            // Trace code is generated only for the CICS SFR 3.2 runtime.
            if (isRuntimeCICSSFR32()) {
                Properties substitutionProperties = new Properties();
                substitutionProperties.put("MAT_TRACE_RESOURCE", buildTraceNode88(cmdType));   
                // The quoted activity name is cut to 36 characters. When an input field was
                // selected, the qualified field name is used unquoted instead, and it is passed
                // through reformatLine if it is longer than 36 characters.
                String activityNameTrunc = activityName;
                if (activityNameTrunc.length() > 36)
                    activityNameTrunc = activityNameTrunc.substring(0, 36);
                if (tranID_inputFieldSelected) {
                    activityNameTrunc = tranID;
                    if (activityNameTrunc.length() > 36) {
                        activityNameTrunc = reformatLine(CRLF + COBOL_LEVEL[1] + activityNameTrunc);
                    }
                } else {
                    activityNameTrunc = "'" + activityNameTrunc + "'";
                }
                substitutionProperties.put("MAT_ACTIVITYNAMETRUNC", activityNameTrunc);
    
                String templateName = "SFMTRACE";
    
                try {
                    // Any failure loading or expanding the SFMTRACE template is reported as a
                    // missing trace code error.
                    Template template = new Template(new ByteArrayInputStream(getRuntimeProvider().getRuntimeGenerationTemplate(templateName)));
                    cmdTraceSource = template.expand(substitutionProperties);
                } catch (Exception e) {
                    errorMsg = CiaCommonPlugin.getString("RUNGEN_NO_TRACE_CODE");
                    Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(status);
                    throw new CiaCobolGenerationException(status);
                }
            } else {
                // Without that runtime, MAT_SFMTRACE expands to an empty string.
                String noCics31TraceComment = "";
                cmdTraceSource.append(noCics31TraceComment.toString());
            }
            proplist.put("MAT_SFMTRACE", cmdTraceSource);
            
            proplist.put("MAT_NSCTYPE", type);
            
            // expand FEPI/L3270Bridge section
            Template cmd_tmp = new Template(new ByteArrayInputStream(getRuntimeProvider().getRuntimeGenerationTemplate(navTemplate)));
            cmdExecSource.append(cmd_tmp.expand(proplist));
        }catch (CiaCobolGenerationException ccge) {
            // Generation errors raised above are rethrown unchanged, so their specific message is
            // not replaced by the generic wrapper below.
            throw ccge;
        }
        catch (Exception e) {
            // Any other exception, including a template expansion failure, is logged with the
            // command name and cause and rethrown as a generation error.
            errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7004",
                    new Object[]{"Command " + commandName, e.getMessage(), thisMethod
                    });
            Status status = new Status(IStatus.ERROR, CiaCommonPlugin
                    .getDefault().getBundle().getSymbolicName(), 0, errorMsg,
                    null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw new CiaCobolGenerationException(status);
        }
        
        // Exit the navigator if the current screen is not recognized.
        cmdExecSource.append(CRLF).append(COBOL_LEVEL[1]).append("IF CSC-RESULT-NAME = 'UNKNOWN' THEN ");
        cmdExecSource.append(CRLF).append(COBOL_LEVEL[2]).append("MOVE 'EXIT' TO NSC-RESULT-NAME");
        cmdExecSource.append(CRLF).append(COBOL_LEVEL[2]).append("PERFORM 9000-NAVIGATOR-EXIT");
        cmdExecSource.append(CRLF).append(COBOL_LEVEL[1]).append(("END-IF."+CRLF));
        
        return cmdExecSource;
    }

    /**
     * Convert a dotted startup field name into a qualified COBOL "OF" name.
     */
    private String convertSelectedInputField(String startupField)
    {
        // Get the nodeTable out of the componentList
        Hashtable<String, RootMiner> nodeTable = componentList.getMessageMinerNodeTable(); 
        // Each dotted token becomes the left operand of an OF chain. For example, "Msg.Area.Field"
        // yields "FIELD OF AREA OF MSG", each part converted to a COBOL name when its miner node
        // is found.
        StringTokenizer st = new StringTokenizer(startupField, ".");
        // First token is the Message name
        String msgName = st.nextToken();
        // With no root miner, the message token stays as written and nm is null, so every child
        // token is also used unconverted.
        RootMiner rm = nodeTable.get(msgName);
        if(rm != null)
        {
            msgName = convertMessageNameToCOBOL(rm.getCurrentFieldName());
        }
        NodeMiner nm = rm;
        // The rest of the tokens are children, need to put them together to construct OF statement
        // from the rightmost to the left of the string
        while (st.hasMoreTokens())
        {
            String childName = st.nextToken();            
            if(nm != null)
            { // Find NodeMiner for this child            
                // Descends one miner level per token; once a child is not found, the remaining
                // tokens are used as written.
                nm = nm.getChildNode(childName);
                if(nm != null)
                {
                    childName = MRPluginUtil.convertToCobolName(nm.getCurrentFieldName());
                }
            }
            msgName = childName + " OF " + msgName;
        
        }
        return msgName;
    }
    
    /**
     * Strip the message prefixes and convert the name to a COBOL name.
     */
    private String convertMessageNameToCOBOL(String message)
    {
        // An empty name is returned unchanged.
        if (!message.equals(""))
        {
            // A leading "msg_" is given an "s_" prefix so the rule below strips it. "msg_Order"
            // becomes "s_msg_Order" and then "Order", and "t_Cust" becomes "Cust".
            if(message.startsWith("msg_"))
            {
                message = "s_"+message;
            }
            if(message.startsWith("s_") || message.startsWith("t_"))
            {
                if(message.startsWith("s_msg_") || message.startsWith("t_msg_"))
                {
                    message = message.substring(6);
                }
                else
                {
                    message = message.substring(2); // Remove preceding s_ or t_
                }
            }
            message = MRPluginUtil.convertToCobolName(message);
        }
        return message;
    }

    /**
     * Look at the symbols in the row to process, if there is an invoke node then return it.
     */
    private VNCommandFC getFirstInvoke(Vector rowToProcess)
    {
        // Returns the first VNCommandFC in row order, or null for a row with none, including an
        // empty row.
        Iterator it = rowToProcess.iterator();
        while (it.hasNext())
        {
            Object obj = it.next();
            if (obj instanceof VNCommandFC)
            {
                return (VNCommandFC)obj;
            }
        }
        
        return null;
    }
    
    /**
     * Look at the symbols in the row to process. For any branches check them for an invoke.
     * 
     *    START --
     *           \   ____ [branch] _____ VectorRow1 ... VectorRown
     *           /  /
     *  VectorRow0 ---- ...
     */
    private VNCommandFC followBranchesToFirstInvoke(Vector rowToProcess, FlowVector fv)
    {    
        // Depth-first search: for each branch node in row order, each referenced row is checked
        // directly and then through its own branches, and the first invoke found is returned.
        VNCommandFC firstInvoke = null;
        Iterator it = rowToProcess.iterator();
        while (it.hasNext())
        {
            Object obj = it.next();
            if (obj instanceof VectorNode && ((VectorNode)obj).containsBranch())
            {
                // This is the symbol containing the branch, need the branches entity
                Branch branch = ((VectorNode)obj).getBranch();
                VectorReference[] refs = branch.getBranches();
                for (int r=0; r<refs.length; r++)
                {
                    // Get the row this branch references
                    Vector referencedRow = fv.getRow(refs[r].getVectorRowRef());
                    // The referenced row's own symbols are checked before its branches are
                    // followed.
                    firstInvoke = getFirstInvoke(referencedRow);
                    if (firstInvoke != null)
                    { // Found it, return
                        return firstInvoke;
                    }
                    // Recursive for branches in this row, return if found
                    firstInvoke = followBranchesToFirstInvoke(referencedRow, fv);
                    if (firstInvoke != null)
                    {
                        return firstInvoke;
                    }
                }
            }
        }    
        return firstInvoke;
    }

    /**
     * @return Returns the sequenceName.
     */
    private String getSequenceName()
    {
        return sequenceName;
    }
    /**
     * @param sequenceName The sequenceName to set.
     */
    private void setSequenceName(String sequenceName)
    {
        this.sequenceName = sequenceName;
    }
    
    /**
     * Get the codepage for this sequence. This represents the codepage
     * used to display the 3270 - hence the navigator if local or the
     * host for a remote navigator.
     */
    private int getCodepage()
    {
    	// 37 is only the starting value; each branch below assigns cp itself.
    	int cp=37;
        // A remote navigator ("R") uses the host codepage. Otherwise the loaded screen's codepage
        // is used, and without a screen the host codepage. Integer.parseInt throws
        // NumberFormatException for a non-numeric value.
        if (getNavigatorType().equals("R"))
        {
        	//Remote, use the host codepage
        	cp= Integer.parseInt(getHostCodepage());
        }
        else if (screen!=null)
        {
        	//Local, use codepage from screen
        	cp= Integer.parseInt(screen.getCodePage());
        }
        else if (getHostCodepage()!=null)
        {
        	cp= Integer.parseInt(getHostCodepage());
        }
        else
        {
        	cp= 37;
        }
        return cp;
    }

    /**
     * Get the Host codepage. Filters off description leaving only
     * the codepage number as a string. eg.
     * 	<entry key="HOST_CODEPAGE">1140 (Corresponds to CECP 37)</entry>
     */
    private String getHostCodepage()
    {
    	// Keeps the text before the first space, so "1140 (Corresponds to CECP 37)" gives "1140".
    	// A missing entry gives "1140".
    	String cpData = (String)props.get("HOST_CODEPAGE");
    	if (cpData!=null)
    	{
    		return cpData.split(" ")[0];
    	}
    	return "1140";
    }
    
    /**
     * Get the Host codepage for deployment.
     */
    public String getDeployedCodepage()
    {
    	// Deployment uses the same host codepage value that getCodepage falls back to.
    	return getHostCodepage();
    }

}
