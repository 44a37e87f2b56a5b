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
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.sfm.composites.NodeEditComposite;
import com.ibm.etools.sfm.custominvokes.CustomInvokeGenerationException;
import com.ibm.etools.sfm.custominvokes.ICustomGeneration;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.runtime.cia.IChannelNode;
import com.ibm.etools.sfm.util.ResourceLookupUtil;
import com.ibm.etools.terminal.scratchpad.Scratchpad;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.impl.EClassImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.model.eflow.impl.FCMNodeImpl;
import com.ibm.etools.eflow.seqflow.ExpressionCode;
import com.ibm.etools.eflow.seqflow.impl.ExpressionImpl;
import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.mft.esql.parser.CompaundStatement;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.FilterModuleDefinition;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.StatementList;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.importer.cobol.pages.CobolImportOptions;
import com.ibm.etools.msg.importer.cobol.preferences.CobolPreferencePage;
import com.ibm.etools.seqflow.reader.VNDecisionFC;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.cia.generator.util.CastHelper;
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;
import com.ibm.etools.sfm.cia.generator.util.SELECTHelper;
import com.ibm.etools.sfm.custominvokes.CustomInvokeExtension;
import com.ibm.etools.sfm.custominvokes.CustomInvokeUtil;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.util.COBOLImportUtil;
import com.ibm.etools.terminal.flowoperation.FlowOperationsFileUtil;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.Definition;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MappingItemNameHelper;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.parser.ESQLResource;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.sfm.cia.esql.cobol.CobolFactory;
import org.eclipse.xsd.XSDElementDeclaration;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.eflow.seqflow.impl.SequenceImpl;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;
import com.ibm.etools.seqflow.reader.VNInTerminal;
import com.ibm.etools.seqflow.reader.VNIterationFC;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import org.eclipse.emf.ecore.EObject;
import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.compiler.MappingSqlCompiler;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.seqflow.reader.VNMapFC;
import com.ibm.etools.sfm.cia.generator.util.BidiHelper;
import com.ibm.etools.sfm.language.bidi.BidiTools;
import com.ibm.etools.sfm.mapping.codegen.MXSDMappingCodegenHandler;
import com.ibm.etools.sfm.mapping.codegen.MXSDMappingHandler;
import com.ibm.etools.terminal.common.util.DBCSUtil;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.sfm.cia.generator.util.CobolTools;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.reco.adapter.TerminalSDCurPos;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFieldsChecksum;
import com.ibm.etools.terminal.reco.adapter.TerminalSDInputFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDString;
import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalPhysicalRepCreateHelper;
import org.eclipse.core.resources.IFolder;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import com.ibm.etools.seqflow.reader.ElementQualifier;
import com.ibm.etools.eflow.seqflow.impl.ThrowImpl;
import com.ibm.etools.seqflow.reader.VNOutTerminal;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.seqflow.reader.FlowController;
import com.ibm.etools.seqflow.reader.FlowVector;
import com.ibm.etools.seqflow.reader.SeqflowReaderException;
import com.ibm.etools.sfm.runtime.cia.ADMFacade;
import java.text.DateFormat;
import java.util.Date;
import com.ibm.etools.mft.esql.parser.ParamDecl;
import com.ibm.etools.sfm.cia.generator.util.CiaPluginUtil;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheNameHelper;
import com.ibm.etools.sfm.cia.generator.util.CiaSystemMXSDUtil;
import com.ibm.etools.sfm.mapping.MappingUtils;
import com.ibm.etools.terminal.reco.adapter.TerminalSDAttrib;
import com.ibm.etools.terminal.reco.adapter.TerminalSDBlock;
import org.eclipse.emf.ecore.resource.ResourceSet;
import com.ibm.etools.eflow.seqflow.SeqTerminal;
import com.ibm.etools.eflow.seqflow.impl.ReplyImpl;
import com.ibm.etools.sfm.generator.NodeSet;
import com.ibm.etools.sfm.generator.SequenceReader;
import com.ibm.etools.xmlent.batch.processing.BatchUtil;
import com.ibm.etools.xmlent.cobol.xform.preferences.CobolGenPreferencesPlugin;
import java.util.ListIterator;
import org.eclipse.core.resources.ResourcesPlugin;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageSetRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep;
import com.ibm.etools.sfm.cia.model.utilities.rephelper.AdapterMSGSetRepHelper;
import com.ibm.etools.sfm.cia.model.utilities.rephelper.AdapterPhysicalRepCreateHelper;
import java.util.Map;
import java.util.Set;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.w3c.dom.Element;
import com.ibm.etools.sfm.language.model.dbcs.NSymbolEnumeration;
import java.util.StringTokenizer;
import com.ibm.etools.sfm.cia.generator.message.NodeMiner;
import com.ibm.etools.sfm.cia.generator.message.RootMiner;
import javax.xml.namespace.QName;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLAssignment;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLCHAR;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLCompaundStatement;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLConcatenate;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLIfThenElse;

//Language binding for COBOL.
/**
 * Produces COBOL navigator and command source for a sequence flow. returnLabels, the I/O vectors
 * and the custom blocks collect results across every command built by one instance.
 */
/**
 * This class provides the COBOL specific source generation for the sequence flow.
 */
/**
 * Generates the COBOL source for subflow (navigator) calls and records each generated program, its
 * message copybooks and its connection parameters in the component list.
 */
/**
 * Builds COBOL source for flow-generated commands.
 */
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

  /**
     * This holds the command settings read by key, such as MAT_TYPE, MAT_COMMENT, HOST_CODEPAGE
     * and the SNA startup values.
     */
  // command portfolio store
  private Properties props;
  /**
   * This is the current indentation depth used to index COBOL_LEVEL.
   */
  // Variables related to levels to be included in generated COBOL statements
  private int levelIndex = 1; //the level of the code, used for formatting
  //is the current node (activity) within iteration loop
  private boolean insideIterationLoop = false;


  //project to be used when accessing message set
  private IProject project = null;
  // selected nodeset
  private Node nodeset = null;
  private CiaSymbolicTable symTable = null;

  private boolean simpleFlow; //if the flow is simple or complex
  //The labels needed to return to point after the activity within sub-transaction
  private Vector<String> returnLabels = new Vector<String>();

  private Vector<IStatus> generationWarnings = new Vector<IStatus>();
  private Vector esqlFileFilterModules = null;
  private Hashtable esqlFileFilterModulesTable = null;
  // message references used to create the copybooks
  private Hashtable msgReferenceTable = null; //used for field-to-field validations. Contains the right (by name) inMessage reference for the msg param.
  private String navInMsgXMLparser = ""; // set with a copybook that contains the (renamed) input message contents

  private AbstractNeoRuntimeProvider runtimeProvider;

  //message string of exception that occurred
  /**
     * Holds the last error text built. It is overwritten by each new error.
     */
  private String errorMsg = "";
  private CiaGeneratedFiles generatedFiles;
  private StringBuffer xmlEnableFile;

  // Sequence name.
  private String sequenceName = "";

  private int outTerminalCount = 0;

  //Used by dataStructure generator
  private XSEStub xsestub = null;
  private Vector xseGenerateFiles = new Vector();

  private String outputStructureId = "";
  private String inputStructureId = "";
  /**
     * Flag that indicates whether the code being generated will make use of the
     * CSFR32 SNA-FIELD-COUNT capability.
     * 
     */
  private String countFieldsFlag = "N";
  /**
     * Flag that indicates whether the code being generated will make use of the
     * CSFR32 SNA-FIELD-CHECKSUM capability.
     * 
     */
  private String calculateChecksumFlag = " ";
  private String expectedScreenFormat = "";
  // used for extracting comments from DBCS data
  private Hashtable commentTable = null;
  //The internal copybooks are those like AM-ACTIVITY-MONITOR that are built
  //internally (generated) by the traditional COBOL workflow
  private boolean internalCopybooks = true;

  // report progress via monitors
  private IProgressMonitor monitor = null;
  // For progress monitor
  // To report progress
  private SubProgressMonitor subMonitor = null;

  /**
   * This marker separates the main routine from the subroutines in generated navigator code.
   */
  public static final String NAVRTN_SEPARATOR = "----->* END MAIN RTN / START SUB RTN *<-----";

  /**
	 * The prefix of each generated line; COMMENT starts a COBOL comment line on a new line.
	 */
  //Prefix of a generated comment line
  /**
     * Begins a new line whose "*" marks a COBOL comment line after the prefix.
     */
  /**
     * Indicates that a comment could be generated after the level number.
     * 
     */
  /**
	 * Each comment starts on a new line with an asterisk comment marker after the MACGEN prefix.
	 */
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
  /**
     * Entries widen by two spaces at each step to give indentation levels for generated source.
     * Index 1 is used for COPY and DUMMY lines.
     */
  /**
	 * Index n gives the prefix plus the indentation for nesting level n; index 0 has no
	 * indentation.
	 */
  /**
	 * Index 0 has one space after MACGEN; each higher index adds two more from a base of five, so
	 * index 1 indents by 5 and index 3 by 9.
	 */
  //Used to indent macro generated statements
  /**
     * Each entry adds two more spaces of indentation after the prefix. Index 0 has one space after
     * "MACGEN", index 1 has five, and index 11 has twenty-five.
     */
  /**
     * COBOL generation for the Sequence flow : level and comment
     * representation.
     */
  /**
	 * Indent prefixes indexed by nesting depth: index 0 is "MACGEN " and each later entry adds two
	 * spaces, so COBOL_LEVEL[2] puts code one step deeper than an IF at COBOL_LEVEL[1].
	 */
  // COBOL indentation prefixes, one per level
  /**
	 * Index 0 leaves room for 01 entries; each higher index adds indentation for nested COBOL
	 * statements. levelIndex must stay below 12.
	 */
  /**
	 * Entry n is the MACGEN prefix plus the indentation for nesting depth n. Callers index this
	 * directly, so depth must stay within 0..11.
	 */
  /**
   * Each entry is the same prefix followed by indentation, which grows by two spaces per index
   * from index 1 on. Index 0 has one space and index 1 has five, so levelIndex selects how deeply
   * generated statements are indented.
   */
  /**
     * Index n selects the n-th indentation depth after the MACGEN marker. The generator uses level
     * 1 for statements and level 2 for statements nested in IF blocks.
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

  // The sourceCodeBuilder being used to build the overall sequence
  private SourceCodeBuilder sourceCodeBuilder;

  //Collection to hold all generated subflow names.
  private Vector<String> subflowRequests = new Vector<String>();

  private Vector<String> customControlBlocks = new Vector<String>();

  /** custom transaction info, one String[] per transaction */
  private Vector<String[]> customTransactions = new Vector<String[]>();

  private boolean skipReceivesUsedInFlow = false;
  /**
	 * Largest instance size seen across all imported COBOL top-level types; it only grows and is
	 * never reset.
	 */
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
    

    /**
     * Builds the COBOL source for one invoke. It also registers its messages and programs in the
     * component list and records its return label. It throws a generation exception, after logging
     * it, when required model data or properties are missing or invalid.
     */
    protected StringBuffer buildCommand(VNCommandFC commandFC) throws CiaCobolGenerationException {

        String thisMethod = "buildCommand(VNCommandFC)"; //$NON-NLS-1$
        String absPath = ""; //$NON-NLS-1$

        // get the node and verify it isn't null
        EObjectImpl node = commandFC.getNode();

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
        if (commandName == null || commandName.equals("")) { //$NON-NLS-1$
            commandName = "COMMAND1-NAME"; // (use default //$NON-NLS-1$
            // value)
        } else {
            // The command name becomes a COBOL-style name. For example, get_order.v2 becomes
            // get-order-v2. Only one trailing hyphen is dropped.
            commandName = commandName.replace('_', '-').replace(' ', '-').replace('.', '-');
        }

        if (commandName.endsWith("-")) { //$NON-NLS-1$
            commandName = commandName.substring(0, commandName.length() - 1);
        }
        String navType = getNavigatorType();

        if (subMonitor != null) {
        	subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_COBOL_INVOKE" , commandName)); //$NON-NLS-1$
        }
        // get the element for this command
        EClassImpl eClass = commandFC.getTypeElement();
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
        // Binding nodes are looked up under the sequence name, an underscore, and the invoke name.
        childName = getSequenceName() + "_" + childName; //$NON-NLS-1$
        Node cmdNode = getChildNodeByName(childName);

        // The c3ba runtime may lack a binding node. An invoke with no command type then defaults
        // to the 3270 Bridge.
        if (!this.runtimeProvider.getShortName().equals("c3ba") && cmdNode == null) {
            errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", //$NON-NLS-1$
                    new Object[] { "Command Binding properties", commandName,                             thisMethod }); //$NON-NLS-1$
            Status status = new Status(IStatus.ERROR, CiaCommonPlugin
                    .getDefault().getBundle().getSymbolicName(), 0, errorMsg,
                    null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw (new CiaCobolGenerationException(status));
        }
        StringBuffer strBufferRC = null;

        ICustomGeneration customGen = loadCustomInvokeGeneration( (Invoke) eClass);
        // The custom generator is used only when the node's invokeType matches the type it
        // declares. In every other case the built-in generation below runs.
        if (customGen == null || !cmdNode.get("invokeType").getValue().equals(customGen.getCustomInvokeType()) ) {
            Properties proplist = populateProps(cmdNode);

            // get the activity name
            String activityName = (String) proplist.get("MAT_ACTIVITYNAME"); //$NON-NLS-1$
            if (activityName == null || activityName.equals("")) { //$NON-NLS-1$
                activityName = commandName;
            }

            String originalActivityName = activityName;
            // The label is cut to 16 characters before hyphen conversion. The original name is
            // kept for the trace text.
            if (activityName.length() > 16) {
                activityName = activityName.substring(0, 16);
            }

            activityName = activityName.replace('_', '-').replace(' ', '-');

            // Every trailing hyphen is removed, including those left when truncation ends inside a
            // word.
            while (activityName.endsWith("-")) { //$NON-NLS-1$
                activityName = activityName.substring(0,                                        activityName.length() - 1);
            }

            // Labels must not start with the reserved DFH prefix.
            if (activityName.startsWith("DFH")) { //$NON-NLS-1$
                activityName = "invoke" + activityName; //$NON-NLS-1$
            }

            // A label already in returnLabels gets a two-digit counter. The base is cut to 14
            // characters so base plus suffix still fits the 16-character limit applied above. For
            // example, PAYMENT-PROCESS (15 characters) becomes PAYMENT-PROCES01, then
            // PAYMENT-PROCES02 if that is also taken.
            if (returnLabels.contains(activityName)) {
                // Label is already used WITHOUT numbers added.
                // Need to add numbers to keep the labels unique.
                if (activityName.length() > 14) {
                    activityName = activityName.substring(0, 14);
                }
                int index = 1;

                String suffix = "01"; //$NON-NLS-1$ 
                String prefix = activityName;

                // The counter starts at 01 and rises until a label not in returnLabels is found.
                // Indexes 1 to 9 are zero-padded so the suffix width stays at two digits.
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
            // Program names are cut to 8 characters and uppercased, and transaction ids to 4
            // characters.
            if (programName.length() > 8) {
                programName = programName.substring(0, 8);
            }
            programName = programName.toUpperCase();

            // get the tran id for this command
            // If the command tran id is null or empty use CMAS
            String tranID = ""; //$NON-NLS-1$
	        if (cmdType.equals("CHANNEL")) {
	                tranID = (String) proplist.get("MAT_CHANNEL_TRANID"); //$NON-NLS-1$
	        } else {
	                tranID = (String) proplist.get("MAT_TRANID"); //$NON-NLS-1$
	        }
            if (tranID == null || tranID.equals("")) { //$NON-NLS-1$
                tranID = "CMAS"; //$NON-NLS-1$
            }
            if (tranID.length() > 4) {
                tranID = tranID.substring(0, 4);
            }
            tranID = tranID.toUpperCase();
            // default the channel name if none is given
            if (cmdType.equals("CHANNEL")) {
                String channelName = (String) proplist.get("MAT_CHNLNAME"); //$NON-NLS-1$
                if (channelName == null || channelName.equals("")) { //$NON-NLS-1$
                    // A channel invoke with no channel name is given DFHMA-DPL-CHNL.
                    proplist.put("MAT_CHNLNAME", "DFHMA-DPL-CHNL"); //$NON-NLS-1$
                }
            }

            String getProgramName = ""; //$NON-NLS-1$
            String putProgramName = ""; //$NON-NLS-1$
            String getProgramTranID = ""; //$NON-NLS-1$
            String putProgramTranID = ""; //$NON-NLS-1$
            String mqMsgType = ""; //$NON-NLS-1$
            if (cmdType.equals("MQ")) { //$NON-NLS-1$
                // MQ command so get the message type and related info
                mqMsgType = (String) proplist.get("MAT_MQMSGTYPE"); //$NON-NLS-1$
                if (mqMsgType == null || mqMsgType.equals("")) { //$NON-NLS-1$
                    mqMsgType = "1"; //$NON-NLS-1$
                }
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

                    getProgramName = (String) proplist.get("MAT_GETPROGRAM"); //$NON-NLS-1$
                    if (getProgramName == null || getProgramName.equals("")) { //$NON-NLS-1$
                        // Default MQ get and put names keep 7 characters of the base name and add
                        // G or P. For example, ORDERPGM gives ORDERPGG and ORDERPGP, and tran ABCD
                        // gives ABCG and ABCP.
                        if (programName.length() > 7) {
                            getProgramName = programName.substring(0, 7)
                                    + "G"; //$NON-NLS-1$
                        } else {
                            getProgramName = programName + "G"; //$NON-NLS-1$
                        }
                    }

                    getProgramTranID = (String) proplist.get("MAT_GETTRANID"); //$NON-NLS-1$
                    if (getProgramTranID == null                                || getProgramTranID.equals("")) { //$NON-NLS-1$
                        if (tranID.length() > 3) {
                            getProgramTranID = tranID.substring(0, 3)
                                    + "G"; //$NON-NLS-1$
                        } else {
                            getProgramTranID = tranID + "G"; //$NON-NLS-1$
                        }
                    }

                } else {
                    // Message types other than 1 need no output length from the user, and 999 is
                    // supplied.
                    proplist.put("MAT_MAXOUTMSGLEN", "999"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                putProgramName = (String) proplist.get("MAT_PUTPROGRAM"); //$NON-NLS-1$
                if (putProgramName == null || putProgramName.equals("")) { //$NON-NLS-1$
                    if (programName.length() > 7) {
                        putProgramName = programName.substring(0, 7)
                                + "P"; //$NON-NLS-1$
                    } else {
                        putProgramName = programName + "P"; //$NON-NLS-1$
                    }
                }

                putProgramTranID = (String) proplist.get("MAT_PUTTRANID"); //$NON-NLS-1$
                if (putProgramTranID == null                                || putProgramTranID.equals("")) { //$NON-NLS-1$
                    if (tranID.length() > 3) {
                        putProgramTranID = tranID.substring(0, 3)
                                + "P"; //$NON-NLS-1$
                    } else {
                        putProgramTranID = tranID + "P"; //$NON-NLS-1$
                    }
                }

                // MQ labels are cut to 15 characters because a single P or G is appended when the
                // put and get sections are expanded below. This keeps those labels within 16
                // characters.
                if (activityName.length() > 15) {
                    activityName = activityName.substring(0, 15);
                }
            }

            if (cmdType.equals("DPL")) { //$NON-NLS-1$
                // set the LINK-NAME if not already set
                if (proplist.get("MAT_LINKNAME") == null                            || proplist.get("MAT_LINKNAME").equals("")) { //$NON-NLS-1$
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
            commandInputMessagesList.add(messageIn);
            // For a multi-part channel request, the single input message is replaced by one
            // message per part. getMessageFromPart records each loaded collection in
            // msgCollectionTable so they can be unloaded further down.
            if (cmdType.equals("CHANNEL") && (commandInputMessagesList.size() > 0)                        && ResourceLookupUtil.isMultiPartMessage(messageIn)) {

                List partsList = ResourceLookupUtil                            .getPartsListFor(commandInputMessagesList.get(0));
                if (partsList == null) {
                    partsList = Collections.EMPTY_LIST;
                }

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
            for (int i = 0; i < commandInputMessagesList.size(); i++) {
                messageIn = commandInputMessagesList.get(i);
                if (messageIn != null) {
                    String messageInName = getMessageName(messageIn);
                    // A message with no parts is handled by the CICS parser and gets no copybook.
                    // The flag left by the last message in the list decides the control statement
                    // type used for FEPI and 3270 Bridge.
                    if (messageIn.getEParts().isEmpty()) {
                        cicsparser = true;
                    } else {
                        cicsparser = false;
                    }
                    if (!cicsparser) {
                        absPath = sourceCodeBuilder.getDirPath()                                    + System.getProperty("file.separator") //$NON-NLS-1$
                                + getCopyBookName(messageIn, true);
                        int inMsgType = 0;
                        if (cmdType.equals("FEPI")) //$NON-NLS-1$
                            inMsgType = 1;
                        else if (cmdType.equals("L3270Bridge")) //$NON-NLS-1$
                            inMsgType = 2;
                        componentList.createAttr("Message", messageInName, //$NON-NLS-1$
                                absPath, (MessageImpl) messageIn, inMsgType);

                        copyInName = componentList                                    .getCopyBookNameForMessage(messageInName,                                            false);
                        // COPY statements are indented with COBOL_LEVEL[1]. They are deduplicated,
                        // so a copybook shared by several commands is copied only once. Inline DPL
                        // on F or L flows collects them separately from the navigator activity
                        // I/O.
                        copyInputStatement = COBOL_LEVEL[1]                                    + "COPY " + copyInName + "." + CRLF; //$NON-NLS-1$ //$NON-NLS-2$
                        if (cmdType.equals("DPL")                                    && (navType.equals("F") || navType                                            .equals("L"))) { //$NON-NLS-1$ //$NON-NLS-2$
                            if (!navInlineDPLIO.contains(copyInputStatement)) {
                                navInlineDPLIO.addElement(copyInputStatement);
                            }
                        } else {
                            if (!navActivityIO.contains(copyInputStatement)) {
                                navActivityIO.addElement(copyInputStatement);
                            }
                        }
                        // With internal copybooks, the statement passed to the template is the
                        // copybook source itself rather than a COPY statement.
                        if (isInternalCopybooks()) {
                            copybook = componentList.getCopyBookNameForMessage(messageInName, true);
                            copyInputStatement = componentList.getCopyMemberSource(copybook);
                        }
                    }
                }
            } // end for
            // When no message produced a statement, a one-byte DUMMY field keeps the generated
            // structure from being empty.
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

                ArrayList<MessageQualifier> commandMsgQualifiersList = new ArrayList<MessageQualifier>(
                        partsList.size());
                for (int i = 0; i < partsList.size(); i++) {
                    Part outMessagePart = (Part) partsList.get(i);
                    Message outMessage = getMessageFromPart(outMessagePart,
                            msgCollectionTable);
                    commandMsgQualifiersList.add(new MessageQualifier(
                            null, outMessage));
                }
                // For a multi-part channel reply, one qualifier per part replaces the qualifiers
                // from the flow. These part qualifiers carry no condition, only the part's
                // message.
                commandMsgQualifiers = commandMsgQualifiersList                            .toArray(commandMsgQualifiers);
            }

            // loop over commandMsgQualifiers and add all messages to componentlist
            String messageOutName = ""; //$NON-NLS-1$
            String copyOutputStatement = ""; //$NON-NLS-1$
            String copyOutName = ""; //$NON-NLS-1$
            for (int i = 0; i < commandMsgQualifiers.length; i++) {
                Message messageOut = commandMsgQualifiers[i].getMessage();
                if (messageOut != null) {
                    messageOutName = getMessageName(messageOut);

                    absPath = sourceCodeBuilder.getDirPath()                                + System.getProperty("file.separator") //$NON-NLS-1$
                            + getCopyBookName(messageOut, true);
                    int outMsgType = 0;
                    if (cmdType.equals("FEPI")) //$NON-NLS-1$
                        outMsgType = 1;
                    else if (cmdType.equals("L3270Bridge")) //$NON-NLS-1$
                        outMsgType = 2;
                    componentList.createAttr("Message", messageOutName, //$NON-NLS-1$
                            absPath, (MessageImpl) messageOut, outMsgType);

                    copyOutName = componentList                                .getCopyBookNameForMessage(messageOutName,                                        false);
                    // Only the statement from the last output message is kept for MAT_COPYOUTPUT.
                    // Every message is still added to the component list and the I/O vectors.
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
            if (copyOutputStatement == "") { //$NON-NLS-1$
                copyOutputStatement = COBOL_LEVEL[1]                            + "02  DUMMY  PIC X." + CRLF; //$NON-NLS-1$
            }

            // flush the Scratchpad transient Collection of in/out MessageQualifers

            if (!msgCollectionTable.isEmpty()) {
                // The message collections loaded for channel parts are released from the
                // Scratchpad once their copybooks have been registered.
                Enumeration enuma = msgCollectionTable.elements();
                while (enuma.hasMoreElements()) {
                    Scratchpad.unloadScratchpadMessageMsgCollection((MRMsgCollection) enuma.nextElement());
                }
            }

            StringBuffer msgQualifierBlock = new StringBuffer();
            // Channel invokes build neither a qualifier block nor a conditional block. Their data
            // moves through the container blocks instead.
            if (!cmdType.equals("CHANNEL")) {
                msgQualifierBlock = buildMsgQualifierBlock(
                    commandMsgQualifiers, cmdType);
            }

            StringBuffer navConditionalBlock = new StringBuffer();
            if (!cmdType.equals("CHANNEL")) {
                navConditionalBlock = buildNavConditionalBlock(commandMsgQualifiers);
            }
            // A MAT_MAXCALEN of "0" asks for the commarea length to be computed from the
            // copybooks. Any other value is checked against the computed size.
            String maxcalenType = (String) proplist.get("MAT_MAXCALEN");
            boolean generateMaxCOMMValue = maxcalenType != null
                    && maxcalenType.equals("0"); //$NON-NLS-1$
            // If DPL, calculate the COMMAREA length from the message copybooks
            if (cmdType.equals("DPL") && maxcalenType != null) {
				    // A temporary copybook is assembled in the plugin state location. It holds the
				    // input structure under a 01 TEMPMESSAGE-IN header and, when it differs, the
				    // output structure under 01 TEMPMESSAGE-OUT. calculateMaxCOMMLength then sizes
				    // it.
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

					
                        // When input and output share a copybook, it is included once, so the
                        // length is the size of that single structure.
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
                    // A failure while building the temporary file stops generation only when the
                    // length was to be computed. Otherwise it is passed over and the size check
                    // below proceeds.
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
                // maxCOMMSize is a field, so it is reset before each command. This stops a
                // previous command's size from leaking into this one.
                calculateMaxCOMMLength(path.toOSString());

                if (generateMaxCOMMValue) {
                    // A computed size of zero or less counts as a failure when MAT_MAXCALEN asked
                    // for computation.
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

                    // A missing or non-numeric MAT_MAXCALEN is treated as -1, so the warning is
                    // raised whenever a size was computed.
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
                        // This is only a warning. Generation continues with the configured length.
                        addGenerationWarning(status);
                    }
                }
			// The temporary copybook is removed after sizing, whether or not it was written.
			File f = new File(path.toOSString());
			f.delete();
        }
            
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
                // For remote-navigator DPL the commarea length must lie between 1 and 32500. When
                // MAT_SYSID is non-empty the upper limit is 32760 instead. A non-numeric value
                // parses as -1 and is rejected.
                long upperBound = 32500; // INLINE
                String sysid = (String) proplist.get("MAT_SYSID");
                if (sysid != null && !sysid.equals("")) // REMOTE
                    upperBound = 32760;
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

            try {
                // put the other relevent properties for this command into the                    
	    // proplist and pass to the PropEx
                proplist.put("MAT_PATH", sourceCodeBuilder.getDirPath()); //$NON-NLS-1$
                proplist.put("MAT_PROGRAM", programName); //$NON-NLS-1$
                proplist.put("MAT_TRANID", tranID); //$NON-NLS-1$
			    
	                // The activity label is mapped through the DBCS literal preference after the
	                // uniqueness check, so the mapped name is what goes into MAT_ACTIVITYNAME.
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

                proplist.put("MAT_ITERDELETE", buildIterationDeleteBlock() //$NON-NLS-1$                               
                       .toString());

                // A channel invoke takes its program from MAT_CHANNEL_PROGRAM, with the same
                // 8-character uppercase rule. It overwrites the MAT_PROGRAM stored just above.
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

                StringBuffer cmdTraceSource = new StringBuffer();
                StringBuffer cmdTraceSourceMQp = new StringBuffer();
                StringBuffer cmdTraceSourceMQg = new StringBuffer();
                                    
                // Generate the correct trace based on the runtime
                // and what type of command we just generated for 
                if (isRuntimeCICSSFR32() ) {
                    // for cics sfr then get the MAT_ACTIVITYNAMETRUNC trunc value
                    Properties substitutionProperties = new Properties();
                    Properties substitutionPropertiesMQp = new Properties();
                    Properties substitutionPropertiesMQg = new Properties();
					substitutionProperties.put("MAT_TRACE_RESOURCE",
							buildTraceNode88(cmdType));
					substitutionPropertiesMQp.put("MAT_TRACE_RESOURCE",
							buildTraceNode88(cmdType));
					substitutionPropertiesMQg.put("MAT_TRACE_RESOURCE",
							buildTraceNode88(cmdType));

                    String activityNameTrunc = originalActivityName;
                    // The trace text uses the untruncated activity name, cut to 36 characters,
                    // rather than the 16-character label.
                    if (activityNameTrunc.length() > 36) {
                        activityNameTrunc = activityNameTrunc.substring(0, 36);
                    }
                    // for MQ put add a 'P' to the end and for MQ get add a 'G'
                    String mqp_activityNameTrunc = "'" + activityNameTrunc + "P" + "'";
                    String mqg_activityNameTrunc = "'" + activityNameTrunc + "G" + "'";
                    
                    activityNameTrunc = "'" + activityNameTrunc+ "'";
                    substitutionProperties.put("MAT_ACTIVITYNAMETRUNC", activityNameTrunc);
                    // activityNameTrunc already carries its quotes here, so the length test counts
                    // them. A name of up to 33 characters gets the P or G suffix, for example ABC
                    // becomes 'ABC' with length 5, so the MQ put variant is 'ABCP'. Longer names
                    // keep the unsuffixed quoted form.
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
                    // Outside the CICS SFR 3.2 runtime, the trace buffers stay empty, so the
                    // templates receive no trace code.
                    String noCics31TraceComment = ""; //$NON-NLS-1$
                    cmdTraceSource.append(noCics31TraceComment.toString());
                    cmdTraceSourceMQp.append(noCics31TraceComment.toString());
                    cmdTraceSourceMQg.append(noCics31TraceComment.toString());
                }

                // Each invoke type fixes the navigator template and the type code recorded for the
                // component. FEPI is 3, 3270 Bridge is 5, remote DPL and channel are 1, MQ put is
                // 2 and MQ get is 4.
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
                    // FEPI control statements are the common statements followed by the
                    // receive-skipping statements built from MAT_SKIPRECEIVES.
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
                        if (navType.equals("R")) { //$NON-NLS-1$
                            navTemplate = "DFHMAN09"; //$NON-NLS-1$
                            type = "1"; //$NON-NLS-1$
                            // MAT_LINKNAME is never empty for DPL, because it was defaulted to the
                            // program name earlier.
                            parms.addElement(proplist.get("MAT_LINKNAME").toString()); //$NON-NLS-1$
                            String sysID = (String) proplist.get("MAT_SYSID"); //$NON-NLS-1$
                            if (sysID == null) {
                                proplist.put("MAT_SYSID", ""); //$NON-NLS-1$ //$NON-NLS-2$
                            }
                            // Parameter order for remote DPL is link name, sysid, link
                            // transaction, then sync-on-return, which defaults to N.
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
                        navTemplate = "DFHMAN11"; //$NON-NLS-1$
                        // Under the cicssfr runtime, MQ uses DFHMAN06 and writes the put program's
                        // source from the DFHMAQ00 template.
                        if (getRootNode().getRuntimeShortName().equals("cicssfr")) { //$NON-NLS-1$
                            navTemplate = "DFHMAN06";
                            aBridge.create((putProgramName+".cbl"), "DFHMAQ00", getRuntimeProvider());
                            proplist.put("MAT_SFMTRACE",cmdTraceSource); //$NON-NLS-1$ 
                        }
                        type = "2"; //$NON-NLS-1$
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
                        // Message types 2 and 8 have no reply. Two empty parameters keep the reply
                        // queue and queue manager positions filled.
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
                            if (getRootNode().getRuntimeShortName().equals("cicssfr")) { //$NON-NLS-1$
                                // Under cicssfr, the get program source is generated from
                                // DFHMAG00, but only for types that expect a reply.
                                aBridge.create((getProgramName+".cbl"), "DFHMAG00", getRuntimeProvider());
                            }                                
                        } else {
                            parms.addElement(""); //$NON-NLS-1$
                            parms.addElement(""); //$NON-NLS-1$
                        }
                    } else if (cmdType.equals("CHANNEL")) { //$NON-NLS-1$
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
                // Inline DPL on F or L flows is emitted directly into the navigator, so no
                // navigator template or parameters are produced.
                if (inlinedpl) {
                    cmdExecSource = new StringBuffer(
                            buildInlineDPL(proplist));
                } else {
                    proplist.put("MAT_NSCTYPE", type); //$NON-NLS-1$
                    // loop through the source with the PropEx by template
                    Template cmd_tmp = new Template(
                            new ByteArrayInputStream(
                                    this.getRuntimeProvider().getRuntimeGenerationTemplate(navTemplate)));

                    // MQ expands the navigator template twice into one buffer: first the put
                    // program with suffix P, then, when a reply is expected, the get program with
                    // suffix G. Both labels are recorded in returnLabels.
                    if (cmdType.equals("MQ")) { //$NON-NLS-1$
                        proplist.put("MAT_PROGRAM", putProgramName); //$NON-NLS-1$
                        proplist.put("MAT_ACTIVITYNAME", activityName                                                + "P"); //$NON-NLS-1$
                        returnLabels
                                .add(activityName + "P"); //$NON-NLS-1$
                        proplist.put("MAT_TRANID", putProgramTranID); //$NON-NLS-1$
                        // The put section gets only a line break as its conditional block.
                        // Branching on the reply happens after the get section.
                        proplist.put("MAT_NAVCONDITIONAL", CRLF); //$NON-NLS-1$
                        if(isRuntimeCICSSFR32()) {
                            proplist.put("MAT_SFMTRACE",cmdTraceSourceMQp); //$NON-NLS-1$
                        }
                        cmdExecSource = cmd_tmp.expand(proplist);
            
                        if (!mqMsgType.equals("2")                                        && !mqMsgType.equals("8")) {
                            proplist.put("MAT_PROGRAM", getProgramName); //$NON-NLS-1$
                            proplist.put("MAT_ACTIVITYNAME", activityName + "G"); //$NON-NLS-1$
                            returnLabels.add(activityName + "G"); //$NON-NLS-1$
                            proplist.put("MAT_TRANID", getProgramTranID); //$NON-NLS-1$
                            proplist.put("MAT_NAVCONDITIONAL",navConditionalBlock.toString()); //$NON-NLS-1$
                            // Type 4 marks the get section for the template. The put section used
                            // type 2.
                            proplist.put("MAT_NSCTYPE", "4"); //$NON-NLS-1$
                            if(isRuntimeCICSSFR32()) {                            
                                proplist.put("MAT_SFMTRACE",cmdTraceSourceMQg); //$NON-NLS-1$
                            }
                            cmdExecSource.append(cmd_tmp.expand(proplist).toString());                
                        }   
                        // On other runtimes, the plain trace text is restored after the MQ
                        // expansions.
                        if(!isRuntimeCICSSFR32()) {                            
                            proplist.put("MAT_SFMTRACE",cmdTraceSource); //$NON-NLS-1$
                        }    
                    } else {
                        // Only remote DPL and channel invokes record their label. Inline DPL
                        // produces no return point.
                        if ((cmdType.equals("DPL") || cmdType.equals("CHANNEL"))                                        && navType.equals("R")) { //$NON-NLS-1$
                            returnLabels.add(activityName);
                        }
                        cmdExecSource = cmd_tmp.expand(proplist);
					}
				}
            } catch (CiaCobolGenerationException ccge) {
                // Generation exceptions raised inside this block pass through unchanged. Any other
                // failure is wrapped with the command name.
                throw (ccge);
            } catch (Exception e) {
                errorMsg = CiaCommonPlugin
                        .getString(
                                "CIA_TRACE_COMMON_7004", //$NON-NLS-1$
                                new Object[] { "Command " + commandName, e.getMessage(), thisMethod }); //$NON-NLS-1$
                Status status = new Status(IStatus.ERROR, CiaCommonPlugin                            .getDefault().getBundle().getSymbolicName(),                                0, errorMsg, null);
                MsgsPlugin.getDefault().getLog().log(status);
                throw (new CiaCobolGenerationException(status));
            }

            // MQ registers the put program and, for types other than 2 and 8, the get program as
            // separate components. Each component has its own type, transaction and parameters.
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
                    // The get program reuses the parameter vector after clearing it. Its
                    // parameters are wait interval, reply queue and reply queue manager.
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
                componentList.addTypeToAttr("CommandFC", programName, type);

                // The default CMAS transaction is not recorded on the component. Only an explicit
                // transaction id is.
                if (!tranID.equals("CMAS")) {
                    componentList.addTransIDToAttr("CommandFC",
                            programName, tranID);
                }
                componentList.addParmsToAttr("CommandFC", programName, parms);
            }

            strBufferRC = cmdExecSource;

        } else {
            // A custom invoke supplies its own source. Any control block or transaction it returns
            // is gathered here for later generation.
            try {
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
	
	/**
	 * Imports the COBOL source at tempLocation and records the largest top-level type size. Import
	 * failures are logged and leave maxCOMMSize unchanged.
	 */
	private void calculateMaxCOMMLength(String tempLocation) {
		try {
			// Create a COBOLElement table
			Hashtable cobolElements = new Hashtable();
	 		// Create a CobolImportOptions object
			CobolImportOptions cobolOptions = new CobolImportOptions();
			// Get the COBOL preference options
			CobolPreferencePage prefPage = new CobolPreferencePage();
			//Add some things to the HashMap which are expected in processing.
			HashMap options = prefPage.getValues();
			// The importer expects these entries; errors are kept out of the problems view.
			options.put("com.ibm.etools.cobol.COBOL_POSTERRORS_TO_PROBLEMS_VIEW", new Boolean(false));
		    options.put("com.ibm.etools.cobol.PRE_COBOL_ERRORS_VIEW_NAME", neoPlugin.getString("IMPORT_WIZ_DETAILS_SECTION"));
		    
			COBOLImportUtil.updateCobolTopLevelTypes(tempLocation,cobolOptions,cobolElements,null);

			// Loop through the imported COBOL elements
			Enumeration e = cobolElements.elements();
			while (e.hasMoreElements()) {
				Object obj = e.nextElement();
				// Import results may be single elements or lists of elements; members that are not
				// COBOLElement are skipped.
				if(obj instanceof COBOLElement){
					calculateMaxCOMMLength((COBOLElement) obj);				
				}else if(obj instanceof ArrayList){
					// Loop through the imported COBOL elements
					Iterator iter = ((ArrayList)obj).iterator();
					while (iter.hasNext()) {
						Object cobElement = iter.next();
						if(cobElement instanceof COBOLElement){
							calculateMaxCOMMLength((COBOLElement) cobElement);
						}
					}
				}
			}
		} catch (Exception e) {
	        Ras.writeTrace(Level.FINEST.intValue(), e.getMessage(),e);
	        Ras.writeMsg(4, e.getMessage(),e);
		}			
	}
	
	private void calculateMaxCOMMLength(COBOLElement obj) {
		obj.getName();
		int caSize = new Integer(obj.getInstanceTDBase().getSize());
		if (caSize > maxCOMMSize) {
			maxCOMMSize = caSize;
		}
	}
	
	/**
	 * Looks up the message collection of the part's file, finds the message named after the part's
	 * element declaration, creates a message from it and assigns the part's element declaration
	 * to the new message part.
	 * 
	 * @param inMessagePart Part of message to be used
	 * @param messageCollectionTable Hashtable<String(msgCollectionFileName), MRMsgCollection(file contents)>
	 * @return the created message
	 */
	private Message getMessageFromPart(Part inMessagePart, Hashtable<String, MRMsgCollection> messageCollectionTable) {
		Message inMessage = null;
		Part newPart;
		
		/* Find the message collection */
		IFile partFile = ResourceLookupUtil.getFileFor(inMessagePart);
		// Message collections are cached by file path, so each file is loaded from the scratchpad
		// only once per table.
		MRMsgCollection srcCollection = messageCollectionTable.get(partFile.toString());
		if (srcCollection == null) {
			srcCollection = Scratchpad.getScratchpadMessageMsgCollection(partFile);
			messageCollectionTable.put(partFile.toString(), srcCollection);
		}
		
		/* Find the message */
		String mrMsgName = (inMessagePart.getElementDeclaration() != null) ?
				inMessagePart.getElementDeclaration().getName() : "";

		MRMessage mrMessage = Scratchpad.getScratchpadMessageByName(srcCollection, mrMsgName);

		/* Create the XSD version of the message */
		Definition def = (Definition)FlowOperationsFileUtil.createDefinition(partFile.getName());
		inMessage = (Message)FlowOperationsFileUtil.createDefinitionMessageFromMRMessage(def, mrMessage);

		/* Attach XSD part to message data object */
		newPart = (Part)inMessage.getPart(mrMsgName);
		newPart.setElementDeclaration(inMessagePart.getElementDeclaration());
		
		return inMessage;
	}
	
	/**
	 * Finds MQ,COMM LINK,L3270BRIDGE,FEPI Trace flags
	 * @param cmdType
	 * @return the 88 level name of the trace flag, or an empty string
	 */
   private String buildTraceNode88(String cmdType) {
	   String ws88level = "";

	   if (cmdType.equals("L3270Bridge")) {
		   ws88level = "LINK3270-TRACE-RESOURCE";
	   }
	   if (cmdType.equals("FEPI")) {
		   ws88level = "FEPI-TRACE-RESOURCE";
	   }
	   if (cmdType.equals("MQ")) {
		   ws88level = "WMQ-TRACE-RESOURCE";
	   }
	   if (cmdType.equals("DPL")) {
		   ws88level = "COMM-LINK-TRACE-RESOURCE";
	   }
	   if (cmdType.equals("CHANNEL")) {
		   ws88level = "CHAN-LINK-TRACE-RESOURCE";
	   }
	   if (cmdType.equals("SUBFLOW")) {
		   ws88level = "SUBFLOW-TRACE-RESOURCE";
	   }      	
	   
	   return ws88level;			 		 			 	    
	}
   
    /**
    * Creates a custom invoke extension instance from an invoke
    * 
    * @param invoke
    *            The invoke to create the extension point instance
    *            <code>ICustomGeneration</code> from
    * @return returns a <code>ICustomGeneration</code> instance that
    *         invoke can call into or return null if something went
    *         wrong.
    */
   private ICustomGeneration loadCustomInvokeGeneration(Invoke invoke) {
	   // Returns null for a null invoke, a non-custom invoke, an invoke with no extension, or a
	   // CoreException, which is logged.
	   ICustomGeneration customGen = null;
	   try {
		   if (invoke != null) {
			   if (CustomInvokeUtil.isCustomInvoke(invoke)) {
				   CustomInvokeExtension extension = CustomInvokeUtil
						   .getCustomInvokeExtensionFromInvoke(invoke);
				   if (extension != null) {
					   customGen = CustomInvokeUtil
							   .createCustomGenerationInstance(extension, this.runtimeProvider.getRuntimeId());
				   }
			   }
		   }
	   } catch (CoreException e) {
		   Ras.writeMsg(4, e.getMessage(), e);
	   }
	   return customGen;
   }

	/**
	 * Builds the corresponding COBOL code for a flow switch condition. Basically, the condition is pulled from an ESQL module.
	 * @param sig
	 * @param ve
	 * @param conditionIndex
	 * @return the generated COBOL code
	 */
   protected StringBuffer buildDecision(String sig, VectorElement ve, int conditionIndex) throws CiaCobolGenerationException {
		String thisMethod = "buildDecision(String, VectorElement, int)";
	    // Build the IF/THEN/ELSE structure.
	    String id = ve.getId();
	    EObjectImpl node;
	    // Node type 6 is the only type handled; any other type, or a node with no branch, is
	    // rejected.
	    if (ve.containsBranch() && (ve.getNodeType() == 6)) {
	    	VNDecisionFC vnDec = (VNDecisionFC) ve;
	        node = vnDec.getNode();
		    if (node != null && node instanceof SeqBlockImpl) {
			    String nodeName  = ((FCMNodeImpl)node).getTranslation().getStringValue();
			    if (nodeName != null && !nodeName.equals("")) { 
			    	if (subMonitor != null) {
			    		subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_COBOL_SWITCH", nodeName));
			    	}
			    	StringBuffer result = new StringBuffer(50);
			    	// Comment identifies the node ID
				    if (conditionIndex == 0) {
				        if(id != null)
					    result.append(COMMENT).append("Switch: ").append(id);
				    }				    
				    Vector conditionExpressions = vnDec.getConditionExpression();
					if (conditionExpressions != null) {
			    		if (conditionIndex >= 0 && conditionIndex < conditionExpressions.size()) {
			    			EObjectImpl condExpression = (EObjectImpl) conditionExpressions.elementAt(conditionIndex);
			    			String condName = MOF.getID(condExpression);
			    			if (condName != null && !condName.equals("")) {
								VectorReference[] vrList = vnDec.getBranch().getBranches();
								// A switch with no outgoing branches cannot be generated, even
								// when the condition index itself is in range.
								if (vrList.length < 1) {
									errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7303", new Object[] {"Switch " + nodeName, thisMethod});
									IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
									MsgsPlugin.getDefault().getLog().log(status);
									throw new CiaCobolGenerationException(status);
								}
								// The condition index must be valid for both the expression list
								// and the branch list; the two are matched by position.
								if (conditionIndex >= 0 && conditionIndex < vrList.length ) {
									VectorReference aVR = vrList[conditionIndex];
									if (aVR != null) {
										StringBuffer refString = new StringBuffer();
										// Every branch starts at level 1 and goes at most one
										// level deeper here, so COBOL_LEVEL indexes 1 and 2 are
										// the ones used.
										levelIndex = 1;
										// A branch named "Default" is emitted with no IF. It is
										// reached only after every earlier IF has gone to its
										// ELSE, and it closes the chain with END-IF and a period.
										if (!condName.equals("Default")) {
											String conditionExpression = "";
											String filterModuleName = nodeName + "_" + condName;
										
											FilterModuleDefinition fmd = null;
											String esqlCode = "";
											EList expMessages = null;
											if (condExpression instanceof ExpressionImpl) {
												ExpressionCode expCode = ((ExpressionImpl)condExpression).getExpressionCode();
												if (expCode != null) {
													esqlCode = expCode.getCode();
													expMessages = expCode.getMessages();
												}
											}
											// Inline ESQL on the expression takes precedence; only
											// when it is empty is the module looked up in an ESQL
											// file through the routine's XPath URI, which also
											// replaces the nodeName_condName module name.
											if (esqlCode.length() > 0) {
												fmd = createFilterModuleDefinitionForExpressionCode(thisMethod, filterModuleName, esqlCode, expMessages);
											} else {
												IFile esqlFile = null;
												if (condExpression instanceof ExpressionImpl) {
													Routine routine = ((ExpressionImpl)condExpression).getESQLRoutine();
													if (routine != null) {
														filterModuleName = routine.getModuleNameFromXPathURI();
														esqlFile = routine.getFilePathFromXPathURI();
													}
												}
												// Without an inline expression or a routine that
												// resolves to a file, there is no source for the
												// condition.
												if (esqlFile == null) {
													errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Esql File", nodeName, thisMethod});
													IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
													MsgsPlugin.getDefault().getLog().log(status);
													throw new CiaCobolGenerationException(status);
												}
												fmd = getEsqlFilterModuleByName(filterModuleName, esqlFile);
											
												if (fmd == null) {
													errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7308", 
															new Object[] {MsgsPlugin.getString("FLOW_NODE_SWITCH_NAME"), nodeName});
													IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
													MsgsPlugin.getDefault().getLog().log(status);
													throw new CiaCobolGenerationException(status);
												}
											}
											
											// Get the routines defined in the module
											Collection routines = fmd.getModuleRoutines();
											
											// Extract the condition from each routine found		
											Iterator it3 = routines.iterator();
											while(it3.hasNext()) {
												Routine cobolRoutine = (Routine)it3.next();	
												CompaundStatement stmts = cobolRoutine.getStatements();
												StatementList stmtList = stmts.getStatements();
												Vector stmtListVec = stmtList.getVector();
												Iterator it4 = stmtListVec.iterator();
												
												while (it4.hasNext()){
													Expression cobolExp = (Expression) it4.next();
													if (cobolExp != null){
														// clear things to avoid duplicates when we process multiple IFs for same flow
				     									MDTHelper mdtHelper  = MDTHelper.getInstance();
				     					       			mdtHelper.setNeedsMDT(false);   // reset so we do not use
				     					       			mdtHelper.setNeedsLEN(false);
				     					       			mdtHelper.setFlowType(getNavigatorType());
				     					       			mdtHelper.setRuntimeIsCICS32(isRuntimeCICSSFR32());
				     					       				     					       				     					         
				     					       			CastHelper.resetInstance();
				     					       			SELECTHelper.resetInstance();
				     											
														conditionExpression = cobolExp.toString();
														// Only the last non-null statement of the last
														// routine survives in conditionExpression, because
														// each one overwrites the value from the previous
														// statement.
														int indexIF = conditionExpression.indexOf("IF ");
														int indexTHEN = conditionExpression.indexOf(" THEN ");
														// The parsed ESQL statement must contain "IF "
														// before " THEN "; anything else cannot be turned
														// into a COBOL condition, so generation stops with
														// an error naming the switch node ID.
														if( (indexIF == -1) || (indexTHEN == -1) || (indexIF > indexTHEN) ) {
															errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7308", 
																	new Object[] {MsgsPlugin.getString("FLOW_NODE_SWITCH_NAME"), id});
															IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
															MsgsPlugin.getDefault().getLog().log(status);
															throw new CiaCobolGenerationException(status);														
														}		
														// Reset after the IF/THEN check passes, so the
														// helper starts clean for the next statement.
														mdtHelper.resetInstance(); // reset the MDT helper
														if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")){
															// With bidi enabled, any text the parser put before
															// "IF" is carried into the output ahead of the
															// generated IF.
															result.append(conditionExpression.substring(0, indexIF)); // keep the BIDI data preceding the IF	
														}
														// Keeps only the text between "IF" and " THEN":
														// indexIF + 2 starts right after "IF", so the
														// leading space is kept. For "IF A = 1 THEN SET X"
														// this gives " A = 1", which is then appended after
														// "IF " with its own spacing.
														conditionExpression = conditionExpression.substring(indexIF + 2, indexTHEN); // remove the IF - THEN at beginning of expression, preserving the right spacing				
													}
												}
												// Build errors collected by the ESQL scopes during
												// parsing are checked once per routine; any error
												// aborts generation for this switch.
												IStatus error = checkForESQLError(Scopes.getBuildErrors(),
														MsgsPlugin.getString("FLOW_NODE_SWITCH_NAME"),
														id);
												if (error != null) {
													throw new CiaCobolGenerationException(error);
												}
											}
											
											// Append the condition
											result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append("IF ").append(reformatLine(conditionExpression)); // new line component								
											levelIndex++; // indent the branch
										      												
											refString = buildRef(aVR);								
											// Drops the trailing character that buildRef leaves at
											// the end of the branch text, so the next CRLF does
											// not create a blank line.
											refString.setLength(refString.length()-1); // remove last new line
											result.append(refString);
											levelIndex--; // back to the IF level
											result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(" ELSE");
											
											//  Create navigation objects needed if any to support selection inside message
											// using navCopyDecision variable to keep track of the message copybooks
										    createCopybooksFromEsqlReferenceTable(msgReferenceTable,"navCopyDecision");
											
											return result;
										}// not a default layout
										else { // a default branch.. nothing to do because none of the other result in a TRUE condition
											levelIndex++;
											refString = buildRef(aVR);								
											refString.setLength(refString.length()-1); // remove last new line
											result.append(refString);
											levelIndex--; // back to the IF level
											result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(" END-IF." + CRLF);
											return result;
										} // Default layout														
									}
									else{
										IStatus status = null;
										errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7304", 
												new Object[] {"Switch " + nodeName, thisMethod});
										status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
										MsgsPlugin.getDefault().getLog().log(status);
										throw new CiaCobolGenerationException(status);
										
									}				    			
								}
								else{
									IStatus status = null;
									errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002", new Object[] {thisMethod});
									status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
									MsgsPlugin.getDefault().getLog().log(status);
									throw new CiaCobolGenerationException(status);
								} // conditionIndex out of bounds			    			
			    			}
			    			else{ // empty expression name
								errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7306", 
										new Object[] {"Expression in " + nodeName, thisMethod});
								IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
								MsgsPlugin.getDefault().getLog().log(status);
								throw new CiaCobolGenerationException(status);			
			    			}			    			
			    		}
			    		else{
							IStatus status = null;
							errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002", new Object[] {thisMethod});
							status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
							MsgsPlugin.getDefault().getLog().log(status);
							throw new CiaCobolGenerationException(status);
			    		} // conditionIndex out of bounds
					}
					else{ // empty conditionExpressions
						errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", 
								new Object[] {"Expressions", nodeName, thisMethod});
						IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
						MsgsPlugin.getDefault().getLog().log(status);
						throw new CiaCobolGenerationException(status);
					}
			    }
			    else{ // empty node name
					errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", 
							new Object[] {"Node name", id, thisMethod});	
					IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
					MsgsPlugin.getDefault().getLog().log(status);
					throw new CiaCobolGenerationException(status);	    
			    }
		    }
		    else{ // empty SeqBlock
				errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", 
						new Object[] {"Node", id, thisMethod});	
				IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);	    
		    }
	    }
	    else{ // does not contain a branch
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7307", 
					new Object[] {"Decision", id, thisMethod});	
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);		    
	    }	    
		
	}
	
	/**
	 * Create an equivalent expression code to be inserted to
	 * filter module body.
	 * 
	 * @param thisMethod
	 * @param filterModuleName
	 * @param esqlCode - the input expression code
	 * @param expMessages - the input messages of the condition
	 * @return a filter module body.
	 * @throws CiaCobolGenerationException 
	 */
	private FilterModuleDefinition createFilterModuleDefinitionForExpressionCode(String thisMethod,String filterModuleName,String esqlCode,EList expMessages) throws CiaCobolGenerationException
	{
		MappingItemNameHelper nameHelper = new MappingItemNameHelper();
		// The name is quoted when it is not a valid identifier, but the unquoted name is still
		// used as the table key and in error messages.
		String adjustedfilterModuleName = nameHelper.quoteInvalidIdentifier(filterModuleName);
	
		FilterModuleDefinition fmd = null; 
		String migratedCode = "";

		//Form esql statements for expression code
		String statements = "IF "+esqlCode+" THEN\n\t\t\tRETURN TRUE;\n\t\tELSE\n\t\t\tRETURN FALSE;\n\t\tEND IF;";
					
		//Form procedure
		migratedCode = "\tCREATE PROCEDURE Main(\n) RETURNS BOOLEAN\n\tBEGIN\n\t\t"+statements+"\n\tEND;";
		
		//Form module
		migratedCode = "\nCREATE FILTER MODULE " + adjustedfilterModuleName+"\n"+migratedCode+"\nEND MODULE;\n";
		
		/*
		 * Put a message reference declaration for each message object in the input messages
		 * of the condition into the main procedure parameter list.
		 */
		MRMessageHelper aMRMessageHelper = MRMessageHelper.getInstance();
		if(expMessages!=null){
			Iterator iter = expMessages.iterator();
			while(iter.hasNext()){
				
				MRMessage aMRMessage = (MRMessage)iter.next();
				String complexType = aMRMessageHelper.getXSDComplexTypeDefinition(aMRMessage).getName();
				String _msgNameSpace=aMRMessageHelper.getXSDComplexTypeDefinition(aMRMessage).getTargetNamespace();
				String _msgName = aMRMessageHelper.getMRMessageName(aMRMessage);
		
				String _nameSpace = null;
				
				// A message type with no target namespace is referenced by its bare complex type
				// name; otherwise the form is {'ns'}:type, with both parts trimmed.
				if(_msgNameSpace == null || _msgNameSpace.length()==0){
					_nameSpace = complexType;
				}else{
					_nameSpace="{'"+_msgNameSpace.trim()+"'}:"+complexType.trim();
				}
				
		    	String esqlString = "IN "+_msgName+" REFERENCE "+_nameSpace;
		    	
		    	// The declaration is spliced into the generated text before parsing, so the parser
		    	// sees each input message as a Main parameter of the form IN name REFERENCE type.
		    	migratedCode = insertConditionMessageDeclaration(migratedCode,esqlString);//Insert filter message declaration			
			}
		}
		SyntaxNode rootExpr = null;
		
		EsqlResourceProcessor proc = new EsqlResourceProcessor(null,migratedCode);
   	
   		// These static Scopes settings are shared parser state; they have to be set before parse()
   		// so that path strings and build errors belong to this generated module.
   		Scopes.setValidationCode(migratedCode);
   	 	Scopes.setValidationFile(null);
   		Scopes.setValidationProject(project); //this is needed so pathnames can be resolved in getPathStrings()
   		Scopes.setResourceProcessor(proc);
   		
   		SqlParser parser = new SqlParser();
    	parser.setParseString(migratedCode, new CobolFactory(getCodepage()));
    	
    	try {
    		rootExpr = parser.parse();
    	} catch (IllegalArgumentException e) {
			// A parse failure is both logged and rethrown, so the caller gets a
			// CiaCobolGenerationException rather than a partial module.
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7311", new Object[] { "SQL", filterModuleName, thisMethod });
			Status status = new Status(
					IStatus.ERROR,
					CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
					0,
					errorMsg,
					null);

			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
    	}
    	// ids stays an empty list unless the parse result is an ESQLResource.
    	List ids = Collections.EMPTY_LIST;
    	if (rootExpr instanceof ESQLResource) {
			ids = ((ESQLResource)rootExpr).getPathStrings();
		}
 		
 		// The resource processor is set again before translate() so that dependency extraction
 		// fills proc, whose message reference table is read below.
 		Scopes.setResourceProcessor(proc);
		try{
 			// A failure in translate() is only logged. Generation continues and may return a
 			// module with incomplete message dependencies.
 			rootExpr.translate(); //extract message dependencies and other information into resource processor		
		}catch(Exception e){
			EsqlUtil.logError(e);
		}
		         	 	
 		//Collect parse errors
		Vector parseErrors = new Vector();
		parseErrors.addAll(parser.getSqlErrors());
		parseErrors.addAll(Scopes.getBuildErrors());
		
		//If the resource processor has no message reference table, fill it from the input messages
		//with the "addMsgReferenceToTable(key, value)" method
		msgReferenceTable = proc.getMsgReferenceTable();
		// When translation left no message reference table, each input message is keyed by its
		// message name; a later message with the same name replaces the earlier one.
		if (msgReferenceTable == null && expMessages != null) {
			Iterator iter = expMessages.iterator();
			while(iter.hasNext()){
				MRMessage aMRMessage = (MRMessage)iter.next();
				String _msgName = aMRMessageHelper.getMRMessageName(aMRMessage);
				XSDElementDeclaration msgXSDElemDeclar = MRMessageHelper.getInstance().getXSDElementDeclaration(aMRMessage);

				//add the message under the key = msgName
				proc.addMsgReferenceToTable(_msgName, msgXSDElemDeclar);
			}
			
			msgReferenceTable = proc.getMsgReferenceTable();
		} 
			
    	if (rootExpr instanceof ESQLResource) {
    		ESQLResource exp = (ESQLResource) rootExpr;
			esqlFileFilterModules = exp.getEsqlContents().getVector();
			// The table is created lazily and keyed by filter module name; generating the same
			// name again replaces its entry.
			if(esqlFileFilterModulesTable==null){				
				esqlFileFilterModulesTable = new Hashtable();
			}
			esqlFileFilterModulesTable.put(filterModuleName, esqlFileFilterModules);
			// The generated text defines exactly one filter module, so the first element is that
			// module. If the parse result is not an ESQLResource, null is returned.
			fmd = (FilterModuleDefinition)esqlFileFilterModules.elementAt(0);
		}
    	return fmd;
	}	
	
	/**
	 * The following declaration is inserted to the Main procedure:
	  *IN _msgName REFERENCE {'_nameSpace'}: complexTypeName ,
	  *	e.g.
	  *	IN aMRMessage REFERENCE {'msgNameSpace'}: complexType,
	 * @param esqlCode
	 * @param conditionMessageDeclaration
	 */
	private String insertConditionMessageDeclaration(String esqlCode,String conditionMessageDeclaration){
		int mainIdx = esqlCode.indexOf("Main");
			if(mainIdx!=-1){//if Main keyword is found
				//Find index of ( and )
				int openParenIdx = esqlCode.indexOf('(',mainIdx);
				int closeParenIdx = esqlCode.indexOf(')',mainIdx);
				//Find index of IN
				int inIdx = esqlCode.indexOf("IN",openParenIdx);
				//Check if IN is present and is before the end of message parameter list
				String ref = inIdx!=-1 && inIdx>closeParenIdx ? "\n\t\t"+conditionMessageDeclaration.trim()+"\t" : "\n\t\t"+conditionMessageDeclaration.trim()+",\t";
				if (openParenIdx!=-1 && closeParenIdx!=-1) {
					StringBuffer sb = new StringBuffer(esqlCode);
					/*
					 * Insert conditionMessageDeclaration String before Main parameter list 
					 */
					sb.insert(openParenIdx+1,ref);
					esqlCode = sb.toString();
				}
			}
			return esqlCode;
		}
	
	/*
	 * Build inline DPL COBOL statements
	 */
	private String buildInlineDPL(Properties proplist) {

		String cmdDPL = "";
		String activityName = (String)proplist.get("MAT_ACTIVITYNAME");
		// Missing properties default so the generated text never contains "null"; a missing
		// program or commarea becomes UNKNOWN.
		if (activityName == null) activityName = "";; 
		String program = (String)proplist.get("MAT_LINKNAME");
		if (program == null || program.equals("")) program = "UNKNOWN";;
		String commarea = (String)proplist.get("MAT_INPUT01");
		if (commarea == null || commarea.equals("")) commarea = "UNKNOWN";;
		String sysID = (String)proplist.get("MAT_SYSID");
		if (sysID == null) sysID = "";;

		cmdDPL = cmdDPL.concat(COMMENT+"CommandFC (Inline DPL) - "+activityName);
		
		//Build the EXEC CICS LINK verb
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"EXEC CICS LINK");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"          PROGRAM ('"+program+"')");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"         COMMAREA ("+commarea+")");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"           LENGTH (LENGTH OF "+commarea+")");
		// SYSID is emitted only when a system id is given; without it, the LINK carries no SYSID
		// option.
		if (!sysID.equals("")) cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"            SYSID ('"+sysID+"')");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"             RESP (CICS-RESP)");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"            RESP2 (CICS-RESP2)");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"END-EXEC."+CRLF);

		//Build the EDC DPL error handler
		//Inline
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"IF CICS-RESP NOT EQUAL 0");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE +9             TO ERROR-IND");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE DPL-ERRMSG     TO WS-ERR-MESSAGE");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE DPL-ERROR-CODE TO WS-ERR-CODE");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE CICS-RESP      TO EDC-DPL-RESP");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE CICS-RESP2     TO EDC-DPL-RESP2");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE '"+program+"'     TO EDC-DPL-PROGRAM");

		if (sysID.equals("")) {
		// SYSID is blanked when none was given, so no stale value is left in EDC-DPL-SYSID.
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE SPACES         TO EDC-DPL-SYSID");
		} else {
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE '"+sysID+"'         TO EDC-DPL-SYSID");
		}
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE SPACES         TO EDC-DPL-TRANSID");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE SPACES         TO EDC-DPL-SYNCONRETURN");

		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE LENGTH OF "+commarea);
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"                    TO EDC-DPL-LENGTH");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE LENGTH OF "+commarea);
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"                    TO EDC-DPL-DATALENGTH");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE "+commarea);
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"                    TO EDC-DPL-DATA");
		
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"PERFORM POST-NAVIGATOR-ERROR-RTN");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"   THRU POST-NAVIGATOR-ERROR-EXIT");
		// The period ends the IF sentence opened above, so nothing generated after it is
		// conditional.
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"PERFORM 9010-NAVIGATOR-RETURN."+CRLF);
		
		return cmdDPL;
	}

	/**
	 * In Terminal code generation: identifies the incoming message type
	 * and sets up its copybook
	 */
	protected StringBuffer buildInTerminal(VNInTerminal vnInTerminal) throws CiaCobolGenerationException {
		final String thisMethod = "buildInTerminal(vnInTerminal)";
		StringBuffer result = new StringBuffer(250);
		// get node from vector element
		EObjectImpl node = vnInTerminal.getNode();
		if (node != null && node instanceof ReceiveImpl) {
			String id = vnInTerminal.getId();
			result.append(COMMENT).append("InTerminal " + id);
			// check if receive uses a while qualifer
			EObject container = node.eContainer().eContainer();
			// A Receive nested in a While generates only its header comment; no copybook or
			// navigation setup is done for it.
			if (container instanceof WhileImpl) {
				result.append(CRLF);
				return result;
			} else {
				if (container instanceof SequenceImpl) {
					String seqName = ((SequenceImpl)container).getTranslation().getStringValue();
					setSequenceName(seqName);
				}
			}
			Message message = vnInTerminal.getInTerminalMessage();
			if (message == null) {
				// Can't generate with unknown message type for receive node
				errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310",
						new Object[] { "Message", "Receive", id, thisMethod }); //$NON-NLS-1$
				Status status = new Status(IStatus.ERROR, CiaCommonPlugin
						.getDefault().getBundle().getSymbolicName(), 0,
						errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
			}

			// determine if need to extract select value
			Object select_initialTransField = props
					.get("SELECT-INITIAL-TRANS-FIELD");
			boolean tranID_inputFieldSelected = select_initialTransField
					.equals("Y");
			// tell component list not to clear Symbol table
			componentList.setKeepMessageMinerNodes(tranID_inputFieldSelected);

			String messageName = getMessageName(message);
			// this creates the copybook
			String absPath = sourceCodeBuilder.getDirPath()
					+ System.getProperty("file.separator")
					+ getCopyBookName(message, true);

			componentList.createAttr("Message", messageName, absPath,
					(MessageImpl) message, 0);
			componentList.setKeepMessageMinerNodes(false);

			String copyInName = componentList.getCopyBookNameForMessage(
					messageName, false);
			// A copybook name must exist after createAttr; otherwise the Receive cannot be
			// generated.
			if (copyInName == null || copyInName.equals("")) {
				errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7316",
						new Object[] { "Receive", id, thisMethod });
				Status status = new Status(IStatus.ERROR, CiaCommonPlugin
						.getDefault().getBundle().getSymbolicName(), 0,
						errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
			}
			// COPY <copyInName> goes inside of MAT_NAVCOPYINPUT
			String copybook = componentList.getCopyBookNameForMessage(
					messageName, true);
			result.append(COMMENT).append("Copybook Name: ").append(copybook);
			String msgCobolStructureName = getCobolStructureName(message);
			result.append(COMMENT).append("Message Data Structure: ").append(
					msgCobolStructureName).append(CRLF);

			String navType = getNavigatorType();
			// navType is compared by reference with ==, so this matches only when getNavigatorType
			// returns the same String instance as these literals.
			if ((navType == "L" || navType == "F")
					&& message.getPart("Screen") != null) {
				// For screen messages the COPY goes into the navigation activity I/O, and
				// MAT_NAVCOPYINPUT gets a filler of 32376 spaces instead of the copybook.
				navActivityIO.addElement(COBOL_LEVEL[levelIndex] + "COPY "
						+ copyInName + "." + CRLF);
				result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
						"MOVE INPUT-DATA-CONTAINER ");
				result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
						"     TO ").append(msgCobolStructureName).append(".");
				props.put("MAT_NAVCOPYINPUT",
						COBOL_LEVEL[levelIndex]
								+ "02  FILLER    PIC X(32376) VALUE SPACES."
								+ CRLF);
			} else
				props.put("MAT_NAVCOPYINPUT", COBOL_LEVEL[levelIndex] + "COPY "
						+ copyInName + "." + CRLF);
			Object xmlReqResp = props.getProperty("MAT_CICS_WEB_SRV");
			// The web-service input area is built only when MAT_CICS_WEB_SRV is "1" (no runtime
			// headers) or "2" (with the header copybook).
			if (xmlReqResp != null
					&& (xmlReqResp.toString().equals("2") || xmlReqResp
							.toString().equals("1"))) {
				inputStructureId = id;
				// A "msg_" prefix on the id is dropped, for example "msg_ORDER" becomes "ORDER".
				if (inputStructureId.startsWith("msg_"))
					inputStructureId = inputStructureId.substring(4);

				navInMsgXMLparser = getCICSAdapterProperty(message,
						"InboundConverter");
				// A missing inbound converter for mode "1" is reported as an INFO warning rather
				// than an error.
				if (xmlReqResp.toString().equals("1")) {
					if (navInMsgXMLparser != null
							&& !navInMsgXMLparser.equals(""))
						navInMsgXMLparser = MRPluginUtil
								.convertToCobolFileName(navInMsgXMLparser);
					else {
						// Collect errors and warnings here
						final String warningMsg = CiaCommonPlugin.getString(
								"CIA_COBOL_GEN_7315", new Object[] {
										CiaCommonPlugin
												.getResourceString("INBOUND_XML_CONVERTER_PROGRAM"),
										messageName });
						Status status = new Status(IStatus.INFO,
								CiaCommonPlugin.getDefault().getBundle()
										.getSymbolicName(), 1,
								warningMsg, null);
						addGenerationWarning(status);
					}
				}

				xsestub = new XSEStub(getGeneratedFiles(),
						sourceCodeBuilder.getDirIPath(), xseGenerateFiles);

				xsestub.addCopybook(copybook);
				Object fullHeaders = props.getProperty("MAT_CWS_FULL_HDRS");
				String headerCopybook = "DFHMAHV";
				// The full header copybook is used only when MAT_CWS_FULL_HDRS is exactly "Y".
				if (!"Y".equals(fullHeaders))
					headerCopybook = "DFHMAHRV";
				boolean emptyMessage = isMessageEmpty(message, messageName);
				xmlEnableFile = new StringBuffer();
				if (xmlReqResp.toString().equals("1")) {
					xmlEnableFile
							.append(COMMENT)
							.append(
									" Web service input area not including runtime headers")
							.append(COMMENT);
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[0]).append(
							"01 SERVICE-INPUT-AREA.");
					xmlEnableFile.append(COMMENT).append(COMMENT);
				} else if (xmlReqResp.toString().equals("2")) {

					xmlEnableFile
							.append(COMMENT)
							.append(
									" Web service input area including required runtime headers")
							.append(COMMENT);
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[0]).append(
							"01 SERVICE-INPUT-AREA.");
					xmlEnableFile.append(COMMENT).append(COMMENT);
					xmlEnableFile.append("   Headers in ").append(
							headerCopybook).append(" are added for runtime.");
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[1]).append(
							"COPY ").append(headerCopybook).append(".")
							.append(COMMENT);
				}

				// An empty message gets no INPUT-DATA-CONTAINER and no COPY, so only the headers,
				// if any, are declared.
				if(!emptyMessage){
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[1]).append(
					"02  INPUT-DATA-CONTAINER.");
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[levelIndex] + "COPY "
							+ copyInName + "." + CRLF);
				}
			}
			// The initial command is generated only for the L and F navigator types; F first
			// checks whether skip receives are used in the flow.
			if (navType == "L" || navType == "F") {
				if (navType == "F") {
					determineIfSkipReceivesUsedInFlow();
				}
				result.append(buildInitialCommand());
			}

		} else {
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310",
					new Object[] { "Node", "Receive",
							vnInTerminal.getId(), thisMethod });
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin
					.getDefault().getBundle().getSymbolicName(), 0, errorMsg,
					null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);

		}

		return result;
	}
	
	protected StringBuffer buildIteration(String sig, VectorElement ve, int conditionIndex) throws CiaCobolGenerationException {
    final String thisMethod = "buildIteration(String, VectorElement, int)";    
    // validate vector element
    String id = ve.getId();    
    // Node type 7 with a branch is required before the cast to VNIterationFC.
    if (!ve.containsBranch() || ve.getNodeType() != 7) {
      errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7307", new Object[]{"Iteration", id, thisMethod}); //$NON-NLS-1$
      Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
          errorMsg, null);
      MsgsPlugin.getDefault().getLog().log(status);
      throw new CiaCobolGenerationException(status);
    } else {
      VNIterationFC vnIter = (VNIterationFC)ve;
      EObjectImpl node = vnIter.getNode();
      if (node == null || !(node instanceof SeqBlockImpl)) {          
        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"Node", id, thisMethod}); //$NON-NLS-1$
        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
            errorMsg, null);
        MsgsPlugin.getDefault().getLog().log(status);
        throw new CiaCobolGenerationException(status);
      }
      String nodeName = ((FCMNodeImpl)node).getTranslation().getStringValue();
      if (nodeName == null || nodeName.equals("")) {                                       
        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"Node name", id, thisMethod});
        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
            errorMsg, null);
        MsgsPlugin.getDefault().getLog().log(status);
        throw new CiaCobolGenerationException(status);
      }
    
			if (subMonitor != null) {
				subMonitor.setTaskName(CiaCommonPlugin.getString(
						"RUNGEN_COBOL_WHILE", nodeName));
			}
      StringBuffer result = new StringBuffer(50);
			if (conditionIndex == 0 && id != null) {
        result.append(COMMENT).append("While: " + id);
      }
      
      // should be the 0th  or 1st connector
      if (conditionIndex < 0 || conditionIndex > 1) {    
        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002", new Object[]{thisMethod});
        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
            errorMsg, null);
        MsgsPlugin.getDefault().getLog().log(status);
        throw new CiaCobolGenerationException(status);
      } else {
        VectorReference[] vrList = vnIter.getBranch().getBranches();        
        // A While needs at least one branch; the next check also requires the requested index to
        // exist, so index 1 needs two branches.
        if (vrList.length < 1) {
          errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7303", new Object[]{"Switch " + nodeName, thisMethod});
          Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
              errorMsg, null);
          MsgsPlugin.getDefault().getLog().log(status);
          throw new CiaCobolGenerationException(status);
        }
        if (conditionIndex < 0 || conditionIndex >= vrList.length) {
          errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002", new Object[]{thisMethod});
          Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
              errorMsg, null);
          MsgsPlugin.getDefault().getLog().log(status);
          throw new CiaCobolGenerationException(status);
        }
        VectorReference aVR =  vrList[conditionIndex];
        if (aVR == null) {
          errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7304", new Object[]{"Switch " + nodeName, thisMethod});
          Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
              errorMsg, null);
          MsgsPlugin.getDefault().getLog().log(status);
          throw new CiaCobolGenerationException(status);
        }
        
        // Apply Rules to avoid duplicating blocks of code inside and outside the iteration loop                                                                                 
                                                                                 
        StringBuffer refString = new StringBuffer();              
        // Handle following condition
        // if (z!=n) then cn....   
        // cn...
        // otherwise, 
        // [IF NOT WHILE]
                
        int iType = vnIter.getIterationType();
        // For iteration type 0 outside a loop, only the positive branch is emitted, inline, with
        // no IF; the otherwise branch (index 1) yields just a line break, so the code is not
        // duplicated.
        if (iType == 0 && (!isInsideIterationLoop())) {
          // positive condition evaluation
          if (conditionIndex == 1) {
            // discard otherwise generation
            return refString.append(CRLF);
          } 
          refString = buildRef(aVR);
          result.append(refString);
          return refString;
        }
                       
        // Continue processing if                 
        // TYPE_WHILE when insideIterationLoop                 
        // TYPE_IF_NOT_WHILE when !insideIterationLoop
        
        // At this point, things get a little tricky.
        // We need to branch to the end of the While loop if condition is not true
        // Since we still have all of the code from the While block to generate, we need, at conditionIndex == 1, to
        // create one last move all iteration block for the While loop and then terminate the loop.
        //
        if ((iType == 1 && isInsideIterationLoop())) {
          // discard the generation 
          return refString.append(CRLF);
        } 
          
				// The IF/ELSE wrapper always starts at the first indent level, whatever level
				// earlier nodes left behind.
				levelIndex = 1;

				// negative condition evaluation
				if (conditionIndex != 1) {

					// build the If statement condition

					String conditionExpression = "";
					// For IF NOT WHILE, have to generate filter module name
					String filterModuleName = (new StringBuilder(nodeName))
							.append("_").append("expression").toString();
					FilterModuleDefinition fmd = null;
          // Check the ExpressionCode for the expression
					String esqlCode = "";
					EList expMessages = null;
					// The type test is made on node.eClass(), not on node, so the ExpressionCode
					// and routine are read only when the node's EClass is a WhileImpl.
					if (node.eClass() instanceof com.ibm.etools.eflow.seqflow.impl.WhileImpl) {
						ExpressionCode expCode = ((WhileImpl) node.eClass()).getExpressionCode();
            if (expCode != null) {
							esqlCode = expCode.getCode();
              expMessages = expCode.getMessages();
            }
					}
					// Inline expression code takes priority; only when it is empty is the filter
					// module looked up in the node's ESQL file by name.
					if (esqlCode.length() > 0) {
						fmd = createFilterModuleDefinitionForExpressionCode(
								thisMethod, filterModuleName, esqlCode,
								expMessages);

					} else {
						// Get the ESQL file name and routine name from the node
						if (node.eClass() instanceof com.ibm.etools.eflow.seqflow.impl.WhileImpl) {
							Routine routine = ((WhileImpl) node.eClass())
									.getESQLRoutine();
							if (routine != null) {
								// The routine's module name replaces the default
								// "<nodeName>_expression" module name.
								filterModuleName = routine.getModuleNameFromXPathURI();
							}
						}

						// get referenced .esql file in order to retrieve the
						// function
						IFile esqlFile = vnIter.getFile();
						if (esqlFile == null) {
							errorMsg = CiaCommonPlugin.getString(
									"CIA_TRACE_COBOL_GEN_7305", new Object[] {
											"Esql File", nodeName,
											thisMethod });
							Status status = new Status(IStatus.ERROR,
									CiaCommonPlugin.getDefault().getBundle()
											.getSymbolicName(), 0, errorMsg,
									null);
							MsgsPlugin.getDefault().getLog().log(status);
							throw new CiaCobolGenerationException(status);
						}

						// Get the Filter module definition
						fmd = getEsqlFilterModuleByName(filterModuleName, esqlFile);
            if (fmd == null) {
							errorMsg = CiaCommonPlugin.getString(
									"CIA_COBOL_GEN_7308", new Object[] {
											MsgsPlugin
													.getString("FLOW_NODE_WHILE_NAME"),
											nodeName });
							Status status = new Status(IStatus.ERROR,
									CiaCommonPlugin.getDefault().getBundle()
											.getSymbolicName(), 0, errorMsg,
									null);
							MsgsPlugin.getDefault().getLog().log(status);
							throw new CiaCobolGenerationException(status);
            }
					}

					// Iterate over all routines and process any
          // expressions found
					final Collection routines = fmd.getModuleRoutines();

					for (Iterator routineIterator = routines.iterator(); routineIterator
							.hasNext();) {
						Routine cobolRoutine = (Routine) routineIterator.next();

						// Generate the statements for this routine
						CompaundStatement stmts = cobolRoutine.getStatements();
						StatementList stmtList = stmts.getStatements();
						Vector stmtListVec = stmtList.getVector();

						for (Iterator statementIterator = stmtListVec.iterator(); statementIterator
								.hasNext();) {
							Expression cobolExp = (Expression) statementIterator
									.next();

							if (cobolExp != null) {
								// set the Helper for MDT
								MDTHelper mdtHelper = MDTHelper.getInstance();
								// The MDT helper singleton is cleared and set up for each
								// statement before it is converted to a string, so flags from an
								// earlier statement do not carry over.
								mdtHelper.setNeedsMDT(false);
								mdtHelper.setNeedsLEN(false);
								mdtHelper.setFlowType(getNavigatorType());
								mdtHelper.setRuntimeIsCICS32(isRuntimeCICSSFR32());
								
								// Clear the Cast/Select entries for every statement
								// to support multiple rules in a user defined operator
								CastHelper.resetInstance();
								SELECTHelper.resetInstance();
								conditionExpression = cobolExp.toString();
								// The statement must be a IF statement as
                // per the design. The assumption is "IF" "THEN"
                int indexIF = conditionExpression
										.indexOf("IF ");
								int indexTHEN = conditionExpression
										.indexOf(" THEN ");

								// Keep only the text between "IF " and " THEN "; both markers must
								// be present with IF first, otherwise the While node fails
								// generation. For "IF A = B THEN SET X", substring(indexIF + 2,
								// indexTHEN) yields " A = B", keeping the leading space.
								if ((indexIF != -1) && (indexTHEN != -1)
										&& (indexIF <= indexTHEN)) {
									// The MDT singleton is reset again once the condition text has
									// been taken, so later code does not see flags from this
									// expression.
									MDTHelper.resetInstance();
									conditionExpression = conditionExpression
											.substring(indexIF + 2,
													indexTHEN);
								} else {

									errorMsg = CiaCommonPlugin.getString(
											"CIA_COBOL_GEN_7308",
											new Object[] {
													MsgsPlugin
															.getString("FLOW_NODE_WHILE_NAME"),
													nodeName });
									Status status = new Status(
											IStatus.ERROR,
											CiaCommonPlugin.getDefault()
													.getBundle()
													.getSymbolicName(), 0,
											errorMsg, null);
									MsgsPlugin.getDefault().getLog().log(
											status);
									throw new CiaCobolGenerationException(
											status);
								}
							}
						}

						// Check any error generated in the SFM modeler proxy
            // for this module 
						IStatus error = checkForESQLError(Scopes
								.getBuildErrors(), MsgsPlugin
								.getString("FLOW_NODE_WHILE_NAME"), id);

						if (error != null)
							throw new CiaCobolGenerationException(error);
					}

					final String NOT_String1 = "NOT( ";
					final String NOT_String2 = " ) ";

					result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
							"IF ").append(NOT_String1);
					result.append(reformatLine(conditionExpression)).append(
							NOT_String2);
					// The branch code is built one level deeper so it is indented under the IF;
					// the level is restored right after so later output lines up again.
					levelIndex++;

					refString = buildRef(aVR);
					// Drops the last character of the referenced block so that the ELSE below
					// follows the branch code directly; this assumes buildRef always returns at
					// least one character, since an empty buffer would give a negative length and
					// throw.
					refString.setLength(refString.length() - 1);// removes the
																// last character
					result.append(refString);
					levelIndex--;
					result.append(CRLF).append(COBOL_LEVEL[levelIndex])
							.append("ELSE");

				// Add the copy statements for the copybooks built from  
       	// ESQL references during the above processing     
					createCopybooksFromEsqlReferenceTable(
							msgReferenceTable, "navCopyDecision");

					return result;

				} else {
					// conditionIndex == 1
					levelIndex++;
					refString = buildRef(aVR);
					// Sets the length to its current value, so the branch code is kept whole,
					// unlike the negative branch, which trims its last character.
					refString.setLength(refString.length());
					result.append(refString);
					levelIndex--;

					result.append(buildIterationSafetyNet());
					return result;

				}
			}
    } 
  }

  public StringBuffer buildIterationDeleteBlock() {
    StringBuffer iterationDeleteBlock = new StringBuffer(100);
		// The delete of the child activity is emitted only inside an iteration loop; otherwise the
		// result is an empty buffer.
		if (isInsideIterationLoop()) {
			iterationDeleteBlock.append("EXEC CICS DELETE ACTIVITY(NSC-CHILD-ACTIVITY)");
			iterationDeleteBlock.append(CRLF + COBOL_LEVEL[2] + " RESP(CICS-RESP)");
			iterationDeleteBlock.append(CRLF + COBOL_LEVEL[2] + " RESP2(CICS-RESP2)");
			iterationDeleteBlock.append(CRLF + COBOL_LEVEL[1] + "END-EXEC.");
		}
		return iterationDeleteBlock;
	}

    /**
     * Builds the COBOL statements of the iteration safety net.
     */
    protected StringBuffer buildIterationSafetyNet()
    {
        StringBuffer iterationSafetyNet = new StringBuffer(100);
        
        iterationSafetyNet.append(CRLF + COBOL_LEVEL[1]);
        iterationSafetyNet.append("IF NAVIGATOR-GOOD  OR  ASYNC-REQUEST");
        iterationSafetyNet.append(CRLF + COBOL_LEVEL[2]);
        iterationSafetyNet.append("PERFORM 9000-NAVIGATOR-EXIT");
        iterationSafetyNet.append(CRLF + COBOL_LEVEL[1]);
        iterationSafetyNet.append("ELSE");
        iterationSafetyNet.append(CRLF + COBOL_LEVEL[2]);
        iterationSafetyNet.append("PERFORM 9010-NAVIGATOR-RETURN.");
        
        return iterationSafetyNet;
    }


   
    /**
     * xmlScreen instance
     * 
     */
    // for settings from 3270 screen.
    private xmlScreen screen = null;
    private Vector collectedLiterals = null;

    /**
     * Returns the COBOL text for one map. The text always ends with CRLF, and with a null vnMap it
     * is just CRLF.
     */
    protected StringBuffer buildMap(VNMapFC vnMap) throws CiaCobolGenerationException {
    	// Any map declaration at all sends the map to the graphical path; mapping routines are
    	// read only when the declaration list is null or empty.
    	if(vnMap != null && vnMap.getMapDeclarations() != null && !vnMap.getMapDeclarations().isEmpty()){
    		return buildSFMap(vnMap); // generation of a graphical map
    	}
        String thisMethod = "buildMap";
        levelIndex = 1;
   		String navType = getNavigatorType();

        // Create the return data structure
        StringBuffer result = new StringBuffer(250);

        SyntaxNode rootExpr = null;
        
        // Make empty table to contain authentic cobol data references that need to be declared
        Hashtable mapMsgReferenceTable = new Hashtable();

        if (vnMap != null)
        {
	 		String mapId = vnMap.getDisplayName();

    		// add this mapping comments into generated binding
	 		if ( mapId != null )
	 		{
	 			result.append(COMMENT).append("Mapping: ").append(mapId);
				if ( subMonitor != null )
				{
					subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_COBOL_MAPPING",mapId));
				}
	 		}
            
            // parse the esql
            Vector mapRoutines = vnMap.getMapRoutines();
            Iterator it = mapRoutines.iterator();

            while(it.hasNext())
            {

            	MappingRoutine routine = (MappingRoutine)it.next();
           		IFile mappingFile = vnMap.getFile();
          		routine.getMappingRoutineCollection();

                StringBuffer mfsqlCode = new MappingSqlCompiler().createProcedure(routine);
                
                // convert BIDI functions with APIs
    			if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"))
    			{	
    				StringBuffer tmpBuf = BidiTools.handleBidiFunctions(mfsqlCode); 
    				// The Bidi result replaces the code only when its text differs; otherwise the
    				// original buffer is kept.
    				if (!tmpBuf.toString().equals(mfsqlCode.toString()))
    					mfsqlCode = tmpBuf;
    			}
                
                if (mfsqlCode.length() > 0)
                {
	            	collectedLiterals = new Vector();
	            	//collect All containing DBCS string constants
	            	collectForContainingDbcsLiteral(mfsqlCode.toString(), collectedLiterals);
	            	
	            	boolean containDBCS = DBCSUtil.containDBCSChar(mfsqlCode.toString());
	            	
	             	EsqlResourceProcessor proc = new EsqlResourceProcessor(mappingFile,mfsqlCode.toString(), routine);
			    	Scopes.setValidationFile(mappingFile);
			    	Scopes.setValidationCode(mfsqlCode.toString());
			     	SqlParser parser = new SqlParser();
					parser.setParseString(mfsqlCode.toString(),  new CobolFactory(getCodepage()));
                	try
                	{
                		rootExpr = parser.parse();
                	}
					catch (IllegalArgumentException e)
					{
						errorMsg =  CiaCommonPlugin.getString("CIA_COBOL_GEN_7311", //$NON-NLS-1$
										new Object[] {"SQL",//$NON-NLS-1$
													  "Map named " + mapId,  //$NON-NLS-1$
													  thisMethod});
						IStatus newStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
						MsgsPlugin.getDefault().getLog().log(newStatus);
						throw new CiaCobolGenerationException(newStatus);
					}	
					
					Collection schemaPaths = null;
					// check if rootExpr is instance of ESQLResource
					if (rootExpr instanceof ESQLResource)
					{
						schemaPaths = ((ESQLResource)rootExpr).getPathStrings();
					}
					else
					{
						// A root that is not an ESQLResource still gets translated, but it emits
						// no statements below because the emit loop checks the same type.
						schemaPaths = Collections.EMPTY_LIST;
					}
	        				           	
	        		// The resource path info and the Scopes validation file, code and processor
	        		// are static settings, so they must be set before translate() for this
	        		// routine. Running two generations at once would mix them up.
	        		EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(mappingFile, schemaPaths);
	       		 	Scopes.setResourceProcessor(proc);
                    	try
                       	{
                         	// Translation failures are only logged and do not stop generation;
                         	// they show up afterwards through the parser's SQL errors or the
                         	// Scopes build errors, which are checked before any output is used.
                         	rootExpr.translate();
                    	}
                    	catch (Exception e)
                       	{
                     		EsqlUtil.logError(e);
                    	}
					
                    IStatus error = checkForESQLError(parser.getSqlErrors(), 
				 		CiaCommonPlugin.getString("MAPPING_ROUTINE_ELEMENT"), 
					 	mapId);
			    	 
        			if ( error != null )
        			{
        	    		throw new CiaCobolGenerationException(error);
        			}

		        	if(rootExpr instanceof ESQLResource){
			          ESQLResource exp = (ESQLResource)rootExpr;

			          Vector contents = exp.getEsqlContents().getVector();

			          Expression cobolExp = null;
			          Iterator it3 = contents.iterator();
		                while(it3.hasNext())
		                {
		                  Routine cobolRoutine = (Routine) it3.next();
		                  CompaundStatement stmts = cobolRoutine.getStatements();
		                  StatementList stmtList = stmts.getStatements();
				          Vector stmtListVec = stmtList.getVector();
			              Iterator it4 = stmtListVec.iterator();
			              while(it4.hasNext())
				          {
							// The MDT, cast and SELECT helpers are shared singletons. They are
							// reset or reinitialised for every statement so that flags set while
							// rendering one statement do not leak into the next.
							MDTHelper mdtHelper = MDTHelper.getInstance();
							mdtHelper.setNeedsMDT(false);
							mdtHelper.setNeedsLEN(false);
							mdtHelper.setFlowType(navType);
							
							mdtHelper.setRuntimeIsCICS32( isRuntimeCICSSFR32() );
							
			                 
							cobolExp = (Expression)it4.next();
			
							if(cobolExp != null)
							{				
								CastHelper.resetInstance();
								SELECTHelper.resetInstance();	// clear instance for further use
								// toString() on the translated node yields the COBOL text. An
								// empty string means the statement emits nothing, and no period or
								// level prefix is added for it.
								String statement = ((Object) cobolExp).toString();
								 
								// The comment table lives only while this one statement is
								// rendered, and it is filled only when the map source contains
								// DBCS characters; it is set back to null afterwards.
								commentTable = new Hashtable();
								if( containDBCS )
								{
									collectDbcsExpresion(cobolExp, commentTable);
								}
								
								if (!statement.equals("")) {
									// The period ends the COBOL sentence and comes before any Bidi
									// attributes are appended.
									statement += "."; 
									// For Bidi, append the resulting attributes
									if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"))
									{			
										statement += BidiHelper.getResultingAttributes();
									}
									// levelIndex is reset to 1 at the start of each build method,
									// so statements are indented with COBOL_LEVEL[1] unless
									// reformatLine changes it.
									result.append(CRLF + COBOL_LEVEL[levelIndex] + reformatLine(statement));
								}
								commentTable = null;
								MDTHelper.resetInstance();
							}
								
				        }

		           		// For navigator type "L", bridge statements follow each routine's
		           		// statements. They use that routine's own message references, not the
		           		// merged table.
		           		if (navType.equals("L"))
		           		{
				          // Add l3270 function, if navigator type is L
					          
					        Hashtable msgReferenceTable = proc.getMsgReferenceTable();
					        String l3270bridgeStatements =  createL3270bridgeStatements (cobolRoutine, msgReferenceTable );
					        result.append(l3270bridgeStatements);
					        	
		           		}
		                }

               // check for ESQL translation warnings and errors
			       error = checkForESQLError(Scopes.getBuildErrors(), 
					 CiaCommonPlugin.getString("MAPPING_ROUTINE_ELEMENT"), 
					 mapId);
			    	 
			       if ( error != null )
				   {
				      throw new CiaCobolGenerationException(error);
				   }
			       //Collect any msgReferences that occured.
			       Hashtable procMsgReferenceTable = proc.getMsgReferenceTable();
		           if ( procMsgReferenceTable != null )
				   {
		        	  Enumeration procMsgReferenceNames = procMsgReferenceTable.keys();
		        	  while ( procMsgReferenceNames.hasMoreElements() )
				      {
		             	String procMsgName = (String)procMsgReferenceNames.nextElement();
						// The first routine to report a reference name keeps it; later duplicates
						// are ignored, so the merged table holds one entry per name across all
						// routines of the map.
						if ( !mapMsgReferenceTable.containsKey(procMsgName) )
						{
			               	Object obj = procMsgReferenceTable.get(procMsgName);
			               	mapMsgReferenceTable.put(procMsgName,obj);
			            }
				      }
				   }              
		        }

              }
            }
        }
		
	    // This runs even when vnMap is null or produced no references, so it may be given an empty
	    // table.
	    createCopybooksFromEsqlReferenceTable(mapMsgReferenceTable,"navDataContextLocal");	    
	    
	    // A navigator type of "R" stays a simple flow only while no map produces text. Since a
	    // mapping comment is written whenever the display name is non-null, a named map marks the
	    // flow as not simple even when it yields no statements.
	    if(navType.equals("R") && !(result.toString().equals("")))
	      simpleFlow = false;
		
        return result.append(CRLF);
	
    }
    
    /**
     * Produces the same layout as buildMap, but for each map declaration of a graphical map rather
     * than for mapping routines.
     */
    protected StringBuffer buildSFMap(VNMapFC vnMap) throws CiaCobolGenerationException {
         
        String thisMethod = "buildSFMap";
        levelIndex = 1;
   		String navType = getNavigatorType();

        // Create the return data structure
        StringBuffer result = new StringBuffer(250);

        SyntaxNode rootExpr = null;
        
        // Make empty table to contain authentic cobol data references that need to be declared
        Hashtable mapMsgReferenceTable = new Hashtable();

        if (vnMap != null)
        {
	 		String mapId = vnMap.getDisplayName();

    		// add this mapping comments into generated binding
	 		if ( mapId != null )
	 		{
	 			result.append(COMMENT).append("Mapping: ").append(mapId);
				if ( subMonitor != null )
				{
					subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_COBOL_MAPPING",mapId));
				}
	 		}
            
            // parse the esql
	 		MXSDMappingHandler XMAP = new MXSDMappingHandler();
	 		
            Vector<MappingDeclaration> mapDeclarations = vnMap.getMapDeclarations();
            Iterator it = mapDeclarations.iterator();

            while(it.hasNext())
            {

            	MappingDeclaration mapDecl = (MappingDeclaration)it.next();
           		IFile mappingFile = vnMap.getFile();
           		// Each declaration's containing MappingRoot reinitialises the one shared handler,
           		// so a declaration is always generated against its own root.
           		MappingRoot mappingRoot = (MappingRoot) mapDecl.eContainer();
           		XMAP.init(mappingRoot, mappingFile);
           		MXSDMappingCodegenHandler handler = new MXSDMappingCodegenHandler(XMAP);

           		StringBuffer mfsqlCode = new MappingSqlCompiler().createProcedure(handler, mapDecl);
           		String generatedString = mfsqlCode.toString();
           		
				if (Ras.debug)
				{
					Ras.trace(256,
							Ras.TEXT,
							"CobolFlowLanguageBinding",
							"buildSFMap",
							"generated mfsqlCode= " + generatedString);
				}
				
                // convert BIDI functions with APIs
    			if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"))
    			{	
    				StringBuffer tmpBuf = BidiTools.handleBidiFunctions(mfsqlCode); 
    				// The comparison is made with the text from before the Bidi conversion. Only
    				// mfsqlCode is replaced, though, so the literal collection, DBCS check, parser
    				// and processor below all still receive the unconverted generatedString.
    				if (!tmpBuf.toString().equals(generatedString))
    					mfsqlCode = tmpBuf;
    			}
                
                if (mfsqlCode.length() > 0)
                {
	            	collectedLiterals = new Vector();
	            	//collect All containing DBCS string constants
	            	collectForContainingDbcsLiteral(generatedString, collectedLiterals);
	            	
	            	boolean containDBCS = DBCSUtil.containDBCSChar(generatedString);
	            	
	             	EsqlResourceProcessor proc = new EsqlResourceProcessor(mappingFile, generatedString, mapDecl);
			    	Scopes.setValidationFile(mappingFile);
			    	Scopes.setValidationCode(generatedString);
			     	SqlParser parser = new SqlParser();
					parser.setParseString(generatedString,  new CobolFactory(getCodepage()));
                	try
                	{
                		rootExpr = parser.parse();
                	}
					catch (IllegalArgumentException e)
					{
						errorMsg =  CiaCommonPlugin.getString("CIA_COBOL_GEN_7311", //$NON-NLS-1$
										new Object[] {"SQL",//$NON-NLS-1$
													  "Map named " + mapId,  //$NON-NLS-1$
													  thisMethod});
						IStatus newStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
						MsgsPlugin.getDefault().getLog().log(newStatus);
						throw new CiaCobolGenerationException(newStatus);
					}	
					
					Collection schemaPaths = null;
					// check if rootExpr is instance of ESQLResource
					if (rootExpr instanceof ESQLResource)
					{
						schemaPaths = ((ESQLResource)rootExpr).getPathStrings();
					}
					else
					{
						schemaPaths = Collections.EMPTY_LIST;
					}
	        				           	
	        		EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(mappingFile, schemaPaths);
	       		 	Scopes.setResourceProcessor(proc);
                    	try
                       	{
                         	rootExpr.translate();
                    	}
                    	catch (Exception e)
                       	{
                     		EsqlUtil.logError(e);
                    	}
					
                    IStatus error = checkForESQLError(parser.getSqlErrors(), 
				 		CiaCommonPlugin.getString("MAPPING_ROUTINE_ELEMENT"), 
					 	mapId);
			    	 
        			if ( error != null )
        			{
        	    		throw new CiaCobolGenerationException(error);
        			}

		        	if(rootExpr instanceof ESQLResource){
			          ESQLResource exp = (ESQLResource)rootExpr;

			          Vector contents = exp.getEsqlContents().getVector();

			          Expression cobolExp = null;
			          Iterator it3 = contents.iterator();
		                while(it3.hasNext())
		                {
		                  Routine cobolRoutine = (Routine) it3.next();
		                  CompaundStatement stmts = cobolRoutine.getStatements();
		                  StatementList stmtList = stmts.getStatements();
				          Vector stmtListVec = stmtList.getVector();
			              Iterator it4 = stmtListVec.iterator();
			              while(it4.hasNext())
				          {
							MDTHelper mdtHelper = MDTHelper.getInstance();
							mdtHelper.setNeedsMDT(false);
							mdtHelper.setNeedsLEN(false);
							mdtHelper.setFlowType(navType);
							
							mdtHelper.setRuntimeIsCICS32( isRuntimeCICSSFR32() );
							
			                 
							cobolExp = (Expression)it4.next();
			
							if(cobolExp != null)
							{				
								CastHelper.resetInstance();
								SELECTHelper.resetInstance();	// clear instance for further use
								String statement = ((Object) cobolExp).toString();
								 
								commentTable = new Hashtable();
								if( containDBCS )
								{
									collectDbcsExpresion(cobolExp, commentTable);
								}
								
								if (!statement.equals("")) {
									statement += "."; 
									// For Bidi, append the resulting attributes
									if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"))
									{			
										statement += BidiHelper.getResultingAttributes();
									}
									result.append(CRLF + COBOL_LEVEL[levelIndex] + reformatLine(statement));
								}
								commentTable = null;
								MDTHelper.resetInstance();
							}
								
				        }

		           		if (navType.equals("L"))
		           		{
				          // Add l3270 function, if navigator type is L
					          
					        Hashtable msgReferenceTable = proc.getMsgReferenceTable();
					        // In the graphical path the bridge statements are keyed on the
					        // declaration, not on the parsed routine, so they are repeated once
					        // for each routine the declaration's code contains.
					        String l3270bridgeStatements =  createL3270bridgeStatements (mapDecl, msgReferenceTable );
					        result.append(l3270bridgeStatements);
					        	
		           		}
		                }

               // check for ESQL translation warnings and errors
			       error = checkForESQLError(Scopes.getBuildErrors(), 
					 CiaCommonPlugin.getString("MAPPING_ROUTINE_ELEMENT"), 
					 mapId);
			    	 
			       if ( error != null )
				   {
				      throw new CiaCobolGenerationException(error);
				   }
			       //Collect any msgReferences that occured.
			       Hashtable procMsgReferenceTable = proc.getMsgReferenceTable();
		           if ( procMsgReferenceTable != null )
				   {
		        	  Enumeration procMsgReferenceNames = procMsgReferenceTable.keys();
		        	  while ( procMsgReferenceNames.hasMoreElements() )
				      {
		             	String procMsgName = (String)procMsgReferenceNames.nextElement();
						if ( !mapMsgReferenceTable.containsKey(procMsgName) )
						{
			               	Object obj = procMsgReferenceTable.get(procMsgName);
			               	mapMsgReferenceTable.put(procMsgName,obj);
			            }
				      }
				   }              
		        }

              }
            }
        }
		
	    createCopybooksFromEsqlReferenceTable(mapMsgReferenceTable,"navDataContextLocal");	    
	    
	    if(navType.equals("R") && !(result.toString().equals("")))
	      simpleFlow = false;
		
        return result.append(CRLF);
	
    }

	/**
	 * Logs the given parse problems and returns the last status if it is an error.
	 * @return the error status, or null if the last problem is not an error
	 */
	private IStatus checkForESQLError(Vector errors, String resourceType, String resourceName) {

    	if (errors == null)  
    	{
    		return null; // no error messages
    	}
    	Status status = null;

    	// Each problem overwrites the errorMsg field, so after the loop it holds the message of
    	// the last problem even when null is returned.
    	for ( int eInd=0; eInd<errors.size(); ++eInd )
		{
		 	ParseProblem eMsg = (ParseProblem)errors.get(eInd);
		 	errorMsg = eMsg.getMessage();
		 	if (eMsg.isError())
		 	{
		 		// The parser reports some problems by a bare code in the message; "501" and "502"
		 		// are replaced by full messages, and any other error text by a generic message.
		 		if (errorMsg.equals("501")) 
	       		{	 
	       			if (resourceType.equals(CiaCommonPlugin.getString("MAPPING_ROUTINE_ELEMENT")))
	       			{
	       				errorMsg = CiaCommonPlugin.getString("CIA_ESQL_GEN_7707_MAPRT", new Object[]{resourceName,
	   																		  eMsg.getSyntaxNode().getIdString()});
	       			}
	       			else
	       			{ 
	          			errorMsg = CiaCommonPlugin.getString("CIA_ESQL_GEN_7707", new Object[]{resourceType,
	   																		  resourceName,
	   																		  eMsg.getSyntaxNode().getIdString()});
	       			}
	       			status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
	       		}
		 		else if (errorMsg.equals("502")) 
		 		{
		 			errorMsg = CiaCommonPlugin.getString("CIA_CAST_HELPER_7301S");
		 			status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
		 		}
		 		else
		 		{
		 			if (resourceType.equals(CiaCommonPlugin.getString("MAPPING_ROUTINE_ELEMENT")))
	       			{
		 				errorMsg = CiaCommonPlugin.getString("CIA_ESQL_GEN_7319E_MAPRT", resourceName);
	       			}
		 			else
	       			{
		 				errorMsg = CiaCommonPlugin.getString("CIA_ESQL_GEN_7319E", new Object[]{resourceType,
	   																				resourceName});
	       			}
		 			status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
		 		}
		 	} 
		 	else if (eMsg.isWarning())
		 	{
		 		
		 		status = new Status(IStatus.WARNING, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
		    }
		 	else 
		 	{
		 		status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
		 	}
		 	MsgsPlugin.getDefault().getLog().log(status);
		}
		// Only the status of the last problem counts: an error followed by a warning or info
		// returns null, although every problem has already been logged.
		if (status != null && status.getSeverity() == IStatus.ERROR)
		{
			return status;
		}
		return null;
	} 
    
    
    
    

    /**
     * This method reads the navigator type for this run flow from the properties
     * @return String R, L, or F
     */
    private String getNavigatorType(){

      String navType = "R";
      Object navTypeEntry = (Object) props.getProperty("MAT_TYPE");

      if (navTypeEntry != null) {
        if (navTypeEntry.toString().toUpperCase().equals("F")) {
          navType = "F";
        }
        else {
          if (navTypeEntry.toString().toUpperCase().equals("L")) {
            navType = "L";
          }
        }
      }
      return navType;
    }
    
    /**
     * This method builds the Screen Recognition based message qualifier source code
     * Create the COBOL source code for a message qualifier condition based on some
     * screen recognitions.
     * <p>
     * 
     * @param message
     *            An input message
     * @param messageDescs
     *            A Vector of message descriptions
     * @return The COBOL source code
     * @exception CiaCobolGenerationException
     *                if there is an erroneous situation
     * 
     */

    protected String buildMsgQualifier3270Condition(Message message, Vector messageDescs)
                    throws CiaCobolGenerationException {
        String thisMethod = "buildMsgQualifier3270Condition(Message, Vector)";
        String fieldName, fieldValue, structName;
        String statementSourceCode, condSourceCode;
        String referenceModification;
        boolean fieldInvert;
        String descriptionName = "";
        int len;
        int fieldOffset;
        int valueOffset;

        // With nothing to qualify, no condition is produced and an empty string is returned.
        if (message == null || messageDescs == null || messageDescs.isEmpty())
            return "";


        condSourceCode = "";

        structName = getCobolStructureName(message);
        // An empty structure name falls back to MESSAGE-AREA so the generated OF clause is never
        // blank.
        if (structName.equals("")) {
            structName = "MESSAGE-AREA";
        }

        TerminalScreenDesc termScreenDesc = null;
        Enumeration descriptorElements = null;
        Enumeration msgDescElements = messageDescs.elements();
        while (msgDescElements.hasMoreElements()) {
            termScreenDesc = (TerminalScreenDesc) msgDescElements.nextElement();
            descriptionName = termScreenDesc.GetName();
            Vector descriptors = termScreenDesc.GetDescriptors();
            descriptorElements = descriptors.elements();
                        
            //If multiple screens are selected in the screen recognition,
            //check the codepage if there's any.
            //All screen during screen recognition should have the same codepage
            // as the one from the <host codepage> setting.
            //xmlScreen is responsible for getting the codepage of the screen.
            xmlScreen screen = termScreenDesc.getScreen();
            
            if (screen != null) {
              // This must run before any DBCS utility call on this screen, including
              // containDBCSChar, dbcsLength and getHostHexCode further down.
              screen.initDbcsModel(); //invoke this method before DBCS utility functions
              
              if(Ras.debug) Ras.trace(769, "CobolFlowLanguageBinding",
                "buildMsgQualifier3270Condition", "current screen", screen.getName());
              if(Ras.debug) Ras.trace(769, "CobolFlowLanguageBinding",
                "buildMsgQualifier3270Condition", "previous screen", this.screen);
              if(Ras.debug) Ras.trace(769, "CobolFlowLanguageBinding",
                "buildMsgQualifier3270Condition", "hostCodepage", getHostCodepage());
                
              // Codepage consistency is enforced across every screen description in this call. The
              // first screen with a codepage must match the host codepage, and each later one must
              // match both the previous screen and the host. Any mismatch is logged and thrown as
              // a generation error.
              if (screen.getCodePage() != null) {

                // this.screen persists across calls on this instance, so a screen from an earlier
                // call can still be compared here.
                if (this.screen == null){
                  this.screen = screen;

                  //If hostCodepage is selected and it does not match with screen
                  if (!getHostCodepage().equals(screen.getCodePage())){
                    errorMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7705", new Object[] { getHostCodepage(), 
                            screen.getName(), screen.getCodePage()});
  
                    IStatus generationError = new Status(IStatus.ERROR,
                                    CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
                                    errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(generationError);
                    throw new CiaCobolGenerationException(generationError);
                  }
                
                }
                else{
                
                  //If the previous screen codepage does not match with the current screen codepage
                  //OR
                  // the host codepage does not match with the current screen
                  if (!this.screen.getCodePage().equals(screen.getCodePage()) || 
                                  !getHostCodepage().equals(screen.getCodePage())){
                    errorMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7706", new Object[] { this.screen.getName(), 
                                    this.screen.getCodePage(), screen.getName(), screen.getCodePage()});
  
                    IStatus generationError = new Status(IStatus.ERROR,
                                    CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
                                    errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(generationError);
                    throw new CiaCobolGenerationException(generationError);
                  }
                  this.screen = screen;
              
              } //end if this.screen = null
              
            } //end if screen codepage is not null
            
            // this.screen is set even when the screen has no codepage. The CSFR32 cursor-position
            // condition reads its dimensions from it.
            this.screen = screen; 
            
          } //end screen is not null

            
            while (descriptorElements.hasMoreElements()) {
                Object elem = descriptorElements.nextElement();

                if (elem instanceof TerminalSDString) {

                    TerminalSDString termSDstring = (TerminalSDString) elem;

                    // Get a vector of fields associated with the StringDesc.
                    //
                    // If the vector is empty, a warning is issued and we skip
                    // this
                    // descriptor.
                    //
                    Vector fields = new Vector();
                    if (termSDstring.getField() != null) {
                        fields.add(termSDstring.getField());
                    }else{
                      // A string descriptor with no direct field falls back to its associated
                      // fields. If there are none, it produces only a warning and no condition.
                      fields.addAll(termSDstring.getAssociatedFields());
                      if (fields.size() == 0) {
                          createRecognitionWarning(elem, descriptionName, structName);
                          continue;
                      }
                    }

                    for (Enumeration e = fields.elements(); e.hasMoreElements();) {
                        xmlField field = (xmlField) e.nextElement();
                        fieldName = field.getName();
                        // Pure DBCS fields are referenced with an "X-" prefix before the name is
                        // converted to COBOL.
                        if(field.isDBCSPureField())
                          fieldName = "X-"+fieldName;
                                                
                        String oldFieldName = fieldName;
                        boolean containDBCSChar = false;

                        if (com.ibm.etools.terminal.common.util.DBCSUtil
                            .containDBCSChar(fieldName)){                      
                          if (com.ibm.etools.terminal.common.util.DBCSUtil.isDbcsSettings()){
                            // Under DBCS settings, a field name containing DBCS characters is
                            // replaced by a mapped variable name. The original name is kept in
                            // oldFieldName so the mapping can be written as a comment.
                            fieldName = com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping.getInstance().addVariableMapping(fieldName);
                            containDBCSChar = true;
                          }
                        }
                        
                        fieldName = MRPluginUtil.convertToCobolName(fieldName);
                        fieldValue = termSDstring.GetString();
                        fieldInvert = termSDstring.IsInvertMatch();
                        referenceModification = "";
                        
                        //Show a warning in case of absent or empty field name or value
                        if(fieldName == null || fieldName=="" || fieldValue == null || fieldValue==""){
                        	
                        	createRecognitionWarning(elem, descriptionName, structName);
                        	
                        }else{
                        
                        //Check if the field value is partial. If the field is only partially
                        //captured then we need to use the reference modification statement to check
                        //the right length of value.
                        // The expected length of the field is obtained from the full length of
                        //the field minus the offset and the captured field value length.
                        //ex. if the field length is 100 and the offset is to 3 positions from the
                        //beginning of the field (i.e. start position is 23 instead 20) then
                        //the field will be retrieved as follows:
                        //field-value (4:97) where 97 is the length to check
                        
                          int recoPos = termSDstring.GetSCol() + (( termSDstring.GetSRow() -1) * screen.getDimensions().getColumns());


                          // Start of the match inside the field, in screen positions: the
                          // recognition position is row-major with 1-based row and column, e.g.
                          // row 2, col 5 on an 80-column screen gives 5 + 1*80 = 85. A negative
                          // result means the captured text begins before the field.
                          fieldOffset = recoPos - field.getPosition();
                          
                          // drop the part of the value that lies before the start of the field
                          if (fieldOffset < 0) {
                              valueOffset = -fieldOffset;
                              fieldOffset = 0;
                              fieldValue = fieldValue.substring(valueOffset);
                          }
                            
                          // Length is compared with bidi markers removed, so the markers do not
                          // count toward the field length. When the value runs past the end of the
                          // field, only the part that fits from fieldOffset to the end of the
                          // field is kept; e.g. length 100, offset 3 and a 120-character value
                          // give len 97.
                          if (field.getLength() - fieldOffset < CommonBidiTools.removeMarkers(fieldValue).length()) {
                              len = field.getLength() - fieldOffset;
                              fieldValue = fieldValue.substring(0, len);

                          } else {
                              len = CommonBidiTools.removeMarkers(fieldValue).length();
                          }//end if partial field capture is needed
                          
                            // preserve the old field value and generate it as a comment
                            String oldFieldValue = fieldValue;
                            boolean showHex = false;
                                
                            if (com.ibm.etools.terminal.common.util.DBCSUtil
                                .containDBCSChar(fieldValue) && com.ibm.etools.terminal.common.util.DBCSUtil.isDBCSSession(screen)){

                              String tmpFieldValue = fieldValue;
                              // This start position is 0-based and assumes an 80-column screen,
                              // unlike recoPos, which uses the screen's real column count.
                              int startPos = termSDstring.GetSCol()
                                 + ((termSDstring.GetSRow() -1) * 80) - 1;
                              

                              //No more conversion of x 0E and 0F to Spaces, but a translation of 
                              //the whole string into Hexa.
                              int length = com.ibm.etools.terminal.common.util.DBCSUtil
                                  .dbcsLength(fieldValue); 
                                
                              // The screen's codepage is parsed as an integer, so a non-numeric
                              // codepage throws NumberFormatException. Without a codepage, 37 is
                              // used.
                              int cp = 37;
                              if (screen.getCodePage() != null){
                                cp = Integer.parseInt(screen.getCodePage());
                              }
                              // Just consider the DBCS string and get the Hexa value from it
                              showHex = true;

                              tmpFieldValue =
                                  screen.getHostHexCode(startPos, length, cp, 1); 
                              
                              // Only the first 160 characters are compared. The hex string has two
                              // digits per byte, so 320 hex digits cover 160 bytes, and the
                              // condition is restricted to (1:160) to match.
                              if (length > 160){
                                String warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7704", new Object[] { fieldName,
                                descriptionName, structName});
                                IStatus generationWarning = new Status(IStatus.INFO,
                                                CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.INFO,
                                                warningMsg, null);
                                addGenerationWarning(generationWarning);
                                
                                tmpFieldValue = tmpFieldValue.substring(0, 320);
                                referenceModification =" (1:160)";
                              }
                            if(Ras.debug) Ras.trace(769, "CobolFlowLanguageBinding",
                                                "buildMsgQualifier3270Condition", "fieldValue", fieldValue);
                            if(Ras.debug) Ras.trace(769, "CobolFlowLanguageBinding",
                                                "buildMsgQualifier3270Condition", "dbcsLength(fieldValue)", new Integer(length));
                            if(Ras.debug) Ras.trace(769, "CobolFlowLanguageBinding",
                                                "buildMsgQualifier3270Condition", "fieldValue Hex", tmpFieldValue);
                            if(Ras.debug) Ras.trace(769, "CobolFlowLanguageBinding",
                                                "buildMsgQualifier3270Condition", "codepage", new Integer(cp));
                              
                              fieldValue = CobolTools.reformatLiteral("X'"+tmpFieldValue+"'");
                              
                            } else { // not a DBCS value in a DBCS session
                              // Values longer than 160 characters are truncated to 160 and
                              // compared through (1:160), with an informational warning added.
                              if (CommonBidiTools.removeMarkers(fieldValue).length() > 160){
                                String warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7704", new Object[] { fieldName,
                                descriptionName, structName});
                                IStatus generationWarning = new Status(IStatus.INFO,
                                                CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.INFO,
                                                warningMsg, null);
                                addGenerationWarning(generationWarning);
                                
                                fieldValue = fieldValue.substring(0, 160);
                                referenceModification =" (1:160)";
                              }
                              // The delimiter is picked so the value's own apostrophes do not end
                              // the literal.
                              if(fieldValue.indexOf("'")==-1){
                                //no single quotes in fieldValue, so enclose the literal in apostrophes
                                fieldValue = CobolTools.reformatLiteral("'"+fieldValue+"'", true);
                              }else{
                                //If any single quotes, then enclose the string in quotes
                                fieldValue = CobolTools.reformatLiteral("\""+fieldValue+"\"", true, false, "\"");
                              }
                            }
                            
                            // Reference modification is needed only when the captured value does
                            // not cover the whole field. Under DBCS settings the DBCS length is
                            // compared as well, so a value whose DBCS length equals the field
                            // length still compares against the full field.
                            if(CommonBidiTools.removeMarkers(oldFieldValue).length() != field.getLength() && 
                                            (! com.ibm.etools.terminal.common.util.DBCSUtil.isDbcsSettings() || 
                              com.ibm.etools.terminal.common.util.DBCSUtil.isDbcsSettings() && com.ibm.etools.terminal.common.util.DBCSUtil
                                  .dbcsLength(oldFieldValue) != field.getLength())){
                              
                              // For DBCS text the plain character count differs from its length on
                              // the host, so len is taken as the DBCS length in that case.
                              if (com.ibm.etools.terminal.common.util.DBCSUtil.containDBCSChar(oldFieldValue) && com.ibm.etools.terminal.common.util.DBCSUtil.isDbcsSettings())
                                len = com.ibm.etools.terminal.common.util.DBCSUtil.dbcsLength(oldFieldValue);
                              
                              //send reference modification only when offset and/or length is > 0
                              if ( fieldOffset>0 || len>0 )
                                referenceModification = " ("+(fieldOffset+1)+":"+len+")";
                            }//end if referenceModification 
                            
                            // The first condition opens "IF (" and every later one is joined with
                            // AND, so all descriptors of all screen descriptions must match.
                            if (condSourceCode.equals("")) {
                                condSourceCode = condSourceCode.concat(CRLF
                                                                           + COBOL_LEVEL[1]
                                                                           + "IF (");
                            }
                            else {
                                condSourceCode = condSourceCode
                                                                 .concat(CRLF
                                                                                 + COBOL_LEVEL[1]
                                                                                 + " AND ");
                            }


                            // write the mapping of the DBCS field name into COBOL SOURCE as a comment
                            if (containDBCSChar & com.ibm.etools.terminal.common.util.DBCSUtil.isDbcsSettings() &&
                                com.ibm.etools.terminal.common.util.DBCSUtil.isCommentsAppended())
                              condSourceCode = condSourceCode
                                .concat(CRLF + COMMENT + "  " + fieldName + " ==> "
                                                + oldFieldName);
                            condSourceCode = condSourceCode.concat(CRLF
                                                       + COBOL_LEVEL[1] + "(" + fieldName);
                            condSourceCode = condSourceCode.concat
                                (CRLF + COBOL_LEVEL[1] + "OF "+structName+referenceModification);


                            // Hex literals are followed by a comment holding the readable DBCS
                            // text.
                            if (showHex) {

                              String comment = createCommentForDbcsString(oldFieldValue);
                              condSourceCode = condSourceCode.concat (comment+CRLF+"          ");
                            }

                            if (fieldInvert) {
                                //an inverted match needs both conditions to fail
                                if (fieldValue.equals("SPACES OR LOW-VALUES"))
                                  fieldValue = "SPACES AND LOW-VALUES";
    
                                condSourceCode = condSourceCode
                                                                 .concat(" NOT = "
                                                                                 + fieldValue);
                            }
                            else {
                                condSourceCode = condSourceCode
                                                                 .concat(" = "
                                                                                 + fieldValue);
                            }
                            condSourceCode = condSourceCode.concat(")");
                        }//end if fieldName is present
                    }
                }else if (isRuntimeCICSSFR32() && 
                  (elem instanceof TerminalSDFields || elem instanceof TerminalSDInputFields ||
                  elem instanceof TerminalSDFieldsChecksum || elem instanceof TerminalSDCurPos )) {
                  condSourceCode = buildMsgQualifier3270ConditionCSFR32(elem, condSourceCode);
              } else {
                  createRecognitionWarning(elem, descriptionName, structName);
              } // end if descriptor type
                
            } // end loop over all descriptors
        } // end loop over all terminal screen descriptions

        // If there hasn't been one single valid descriptor, we have a problem
        if (condSourceCode.equals("")) {
            errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310", new Object[] {
                            "Valid Screen Recognition Descriptors", "Screen message",
                            message.getQName().getLocalPart(), thisMethod});
            IStatus generationError = new Status(IStatus.ERROR,
                            CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
                            errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(generationError);
            throw new CiaCobolGenerationException(generationError);
        }
        condSourceCode = condSourceCode.concat(CRLF + COBOL_LEVEL[1] + ")");

        statementSourceCode = buildMsgQualifierStatement(message, "FEPI");
        // Identity comparison with "" again. An empty statement is replaced by NEXT SENTENCE so
        // the IF stays valid COBOL.
        if (statementSourceCode == "")
            statementSourceCode = "NEXT SENTENCE";
        condSourceCode = condSourceCode.concat(statementSourceCode);

        return condSourceCode;
    }//end buildMsgQualifier3270Condition
    
    /**
     * Appends one SFR32 condition for elem to condSourceCode and returns the result. It opens with
     * "IF (" when the source is empty and joins with AND otherwise, like the string conditions.
     * Other element types return the input unchanged.
     */
    private String buildMsgQualifier3270ConditionCSFR32(Object elem, String condSourceCode) {
      String fieldValue = "";
      boolean fieldInvert = false;
      
      if (elem instanceof TerminalSDFields) {

          TerminalSDFields termSDfields = (TerminalSDFields)elem;
          fieldValue = String.valueOf(termSDfields.GetNum());
          fieldInvert = termSDfields.IsInvertMatch();
      
          //Set the count field flag to 'Y' in order to reference the SNA-FIELD-COUNT field
          //in the generated macro.
          countFieldsFlag = "Y";
          
          //Create the condition for number of fields.
          if (condSourceCode.equals("")) {
            condSourceCode = condSourceCode.concat(CRLF
                    + COBOL_LEVEL[1]
                    + "IF (");
          } else {
            condSourceCode = condSourceCode
                    .concat(CRLF
                            + COBOL_LEVEL[1]
                            + " AND ");
          }
          
          condSourceCode = condSourceCode.concat(CRLF
                  + COBOL_LEVEL[1]
                  + "(SNA-FIELD-COUNT ");
          if (fieldInvert) {
              condSourceCode = condSourceCode.concat(" NOT = " + fieldValue);
          } else {
              condSourceCode = condSourceCode.concat(" = " + fieldValue);
          }
          condSourceCode = condSourceCode.concat(")");
                        
      } else if (elem instanceof TerminalSDInputFields) {

          TerminalSDInputFields termSDinputFields = (TerminalSDInputFields)elem;

          fieldValue = String.valueOf(termSDinputFields.GetNum());
          fieldInvert = termSDinputFields.IsInvertMatch();
        
          //Set the count field flag to 'Y' in order to reference the SNA-UNPROT-FIELD-COUNT field
          //in the generated macro.
          countFieldsFlag = "Y";
          
          //Create the condition for number of input fields.
          if (condSourceCode.equals("")) {
            condSourceCode = condSourceCode.concat(CRLF
                    + COBOL_LEVEL[1]
                    + "IF (");
          } else {
            condSourceCode = condSourceCode
                    .concat(CRLF
                            + COBOL_LEVEL[1]
                            + " AND ");
          }
          
          condSourceCode = condSourceCode.concat(CRLF
                  + COBOL_LEVEL[1]
                  + "(SNA-UNPROT-FIELD-COUNT ");
          if (fieldInvert) {
              condSourceCode = condSourceCode.concat(" NOT = " + fieldValue);
          } else {
              condSourceCode = condSourceCode.concat(" = " + fieldValue);
          }
          condSourceCode = condSourceCode.concat(")");
      } else if (elem instanceof TerminalSDFieldsChecksum) {

          TerminalSDFieldsChecksum termSDchecksum = (TerminalSDFieldsChecksum)elem;
          
          fieldValue = String.valueOf(termSDchecksum.GetValue());
          fieldInvert = termSDchecksum.IsInvertMatch();
                      
          // The checksum flag is set to "1" only here and is never reset in this class.
          calculateChecksumFlag = "1";
          
          //Create the condition for the fields checksum.
          if (condSourceCode.equals("")) {
            condSourceCode = condSourceCode.concat(CRLF
                    + COBOL_LEVEL[1]
                    + "IF (");
          } else {
            condSourceCode = condSourceCode
                    .concat(CRLF
                            + COBOL_LEVEL[1]
                            + " AND ");
          }
          
          condSourceCode = condSourceCode.concat(CRLF
                  + COBOL_LEVEL[1]
                  + "(SNA-FIELD-CHECKSUM");
          if (fieldInvert) {
              condSourceCode = condSourceCode.concat(" NOT = " + fieldValue);
          } else {
              condSourceCode = condSourceCode.concat(" = " + fieldValue);
          }
          condSourceCode = condSourceCode.concat(")");

      } else if (elem instanceof TerminalSDCurPos) {

          TerminalSDCurPos termSDcurpos = (TerminalSDCurPos)elem;
          int col = termSDcurpos.GetCol();
          int row = termSDcurpos.GetRow();

          // The cursor condition uses the 0-based position from screen.dimensions, so this.screen
          // must already be set by the calling loop, otherwise this throws NullPointerException.
          fieldValue = String.valueOf(screen.dimensions.getPosition(row, col) - 1);
          fieldInvert = termSDcurpos.IsInvertMatch();
                        
          //Create the condition for the cursor position.
          if (condSourceCode.equals("")) {
            condSourceCode = condSourceCode.concat(CRLF
                    + COBOL_LEVEL[1]
                    + "IF (");
          } else {
            condSourceCode = condSourceCode
                    .concat(CRLF
                            + COBOL_LEVEL[1]
                            + " AND ");
          }
          
          condSourceCode = condSourceCode.concat(CRLF
                  + COBOL_LEVEL[1]
                  + "(SNA-CURPOS");
          if (fieldInvert) {
              condSourceCode = condSourceCode.concat(" NOT = " + fieldValue);
          } else {
              condSourceCode = condSourceCode.concat(" = " + fieldValue);
          }
          condSourceCode = condSourceCode.concat(")");

      }
      return condSourceCode;
                        
  } //end buildMsgQualifier3270ConditionCSFR32

    
    /**
     * Build the bridge qualification condition for an incoming message.
     */
    protected String buildMsgQualifierBridgeCondition(Message message, Vector messageDescs, XSDElementDeclaration msgElemDeclar) throws CiaCobolGenerationException
    {
        String thisMethod = "buildMsgQualifierBridgeCondition(Message, Vector, XSDElementDeclaration)";		
        if ((message != null) && (messageDescs != null))
        {
            String condSourceCode = "";
            String condStart = "";
            String structName = this.getCobolStructureName(message);
            
            // Default structure name for unnamed messages
            if (structName.equals(""))
                structName = "MESSAGE-AREA";

            if (messageDescs != null) messageDescs.size();
            
            // Retrieve BMS format name and BMS map name
            String map = "";
            String mapset = "";
            String mapConditional = "";
            
            // Obtain the MRMsgCollection from the XSDElementDeclaration to obtain the BMS information
            MXSDResourceImpl resource = (MXSDResourceImpl) msgElemDeclar.eResource();
            
            //Obtain the message set by calling method in an utility class
            IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(msgElemDeclar);
           
            MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);       
            MRMessageSet mset = hlp.getMessageSet();

            // Create the MRMsgCollection
            MRMsgCollection collect = resource.getMRMsgCollection();
            MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
            MRMapperHelper mapper = adapter.getMRMapperHelper();
            
            //Create the MRMsgCollection
            MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
            //Create BMSTermialPhysicalRepCreationHelper and get the MessageSetRep
            BMSTerminalPhysicalRepCreateHelper bmsTermHelper = new BMSTerminalPhysicalRepCreateHelper(mCollection);
            BMSTerminalMSGSetRep bmsTermSet = bmsTermHelper.getTerminalMessageSetRep(mset);
            
            // Fail if no BMSTerminalMSGSetRep was found
            if(bmsTermSet == null && !isRuntimeCICSSFR32() )
            {
                errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7318");
                Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,errorMsg, null);
                MsgsPlugin.getDefault().getLog().log(status);
                throw new CiaCobolGenerationException(status);
            }
            
           // Loop through message to get BMSTerminalStructureRep for the MRGlobalGroup
            boolean foundBMSmap = false;
            if (msgElemDeclar.getType() instanceof XSDComplexTypeDefinition) 
            {
                XSDComplexTypeDefinition messageType = (XSDComplexTypeDefinition) msgElemDeclar.getType();
                XSDParticle obj = (XSDParticle) messageType.getContent();
                XSDModelGroupDefinition md = (XSDModelGroupDefinition) obj.getContent();
                XSDModelGroupDefinition group = md.getResolvedModelGroupDefinition();
        
                // Create the MRGlobalGroup
                MRGlobalGroup mrGroup = mapper.getOrCreateAndAddMRGlobalGroup(group);
                
                // Proceed with next step only if a MessageSet Rep. was found
                if(bmsTermSet != null)
                {
                    // Method to get the BMSTerminalStructureRep
                    BMSTerminalStructureRep bmsStructRep = (BMSTerminalStructureRep)bmsTermHelper.getOrCreateMRStructureRep(bmsTermSet, mrGroup, BMSTerminalStructureRep.class);
                    // Retrieve the name of the map and mapset of the BMSTerminalStructureRep
                    mapset = bmsStructRep.getMapset();
                    map    = bmsStructRep.getMap();
                }
            }	        
        
            // Generate condition if usage of BMS maps is detected
            if ((map != null) && (!map.equals("")) && (mapset != null) && (!mapset.equals("")))
            {
                // Build condition for BMS model
                mapConditional = mapConditional.concat( CRLF + COBOL_LEVEL[1] + "IF SNA-3270-MAP-NAME    = '" + map    + "' " + "AND ");
                mapConditional = mapConditional.concat( CRLF + COBOL_LEVEL[1] + "   SNA-3270-MAPSET-NAME = '" + mapset + "' ");
                foundBMSmap = true;           
                
                //Set the format to ADS
                setExpectedScreenFormat("ADS");
            }
            else
            {
                // Set Buffer format
                setExpectedScreenFormat("BUFFER");
            }
            
            // Start condition
            if(mapConditional.equals(""))
            	condStart = CRLF + COBOL_LEVEL[1] + "IF (";
            else
            	condStart = CRLF + COBOL_LEVEL[1] + "AND (";

            // We have a vector of descriptions...
            TerminalScreenDesc termScreenDesc = null;
            // Track down the things we're looking for on an individual basis
            xmlField field = null;
            String fieldName = "", fieldValue = "";
            boolean fieldInvert = false;
            String referenceModification = "", descriptionName = "";
            int fieldOffset = 0, valueOffset = 0, len = 0;
            
            //Loop through the TerminalScreenDesc entries
            for (Enumeration msgDescElements = messageDescs.elements(); msgDescElements.hasMoreElements();) 
            {
               
                termScreenDesc = (TerminalScreenDesc) msgDescElements.nextElement();

                // The screen format may be of different code pages
                xmlScreen screen = termScreenDesc.getScreen();
                if (screen != null)
                {
                	screen.initDbcsModel();
                    if (Ras.debug)
                    {
                        Ras.trace(769, "CobolFlowLanguageBinding", "buildMsgQualifierBridgeCondition", "current screen", screen.getName());
                        Ras.trace(769, "CobolFlowLanguageBinding", "buildMsgQualifierBridgeCondition", "previous screen", this.screen);
                        Ras.trace(769, "CobolFlowLanguageBinding", "buildMsgQualifier3270Condition", "hostCodepage", getHostCodepage());
                    }
                    if (screen.getCodePage() != null)
                    {
                        // The first screen with a code page fixes the reference code page. It must
                        // equal the host code page, because the generated literals are compared
                        // against host data.
                        if (this.screen == null)
                        {
                            this.screen = screen ;
                            // Check runtime code page with code page of default screen
                            if (!getHostCodepage().equals(screen.getCodePage()))
                            {
                                errorMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7705",new Object[]{getHostCodepage(),screen.getName(), screen.getCodePage()});
                                Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,errorMsg, null);
                                MsgsPlugin.getDefault().getLog().log(status);
                                throw new CiaCobolGenerationException(status);
                            }
                        }
                        else
                        {
                            // Check code page of current screen is equal with code page of previous one
                            if (   (!this.screen.getCodePage().equals(screen.getCodePage()))
                                || (!getHostCodepage().equals(screen.getCodePage())))
                            {
                                // Both screens must have the same code page
                                errorMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7706",new Object[]{this.screen.getName(), this.screen.getCodePage(), screen.getName(), screen.getCodePage()});
                                Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,errorMsg, null);
                                MsgsPlugin.getDefault().getLog().log(status);
                                throw new CiaCobolGenerationException(status);
                            }
                            // save current screen
                            this.screen = screen;
                        }
                    }
                }
                
                descriptionName = termScreenDesc.GetName();
                Vector descriptors = termScreenDesc.GetDescriptors();
                for (Enumeration descriptorElements = descriptors.elements(); descriptorElements.hasMoreElements();) 
                {
                    Object elem = descriptorElements.nextElement();
                    if (elem instanceof TerminalSDString) 
                    {
                        TerminalSDString termSDstring = (TerminalSDString) elem;

                        // At this point we might have a field Name, or associated field name
						Vector<xmlField> fields = new Vector<xmlField>();
						if (termSDstring.getField() != null)
							fields.add(termSDstring.getField());
						else 
						{
							fields.addAll(termSDstring.getAssociatedFields());												
							// A string descriptor with neither its own field nor associated fields
							// cannot be compared against any structure member, so it is only
							// reported and skipped.
							if(fields.size() == 0)
							{
								createRecognitionWarning(elem,descriptionName, structName);
								continue; 
							}
						}
						
						Enumeration<xmlField> fieldsEnum = fields.elements();
						while (fieldsEnum.hasMoreElements()) {
							field = fieldsEnum.nextElement();

							if((field.isNamedFromBMS() == false) && foundBMSmap) {
								errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7313", structName);
								Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,errorMsg, null);
		                        MsgsPlugin.getDefault().getLog().log(status);
		                        throw new CiaCobolGenerationException(status);
							}
							
							fieldName = field.getName();
							// Prefix DBCS pure field names with X-
							fieldName = (field.isDBCSPureField()) ? "X-"+fieldName : fieldName; //$NON-NLS-1$
							// Check name of DBCS field.
							boolean containDBCSChar = false;
							String oldFieldName = fieldName;
							// Names with DBCS characters are replaced by a mapped identifier that
							// COBOL accepts. The original name is kept for the optional
							// explanatory comment.
							if (DBCSUtil.containDBCSChar(fieldName) && DBCSUtil.isDbcsSettings()) {
								fieldName = DbcsLiteralsMapping.getInstance().addVariableMapping(fieldName);
								containDBCSChar = true;
							}
							fieldValue = termSDstring.GetString();
							fieldInvert = termSDstring.IsInvertMatch();
							referenceModification = "";
	
							if ((fieldName != null) && (fieldName != "") && (fieldValue != null) && (fieldValue != "")) 
							{
								// Linear 0-based screen offset of the recognition string's first
								// column: SCol plus full rows before it. Row 2, column 5 on an
								// 80-column screen gives 5 + 80 = 85. Field positions use the same
								// scale, so the difference is the string's start relative to the
								// field.
								int recoPos = (termSDstring.GetSCol() + (termSDstring.GetSRow() - 1) * screen.getDimensions().getColumns());
								// Negative when the recognition string starts before the field.
								// Its leading characters fall outside the field and are cut from
								// the value, and the comparison then starts at the field's first
								// byte.
								fieldOffset = (recoPos - field.getPosition());
								if (fieldOffset < 0) {
									valueOffset = -fieldOffset;
									fieldOffset = 0;
									fieldValue = fieldValue.substring(valueOffset);
								}
	
								// Clamp the value so it never runs past the field end. A field of
								// length 10 with offset 4 leaves 6 bytes, so a 9-character value
								// is cut to its first 6.
								if (field.getLength() - fieldOffset < fieldValue.length())
								{
									len = field.getLength() - fieldOffset;
									fieldValue = fieldValue.substring(0, len);
								} else
									len = fieldValue.length();
	
								// BMS symbolic maps expose the input copy of field X as XI, so the
								// condition must name that member.
								if (foundBMSmap) fieldName = fieldName + "I";
								
								// Check value of DBCS field.
								String oldFieldValue = fieldValue;
								boolean showHex = false;
								if (DBCSUtil.containDBCSChar(fieldValue) && DBCSUtil.isDBCSSession(screen) && DBCSUtil.isDbcsSettings()) {
									String tmpFieldValue = fieldValue;
									int startPos = termSDstring.GetSCol()
											+ (termSDstring.GetSRow() - 1)
											* screen.getDimensions().getColumns() - 1;  // 0 based in array, 1 based in reco
									// The DBCS length counts in host bytes, not Java chars, so it
									// is used both for the hex fetch and for the 160 limit below.
									int length = DBCSUtil.dbcsLength(fieldValue);
									int cp;
									if (screen.getCodePage() != null) {
										cp = Integer.parseInt(screen.getCodePage());
									} else {
										// Code page 37 is used only when the screen carries no
										// code page of its own.
										cp = 37;
									}
									showHex = true;
									// DBCS values are compared as a hex literal taken from the
									// host bytes at the recognition position, not from the Java
									// string.
									tmpFieldValue = screen.getHostHexCode(startPos,length,cp,1);
									if(length>160){
										// add warning message to report
										String warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7704", 
												new Object[]{fieldName, descriptionName, structName});
										Status status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 
												1, warningMsg, null);
										addGenerationWarning(status);
										// Each byte is two hex digits, so 160 bytes means 320
										// characters of hex; the reference modification limits the
										// compared field to the same 160 bytes.
										tmpFieldValue = tmpFieldValue.substring(0,160*2);
										referenceModification = " (1:160)";
									}
									if (Ras.debug) {
										Ras.trace(769,"CobolFlowLanguageBinding","buildMsgQualifierBridgeCondition","fieldValue",fieldValue);
										Ras.trace(769,"CobolFlowLanguageBinding","buildMsgQualifierBridgeCondition","dbcsLength(fieldValue)",new Integer(length));
										Ras.trace(769,"CobolFlowLanguageBinding","buildMsgQualifierBridgeCondition","fieldValue Hex",tmpFieldValue);
										Ras.trace(769,"CobolFlowLanguageBinding","buildMsgQualifierBridgeCondition","codepage",new Integer(cp));
									}
									fieldValue = CobolTools.reformatLiteral("X'"+ tmpFieldValue+"'");
								} else {						
									// Check size of recognition field value
									if(fieldValue.length()>160){
										// add warning message to report
										String warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7704", 
												new Object[]{fieldName, descriptionName, structName});
										Status status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 
												1, warningMsg, null);
										addGenerationWarning(status);
										fieldValue = fieldValue.substring(0,160);
										referenceModification = " (1:160)";
									}
									
									// Quote the value as a COBOL literal
									if (fieldValue.indexOf("'") == -1)
										fieldValue = CobolTools.reformatLiteral( "'"+ fieldValue+"'", true);
									else
										fieldValue = CobolTools.reformatLiteral( "\""+ fieldValue+"\"", true,false,"\"");
								}
	
								// Reference modification is only needed when the value does not
								// cover the whole field. Under DBCS settings a value whose host
								// byte length equals the field length still compares the full
								// field even if its char count differs.
								if (oldFieldValue.length() != field.getLength()
									&&
									((!DBCSUtil.isDbcsSettings()) || (DBCSUtil.isDbcsSettings() && DBCSUtil.dbcsLength(oldFieldValue) != field.getLength()))) {
									// Determine if we need to generate reference modification or not.
									if (DBCSUtil.containDBCSChar(oldFieldValue) && DBCSUtil.isDbcsSettings()) {
										// Compute reference modification length of DBCS fields.
										len = DBCSUtil.dbcsLength(oldFieldValue);
									}
									// The COBOL reference modification is 1-based, so byte offset
									// 4 of length 6 becomes (5:6).
									if (fieldOffset > 0 || len > 0)
										referenceModification = " (" + (fieldOffset + 1)
												+ ":" + len + ")";
								}
	
								// If this is the first condition, doesn't need AND
								if (condSourceCode.equals(""))
									condSourceCode = condSourceCode.concat(CRLF + 
														   COBOL_LEVEL[1] + 
														   condStart);
								else 
									condSourceCode = condSourceCode.concat(CRLF + 
														   COBOL_LEVEL[1] + " AND ");
	
								// Generate comment for DBCS field name if necessary
								if (containDBCSChar & DBCSUtil.isDbcsSettings() && DBCSUtil.isCommentsAppended()) {
									condSourceCode = condSourceCode.concat(CRLF + COMMENT + "  " + fieldName + " ==> " + oldFieldName);
								}
								condSourceCode = condSourceCode.concat(CRLF + COBOL_LEVEL[1] + "(" +  fieldName);
								condSourceCode = condSourceCode.concat(CRLF + COBOL_LEVEL[1] + "OF " + structName + referenceModification);
								if (showHex) {			
									String comment = createCommentForDbcsString(oldFieldValue);
									condSourceCode = condSourceCode.concat(comment + CRLF + "          ");
								}
								
								if (fieldInvert) 
								{
									// The negation of "SPACES OR LOW-VALUES" needs AND
									if (fieldValue.equals("SPACES OR LOW-VALUES")) {
										fieldValue = "SPACES AND LOW-VALUES";
									}
									
									condSourceCode = condSourceCode.concat(" NOT = " + fieldValue);
								} 
								else 
								{
									condSourceCode = condSourceCode.concat(" = " + fieldValue);
								}
								condSourceCode = condSourceCode.concat(")");
								// reformatLiteral may have split a long literal over continuation
								// lines starting with CRLF. Such code is already laid out, and
								// reflowing it would break the continuation.
								if(!fieldValue.startsWith(CRLF))
									condSourceCode = reformatLine(condSourceCode);
							} 
							else 
							{
								createRecognitionWarning(elem,descriptionName, structName);
							}
						}		
                    }
                     else if(isRuntimeCICSSFR32() && !foundBMSmap && 
                    		 (   (elem instanceof TerminalSDFields) ||
                    		     (elem instanceof TerminalSDInputFields) ||
                    		     (elem instanceof TerminalSDFieldsChecksum) ||   
                    		     (elem instanceof TerminalSDCurPos)))
                     {
                    	 condSourceCode = buildMsgQualifier3270ConditionCSFR32(elem, condSourceCode);
                     }
                    else {
                    	createRecognitionWarning(elem,descriptionName, structName);
                    }
                }
            }

            // With a BMS map, descriptor tests are optional because the map name already qualifies
            // the message. Without one, at least one descriptor test is required, or nothing
            // identifies the screen.
            if(foundBMSmap)
            {
                // If we found some fields used for recognition - close the condition
                if (!condSourceCode.equals(""))
                    condSourceCode = condSourceCode.concat(CRLF + 
                                           COBOL_LEVEL[1] + 
                                           ")");
            }
            else
            {
                // error if we found no other fields used for recognition
                if (condSourceCode.equals(""))
                {
                    errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310",new Object[]{"Valid Screen Recognition Descriptors", "Screen message", message.getQName().getLocalPart(), thisMethod});
                    Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(status);
                    throw new CiaCobolGenerationException(status);
                }
                // close the condition
                condSourceCode = condSourceCode.concat(CRLF + 
                                       COBOL_LEVEL[1] + 
                                       ")");
            }
            
            // place map name condition in front again
            condSourceCode = mapConditional.concat(condSourceCode);
            
            // Always create a statement!
            String statementSourceCode = this.buildMsgQualifierStatement(message,"L3270Bridge");
            //If not exit path, then build a statement that does nothing
            if (statementSourceCode == "") statementSourceCode = "NEXT SENTENCE";
            condSourceCode = condSourceCode.concat(statementSourceCode);
            return condSourceCode;
        }
        // A null message or null description vector yields no condition at all rather than an
        // error.
        return "";
    }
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

	/**
	 * Builds the source for one navigator call by expanding the DFHMAN06 template. A null node,
	 * operation, binding node, request message or qualifier array, or a type element that is not a
	 * SequenceImpl, is logged and thrown as CiaCobolGenerationException. Each call adds an
	 * activity name to returnLabels, a request to subflowRequests, and copy statements to
	 * navActivityIO, so repeated calls build on one another.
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

		String navName = operation.getName();
		// An empty operation name becomes DUMMYNAV. Otherwise underscores, spaces and dots become
		// hyphens, so "get_cust.v1" becomes "get-cust-v1". Only one trailing hyphen is removed
		// here.
		if (navName == null || navName.equals("")) {
			navName = "DUMMYNAV";
		} else
			navName = navName.replace('_', '-').replace(' ', '-').replace('.',
					'-');
		if (navName.endsWith("-")) {
			navName = navName.substring(0, (navName.length() - 1));
		}

		EClassImpl eClass = navigator.getTypeElement();
		if (eClass != null && (Object) eClass instanceof SequenceImpl) {
			// The binding node is found by the display name, an underscore and the navigator id,
			// such as "Seq_4".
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
			// With no activity name set, the first 16 characters of navName are used.
			if (activityName == null || activityName.equals("")) {
				if (navName.length() > 16) {
					activityName = navName.substring(0, 16);
				} else {
					activityName = navName;
				}
			}
			activityName = activityName.replace('_', '-').replace(' ', '-');
			// All trailing hyphens are removed, so an activity name that was all hyphens ends up
			// empty.
			while (activityName.endsWith("-")) {
				activityName = activityName.substring(0, activityName.length()
						- 1);
			}
			// Activity names must be unique within returnLabels. On a clash the name is cut to 14
			// characters and a two-digit suffix is tried from 01 upward, for example "ORDERS" then
			// "ORDERS01" and "ORDERS02". From 100 on the suffix has three digits.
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
			// The chosen name is recorded even if generation fails later, so a retry on the same
			// instance gets a suffixed name.
			returnLabels.add(activityName);

			// MAT_TYPE is compared without regard to case. F maps to 3 and L maps to 5. A missing
			// value maps to R. Any other value is passed through unchanged and falls into the CICS
			// branch below.
			String nscType = (String) proplist.get("MAT_TYPE");
			if (nscType != null) {
				if (nscType.toUpperCase().equals("F"))
					nscType = "3"; // IMS TP
				else if (nscType.toUpperCase().equals("L"))
					nscType = "5"; // local
			} else
				nscType = "R"; // CICS

			if (nscType.equals("5")) { // local
				String maxFacKeeptime = (String) proplist
						.get("MAT_MAX_FAC_KEEPTIME");
				if (maxFacKeeptime != null) {
					// A value that is not numeric stays at -1, so it fails the range check instead
					// of being ignored. The accepted range is 0 to 86400.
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
				String waitInterval = (String) proplist
						.get("MAT_WAIT_INTERVAL");
				if (waitInterval != null) {
					int val = -1;
					try {
						val = Integer.parseInt(waitInterval);
					} catch (NumberFormatException e) {
					}
					// Wait interval must parse to a number from 0 to 4200000. A value that is not
					// numeric is rejected.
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
				String deactOnExit = (String) proplist.get("MAT_DEACT_ON_EXIT");
				if (deactOnExit != null) {
					// Any value other than "1", even an empty string, requires MAT_SERVICE to be
					// set.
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

			if (programName == null || programName.equals(""))
				programName = MRPluginUtil.convertToCobolFileName(navName);
			// A null request is also added, so subflowRequests can contain nulls.
			subflowRequests.add((String) proplist.get("MAT_REQUEST"));
			// Transid from input properties or default
			String tranID = (String) proplist.get("MAT_NAVTRANID");
			// When no transid is given, the first four characters of the program name are used.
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

			// Each message copybook is registered under the generator's output directory. The COPY
			// line is added to navActivityIO only once, even when it is shared across navigators.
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
			if (!navActivityIO.contains(copyInputStatement))
				navActivityIO.addElement(copyInputStatement);

			// This is never true, because copyInputStatement was just assigned a non-empty COPY
			// line.
			if (copyInputStatement.equals("")) {
				copyInputStatement = COBOL_LEVEL[1] + "02  DUMMY  PIC X."
						+ CRLF;
			}

			String commareaName = getCobolStructureName(messageIn);

			// An empty structure name falls back to DEFAULT-COMMAREA.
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

			// Qualifiers without a message are skipped. Only the last output copy statement is
			// kept in copyOutputStatement.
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
			// This is a reference comparison. It holds only while no qualifier supplied a message,
			// because the variable still holds the "" literal.
			if (copyOutputStatement == "") {
				copyOutputStatement = COBOL_LEVEL[1] + "02  DUMMY  PIC X."
						+ CRLF;
			}

			StringBuffer cmdTraceSource = new StringBuffer();
			// The trace call is generated only for runtimes where isRuntimeCICSSFR32 holds.
			// Otherwise MAT_SFMTRACE is empty.
			if (isRuntimeCICSSFR32()) {
				// build the trace call
				Properties substitutionProperties = new Properties();

				// set the MAT_TRACE_RESOURCE 88 field based on the
				// node command properties
				substitutionProperties.put("MAT_TRACE_RESOURCE",
						buildTraceNode88("SUBFLOW"));

				// set the MAT_ACTIVITYNAMETRUNC for the command properties
				String activityNameTrunc = activityName;
				// The activity name is limited to 36 characters and put in quotes as a COBOL
				// literal.
				if (activityNameTrunc.length() > 36) {
					// truncate to the first 36 characters
					activityNameTrunc = activityNameTrunc.substring(0, 36);
				}
				substitutionProperties.put("MAT_ACTIVITYNAMETRUNC", "'"
						+ activityNameTrunc + "'");

				// expand the SFMTRACE template
				String templateName = "SFMTRACE";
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
				// The name is mapped through the DBCS literal preferences before substitution. The
				// unmapped activity name is what stays in returnLabels.
				activityName = NodeEditComposite.getPreferenceMappingName(
						DbcsLiteralsMapping.getInstance(), activityName, "mappingDplProgram");

				proplist.put("MAT_PROGRAM", programName);
				proplist.put("MAT_TRANID", tranID);
				proplist.put("MAT_ACTIVITYNAME", activityName);
				proplist.put("MAT_INPUT01", commareaName);
				proplist.put("MAT_NSCTYPE", nscType);

				proplist.put("MAT_NAVCONDITIONAL", navConditionalBlock
						.toString());
				proplist.put("MAT_ITERDELETE", buildIterationDeleteBlock()
						.toString());
				// These put calls overwrite MAT_TRANID and MAT_ACTIVITYNAME in proplist with the
				// resolved values. This store is a StringBuffer, not a String.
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

			absPath = sourceCodeBuilder.getDirPath()
					+ System.getProperty("file.separator") + programName
					+ ".cbl";
			componentList.createAttr("Navigator", programName, absPath, null,
					0);
			componentList.addTypeToAttr("Navigator", programName, nscType);
			Vector<String> parms = new Vector<String>();
			// Parameter order is positional per connection type. IMS TP takes pool, target,
			// timeout, logoff type, three fixed program placeholders and the non-unique user flag.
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
				// MAT_TRANID was set above, so the fallback here only runs if that value was
				// empty. The transid is upper-cased only for this parameter list, not in the
				// template expansion.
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
		// If no exception is thrown, this holds the expanded DFHMAN06 text.
		return cmdExecSource;
	}

	protected StringBuffer buildOutTerminal(VNOutTerminal vnOutTerminal) throws CiaCobolGenerationException {
		String thisMethod = "buildOutTerminal(VNOutTerminal)"; 
		
		StringBuffer result = new StringBuffer(250);	
		
		EObjectImpl node = vnOutTerminal.getNode();
		
		if(node == null) {
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310" , new Object[] {"Node", "Reply", vnOutTerminal.getId(), thisMethod});
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status); 
		}
		
		String nodeType = "Reply";
		
		// A Throw node writes out a Fault, and any other node a Reply. The error for a missing
		// node still reports it as "Reply", because its type cannot be known yet.
		if(node instanceof ThrowImpl) {
			nodeType = "Fault";
		}		
		
		String id = vnOutTerminal.getId();
		result.append(COMMENT).append(nodeType).append(": ").append(id);		
		
		Message message = vnOutTerminal.getOutTerminalMessage();
		
		if(message == null) {
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310" , new Object[] {"Message", nodeType, id, thisMethod});
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status); 			
		}	
		
		// Counted before the copybook lookup, so a terminal that later fails with no copybook name
		// is still counted.
		outTerminalCount++;
		String messageName = getMessageName(message);
		String absPath = sourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + getCopyBookName(message, true);
		componentList.createAttr("Message", messageName , absPath, (MessageImpl) message, 0);
		
		// The unqualified copybook name is used in the COPY statement and the template; the
		// qualified name, taken with the true flag, only goes into the comment.
		String copyOutName = componentList.getCopyBookNameForMessage(messageName, false);
		if(copyOutName == null || copyOutName.equals("")) {
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7316", new Object[] {nodeType, id,  thisMethod});
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status); 
		}
		
		String copybook = componentList.getCopyBookNameForMessage(messageName, true);
		result.append(COMMENT).append("Copybook Name: ").append(copybook);
		
		String msgCobolStructureName = getCobolStructureName(message);
		result.append(COMMENT).append("Message Data Structure: ").append(msgCobolStructureName).append(CRLF);
		
		// Build COPY statement
		String copyline = COBOL_LEVEL[levelIndex] + "COPY " + copyOutName + "." + CRLF;
		// Several terminals can share one copybook, so each COPY line is added to the navigator
		// copy output only once.
		if(!navCopyOutput.contains(copyline)) {
			navCopyOutput.addElement(copyline);
		}
		
		// Eight blanks are the default program id, used in the template when no XML converter
		// applies.
		String xmlGenProgram = "        ";
				
		Object xmlReqResp = props.getProperty("MAT_CICS_WEB_SRV");		
		// XML output is generated only when MAT_CICS_WEB_SRV is "1" or "2", and only for Reply
		// nodes; a Fault keeps the blank program id.
		if (xmlReqResp != null && (xmlReqResp.toString().equals("1") || xmlReqResp.toString().equals("2")) ) {
			if("Reply".equals(nodeType)) {
				xmlGenProgram = buildOutTerminalXML(id, message, messageName, copybook, copyline, xmlGenProgram, xmlReqResp);
			}
		}
		
		// Use the template to generate the command
		Properties proplist = new Properties();
		proplist.put("MAT_OUTPUTCOPY", copyOutName);	
		
		proplist.put("MAT_XML_PROGRAMID", xmlGenProgram);			
		proplist.put("MAT_OUTPUT01", msgCobolStructureName);	
		
		try {
		
			Template cmd_tmp = new Template(new ByteArrayInputStream(getRuntimeProvider().getRuntimeGenerationTemplate("DFHMAN07")));
				
			result.append(cmd_tmp.expand(proplist));
		} catch (CiaCobolGenerationException ccge){
			throw ccge;
		} catch (Exception e) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7004", new Object[] {nodeType + " " + id, e.getMessage(), thisMethod});
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status); 
		}
		
		return result;
	}
	
	private String buildOutTerminalXML(String id, Message message,
			String messageName, String copybook, String copyline,
			String xmlGenProgram, Object xmlReqResp) {
		
		outputStructureId = id;
		// Only one leading "msg_" is stripped, e.g. "msg_OrderReply" becomes "OrderReply".
		if(outputStructureId.startsWith("msg_")) {
			outputStructureId = outputStructureId.substring(4);  //Remove the 'msg_'
		}
		
		xsestub.addCopybook(copybook); 
		
		Object fullHeaders = props.getProperty("MAT_CWS_FULL_HDRS");
		String headerCopybook = "DFHMAHV"; //Full headers when requested
		if(!"Y".equals(fullHeaders)) {
			headerCopybook = "DFHMAHRV";
		}
		
		//Determine if a Message type has any data defined or not
		boolean emptyMessage = isMessageEmpty(message, messageName);
				
		// Type "1" starts a new 01 SERVICE-OUTPUT-AREA for every reply terminal, with no runtime
		// headers.
		if(xmlReqResp.toString().equals("1")) {
			
			xmlEnableFile.append(COMMENT).append(" Web service output not including runtime headers").append(COMMENT);
			
			xmlEnableFile.append(CRLF).append(COBOL_LEVEL[0]).append("01 SERVICE-OUTPUT-AREA.");
			xmlEnableFile.append(COMMENT).append(COMMENT);
			
		} else {

			// Output areas for types other than "1" are shared across reply terminals. The header
			// copybook and the NAVIGATOR-OUTPUT-AREA group are written only while that group is
			// still absent from the file.
			if(xmlEnableFile.indexOf("02  NAVIGATOR-OUTPUT-AREA") == -1) {
				
				if(xmlReqResp.toString().equals("2")) {
					xmlEnableFile.append(COMMENT).append(" Web service output area including required runtime headers").append(COMMENT);
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[0]).append("01 SERVICE-OUTPUT-AREA.");
					xmlEnableFile.append(COMMENT).append(COMMENT);
					xmlEnableFile.append("   Headers in ").append(headerCopybook).append(" are added for runtime.");
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[1]).append("COPY ").append(headerCopybook).append(".").append(COMMENT);
				}
				// With an empty message the 02 group is never written, so a later non-empty reply
				// still finds the marker missing and adds the headers again.
				if(!emptyMessage) {
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[1]).append("02  NAVIGATOR-OUTPUT-AREA.");
				}
			}
		}
		
		// A message with no data fields gets no COPY line in the XML enable file, since it would
		// define no storage.
		if(!emptyMessage) {
			xmlEnableFile.append(CRLF).append(copyline);
		}
		
		String outMsgXMLparser = getCICSAdapterProperty(message, "OutboundConverter");
		
		// Only type "1" takes the outbound converter name from the adapter properties. If it is
		// missing, an info warning is logged and the default blank program id is kept.
		if(xmlReqResp.toString().equals("1")) {
			if(outMsgXMLparser == null || outMsgXMLparser.equals("")) {
				String warningMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7315", new Object[] {CiaCommonPlugin.getResourceString("OUTBOUND_XML_CONVERTER_PROGRAM"), messageName });
				Status status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 1, warningMsg, null);
				addGenerationWarning(status);
				//For warning take default value
			} else {
				xmlGenProgram = MRPluginUtil.convertToCobolFileName(outMsgXMLparser);
			}
		}
		
		
		return xmlGenProgram;
	}
	
	/**
	 * A message counts as empty when it has no parts, or its single part's complex element holds
	 * no simple-typed field at any depth. Any exception, or more than one part, yields false (not
	 * empty).
	 */
	private boolean isMessageEmpty(final Message message, final String messageName) {
		boolean emptyMsg = false;
		try {
			EList eParts = message.getEParts();
			if(eParts.isEmpty()) {
				emptyMsg = true;
			} else {
				
				if(eParts.size() == 1) {
					Part part = (Part) eParts.get(0);
					XSDElementDeclaration elemDeclar = part.getElementDeclaration();
					if(elemDeclar != null) {
						XSDTypeDefinition elemDeclType = elemDeclar.getTypeDefinition();
						if(elemDeclType != null) {			
							if(elemDeclType instanceof XSDComplexTypeDefinition) {
								EList complexTypeContents = elemDeclType.eContents();
								boolean childFound = processList(complexTypeContents);
								if(childFound) {
									emptyMsg = false;
								}
								else
								{
									emptyMsg = true;
								}
							}
						}
					}
				}
			}
		} catch(Exception e) {
			/*Do nothing*/
		}
		return emptyMsg;
	}

	/**
	 * Depth-first search that returns true at the first element with a simple type, going down
	 * through model groups, group references and nested complex types.
	 */
	private boolean processList(final EList flist) throws Exception {
		
		boolean childFound = false;
		for (int fld = 0; fld < flist.size(); fld++) {

			Object obj = flist.get(fld);
			XSDParticleContent content = null;
			XSDElementDeclaration element = null;
			XSDTypeDefinition type = null;

			if (obj instanceof XSDParticle) {
				XSDParticle particle = (XSDParticle) obj;
				content = particle.getContent();
				if (content instanceof XSDModelGroup) {
					childFound = processList(((XSDModelGroup) content).getContents());
					if(childFound) {
						return childFound; //Non-empty message structure second and subsequent levels
					}
				} else if (content instanceof XSDModelGroupDefinition) {
					XSDModelGroup groupDef = ((XSDModelGroupDefinition) content).getModelGroup();
					if (groupDef == null) {
						// An unresolved group reference has no model group of its own, so the
						// resolved definition supplies it.
						XSDModelGroupDefinition modelGroupDef = ((XSDModelGroupDefinition) content).getResolvedModelGroupDefinition();
						groupDef = modelGroupDef.getModelGroup();
					}
					childFound = processList(groupDef.getContents());
					if(childFound) {
						return childFound; //Non-empty message structure second and subsequent levels
					}
				} else {					
					element = (XSDElementDeclaration) content;
					if (element.isElementDeclarationReference()) {
						element = element.getResolvedElementDeclaration();
					}
					type = element.getTypeDefinition();
					// An element with no type is resolved once more before its type is checked.
					if (type == null) {
						element = element.getResolvedElementDeclaration();
						type = element.getTypeDefinition();
					}
					if(type instanceof XSDSimpleTypeDefinition) {
						childFound = true;
						return childFound; //Non-empty message structure second and subsequent levels
					}
												
					if (type instanceof XSDComplexTypeDefinition) {
						childFound = processList(type.eContents());
						if(childFound) {
							return childFound;
						}
					}
				}
			}
		}

		return childFound;
	}

	protected StringBuffer buildRef(VectorElement ve) throws CiaCobolGenerationException {
		String thisMethod = "buildRef(VectorElement";
		StringBuffer result = new StringBuffer(50);
		
		// Generate a PERFORM of the referenced paragraph, or an exit when there is no target
		if(ve.isReference()){	
			VectorReference vectorRef = (VectorReference)ve;
			int vectorRow = vectorRef.getVectorRowRef();
			
			// A reference with no row (-1) and no target element means the flow ends here, so the
			// exit paragraph is performed instead of a PERFORM THRU.
			if(vectorRow == -1 && vectorRef.getRefElement() == null) {
				result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append("MOVE 'EXIT' TO NSC-RESULT-NAME");
				result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append("PERFORM 9000-NAVIGATOR-EXIT.");
				return result;
			}
			
			VectorElement refVE = vectorRef.getRefElement();
			// Node type 7 is cast to VNIterationFC. Only a loop of iteration type 0 met inside an
			// iteration loop is expanded inline, one buildIteration per branch; every other
			// reference becomes a PERFORM.
			if(null != refVE && refVE.getNodeType() ==7) {				
				int looptype = ((VNIterationFC)refVE).getIterationType();
				if(looptype == 0) { 
					if(isInsideIterationLoop()) {
						VectorReference[] branches = ((VNIterationFC)refVE).getBranch().getBranches();
						for(int i = 0; i < branches.length; i++) {						
							result.append(buildIteration( null, refVE, i));
						}
					return result;
					}
				}
			}
			
			String signature = buildSignature(ve, vectorRow);
			
			// The signature must contain a period, or indexOf returns -1 and substring throws; the
			// name is everything before the first period.
			String paragraphName = signature.substring(0, signature.indexOf('.')).trim();
			
			String signatureEnd = buildSignatureEnd(vectorRow);	
			
			// Keeps the period: the exit paragraph name ends the PERFORM ... THRU statement, while
			// the start name at the line above has its period cut off.
			String paragraphNameExit = signatureEnd.substring(0, signatureEnd.indexOf('.')+1).trim();
			
			result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append("PERFORM ").append(paragraphName).append(" THRU ").append(paragraphNameExit);
		}
		else {			
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7307" , new Object[] {"VectorReference", thisMethod});
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		return result;
	}
		
	
	protected StringBuffer buildRoot(FlowController fc) throws CiaCobolGenerationException {
		
		boolean isBidiEnabled = LanguagePlugin.getDefault().getBidiProperty("bidiEnabled");
		
		String thisMethod = "buildRoot(FlowController)"; //$NON-NLS-1$
		
		////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// Clear the cached session on every build
		ADMFacade.getInstance().clearSession();
		
		////////////////////////////////////////////////////////////////////////////////////////////////////////////
		//initialize
		if (fc == null) {
			errorMsg = CiaCommonPlugin.getString( "CIA_TRACE_COBOL_GEN_7305",
					new Object[] { "FlowController", "flow", thisMethod }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Status status = new Status(IStatus.ERROR,CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);	
			throw new CiaCobolGenerationException(status);
		}
		
		FCMComposite composite = fc.getComposite();
		if (composite == null){
			errorMsg = CiaCommonPlugin.getString( "CIA_TRACE_COBOL_GEN_7305",
					new Object[] { "FCMComposite", "flow", thisMethod }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Status status = new Status(IStatus.ERROR,CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);	
			throw new CiaCobolGenerationException(status);
		}
		
		if (subMonitor != null){
			subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_READ_PROPERTIES"));
		}

		props = populateProps(nodeset);
		
			// These lists are instance state; clearing them here keeps requests from a previous
			// build out of this build's JCL.
			subflowRequests.clear(); 
			customControlBlocks.clear(); 
			customTransactions.clear(); 
		
		String navType = getNavigatorType();
		// simpleFlow is only ever set to true here, for navigator types F and L.
		if ( navType.equals("F") || navType.equals("L") ) {
			simpleFlow = true;
		}
		
		String userIdName = (String)props.get("MAT_UID");
		// An empty or missing value is replaced by a %NAME% placeholder token in the generated
		// output.
		if (userIdName == null || userIdName.equals("")) {
			props.put("MAT_UID","%MAT_UID%"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		String account = (String)props.get("MAT_ACCOUNT");
		if (account == null || account.equals("")) {
			props.put("MAT_ACCOUNT","%MAT_ACCOUNT%"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		String hlq = (String)props.get("MAT_HLQ");
		if (hlq == null || hlq.equals("")) {
			props.put("MAT_HLQ","%MAT_HLQ%"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		String programName = (String)props.get("MAT_NAVPROGRAM");
		//start loading properties
		if (programName == null || programName.equals("")) {
			programName = sourceCodeBuilder.getSeqFlow().getName();
			// The file extension is stripped from the flow name when one is present. For example
			// "PAYFLOW.seqflow" yields "PAYFLOW".
			programName = (sourceCodeBuilder.getSeqFlow().getFileExtension() == null && !programName.equals(".") ? programName : programName.substring(0,programName.lastIndexOf(".")));
		} 
		
		String requestName = (String)props.get("MAT_REQUEST");
		if (requestName == null || "".equals(requestName)) {
			// The default request name is "R" plus the program name, cut to 8 characters. For
			// example "PAYROLL01" gives "RPAYROLL".
			requestName = "R" + programName;
			if (requestName.length() > 8) {
				requestName = requestName.substring(0,8);
			}
		} 
		
		String transId = (String)props.get("MAT_NAVTRANID");
		if (transId == null || transId.equals("")) {
			// The default transaction id is the first 4 characters of the program name. It is
			// upper-cased afterwards, whether it was defaulted or taken from the properties, so
			// "payroll" gives "PAYR".
			if (programName.length() > 4) {
				transId = programName.substring(0,4);
			} else {
				transId = programName;
			}		
		}		
		transId = transId.toUpperCase();
		
		
		//for navigator only
		String comment = (String)props.get("MAT_NAVCOMMENT");
		if (comment == null || comment.equals("")) {
			comment = "GENERATED NAVIGATOR MODULE - " + programName;
		}
		comment = createComment(comment);
		
		/*
		 * add the first part of the comment block
		 */
		StringBuffer idDivisionInfo = new StringBuffer();
		idDivisionInfo.append(CRLF).append(COBOL_LEVEL[0]).append("AUTHOR. RDZ.");
		idDivisionInfo.append(CRLF).append(COBOL_LEVEL[0]).append("INSTALLATION. ").append(CiaCommonPlugin.getPluginVersion()).append(".");
		idDivisionInfo.append(CRLF).append(COBOL_LEVEL[0]).append("DATE-WRITTEN. ").append(DateFormat.getInstance().format(new Date())).append(".");
		
		StringBuffer allComments = new StringBuffer(idDivisionInfo);
		allComments.append(comment);
		//Add project info
		String genDetailLine = sourceCodeBuilder.getSeqFlow().getProject().getName();
		// The project and flow names are cut to 55 characters and the properties file name to 40,
		// so each comment line stays short.
		allComments.append(COMMENT).append("PROJECT: ").append(genDetailLine.length() < 55 ? genDetailLine : genDetailLine.substring(0, 55)); 
		//Add flow info
		genDetailLine = sourceCodeBuilder.getSeqFlow().getName();
		allComments.append(COMMENT).append("FLOW: ").append(genDetailLine.length() < 55 ? genDetailLine : genDetailLine.substring(0, 55));  
		//Add generation properties info
		genDetailLine = sourceCodeBuilder.getGenerationPropertiesFile().getName();
		allComments.append(COMMENT).append("GENERATION PROPERTIES: ").append(genDetailLine.length() < 40 ? genDetailLine : genDetailLine.substring(0, 40));
		allComments.append(ASTERISK_LINE);
		
		comment = allComments.toString();
		
		String requestType = (String)props.get("MAT_REQTYPE");	
		// Empty and missing values both default to "1".
		if (requestType!=null) {
			if (requestType.equals("")) {
				requestType = "1";
			}			
		} else {
			requestType = "1";
		}		
		
		String navPersistance = (String)props.get("MAT_NAVPERSIST");
		if (navPersistance!=null) {
			if (navPersistance.equals("")) {
				navPersistance = "0";
			}			
		} else {
			navPersistance = "0";
		}
		
		String overWrite = (String)props.get("MAT_OVERWRITE");
		if (overWrite!=null) {
			if (overWrite.equals("")) {
				overWrite = "N";
			}			
		} else {
			overWrite = "N";
		}
		
		String useLuPass = (String) props.get("MAT_USELUPASS");
		// Only a missing value defaults to "N"; an empty value stays empty. The stored value is
		// always upper-cased.
		if ( useLuPass == null ) {
			useLuPass = "N";
		}
		props.put("MAT_USELUPASS", useLuPass.toUpperCase());		
		
		componentList = new CobolFlowComponentList(programName);
		componentList.setGeneratedFiles(this.generatedFiles);
		componentList.setInternalCopybooks(isInternalCopybooks());
		
		Vector<String> parms = new Vector<String>();
		
		FlowVector fv = fc.getFlowVector(); 
		if (fv == null) {
			errorMsg = CiaCommonPlugin.getString( "CIA_TRACE_COBOL_GEN_7305",
					new Object[] { "FlowVector", "flow", thisMethod }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Status status = new Status(IStatus.ERROR,CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);	
			throw new CiaCobolGenerationException(status);
		} 
		
		Vector row = fv.getRow(0); 
		if (row == null) {
			errorMsg = CiaCommonPlugin.getString( "CIA_TRACE_COBOL_GEN_7305",
					new Object[] { "FlowVector row", "flow", thisMethod }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$			
			Status status = new Status(IStatus.ERROR,CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);	
			throw new CiaCobolGenerationException(status);
		} 
		
		// The out-terminal count is reset for every build.
		outTerminalCount = 0;
		
				
		// Process the flow
		
		StringBuffer flowSource = new StringBuffer(5000); 
		try {
            // The host code page is set on DBCSUtil before the flow is processed so that it is in
            // place while the flow source is built.
            DBCSUtil.deployedCp = getHostCodepage();
			flowSource = fc.processFlow(row, 0); 
		} catch(SeqflowReaderException ex) {
			throw new CiaCobolGenerationException( ex.getStatus() );
		}
		if (DBCSUtil.isDBCSPlatform && DBCSUtil.isDbcsSettings() && DBCSUtil.isCommentsAppended()) {
			// Each insert goes to position 0, so the last one inserted ends up first. The result
			// is: variable properties, then terminal message properties, then the asterisk line,
			// then the flow source.
			flowSource.insert(0, CobolFlowLanguageBinding.ASTERISK_LINE);
			flowSource.insert(0, createCodeComment(DbcsLiteralsMapping.getInstance().getTermMessageProperties()));
			flowSource.insert(0, createCodeComment(DbcsLiteralsMapping.getInstance().getVariableProperties()));
		}
		
		String flowSourceString = flowSource.toString();
		
		// The flow text is split at the marker: mainRtn is everything before it, and subRtn starts
		// with the marker line itself, so the marker is emitted at the head of the subroutine
		// block.
		int separator = flowSourceString.indexOf("----->* END MAIN RTN / START SUB RTN *<-----"); //$NON-NLS-1$
		String mainRtn = flowSourceString.substring(0, separator);
		String subRtn = flowSourceString.substring(separator);
		
		// Set the shared context place holder
		
		String dummyCopy = COBOL_LEVEL[1] + "02  DUMMY  PIC X(8) VALUE 'DFHDUMMY'." //$NON-NLS-1$
							 			  + CRLF;

		//build the INPUT-COPY tag
		String copyIn = (String)props.get("MAT_NAVCOPYINPUT");		
		// With no input copybook, the DUMMY field keeps the INPUT-COPY tag non-empty.
		if (copyIn == null || "".equals(copyIn)) {
			copyIn = dummyCopy;		
		} else {
			copybooksAddedToNav.add(copyIn);
			if (isInternalCopybooks()) {
				// The copy member name is the text after the last space up to and including the
				// last period, plus "CPY". For example "COPY ABCIN." becomes "ABCIN.CPY", whose
				// source replaces the COPY statement.
				copyIn = componentList.getCopyMemberSource(copyIn.substring(copyIn.lastIndexOf(' ') + 1, copyIn.lastIndexOf('.') + 1) + "CPY"); //$NON-NLS-1$
			}
		}
		
		//build the OUTPUT-COPY tag
		String copyOut = "";
		for (int i = 0; i < navCopyOutput.size(); i++) { 
			String cOut = (String)navCopyOutput.elementAt(i);
			// copybooksAddedToNav is shared by the input, output, activity and decision tags. A
			// copybook is emitted only under the first tag that claims it, so the order of these
			// blocks decides where a duplicate lands.
			if ( !copybooksAddedToNav.contains(cOut) ) {
				copybooksAddedToNav.add(cOut);
				if (isInternalCopybooks()) {
					cOut = componentList.getCopyMemberSource(cOut.substring(cOut.lastIndexOf(' ') + 1, cOut.lastIndexOf('.') + 1) + "CPY"); //$NON-NLS-1$
				}
				copyOut = copyOut + cOut;
			}			
		}
		if (copyOut == null || "" == copyOut) {
			copyOut = dummyCopy;
		}
		
		//build the ACTIVITY-IO tag
		String activIO = "";		
		for (int j = 0; j < navActivityIO.size(); j++) { 
			String cAct = navActivityIO.elementAt(j);
			if ( !copybooksAddedToNav.contains(cAct) ) {
				copybooksAddedToNav.add(cAct);
				if (navType.equals("F")) {
					// The REDEFINES suffix is j, the position in navActivityIO. Numbering can skip
					// values where an entry was already added, for example 0 and 2 with nothing
					// for 1.
					activIO = activIO  + "        02 MAP3270-REQUEST-" + j + " REDEFINES MAP3270-BUFFER." + CRLF;
				}
				if (navType.equals("L")) {
					activIO = activIO  + "        02 LINK3270-REQUEST-" + j + " REDEFINES MAP-BUFFER." + CRLF;
				}
				if (isInternalCopybooks()) {
					cAct = componentList.getCopyMemberSource(cAct.substring(cAct.lastIndexOf(' ') + 1, cAct.lastIndexOf('.') + 1) + "CPY"); //$NON-NLS-1$
				}
				activIO = activIO + cAct;
			}
		}
		
		if (navType.equals("F") || navType.equals("L")) {
			//build the INLINE ACTIVITY-IO tag
			for (int j = 0; j < navInlineDPLIO.size(); j++) { 
				String cInLineAct = navInlineDPLIO.elementAt(j);
				if ( !copybooksAddedToNav.contains(cInLineAct) ) {
					copybooksAddedToNav.add(cInLineAct);
					// Inline DPL areas are numbered from 0 independently of the activity redefines
					// above, using their own position in navInlineDPLIO.
					activIO = activIO  + "        02 INLINE-DPL-" + j + "." + CRLF;
					if (isInternalCopybooks()) {
						cInLineAct = componentList.getCopyMemberSource(cInLineAct.substring(cInLineAct.lastIndexOf(' ') + 1, cInLineAct.lastIndexOf('.') + 1) + "CPY"); //$NON-NLS-1$
					}
					activIO = activIO + cInLineAct;
				}
			}
		}
		
		if (activIO == null || "" == activIO) {
			activIO = dummyCopy;
		}
		
		//build the DECISION tag
		String copyDec = "";
		for (int i = 0; i < navCopyDecision.size(); i++) { 
			String cDec = navCopyDecision.elementAt(i);
			if ( !copybooksAddedToNav.contains(cDec) ) {
				copybooksAddedToNav.add(cDec);
				if (isInternalCopybooks()) {
					cDec = componentList.getCopyMemberSource(cDec.substring(cDec.lastIndexOf(' ') + 1, cDec.lastIndexOf('.') + 1) + "CPY"); //$NON-NLS-1$
				}
				copyDec = copyDec + cDec;
			}			
		}
		if (copyDec == null || "" == copyDec) {
			copyDec = dummyCopy;
		}		
		
		//build the DATA-CONTEXT-LOCAL tag
		String copyDCLocal = "";
		for (int i = 0; i < navDataContextLocal.size(); i++) { 
			String cDCLocal = (String)navDataContextLocal.elementAt(i);
			if ( !copybooksAddedToNav.contains(cDCLocal) ) {
				if (isInternalCopybooks()) {
					cDCLocal = componentList.getCopyMemberSource(cDCLocal.substring(cDCLocal.lastIndexOf(' ') + 1, cDCLocal.lastIndexOf('.') + 1) + "CPY"); //$NON-NLS-1$
				}
				copyDCLocal = copyDCLocal + cDCLocal;
			}			
		}
		if (copyDCLocal == null || "" == copyDCLocal) {
			copyDCLocal = dummyCopy;
		}
		
		String xmlReqResp = (String)props.get("MAT_CICS_WEB_SRV");
		String xmlUserParser = "";
		if (xmlReqResp!=null) {
			// Only "1" enables the XML user parser; any other value is stored as "0" and the
			// parser stays empty.
			if (xmlReqResp.equals("1")) {
				xmlUserParser = navInMsgXMLparser;						
			} else {
				xmlReqResp = "0";
			}			
		} else {
			xmlReqResp = "0";
		}
		
		props.put("MAT_PATH", sourceCodeBuilder.getDirPath());
		props.put("MAT_NAVPROGRAM",programName);
		props.put("MAT_NAVTRANID",transId);
		props.put("MAT_NAVCOMMENT",comment);
		props.put("MAT_NAVNAME",requestName);
		props.put("MAT_NAVCOPYINPUT",copyIn);
		props.put("MAT_NAVCOPYOUTPUT",copyOut);
		props.put("MAT_NAVACTIVITYIO",activIO);
		props.put("MAT_NAVLOCALCONTEXT",copyDCLocal);
		props.put("MAT_NAVSHAREDCONTEXT",dummyCopy);
		// When bidi is enabled, the journal context also gets work areas: 20 return codes and 10
		// strings of 250 bytes each.
		if (isBidiEnabled) {
			props.put("MAT_NAVJOURNALCONTEXT",
					dummyCopy +
					"       01  BIDI-RC-ARRAY." + CRLF + 
					"           02 BIDI-RC PIC 9(9) COMP OCCURS 20." + CRLF + 
					"       01  BIDI-TEMP-AREA." + CRLF + 
					"           02 BIDI-TEMP-STRING PIC X(250) OCCURS 10." + CRLF);
		} else {
			props.put("MAT_NAVJOURNALCONTEXT",dummyCopy);
		}
		props.put("MAT_NAVCOPYDECISION",copyDec);
		props.put("MAT_NAVCOPYITERATION",dummyCopy);
		props.put("MAT_NAVMAINRTN",mainRtn);
		props.put("MAT_NAVSUBRTN",subRtn);
		
		//start navigator generation	
		//get navigator name
		String navTemplate="DFHMAN20";
		if (navType.equals("F")) {
			navTemplate="DFHMAF20";
		}
		if (navType.equals("L")) {
			navTemplate="DFHMAL20";
		}
		String absPath = sourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + programName + ".cbl";	
		
		if (navType.equals("F")) {
			// Types F and L register their attribute under the program name, while other types use
			// the request name.
			componentList.createAttr ("NavigatorType",programName,absPath,null,0);
			componentList.addTypeToAttr ("NavigatorType",programName,navType);
			componentList.addTransIDToAttr("NavigatorType",programName,transId);
			
			String pool = (String) props.get("MAT_POOL");
			if (pool == null || "".equals(pool)) {
				pool = "UNKNOWN";
			}
			// For type F the parameter order is pool, target, timeout, logoff type, three fixed
			// program names, then the non-unique user flag.
			parms.addElement(pool);
			
			String target = (String) props.get("MAT_TARGET");
			if (target == null || "".equals(target)) {
				target = " ";
			}
			parms.addElement(target);
			
			String timeout = (String) props.get("MAT_TIMEOUT");
			if (timeout == null || "".equals(timeout)) {
				timeout = "030";
			}
			parms.addElement(timeout);
			
			String logofftype = (String) props.get("MAT_LOGOFFTYPE");
			if (logofftype == null || "".equals(logofftype)) {
				logofftype = "R";
			}
			parms.addElement(logofftype);
			
			parms.addElement("PROGRAM1");
			parms.addElement("PROGRAM2");
			parms.addElement("PROGRAM3");
			
			String nonuniqueuser = (String) props.get("MAT_NONUNIQUE_USER");
			if (nonuniqueuser == null || "".equals(nonuniqueuser)) {
				nonuniqueuser = "N";
			}
			parms.addElement(nonuniqueuser);			
			
			componentList.addParmsToAttr ("NavigatorType",programName,parms);
		} else if (navType.equals("L")) {
			componentList.createAttr("NavigatorType",programName,absPath,null,0);
			componentList.addTypeToAttr("NavigatorType",programName,navType);
			componentList.addTransIDToAttr("NavigatorType",programName,transId);
			
			String serviceName = (String) props.get("MAT_SERVICE");
			if (serviceName == null) {
				serviceName = "";
			}
			// For type L a missing service or facility-like value becomes an empty string. An
			// empty value is kept, unlike the fields below, which fall back to defaults.
			parms.addElement(serviceName);
			
			String facilityLike = (String) props.get("MAT_FACILITYLIKE");
			if (facilityLike == null) {
				facilityLike = "";
			}
			parms.addElement(facilityLike);
			
			String maxFacKeeptime = (String) props.get("MAT_MAX_FAC_KEEPTIME");
			if (maxFacKeeptime == null || maxFacKeeptime.equals("") ) {
				maxFacKeeptime = "3600";
			}
			parms.addElement(maxFacKeeptime);
			
			String waitInterval = (String) props.get("MAT_WAIT_INTERVAL");
			if (waitInterval == null || waitInterval.equals("")) {
				waitInterval = "4200000";
			}
			parms.addElement(waitInterval);
			
			String deactOnExit = (String) props.get("MAT_DEACT_ON_EXIT");
			if (deactOnExit == null || deactOnExit.equals("")) {
				deactOnExit = "1";
			}
			parms.addElement(deactOnExit);
			
			parms.addElement("");
			parms.addElement("Y");
			
			String vectorLogging = (String) props.get("MAT_VECTOR_LOGGING");
			if (vectorLogging == null || vectorLogging.equals("")) {
				vectorLogging = "0";
			}
			parms.addElement(vectorLogging);
						
			componentList.addParmsToAttr("NavigatorType",programName,parms);
		} else {
			componentList.createAttr("NavigatorType",requestName,absPath,null,0);
			componentList.addTypeToAttr ("NavigatorType",requestName,navType);			
			componentList.addTransIDToAttr("NavigatorType",requestName,transId);
			parms.addElement(requestType);
			parms.addElement(programName);
			parms.addElement(transId);
			parms.addElement(navPersistance);
			parms.addElement(xmlUserParser);
			parms.addElement("2");
			parms.addElement("0");
			componentList.addParmsToAttr("NavigatorType",requestName,parms);
		}
		//for a simple flow, a request for the same program is also created
		if (simpleFlow && (navType.equals("F") || navType.equals("L")) ) {
			componentList.createAttr("NavigatorType",requestName,absPath,null,0);
			componentList.addTypeToAttr ("NavigatorType",requestName,"R");
			parms = new Vector<String>();
			parms.addElement(requestType);
			parms.addElement(programName);
			parms.addElement(transId);
			parms.addElement(navPersistance);
			parms.addElement(xmlUserParser);
			parms.addElement("1");
			if (navType.equals("F"))
				parms.addElement("3");
			else
				parms.addElement("5");
			componentList.addParmsToAttr("NavigatorType",requestName,parms);
		}
		
		
		//Build the return statement for the Navigator
		String returnLabel = "";
		String returnStmt = "";
		Iterator it = returnLabels.iterator();
		while (it.hasNext()) {
			returnLabel = (String) it.next();
			//map the DPL label to its DPL program name
			returnLabel = NodeEditComposite.getPreferenceMappingName(DbcsLiteralsMapping.getInstance(), returnLabel, "mappingDplProgram");			
			// Each return label adds one "IF ... PERFORM label-RETURN ELSE" link. The closing
			// CONTINUE below ends the chain with a period, and with no labels the block is only
			// "CONTINUE.".
			returnStmt = returnStmt.concat(CRLF + COBOL_LEVEL[1] + "IF NSC-LAST-ACTIVITY EQUAL '" + returnLabel + "'" + CRLF +  
							COBOL_LEVEL[2] + "PERFORM " + returnLabel + "-RETURN" + CRLF + 
							COBOL_LEVEL[1] + "ELSE ");
		}
		returnStmt = returnStmt.concat(CRLF + COBOL_LEVEL[2] + "CONTINUE." + CRLF);
		
		props.put("MAT_CMDRETURNBLOCK", returnStmt); //$NON-NLS-1$ 
		
		try {
			// This method generates the Navigator from the navTemplate
			
			StringBuffer navSource = new StringBuffer(5000); 
			
			Bridge aBridge = new Bridge(props);
			aBridge.setGeneratedFiles(generatedFiles);
			// Only the first space-separated token of the host code page setting is passed to the
			// bridge.
			String hostcp = getHostCodepage().split(" ")[0];
            aBridge.setCodePage(hostcp);
			aBridge.create( programName + ".cbl", navTemplate,getRuntimeProvider());
			if (subMonitor != null){
				subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_JCL"));
			}
			// The extra "R" request added for simple flows must still be registered here, because
			// the JCL generation reads componentList.
			aBridge.generateJCL(componentList, simpleFlow, navType, requestName, runtimeProvider.getShortName(), project, subflowRequests, customControlBlocks, customTransactions);
			
			
			// The extra request attribute is removed once the JCL is generated, so it does not
			// stay in componentList after this point.
			if (simpleFlow && (navType.equals("F") || navType.equals("L")) ) {
				componentList.removeAttr("NavigatorType", requestName);
			}
			
			// The template is expanded only after every MAT_ property above is set, because the
			// expansion reads them from props.
			Template nav_tmp = new Template(new ByteArrayInputStream(getRuntimeProvider().getRuntimeGenerationTemplate(navTemplate))); 
			navSource = nav_tmp.expand(props);			
			
			Hashtable cblMemberTable = getGeneratedFiles().getCobolSourceFiles();
			cblMemberTable.put(programName+".cbl", navSource.toString());
			
			XSEGen(aBridge);
			return navSource;
		} catch (CiaCobolGenerationException ccge) {
				throw ccge;
		} catch(Exception e) {
			errorMsg = CiaCommonPlugin.getString( "CIA_TRACE_COMMON_7004",
					new Object[] { "Template " + navTemplate, e.getMessage(), thisMethod }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Status status = new Status(IStatus.ERROR,CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);	
			throw new CiaCobolGenerationException(status);
		}	
	}

	/**
	 * Emits each property as value=key, two per MACGEN comment line. Entries follow the Properties
	 * key-set iteration order, which is unspecified.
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

	protected String buildSignature(VectorElement ve, int vr) {
		if (vr == 0)
			return "";

		// Paragraph names come from the routine index: vr 3 gives 1030-PARAGRAPH. Index 0 is the
		// main routine and has no paragraph header.
		return CRLF + "       " + String.valueOf((vr * 10) + 1000) + "-PARAGRAPH." + CRLF;
	}

	protected String buildSignatureEnd(int vr) {
		// The main routine ends with a separator marker, not an EXIT paragraph.
		if (vr == 0)
			return CRLF + "----->* END MAIN RTN / START SUB RTN *<-----" + CRLF;

		return CRLF + "       " + String.valueOf((vr * 10) + 1000) + "-PARAGRAPH-EXIT." + CRLF
				+ COBOL_LEVEL[0] + "    EXIT." + CRLF;
	}

	/**
	 * Builds one PUT CONTAINER block per input container, using keys inputContainer0..n-1 with
	 * COBOL subscripts 1..n. After those blocks, it fills the response container names and their
	 * R/O indicators for the later GET. Each property vector must hold the name at index 0 and the
	 * message at index 1; output vectors also hold the optional flag at index 2.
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

			cobolIndex = i + 1;
			result
					.append(CRLF + COBOL_LEVEL[1])
					.append("MOVE '")
					.append(containerName)
					.append(
							new StringBuilder().append(
									"' TO DPC-REQUEST-CONTAINER(").append(
									cobolIndex).append(").").toString());

			StringBuffer msgBuffer = new StringBuffer();

			np = (NodeProperty) nodePropertyList.elementAt(1); // get message
			String message = np.getValue();
			// With no message, PUT is issued without FROM/FLENGTH. The error branch below still
			// emits MOVE with the empty name.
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
			// Only the exact string "false" marks a container as required ('R'); any other value
			// makes it optional ('O').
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
	 * Emits GET CONTAINER for each output container. A CONTAINERERR with RESP2 10 on a container
	 * flagged optional is not treated as an error. When a message is mapped, a LENGERR where the
	 * returned length is shorter than the message is also tolerated.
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
			// With a message there is an extra opening parenthesis, which the LENGERR clause below
			// closes. Both variants must stay in step or the generated condition is unbalanced.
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

		// Plus signs are turned into spaces so they can act as word break points.
		desc = desc.replace('+', ' ');

		// Each pass emits one comment line of at most 50 characters and advances past the break
		// token: 2 for a literal backslash-n, 1 for a space, 0 for a hard cut inside a long word.
		// The loop uses <= so that when the text ends exactly on a break, one more, possibly
		// empty, line is still emitted before the closing asterisk line.
		while (beginIndex <= descLength) {
			int lengthOfBreakToken = 1;
			endIndex = beginIndex + 50;

			if (endIndex > descLength)
				endIndex = descLength;

			// This searches for the two-character escape backslash-n in the text, not a real
			// newline character, which is why the break token length is 2.
			newLineIndex = desc.indexOf("\\n", beginIndex);
			if (newLineIndex != -1 && newLineIndex < endIndex) {
				// newline found in the string()
				endIndex = newLineIndex;
				lengthOfBreakToken = 2;
			} else // not exactly 50th character of space then break at the
				// preceding space
			if (endIndex != descLength) {
				nextSpaceIndex = desc.lastIndexOf(" ", endIndex);
				// When there is no space after beginIndex within the window, the word is cut at
				// exactly 50 characters and no character is skipped. The token length stays 0 so
				// the cut character begins the next line.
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
				// Every literal backslash-t is replaced with two spaces, so the line length does
				// not change.
				tabIndex = tempComment.indexOf("\\t");
				if (tabIndex != -1) {
					tempComment = tempComment.substring(0, tabIndex).concat(
							"  ").concat(tempComment.substring(tabIndex + 2));
				}
			}

			comment.append(COMMENT);
			comment.append(tempComment);

			// Advance to endIndex plus the break token. For example, with beginIndex 0 and a space
			// at 47, the next line starts at 48 and the space is dropped.
			beginIndex += endIndex - beginIndex + lengthOfBreakToken;
		}

		comment.append(ASTERISK_LINE);

		return comment.toString();
	}

	/**
	 * Strings with DBCS characters are split into 30-character comment lines, and slices that are
	 * entirely blank are skipped. Strings without DBCS characters are returned unchanged, with no
	 * comment prefix.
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
	 * CICSPARSER sets translate 0 and pfkey 'N', CICSMACRO sets 1 and 'Y', and any other type gets
	 * 1 and 'N'. The first statement has no leading CRLF or level prefix, so the caller must
	 * supply them.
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

			// Only ADS, BUFFER and BOTH produce a SET statement; any other non-empty value adds
			// nothing.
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

	private String createFEPIControlStatements(String skipReceives) {
		String retval = "";

		// The skip-receive count is emitted only under the SFR32 runtime or when the flow uses
		// skip receives; otherwise the result is empty.
		if (isRuntimeCICSSFR32() || isSkipReceivesUsedInFlow())
			retval = retval + CRLF + COBOL_LEVEL[1]
					+ "MOVE " + skipReceives + " TO WS-SKIP-RECEIVE-COUNT.";

		return retval;
	}

	/**
	 * Selects the first IN parameter prefixed t_ whose mapped message is BMS or terminal, then
	 * emits a MOVE of that message into SNA-VECTOR-DATA. paramName keeps the last t_ name examined
	 * even if neither matched, in which case the flags are false and nothing is emitted.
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

				// The t_ prefix is stripped so the name matches the keys of msgReferenceTable.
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

				// The next-receive type is set only when the runtime is not SFR32: MAP for BMS
				// messages, 3270 data stream for terminal messages.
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

  /** 
   * For CICS-RunTimeSystem = 3270Bridge, we need the following:
   *   1) MOVE x TO SNA-VECTOR-DATA
   *   2) SET SNA-NEXT-RECV-MAP
   *   3) SET SNA-NEXT-RECV-3270DS
   * @param mapDecl
   * @param msgReferenceTable
   * @return l3270bridgeStatements or ""
   */
  private String createL3270bridgeStatements(MappingDeclaration mapDecl, Hashtable msgReferenceTable) {
    String l3270bridgeStatements = "";
    String paramName = "";
    boolean bmsMessage = false;
    boolean termMessage = false;
    
    List targetDesignators = mapDecl.getOutputs();
    for (int i=0; i < targetDesignators.size(); i++) {
      Object targetMD = targetDesignators.get(i);
      if (targetMD instanceof MappingDesignator) {
        MappingDesignator designator = (MappingDesignator)targetMD;
    
        MRMessage m = MappingUtils.getMRMessageForMappingDesignator(designator);
        String mName = MRMessageHelper.getInstance().getMRMessageName(m);
    
        XSDElementDeclaration msgXSDElemDeclar = null;
        if (msgReferenceTable != null)
          msgXSDElemDeclar = (XSDElementDeclaration) msgReferenceTable.get(mName);
        // When the table has no entry for the message, the message sets referenced by the
        // validation file are searched, and a match is stored back in the table so later lookups
        // skip the search.
        if (msgXSDElemDeclar == null) {
          IFile validationFile = Scopes.getValidationFile();
          ResourceSet fResourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(validationFile).getResourceSet();
          Collection referencedMessageSets = EsqlUtil.findReferencedMessageSetFolders(validationFile);
          Iterator it = referencedMessageSets.iterator();
          MRMessage refMessage = null;
          while (it.hasNext()) {
            IFolder msetFolder = (IFolder) it.next();
            MessageSetCacheNameHelper helper = MessageSetCacheManager.getInstance().getMessageSetCacheNameHelper(msetFolder, fResourceSet);
            refMessage = helper.getMRMessage(mName);
            if (refMessage != null) {
              msgXSDElemDeclar =  MRMessageHelper.getInstance().getXSDElementDeclaration(refMessage);
              // A message found in a set is accepted only if its element declaration carries the
              // same name; otherwise the search continues with the next set.
              if (mName.equals(msgXSDElemDeclar.getName())) {
                if (msgReferenceTable != null)
                  msgReferenceTable.put(mName, msgXSDElemDeclar);
                break;               // get out of while loop. we found the message
              }
            }
          }    
        }
        // If either Terminal Equivalent or BMS message, we need statements
        bmsMessage = CiaPluginUtil.isBMSMessage(msgXSDElemDeclar);
        
        // The first output designator that resolves to a BMS or terminal message decides the
        // statements; later designators are not examined.
        if (bmsMessage) { 
          paramName = mName;
          break;
        }

        termMessage = CiaPluginUtil.isTerminalMessage(msgXSDElemDeclar);
        if (termMessage) {
          paramName = MRMessageHelper.getInstance().getMRMessageName(m);
          break;
        }
      }
    }
  
    // An empty paramName means no designator matched, so the method returns an empty string.
    if (!paramName.equals("")) { //$NON-NLS-1$
      if (msgReferenceTable != null) {
        XSDElementDeclaration declaration = (XSDElementDeclaration)msgReferenceTable.get(paramName); 
      }
      if (bmsMessage || termMessage) {
        // Add statements to generated COBOL
        l3270bridgeStatements = l3270bridgeStatements.concat(CRLF).concat(COBOL_LEVEL[levelIndex]).concat("MOVE ").concat(MRPluginUtil.convertToCobolName(DbcsLiteralsMapping.getInstance().addTermMessageMapping(paramName)));
        l3270bridgeStatements = l3270bridgeStatements.concat(CRLF).concat(COBOL_LEVEL[levelIndex]).concat("     TO SNA-VECTOR-DATA.");
        // Under the SFR32 runtime only the MOVE is emitted; the SET for the next receive kind is
        // added for other runtimes only.
        if (!isRuntimeCICSSFR32()) {
          if (bmsMessage ) 
            l3270bridgeStatements = l3270bridgeStatements.concat(CRLF).concat(COBOL_LEVEL[levelIndex]).concat("SET SNA-NEXT-RECV-MAP TO TRUE.");
          else
            l3270bridgeStatements = l3270bridgeStatements.concat(CRLF).concat(COBOL_LEVEL[levelIndex]).concat("SET SNA-NEXT-RECV-3270DS TO TRUE.");   
        }
      }
    }

                
    return l3270bridgeStatements;
  }


  /**
   * For each message in msgReferenceTable, create copybook with unique name and levelNumber to information for componentlist.
   * 
   * @param msgReferenceTable
   * @param storageVector
   * @throws CiaCobolGenerationException  
   */
  private void createCopybooksFromEsqlReferenceTable(Hashtable msgReferenceTable, String storageVector) throws CiaCobolGenerationException {
    if (msgReferenceTable == null)
      return;       // nothing to do 

    XSDElementDeclaration msgXSDElemDeclar;
    Enumeration msgReferenceNames = msgReferenceTable.keys();
    // Hashtable enumeration order is unspecified, so the order of the collected COPY lines follows
    // it rather than insertion order.
    while (msgReferenceNames.hasMoreElements()) {              // special IBM system messages are skipped
      String msgName = ((String) msgReferenceNames.nextElement());
      msgXSDElemDeclar = (XSDElementDeclaration) msgReferenceTable.get(msgName);
      // IBM CICS, web service, terminal field and FEPI system messages get neither a component
      // entry nor a COPY line.
      if ((!CiaSystemMXSDUtil.isIBMCICSMessage(msgXSDElemDeclar)) && (!CiaSystemMXSDUtil.isIBMWSMessage(msgXSDElemDeclar)) &&
          (!CiaSystemMXSDUtil.isIBMTerminalField(msgXSDElemDeclar)) && (!CiaSystemMXSDUtil.isIBMFEPIMessage(msgXSDElemDeclar)) ) {
        String copybook =   getCopyBookName(msgXSDElemDeclar, true);
        String absPath = sourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + copybook; //$NON-NLS-1$
        String navType = getNavigatorType();
        // Navigator type "F" maps to 1 and "L" to 2; any other type stays 0.
        int genMsgType = 0;
        if (navType.equals("F")) //$NON-NLS-1$
          genMsgType = 1;
        else if (navType.equals("L")) //$NON-NLS-1$
          genMsgType = 2;
        componentList.createAttr("Message", msgName, absPath, (EObjectImpl) msgXSDElemDeclar, genMsgType); //$NON-NLS-1$
      
        // The copybook name used in the COPY line is read back from the component list after
        // createAttr, not taken from the name computed above.
        String copybookName = componentList.getCopyBookNameForMessage(msgName, false);
        String copyline = COBOL_LEVEL[levelIndex] +"COPY "+ copybookName +"."+ CRLF; //$NON-NLS-1$ $NON-NLS-2$
        // storageVector chooses the target list by its name. Any other value still registers the
        // component but emits no COPY line. An identical line already present is not added twice.
        if (storageVector.equals("navCopyDecision")) { //$NON-NLS-1$
          if (!navCopyDecision.contains(copyline))
            navCopyDecision.addElement(copyline);
        }
        else if (storageVector.equals("navDataContextLocal")) //$NON-NLS-1$
          if (!navDataContextLocal.contains(copyline))
            navDataContextLocal.addElement(copyline);
      }
    }    
  }

  /**
   * Create a recognition warning.
   * 
   * @param obj
   * @param descriptionName
   * @param msgName
   */
  private void createRecognitionWarning(Object obj, String descriptionName, String msgName) {
    // A null descriptor produces no status.
    if (obj == null)
      return;
    
    String warningMsg = "";  //$NON-NLS-1$
    if (obj instanceof TerminalSDFields)
      warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7702", new Object[] { "Num Fields Descriptor ", descriptionName, msgName });  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    if (obj instanceof TerminalSDInputFields)
      warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7702", new Object[] { "Num Input Fields Descriptor ", descriptionName, msgName });  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    // Checksum descriptors return before a status is created. A type matched by none of these
    // checks still adds a status, with an empty message.
    if (obj instanceof TerminalSDFieldsChecksum)
      return;  // no warning for checksum descriptors
    if (obj instanceof TerminalSDCurPos)
      warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7702", new Object[] { "Cursor Position Descriptor ", descriptionName, msgName });  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    if (obj instanceof TerminalSDBlock)
      warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7702", new Object[] { "Rectangle Descriptor ", descriptionName, msgName });  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    if (obj instanceof TerminalSDAttrib)
      warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7702", new Object[] { "Color Descriptor ", descriptionName, msgName });  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    // String and pattern descriptors use message 7703; all other reported kinds use 7702.
    if (obj instanceof TerminalSDString)
      warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7703", new Object[] { "Field Pattern or String Descriptor ", descriptionName, msgName });  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$

    // The status is reported at INFO severity with code 1, even though it goes through the
    // generation warning list.
    Status status = new Status (IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 1, warningMsg, null);
    addGenerationWarning(status);
  }
	/**
	 * Runs the XSE generation for this flow: harness converters when MAT_CICS_WEB_SRV is "1", a
	 * CICS web service driver when it is "2". Returns quietly without generating when there is no
	 * copybook image, no request type, any other request type, or, for "1", both converter names
	 * are not set.
	 */
	private void XSEGen(Bridge bridge) throws CiaCobolGenerationException
	{		
		SequenceReader seqUtil = null;
		try
		{
		// Initialize the input parameters passed to xse
		String generationType = null;
		String outputFolderURI = null;
		String eisProjectName = "SFMXSEtemp";
		String inputCopyBookFileName = "xmlenabl.cpy";
		String businessProgramName = "DFHMADPL";
		
		String inputStructure = "SERVICE-INPUT-AREA";
		String[] serviceInputFields = new String[]{ "DFHMAH-STRUCID",		
				"DFHMAH-VERSION",		
				"DFHMAH-STRUCLENGTH",		
				"DFHMAH-FORMAT",		
				"DFHMAH-UOWCONTROL",		
				"DFHMAH-PROCESSTYPE",		
				"DFHMAH-PROCESSNAME",		
				"DFHMAH-REQUESTNAME",		
				"DFHMAH-DATALENGTH",				
				"DFHMAH-REPLYTOQ",		
				"DFHMAH-REPLYTOQMGR",		
				"DFHMAH-CORRELID",		
				"DFHMAH-LINKTYPE",		
				"DFHMAH-STATETOKEN"
		}; 
		String[] serviceOutputFields = new String[]{ "DFHMAH-FORMAT",	
				"DFHMAH-RETURNCODE",	
				"DFHMAH-COMPCODE",	
				"DFHMAH-MODE",	
				"DFHMAH-SUSPSTATUS",	
				"DFHMAH-ABENDCODE",	
				"DFHMAH-FAILED-PROCNAME",	
				"DFHMAH-FAILED-PROCTYPE",	
				"DFHMAH-FAILED-TRANID",	
				"DFHMAH-MSGID",	
				"DFHMAH-FAILED-PROGRAM",	
				"DFHMAH-FAILED-NODE",	
				"DFHMAH-MORE-DATA-IND",	
				"DFHMAH-BRIDGE-RC",	
				"DFHMAH-STATETOKEN",
		};
		String outputStructure = "SERVICE-OUTPUT-AREA";
		
		String importDirectory = sourceCodeBuilder.getDirPath();
		String driverFileName = null;
		String inboundConverterFileName = null;
		String outboundConverterFileName = null;
		String inboundConverterProgramName = null;
		String outboundConverterProgramName = null;
		String converterDriverProgramName = null;
		Object xmlReqResp = props.getProperty("MAT_CICS_WEB_SRV");
		boolean fullHeaders = "Y".equals(props.getProperty("MAT_CWS_FULL_HDRS"));
		String endpointURI = (String) props.get("MAT_CWS_ENPT_URI");
		
		String localURI = (String) props.get("MAT_CWS_LOCALURI");
		String driverProgramName = (String) props.get("MAT_NAVPROGRAM");
		String wsdlFileName = (String) props.get("MAT_CWS_WSDL_FN");
		String wsbindFileName = (String) props.get("MAT_CWS_WSBIND_FN");
		String wsdlhfs = (String) props.get("MAT_CWS_WSDL_HFS");
		String wsdlVersion = (String) props.get("MAT_CWS_WSDL_VERSION");
		String soapVersion = (String) props.get("MAT_CWS_SOAP_VERSION");
			
			// An empty copybook image or an unset request type is not an error. Generation is
			// skipped without a warning.
			if (xmlEnableFile == null || xmlEnableFile.length() == 0 || xmlReqResp== null)
			{
				return;
			}
			
			// Only the literal values "1" and "2" are accepted. Later branches treat anything that
			// is not "2" as the harness case.
			if (xmlReqResp.toString().equals("2") || xmlReqResp.toString().equals("1")){
				generationType = xmlReqResp.toString();
			}
			else{
				System.out.println("XSEGen() entered witn invalid request id.");
				return;
			}
			// add the list of terminals, translated from the sequence flow
			seqUtil = new SequenceReader();
			seqUtil.getSeqflow(sourceCodeBuilder.getSeqFlow());
			List terminals = seqUtil.getTerminals();
			 
			
			sourceCodeBuilder.getSeqFlow().getFullPath().toString();
			IPath targetIPath = sourceCodeBuilder.getDirIPath();
			
			if (targetIPath != null)
			{
				targetIPath.removeFirstSegments(1).toString();
			}
			String[] segs = targetIPath.segments();			
			StringBuffer fileURI = new StringBuffer("file://");
			for (int ii = targetIPath.segmentCount()-1; ii > 0; ii--)
			{
				fileURI.append(segs[ii]).append(".");
			}
			// This drops the trailing "." left by the loop above.
			outputFolderURI = fileURI.substring(0,fileURI.length() - 1 ).toLowerCase();

			// The generated files are imported under the SFMXSEtemp project in the workspace, at
			// the path that matches the URI namespace, not in the source directory set earlier.
			IPath targetedPath = BatchUtil.getPathFromNamespaceURI(outputFolderURI);
			importDirectory = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(eisProjectName).append(targetedPath).toString();		

			if (!generationType.equals("2")) // setup inputs for harness inbound generation 
			{
				if (subMonitor != null)
				{
					subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_INBOUND_XML"));
				}
				
				// is a harness generation
				// ..get the CICS user detail from the input and output messages of the SF:
				
				Message inmsg = null;
				Message outmsg = null;
				String progName;
				Iterator termIter = terminals.iterator();
				while(termIter.hasNext()){
					Object currentTerminal = termIter.next();
					// If a flow has several Receive or Reply terminals, the last one of each kind
					// wins. A blank converter property keeps the name found earlier.
					if (currentTerminal instanceof ReceiveImpl) {  
						Message msg = ((SeqTerminal) currentTerminal).getMessage();
						progName = getCICSAdapterProperty(msg, "InboundConverter");
						inmsg = msg;
						if (!progName.trim().equals("")) {
							inboundConverterProgramName = progName.toUpperCase();
						}
					}else if (currentTerminal instanceof ReplyImpl) { 
						Message msg = ((SeqTerminal) currentTerminal).getMessage();
						progName = getCICSAdapterProperty(msg, "OutboundConverter");
						outmsg = msg;
						if (!progName.trim().equals("")) {
							outboundConverterProgramName = progName.toUpperCase();
						}						
					}			
				}
				
				// Both a request and a reply message, each with a non-empty converter name, are
				// required. Otherwise no harness is generated.
				if(inmsg != null && inboundConverterProgramName != null && !inboundConverterProgramName.equals("")
				   && outmsg != null && outboundConverterProgramName != null && !outboundConverterProgramName.equals("")){
					// Converter program names are cut to 8 characters. For example, "INBOUNDCONV"
					// becomes "INBOUNDC".
					if (inboundConverterProgramName.length() > 7){
						inboundConverterProgramName = inboundConverterProgramName.substring(0,8);
					}
					if (outboundConverterProgramName.length() > 7){
						outboundConverterProgramName = outboundConverterProgramName.substring(0,8);
					}
					if(driverProgramName== null || driverProgramName.equals("")){						
						driverProgramName = sourceCodeBuilder.getSeqFlow().getName();
						// Strips the file extension from the flow name. For example,
						// "Order.seqflow" becomes "Order".
						driverProgramName = sourceCodeBuilder.getSeqFlow().getFileExtension() == null && !driverProgramName.equals(".") ? driverProgramName : driverProgramName.substring(0, driverProgramName.lastIndexOf("."));
					}					
					String programNamePrefix = driverProgramName.trim().toUpperCase();
					// The prefix is limited to 7 characters so the appended "D" keeps the driver
					// name at 8. For example, "ORDERFLOW" gives "ORDERFLD" and the file
					// "ORDERFLD.cbl".
					if (programNamePrefix.length() > 7){
						programNamePrefix = programNamePrefix.substring(0,7);
					}
					converterDriverProgramName = programNamePrefix+"D";
					driverFileName = programNamePrefix+"D.cbl";
					inboundConverterFileName = inboundConverterProgramName+".cbl";
					outboundConverterFileName = outboundConverterProgramName+".cbl";
				}
				else{
					return;
				}
				
				
			}
			else{  // is a web service generation setup inputs for XmlEnable core
				if (subMonitor != null)
				{
					subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_INBOUND_WEB_SERVICE"));
				}
				
				// Several output terminals only produce a warning. Generation goes on.
				if (outTerminalCount > 1) {
					// Issue a warning here, which could be visible in error log, but doesn't stop the process
					String warningMsg = CiaCommonPlugin.getString("CIA_XSD_GEN_MULTIOUTPUT");
					Status status = new Status(IStatus.WARNING, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.WARNING, warningMsg, null);
					addGenerationWarning(status);

				}		  
				// hard coded names
				inboundConverterFileName = "XMLENABI.CBL";
				outboundConverterFileName ="XMLENABO.CBL";
				driverFileName ="XMLENABD.CBL";		
				inboundConverterProgramName = "CONVIN";
				outboundConverterProgramName ="CONVOUT";			

				// converter program prefix from the preferences, CV by default
				String converterPrefix = CobolGenPreferencesPlugin.getDefault().getPreferenceStore().getString("com.ibm.etools.xmlent.GEN_PROG_NAME");
				if(converterPrefix == null  || converterPrefix.length() == 0){
					converterPrefix = "CV";
				}
				
				String temp = converterPrefix + MOF.getFileStem(sourceCodeBuilder.getSeqFlow().getName());
				temp = temp.toUpperCase();					
				// This is cut to 7 characters so that the "D" suffix below gives at most 8.
				if (temp.length() > 7){
					temp = temp.substring(0,7);
				}
				
				if (DBCSUtil.containDBCSChar(temp) && DBCSUtil.isDbcsSettings()) {			
					// This replacement name is not uppercased or truncated, unlike the value it
					// replaces.
					temp = converterPrefix + MOF.getFileStem(DbcsLiteralsMapping.getInstance().addFlownameMapping(sourceCodeBuilder.getSeqFlow().getName()));
				}
				//  temp may contain illegal characters such as - 
				temp = temp.replaceAll("[^A-Za-z0-9]", "");
				
				xsestub.setConcatenatedFilename(temp+"D.CBL");
				xsestub.setConcatenatedProgramName(temp+"D");
				converterDriverProgramName = temp;

				xsestub.setUseFullHeaders(fullHeaders);
				// use interpretive mode unless full headers are used or the host codepage is 420 or 424, otherwise use compiled mode:
				String hostcp = getHostCodepage().split(" ")[0];
				boolean interpretiveSupportsCP = !(hostcp.equals("420") || hostcp.equals("424"));
		
				// Compiled mode is chosen when full headers are requested or the codepage is 420
				// or 424.
				if(!fullHeaders & interpretiveSupportsCP){
					xsestub.setOtherEntry("com.ibm.etools.xmlent.ui.GEN_CONVERSION_TYPE", "interpretive");
				}
				else{
					xsestub.setOtherEntry("com.ibm.etools.xmlent.ui.GEN_CONVERSION_TYPE", "compiled");
				}
				
				
				xsestub.setOtherEntry("ServiceSpecification.WSBindSpec.pgmint", new Integer(1));
				// The container name depends on the header mode and must match the interface
				// chosen with pgmint.
				xsestub.setOtherEntry("ServiceSpecification.WSBindSpec.contid", (fullHeaders) ? "DFHMAC-ALLPARMS" : "DFHWS-DATA");
					
			}
			
			if(wsdlFileName == null || wsdlFileName.equals("")){
				wsdlFileName = driverProgramName;
			}
			if(wsbindFileName == null  || wsbindFileName.equals("")){
				wsbindFileName = driverProgramName+".wsbind";
			}

			if (targetIPath != null){
				targetIPath.toString();
			}

			if(endpointURI == null || endpointURI.equals("")){
				endpointURI =  "http://servicehost:8080/"+ driverProgramName;
			}

			if(localURI == null || localURI.equals("")){
				localURI = "/"+driverProgramName;
			}
			
			if(wsdlhfs == null || wsdlhfs.equals("")){
				wsdlhfs =  "/tmp/"+ driverProgramName+".wsdl";
			}
			
			
			xsestub.setOutputFolderURI(outputFolderURI);			
			xsestub.setCopybookImage(xmlEnableFile);
			xsestub.setGenerateWSDL((generationType.equals("2")) ? true : false);
			xsestub.setDriverType( (generationType.equals("2")) ? "WEB_SERVICES_CICS" : "BATCH");			
			xsestub.setInputStructure(inputStructure);
			xsestub.setOutputStructure(outputStructure);
			xsestub.setInputCopyBookFileName(inputCopyBookFileName);
			xsestub.setEISProjectName(eisProjectName);
			xsestub.setImportDirectory(importDirectory);
			xsestub.setBusinessProgramName(businessProgramName);					
			xsestub.setDriverProgramName(converterDriverProgramName);
			xsestub.setDriverFileName(driverFileName);
			xsestub.setInboundConverterFileName(inboundConverterFileName);
			xsestub.setInboundConverterProgramName(inboundConverterProgramName);
			xsestub.setOutboundConverterFileName(outboundConverterFileName);
			xsestub.setOutboundConverterProgramName(outboundConverterProgramName);
			xsestub.setWsbindFileName(wsbindFileName);
			xsestub.setWsdlFileName(wsdlFileName);
			xsestub.setEndPointURI(endpointURI);
			xsestub.setLocalURI(localURI);
			xsestub.setWsdlHFSpath(wsdlhfs);
			xsestub.setWsdlVersion(wsdlVersion);
			xsestub.setSoapVersion(soapVersion);
			// Reads the conversion type set just above. In the harness branch no type is set here,
			// so this depends on what the stub already holds.
			xsestub.setHostCodePage(getHostCodepage().split(" ")[0], xsestub.getOtherEntry("com.ibm.etools.xmlent.ui.GEN_CONVERSION_TYPE").equals("interpretive"));
			
			String wsdlNS = (String) props.get("MAT_CWS_WSDL_NS");
			String operationName = (String) props.get("MAT_CWS_OPERATION_NAME");
			String reqNS = (String) props.get("MAT_CWS_REQ_NS");
			String respNS = (String) props.get("MAT_CWS_RESP_NS");						
			
			xsestub.setWsdlNamespace(wsdlNS);
			xsestub.setOperationName(operationName);
			xsestub.setRequestNamespace(reqNS);
			xsestub.setResponseNamespace(respNS);
			
			if (Ras.debug) Ras.trace(769,"CobolFlowLanguageBinding","xseGen","xse invocation map ", xsestub.formatMapForDebugging());			

			// Call xse to perform generation of converters, driver and jcl
			xsestub.generate();
			
			// Collect the generated program names and have the bridge generate the JCL for them.
			String[] filelist=null;
			// A web service produces one concatenated program. A harness produces the inbound and
			// outbound converter programs.
			if(xmlReqResp.toString().equals("2")){
				filelist = new String[]{xsestub.getConcatenatedProgramName()};
			}else if(xmlReqResp.toString().equals("1")){
				filelist = new String[]{xsestub.getInboundConverterProgramName(), xsestub.getOutboundConverterProgramName()};
			}
			
			// For web service generation with interpretive conversion no JCL is generated.
			if ( !xmlReqResp.toString().equals("2") || !xsestub.getOtherEntry("com.ibm.etools.xmlent.ui.GEN_CONVERSION_TYPE").equals("interpretive"))
			{
				bridge.generateXseJCL(filelist,project);	
				xseGenerateFiles.add(filelist[0] + ".jcl");		
			}
		}
		catch (CiaCobolGenerationException ccge) {
			throw ccge;
		}
		catch (Exception e){
			Ras.writeTrace(Level.FINEST.intValue(), e.getMessage(), e);
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
			Ras.writeMsg(IStatus.ERROR,e.getMessage(),e);
			throw new CiaCobolGenerationException(status);	
		}
		finally{
			if (seqUtil != null)
				seqUtil.unload();
		}
		
		// Update the Attributes of this component with those coming back from XSE:
		for (int idx =0; idx <xseGenerateFiles.size() ;idx++ ){
		componentList.createAttr("XseGen", "XSEGen"+Integer.toString(idx), (String) xseGenerateFiles.get(idx), null, 1);
		}
	}
	public CobolFlowComponentList getComponentList() {
		return componentList;
	}
	protected Node getRootNode() {
		return nodeset;
	}
	 /**
	  * Finds a child whose local name is "<childNodeName>_<runtime short name>Binding". Returns
	  * null when the name is null, the root is not a NodeSet, or nothing matches.
	  */
	 protected Node getChildNodeByName(String childNodeName) {
	 	if (childNodeName != null && nodeset instanceof NodeSet) {
	    	Node childNode = null;
	 	    List childNodes = ((NodeSet)nodeset).getChildNodes();
	 	    ListIterator it = childNodes.listIterator();
			while (it.hasNext()) {
				Node node = (Node)it.next();
				String localName = node.getLocalName();
				if (localName.equals(childNodeName + "_" + runtimeProvider.getShortName() + "Binding"))
				{
					childNode = node;
					break;
				}
			}
	
	 	    return childNode;
	 	}
	
	 	return null;
	 }
	/**
	 * The CobolName adapter property takes precedence over the message name. A null message gives
	 * "".
	 */
	public String getCopyBookName(Message message, boolean extension) 
	{
		if (message == null)
		{
			return "";
		}
		String name = getCICSAdapterProperty(message,"CobolName");
		if (name == null || name.equals("")) {
			name = getMessageName(message);
		}
		return getCopyBookName(name,extension);
	}
	
	/**
	 * Uses the map name first and falls back to the element name. Other object types give "".
	 */
	private String getMessageName(Object message)  
	{
		String name = "";
		if ( message instanceof Message) {
			name = getMapNameFromMessage((Message)message);
			if (name == null || name.equals("")) {
				name = getElemDeclarNameFromMessage((Message)message);
			}
		}
		else if ( message instanceof XSDElementDeclaration) {
			name = getMapName((XSDElementDeclaration)message);
			if (name == null || name.equals("")) {
				name = ((XSDElementDeclaration)message).getName();
			}

		}
		return name;
	}
	
	/**
	 * This follows the same precedence as the Message overload, applied to a single element
	 * declaration.
	 */
	private String getCopyBookName(XSDElementDeclaration elemDeclar, boolean extension) 
	{
		if (elemDeclar == null)
		{
			return "";
		}
		String name = getCICSAdapterProperty(elemDeclar, "CobolName");
		if (name == null || name.equals("")) {
			name = getMessageName(elemDeclar);
		}
		return getCopyBookName(name,extension);
	}
	
	/**
	 * Strips a leading "msg_", maps DBCS names when DBCS settings are on, and then converts to a
	 * copybook name (extension true) or a file name.
	 */
	private String getCopyBookName(String messageName, boolean extension) 
	{
		String copyName = "";
		if (messageName.startsWith("msg_")) {
			copyName = messageName.substring(4);
		}
		else {
			copyName = new String(messageName);
		}
		if (DBCSUtil.containDBCSChar(copyName) && DBCSUtil.isDbcsSettings()) {
			copyName = DbcsLiteralsMapping.createTermMapping(copyName,"CobolFlowLanguageBinding.getCopyBookName()");
		}
		if (extension) {
			copyName = MRPluginUtil.convertToCobolCpyName(copyName);
		}
		else {
			copyName = MRPluginUtil.convertToCobolFileName(copyName);
		}
		return copyName;
	}
	/**
	 * Uses only the first part that has an element declaration. Returns "" for null, for a
	 * non-MessageImpl message, or when no part has an element.
	 */
	public String getCobolStructureName(Message msg) throws CiaCobolGenerationException
	{
		String cobolStructureName = "";
		if (msg != null) {
			if (msg instanceof MessageImpl) {
				MessageImpl message = (MessageImpl)msg;
				EList eParts = message.getEParts();
				Iterator it = eParts.iterator();
			
				while ( it.hasNext() )
				{
					Part part = (Part)it.next();
			
					XSDElementDeclaration elemDeclar = part.getElementDeclaration();
					if ( elemDeclar == null ) 
					{
						continue;
					}
					String label = elemDeclar.getName();
					if (label.startsWith("msg_"))
					{
						label = label.substring(4);
					}
					if (DBCSUtil.containDBCSChar(label) && DBCSUtil.isDbcsSettings()) {
						label = DbcsLiteralsMapping.getInstance().addTermMessageMapping(label);
					}

					cobolStructureName = MRPluginUtil.convertToCobolName(label);
					break;
				}
			}
		}
		return cobolStructureName;
	}

    /**
     * Looks up a filter module by name in the ESQL file, parsing the file only when its modules
     * are not cached under the file name or the shared resource processor holds mapping state.
     * Returns null when no module has that name.
     */
    private FilterModuleDefinition getEsqlFilterModuleByName(String filterModuleName, IFile esqlFile) throws CiaCobolGenerationException
    {
        FilterModuleDefinition fmd = null;

        if(esqlFileFilterModulesTable == null)
        {
            esqlFileFilterModulesTable = new Hashtable();
        }
        else
        {
        	// Cache key is the file name only, so two files with the same name in different
        	// folders share one entry.
        	esqlFileFilterModules = (Vector)esqlFileFilterModulesTable.get(esqlFile.getName());
        }

        EsqlResourceProcessor proc = Scopes.getResourceProcessor();
        // A processor that still carries a mapping routine or declaration belongs to another
        // parse, so the cached modules are rebuilt rather than trusted.
        if(esqlFileFilterModules == null || proc == null || proc.getMappingRoutine() != null || proc.getMappingDeclaration() != null)
        {
            loadEsqlFilterModules(esqlFile);
        }

        // Stays null when the file is empty or does not parse to an ESQLResource; both cases end
        // generation here.
        if(esqlFileFilterModules == null)
        {
            final String errorMsg = new StringBuilder("Cannot find condition for While ").append(esqlFile.getName()).toString();
            final Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw new CiaCobolGenerationException(status);
        }

        FilterModuleDefinition tempFmd = null;
        //Identify the filter module from the 'while' element
        final Enumeration en = esqlFileFilterModules.elements();
        while(en.hasMoreElements())
        {
            tempFmd = (FilterModuleDefinition)en.nextElement();
            Identifier id = tempFmd.getModuleName();
            String idStr = id.getIdString();
            //Check for any DBCS and collect them.
            collectForContainingDbcsLiteral(tempFmd.translate(), collectedLiterals);
            if(idStr.equals(filterModuleName) == true)
            {
                fmd = tempFmd;
                break;
            }
        }

        return fmd;
    }

    /**
     * Returns the name of the first part that has an element declaration, or "" when no part has
     * one.
     */
    private String getElemDeclarNameFromMessage(Message message)
    {
		EList eParts = message.getEParts();
		for (Iterator it = eParts.iterator(); it.hasNext();)
		{
			Part part =(Part)it.next();
			XSDElementDeclaration elemDeclar = part.getElementDeclaration();
			if(elemDeclar != null)
			{
				return elemDeclar.getName();
			}
		}
    	return "";
    }

    /**
     * Uses the same first-part rule as getElemDeclarNameFromMessage; yields "" when no part has an
     * element declaration.
     */
    private String getMapNameFromMessage(Message message)
    {
		EList eParts = message.getEParts();
		for (Iterator it = eParts.iterator(); it.hasNext();)
		{
			Part part =(Part)it.next();
			XSDElementDeclaration elemDeclar = part.getElementDeclaration();
			if(elemDeclar != null)
			{
				return getMapName(elemDeclar);
			}
		}
    	return "";
    }

    /**
     * Returns null when the element has no resource, no message set folder, no BMS terminal set
     * rep or no structure rep, "" when its type is not complex, and the element name otherwise.
     */
    private String getMapName(XSDElementDeclaration msgElemDeclar)
    {
		MXSDResourceImpl resource = (MXSDResourceImpl)msgElemDeclar.eResource();
		if (resource == null) return null;

		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(msgElemDeclar);
		if (msetFolder == null) return null;

		MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
		MRMessageSet mset = hlp.getMessageSet();

		// Get mapper
		MRMsgCollection collect = resource.getMRMsgCollection();
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
		MRMapperHelper mapper = adapter.getMRMapperHelper();

		MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
		BMSTerminalPhysicalRepCreateHelper bmsTermHelper = new BMSTerminalPhysicalRepCreateHelper(mCollection);


		BMSTerminalMSGSetRep bmsTermSet = bmsTermHelper.getTerminalMessageSetRep(mset);
		if(bmsTermSet == null) return null;

		if(msgElemDeclar.getType() instanceof XSDComplexTypeDefinition)
		{
			XSDComplexTypeDefinition messageType = (XSDComplexTypeDefinition)msgElemDeclar.getType();
			// Assumes the complex type's content is a particle wrapping a model group definition;
			// any other shape fails the cast.
			XSDParticle obj = (XSDParticle)messageType.getContent();
			XSDModelGroupDefinition md = (XSDModelGroupDefinition)obj.getContent();
			XSDModelGroupDefinition group = md.getResolvedModelGroupDefinition();
			// getOrCreate calls add an MR global group and a structure rep to the model when
			// absent, so this lookup can change the message set.
			MRGlobalGroup mrGroup = mapper.getOrCreateAndAddMRGlobalGroup(group);

			// Use an MRMapperHelper to get the corresponding MRStructureRep
			BMSTerminalStructureRep bmsStructRep =
				(BMSTerminalStructureRep) bmsTermHelper.getOrCreateMRStructureRep(bmsTermSet, mrGroup, BMSTerminalStructureRep.class);
			if(bmsStructRep == null) return null;

			// The message name is used as the map name.
			bmsStructRep.getMapset();
			bmsStructRep.getMap();
			return msgElemDeclar.getName();
		}
		return "";
    }

    /**
     * Always returns "", whatever element is passed.
     */
    private String getRequestMessageLabel(org.w3c.dom.Element message)
    {
    	String requestMsgLabel = "";
    	return requestMsgLabel;
    }

    //Retrieve the CICS Adapter Property
    public String getCICSAdapterProperty(Message message, String propType){
    	if(message == null){
    		return "";
    	}

    	String propertyValue = "";

    	//First from the Message name, Message Element Declaration
    	XSDElementDeclaration elemDeclar = null;
		EList eParts = message.getEParts();
		for (Iterator it = eParts.iterator(); it.hasNext();)
		{
			Part part =(Part)it.next();
			XSDElementDeclaration tempElemDeclar = part.getElementDeclaration();
			if(tempElemDeclar != null){
				elemDeclar = tempElemDeclar;
				break;
			}
		}
    	//then from the message element name, retrieve the CICS PROPERTY.
    	if(elemDeclar != null){
    	   propertyValue = getCICSAdapterProperty(elemDeclar, propType);
    	}
    	return propertyValue;
    }

    //Retrieve the CICS Adapter Property
    public String getCICSAdapterProperty(XSDElementDeclaration elemDeclar, String propType){
    	if(elemDeclar == null){
    		return "";
    	}

    	String propertyValue = "";

		MXSDResourceImpl resource = (MXSDResourceImpl)elemDeclar.eResource();
		if (resource == null) return "";

		// Get mapper
		MRMsgCollection collect = resource.getMRMsgCollection();
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
		AdapterPhysicalRepCreateHelper adapterHelper = new AdapterPhysicalRepCreateHelper(collect);
		MRMapperHelper mapper = adapter.getMRMapperHelper();
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(elemDeclar);
		MRMessageSetHelper msetHelper = new MRMessageSetHelper(msetFolder);
		MRMessageSet mset = msetHelper.getMessageSet();

		AdapterMessageSetRep adapterTermSet = adapterHelper.getCICSAdapterMessageSetRep(mset);
		
		// With no adapter set rep yet, one is created for the folder, but this call still returns
		// "", so only a later call can read properties from it.
		if(adapterTermSet == null)
		{
			AdapterMSGSetRepHelper cicsMSGSethelper = new AdapterMSGSetRepHelper();
			adapterTermSet = cicsMSGSethelper.createCICSAdapterMSGSetRep(msetFolder);

        	return "";
		}

		sourceCodeBuilder.getResourceSet();

		XSDComplexTypeDefinition type = null;
		org.eclipse.emf.common.util.URI uri = null;

		resource.getURI();
		if(propType.equals("CobolName")){
			uri = MSGResourceHelper.getHref(elemDeclar);
		}
		else{
			// Non-CobolName lookups require a complex type; a simple type fails this cast.
			type = (XSDComplexTypeDefinition)elemDeclar.getType();
			uri = MSGResourceHelper.getHref(type);
		}
		String fragment = uri.fragment();
        String intFragment = "/0/XSDSchema";
        // Turns the href fragment into a path this resource can resolve. For "/0/XSDSchema/foo" it
        // gives "/foo"; for "/0/XSDSchema.x/foo" the text up to the next slash is dropped, also
        // giving "/foo". Fragments without the prefix are used unchanged.
        if (fragment.startsWith(intFragment))
        {
          fragment = fragment.substring(intFragment.length());
          final int slashIndex = fragment.indexOf("/");
          if(slashIndex != -1){
            fragment = fragment.substring(slashIndex);
          }
        }
		// Re-resolves the object inside this resource so the mapper works on the instance the
		// message collection holds.
		EObject obj = ((ResourceImpl)resource).getEObject(fragment);
		if(propType.equals("CobolName")){
			elemDeclar = (XSDElementDeclaration)obj;
		}
		else{
			type = (XSDComplexTypeDefinition)obj;
		}

		// Map Message to MRGlobalElement.
		if (propType.equals("CobolName")){
			MRGlobalElement mrge = mapper.getOrCreateAndAddMRGlobalElement(elemDeclar);
	        MRMessage mrmsg = null;
			Iterator msgIter = collect.getMRMessage().iterator();
			// mrmsg stays null when no message is defined by this global element; the adapter
			// helper then gets null.
			while(msgIter.hasNext())
			{
				Object msgobj = (MRMessage)msgIter.next();
				if(((MRMessage)msgobj).getMessageDefinition() == mrge){
					mrmsg = (MRMessage)msgobj;
					break;
				}
			}
			AdapterMessageRep amr = adapterHelper.getCICSAdapterMessageRep(mrmsg, adapterTermSet);
			if(amr != null){
				propertyValue = amr.getCobolName();
			}
		}
		else{
			MRComplexType mrct = mapper.getOrCreateAndAddMRComplexType(type);
			AdapterTypeRep atr = adapterHelper.getCICSAdapterStructureRep(mrct, adapterTermSet);
			if(atr != null){
				if(propType.equals("InboundConverter")){
					propertyValue = atr.getInboundConverter();
				}
				else if(propType.equals("OutboundConverter")){
					propertyValue = atr.getOutboundConverter();
				}
			}
		}

		// Adapter reps may hold no value; callers always get a non-null string.
		if(propertyValue == null){
			propertyValue = "";
		}

		return propertyValue;
    }


    private boolean isInsideIterationLoop()
    {
        return insideIterationLoop;
    }

    /**
     * Parses the ESQL file and caches its filter modules under the file name. An empty file leaves
     * the fields untouched, so esqlFileFilterModules keeps its previous value.
     */
    private void loadEsqlFilterModules(IFile esqlFile) throws CiaCobolGenerationException
    {
        final String thisMethod = "getEsqlFilterModules(IFile)";
        SyntaxNode rootExpr = null;
        final String esqlCode = EsqlUtil.getContent(esqlFile);
        if (esqlCode.length() > 0)
        {
        	final EsqlResourceProcessor proc = new EsqlResourceProcessor(esqlFile);
            // Scopes holds static state read by the parser and translator, so file, code and
            // processor must be set before parse().
            Scopes.setValidationFile(esqlFile);
            Scopes.setValidationCode(esqlCode);
            Scopes.setResourceProcessor(proc);

            //Create an SQLParser and building factory
            final SqlParser parser = new SqlParser();
            // The COBOL factory builds the tree with the current codepage, which affects how
            // literals are translated.
            parser.setParseString(esqlCode, new CobolFactory(getCodepage()));

            try {rootExpr = parser.parse();}
            catch(IllegalArgumentException e)
            {
            	errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7311", new Object[] { "SQL", esqlFile.getName(), thisMethod }); //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
            	final Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
                MsgsPlugin.getDefault().getLog().log(status);
                throw new CiaCobolGenerationException(status);
            }

            Collection schemaPaths;
            if ((Object)rootExpr instanceof ESQLResource)
            {
                schemaPaths = ((ESQLResource)(Object)rootExpr).getPathStrings();
            }
            else
            {
                schemaPaths = Collections.EMPTY_LIST;
            }

            EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(esqlFile, schemaPaths);

            // Set again before translate because the registry update may leave another processor
            // in Scopes.
            Scopes.setResourceProcessor(proc);

            // Translation failures are logged only; the modules found by parsing are still cached
            // and used.
            try{rootExpr.translate();}
            catch(Exception e)
            {
                EsqlUtil.logError(e);
            }

            //Collect the parser errors and the build errors
            final Vector parseErrors = new Vector();
            parseErrors.addAll(parser.getSqlErrors());
            parseErrors.addAll(Scopes.getBuildErrors());

            // Taken after translate, since translation fills the processor's message reference
            // table.
            msgReferenceTable = proc.getMsgReferenceTable();

            if((Object)rootExpr instanceof ESQLResource)
            {
                ESQLResource exp = (ESQLResource)(Object)rootExpr;
                esqlFileFilterModules = exp.getEsqlContents().getVector();

                //Keep filter modules for next iteration
                esqlFileFilterModulesTable.put(esqlFile.getName(), esqlFileFilterModules);
            }
        }
    }

    /**
     * Scans conString before charIndex and returns where an open literal starts, or -1 if
     * charIndex is not inside one. A quote of the other kind inside a literal does not close it.
     * For an X prefix the index of the X is returned: "X'AB" with charIndex 4 gives 0, while
     * "'a'b" with charIndex 4 gives -1. charIndex must not exceed the string length.
     */
    public int parseForContainingLiteral(int charIndex, String conString)
    {
        boolean insideLiteral = false;
        final char[] charArray = conString.toCharArray();
        int literalIndex = 0;
        char startLiteralChar = ' ';
        for(int i=0; i<charIndex; i++)
        {
            if(charArray[i] == '\'' || charArray[i] == '"')
            {
                if(insideLiteral)
                {
                    if(charArray[i] == startLiteralChar)
                    {
                        insideLiteral = false;
                    }
                }
                else
                {
                    insideLiteral = true;
                    // To determine if this is a DBCS literal.
                    if(i > 0)
                    {
                    	if(charArray[i-1] == 'X')
                    	{
                    		startLiteralChar = charArray[i];
                    		literalIndex = i - 1;
                    	}
                    	else
                    	{
                    		startLiteralChar = charArray[i];
                    		literalIndex = i;
                    	}
                    }
                    else
                    {
                		startLiteralChar = charArray[i];
                		literalIndex = i;
                    }
                }
            }
        }

        if(insideLiteral)
        {
            return literalIndex;
        }
        else
        {
            return -1;
        }
    }

	/**
	 * Adds the text of every closed quoted literal to vector, not only DBCS ones; "A='x' B=\"y\""
	 * adds "x" and "y". An unclosed final literal is not added, and a quote of the other kind
	 * inside a literal is left out of the text. Does nothing when vector is null.
	 */
	private void collectForContainingDbcsLiteral(String conString, Vector vector)
    {
		if(vector == null) return;

        boolean insideLiteral = false;
        final char[] charArray = conString.toCharArray();
        char startLiteralChar = ' ';
        StringBuffer literalString = new StringBuffer();
        int arrayLen = charArray.length;
        for(int i=0; i<arrayLen; i++)
        {
            if(charArray[i] == '\'' || charArray[i] == '"')
            {
                if(insideLiteral == false)
                {
                	literalString.setLength(0);
                    insideLiteral = true;
            		startLiteralChar = charArray[i];
                }
                else
                {
                	if(charArray[i] == startLiteralChar)
                	{
                		insideLiteral = false;
                		vector.add(literalString.toString());
                	}
                }
            }
            else
            {
            	if(insideLiteral == true)
            	{
                	literalString.append(charArray[i]);
            	}
            }
        }

    }

	/**
	 * Builds generator properties from node properties whose keys are in the symbolic table, keyed
	 * by the symbolic names. A null node yields empty properties.
	 */
	private Properties populateProps(Node nodeset)
    {
        final Properties props = new Properties();
        if(nodeset == null) return props;

        if(symTable == null)
            symTable = new CiaSymbolicTable();

        String fepiNonUniqueUser = "";
        String lbNonUniqueUser = "";
        String fepiInitPFKey = "";
        String lbInitPFKey = "";
        String fepiStartupTrans = "";
        String lbStartupTrans = "";
        String fepiSelectStartupField = "";
        String lbSelectStartupField = "";

        final Set set = nodeset.getProperties().entrySet();
        final Iterator it = set.iterator();

        while(it.hasNext())
        {
            final Map.Entry e = (Map.Entry)it.next();
            final String key = (String)e.getKey();
            if(key == null || key == "") continue;

            // Keys without a symbolic name are skipped, as are properties with a null value.
            final String matSymbolic = (String)symTable.get(key);
            if(matSymbolic != null)
            {
                final NodeProperty property = (NodeProperty)e.getValue();
                final String matValue = property.getValue();
                if(matValue != null)
                {
                    props.put(matSymbolic, matValue);

                    // FEPI and LB variants are kept apart here; the flow type below decides which
                    // set fills the shared keys.
                    if(key.equals("fepiNonUniqueUser"))
                    {
                        fepiNonUniqueUser = matValue;
                    }
                    if(key.equals("lbNonUniqueUser"))
                    {
                        lbNonUniqueUser = matValue;
                    }
                    if(key.equals("fepiInitialAidkey"))
                    {
                        fepiInitPFKey = matValue;
                    }
                    if(key.equals("lbInitialAidkey"))
                    {
                        lbInitPFKey = matValue;
                    }
                    if(key.equals("fepiInitialTrans"))
                    {
                        fepiStartupTrans = matValue;
                    }
                    if(key.equals("lbInitialTrans"))
                    {
                        lbStartupTrans = matValue;
                    }
                    if(key.equals("fepiSelectInitialTrans"))
                    {
                        fepiSelectStartupField = matValue;
                    }
                    if(key.equals("lbSelectInitialTrans"))
                    {
                        lbSelectStartupField = matValue;
                    }
                }
            }
        }

        final String cmdType = (String)props.get("MAT_CMDTYPE");
        // A CHANNEL command type assumes the node is an IChannelNode; the values stored are
        // container counts as Integers, not strings.
        if(cmdType != null && cmdType.equals("CHANNEL"))
        {
            props.put("MAT_REQ_CONT_NO", ((IChannelNode)nodeset).getChannelInputProperties().size());
            props.put("MAT_RESP_CONT_NO", ((IChannelNode)nodeset).getChannelOutputProperties().size());
        }
        String flowType = (String)props.get("MAT_TYPE");
        if (flowType != null)
        {
            if(flowType.equals("F"))
            {
                // Keys missing from the node still become "", so these four entries are always
                // present for flow types F and L.
                props.put("MAT_NONUNIQUE_USER", fepiNonUniqueUser);
                props.put("SNA-INITIAL-AID-BYTE", fepiInitPFKey);
                props.put("SNA-CICSMACRO-SCREEN", fepiStartupTrans);
                props.put("SELECT-INITIAL-TRANS-FIELD", fepiSelectStartupField);
            }
            else if(flowType.equals("L"))
            {
                props.put("MAT_NONUNIQUE_USER", lbNonUniqueUser);
                props.put("SNA-INITIAL-AID-BYTE", lbInitPFKey);
                props.put("SNA-CICSMACRO-SCREEN", lbStartupTrans);
                props.put("SELECT-INITIAL-TRANS-FIELD", lbSelectStartupField);
            }
        }
        else if (runtimeProvider.getShortName().equals("c3ba"))
        {
            // Default to flow type "L" when no flow type is set.
            flowType = "L";
            props.put("MAT_TYPE", flowType);
            props.put("MAT_REQTYPE", "3");
        }
        return props;
    }
	
	/**
	 * Rewraps a generated line into chunks of at most 50 characters,
	 * reformats the literals in it and adds a comment with the original
	 * DBCS text in front of hex literals that encode it.
	 * @param line the generated line
	 * @return the reformatted line
	 */
	private String reformatLine(String line){
		int lineLength = line.length();
		int endIndex = 0;
		int index2 = 0;
		int index3 = 0;
		StringBuffer newLine = new StringBuffer();
		String eol = ""; //$NON-NLS-1$
		int literalCount = 0;
		// Each pass emits one chunk of up to 50 characters and moves beginIsIndex to endIndex; the
		// last pass adds one past the end so the loop stops once the line is consumed.
		for (int beginIsIndex = 0; beginIsIndex <= lineLength; beginIsIndex=endIndex){
			endIndex = beginIsIndex+50;
			
			if (endIndex > lineLength){
				endIndex = lineLength;
				eol = ""; //$NON-NLS-1$
				// The final chunk gets the most recently collected literal as a MACGEN* comment
				// when it holds a hex literal, so collectedLiterals must be non-empty whenever the
				// line ends in one.
				if( (line.substring(beginIsIndex, endIndex)).matches(".*[Xx]'[a-fA-F0-9]*'.*")){
					newLine.append(COMMENT + (String)collectedLiterals.lastElement() + CRLF
						+ "           "  //$NON-NLS-1$
						);
				}
				newLine.append(line.substring(beginIsIndex, endIndex));
				endIndex++;
			} else {
				index3 = endIndex;
				String lookat = line.substring(beginIsIndex);
				index2 = lookat.indexOf(CRLF);
				// check to see if there is a CRLF in the line
				index2 += beginIsIndex;
				// A CRLF found after the 50-character window, or none at all (indexOf gives -1, so
				// index2 falls below beginIsIndex), means the chunk must be split here instead of
				// at a line break.
				if (index2 < beginIsIndex || index2 > endIndex) {
					// do this if the CRLF is beyond the endIndex
					if (lookat.charAt(6) == '*') {
						endIndex = index2 + CRLF.length();
					} else {
						eol = CRLF
								+ "               "; //$NON-NLS-1$
						// Breaking at the last space before the limit keeps words whole; the
						// continuation starts with CRLF plus fifteen spaces of indentation.
						endIndex = line.lastIndexOf(" ", endIndex); //$NON-NLS-1$
						// A space at the very start of the chunk would give an empty chunk and no
						// progress, so the hard 50-character cut is used instead.
						if (endIndex == beginIsIndex)
							endIndex = index3;

					}
				} else {
					eol = ""; //$NON-NLS-1$
					endIndex = index2 + CRLF.length();
				}
				// Guards against a break point before the chunk start, which would make substring
				// fail or loop forever.
				if (endIndex < beginIsIndex)
					endIndex = index3;
				
				
				// -- get the index to the begining if it's a literal
				int index = parseForContainingLiteral(endIndex, line);
				// A negative index means the cut does not fall inside a quoted literal, so the
				// chunk can be copied whole.
				if (index<0) {
					String literal = line.substring(beginIsIndex, endIndex);
					StringTokenizer token = new StringTokenizer(literal, "'"); //$NON-NLS-1$

					String tmpLiteral = ""; //$NON-NLS-1$
					boolean isCommented = false;
					while (token.hasMoreTokens()){
						String s = (String)token.nextElement();						
						// A token ending in X followed by another token is read as X'...', and its
						// contents are matched against the hex encoding of each DBCS string in
						// commentTable.
						if (s.endsWith("X") && token.hasMoreTokens()){ //$NON-NLS-1$
							String hex = (String)token.nextElement();
							if (commentTable != null && commentTable.size()>0) {
								Set key = commentTable.keySet();
								Iterator iter = key.iterator();
								while ( iter.hasNext() ){
									String element = (String)iter.next();
									NSymbolEnumeration val = (NSymbolEnumeration)commentTable.get(element);								
									if (DBCSUtil.containDBCSChar(element)){
										// The host codepage must parse as an integer, or this
										// throws NumberFormatException.
										String tmp = DBCSUtil.convertStringToHexCode(element, Integer.parseInt(getHostCodepage()), 1, val);
										if (tmp.equals(hex)){
											tmpLiteral = tmpLiteral.concat("'" + element + "', "); //$NON-NLS-1$ //$NON-NLS-2$
											isCommented = true;
											break;
										}
									} 
								}
							}
						}
					}
					if (isCommented){
						newLine.append(createCommentForDbcsString(tmpLiteral));
						// A chunk that does not begin with MACGEN or the continuation indent is
						// put back on an indented line after the comment; otherwise only a line
						// break is needed.
						if (!literal.startsWith("MACGEN ") && !literal.startsWith("               "))//$NON-NLS-1$ //$NON-NLS-2$
							newLine.append(CRLF + "               "); //$NON-NLS-1$
						else 
							newLine.append(CRLF);
					}					
					newLine.append(line.substring(beginIsIndex, endIndex));
					beginIsIndex = endIndex;

					
				} else {
					// Text before the literal is emitted first so that the literal itself is never
					// split across chunks.
					if (index > beginIsIndex){								
						endIndex = index-1;
						newLine.append(line.substring(beginIsIndex, endIndex));
					}	
					
					// For X'..' the closing quote is the character after X; for other literals it
					// is the opening character itself.
					if (line.charAt(index) == 'X'){
						endIndex = line.indexOf(line.charAt(index+1), index+2);
					} else {
						endIndex = line.indexOf(line.charAt(index), index+1);
					}
					// An unclosed literal falls back to its start so that substring stays in range
					// and the literal is a single character.
					if (endIndex == -1)
						endIndex = index;

					String literal = line.substring(index, endIndex+1);
					literalCount++;
					
					if (literal.startsWith("X'") || literal.startsWith("X\"")){//$NON-NLS-1$ //$NON-NLS-2$
						String hex = literal.substring(2,literal.length()-1);
						if (commentTable != null && commentTable.size()>0) {
							Set key = commentTable.keySet();
							Iterator iter = key.iterator();
							while ( iter.hasNext() ){
								String element = (String)iter.next();
								NSymbolEnumeration val = (NSymbolEnumeration)commentTable.get(element);
								if (DBCSUtil.containDBCSChar(element)){
									String tmp = DBCSUtil.convertStringToHexCode(element, Integer.parseInt(getHostCodepage()), 1, val);
									// Only the first 320 hex digits are compared, so long DBCS
									// strings still match a hex literal cut at that length.
									if (tmp.length()>320)
										tmp = tmp.substring(0, 320);
									if (tmp.equals(hex)){
										newLine.append(createCommentForDbcsString(element));
										break;
									}
								} 
							}
						}
					}					
					
					String reFormatLiteral = ""; //$NON-NLS-1$
					// Only the first literal in a line without DELIMITED BY SIZE gets the default
					// reformatting; later ones and string concatenations use the other variant.
					if (literalCount <= 1 && !(line.contains("DELIMITED BY SIZE"))) //$NON-NLS-1$
						reFormatLiteral = CobolTools.reformatLiteral(line.substring(index, endIndex+1));
					else				
						reFormatLiteral = CobolTools.reformatLiteral(line.substring(index, endIndex+1), false, true);
					// A literal that becomes SPACES is placed on its own line at column 12.
					if (reFormatLiteral.equals("SPACES"))//$NON-NLS-1$
						reFormatLiteral = CRLF + "           SPACES";//$NON-NLS-1$
					newLine.append(reFormatLiteral);

					endIndex += 1;
					beginIsIndex = endIndex;
				}
				
				newLine.append(eol);
				// A chunk ended by the line's own CRLF needs no further handling before the next
				// pass.
				if (endIndex == index2 + CRLF.length())
					continue; 			
			}
		}
		return newLine.toString();		
	}
	
	
	/**
	 * Move all message qualifiers that contain pattern descriptors to the
	 * first positions. Leave the other message qualifiers in the same order
	 * they were in msgQualifiers.
	 * 
	 * @param msgQualifiers
	 *            MessageQualifier[] MessageQualifiers to reorder
	 * @return MessageQualifier[] reordered messageQualifiers
	 */
	protected MessageQualifier[] reorderMessageQualifiers(
			MessageQualifier[] msgQualifiers) {
		// Null?
		if (msgQualifiers == null) {
			// Null is returned unchanged, while an empty array yields a new empty array.
			return msgQualifiers;
		}

		// The reordered message qualifiers will be written to this array.
		MessageQualifier[] newMsgQualifiers = new MessageQualifier[msgQualifiers.length];

		// The index of the position in newMsgQualifiers to write the next
		// MsgQualifier
		int newMsgQualifiersIndex = 0;

		// All other message qualifiers go here.
		MessageQualifier tempMsgQualifiers[] = new MessageQualifier[msgQualifiers.length];

		// The index of the position in tempMsgQualifiers to write the next
		// non-pattern message qualifier
		int tempMsgQualifiersIndex = 0;

		// The list of message descriptors in each message qualifier.
		Vector messageDescs = null;

		// The terminal screen descriptor of the current message descriptor
		TerminalScreenDesc termScreenDesc = null;

		// Flag if pattern descriptor found. Reset to false for each qualifier
		boolean containsFieldPatternDesc = false;

		// For each message qualifier
		for (int i = 0; i < msgQualifiers.length;) {
			// Reset field pattern descriptor flag
			containsFieldPatternDesc = false;
			// Get all message descriptors in the message qualifier
			messageDescs = msgQualifiers[i].getMessageDescs();

			// The search stops at the first TerminalSDString in a screen, but every screen of the
			// qualifier is still visited.
			for (Enumeration msgDescElements = messageDescs
					.elements(); msgDescElements.hasMoreElements();) {
				// Get the terminal screen description
				termScreenDesc = (TerminalScreenDesc) msgDescElements
						.nextElement();
				// Get all low level descriptors of the terminal screen
				// description as a vector
				Vector descriptors = termScreenDesc.GetDescriptors();
				// For all low level descriptors of the terminal screen
				// description, until a pattern descriptor is found
				for (Enumeration descriptorElements = descriptors.elements(); descriptorElements
						.hasMoreElements();) {
					Object elem = descriptorElements.nextElement();
					// Is the current element a pattern descriptor?
					if (elem instanceof TerminalSDString) {
						// indicates a pattern descriptor was found
						containsFieldPatternDesc = true;
						// stop searching the descriptors of this screen description
						break;
					}
				}
			}
			// was a pattern descriptor found?
			if (containsFieldPatternDesc) {
				// Insert this MsgQualifier into the first positions of
				// newMsgQualifiers
				newMsgQualifiers[newMsgQualifiersIndex++] = msgQualifiers[i];
			} else {
				// Write the current MsgQualifer to the next entry of the
				// temporary MsgQualifierlist
				tempMsgQualifiers[tempMsgQualifiersIndex++] = msgQualifiers[i];
			}

			// Go to the next qualifier
			i++;
		}
		// Now copy all MsgQualifiers which do not contain any pattern
		// descriptors to newMsgQualifiers
		for (int i = 0; i < tempMsgQualifiers.length; i++) {
			// Empty slots are skipped, so the result keeps the same length as the input, with
			// pattern qualifiers first and the others after them in their original order.
			if (tempMsgQualifiers[i] != null)
				newMsgQualifiers[newMsgQualifiersIndex++] = tempMsgQualifiers[i];
		}
		// Return the new message qualifier order to be used for code
		// generation
		return newMsgQualifiers;
	}

	public void setRoot(Node nodeset){
		this.nodeset = nodeset;
	}

	protected void setInsideIterationLoop(boolean newInsideIterationLoop) {
		insideIterationLoop = newInsideIterationLoop;
	}

	public Vector<IStatus> getGenerationWarnings() {
		return generationWarnings;
	}

	public void addGenerationWarning(IStatus generationWarning) {
		generationWarnings.add(generationWarning);
	}

	public CiaGeneratedFiles getGeneratedFiles() {
		return generatedFiles;
	}

	public void setGeneratedFiles(CiaGeneratedFiles generatedFiles) {
		this.generatedFiles = generatedFiles;
	}
    
    /**
     * Build the initial command for the FlowVector.
     */
    protected StringBuffer buildInitialCommand() throws CiaCobolGenerationException {
        String thisMethod = "buildInitialCommand()";
        String absPath = "";
        boolean firstNodeIs_cicsparser = false;
        boolean cicsmacro = false;
        String commandName = "Startup-Transaction";
        String cmdType = "L3270Bridge";
        
        // MAT_TYPE is compared case-insensitively. Values other than F or L leave the default,
        // L3270Bridge.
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
        boolean tranID_inputFieldSelected = ((String)props.get("SELECT-INITIAL-TRANS-FIELD")).equals("Y");
            
        Properties proplist = new Properties();
		String activityName = tranID;
		if (activityName == null || activityName.equals(""))
		{
			// The 16-character cut only matters when no tranID is set; the four-character cut that
			// follows shortens the name further in every case.
			if (commandName.length() > 16)
				activityName = commandName.substring(0, 16);
			else activityName = commandName;
		}
		// The activity name is cut to at most four characters before underscores and spaces become
		// hyphens and trailing hyphens are dropped, so "Startup-Transaction" yields "Star" and
		// "AB_ " yields "AB".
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
		if (comment ==null || comment.equals(""))
			comment = "GENERATED COMMAND MODULE - " + commandName;
		comment = createComment(comment);
		
        //Create QualifyMessage
		// find start invoke
        StringBuffer msgQualifierBlock = new StringBuffer();
        StringBuffer navConditionalBlock = new StringBuffer();
        FlowVector fv = sourceCodeBuilder.getFlowController().getFlowVector();
        Vector row1 = fv.getRow(0);
        VNCommandFC firstInvoke = getFirstInvoke(row1);
        if (firstInvoke == null) {
            firstInvoke = followBranchesToFirstInvoke(row1, fv);
        }
		if (firstInvoke != null){
			Message inMessage = firstInvoke.getInMessage();
			// An input message with no parts marks the first node as the CICS parser, so the
			// result name is forced to 'CICSPRSR' and no copybook attribute is registered.
			if( inMessage.getEParts().isEmpty() ) { 
				firstNodeIs_cicsparser = true;
				msgQualifierBlock.append(CRLF).append(COBOL_LEVEL[1]).append("MOVE 'CICSPRSR' TO CSC-RESULT-NAME");
				// For FEPI, no qualifier code is built for a parts-less message. For L3270Bridge,
				// the return value is not kept, so msgQualifierBlock still holds only the CICSPRSR
				// move.
				if (cmdType.equals("L3270Bridge"))
				    buildMsgQualifierBlock(firstInvoke.getMsgQualifiers(),cmdType);
			}
			else{
				String messageInName = getMessageName(inMessage);
				absPath = sourceCodeBuilder.getDirPath()+System.getProperty("file.separator")+getCopyBookName(inMessage,true);
				
				// The message type is 1 for FEPI, 2 for L3270Bridge and stays 0 otherwise. The
				// same mapping is repeated in the nodeset branch.
				int inMsgType = 0;
				if (cmdType.equals("FEPI"))
					inMsgType = 1;
				else if (cmdType.equals("L3270Bridge"))
					inMsgType = 2;
				componentList.createAttr("Message",messageInName,absPath,(MessageImpl)inMessage,inMsgType); 

				// The second qualifier has neither a name nor a message. Both builders receive
				// this same two-element array.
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
			// An empty location means no child matched, so both blocks stay empty.
			if (!loc.equals("")){
				// get resource with loc=wsdl_resource.getURI
				Resource wsdlResource = null; 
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
				if (wsdlResource instanceof WSDLResourceImpl){
					Map ptypes = ((WSDLResourceImpl)wsdlResource).getDefinition().getPortTypes(); 
					// get qualified port type name
					PortType ptype = null; 
			    	Iterator ptKeys = ptypes.keySet().iterator();
			    	while(ptKeys.hasNext()){
			    		Object ptQName = ptKeys.next();
			    		// Port types are matched by local name only, and the first match wins, so
			    		// namespaces are ignored.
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
			    			// The operation is matched against the binding operation name of the
			    			// chosen child node.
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
        // The initial AID byte is written as given, unquoted, so it must already be a valid COBOL
        // operand.
        if (initPFKey!=null && !initPFKey.equals("")){
            stmt1 = CRLF + COBOL_LEVEL[1] + "MOVE " + initPFKey + " TO SNA-INITIAL-AID-BYTE."; 
        }
        String stmt2 = "";
        String stmt3 = "";
        if (tranID!=null && !tranID.equals("")){
            StringBuffer stmt2Buffer = new StringBuffer();
            if (tranID_inputFieldSelected) {
                // Build the qualified COBOL name of the selected input field.
                tranID = convertSelectedInputField(tranID);
                stmt2Buffer.append(CRLF + COBOL_LEVEL[1] + "MOVE SPACES TO SNA-CICSMACRO-SCREEN.");
                stmt2Buffer.append(CRLF + COBOL_LEVEL[1] + "MOVE " + tranID + " TO SNA-VECTOR-DATA.");
                stmt2Buffer.append(CRLF + COBOL_LEVEL[1] + "MOVE LENGTH OF " + tranID + " TO SNA-BUFFER-LENGTH.");
                stmt2 = reformatLine(stmt2Buffer.toString());
            } else {
                String quoted_tranID = "'"+tranID+"'";
                String fieldValue = CobolTools.reformatLiteral(quoted_tranID);
                // The literal counts as reformatted when CobolTools changed it beyond surrounding
                // whitespace, for example by splitting it over continuation lines. The MOVE is
                // then written without passing through reformatLine again.
                boolean literalReformatted = !fieldValue.trim().equals(quoted_tranID);
                // Up to 80 characters, the quoted literal is moved straight into
                // SNA-CICSMACRO-SCREEN. Longer IDs go through SNA-VECTOR-DATA with an explicit
                // length instead.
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
                    // The length moved here is the raw tranID length, without the two quotes added
                    // around the literal.
                    stmt2Buffer.append(CRLF + COBOL_LEVEL[1] + "MOVE " + tranID.length() + " TO SNA-BUFFER-LENGTH.");
                    stmt2 = stmt2Buffer.toString();
                }
            }
            // A set tranID always adds the DFHENTER AID move and selects CICSMACRO control
            // statements.
            stmt3 = CRLF + COBOL_LEVEL[1] + "MOVE DFHENTER TO SNA-AID-BYTE.";
            cicsmacro = true;
        }

        cmdExecSource.append(stmt1).append(stmt2).append(stmt3).append(CRLF);
        String controlStatementType = "CICSMACRO";
        // With no tranID, a first invoke whose input message has no parts returns only the
        // AID-byte statement, with no template expansion and no unknown-screen exit block.
        // Otherwise the CICSPARSER control statements are used.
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
            proplist.put("MAT_PATH",sourceCodeBuilder.getDirPath());
            proplist.put("MAT_TRANID",tranID);
            proplist.put("MAT_CMDCOMMENT", comment); 
            proplist.put("MAT_CMDNAME", commandName); 
            proplist.put("MAT_ACTIVITYNAME", activityName);
            proplist.put("MAT_MSGQUALIFIER", msgQualifierBlock.toString());
            proplist.put("MAT_NAVCONDITIONAL", navConditionalBlock.toString());
            proplist.put("MAT_ITERDELETE", buildIterationDeleteBlock().toString());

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
                // The command type is fixed at FEPI or L3270Bridge above, so this error branch
                // cannot be reached with the current defaults.
                errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[]{"Invoke", commandName, "invokeType", thisMethod});
                Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
                MsgsPlugin.getDefault().getLog().log(status);
                throw new CiaCobolGenerationException(status);
            }

            StringBuffer cmdTraceSource = new StringBuffer();
            if (isRuntimeCICSSFR32()) {
                Properties substitutionProperties = new Properties();
                substitutionProperties.put("MAT_TRACE_RESOURCE", buildTraceNode88(cmdType));   
                // The trace activity name is capped at 36 characters. When the input field is
                // selected, the qualified field name replaces it unquoted, and names longer than
                // 36 characters are reformatted into a source line.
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
                    Template template = new Template(new ByteArrayInputStream(getRuntimeProvider().getRuntimeGenerationTemplate(templateName)));
                    cmdTraceSource = template.expand(substitutionProperties);
                } catch (Exception e) {
                    errorMsg = CiaCommonPlugin.getString("RUNGEN_NO_TRACE_CODE");
                    Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(status);
                    throw new CiaCobolGenerationException(status);
                }
            } else {
                // When the runtime is not CICS SFR 3.2, an empty trace section is substituted so
                // the template key still resolves.
                String noCics31TraceComment = "";
                cmdTraceSource.append(noCics31TraceComment.toString());
            }
            proplist.put("MAT_SFMTRACE", cmdTraceSource);
            
            proplist.put("MAT_NSCTYPE", type);
            
            // expand FEPI/L3270Bridge section
            Template cmd_tmp = new Template(new ByteArrayInputStream(getRuntimeProvider().getRuntimeGenerationTemplate(navTemplate)));
            cmdExecSource.append(cmd_tmp.expand(proplist));
        }catch (CiaCobolGenerationException ccge) {
            throw ccge;
        }
        catch (Exception e) {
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
        // The first dotted token is the message name and the remaining tokens are child fields.
        // "M.A.B" becomes "B OF A OF M", innermost first.
        StringTokenizer st = new StringTokenizer(startupField, ".");
        // First token is the Message name
        String msgName = st.nextToken();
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
            // Once a child has no miner, it and all later tokens keep their raw names.
            if(nm != null)
            { // Find NodeMiner for this child            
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
        // An empty name is returned as is, without conversion.
        if (!message.equals(""))
        {
            // A "msg_" name gets "s_" added first so it is stripped as "s_msg_". For example,
            // "msg_X" becomes "s_msg_X", which becomes "X".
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
        // This is a depth-first search. Each branch target row is checked directly, then its own
        // branches, before the next branch is tried; the first invoke found is returned.
        VNCommandFC firstInvoke = null;
        Iterator it = rowToProcess.iterator();
        while (it.hasNext())
        {
            Object obj = it.next();
            // Only nodes that contain a branch are followed. Other symbols in the row are skipped.
            if (obj instanceof VectorNode && ((VectorNode)obj).containsBranch())
            {
                // This is the symbol containing the branch, need the branches entity
                Branch branch = ((VectorNode)obj).getBranch();
                VectorReference[] refs = branch.getBranches();
                for (int r=0; r<refs.length; r++)
                {
                    // Get the row this branch references
                    Vector referencedRow = fv.getRow(refs[r].getVectorRowRef());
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
    	int cp=37;
        // For a remote navigator the host codepage is always used, even when a screen is present.
        // Local navigators use the screen codepage, then the host property. The final fallback is
        // 37.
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
    	String cpData = (String)props.get("HOST_CODEPAGE");
    	if (cpData!=null)
    	{
    		// Only the text before the first space is kept, so "1140 (Corresponds to CECP 37)"
    		// gives "1140".
    		return cpData.split(" ")[0];
    	}
    	// When HOST_CODEPAGE is absent, the default "1140" is returned, so callers never receive
    	// null from this method.
    	return "1140";
    }
    
    /**
     * Get the Host codepage for deployment.
     */
    public String getDeployedCodepage()
    {
    	return getHostCodepage();
    }
	
	/**
	 * Records DBCS literals found on either side of an assignment, keyed by the literal text,
	 * mapped to the N-symbol of the variable on the other side. A later put for the same literal
	 * overwrites the earlier mapping.
	 */
	private void collectDbcsAssignment(COBOLAssignment assignment, Hashtable commentTable){
			Expression leftVal =  assignment.getLval();
			Expression expr = assignment.getExpr();
			
			if (leftVal instanceof LeftValue){
				LeftValue left = (LeftValue) leftVal;
				if (expr instanceof COBOLCHAR){
					COBOLCHAR exp = (COBOLCHAR) expr;
					  NSymbolEnumeration nsymbol =  EsqlUtil.getNSymbol(left);							
					  String val = exp.getVal();
					  if (DBCSUtil.containDBCSChar(val)){
						  commentTable.put(val, nsymbol);
					  }
				}
			}else if (leftVal instanceof COBOLCHAR){
				COBOLCHAR left = (COBOLCHAR) leftVal;
				if (expr instanceof LeftValue){
					LeftValue exp = (LeftValue) expr;
					  NSymbolEnumeration nsymbol =  EsqlUtil.getNSymbol(exp);							
					  String val = left.getVal();
					  if (DBCSUtil.containDBCSChar(val)){
						  commentTable.put(val, nsymbol);
					  }
				}else if (expr instanceof COBOLCHAR){
					COBOLCHAR exp = (COBOLCHAR) expr;
					if (DBCSUtil.containDBCSChar(left.getVal())){
						commentTable.put(left.getVal(), NSymbolEnumeration.NONE_LITERAL);
					}
					if (DBCSUtil.containDBCSChar(exp.getVal())){
						commentTable.put(exp.getVal(), NSymbolEnumeration.NONE_LITERAL);
					}
				}
			}
	}
	/**
	 * Does nothing unless the expression is a compound statement; nested compound branches inside
	 * if/else statements are walked recursively.
	 */
	private void collectDbcsExpresion(Expression exp, Hashtable commentTable){ 
		if (exp instanceof COBOLCompaundStatement){
			COBOLCompaundStatement cs = (COBOLCompaundStatement) exp;
			Vector csv = cs.getStatements().getVector();
			// Only assignments and if/else branches that are themselves compound statements are
			// searched; a compound branch recurses, while any other statement kind adds nothing to
			// the table.
			Iterator csi = csv.iterator();
			while(csi.hasNext()){
				Object o = csi.next();
				if (o instanceof COBOLAssignment){
					COBOLAssignment assign = (COBOLAssignment) o;
					collectDbcsAssignment(assign, commentTable);
					continue;
				}
				if (o instanceof COBOLIfThenElse){
					COBOLIfThenElse ifThenElse = (COBOLIfThenElse) o;
					Vector ifsv = ifThenElse.getIfs().getVector();
					Iterator ifsi =  ifsv.iterator();
					while (ifsi.hasNext()){
						Object ifBranch = ifsi.next();
						if (ifBranch instanceof COBOLCompaundStatement){
							collectDbcsExpresion((Expression) ifBranch, commentTable);							
						}
					}
					continue;
				}
				if (o instanceof COBOLConcatenate){
					
				}
			}
		}
	}
	
	public void setProject(IProject project){
		this.project = project;
	}
	
	public void setProgressMonitor(IProgressMonitor monitor){
		this.monitor = monitor;	
		if (monitor != null) {
			// The sub-monitor exists only when a monitor is given; with null both fields stay
			// null.
			this.subMonitor = new SubProgressMonitor(monitor, IProgressMonitor.UNKNOWN);
			subMonitor.beginTask(CiaCommonPlugin.getString("RUNGEN_PREPARE_COBOL_GEN"), IProgressMonitor.UNKNOWN);  //$NON-NLS-1$
		}
	}
	
	public boolean isInternalCopybooks() {
		return internalCopybooks;
	}

	public void setInternalCopybooks(boolean aSetting) {
		this.internalCopybooks = aSetting;
	}
	
	public void setRuntimeProvider(AbstractNeoRuntimeProvider runtimeProvider) {
		this.runtimeProvider = runtimeProvider;
	}
	public AbstractNeoRuntimeProvider getRuntimeProvider() {
		return runtimeProvider;
	}
	public boolean isRuntimeCICSSFR32() {
		// Throws if the root node's runtime short name is null, since equals is called on it.
		if (getRootNode().getRuntimeShortName().equals("cicssfrv3r2")) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Set to true as soon as one child node has a fepiSkipReceives property whose value is not
	 * "0"; a missing property, or "0" on every child, leaves it false. Throws if a present
	 * property has a null value.
	 */
	private void determineIfSkipReceivesUsedInFlow() {
		skipReceivesUsedInFlow = false;
		for (Iterator sitr = ((NodeSet) (Object) nodeset).getChildNodes().iterator(); sitr.hasNext();) {
			Node childNode = (Node)sitr.next();
			NodeProperty childNP = childNode.get("fepiSkipReceives");
			if (childNP != null) {
				if (childNP.getValue().equals("0")) {
					continue;
				}
				else {
					skipReceivesUsedInFlow = true;
					break;
				}
			}
		}
	}
	
	private boolean isSkipReceivesUsedInFlow() {
		return skipReceivesUsedInFlow;
	}

	// the first value is kept; any differing later value turns the format into "BOTH"
	private void setExpectedScreenFormat(String value) {
		if (expectedScreenFormat.equals("")) {
			expectedScreenFormat = value;	
		}
		else if (!(expectedScreenFormat.equals("BOTH"))) {
			if (expectedScreenFormat.equals(value)) {
				// do nothing
			}
			else {
				expectedScreenFormat = "BOTH";
			}
		}		
	}
}
