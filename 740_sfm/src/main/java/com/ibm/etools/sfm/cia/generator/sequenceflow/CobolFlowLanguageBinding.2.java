/*
 * Generates the source for one invoke command in a sequence flow. buildCommand checks the
 * command's node, operation, invoke element and binding properties, then either hands the command
 * to a matching custom generator or runs the standard path. The standard path normalises the
 * activity, program and transaction names and records the message copybooks and generated programs
 * in the shared component list. It then expands a navigator template with a per-command property
 * list. Labels, COPY statements, custom control blocks and custom transactions build up in
 * instance fields across calls, so they reflect every command generated so far. The fields props,
 * componentList, sourceCodeBuilder and runtimeProvider are dereferenced without checks and must be
 * set before buildCommand runs.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.seqflow.reader.MessageQualifier;
import com.ibm.etools.seqflow.reader.VNCommandFC;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.composites.NodeEditComposite;
import com.ibm.etools.sfm.custominvokes.CustomInvokeGenerationException;
import com.ibm.etools.sfm.custominvokes.ICustomGeneration;
import com.ibm.etools.sfm.generator.AbstractNeoRuntimeProvider;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaGeneratedFiles;
import com.ibm.etools.sfm.runtime.cia.IChannelNode;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import com.ibm.etools.sfm.util.ResourceLookupUtil;
import com.ibm.etools.terminal.scratchpad.Scratchpad;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.impl.EClassImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;

/**
 * Binds sequence-flow commands to generated program text, building on FlowLanguageBinding for
 * navigator type, child-node lookup, message naming and template access. CRLF and the other
 * unqualified constants used below come from what the class inherits or implements.
 */
public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {
    /**
     * Registry of generated artefacts shared by every command. Messages are entered under
     * "Message" and generated programs under "CommandFC", with their path, type, transaction ID
     * and parameters. It also supplies copybook names and copy member source for messages it has
     * already recorded.
     */
    private CobolFlowComponentList componentList;
    /**
     * De-duplicated COPY statements for command messages that are not inline DPL. Entries are
     * added only when absent, so a message shared by several commands appears once however many
     * commands use it.
     */
    private Vector<String> navActivityIO;
    /**
     * Same de-duplicated COPY statements as navActivityIO, but only for "DPL" commands whose
     * navigator type is "F" or "L", which are generated inline rather than as separate programs.
     */
    private Vector<String> navInlineDPLIO;
    /**
     * Flow-level properties, separate from the per-command proplist that populateProps builds.
     * Here they supply MAT_NAVPROGRAM for the node error message and MAT_COMMENT for the command
     * comment.
     */
    private Properties props;
    /**
     * Labels already used in the generated source. buildCommand reads it to make activity names
     * unique. It appends to it only for "MQ" commands (names with "P" and "G" suffixes) and for
     * remote "DPL" and "CHANNEL" commands.
     */
    private Vector<String> returnLabels = new Vector<String>();
    /**
     * Runtime whose short name "c3ba" relaxes two checks in buildCommand: a missing binding node
     * is tolerated and a missing command type defaults to "L3270Bridge".
     */
    private AbstractNeoRuntimeProvider runtimeProvider;

    /**
     * Text of the most recent error. It is overwritten immediately before each logged status and
     * thrown exception, so it holds the message of the last failure.
     */
    private String errorMsg = ""; //$NON-NLS-1$
    /**
     * Collection of generated files that is passed to each Bridge and to custom invoke generators,
     * so that files they create are recorded in one place.
     */
    private CiaGeneratedFiles generatedFiles;
	/**
	 * Optional progress monitor. When it is non-null, buildCommand sets its task name to the
	 * command being generated.
	 */
	private SubProgressMonitor subMonitor = null;

    /**
     * Line prefixes made of "MACGEN" followed by padding that grows with the index. buildCommand
     * uses index 1 to prefix every COPY statement and dummy field it emits.
     */
    public final static String COBOL_LEVEL[] = { "MACGEN ", //$NON-NLS-1$
            "MACGEN     ", "MACGEN       ", "MACGEN         ", "MACGEN           ", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            "MACGEN             ", "MACGEN               ", "MACGEN                 ", "MACGEN                   ", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            "MACGEN                     ", "MACGEN                       ", "MACGEN                         " }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    /**
     * Supplies the output directory. Copybook paths, program .cbl paths and the MAT_PATH property
     * are all built from getDirPath().
     */
    private SourceCodeBuilder sourceCodeBuilder;
    /**
     * Non-empty control blocks returned by custom invoke generators, collected across all commands
     * in the order they are generated.
     */
    private Vector<String> customControlBlocks = new Vector<String>();
    /**
     * Transaction definitions returned by custom invoke generators; only non-null arrays are kept,
     * one per command that produced one.
     */
    private Vector<String[]> customTransactions = new Vector<String[]>();
    /**
     * Result slot for calculateMaxCOMMLength. buildCommand zeroes it before each calculation and
     * reads it afterwards, so it holds the size computed for the most recent "DPL" command.
     */
    private int maxCOMMSize = 0;
    

    /**
     * Produces the generated source for one command and returns it. On the standard path it also
     * fills the component list, the COPY statement vectors and returnLabels as side effects. Every
     * detected problem is logged as an ERROR status and then thrown as
     * CiaCobolGenerationException, so the caller sees either a buffer or an exception, never a
     * partial result.
     */
    protected StringBuffer buildCommand(VNCommandFC commandFC) throws CiaCobolGenerationException {

        // Method name inserted into every trace and error message raised here.
        String thisMethod = "buildCommand(VNCommandFC)"; //$NON-NLS-1$
        // Scratch path reused for each message copybook and each generated program registered in
        // the component list.
        String absPath = ""; //$NON-NLS-1$

        // get the node and verify it isn't null
        EObjectImpl node = commandFC.getNode();

        // Each failure check below follows the same sequence: format a message, wrap it in an
        // ERROR Status tagged with the plugin's bundle symbolic name, log it, and throw an
        // exception carrying that same Status.
        if (node == null) {
            errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", //$NON-NLS-1$
                    new Object[] { "Node", (String) props.get("MAT_NAVPROGRAM"), //$NON-NLS-1$ //$NON-NLS-2$
                            thisMethod });
            Status status = new Status(IStatus.ERROR, CiaCommonPlugin
                    .getDefault().getBundle().getSymbolicName(), 0, errorMsg,
                    null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw (new CiaCobolGenerationException(status));
        }

        // get the operation for this command
        Operation operation = commandFC.getOperation();

        // The operation supplies the command name. Without it no label, program name or default
        // can be derived, so generation stops here.
        if (operation == null) {
            errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", //$NON-NLS-1$
                    new Object[] { "Operation", "node", thisMethod }); //$NON-NLS-1$ //$NON-NLS-2$
            Status status = new Status(IStatus.ERROR, CiaCommonPlugin
                    .getDefault().getBundle().getSymbolicName(), 0, errorMsg,
                    null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw (new CiaCobolGenerationException(status));
        }

        // get the name of the command and conver to an acceptable COBOL format
        String commandName = operation.getName();
        // A missing name falls back to a fixed placeholder. Otherwise each underscore, space and
        // dot becomes a hyphen, for example "Get Account_info.v2" becomes "Get-Account-info-v2".
        if (commandName == null || commandName.equals("")) { //$NON-NLS-1$
            commandName = "COMMAND1-NAME"; // (use default //$NON-NLS-1$
            // value)
        } else {
            commandName = commandName.replace('_', '-').replace(' ', '-').replace('.', '-');
        }

        // Only one trailing hyphen is removed here: "QUERY_" becomes "QUERY-" and then "QUERY",
        // but "QUERY__" ends as "QUERY-". The activity name below uses a loop instead.
        if (commandName.endsWith("-")) { //$NON-NLS-1$
            commandName = commandName.substring(0, commandName.length() - 1);
        }
        // Navigator type letter compared below against "F", "L" and "R" to decide which command
        // types are allowed and whether DPL is inline or remote.
        String navType = getNavigatorType();

        if (subMonitor != null) {
        	subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_COBOL_INVOKE" , commandName)); //$NON-NLS-1$
        }
        // get the element for this command
        EClassImpl eClass = commandFC.getTypeElement();
        // Casting through Object lets the instanceof test compile whatever the relationship
        // between the two classes. The element must be an InvokeImpl because its name is needed to
        // find the binding node.
        if (eClass == null || !((Object) eClass instanceof InvokeImpl)) {
            errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", //$NON-NLS-1$
                    new Object[] { "EClass", commandName, thisMethod }); //$NON-NLS-1$
            Status status = new Status(IStatus.ERROR, CiaCommonPlugin
                    .getDefault().getBundle().getSymbolicName(), 0, errorMsg,
                    null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw (new CiaCobolGenerationException(status));
        }

        // get the properties for this command
        String childName = ((InvokeImpl) (Object) eClass).getName();
        // Binding nodes are looked up by sequence name and invoke name joined with an underscore;
        // for example sequence "Seq1" and invoke "Inv" give "Seq1_Inv".
        childName = getSequenceName() + "_" + childName; //$NON-NLS-1$
        Node cmdNode = getChildNodeByName(childName);

        // For every runtime except "c3ba", a command without a binding node cannot be generated
        // and fails here.
        if (!this.runtimeProvider.getShortName().equals("c3ba") && cmdNode == null) {
            errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", //$NON-NLS-1$
                    new Object[] { "Command Binding properties", commandName,                             thisMethod }); //$NON-NLS-1$
            Status status = new Status(IStatus.ERROR, CiaCommonPlugin
                    .getDefault().getBundle().getSymbolicName(), 0, errorMsg,
                    null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw (new CiaCobolGenerationException(status));
        }
        // Receives either the standard expansion or the custom generator's output and is returned
        // at the end.
        StringBuffer strBufferRC = null;

        // The custom path is taken only when a generator is found and the node's invokeType value
        // equals the generator's custom type. Because of short-circuit evaluation, cmdNode is only
        // read when a generator exists.
        ICustomGeneration customGen = loadCustomInvokeGeneration( (Invoke) eClass);
        if (customGen == null || !cmdNode.get("invokeType").getValue().equals(customGen.getCustomInvokeType()) ) {
            // Per-command property list. Every normalised value computed below is written back
            // into it, and it is the substitution source for the template expansion.
            Properties proplist = populateProps(cmdNode);

            // get the activity name
            String activityName = (String) proplist.get("MAT_ACTIVITYNAME"); //$NON-NLS-1$
            // An empty activity name falls back to the already normalised command name, so the
            // hyphen replacement above also applies to it.
            if (activityName == null || activityName.equals("")) { //$NON-NLS-1$
                activityName = commandName;
            }

            // The untruncated name is kept for the trace text, which allows up to 36 characters
            // instead of the 16 used for labels.
            String originalActivityName = activityName;
            // Labels are limited to 16 characters; for example "CustomerAccountUpdate" becomes
            // "CustomerAccountU".
            if (activityName.length() > 16) {
                activityName = activityName.substring(0, 16);
            }

            activityName = activityName.replace('_', '-').replace(' ', '-');

            // Every trailing hyphen is stripped, so "ORDER_ENTRY_" becomes "ORDER-ENTRY-" and then
            // "ORDER-ENTRY".
            while (activityName.endsWith("-")) { //$NON-NLS-1$
                activityName = activityName.substring(0,                                        activityName.length() - 1);
            }

            // Labels must not start with the reserved DFH prefix.
            if (activityName.startsWith("DFH")) { //$NON-NLS-1$
                // For example "DFHLOOKUP" becomes "invokeDFHLOOKUP". The prefix is added after the
                // 16-character cut, so the result can be longer than 16.
                activityName = "invoke" + activityName; //$NON-NLS-1$
            }

            // The base is cut to 14 characters so that a two-digit suffix keeps the label at 16.
            // If "CUSTOMERLOOKUPX" is taken, the base is "CUSTOMERLOOKUP" and the loop tries
            // "CUSTOMERLOOKUP01", then "02", and so on. Indexes below 10 are zero-padded; from 10
            // on the number is used as is. The chosen name is not added to returnLabels here; that
            // happens after template expansion for some command types.
            if (returnLabels.contains(activityName)) {
                // Label is already used WITHOUT numbers added.
                // Need to add numbers to keep the labels unique.
                if (activityName.length() > 14) {
                    activityName = activityName.substring(0, 14);
                }
                int index = 1;

                String suffix = "01"; //$NON-NLS-1$ 
                String prefix = activityName;

                do {
                    if (index < 10) {
                        suffix = "0" + index; //$NON-NLS-1$
                    } else {
                        suffix = String.valueOf(index);
                    }
                    activityName = prefix + suffix;
                    index++;
                } while (returnLabels.contains(activityName));
            }

            // get the command type for this command
            String cmdType = (String) proplist.get("MAT_CMDTYPE"); //$NON-NLS-1$
            if (cmdType == null || cmdType.equals("")) { //$NON-NLS-1$
                if (!this.runtimeProvider.getShortName().equals("c3ba")) {
                    errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", //$NON-NLS-1$
                            new Object[] { "Invoke", commandName, "invokeType", thisMethod }); //$NON-NLS-1$ //$NON-NLS-2$
                    Status status = new Status(IStatus.ERROR, CiaCommonPlugin
                            .getDefault().getBundle().getSymbolicName(), 0,
                            errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(status);
                    throw (new CiaCobolGenerationException(status));
                }
                cmdType = "L3270Bridge";
            } else if (cmdType.equals("FEPI") && navType.equals("L") //$NON-NLS-1$ //$NON-NLS-2$
                    || cmdType.equals("L3270Bridge") && navType.equals("F") //$NON-NLS-1$ //$NON-NLS-2$
                    || cmdType.equals("MQ") && !navType.equals("R")) { //$NON-NLS-1$ //$NON-NLS-2$
                // check that the invoke type is allowed for this flow type
                errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7317", //$NON-NLS-1$
                        new Object[] { commandName, CiaCommonPlugin.getString("invokeType"), //$NON-NLS-1$
                                CiaCommonPlugin.getString("flowType") }); //$NON-NLS-1$
                Status status = new Status(IStatus.ERROR, CiaCommonPlugin
                        .getDefault().getBundle().getSymbolicName(), 0,
                        errorMsg, null);
                MsgsPlugin.getDefault().getLog().log(status);
                throw (new CiaCobolGenerationException(status));
            }

            // get the program for this command
            // If program is null or empty set to the command name
            String programName = (String) proplist.get("MAT_PROGRAM"); //$NON-NLS-1$
            if (programName == null || programName.equals("")) { //$NON-NLS-1$
                programName = commandName;
            }
            // Program names are cut to 8 characters and upper-cased; for example "accountupdate"
            // becomes "ACCOUNTU".
            if (programName.length() > 8) {
                programName = programName.substring(0, 8);
            }
            programName = programName.toUpperCase();

            // get the tran id for this command
            // If the command tran id is null or empty use CMAS
            String tranID = ""; //$NON-NLS-1$
	        // "CHANNEL" commands keep their transaction ID under a separate key; all other types
	        // read MAT_TRANID.
	        if (cmdType.equals("CHANNEL")) {
	                tranID = (String) proplist.get("MAT_CHANNEL_TRANID"); //$NON-NLS-1$
	        } else {
	                tranID = (String) proplist.get("MAT_TRANID"); //$NON-NLS-1$
	        }
            if (tranID == null || tranID.equals("")) { //$NON-NLS-1$
                tranID = "CMAS"; //$NON-NLS-1$
            }
            // Transaction IDs are cut to 4 characters and upper-cased, so "abcde" becomes "ABCD".
            // The "CMAS" default is already four upper-case characters and passes through
            // unchanged.
            if (tranID.length() > 4) {
                tranID = tranID.substring(0, 4);
            }
            tranID = tranID.toUpperCase();
            // default the channel name if none is given
            if (cmdType.equals("CHANNEL")) {
                // The default channel name is written back into proplist so that the template
                // expansion sees it.
                String channelName = (String) proplist.get("MAT_CHNLNAME"); //$NON-NLS-1$
                if (channelName == null || channelName.equals("")) { //$NON-NLS-1$
                    proplist.put("MAT_CHNLNAME", "DFHMA-DPL-CHNL"); //$NON-NLS-1$
                }
            }

            // These stay empty for every type except "MQ", but all five are still written into
            // proplist, so templates always find the keys.
            String getProgramName = ""; //$NON-NLS-1$
            String putProgramName = ""; //$NON-NLS-1$
            String getProgramTranID = ""; //$NON-NLS-1$
            String putProgramTranID = ""; //$NON-NLS-1$
            String mqMsgType = ""; //$NON-NLS-1$
            if (cmdType.equals("MQ")) { //$NON-NLS-1$
                // MQ command so get the message type and related info
                mqMsgType = (String) proplist.get("MAT_MQMSGTYPE"); //$NON-NLS-1$
                if (mqMsgType == null || mqMsgType.equals("")) { //$NON-NLS-1$
                    // A missing "MQ" message type defaults to "1", which is the only value that
                    // takes the maximum-output-length branch.
                    mqMsgType = "1"; //$NON-NLS-1$
                }
                // Only message type "1" requires MAT_MAXOUTMSGLEN, and it must parse as an integer
                // of at least 1. A missing value fails at once; a value such as "0" or "abc"
                // leaves val at -1 or 0 and fails the second check.
                if (mqMsgType.equals("1")) { //$NON-NLS-1$
                    String maxoutmsglen = (String) proplist.get("MAT_MAXOUTMSGLEN"); //$NON-NLS-1$
                    if (maxoutmsglen == null) {
                        errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", //$NON-NLS-1$
                                new Object[] { "Invoke", commandName, "mqMaxOutMsgLen",                                             thisMethod }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR,                                            CiaCommonPlugin.getDefault()                                                    .getBundle()                                                    .getSymbolicName(),                                            0, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw (new CiaCobolGenerationException(status));
                    }
                    int val = -1;
                    try {
                        val = Integer.parseInt(maxoutmsglen);
                    } catch (NumberFormatException e) {
                    }
                    if (val < 1) {
                        errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", //$NON-NLS-1$
                                new Object[] { "Invoke", commandName, "mqMaxOutMsgLen",                                             thisMethod }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR,                                            CiaCommonPlugin.getDefault()                                                    .getBundle()                                                    .getSymbolicName(),                                            0, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw (new CiaCobolGenerationException(status));
                    }

                    // The get program name and get transaction ID are derived only for message
                    // type "1"; for other types they stay empty unless set explicitly.
                    getProgramName = (String) proplist.get("MAT_GETPROGRAM"); //$NON-NLS-1$
                    if (getProgramName == null || getProgramName.equals("")) { //$NON-NLS-1$
                        // The default get program is the first 7 characters of the program name
                        // plus "G", for example "ACCOUNTU" becomes "ACCOUNTG" and "PAY" becomes
                        // "PAYG".
                        if (programName.length() > 7) {
                            getProgramName = programName.substring(0, 7)
                                    + "G"; //$NON-NLS-1$
                        } else {
                            getProgramName = programName + "G"; //$NON-NLS-1$
                        }
                    }

                    getProgramTranID = (String) proplist.get("MAT_GETTRANID"); //$NON-NLS-1$
                    if (getProgramTranID == null                                || getProgramTranID.equals("")) { //$NON-NLS-1$
                        // Same rule for the transaction ID, on 3 characters: "ABCD" becomes "ABCG"
                        // and "XY" becomes "XYG".
                        if (tranID.length() > 3) {
                            getProgramTranID = tranID.substring(0, 3)
                                    + "G"; //$NON-NLS-1$
                        } else {
                            getProgramTranID = tranID + "G"; //$NON-NLS-1$
                        }
                    }

                } else {
                    // Message types other than "1" get a fixed maximum output length written into
                    // proplist for the template.
                    proplist.put("MAT_MAXOUTMSGLEN", "999"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                putProgramName = (String) proplist.get("MAT_PUTPROGRAM"); //$NON-NLS-1$
                if (putProgramName == null || putProgramName.equals("")) { //$NON-NLS-1$
                    // The put program uses the same rule with "P", for example "ACCOUNTU" becomes
                    // "ACCOUNTP". It is derived for every message type.
                    if (programName.length() > 7) {
                        putProgramName = programName.substring(0, 7)
                                + "P"; //$NON-NLS-1$
                    } else {
                        putProgramName = programName + "P"; //$NON-NLS-1$
                    }
                }

                putProgramTranID = (String) proplist.get("MAT_PUTTRANID"); //$NON-NLS-1$
                if (putProgramTranID == null                                || putProgramTranID.equals("")) { //$NON-NLS-1$
                    // The put transaction ID uses the same rule with "P": "ABCD" becomes "ABCP".
                    if (tranID.length() > 3) {
                        putProgramTranID = tranID.substring(0, 3)
                                + "P"; //$NON-NLS-1$
                    } else {
                        putProgramTranID = tranID + "P"; //$NON-NLS-1$
                    }
                }

                // "MQ" labels are capped at 15 characters because "P" or "G" is appended when the
                // put and get sections are expanded, bringing them back to at most 16.
                if (activityName.length() > 15) {
                    activityName = activityName.substring(0, 15);
                }
            }

            if (cmdType.equals("DPL")) { //$NON-NLS-1$
                // set the LINK-NAME if not already set
                if (proplist.get("MAT_LINKNAME") == null                            || proplist.get("MAT_LINKNAME").equals("")) { //$NON-NLS-1$
                    // The link name defaults to the normalised program name. This guarantees that
                    // MAT_LINKNAME is present when the remote DPL branch below reads it with
                    // toString().
                    proplist.put("MAT_LINKNAME", programName); //$NON-NLS-1$
                }
            }

            // set the command comment
            String comment = (String) props.get("MAT_COMMENT"); //$NON-NLS-1$
            if (comment == null || comment.equals("")) { //$NON-NLS-1$
                comment = "GENERATED COMMAND MODULE - " + commandName; //$NON-NLS-1$
            }
            comment = createComment(comment);

            // loop through the in messages for this command and add them to the component list
            Hashtable<String, MRMsgCollection> msgCollectionTable = new Hashtable<String, MRMsgCollection>();
            Message messageIn = commandFC.getInMessage();
            if (messageIn == null) {
                errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", //$NON-NLS-1$
                        new Object[] { "Request Message", commandName, thisMethod }); //$NON-NLS-1$ 
                Status status = new Status(IStatus.ERROR, CiaCommonPlugin                                    .getDefault().getBundle().getSymbolicName(), 0,                                    errorMsg, null);
                MsgsPlugin.getDefault().getLog().log(status);
                throw (new CiaCobolGenerationException(status));
            }

            // if a Channel data flow and multi part message, process each part --
            // --otherwise the same single inMessage
            ArrayList<Message> commandInputMessagesList = new ArrayList<Message>();
            // The list starts with the single request message. For a multi-part "CHANNEL" message
            // it is replaced by one message per part; the size test is always true at this point.
            commandInputMessagesList.add(messageIn);
            if (cmdType.equals("CHANNEL") && (commandInputMessagesList.size() > 0)                        && ResourceLookupUtil.isMultiPartMessage(messageIn)) {

                List partsList = ResourceLookupUtil                            .getPartsListFor(commandInputMessagesList.get(0));
                if (partsList == null) {
                    partsList = Collections.EMPTY_LIST;
                }

                // A null parts list is treated as empty, which leaves no input messages to
                // process, so the dummy copy statement is used.
                commandInputMessagesList = new ArrayList<Message>(partsList                            .size());
                for (int i = 0; i < partsList.size(); i++) {
                    Part inMessagePart = (Part) partsList.get(i);
                    Message inMessage = getMessageFromPart(inMessagePart,                                msgCollectionTable);
                    commandInputMessagesList.add(inMessage);
                }

            }

            // loop over commandInputMessagesList and add all messages to componentlist
            boolean cicsparser = false;
            String copyInputStatement = ""; //$NON-NLS-1$
            String copyInName = ""; //$NON-NLS-1$
			String copybook = ""; //$NON-NLS-1$
            // Messages without parts are left to the parser and produce no component or COPY
            // statement. cicsparser ends up describing only the last non-null message in the list,
            // which is what the FEPI and 3270 control statements use.
            for (int i = 0; i < commandInputMessagesList.size(); i++) {
                messageIn = commandInputMessagesList.get(i);
                if (messageIn != null) {
                    String messageInName = getMessageName(messageIn);
                    if (messageIn.getEParts().isEmpty()) {
                        cicsparser = true;
                    } else {
                        cicsparser = false;
                    }
                    if (!cicsparser) {
                        // Each copybook path is the builder's directory plus the platform file
                        // separator plus the copybook name for the message.
                        absPath = sourceCodeBuilder.getDirPath()                                    + System.getProperty("file.separator") //$NON-NLS-1$
                                + getCopyBookName(messageIn, true);
                        // Message type codes passed to the component list: "FEPI" gives 1,
                        // "L3270Bridge" gives 2, and every other command type gives 0.
                        int inMsgType = 0;
                        if (cmdType.equals("FEPI")) //$NON-NLS-1$
                            inMsgType = 1;
                        else if (cmdType.equals("L3270Bridge")) //$NON-NLS-1$
                            inMsgType = 2;
                        componentList.createAttr("Message", messageInName, //$NON-NLS-1$
                                absPath, (MessageImpl) messageIn, inMsgType);

                        // For a copybook named ACCTIN the statement is COBOL_LEVEL[1] + "COPY
                        // ACCTIN." + CRLF. copyInName keeps this non-internal name, which the DPL
                        // length calculation uses later.
                        copyInName = componentList                                    .getCopyBookNameForMessage(messageInName,                                            false);
                        copyInputStatement = COBOL_LEVEL[1]                                    + "COPY " + copyInName + "." + CRLF; //$NON-NLS-1$ //$NON-NLS-2$
                        // Inline DPL statements and all other statements go to separate vectors.
                        // The contains test keeps each vector free of duplicates across commands.
                        if (cmdType.equals("DPL")                                    && (navType.equals("F") || navType                                            .equals("L"))) { //$NON-NLS-1$ //$NON-NLS-2$
                            if (!navInlineDPLIO.contains(copyInputStatement)) {
                                navInlineDPLIO.addElement(copyInputStatement);
                            }
                        } else {
                            if (!navActivityIO.contains(copyInputStatement)) {
                                navActivityIO.addElement(copyInputStatement);
                            }
                        }
                        // With internal copybooks, the template receives the member source in
                        // place of the COPY statement. The vector above has already received the
                        // COPY form.
                        if (isInternalCopybooks()) {
                            copybook = componentList.getCopyBookNameForMessage(messageInName, true);
                            copyInputStatement = componentList.getCopyMemberSource(copybook);
                        }
                    }
                }
            } // end for
            // When no message produced a statement (all null, all part-less, or an empty list),
            // the variable still holds its initial empty literal and a one-byte dummy field is
            // substituted. Otherwise only the last message's statement reaches the template.
            if (copyInputStatement == "") { //$NON-NLS-1$
                copyInputStatement = COBOL_LEVEL[1]                            + "02  DUMMY  PIC X." + CRLF; //$NON-NLS-1$
            }

            // see if the message name has been set and if not create and set one
            String commareaName = getCobolStructureName(messageIn);
            if (commareaName == "") { //$NON-NLS-1$
                commareaName = "DEFAULT-COMMAREA"; //$NON-NLS-1$
            }

            // loop through the output messages for this command and add them to the component list
            // first get a reference to the output messages and check for null
            MessageQualifier[] commandMsgQualifiers = commandFC.getMsgQualifiers();

            // The response side must be described even if it is empty; a null qualifier array is
            // treated as missing configuration.
            if (commandMsgQualifiers == null) {
                errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", //$NON-NLS-1$
                        new Object[] { "Message Qualifiers", commandName, //$NON-NLS-1$                                    
                                thisMethod }); 
                Status status = new Status(IStatus.ERROR, CiaCommonPlugin                                    .getDefault().getBundle().getSymbolicName(), 0,                                    errorMsg, null);
                MsgsPlugin.getDefault().getLog().log(status);                    
                throw (new CiaCobolGenerationException(status));
            }

            // if a Channel data flow and multi part message, process each part --                
            // --otherwise the same single outMessage
            if (cmdType.equals("CHANNEL") && (commandMsgQualifiers.length > 0)                        && ResourceLookupUtil.isMultiPartMessage(commandMsgQualifiers[0]                                .getMessage())) {

                List partsList = ResourceLookupUtil.getPartsListFor(commandMsgQualifiers[0]                            .getMessage());
                if (partsList == null) {
                    partsList = Collections.EMPTY_LIST;
                }

                // For a multi-part "CHANNEL" response, only the first qualifier's message is
                // considered. Each of its parts is wrapped in a new qualifier with no first
                // argument, and the result replaces the original array.
                ArrayList<MessageQualifier> commandMsgQualifiersList = new ArrayList<MessageQualifier>(
                        partsList.size());
                for (int i = 0; i < partsList.size(); i++) {
                    Part outMessagePart = (Part) partsList.get(i);
                    Message outMessage = getMessageFromPart(outMessagePart,
                            msgCollectionTable);
                    commandMsgQualifiersList.add(new MessageQualifier(
                            null, outMessage));
                }
                commandMsgQualifiers = commandMsgQualifiersList                            .toArray(commandMsgQualifiers);
            }

            // loop over commandMsgQualifiers and add all messages to componentlist
            String messageOutName = ""; //$NON-NLS-1$
            String copyOutputStatement = ""; //$NON-NLS-1$
            String copyOutName = ""; //$NON-NLS-1$
            // Response messages are registered in the same way as requests, but there is no
            // part-less check, so every non-null response message becomes a component and a COPY
            // statement.
            for (int i = 0; i < commandMsgQualifiers.length; i++) {
                Message messageOut = commandMsgQualifiers[i].getMessage();
                if (messageOut != null) {
                    messageOutName = getMessageName(messageOut);

                    absPath = sourceCodeBuilder.getDirPath()                                + System.getProperty("file.separator") //$NON-NLS-1$
                            + getCopyBookName(messageOut, true);
                    // Same message type codes as the request side: 1 for "FEPI", 2 for
                    // "L3270Bridge", 0 otherwise.
                    int outMsgType = 0;
                    if (cmdType.equals("FEPI")) //$NON-NLS-1$
                        outMsgType = 1;
                    else if (cmdType.equals("L3270Bridge")) //$NON-NLS-1$
                        outMsgType = 2;
                    componentList.createAttr("Message", messageOutName, //$NON-NLS-1$
                            absPath, (MessageImpl) messageOut, outMsgType);

                    copyOutName = componentList                                .getCopyBookNameForMessage(messageOutName,                                        false);
                    copyOutputStatement = COBOL_LEVEL[1]                                + "COPY " + copyOutName + "." + CRLF; //$NON-NLS-1$ //$NON-NLS-2$
                    if (cmdType.equals("DPL")                                && (navType.equals("F") || navType                                        .equals("L"))) { //$NON-NLS-1$ //$NON-NLS-2$
                        if (!navInlineDPLIO.contains(copyOutputStatement)) {
                            navInlineDPLIO.addElement(copyOutputStatement);
                        }
                    } else {
                        if (!navActivityIO.contains(copyOutputStatement)) {
                            navActivityIO.addElement(copyOutputStatement);
                        }
                    }
                    if (isInternalCopybooks()) {
                        copybook = componentList.getCopyBookNameForMessage(messageOutName, true);
                        copyOutputStatement = componentList.getCopyMemberSource(copybook);
                    }
                }

            } // end for
            // As on the request side, a command with no usable response message gets the one-byte
            // dummy field instead of a COPY statement.
            if (copyOutputStatement == "") { //$NON-NLS-1$
                copyOutputStatement = COBOL_LEVEL[1]                            + "02  DUMMY  PIC X." + CRLF; //$NON-NLS-1$
            }

            // flush the Scratchpad transient Collection of in/out MessageQualifers

            if (!msgCollectionTable.isEmpty()) {
                Enumeration enuma = msgCollectionTable.elements();
                while (enuma.hasMoreElements()) {
                    Scratchpad.unloadScratchpadMessageMsgCollection((MRMsgCollection) enuma.nextElement());
                }
            }

            StringBuffer msgQualifierBlock = new StringBuffer();
            // "CHANNEL" commands get no qualifier or conditional blocks; their data is described
            // by the container blocks built later instead.
            if (!cmdType.equals("CHANNEL")) {
                msgQualifierBlock = buildMsgQualifierBlock(
                    commandMsgQualifiers, cmdType);
            }

            StringBuffer navConditionalBlock = new StringBuffer();
            if (!cmdType.equals("CHANNEL")) {
                navConditionalBlock = buildNavConditionalBlock(commandMsgQualifiers);
            }
            // A MAT_MAXCALEN value of "0" asks for the commarea length to be calculated. Any other
            // value is a user limit that is only compared with the calculated size.
            String maxcalenType = (String) proplist.get("MAT_MAXCALEN");
            boolean generateMaxCOMMValue = maxcalenType != null
                    && maxcalenType.equals("0"); //$NON-NLS-1$
            // If DPL, calculate the COMMAREA length from the message copybooks
            if (cmdType.equals("DPL") && maxcalenType != null) {
				    // The length is measured from a temporary copybook in the plugin state
				    // location, named after the input copybook. With input ACCTIN and output
				    // ACCTOUT its text is "MACGEN 01 TEMPMESSAGE-IN." followed by the ACCTIN
				    // source and CRLF, then "MACGEN 01 TEMPMESSAGE-OUT." followed by the ACCTOUT
				    // source. The output half is left out when both names are the same.
				    String header01Level = "MACGEN 01 TEMPMESSAGE";
				    String inputSuffix = "-IN.";
				    String outputSuffix = "-OUT.";
                IPath path = neoPlugin.getDefault().getStateLocation();
                path = path.append(copyInName + ".CPY");
                
                    try {
					
                        StringBuffer copybookSource = new StringBuffer(header01Level + inputSuffix);
                        String temp_copyInSource = componentList
                                .getCopyMemberSource(copyInName + ".CPY");
                        copybookSource.append(temp_copyInSource).append(CRLF);

					
                        if (!copyOutName.equals(copyInName)) {
						    String temp_copyOutSource = componentList
                                    .getCopyMemberSource(copyOutName + ".CPY");                          
						
                            copybookSource.append(header01Level + outputSuffix)
                                    .append(temp_copyOutSource);
                        }
                        GenerationFile tempCPYfile = new GenerationFile(
                                path.toOSString());
                        tempCPYfile.append(copybookSource);
                        tempCPYfile.write();
						
                    } catch (Exception e) {
                    // A failure to build the temporary file stops generation only when the length
                    // must be calculated; otherwise it is ignored and the calculation below still
                    // runs.
                    if (generateMaxCOMMValue) {

                        errorMsg = CiaCommonPlugin.getString(
                        		"CIA_GEN_MAX_COMM_ERROR", //$NON-NLS-1$
                                new Object[] { commandName });
                        Status status = new Status(IStatus.ERROR,
                                CiaCommonPlugin.getDefault().getBundle()
                                        .getSymbolicName(), 0, errorMsg,
                                null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw (new CiaCobolGenerationException(status));
                    }
                }
                // Calculate Max Value
                maxCOMMSize = 0;
                calculateMaxCOMMLength(path.toOSString());

                // In calculate mode a result of 0 or less is an error. Otherwise the size, for
                // example 1200, replaces the "0" as the string "1200".
                if (generateMaxCOMMValue) {
                    if (maxCOMMSize <= 0) {

                        errorMsg = CiaCommonPlugin.getString(
                        		"CIA_GEN_MAX_COMM_ERROR", //$NON-NLS-1$
                                new Object[] { commandName });
                        Status status = new Status(IStatus.ERROR,
                                CiaCommonPlugin.getDefault().getBundle()
                                        .getSymbolicName(), 0, errorMsg,
                                null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw (new CiaCobolGenerationException(status));
                    }
                    proplist.put("MAT_MAXCALEN", String.valueOf(maxCOMMSize));
                } else {

                    String maxcalen = (String) proplist
                            .get("MAT_MAXCALEN");

                    // A missing or unparsable limit stays at -1, which is below any calculated
                    // size and so always triggers the warning. A limit of "1000" against a
                    // calculated 1200 also warns, naming 1200.
                    int val = -1;
                    try {
                        if (maxcalen != null) {
                            val = Integer.parseInt(maxcalen);
                        }
                    } catch (NumberFormatException e) {
                    }
                    if (val < maxCOMMSize) {
                        // maxcommarea size is less than calculated
                        // commarea size.  Warn the user
                        String warningMsg = CiaCommonPlugin.getString(
                        		"CIA_GEN_MAX_COMM_WARN", new Object[] { //$NON-NLS-1$
                                        Integer.valueOf(maxCOMMSize),commandName });
                        Status status = new Status(IStatus.WARNING,
                                CiaCommonPlugin.getDefault().getBundle()
										.getSymbolicName(), 2, warningMsg, null);
                        // The mismatch is recorded as a warning with code 2 and generation
                        // continues; the user's value is not replaced.
                        addGenerationWarning(status);
                    }
                }
			// The temporary copybook is removed whether or not the calculation succeeded;
			// File.delete returns false without throwing when the file is absent.
			File f = new File(path.toOSString());
			f.delete();
        }
            
            // Remote DPL needs a commarea length between 1 and the bound. The check runs after the
            // calculation above, so a calculated value is validated too; a missing or non-numeric
            // value fails.
            if (cmdType.equals("DPL") && navType.equals("R")) { //$NON-NLS-1$ //$NON-NLS-2$
                String maxcalen = (String) proplist.get("MAT_MAXCALEN"); //$NON-NLS-1$
                if (maxcalen == null) {
                    errorMsg = CiaCommonPlugin.getString(
                            "CIA_COBOL_GEN_7304", //$NON-NLS-1$
                            new Object[] { "Invoke", commandName,                                                "dplMaxCommareaLen",                                                thisMethod }); //$NON-NLS-1$
                    Status status = new Status(IStatus.ERROR,                                        CiaCommonPlugin.getDefault()                                                .getBundle()                                                .getSymbolicName(),                                        0, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(status);
                    throw (new CiaCobolGenerationException(status));
                }
                int val = -1;
                try {
                    val = Integer.parseInt(maxcalen);
                } catch (NumberFormatException e) {
                }
                long upperBound = 32500; // INLINE
                String sysid = (String) proplist.get("MAT_SYSID");
                if (sysid != null && !sysid.equals("")) // REMOTE
                    upperBound = 32760;
                // For example "32600" is rejected when MAT_SYSID is empty but accepted when a
                // system ID is set, and "0" is always rejected.
                if (val < 1 || val > upperBound) {
                    errorMsg = CiaCommonPlugin.getString(
                            "CIA_COBOL_GEN_7304", //$NON-NLS-1$
                            new Object[] { "Invoke", commandName,                                                "dplMaxCommareaLen",                                                thisMethod }); //$NON-NLS-1$
                    Status status = new Status(IStatus.ERROR,                                        CiaCommonPlugin.getDefault()                                                .getBundle()                                                .getSymbolicName(),                                        0, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(status);
                    throw (new CiaCobolGenerationException(status));
                }
            }

            // initialisations for properties to pass to the expander
            StringBuffer cmdExecSource = new StringBuffer();
            Vector<String> parms = new Vector<String>();
            String type = ""; //$NON-NLS-1$
            String navTemplate = null;

            // Any exception from here to the end of expansion that is not already a
            // CiaCobolGenerationException is converted into one that carries its message.
            try {
                // put the other relevent properties for this command into the                    
	    // proplist and pass to the PropEx
                proplist.put("MAT_PATH", sourceCodeBuilder.getDirPath()); //$NON-NLS-1$
                proplist.put("MAT_PROGRAM", programName); //$NON-NLS-1$
                proplist.put("MAT_TRANID", tranID); //$NON-NLS-1$
			    
	                // The label is passed through the DPL program mapping preference after the
	                // uniqueness check, and the mapped form is what goes into MAT_ACTIVITYNAME and
	                // returnLabels.
	                activityName = NodeEditComposite.getPreferenceMappingName(                                DbcsLiteralsMapping.getInstance(),                                activityName,                                "mappingDplProgram"); //$NON-NLS-1$
                proplist.put("MAT_GETPROGRAM", getProgramName); //$NON-NLS-1$
                proplist.put("MAT_PUTPROGRAM", putProgramName); //$NON-NLS-1$
                proplist.put("MAT_GETTRANID", getProgramTranID); //$NON-NLS-1$
                proplist.put("MAT_PUTTRANID", putProgramTranID); //$NON-NLS-1$
                proplist.put("MAT_CMDCOMMENT", comment); //$NON-NLS-1$
                proplist.put("MAT_INPUT01", commareaName); //$NON-NLS-1$
                proplist.put("MAT_COPYINPUT", copyInputStatement); //$NON-NLS-1$ 
                proplist.put("MAT_COPYOUTPUT", copyOutputStatement); //$NON-NLS-1$ 
                proplist.put("MAT_CMDNAME", commandName); //$NON-NLS-1$
                proplist.put("MAT_ACTIVITYNAME", activityName); //$NON-NLS-1$
                proplist.put("MAT_MSGQUALIFIER", msgQualifierBlock //$NON-NLS-1$                                                                        
                                .toString());
                proplist.put("MAT_NAVCONDITIONAL", navConditionalBlock //$NON-NLS-1$                             
                      .toString());

                // Each command's expansion receives the current iteration delete block from
                // buildIterationDeleteBlock.
                proplist.put("MAT_ITERDELETE", buildIterationDeleteBlock() //$NON-NLS-1$                               
                       .toString());

                // For a "CHANNEL" node, put and get container blocks replace the qualifier blocks.
                // The program name is recomputed from MAT_CHANNEL_PROGRAM using the same
                // 8-character upper-case rule and overrides MAT_PROGRAM and the local name used
                // for the .cbl path.
                if (cmdType.equals("CHANNEL") && cmdNode instanceof IChannelNode) { //$NON-NLS-1$
                    proplist.put("MAT_PUT_CONTAINERS" , //$NON-NLS-1$
                            buildChannelPutContainersBlock((IChannelNode) cmdNode).toString());
                    proplist.put("MAT_GET_CONTAINERS" , //$NON-NLS-1$
                            buildChannelGetContainersBlock((IChannelNode) cmdNode).toString());
                    programName = (String) proplist.get("MAT_CHANNEL_PROGRAM"); //$NON-NLS-1$
                    if (programName == null || programName.equals("")) { //$NON-NLS-1$
                        programName = commandName;
                    }
                    if (programName.length() > 8) {
                        programName = programName.substring(0, 8);
                    }
                    programName = programName.toUpperCase();
                    proplist.put("MAT_PROGRAM", programName); //$NON-NLS-1$
                }

                // Three trace buffers are needed because an "MQ" command expands the template once
                // for the put program and once for the get program, each with its own trace text.
                StringBuffer cmdTraceSource = new StringBuffer();
                StringBuffer cmdTraceSourceMQp = new StringBuffer();
                StringBuffer cmdTraceSourceMQg = new StringBuffer();
                                    
                // Generate the correct trace based on the runtime
                // and what type of command we just generated for 
                if (isRuntimeCICSSFR32() ) {
                    // for cics sfr then get the MAT_ACTIVITYNAMETRUNC trunc value
                    Properties substitutionProperties = new Properties();
                    // The three property sets share the same trace resource and differ only in the
                    // activity name they quote.
                    Properties substitutionPropertiesMQp = new Properties();
                    Properties substitutionPropertiesMQg = new Properties();
					substitutionProperties.put("MAT_TRACE_RESOURCE",
							buildTraceNode88(cmdType));
					substitutionPropertiesMQp.put("MAT_TRACE_RESOURCE",
							buildTraceNode88(cmdType));
					substitutionPropertiesMQg.put("MAT_TRACE_RESOURCE",
							buildTraceNode88(cmdType));

                    // The trace uses the name as originally entered, not the 16-character label,
                    // cut to 36 characters and wrapped in single quotes.
                    String activityNameTrunc = originalActivityName;
                    if (activityNameTrunc.length() > 36) {
                        activityNameTrunc = activityNameTrunc.substring(0, 36);
                    }
                    // for MQ put add a 'P' to the end and for MQ get add a 'G'
                    String mqp_activityNameTrunc = "'" + activityNameTrunc + "P" + "'";
                    String mqg_activityNameTrunc = "'" + activityNameTrunc + "G" + "'";
                    
                    activityNameTrunc = "'" + activityNameTrunc+ "'";
                    substitutionProperties.put("MAT_ACTIVITYNAMETRUNC", activityNameTrunc);
                    // The "P" or "G" variant is used only when the quoted base is shorter than 36
                    // characters, that is when the name has at most 33 characters. A 34-character
                    // name keeps the plain quoted form for both put and get.
                    substitutionPropertiesMQp.put("MAT_ACTIVITYNAMETRUNC", (activityNameTrunc.length() < 36)?mqp_activityNameTrunc:activityNameTrunc);
                    substitutionPropertiesMQg.put("MAT_ACTIVITYNAMETRUNC", (activityNameTrunc.length() < 36)?mqg_activityNameTrunc:activityNameTrunc);

                    String templateName = "SFMTRACE";                            
                                
                    try {
			            // expand the trace statements
                        Template template = new Template(new ByteArrayInputStream(this.getRuntimeProvider().getRuntimeGenerationTemplate(templateName)));
                        cmdTraceSource = template.expand(substitutionProperties);
                        cmdTraceSourceMQp = template.expand(substitutionPropertiesMQp);
                        cmdTraceSourceMQg = template.expand(substitutionPropertiesMQg);
                    } catch (Exception e) {
                        errorMsg = CiaCommonPlugin
                                .getString("RUNGEN_NO_TRACE_CODE"); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR,                                            CiaCommonPlugin.getDefault()                                                    .getBundle()                                                    .getSymbolicName(),                                            0, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw (new CiaCobolGenerationException(status));
                    }
                }
                else {                    
                    // Other runtimes get empty trace buffers, so MAT_SFMTRACE expands to nothing.
                    String noCics31TraceComment = ""; //$NON-NLS-1$
                    cmdTraceSource.append(noCics31TraceComment.toString());
                    cmdTraceSourceMQp.append(noCics31TraceComment.toString());
                    cmdTraceSourceMQg.append(noCics31TraceComment.toString());
                }

                // "FEPI" uses template DFHMAF05, type "3" and a single "FEPIPOOL" parameter. Its
                // control statements are switched to parser mode when the last request message had
                // no parts, and MAT_SKIPRECEIVES adds further statements.
                if (cmdType.equals("FEPI")) { //$NON-NLS-1$
                    // FEPI command
                    navTemplate = "DFHMAF05"; //$NON-NLS-1$
                    type = "3"; //$NON-NLS-1$
                    parms.addElement("FEPIPOOL"); //$NON-NLS-1$

                    // messages without parts are handled by the CICS parser
                    String controlStatementType = ""; //$NON-NLS-1$
                    if (cicsparser) {
                        controlStatementType = "CICSPARSER"; //$NON-NLS-1$
                    }
                    
                    String fepiControlStatements = createControlStatements(controlStatementType);
                    fepiControlStatements += createFEPIControlStatements((String) proplist.get("MAT_SKIPRECEIVES")); //$NON-NLS-1$
                    proplist.put("MAT_FEPCONTROLS",fepiControlStatements); //$NON-NLS-1$
                    proplist.put("MAT_SFMTRACE",cmdTraceSource); //$NON-NLS-1$
                } else if (cmdType.equals("L3270Bridge")) { //$NON-NLS-1$
                    // 3270 Bridge command
                    navTemplate = "DFHMAL25"; //$NON-NLS-1$
                    type = "5"; //$NON-NLS-1$
                    parms.addElement("BRIDGESERVICE"); //$NON-NLS-1$
                    // messages without parts are handled by the CICS parser
                    String controlStatementType = ""; //$NON-NLS-1$
                    if (cicsparser) {
                        controlStatementType = "CICSPARSER"; //$NON-NLS-1$
                    }
                    
                    String l3270ControlStatements = createControlStatements(controlStatementType);
                    proplist.put("MAT_L3270CONTROLS",l3270ControlStatements); //$NON-NLS-1$
                    proplist.put("MAT_SFMTRACE",cmdTraceSource); //$NON-NLS-1$

                } else { // ALL other command types supported by 'Bridge'
                                // handles navigator managed commands
                    Bridge aBridge = new Bridge(proplist);
                    aBridge.setGeneratedFiles(generatedFiles);
                    if (cmdType.equals("DPL")) { //$NON-NLS-1$
                        // Only remote DPL selects a template here; inline DPL leaves navTemplate
                        // null and is generated by buildInlineDPL below. The parameters are the
                        // link name, system ID, link transaction (empty if unset) and
                        // sync-on-return (defaulting to "N"), in that order.
                        if (navType.equals("R")) { //$NON-NLS-1$
                            navTemplate = "DFHMAN09"; //$NON-NLS-1$
                            type = "1"; //$NON-NLS-1$
                            parms.addElement(proplist.get("MAT_LINKNAME").toString()); //$NON-NLS-1$
                            String sysID = (String) proplist.get("MAT_SYSID"); //$NON-NLS-1$
                            if (sysID == null) {
                                proplist.put("MAT_SYSID", ""); //$NON-NLS-1$ //$NON-NLS-2$
                            }
                            parms.addElement(sysID);
                            String linkTran = (String) proplist.get("MAT_LINKTRAN"); //$NON-NLS-1$
                            if (linkTran == null) {
                                parms.addElement(""); //$NON-NLS-1$
                            } else {
                                parms.addElement(linkTran);
                            }
                            String syncOnReturn = (String) proplist.get("MAT_SYNCONRETURN"); //$NON-NLS-1$
                            if (syncOnReturn == null) {
                                parms.addElement("N"); //$NON-NLS-1$
                            } else {
                                parms.addElement(syncOnReturn);
                            }
                            proplist.put("MAT_SFMTRACE",cmdTraceSource); //$NON-NLS-1$
                        }
                    } else if (cmdType.equals("MQ")) {
                        // "MQ" defaults to template DFHMAN11. When the root runtime is "cicssfr",
                        // template DFHMAN06 is used instead and the Bridge is asked to create the
                        // put program file from DFHMAQ00.
                        navTemplate = "DFHMAN11"; //$NON-NLS-1$
                        if (getRootNode().getRuntimeShortName().equals("cicssfr")) { //$NON-NLS-1$
                            navTemplate = "DFHMAN06";
                            aBridge.create((putProgramName+".cbl"), "DFHMAQ00", getRuntimeProvider());
                            proplist.put("MAT_SFMTRACE",cmdTraceSource); //$NON-NLS-1$ 
                        }
                        type = "2"; //$NON-NLS-1$
                        // The parameters are the message type and the request queue, followed
                        // either by the reply queue and queue manager, or by two empty strings for
                        // message types "2" and "8", which keeps the positions fixed.
                        parms.addElement(mqMsgType);
                        String reqQ = (String) proplist.get("MAT_REQUEST_QNAME"); //$NON-NLS-1$
                        if (reqQ == null) {
                            errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", //$NON-NLS-1$
                                    new Object[] { "Invoke", commandName,                                                    "mqPutReqQueue",                                                    thisMethod }); //$NON-NLS-1$
                            Status status = new Status(IStatus.ERROR,                                                CiaCommonPlugin                                                        .getDefault().getBundle()                                                        .getSymbolicName(), 0,                                                errorMsg, null);
                            MsgsPlugin.getDefault().getLog().log(status);
                            throw (new CiaCobolGenerationException(status));
                        }
                        parms.addElement(reqQ);
                        if (!mqMsgType.equals("2") && !mqMsgType.equals("8")) {
                            String replyQ = (String) proplist.get("MAT_REPLY_QNAME"); //$NON-NLS-1$
                            if (replyQ == null) {
                                errorMsg = CiaCommonPlugin                                            .getString("CIA_COBOL_GEN_7304", //$NON-NLS-1$
                                                new Object[] { "Invoke",                                                            commandName,                                                            "mqPutReplyQueue",                                                            thisMethod }); //$NON-NLS-1$
                                Status status = new Status(                                            IStatus.ERROR,                                            CiaCommonPlugin.getDefault()                                                    .getBundle()                                                    .getSymbolicName(),                                            0, errorMsg, null);
                                MsgsPlugin.getDefault().getLog().log(status);
                                throw (new CiaCobolGenerationException(status));
                            }
                            parms.addElement(replyQ);
                            String replyQMgr = (String) proplist.get("MAT_REPLY_QMGR"); //$NON-NLS-1$
                            if (replyQMgr == null) {
                                errorMsg = CiaCommonPlugin                                            .getString("CIA_COBOL_GEN_7304", //$NON-NLS-1$
                                                new Object[] { "Invoke",                                                            commandName,                                                            "mqPutReplyQMgr",                                                            thisMethod }); //$NON-NLS-1$
                                Status status = new Status(                                            IStatus.ERROR,                                            CiaCommonPlugin.getDefault()                                                    .getBundle()                                                    .getSymbolicName(),                                            0, errorMsg, null);
                                MsgsPlugin.getDefault().getLog().log(status);
                                throw (new CiaCobolGenerationException(status));
                            }
                            parms.addElement(replyQMgr);
                            // The get program file is created only when a reply is expected and
                            // the root runtime is "cicssfr".
                            if (getRootNode().getRuntimeShortName().equals("cicssfr")) { //$NON-NLS-1$
                                aBridge.create((getProgramName+".cbl"), "DFHMAG00", getRuntimeProvider());
                            }                                
                        } else {
                            parms.addElement(""); //$NON-NLS-1$
                            parms.addElement(""); //$NON-NLS-1$
                        }
                    } else if (cmdType.equals("CHANNEL")) { //$NON-NLS-1$
				         // Remote "CHANNEL" uses template DFHMAN10 and the same four-parameter
				         // layout as remote DPL, read from the MAT_CHANNEL_ keys. Under other
				         // navigator types no template is chosen here.
				         if(navType.equals("R")){ //$NON-NLS-1$
                                 navTemplate = "DFHMAN10"; //$NON-NLS-1$
                                 type = "1"; //$NON-NLS-1$
                                 parms.addElement(proplist.get("MAT_CHANNEL_LINKNAME").toString()); //$NON-NLS-1$
                                 String sysID = (String) proplist.get("MAT_CHANNEL_SYSID"); //$NON-NLS-1$
                                 if (sysID == null) {
                                     proplist.put("MAT_CHANNEL_SYSID", ""); //$NON-NLS-1$ //$NON-NLS-2$
                                 }
                                 parms.addElement(sysID);
                                 String linkTran = (String) proplist.get("MAT_CHANNEL_LINKTRAN"); //$NON-NLS-1$
                                 if (linkTran == null) {
                                     parms.addElement(""); //$NON-NLS-1$
                                 } else {
                                     parms.addElement(linkTran);
                                 }
                                 String syncOnReturn = (String) proplist.get("MAT_CHANNEL_SYNCONRETURN"); //$NON-NLS-1$
                                 if (syncOnReturn == null) {
                                     parms.addElement("N"); //$NON-NLS-1$
                                 } else {
                                     parms.addElement(syncOnReturn);
                                 }
                                 proplist.put("MAT_SFMTRACE",cmdTraceSource); //$NON-NLS-1$
                        }
                    } else { // If cmdType is any other type then ERROR
                        // Any command type not handled above, whether read from properties or
                        // defaulted, ends generation here.
                        errorMsg = CiaCommonPlugin.getString(
                                "CIA_COBOL_GEN_7304", //$NON-NLS-1$
                                new Object[] { "Invoke", commandName,                                                    "invokeType",                                                    thisMethod }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR,                                            CiaCommonPlugin.getDefault()                                                    .getBundle()                                                    .getSymbolicName(),                                            0, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw (new CiaCobolGenerationException(status));
                    }
                } // end if Bridge

                //    If it is inline DPL, no need to generate navigator parameter code
                boolean inlinedpl = (cmdType.equals("DPL") && (navType                                .equals("F") || navType                                .equals("L"))); //$NON-NLS-1$ //$NON-NLS-2$
                // Inline DPL produces source directly from the property list and registers no
                // separate program, so no template or parameters are used.
                if (inlinedpl) {
                    cmdExecSource = new StringBuffer(
                            buildInlineDPL(proplist));
                } else {
                    proplist.put("MAT_NSCTYPE", type); //$NON-NLS-1$
                    // loop through the source with the PropEx by template
                    Template cmd_tmp = new Template(
                            new ByteArrayInputStream(
                                    this.getRuntimeProvider().getRuntimeGenerationTemplate(navTemplate)));

                    // "MQ" expands the same template twice on one mutable proplist. The put pass
                    // uses the put program, transaction and trace, the label plus "P", and a bare
                    // CRLF for the conditional block so that conditions appear only once.
                    if (cmdType.equals("MQ")) { //$NON-NLS-1$
                        proplist.put("MAT_PROGRAM", putProgramName); //$NON-NLS-1$
                        proplist.put("MAT_ACTIVITYNAME", activityName                                                + "P"); //$NON-NLS-1$
                        returnLabels
                                .add(activityName + "P"); //$NON-NLS-1$
                        proplist.put("MAT_TRANID", putProgramTranID); //$NON-NLS-1$
                        proplist.put("MAT_NAVCONDITIONAL", CRLF); //$NON-NLS-1$
                        if(isRuntimeCICSSFR32()) {
                            proplist.put("MAT_SFMTRACE",cmdTraceSourceMQp); //$NON-NLS-1$
                        }
                        cmdExecSource = cmd_tmp.expand(proplist);
            
                        // The get pass replaces those values with the get program, the label plus
                        // "G", the conditional block and type "4", and appends its output after
                        // the put section. For example, label "ORDERSTATUS" records "ORDERSTATUSP"
                        // and "ORDERSTATUSG".
                        if (!mqMsgType.equals("2")                                        && !mqMsgType.equals("8")) {
                            proplist.put("MAT_PROGRAM", getProgramName); //$NON-NLS-1$
                            proplist.put("MAT_ACTIVITYNAME", activityName + "G"); //$NON-NLS-1$
                            returnLabels.add(activityName + "G"); //$NON-NLS-1$
                            proplist.put("MAT_TRANID", getProgramTranID); //$NON-NLS-1$
                            proplist.put("MAT_NAVCONDITIONAL",navConditionalBlock.toString()); //$NON-NLS-1$
                            proplist.put("MAT_NSCTYPE", "4"); //$NON-NLS-1$
                            if(isRuntimeCICSSFR32()) {                            
                                proplist.put("MAT_SFMTRACE",cmdTraceSourceMQg); //$NON-NLS-1$
                            }
                            cmdExecSource.append(cmd_tmp.expand(proplist).toString());                
                        }   
                        if(!isRuntimeCICSSFR32()) {                            
                            proplist.put("MAT_SFMTRACE",cmdTraceSource); //$NON-NLS-1$
                        }    
                    } else {
                        // Only remote "DPL" and "CHANNEL" labels are recorded here; "MQ" labels
                        // were added with their suffixes above.
                        if ((cmdType.equals("DPL") || cmdType.equals("CHANNEL"))                                        && navType.equals("R")) { //$NON-NLS-1$
                            returnLabels.add(activityName);
                        }
                        cmdExecSource = cmd_tmp.expand(proplist);
					}
				}
            } catch (CiaCobolGenerationException ccge) {
                // Already-formatted generation errors are rethrown unchanged, so they are not
                // wrapped a second time by the generic handler below.
                throw (ccge);
            } catch (Exception e) {
                // Any other exception, including a failed template load, is reported with the
                // command name and the original message.
                errorMsg = CiaCommonPlugin
                        .getString(
                                "CIA_TRACE_COMMON_7004", //$NON-NLS-1$
                                new Object[] { "Command " + commandName, e.getMessage(), thisMethod }); //$NON-NLS-1$
                Status status = new Status(IStatus.ERROR, CiaCommonPlugin                            .getDefault().getBundle().getSymbolicName(),                                0, errorMsg, null);
                MsgsPlugin.getDefault().getLog().log(status);
                throw (new CiaCobolGenerationException(status));
            }

            // The "MQ" put program is registered with the put type, transaction and parameters.
            // When a reply is expected, the get program is registered with type "4" and its own
            // parameters.
            if (cmdType.equals("MQ")) { //$NON-NLS-1$
                // add the put program, and the get program unless the message type is 2 or 8, to the component list
                absPath = sourceCodeBuilder.getDirPath()                            + System.getProperty("file.separator") //$NON-NLS-1$
                        + putProgramName + ".cbl"; //$NON-NLS-1$
                componentList.createAttr("CommandFC", putProgramName, //$NON-NLS-1$ 
                        absPath, null, 0);

                componentList.addTypeToAttr("CommandFC", putProgramName, //$NON-NLS-1$          
                        type);
                componentList.addTransIDToAttr("CommandFC", //$NON-NLS-1$
                        putProgramName, putProgramTranID);
                componentList.addParmsToAttr("CommandFC", //$NON-NLS-1$
                        putProgramName, parms);

                if (!mqMsgType.equals("2") && !mqMsgType.equals("8")) { //$NON-NLS-1$
                    absPath = sourceCodeBuilder.getDirPath()                            + System.getProperty("file.separator") //$NON-NLS-1$
                            + getProgramName + ".cbl"; //$NON-NLS-1$  
                    componentList.createAttr("CommandFC", getProgramName, //$NON-NLS-1$
                            absPath, null, 0);
                    type = "4"; //$NON-NLS-1$
                    componentList.addTypeToAttr("CommandFC", //$NON-NLS-1$ 
                            getProgramName, type);
                    componentList.addTransIDToAttr("CommandFC", //$NON-NLS-1$
                            getProgramName, getProgramTranID);
                    // The parameter vector is cleared and refilled for the get program with the
                    // wait interval, which is required, followed by the reply queue and manager.
                    // Both were already confirmed non-null in the template branch for the same
                    // message types.
                    parms.removeAllElements();
                    String waitInt = (String) proplist.get("MAT_WAIT_INTERVAL"); //$NON-NLS-1$
                    if (waitInt == null) {
                        errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", //$NON-NLS-1$
                                new Object[] { "Invoke", commandName,                                                    "mqGetWaitInterval",                                                    thisMethod }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR,                                            CiaCommonPlugin.getDefault()                                                    .getBundle()                                                    .getSymbolicName(),                                            0, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw (new CiaCobolGenerationException(status));
                    }
                    parms.addElement(waitInt);
                    parms.addElement(proplist.get("MAT_REPLY_QNAME").toString()); //$NON-NLS-1$
                    parms.addElement(proplist.get("MAT_REPLY_QMGR").toString()); //$NON-NLS-1$
                    componentList.addParmsToAttr("CommandFC", //$NON-NLS-1$
                            getProgramName, parms);
                }

            } else if ((cmdType.equals("DPL") || cmdType.equals("CHANNEL"))
                    && navType.equals("R")) { //$NON-NLS-1$
                // if inline dpl nothing to generate
                // if remote need to generate nodes
                
                absPath = sourceCodeBuilder.getDirPath()
                        + System.getProperty("file.separator") //$NON-NLS-1$
                        + programName + ".cbl"; //$NON-NLS-1$  

                // add the name, path, type, tran id and parms to the component list
                componentList.createAttr("CommandFC", programName,
                        absPath, null, 0);
                // Remote "DPL" and "CHANNEL" register the program named by programName, which is
                // the channel program name for "CHANNEL", with the type and parameters chosen
                // above.
                componentList.addTypeToAttr("CommandFC", programName, type);

                // The default "CMAS" transaction is not recorded; only an explicitly configured
                // transaction ID is attached to the program entry.
                if (!tranID.equals("CMAS")) {
                    componentList.addTransIDToAttr("CommandFC",
                            programName, tranID);
                }
                componentList.addParmsToAttr("CommandFC", programName, parms);
            }

            // The expanded source, or the inline DPL source, is the value returned for the
            // standard path.
            strBufferRC = cmdExecSource;

        } else {
            try {
                // The custom generator builds the source itself, using this binding and the shared
                // generated-files collection. Its control block is kept only if non-empty, and its
                // transaction array only if non-null.
                strBufferRC = customGen.buildCustomInvokeCommand(commandFC, commandName, this, this.generatedFiles, cmdNode);
                String customControlBlock = customGen.generateCustomControlBlock(cmdNode);
                if (customControlBlock != null && customControlBlock.length() > 0) {
                    customControlBlocks.add(customControlBlock);
                }
                String[] cTxn = customGen.generateCustomTransaction(cmdNode);
                if (cTxn != null) {
                    customTransactions.add(cTxn);
                }

            } catch (CustomInvokeGenerationException e) {
                // Only CustomInvokeGenerationException is converted into a logged generation error
                // here; any other exception from the generator propagates unchanged.
                errorMsg = CiaCommonPlugin
                        .getString(
                                "CIA_TRACE_COMMON_7004", //$NON-NLS-1$
                                new Object[] { "Command " + commandName, e.getMessage(), thisMethod }); //$NON-NLS-1$
                Status status = new Status(IStatus.ERROR, CiaCommonPlugin                            .getDefault().getBundle().getSymbolicName(),                                0, errorMsg, null);
                MsgsPlugin.getDefault().getLog().log(status);
                throw (new CiaCobolGenerationException(status));

			}
        }
        return strBufferRC;
    }


}
