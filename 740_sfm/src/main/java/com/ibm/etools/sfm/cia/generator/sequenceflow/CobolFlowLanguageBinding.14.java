/*
 * Generates COBOL source fragments and related data for a sequence flow.
 * createL3270bridgeStatements resolves each output message of a mapping declaration to its XSD
 * element declaration, first from the caller's table and otherwise from referenced message sets,
 * and emits MOVE and SET statements for the first BMS or terminal message it finds.
 * createCopybooksFromEsqlReferenceTable registers each non-system message with the component list
 * and gathers COPY lines into one of two vectors. createRecognitionWarning turns terminal screen
 * descriptors into informational generation warnings. Generated lines share the indentation prefix
 * chosen by levelIndex from COBOL_LEVEL, and the message table is filled in as a lookup side
 * effect.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheNameHelper;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.CiaPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.CiaSystemMXSDUtil;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.mapping.MappingUtils;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import com.ibm.etools.terminal.reco.adapter.TerminalSDAttrib;
import com.ibm.etools.terminal.reco.adapter.TerminalSDBlock;
import com.ibm.etools.terminal.reco.adapter.TerminalSDCurPos;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFieldsChecksum;
import com.ibm.etools.terminal.reco.adapter.TerminalSDInputFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDString;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDElementDeclaration;

public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {
  /**
   * Receives one attribute per generated message and maps message names back to copybook names.
   */
  private CobolFlowComponentList  componentList;
  /**
   * COPY lines collected under the selector "navDataContextLocal"; each line is stored at most
   * once.
   */
  private Vector<String>         navDataContextLocal;
  private Vector<String>         navCopyDecision;
  
  // Variables related to levels to be included in generated COBOL statements
  private int  levelIndex = 1;
  /**
   * Indentation prefixes indexed by levelIndex, so levelIndex must stay within 0 to 11; index 0
   * ends in one space, index 1 in five, and each later entry adds two more.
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
    "MACGEN                         "
  };;
  
  /**
   * Supplies the directory used to build each copybook's absolute path.
   */
  private SourceCodeBuilder sourceCodeBuilder;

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
    // Stays empty when no output designator is a BMS or terminal message.
    String l3270bridgeStatements = "";
    String paramName = "";
    boolean bmsMessage = false;
    boolean termMessage = false;
    
    List targetDesignators = mapDecl.getOutputs();
    // The loop stops at the first BMS or terminal output, so later outputs are ignored; the two
    // flags keep the values of the last designator examined.
    for (int i=0; i < targetDesignators.size(); i++) {
      Object targetMD = targetDesignators.get(i);
      if (targetMD instanceof MappingDesignator) {
        MappingDesignator designator = (MappingDesignator)targetMD;
    
        MRMessage m = MappingUtils.getMRMessageForMappingDesignator(designator);
        String mName = MRMessageHelper.getInstance().getMRMessageName(m);
    
        XSDElementDeclaration msgXSDElemDeclar = null;
        if (msgReferenceTable != null)
          msgXSDElemDeclar = (XSDElementDeclaration) msgReferenceTable.get(mName);
        // On a cache miss every referenced message set folder is searched, and a match is written
        // back to the table for later calls.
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
              // A found message is accepted only if its element name equals the message name;
              // otherwise the search continues, and if no folder matches, the last declaration
              // found is still used by the checks below.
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
        
        // The BMS test runs first, so a message that passes both tests is treated as BMS.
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
  
    // An empty name means the loop found no qualifying output and the result stays empty.
    if (!paramName.equals("")) { //$NON-NLS-1$
      if (msgReferenceTable != null) {
        XSDElementDeclaration declaration = (XSDElementDeclaration)msgReferenceTable.get(paramName); 
      }
      // With levelIndex 1 the result is CRLF, the index-1 prefix and "MOVE " with the COBOL name
      // of the term-message mapping, then a second line with "     TO SNA-VECTOR-DATA.".
      if (bmsMessage || termMessage) {
        // Add statements to generated COBOL
        l3270bridgeStatements = l3270bridgeStatements.concat(CRLF).concat(COBOL_LEVEL[levelIndex]).concat("MOVE ").concat(MRPluginUtil.convertToCobolName(DbcsLiteralsMapping.getInstance().addTermMessageMapping(paramName)));
        l3270bridgeStatements = l3270bridgeStatements.concat(CRLF).concat(COBOL_LEVEL[levelIndex]).concat("     TO SNA-VECTOR-DATA.");
        // Under the CICS SFR32 runtime no SET is emitted; otherwise BMS messages set the
        // next-receive map flag and terminal messages the 3270 data stream flag.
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
    // A null table leaves the component list and both vectors unchanged.
    if (msgReferenceTable == null)
      return;       // nothing to do 

    XSDElementDeclaration msgXSDElemDeclar;
    Enumeration msgReferenceNames = msgReferenceTable.keys();
    // Hashtable key order is unspecified, so the order of COPY lines in the vectors follows it.
    while (msgReferenceNames.hasMoreElements()) {              // special IBM system messages are skipped
      String msgName = ((String) msgReferenceNames.nextElement());
      msgXSDElemDeclar = (XSDElementDeclaration) msgReferenceTable.get(msgName);
      // Messages that are IBM CICS, web service, terminal field or FEPI system messages get
      // neither an attribute nor a COPY line.
      if ((!CiaSystemMXSDUtil.isIBMCICSMessage(msgXSDElemDeclar)) && (!CiaSystemMXSDUtil.isIBMWSMessage(msgXSDElemDeclar)) &&
          (!CiaSystemMXSDUtil.isIBMTerminalField(msgXSDElemDeclar)) && (!CiaSystemMXSDUtil.isIBMFEPIMessage(msgXSDElemDeclar)) ) {
        String copybook =   getCopyBookName(msgXSDElemDeclar, true);
        // The name computed here is used only to form the file path passed to the component list.
        String absPath = sourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + copybook; //$NON-NLS-1$
        String navType = getNavigatorType();
        // Navigator type "F" maps to 1, "L" to 2, and any other value to 0.
        int genMsgType = 0;
        if (navType.equals("F")) //$NON-NLS-1$
          genMsgType = 1;
        else if (navType.equals("L")) //$NON-NLS-1$
          genMsgType = 2;
        componentList.createAttr("Message", msgName, absPath, (EObjectImpl) msgXSDElemDeclar, genMsgType); //$NON-NLS-1$
      
        // The COPY line uses the name the component list now returns for the message, which is
        // looked up after the attribute is created.
        String copybookName = componentList.getCopyBookNameForMessage(msgName, false);
        // With levelIndex 1 and copybook ABC this is the index-1 prefix followed by "COPY ABC."
        // and CRLF.
        String copyline = COBOL_LEVEL[levelIndex] +"COPY "+ copybookName +"."+ CRLF; //$NON-NLS-1$ $NON-NLS-2$
        // Any selector other than the two vector names adds no COPY line, although the attribute
        // was still created.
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
    // A null descriptor produces no warning.
    if (obj == null)
      return;
    
    // The type checks are separate, so a later match overwrites an earlier message, and an object
    // matching none still yields a warning with an empty message.
    String warningMsg = "";  //$NON-NLS-1$
    if (obj instanceof TerminalSDFields)
      warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7702", new Object[] { "Num Fields Descriptor ", descriptionName, msgName });  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    if (obj instanceof TerminalSDInputFields)
      warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7702", new Object[] { "Num Input Fields Descriptor ", descriptionName, msgName });  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    // Checksum descriptors return before any status is created.
    if (obj instanceof TerminalSDFieldsChecksum)
      return;  // no warning for checksum descriptors
    if (obj instanceof TerminalSDCurPos)
      warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7702", new Object[] { "Cursor Position Descriptor ", descriptionName, msgName });  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    if (obj instanceof TerminalSDBlock)
      warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7702", new Object[] { "Rectangle Descriptor ", descriptionName, msgName });  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    if (obj instanceof TerminalSDAttrib)
      warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7702", new Object[] { "Color Descriptor ", descriptionName, msgName });  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    // String descriptors use message key 7703; every other reported descriptor type uses 7702.
    if (obj instanceof TerminalSDString)
      warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7703", new Object[] { "Field Pattern or String Descriptor ", descriptionName, msgName });  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$

    // The status has INFO severity, code 1 and the plugin's bundle symbolic name as its source.
    Status status = new Status (IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 1, warningMsg, null);
    addGenerationWarning(status);
  }

  
}
