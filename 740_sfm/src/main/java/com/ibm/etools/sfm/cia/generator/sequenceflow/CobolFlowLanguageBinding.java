package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.seqflow.reader.Branch;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.seqflow.reader.MessageQualifier;
import com.ibm.etools.seqflow.reader.VNCommandFC;
import com.ibm.etools.seqflow.reader.VNNavigator;
import com.ibm.etools.seqflow.reader.VectorElement;
import com.ibm.etools.seqflow.reader.VectorNode;
import com.ibm.etools.seqflow.reader.VectorReference;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.CiaSymbolicTable;
import com.ibm.etools.sfm.generator.AbstractNeoRuntimeProvider;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaGeneratedFiles;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;

//Language binding for COBOL.
public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {

  //the copyright statement
  private static final String copyright = "Licensed Materials - Property of Example Vendor 5655-F25 5639-L40 AIMCSFM00 5724T07" + //$NON-NLS-1$
		  "(C) Copyright Example Vendor 2000, 2008 All Rights Reserved." + //$NON-NLS-1$
		  " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  //the messages/components that are used in the flow.
  private CobolFlowComponentList componentList;

  private Vector<String> navCopyOutput;       //the copybooks inside onRequest linkage

  private Vector<String> navActivityIO;     //Input copybooks
  private Vector<String> navDataContextLocal;//added WORK CTN as DATA
  private Vector<String> navDataContextShared; //added CTN as DATA
  private Vector<String> navDataContextJournal; //Journal
  
  private Vector<String> navCopyDecision;

  private Vector<String> navCopyIteration;
  private Vector<String> navInlineDPLIO;    //Input/Output DPL call

  private Vector<String> copybooksAddedToNav; //Used by the copybook generation (the actual cobol statement to be used in an external copybook)

  private Properties props;
  /**
   * This is the current indentation depth used to index COBOL_LEVEL.
   */
  private int levelIndex = 1; //the level of the code, used for formatting
  //is the current node (activity) within iteration loop
  private boolean insideIterationLoop = false;


  private IProject project = null;
  private Node nodeset = null;
  private CiaSymbolicTable symTable = null;

  private boolean simpleFlow; //if the flow is simple or complex
  //The labels needed to return to point after the activity within sub-transaction
  private Vector<String> returnLabels = new Vector<String>();

  private Vector<IStatus> generationWarnings = new Vector<IStatus>();
  private Vector esqlFileFilterModules = null;
  private Hashtable esqlFileFilterModulesTable = null;
  private Hashtable msgReferenceTable = null; //used for field-to-field validations. Contains the right (by name) inMessage reference for the msg param.
  private String navInMsgXMLparser = ""; // set with a copybook that contains the (renamed) input message contents

  private AbstractNeoRuntimeProvider runtimeProvider;

  private String errorMsg = "";
  private CiaGeneratedFiles generatedFiles;
  private StringBuffer xmlEnableFile;

  private String sequenceName = "";

  private int outTerminalCount = 0;

  //Used by dataStructure generator
  private XSEStub xsestub = null;
  private Vector xseGenerateFiles = new Vector();

  private String outputStructureId = "";
  private String inputStructureId = "";
  private String countFieldsFlag = "N";
  private String calculateChecksumFlag = " ";
  private String expectedScreenFormat = "";
  private Hashtable commentTable = null;
  //The internal copybooks are those like AM-ACTIVITY-MONITOR that are built
  //internally (generated) by the traditional COBOL workflow
  private boolean internalCopybooks = true;

  // report progress via monitors
  private IProgressMonitor monitor = null;
  private SubProgressMonitor subMonitor = null;

  /**
   * This marker separates the main routine from the subroutines in generated navigator code.
   */
  public static final String NAVRTN_SEPARATOR = "----->* END MAIN RTN / START SUB RTN *<-----";

  public static final String COMMENT = CRLF + "MACGEN* ";
  /**
   * The fixed blank line shared across all instances is a mutable StringBuffer, so appending to it
   * changes it for every user.
   */
  public static final StringBuffer BLANK_LINE = new StringBuffer("                                             ");
  public static final String ASTERISK_LINE = CRLF + "MACGEN************************************************************";
  /**
   * Index 0 has one space after MACGEN and each later entry adds two more. levelIndex must stay
   * between 0 and 11 or the lookup throws.
   */
  public static final String[] COBOL_LEVEL = { "MACGEN ",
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
      "MACGEN                         "

  }; //For formatting

  private SourceCodeBuilder sourceCodeBuilder;

  //Collection to hold all generated subflow names.
  private Vector<String> subflowRequests = new Vector<String>();

  private Vector<String> customControlBlocks = new Vector<String>();

  private Vector<String[]> customTransactions = new Vector<String[]>();

  private boolean skipReceivesUsedInFlow = false;
  private int maxCOMMSize = 0; //max comm size

  public static final String CPY_EXT = ".CPY";
  public static final String CPY_EXT_NODOT = "CPY";

  /**
   * The constructor creates every navigator statement list empty but leaves componentList null, so
   * buildBranch and the copybook methods below need componentList assigned before they run.
   */
  public CobolFlowLanguageBinding(SourceCodeBuilder scb) {
    super("Cobol");

    props = new Properties();
    copybooksAddedToNav = new Vector<String>();
    navCopyOutput = new Vector<String>();
    navActivityIO = new Vector<String>();
    navDataContextLocal = new Vector<String>();
    navDataContextShared = new Vector<String>();
    navDataContextJournal = new Vector<String>();
    navCopyDecision = new Vector<String>();
    navCopyIteration = new Vector<String>();
    navInlineDPLIO = new Vector<String>();

    symTable = new CiaSymbolicTable();
    sourceCodeBuilder = scb;
  }

  /*
   * Returns placeholder text for a block.
   */
  protected StringBuffer buildBlock(VectorElement ve) {
    // This returns fixed text for every element, so the generated code contains the words
    // buildBlock method in place of a block.
    StringBuffer sb = new StringBuffer(CRLF + " buildBlock method ");
    return sb;
  }

  /**
   * This builds the if then based on if there are more branches.
   */
  protected StringBuffer buildBranch(String sig, VectorElement ve, int conditionIndex) throws CiaCobolGenerationException {
    String thisMethod = "buildBranch(String, VectorElement, int)";

    String id = ve.getId();

    // Every error path below logs an ERROR status through MsgsPlugin and then throws that same
    // status, so callers receive the message that was already logged.
    if (ve.containsBranch()) {
      Object o;
      MessageQualifier[] msgQs;
      // Only node type 0 (VNCommandFC) and type 4 (VNNavigator) carry message qualifiers. Any
      // other type that claims a branch is logged and thrown as a generation error.
      switch (ve.getNodeType()) {
        case 0:
          o = (VNCommandFC) ve;
          msgQs = ((VNCommandFC) ve).getMsgQualifiers();
          break;
        case 4:
          o = (VNNavigator) ve;
          msgQs = ((VNNavigator) ve).getNavigatorMsgQualifiers();
          break;
        default:
          errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7300", //$NON-NLS-1$
              new Object[] { id, thisMethod });
          Status status = new Status(IStatus.ERROR,
              CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
              0,
              errorMsg, null);
          MsgsPlugin.getDefault().getLog().log(status);
          throw new CiaCobolGenerationException(status);

      }
      StringBuffer result = new StringBuffer(50);
      Branch br = ((VectorNode) o).getBranch();
      //gets the branch of the node
      if (br == null) {
        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", //$NON-NLS-1$
            new Object[] { "Branch", id, thisMethod });
        Status status = new Status(IStatus.ERROR,
            CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
            0,
            errorMsg, null);
        MsgsPlugin.getDefault().getLog().log(status);
        throw new CiaCobolGenerationException(status);
      }

      if (msgQs.length < 1) {

        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7302", //$NON-NLS-1$
            new Object[] { "MessageQualifier array", id, thisMethod });
        Status status = new Status(IStatus.ERROR,
            CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
            0,
            errorMsg, null);
        MsgsPlugin.getDefault().getLog().log(status);
        throw new CiaCobolGenerationException(status);

      }

      // The same conditionIndex selects both the message qualifier here and the branch reference
      // further down, so it must be in range for both arrays. Each one is checked on its own.
      if (conditionIndex < 0 || conditionIndex >= msgQs.length) {

        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002", new Object[] { thisMethod }); //$NON-NLS-1$

        Status status = new Status(IStatus.ERROR,
            CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
            0,
            errorMsg, null);
        MsgsPlugin.getDefault().getLog().log(status);
        throw new CiaCobolGenerationException(status);

      }

      String copyOutName = "";
      //gets the Message from the message qualifier
      Message outMsg = msgQs[conditionIndex].getMessage();

      // A qualifier with no message becomes the "Unknown" marker. The branch below then emits only
      // the pathway code with no IF condition.
      if (outMsg == null) {
        copyOutName = "Unknown"; //$NON-NLS-1$
      }
      else {
        //Search the componentlist for the message
        String messageName = getMessageName(outMsg);
        copyOutName = componentList.getCopyBookNameForMessage(messageName, false);
      }

      // An empty copybook name from the component list means the message was not found. It is
      // reported as an error rather than producing IF CSC-RESULT-NAME = ''.
      if (copyOutName.equals(""))
      {
        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", //$NON-NLS-1$
            new Object[] { "Out Message name", id, thisMethod });
        Status status = new Status(IStatus.ERROR,
            CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
            0,
            errorMsg, null);
        MsgsPlugin.getDefault().getLog().log(status);
        throw new CiaCobolGenerationException(status);
      }

      VectorReference[] vrList = br.getBranches();
      if (vrList.length < 1) {
        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7303", //$NON-NLS-1$
            new Object[] { id, thisMethod });
        Status status = new Status(IStatus.ERROR,
            CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
            0,
            errorMsg, null);
        MsgsPlugin.getDefault().getLog().log(status);
        throw new CiaCobolGenerationException(status);
      }
      // The branch array can differ in length from the qualifier array, so conditionIndex is
      // validated again before it is used to index vrList.
      if (conditionIndex < 0 || conditionIndex >= vrList.length) {
        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002", new Object[] { thisMethod }); //$NON-NLS-1$

        Status status = new Status(IStatus.ERROR,
            CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
            0,
            errorMsg, null);
        MsgsPlugin.getDefault().getLog().log(status);
        throw new CiaCobolGenerationException(status);
      }
      //gets the branch reference according to condition index
      VectorReference aVR = vrList[conditionIndex];

      if (aVR == null) {
        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7304", //$NON-NLS-1$
            new Object[] { id, thisMethod });
        Status status = new Status(IStatus.ERROR,
            CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
            0,
            errorMsg, null);
        MsgsPlugin.getDefault().getLog().log(status);
        throw new CiaCobolGenerationException(status);
      }

      StringBuffer refString = new StringBuffer();
      //sets the indentation
      levelIndex = 1;

      // For an unknown message the branch code is emitted one level deeper and then closed with
      // END-IF, even though no IF was written by this call.
      if (copyOutName.equals("Unknown")) // do not build IF statements ONLY the pathway
      {
        //the condition is not relevant
        levelIndex++;
        refString = buildRef(aVR);
        // This drops the final character of the buildRef output before the closing text is
        // appended. It assumes buildRef returns at least one character, because setLength(-1)
        // throws.
        refString.setLength(refString.length() - 1);
        result.append(refString);
        //add an end if for the block
        levelIndex--;
        // levelIndex has already been restored to 1 here, so END-IF lines up with the level of the
        // surrounding block.
        result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
            "END-IF." + CRLF);
      }
      else {
        result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
            "IF CSC-RESULT-NAME = '" + copyOutName + "' THEN ");

        levelIndex++;
        //gets the branch reference code
        refString = buildRef(aVR);
        refString.setLength(refString.length() - 1);
        result.append(refString);
        //Another branch exists so we end the first and start the else
        levelIndex--;
        // Every condition except the last ends with ELSE and the last ends with END-IF. With three
        // qualifiers, indexes 0 and 1 produce ELSE and index 2 closes the block. Calling the
        // indexes in ascending order therefore chains into one IF/ELSE structure.
        if (conditionIndex != (msgQs.length - 1)) {
          result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append("ELSE");

        }
        else {
          result.append(CRLF)
              .append(COBOL_LEVEL[levelIndex])
              .append("END-IF." + CRLF);
        }
      }
      return result;
    }
    else //a node without a branch is an error
    {
      // A node passed in without a branch cannot produce a condition, so this is logged and thrown
      // instead of returning empty code.
      errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7301", new Object[] { id, thisMethod }); //$NON-NLS-1$

      Status status = new Status(IStatus.ERROR,
          CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
          0,
          errorMsg, null);
      MsgsPlugin.getDefault().getLog().log(status);
      throw new CiaCobolGenerationException(status);

    }
  }

  /**
   * Adds a COPY statement for the message's copybook to the activity I/O list.
   */
  public void addNavigatorActivityCopybookFromMessage(Message msg) {
    String messageName = getMessageName(msg);
    String copyInputName = componentList.getCopyBookNameForMessage(messageName, false);
    // The statement is always placed at COBOL_LEVEL[1] and ends with CRLF. This exact text is the
    // key used to detect duplicates below.
    String copyInputStatement = COBOL_LEVEL[1] + "COPY " + copyInputName + "."
        + CRLF;

    //adds the activity statement to the additional nav statements vector
    if (!navActivityIO.contains(copyInputStatement)) {
      navActivityIO.addElement(copyInputStatement);
    }
  }

  public void createMessageAttributeInComponentList(Message msg, int msgType) throws CiaCobolGenerationException {

    String messageName = getMessageName(msg);
    // The copybook name is looked up with true here, while the other lookups pass false to
    // getCopyBookNameForMessage.
    String copybook = getCopyBookName(msg, true);

    // The attribute records an absolute path built from the builder's directory and the platform
    // file separator.
    String absPath = sourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + copybook;
    // The message must be a MessageImpl, otherwise the cast throws ClassCastException before
    // anything is added to the component list.
    componentList.createAttr("Message", messageName, absPath, (MessageImpl) msg, msgType);
  }

}
