package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaGeneratedFiles;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.impl.MessageImpl;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * This extends the FlowLanguageBinding class and gets called for sequence
 * flow model. It generates language specific artifacts. Specifically,
 * it generates CICS Cobol programs like Command Module, Flow Control Module,
 * Process Execution Module and fepi and l3270 bridge method calls. These generated
 * artifacts are what get built and deployed onto a CICS system to run the flow.
 * 
 */
public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {
    
    /**
     * Holds the activity names the navigator returns to, filled as commands are built: the name
     * plus "P" and, when there is a reply, plus "G" for MQ, or the bare name for a routed DPL.
     * Entries are only ever added here, so repeated calls keep adding to the same list.
     */
    private Vector returnLabels = new Vector(); // these will contain the navigator return label names
    
    // error stuff
    private String errorMsg = "";
    
    // transaction bridge 
    private String runtimeShortName = "";
    
    /**
     * Collects the Message and CommandFC attributes created for each command, so every built
     * command adds its entries to this shared list.
     */
    private CobolFlowComponentList componentList;
    /**
     * COPY statements for activity-type commands. An entry is added only when the exact same text
     * is not already present, so a copybook used by several commands appears once.
     */
    private Vector navActivityIO;
    /**
     * COPY statements for DPL commands that are generated inline, used when the navigator type is
     * "F" or "L". Like the activity list, it never holds the same COPY line twice.
     */
    private Vector navInlineDPLIO;
    /**
     * Properties of the binding. Only MAT_NAVPROGRAM and MAT_COMMENT are read from this object;
     * the per-invoke values come from the Properties returned by populateProps.
     */
    private Properties props;
    /**
     * Passed to every Bridge created here, so the generated bridge programs are recorded in one
     * place.
     */
    private CiaGeneratedFiles generatedFiles;
    
    /* Indented COBOL level prefixes. */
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
            "MACGEN                         " };

    /* build the command module for the VN Command component
     *  @param fc      - the component 
     *  @throws - CiaCobolGenerationException
     */
    protected StringBuffer buildCommand(VNCommandFC fc) throws CiaCobolGenerationException {

        // Passed into every error message so a failure can be traced back to this method.
        String methodName = "buildCommand(VNCommandFC)";

        // the component must have a node
        if (null == fc.getNode()) {
            // Node not set in this instance of CobolFlowLanguageBinding
            errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Node", (String) props.get("MAT_NAVPROGRAM"),
                            methodName}); 
            // Each error path builds an ERROR status, logs it, and throws it inside a
            // CiaCobolGenerationException, so the caller gets the same status that was logged.
            Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                     0, errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(sts);
            throw new CiaCobolGenerationException(sts);
        }

        // get operation object
        Operation op = fc.getOperation();
        // The operation name is the source of command_name, so nothing can be generated without an
        // operation.
        if (null == op) {
            // Operation not set in this instance of VNCommandFC
            errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Operation", "node", methodName});
            Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                     0, errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(sts);
            throw new CiaCobolGenerationException(sts);
        }

        /* build the table values for the template map */
        
        // command name
        // operation name replace invalid characters to prevent program id errors when compiling
        String command_name = null;
        // An operation name that is null or empty falls through to the default name set below.
        String op_name = op.getName();
        if ((op_name != null) && (!op_name.equals("")))  {
            // Underscores, blanks and dots all become hyphens. For example, "get_cust.info"
            // becomes "get-cust-info".
            command_name = op_name.replace('_', '-').replace(' ', '-').replace('.', '-');
        }
                
        // if the command name is not set, assign it a default (this 
        // is so that we dont return null and cause null pointer exceptions later
        if (command_name == null) {
            // Used when the name is missing so the substring, length and concatenation calls later
            // in this method never see a null.
            command_name = "COMMAND1-NAME";
        }
        
        // Hyphens are not legal characters at the end of Cobol names, so if one exists
        // at the end of the command's name knock it off.
        if (command_name.endsWith("-")) {
            // Only one trailing hyphen is removed here. "ab--" becomes "ab-", whereas the loop on
            // the activity name removes every trailing hyphen.
            command_name = command_name.substring(0, (command_name.length()-1));
        }

        // navigator type
        String navType = getNavigatorType();

        // is this an invoke node. if not, we don't need to process anything
        EObjectImpl eObj = fc.getTypeElement();

        // Only invoke elements are processed. Any other element type, or a null element, takes the
        // "EClass" error branch at the end of this method.
        if (null != eObj && eObj instanceof InvokeImpl) {
            InvokeImpl invoke = (InvokeImpl) eObj;
            // Looks up the child node named by the sequence name, an underscore, and the invoke
            // name.
            Node invokeNode = getChildNodeByName(getSequenceName() + "_" + invoke.getName());

            // check for valid node or transaction bridge
            if (runtimeShortName.equals("c3ba")|| (invokeNode != null)) {
                // Every MAT_ value read below comes from this per-invoke set. Defaults are written
                // back into it before the template is expanded.
                Properties properties = populateProps(invokeNode);
                
                /* ****************************************************
                 *                  Activity Name
                 * **************************************************** */
                 
                // this can be the same as the component name
                String activityname = (String) properties.get("MAT_ACTIVITYNAME");
                // The default activity name is the command name cut to 16 characters. For example,
                // a 20-character command name keeps its first 16 characters.
                if  ( (activityname == null) || (activityname.equals("")) ) {
                    
                    // truncate this now, if necessary
                    if (command_name.length() > 16) {
                        activityname = command_name.substring(0,16);
                    } else {
                        activityname = command_name;
                    }
                }
                
                // underscores and blanks become hyphens, and trailing hyphens are dropped
                activityname = activityname.replace('_', '-').replace(' ', '-');
                // A loop is used so that every trailing hyphen is removed, including any left
                // behind by the 16-character cut.
                while (activityname.endsWith("-")) {
                    activityname = activityname.substring(0, activityname.length() - 1);
                }
                
                // command types: FEPI, L3270Bridge, DPL, or MQ
                String invoketype = (String) properties.get("MAT_CMDTYPE");
                // A missing command type is only accepted for the transaction bridge, which always
                // runs as L3270Bridge. Any other runtime stops with an error.
                if ( (invoketype == null) || (invoketype.equals("")) ) {

                    // check if the transaction bridge here
                    if (runtimeShortName.equals("c3ba")){
                        invoketype = "L3270Bridge";  // transaction bridge has no properties                           
                    }
                    else {
                        errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "invokeType", methodName});
                        Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                 0, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(sts);
                        throw new CiaCobolGenerationException(sts);  // stop processing
                    }
                }
                
                // For a routed DPL ("R" navigator), the maximum commarea length must be present
                // and lie between 1 and 24576 inclusive.
                if (invoketype.equals("DPL")) {
                    if (navType.equals("R")) {                                              
                        String linkCommarea = (String) properties.get("MAT_MAXCALEN");
                        if  (linkCommarea == null) {
                            errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "dplMaxCommareaLen", methodName});
                            Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                     0, errorMsg, null);
                            MsgsPlugin.getDefault().getLog().log(sts);
                            throw new CiaCobolGenerationException(sts);  // stop processing
                        }
                        
                        // Starting at -1 means text that cannot be parsed fails the range check
                        // below, the same as an out-of-range number.
                        int commareaSize = -1;
                        try {
                            commareaSize = Integer.parseInt(linkCommarea);
                        } catch (NumberFormatException nfe) {
                            // this happens if value cannot be parsed to an integer
                        }
                        // The bounds include both ends: 1 and 24576 pass, while 0 and 24577 are
                        // rejected.
                        if ( (commareaSize < 1) || (commareaSize > 24576) ) {
                             errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "dplMaxCommareaLen", methodName});
                            Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                     0, errorMsg, null);
                            MsgsPlugin.getDefault().getLog().log(sts);
                            throw new CiaCobolGenerationException(sts);  // stop processing
                        }
                    }
                }
                    
                // For MQ, the maximum output message length must be present and at least 1. No
                // upper bound is checked.
                if (invoketype.equals("MQ")) {                                
                    // check that a valid value was set in prop page for max message length
                    String maxoutmsglen = (String) properties.get("MAT_MAXOUTMSGLEN");
                    if (maxoutmsglen == null) {
                        errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "mqMaxOutMsgLen", methodName});
                        Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                 0, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(sts);
                        throw new CiaCobolGenerationException(sts);  // stop processing
                    } 
                    // check that the maximum output message length is in a valid range
                    int maxmessagelen = -1;
                    try {
                        maxmessagelen = Integer.parseInt(maxoutmsglen);
                    } catch (NumberFormatException nfe) {
                        // this happens if value cannot be parsed to an integer
                    }
                    // A value that cannot be parsed stays at -1 and is rejected here.
                    if (maxmessagelen < 1) {
                        errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "mqMaxOutMsgLen", methodName});
                        Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                 0, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(sts);
                        throw new CiaCobolGenerationException(sts);  // stop processing
                    }
                }
                
                /* ****************************************************
                 *                  Program & BTS Process Name
                 * **************************************************** */
                 
                String programname = (String) properties.get("MAT_PROGRAM");
                // A missing program name defaults to the command name.
                if  ( (programname == null) || (programname.equals("")) ) {
                    programname = command_name;
                }
            
                // truncate it as necessary
                if (programname.length() > 8) {
                    // Program names are cut to 8 characters and then upper-cased. For example,
                    // "cust-inquiry" becomes "CUST-INQ".
                    programname = programname.substring(0,8);
                }  
                
                // Cobol names should be upper case
                programname = programname.toUpperCase();
                
                /* ****************************************************
                 *                  Transaction ID & BTS Process Name
                 * **************************************************** */
                 
                String trannid = (String) properties.get("MAT_TRANID");
                // A missing transaction ID is taken from the final program name and then cut to 4
                // characters. For example, "CUST-INQ" gives "CUST".
                if  ( (trannid == null) || (trannid.equals("")) ) {
                    trannid = programname.toString();
                }          
                
                // truncate it to it's maximum 
                if (trannid.length() > 4) {
                    trannid = trannid.substring(0,4);
                }  
                
                // CICS ID names should be upper case
                trannid = trannid.toUpperCase();

                /* ****************************************************
                 *               Get & Put program & transaction ID 
                 * **************************************************** */
                 
                 // The get and put programs and transaction IDs names are different than the main program
                 // and transaction IDs names.  They are only used when the commands interacts with MQ.
                 // The get and put are appended to the main program and transaction ID names to create it.
                 
                 // These are used by on the originating and return activities for an MQ invoke command.
                  
                String putprogram = "";
                // These stay empty for command types other than MQ, and the empty values are still
                // stored in the properties.
                String getprogram = "";
                String puttranid = "";
                String gettranid = "";
                if (invoketype.equals("MQ")) {
                    
                    // get the get program, if null then some rules apply to create it (see the 
                    // else statement below).
                    getprogram = (String) properties.get("MAT_GETPROGRAM");
                    // The default get program is the first 7 characters of the program name plus
                    // "G", so it stays within 8 characters. For example, "CUST-INQ" gives
                    // "CUST-ING".
                    if ( (getprogram == null) || (getprogram.equals("")) ) {
                        // truncate 8 char programname to 7 char and then append a G
                        if (programname.length() > 7)
                            getprogram = programname.substring(0,7) + "G"; 
                        else
                            getprogram = programname + "G"; 
                    }
                    
                    // get the put program, if null then some rules apply to create it (see the 
                    // else statement below).
                    putprogram = (String) properties.get("MAT_PUTPROGRAM");
                    // The default put program follows the same rule with "P". For example,
                    // "CUST-INQ" gives "CUST-INP".
                    if ( (putprogram == null) || (putprogram.equals("")) ) {
                        // truncate 8 char programname to 7 char and then append a P
                        if (programname.length() > 7)
                            putprogram = programname.substring(0,7) + "P"; 
                        else
                            putprogram = programname + "P"; 
                    }     
                    
                    // get the get transaction ID, if null then some rules apply to create it (see the 
                    // else statement below).
                    gettranid = (String) properties.get("MAT_GETTRANID");
                    // The default get transaction ID is the first 3 characters of the transaction
                    // ID plus "G". For example, "CUST" gives "CUSG".
                    if ( (gettranid == null) || (gettranid.equals("")) ) {
                        // truncate 4 char transid to 3 char and then append a G
                        if (trannid.length() > 3)
                            gettranid = trannid.substring(0,3) + "G"; 
                        else
                            gettranid = trannid + "G"; 
                    }

                    // get the put transaction ID, if null then some rules apply to create it (see the 
                    // else statement below).
                    puttranid = (String) properties.get("MAT_PUTTRANID");
                    // The default put transaction ID uses "P" in the same way. For example, "CUST"
                    // gives "CUSP".
                    if ( (puttranid == null) || (puttranid.equals("")) ) {
                        // truncate 4 char transid to 3 char and then append a P
                        if (trannid.length() > 3)
                            puttranid = trannid.substring(0,3) + "P"; 
                        else
                            puttranid = trannid + "P"; 
                    }     
                    // leave room for the P/G suffix appended to the activity name
                    if (activityname.length() > 15) {
                        // Keeping at most 15 characters means the name plus "P" or "G" is at most
                        // 16 characters, the same limit as the default activity name.
                        activityname = activityname.substring(0,15);
                    }
                }
                
                /* ****************************************************
                 *                           Link Name
                 * **************************************************** */
                 
                if (invoketype.equals("DPL")) {
                    
                    // get the link name, if not set use the program name
                    Object linkname = properties.get("MAT_LINKNAME");
                    // A routed DPL later reads MAT_LINKNAME with toString(), so storing the
                    // program name here also keeps that call from failing on null.
                    if ( (linkname == null) || (linkname.equals("")) ) {
                        properties.put("MAT_LINKNAME", programname);
                    }
                }
                
                /* ****************************************************
                 *                           Message Type
                 * **************************************************** */
               
                String messagetype = "";
                // Message types "2" and "8" mean no reply: no reply queue or get program is
                // produced for them. When no type is set, the default "1" does expect a reply.
                if (invoketype.equals("MQ")) {
                    messagetype = (String) properties.get("MAT_MQMSGTYPE");
                    if ( (messagetype == null) || (messagetype.equals("")) ) {
                        messagetype = "1";
                    }
                }

                /* ****************************************************
                 *                Command/Activity Comment
                 * **************************************************** */
                 
                String command_comment = (String) props.get("MAT_COMMENT");
                // The comment is read from the binding's props, not from the per-invoke
                // properties.
                if ( (command_comment == null) || (command_comment.equals("")) ) {
                    command_comment = "GENERATED COMMAND MODULE - " + command_name;
                }                
                
                // put the user entered text into a comment
                command_comment = createComment(command_comment); 
                
                
                /* ****************************************************
                 *                      Request Msg Copybook
                 * **************************************************** */
                 
                // copybook for main activity
                Message msgObj = fc.getInMessage();
                // A request message is required even when it has no parts.
                if (null == msgObj) {
                    // Input message not set in this instance of VNCommandFC
                    errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",
                                                   new Object[] {"Request Message", command_name, methodName});
                    Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                             0, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(sts);
                    throw new CiaCobolGenerationException(sts);
                }
                
                // there should be a few settings determined from the message 
                // name, etc
                String msg_nameEntry = msgObj.getQName().getLocalPart();
                String copyInput = "";
                String inputStructure = "";
                String copybook = "";
                boolean isNullREQ = false;               
                // A message with no parts is treated as a null request. No COPY line is added and
                // no Message attribute is created for it.
                if (msgObj.getEParts().isEmpty()) {
                    isNullREQ = true;
                }
                
                // if exists, get name of file with the structure 
                // and set the input variable
                if (!isNullREQ) {
                    inputStructure = getCopyBookName(msgObj, false);
                    copybook = getCopyBookName(msgObj, true);
                    // Builds one COPY line, for example "MACGEN      COPY <structure>.\r\n", using
                    // the level-1 indent.
                    copyInput = COBOL_LEVEL[1] + "COPY " + inputStructure + "." + "\r\n";
                    // Inline DPL COPY lines go to their own list, separate from the activity I/O
                    // list.
                    if (invoketype.equals("DPL") && (navType.equals("F") || navType.equals("L"))) {
                        if (!navInlineDPLIO.contains(copyInput)) {
                            navInlineDPLIO.addElement(copyInput);
                        }  
                    }
                    else {
                        if (!navActivityIO.contains(copyInput)) {
                            navActivityIO.addElement(copyInput);
                        }  
                    }
                }
                // Reference comparison with "" works here only because copyInput keeps its initial
                // literal when no COPY line was built. The dummy 02 item keeps the generated
                // section from being empty.
                if (copyInput == "") {  // use dummy value
                    copyInput = COBOL_LEVEL[1] + "02  DUMMY  PIC X." + "\r\n";
                }
                
                // Get the cobol defi level names of this input message, but if this doesn't exist
                // then set it to a default value.   
                inputStructure = getCobolStructureName(msgObj);
                // This is a reference comparison with "". An empty string that
                // getCobolStructureName builds at run time would not be replaced by the default.
                if (inputStructure == "") {
                    inputStructure = "DEFAULT-COMMAREA";  // command interface 
                }

                if (!isNullREQ) {
                    // create the attribute for the Input WSDL file & copybook
                    String imsg = SourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + copybook;
                    // Adapter type is 1 for FEPI, 2 for L3270Bridge, and 0 for any other command
                    // type.
                    int adaper_type = 0;
                    
                    if (invoketype.equals("FEPI")) {
                       adaper_type = 1;
                    } else  if (invoketype.equals("L3270Bridge")) {
                       adaper_type = 2;
                    }
                    componentList.createAttr("Message", msg_nameEntry, imsg, (MessageImpl)msgObj, adaper_type);
                }           
                
                /* ****************************************************
                 *                      Reply Msg Copybook
                 * **************************************************** */
                  
                // get the message qualifiers and build the conditional navigator blocks for this command
                MessageQualifier[] emqs = fc.getMsgQualifiers();
                // A null array stops generation, while an empty array simply produces the dummy
                // output copy and no reply attributes.
                if (null == emqs) {
                    // Message qualifiers not set in this instance of VNCommandFC
                    errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",
                                                   new Object[] {"Message Qualifiers", command_name, methodName});
                    Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                             0, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(sts);
                    throw new CiaCobolGenerationException(sts);
                }

                //populate the map for declarations and instructions
                String copyOutput = "";
                String jsp_copy = "";
                String outputStructure = "";    // to get COBOL structure
                // Each qualifier's message adds its copybook once. copyOutput ends up holding the
                // last one built, which is the only one placed in MAT_COPYOUTPUT.
                for (int i = 0; i < emqs.length; i++) {
                    Message reqObj = (emqs[i]).getMessage();
                    if (reqObj != null) {
                        msg_nameEntry = reqObj.getQName().getLocalPart();
                        
                        outputStructure = getCopyBookName(reqObj, false);
                        jsp_copy = getCopyBookName(reqObj, true);
                        copyOutput = COBOL_LEVEL[1] + "COPY " + outputStructure + "." + "\r\n";
                        // add the copy statement once to the matching I/O list
                        if (invoketype.equals("DPL") && (navType.equals("F") || navType.equals("L"))) {
                            if (!navInlineDPLIO.contains(copyOutput)) {
                                navInlineDPLIO.addElement(copyOutput);
                            }  
                        }
                        else {
                            if (!navActivityIO.contains(copyOutput)) {
                                navActivityIO.addElement(copyOutput);
                            }  
                        }
                        
                        // create the attribute for the Output WSDL file & copybook
                        String omsg = SourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + jsp_copy;
                        int adaper_type = 0;
                        if (invoketype.equals("FEPI")) {
                            adaper_type = 1;
                        } else  if (invoketype.equals("L3270Bridge")) {
                           adaper_type = 2;
                        }
                        componentList.createAttr("Message", msg_nameEntry, omsg, (MessageImpl)reqObj, adaper_type);
                    }
                }
                // Stays as the initial literal only when no qualifier had a message.
                if (copyOutput == "") {  // use dummy value
                    copyOutput = COBOL_LEVEL[1] + "02  DUMMY  PIC X." + "\r\n";
                }
                
                // build the conditional and message qualifiers coding
                StringBuffer msgQualifierBlock = buildMsgQualifierBlock(emqs, invoketype);
                StringBuffer navigatorConditionBlock = buildNavConditionalBlock(emqs);
                
                /* ****************************************************
                 *                      Generate Code
                 * **************************************************** */
                 
                // order is important because the above values need to
                // go into the props
                StringBuffer code = new StringBuffer();
                // Holds the ordered parameters recorded for the adapter. The order they are added
                // matters, since it is passed as is to addParmsToAttr.
                Vector temp = new Vector();
                String proctype = "";
                String tempFile = null;
                
                // save all data required in the properties
                try {
                
                    // These puts must come before expansion because the templates and Bridge read
                    // their values from these properties.
                    properties.put("MAT_PATH", SourceCodeBuilder.getDirPath());
                    properties.put("MAT_PROGRAM", programname);
                    properties.put("MAT_TRANID", trannid);
                    properties.put("MAT_GETPROGRAM", getprogram);
                    properties.put("MAT_PUTPROGRAM", putprogram);
                    properties.put("MAT_GETTRANID", gettranid);
                    properties.put("MAT_PUTTRANID", puttranid);
                    
                    // various comments, perform utility swaps, etc...
                    properties.put("MAT_CMDCOMMENT", command_comment);
                    properties.put("MAT_INPUT01", inputStructure);
                    properties.put("MAT_COPYINPUT", copyInput);
    
                    properties.put("MAT_COPYOUTPUT", copyOutput);
                    properties.put("MAT_CMDNAME", command_name);
                    properties.put("MAT_ACTIVITYNAME", activityname);
                    
                    // build this all the way up
                    properties.put("MAT_MSGQUALIFIER", msgQualifierBlock.toString());
                    properties.put("MAT_NAVCONDITIONAL", navigatorConditionBlock.toString());
                    // The iteration delete block is rebuilt for every command.
                    properties.put("MAT_ITERDELETE", buildIterationDeleteBlock().toString());
                    
                    
                    if (invoketype.equals("FEPI")) {
                        // The FEPI activity type is "3", with pool parameter "FEPIPOOL".
                        tempFile = "DFHMAF05"; // template
                        proctype = "3";
                        temp.addElement("FEPIPOOL");
                        
                        String sourcecode = "";
                        // A null request uses "CICSPARSER" as the source for the control
                        // statements.
                        if (isNullREQ) { // use this FCs COBOL data structure
                            sourcecode = "CICSPARSER";
                        }
                        
                        // swap out copybook names with internal definitions in copy statement for fepi
                        properties.put("MAT_FEPCONTROLS", createControlStatements(sourcecode));
                    }
                    else if (invoketype.equals("L3270Bridge")) {
                        // The transaction bridge activity type is "5", with parameter
                        // "BRIDGESERVICE".
                        tempFile = "DFHMAL25"; // template
                        proctype = "5";
                        temp.addElement("BRIDGESERVICE");
                        
                        String sourcecode = "";
                        if (isNullREQ) { // use this FCs COBOL data structure
                            sourcecode = "CICSPARSER";
                        }
                        
                        // swap out copybook names with internal definitions in copy statement
                        properties.put("MAT_L3270CONTROLS", createControlStatements(sourcecode));
                    }
                    else {  
                        // create the bridge programs from the binding properties
                        Bridge inv = new Bridge(properties);
                        // Only the DPL and MQ paths create bridge programs through inv.
                        inv.setGeneratedFiles(generatedFiles);
                        
                        
                        // A DPL command with an "F" or "L" navigator passes through here without
                        // setting a template, proctype or parameters. It is handled by
                        // buildInlineDPL further down.
                        if (invoketype.equals("DPL")) {
                            if (navType.equals("R")) {
                                tempFile = "DFHMAN06"; // DPL route
                                String dplprogram = programname + ".cbl";
                                
                                // get ready for routing program
                                inv.create(dplprogram, "DFHMAD20"); // command is a route
                                
                                // The routed DPL parameters are added in this order: link name,
                                // sysid, link transaction, sync-on-return.
                                proctype = "1";
                 
                                // link program from the Command properties
                                temp.addElement(properties.get("MAT_LINKNAME").toString());
                                
                                // system id; an empty one is stored in the properties when not set
                                String sysid = (String) properties.get("MAT_SYSID");
                                // An empty sysid is stored in the properties, but the local
                                // variable is still null, so a null element is what gets added to
                                // temp.
                                if (sysid == null) {
                                    properties.put("MAT_SYSID", "");
                                }
                                temp.addElement(sysid);
                                   
                                // is link transaction property set
                                String linktran = (String) properties.get("MAT_LINKTRAN");
                                if (linktran == null) {
                                    temp.addElement("");
                                } else {
                                    temp.addElement(linktran);
                                }
                                
                                // is sync on return property set
                                String synconreturn = (String) properties.get("MAT_SYNCONRETURN");
                                if (synconreturn == null) {
                                    // Sync-on-return defaults to "N".
                                    temp.addElement("N");
                                } else {
                                    temp.addElement(synconreturn);
                                }                            
                            }
                        }
                        else if (invoketype.equals("MQ")) {
                            tempFile = "DFHMAN06"; // template
                            String dplprogram = putprogram + ".cbl";
                            
                            // create the put program
                            inv.create(dplprogram, "DFHMAQ00"); 
                            
                            // The MQ put activity type is "2". Its parameters are added in this
                            // order: message type, request queue, reply queue, reply queue
                            // manager.
                            proctype = "2";
                            temp.addElement(messagetype);
                            
                            // is message inbound queue provided on the Command property panel
                            String request_queue = (String) properties.get("MAT_REQUEST_QNAME"); 
                            if (request_queue == null) {
                                // Required property value was not set
                                errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "mqPutReqQueue", methodName});
                                Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                         0, errorMsg, null);
                                MsgsPlugin.getDefault().getLog().log(sts);
                                throw new CiaCobolGenerationException(sts);  // stop processing
                            } else {
                                temp.addElement(request_queue);
                            }
                            
                            // message types 2 and 8 have no reply
                            if (messagetype.equals("2") || messagetype.equals("8")) {
                                // Two empty entries stand in for the reply queue and manager, so
                                // the parameter positions stay the same for every message type.
                                temp.addElement(""); // dummy parm value
                                temp.addElement(""); // dummy parm value                            
                            } else {
                            	
                                // check that a valid value was set in prop page for reply queue/queue manager
                                String reply_queue = (String) properties.get("MAT_REPLY_QNAME");
                                if (reply_queue == null) {
                                    // Required property value was not set
                                    errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "mqPutReplyQueue", methodName});
                                    Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                             0, errorMsg, null);
                                    MsgsPlugin.getDefault().getLog().log(sts);
                                    throw new CiaCobolGenerationException(sts);  // stop processing
                                } else {
                                    temp.addElement(reply_queue);
                                }
                                String reply_qmgr = (String) properties.get("MAT_REPLY_QMGR"); 
                                if (reply_qmgr == null) {
                                    // Required property value was not set
                                    errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "mqPutReplyQMgr", methodName});
                                    Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                             0, errorMsg, null);
                                    MsgsPlugin.getDefault().getLog().log(sts);
                                    throw new CiaCobolGenerationException(sts);  // stop processing
                                } else {
                                    temp.addElement(reply_qmgr);
                                }
                                                            
                                // create the get program
                                dplprogram = getprogram + ".cbl";
                                // The get program is created only when a reply is expected.
                                inv.create(dplprogram, "DFHMAG00");
                            }
                        } else {
                            // Any other command type that reached here is rejected.
                            errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "invokeType", methodName});
                            Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                     0, errorMsg, null);
                            MsgsPlugin.getDefault().getLog().log(sts);
                            throw new CiaCobolGenerationException(sts);  // stop processing
                        }
                    }
                    
                    //process template
                    if (invoketype.equals("DPL") && (navType.equals("F") || navType.equals("L"))) {
                        // Inline DPL produces code directly and records no return label and no
                        // CommandFC attribute.
                        code = new StringBuffer(buildInlineDPL(properties));
                    } else {  // got an activity type command
                        properties.put("MAT_NSCTYPE", proctype);  // internal control
                        // One template instance is expanded up to twice for MQ: once for put and
                        // once for get.
                        Template tmpl = new Template(CiaCommonPlugin.getTemplate(tempFile).openStream());
                        
                        if (invoketype.equals("MQ")) {
                            // The shared fields are overwritten with the put program's values
                            // before expansion. Because of this, the properties end up holding the
                            // last adapter's values.
                            properties.put("MAT_PROGRAM", putprogram);  
                            properties.put("MAT_ACTIVITYNAME", activityname+"P");
                            returnLabels.add(activityname + "P"); // conditional return label
                            properties.put("MAT_TRANID", puttranid);  
                            // The put adapter gets no navigator conditions. The conditions go only
                            // to the get adapter, or to no adapter at all when there is no reply.
                            properties.put("MAT_NAVCONDITIONAL", "\r\n");
                            code = tmpl.expand(properties);
                            
                            // build the "Get" adapter unless the message type has no reply
                            if (messagetype.equals("2") || messagetype.equals("8")) {
                                // do not process the "Get" adapter
                            } else {                                                
                                // build the "Get" adapter code
                                properties.put("MAT_PROGRAM", getprogram);  
                                properties.put("MAT_ACTIVITYNAME", activityname+"G");
                                returnLabels.add(activityname + "G"); // conditional return label
                                properties.put("MAT_TRANID", gettranid);  
                                properties.put("MAT_NAVCONDITIONAL", navigatorConditionBlock.toString());
                                // The get adapter runs as type "4".
                                properties.put("MAT_NSCTYPE", "4");  // internal control
                                StringBuffer getadapter = tmpl.expand(properties);
                                code.append(getadapter.toString());
                            }
                        } else {
                            // save the return label for a routed DPL
                            if  (invoketype.equals("DPL") && navType.equals("R")) {
                                // Only routed DPL records a return label here. FEPI and
                                // L3270Bridge expand the template without adding one.
                                returnLabels.add(activityname);
                            } 
                            // process adapter 
                            code = tmpl.expand(properties);
                        }
                    }
                }
                catch (CiaCobolGenerationException e) {
                    // Generation errors are rethrown unchanged so they are not logged a second
                    // time below.
                    throw e;
                }
                catch (Exception e) {
                    // Any other exception, such as a missing template or a failed expansion, is
                    // logged with its message and wrapped.
                    errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7004", new Object[] {"Command " + command_name, e.getMessage(), methodName});
                    Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                             0, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(sts);
                    throw new CiaCobolGenerationException(sts);
                }
                
                /* ****************************************************
                 *                Create Attributes for asynch behavior
                 * **************************************************** */
                
                // save the MQ adapter attribute values (master attribute list)
                if (invoketype.equals("MQ")) {
                    // The put program attribute takes the MQ parameters gathered in temp.
                    String prog = SourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + putprogram + ".cbl";
                    componentList.createAttr("CommandFC", putprogram, prog, null, 0);
                    componentList.addTypeToAttr("CommandFC", putprogram, proctype);  // NSC Type settings
                    componentList.addTransIDToAttr("CommandFC", putprogram, puttranid);  // TranId for put program         
                    componentList.addParmsToAttr("CommandFC", putprogram, temp);  // MQ parms
                   
                    
                    // message types 2 and 8 have no get program
                    if (messagetype.equals("2") || messagetype.equals("8")) {
                        // do nothing here as nothing to process
                    } else {
                        prog = SourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + getprogram + ".cbl";
                        componentList.createAttr("CommandFC", getprogram, prog, null, 0);
                        componentList.addTypeToAttr("CommandFC", getprogram, "4");  // NSC Type settings
                        componentList.addTransIDToAttr("CommandFC", getprogram, gettranid);  // TranId for get program
                        
                        // temp has already been handed to addParmsToAttr for the put program, so
                        // the list is cleared here and then filled with the get program's
                        // parameters.
                        temp.removeAllElements();
                        // A missing wait interval stops generation, but only after the put and get
                        // attributes have already been added.
                        String waitTime = (String)properties.get("MAT_WAIT_INTERVAL");
                        if ((waitTime == null)) {
                            errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "mqGetWaitInterval", methodName});
                            Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                     0, errorMsg, null);
                            MsgsPlugin.getDefault().getLog().log(sts);
                            throw new CiaCobolGenerationException(sts);  // stop processing
                        } else {
                            temp.addElement(waitTime);
                        }
                        // Reply queue and manager are known to be set at this point, because both
                        // were checked before the get program was created.
                        temp.addElement(properties.get("MAT_REPLY_QNAME").toString());
                        temp.addElement(properties.get("MAT_REPLY_QMGR").toString());
                        
                        componentList.addParmsToAttr("CommandFC", getprogram, temp);  // MQ parms
                    }
                } else if (invoketype.equals("DPL") && navType.equals("R")) {
                    // save the DPL route activity attribute values into the CommandFC attribute list
                    String prog = SourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + programname + ".cbl";
                    // Routed DPL records one CommandFC attribute named after the program.
                    componentList.createAttr("CommandFC", programname, prog, null, 0);
                    componentList.addTypeToAttr("CommandFC", programname, proctype);  // NSC Type settings
                    componentList.addTransIDToAttr("CommandFC", programname, trannid);  // TranId         
                    componentList.addParmsToAttr("CommandFC", programname, temp);  // DPL parms
                }
                
                // FEPI and L3270Bridge create no CommandFC attribute here. Only their Message
                // attributes are recorded.
                return code;
            } else {
                // properties are invalid, therefore show an error
                errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",
                                    new Object[] { "Command Binding properties", command_name, methodName});
                // Reached when the child node is missing and the runtime is not the transaction
                // bridge.
                Status sts = new Status(IStatus.ERROR,
                                         CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                         0,
                                         errorMsg,
                                         null);
                MsgsPlugin.getDefault().getLog().log(sts);
                throw new CiaCobolGenerationException(sts);
            }
        } else {
           errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",
                                                new Object[] { "EClass", command_name, methodName});
            Status sts = new Status(IStatus.ERROR,
                                     CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                     0,
                                     errorMsg,
                                     null);
            MsgsPlugin.getDefault().getLog().log(sts);
            throw new CiaCobolGenerationException(sts);
        }
    }

}
