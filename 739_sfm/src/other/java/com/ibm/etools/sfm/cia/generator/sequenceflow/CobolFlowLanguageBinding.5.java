/*
 * Generates MACGEN-prefixed COBOL source text that picks which message a reply holds and then
 * routes that reply into the matching COBOL structure. buildMsgQualifierBlock is the entry point
 * for qualification. Depending on the protocol and the qualifier count, it emits either one
 * qualification statement or a chain of IF conditions joined by ELSE and ended with a period. Each
 * condition is built from screen recognition descriptors (FEPI), from BMS map and mapset names
 * plus descriptors (3270 Bridge), or from element qualifiers. Each condition is followed by
 * buildMsgQualifierStatement, which moves the copybook name into CSC-RESULT-NAME and a length into
 * WS-COC-LENGTH. buildNavConditionalBlock later tests CSC-RESULT-NAME against the same copybook
 * names, because both methods call getCopyBookName with false, and moves COMMAND-OUTPUT-CONTAINER
 * into the selected structure.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.CobolTools;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalPhysicalRepCreateHelper;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.reco.adapter.TerminalSDString;
import com.ibm.etools.wsdl.Message;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;

public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants
{
  /**
   * Constants
   **/
  //MacGen Specific Constants: line prefixes, indexed by nesting level
  public static final String COBOL_LEVEL[] =  {"MACGEN ", "MACGEN     ", "MACGEN       ", "MACGEN         ",
            "MACGEN           ", "MACGEN             ", "MACGEN               ", "MACGEN                 ",
            "MACGEN                   ", "MACGEN                     ", "MACGEN                       ",
            "MACGEN                         "};

  /**
   * Generation settings; buildMsgQualifierStatement reads the MAT_TYPE entry, so this must be
   * non-null before that method runs or the get call throws NullPointerException.
   */
  private Properties props;
  /**
   * Holds the text of the most recent generation error; it is overwritten just before each
   * CiaCobolGenerationException is thrown and logged.
   */
  private String errorMsg = "";

  /** creates the 3270 qualification condition to be used
   by the MACGEN process on each message descriptor.  The MessageQualifier
   Beans are processed using the screen recognition descriptors.
   */
  protected String buildMsgQualifier3270Condition(Message msgDef, Vector screenDesc)  throws CiaCobolGenerationException {
    // Method signature text passed into the error messages so the log names the failing generator
    // step.
    final String METHOD = "buildMsgQualifier3270Condition(Message, Vector)";
    // Missing input, or an empty descriptor list, yields an empty condition rather than an error.
    if (( null == msgDef) || (null == screenDesc) || (screenDesc.isEmpty()) ) return ( "" );
    String returnValue = "";
    //Conditional statement can never be blank so always use CofC instead.
    String structureName = getCobolStructureName(msgDef);
    if (structureName.equals("")){
      // Fall back to the name of the structure that holds the message buffer
      structureName = "MESSAGE-AREA";
    }
    Message msgDefStart = null;
    String levelBlank = "";
    boolean lastOneInGroup = false;
    Object nextObject = null;
    String nextItemStructure = "";
    String bukketLen = "";
    int hiStart = 0;
    String wallStart = "";
    String inCcondition = "";
    int repeatedLine = 0;
    // All TerminalSDString descriptors of all screen descriptions are ANDed into a single IF, so
    // every one of them must match for this message to be chosen.
    Enumeration screenEnum = screenDesc.elements();
    //Loop through each Descriptor Bean to create the IF statements.

    while (screenEnum.hasMoreElements()){
      String mapName = "";
      TerminalScreenDesc scrDes = (TerminalScreenDesc) screenEnum.nextElement();
      String scrDesName = scrDes.GetName();
      Vector descs = scrDes.GetDescriptors ();
      Enumeration descEnum = descs.elements();
      while (descEnum.hasMoreElements()) {
        Object descritor = descEnum.nextElement();
        // Only string descriptors can be turned into a COBOL comparison; any other descriptor kind
        // only produces a recognition warning.
        if (descritor instanceof TerminalSDString) {
          TerminalSDString sdString = ((TerminalSDString) descritor);
          xmlField currentField = sdString.getField();
          // The descriptor's own field takes precedence, and the associated field is the fallback.
          if (currentField == null) {
            currentField = sdString.getAssociatedField();
            if (currentField == null) {
              createRecognitionWarning(descritor, scrDesName, structureName);
              // skip descriptors with neither a field nor an associated field
              continue;
            }
          }
          String fieldPath = currentField.getName();
          String sdsString = sdString.GetString();
          boolean invert = sdString.IsInvertMatch();
          String info = "";
          // A descriptor without a field name or match text cannot form a comparison, so it is
          // reported and left out of the IF.
          if ( (fieldPath == null) || (fieldPath == "") ||
                  (sdsString == null) || (sdsString == "") ) {
            this.createRecognitionWarning(descritor, scrDesName, structureName);
            continue;
          }
          // Example: a 200-character match string is cut to its first 160 characters, and "
          // (1:160)" is appended after the structure name, so the COBOL reference modification
          // also compares only the first 160 characters of the field.
          if (sdsString.length() > 160) {
            String msgtxt = CiaCommonPlugin.getString("CIA_3270_GEN_7704", new Object[] { fieldPath, scrDesName, structureName});
            IStatus status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle()
                .getSymbolicName(), 1, msgtxt, null);
            addGenerationWarning(status);
            // For the generation, only the first 160 characters are compared
            sdsString = sdsString.substring(0, 160);
            info = " (1:160)";
          }
          // The text is wrapped in quotes before reformatting, so the reformatted value is a
          // complete COBOL literal.
          String sdsValue = CobolTools.reformatLiteral("'"+ sdsString + "'");
          // The first comparison opens the IF with a parenthesis that is closed after the loop;
          // each later comparison is joined with AND.
          if (returnValue.equals("")){
            returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + "IF (");
          } else {
            returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + " AND ");
          }
          returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + "(" + fieldPath);
          returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + "OF " + structureName + info);
          // An inverted descriptor matches when the field differs from the text. For example,
          // field TITLE with text MENU on structure SCR-A produces "(TITLE OF SCR-A NOT = 'MENU')"
          // split over MACGEN lines.
          if (invert) {
            returnValue = returnValue.concat(" NOT = " +sdsValue);
          } else {
            returnValue = returnValue.concat(" = " + sdsValue);
          }
          returnValue = returnValue.concat(")");
        }
        else{
          // Descriptors of an unsupported kind, or not usable, produce a warning only; they never
          // stop generation.
          createRecognitionWarning(descritor, scrDesName, structureName);
        }
      }
    }
    // A screen message with no usable descriptor cannot be told apart from the others, so
    // generation fails here instead of emitting an unconditional branch.
    if (returnValue.equals("")) {
      errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310", new Object[] { "Valid Screen Recognition Descriptors", "Screen message", msgDef.getQName().getLocalPart(), METHOD});
      IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
      MsgsPlugin.getDefault().getLog().log(status);
      throw new CiaCobolGenerationException(status);
    }
    // Closes the parenthesis opened by the first comparison.
    returnValue = returnValue.concat(")");
    // The qualification statement becomes the body of the IF, so the MOVEs run only when every
    // descriptor matches.
    String tempStr = buildMsgQualifierStatement(msgDef);
    if (tempStr == "")
      tempStr = "NEXT SENTENCE";
    returnValue = returnValue.concat(tempStr);
    return(returnValue);
  }

  /** creates the 3270 Bridge qualification condition to be used by the MACGEN
   process on each message descriptor.  When the message element has a BMS
   structure representation, the condition first checks the map and mapset
   names, then the screen recognition descriptors.
   */
  protected String buildMsgQualifierBridgeCondition(Message msgDef, Vector screenDesc,
                                                    XSDElementDeclaration msgElemDeclar) throws CiaCobolGenerationException {
    final String METHOD = "buildMsgQualifierBridgeCondition(Message, Vector, XSDElementDeclaration)";
    // Unlike the FEPI variant, an empty descriptor list does not return early, because the map and
    // mapset test can still qualify the message.
    if (( null == msgDef) || (null == screenDesc)) return ( "" );
    String returnValue = "";
    String levelBlank = "";
    String structureName = getCobolStructureName(msgDef);
    if (structureName.equals("")){
      // Fall back to the name of the structure that holds the message buffer
      structureName = "MESSAGE-AREA";
    }
    int descCount = 0;
    if (screenDesc != null) {
      screenDesc.size();
    }
    String mapName = "";
    String mapsetName = "";
    String mapCondition = "";
    // look up the BMS map and mapset of the message element
    MXSDResourceImpl mxsdResource = (MXSDResourceImpl) msgElemDeclar.eResource();
    IFolder messageSetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(msgElemDeclar);
    MRMessageSet messageSet = new MRMessageSetHelper(messageSetFolder).getMessageSet();
    MRMapperHelper mapperHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(mxsdResource.getMRMsgCollection())
        .getMRMapperHelper();
    MRMsgCollection msgCollection = CoreModelResourceHelper.getMRMsgCollection(mxsdResource);
    BMSTerminalPhysicalRepCreateHelper repHelper = new BMSTerminalPhysicalRepCreateHelper(msgCollection);
    BMSTerminalMSGSetRep terminalMsgSetRep = repHelper.getTerminalMessageSetRep(messageSet);
    // The casts assume that the complex type's content is a particle holding a model group
    // definition; any other shape throws ClassCastException.
    if (msgElemDeclar.getType() instanceof XSDComplexTypeDefinition) {
      XSDModelGroupDefinition groupDef = (XSDModelGroupDefinition) ((XSDParticle) ((XSDComplexTypeDefinition) msgElemDeclar.getType())
          .getContent()).getContent();
      BMSTerminalStructureRep structureRep = (BMSTerminalStructureRep) repHelper.getOrCreateMRStructureRep(terminalMsgSetRep,
          mapperHelper.getOrCreateAndAddMRGlobalGroup(groupDef.getResolvedModelGroupDefinition()),
          BMSTerminalStructureRep.class);
      mapsetName = structureRep.getMapset();
      mapName = structureRep.getMap();
    }
    // The map test is emitted only when both names are present; otherwise the descriptors alone
    // qualify the message.
    if (mapName != null && !mapName.equals("") && mapsetName != null && !mapsetName.equals("")) {
      mapCondition = mapCondition.concat("\r\n" + this.COBOL_LEVEL[1] + "IF SNA-3270-MAP-NAME    = '" + mapName + "' AND ");
      mapCondition = mapCondition.concat("\r\n" + this.COBOL_LEVEL[1] + "   SNA-3270-MAPSET-NAME = '" + mapsetName + "' ");
    }
    String conditionStart;
    // Without a map test the descriptor group opens the IF itself; with one, it is ANDed onto the
    // map and mapset comparison.
    if (mapCondition.equals("")) {
      conditionStart = "\r\n" + this.COBOL_LEVEL[1] + "IF (";
    } else {
      conditionStart = "\r\n" + this.COBOL_LEVEL[1] + "AND (";
    }
    Object msgDefStart = null;
    String nextLevelBlank = "";
    Object nextObject = null;
    String nextItemStructure = "";
    String bukketLen = "";
    int hiStart = 0;
    String wallStart = "";
    String inCcondition = "";
    int repeatedLine = 0;
    int lineCount = 0;
    Enumeration screenEnum = screenDesc.elements();
    //Loop through each Descriptor Bean to create the IF statements.

    while (screenEnum.hasMoreElements()){
      String descMapName = "";
      TerminalScreenDesc scrDes = (TerminalScreenDesc) screenEnum.nextElement();
      String scrDesName = scrDes.GetName();
      Enumeration descEnum = scrDes.GetDescriptors().elements();
      while (descEnum.hasMoreElements()) {
        Object descritor = descEnum.nextElement();
        if (descritor instanceof TerminalSDString) {
          TerminalSDString sdString = ((TerminalSDString) descritor);
          xmlField currentField = sdString.getField();
          if (currentField == null) {
            currentField = sdString.getAssociatedField();
            if (currentField == null) {
              createRecognitionWarning(descritor, scrDesName, structureName);
              // skip descriptors with neither a field nor an associated field
              continue;
            }
          }
          // Bridge comparisons address BMS symbolic map fields, so a field whose name did not come
          // from BMS cannot be used and aborts generation.
          if (!currentField.isNamedFromBMS()) {
            errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7313", new Object[] { structureName, METHOD});
            IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw new CiaCobolGenerationException(status);
          }
          String fieldPath = currentField.getName();
          String sdsString = sdString.GetString();
          boolean invert = sdString.IsInvertMatch();
          String info = "";
          if ( (fieldPath == null) || (fieldPath == "") ||
                  (sdsString == null) || (sdsString == "") ) {
            this.createRecognitionWarning(descritor, scrDesName, structureName);
            continue;
          }
          // BMS input field names carry the "I" suffix
          String inputFieldName = fieldPath + "I";
          if (sdsString.length() > 160) {
            String msgtxt = CiaCommonPlugin.getString("CIA_3270_GEN_7704", new Object[] { inputFieldName, scrDesName, structureName});
            IStatus status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle()
                .getSymbolicName(), 1, msgtxt, null);
            addGenerationWarning(status);
            // For the generation, only the first 160 characters are compared
            sdsString = sdsString.substring(0, 160);
            info = " (1:160)";
          }
          String sdsValue = CobolTools.reformatLiteral("'"+ sdsString + "'");
          // The first comparison uses conditionStart, which is either "IF (" or "AND (" after the
          // map test; later comparisons are joined with AND.
          if (returnValue.equals("")){
            returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + conditionStart);
          } else {
            returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + " AND ");
          }
          returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + "(" + inputFieldName);
          returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + "OF " + structureName + info);
          if (invert) {
            returnValue = returnValue.concat(" NOT = " +sdsValue);
          } else {
            returnValue = returnValue.concat(" = " + sdsValue);
          }
          returnValue = returnValue.concat(")");
        }
        else{
          createRecognitionWarning(descritor, scrDesName, structureName);
        }
      }
    }
    // The closing parenthesis is added only if a descriptor group was opened; with no usable
    // descriptor, only the map test, if any, guards the statement.
    if (!returnValue.equals("")) {
      returnValue = returnValue.concat(")");
    }
    // The map test is placed in front, so the result reads IF map AND mapset AND (descriptors)
    // followed by the MOVE statement. With neither part present, the statement is returned
    // unguarded.
    returnValue = mapCondition.concat(returnValue);
    String tempStr = buildMsgQualifierStatement(msgDef);
    if (tempStr == "")
      tempStr = "NEXT SENTENCE";
    returnValue = returnValue.concat(tempStr);
    return(returnValue);
  }

  /** creates the qualification block to be used
   by the MACGEN process on each message descriptor.  Screen message
   qualifiers are processed using the screen recognition descriptors.
   */
  protected StringBuffer buildMsgQualifierBlock(MessageQualifier msgQualifierArray[],
                                                String protocolId)  throws CiaCobolGenerationException {
    final String METHOD = "buildMsgQualifierBlock(MessageQualifier[], String)";
    // An empty qualifier array is a generation error, because at least one message must be
    // produced.
    if (msgQualifierArray.length < 1) {
      errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7302", new Object[] { "MessageQualifier array", METHOD});
      IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
      MsgsPlugin.getDefault().getLog().log(status);
      throw new CiaCobolGenerationException(status);
    }
    StringBuffer returnString = new StringBuffer(500);
    int i;
    MessageQualifier msgQualifier[] = null;
    ElementQualifier elementQualifier[] = null;
    Vector msgDescriptors = null;
    Message curMsg = null;
    // With one qualifier, or for DPL and MQ, no test is generated: the first message's statement
    // is emitted and terminated with a period, and any other qualifiers are ignored.
    if ((msgQualifierArray.length == 1) || protocolId.equals("DPL")
        || protocolId.equals("MQ")) {
      curMsg = msgQualifierArray[0].getMessage();
      returnString.append(buildMsgQualifierStatement(curMsg) + ".");
      return returnString;
    }
    // The qualifiers are reordered for the 3270 Bridge
    if (protocolId.equals("L3270Bridge"))
    {
      // Only the 3270 Bridge qualifiers are passed through reorderMessageQualifiers before the
      // conditions are chained, so the order of the IF/ELSE branches comes from that method.
      msgQualifier = this.reorderMessageQualifiers(msgQualifierArray);
    }
    else
    {
      msgQualifier = msgQualifierArray;
    }
    // Each qualifier contributes one condition plus statement, and the branches form one nested
    // IF/ELSE sentence.
    for (i = 0; i < msgQualifier.length; i++) {
      elementQualifier = msgQualifier[i].getElementQualifiers();
      msgDescriptors = msgQualifier[i].getMessageDescs();
      curMsg = msgQualifier[i].getMessage();
      // A qualifier with no message gets the unconditional statement for an unknown message, which
      // moves UNKNOWN and the default length.
      if (null == curMsg) {
        returnString.append(buildMsgQualifierStatement(curMsg));
      } else {
        // Screen qualifiers are qualified by recognition descriptors for the Bridge and FEPI
        // protocols; every other case falls back to element qualifiers.
        if (msgQualifier[i].isScreenMessageQualifier()) {
          if (protocolId.equals("L3270Bridge")) {
//			 The condition checks the map name and the screen
//			 recognition descriptors.
            returnString.append(buildMsgQualifierBridgeCondition(
                             curMsg, msgDescriptors, msgQualifier[i].getMsgElemDeclar()));
          } else  if (protocolId.equals("FEPI")) {
            returnString.append(buildMsgQualifier3270Condition(curMsg, msgDescriptors));
          } else {
            returnString.append(buildMsgQualifierCondition(curMsg,elementQualifier));
          }
        } else {
          returnString.append(buildMsgQualifierCondition(curMsg,elementQualifier));
        }
      }
//    end the last condition, chain the others with ELSE
      if (i + 1 == msgQualifier.length){
        // Only the last branch gets the period that ends the whole nested IF sentence.
        returnString.append ( ".");
      }
      else {
        // Each branch but the last is followed by ELSE, so the next condition is tested only when
        // the earlier ones fail.
        returnString.append ( "\r\n" + this.COBOL_LEVEL[1]+"ELSE");
      }
    }
    return(returnString);
  }

  /** creates the qualification block to be used by the MACGEN process on
   each message descriptor
   */
  protected String buildMsgQualifierCondition(Message msgDef,
                                              ElementQualifier elementQualifierArray[]){

    // Returns the empty string on both paths, so for element-qualified messages
    // buildMsgQualifierBlock appends nothing between the ELSE keywords.
    if (( null == msgDef) || (null == elementQualifierArray) )
      return ( "" );
    String returnValue = "";
    return ( returnValue );
  }

  /** creates the qualification statement to be used by the MACGEN process on
   each message descriptor: it moves the copybook name to CSC-RESULT-NAME and
   the message length to WS-COC-LENGTH.  For MAT_TYPE "L" with no matching
   message, the fixed length 24000 is used.
   */
  protected String buildMsgQualifierStatement(Message msgDef) throws CiaCobolGenerationException {

    String returnValue = "";
    String lengthFG = "";
    String lengthVV = "";
    String recvLength = "";
    boolean lengthFixed = false;
    String structureName;
    String htmlMsgName;
    // MAT_TYPE only affects the unknown-message case: F selects MAP3270-BUFFER as the structure,
    // and L selects a fixed length.
    String matType = (String) this.props.get("MAT_TYPE");
    // Without a message, the result name is UNKNOWN and the structure defaults to COMM-AREA unless
    // MAT_TYPE changes it.
    if (msgDef == null) {
      htmlMsgName = "UNKNOWN";
      structureName = "COMM-AREA";	// Assume vanilla in no matching message is found
      if (matType != null && matType.equals("F")) {
           structureName = "MAP3270-BUFFER";
      }
      // For MAT_TYPE L the generated code moves the literal 24000 rather than LENGTH OF a
      // structure.
      if (matType != null && matType.equals("L")) {
        lengthFixed = true;
        recvLength = "24000";
      }
    }
    else {
      // The copybook name moved here is the value that buildNavConditionalBlock later compares
      // against CSC-RESULT-NAME.
      htmlMsgName = this.getCopyBookName(msgDef,false);
      recvLength = "WS-COC-LENGTH";
      structureName = this.getCobolStructureName(msgDef);
      if (structureName == "") {
        // Set as Default-commarea for standar message
        structureName = "DEFAULT-COMMAREA";
      }
    }

    returnValue = returnValue.concat("\r\n" + this.COBOL_LEVEL[2]+" MOVE '" + htmlMsgName + "' TO CSC-RESULT-NAME");
    // If the message is fixed, just use the fixed length
    if (lengthFixed) {
      // Fixed case example: MAT_TYPE L with no message yields "MOVE 24000 TO WS-COC-LENGTH".
      returnValue = returnValue.concat("\r\n" + this.COBOL_LEVEL[2]+" MOVE " + recvLength + " TO WS-COC-LENGTH");
    } else {
      // Otherwise the length is computed by COBOL from the structure, for example "MOVE LENGTH OF
      // DEFAULT-COMMAREA TO WS-COC-LENGTH" when the message has no structure name.
      returnValue = returnValue.concat("\r\n" + this.COBOL_LEVEL[2]+" MOVE LENGTH OF " + structureName);
      returnValue = returnValue.concat("\r\n" + this.COBOL_LEVEL[2]+"            " + " TO WS-COC-LENGTH");
    }
    return(returnValue);
  }


  /**  The build Conditional statement is made up of a MOVE command
   and an IF statement.  The IF statement is added only if there is more
   than one qualifier.  For an unknown message nothing is moved.
   */

  protected StringBuffer buildNavConditionalBlock(MessageQualifier msgQualifierArray[]) throws CiaCobolGenerationException {
    final String METHOD = "buildNavConditionalBlock(MessageQualifier[])";
    // An empty qualifier array is rejected, just as in buildMsgQualifierBlock.
    if (msgQualifierArray.length < 1) {
      errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7302", new Object[] { "MessageQualifier array", METHOD});
      IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
      MsgsPlugin.getDefault().getLog().log(status);
      throw new CiaCobolGenerationException(status);
    }
    StringBuffer returnString = new StringBuffer(100);
    int i;
    Message curMsg = null;
    String mapName = "";
    String copyBookName = "";
    String unknown = "Unknown";
    String structureName = "";

    // Each qualifier produces one routing branch keyed by the copybook name that the qualification
    // statement stored.
    for (i = 0; i < msgQualifierArray.length; i++) {
      curMsg = msgQualifierArray[i].getMessage();
      // A qualifier without a message keeps the previous iteration's structureName, but the
      // Unknown branches below never use it.
      if (null == curMsg) {
        copyBookName = unknown;
      } else {
        copyBookName = this.getCopyBookName(curMsg,false);
        structureName = this.getCobolStructureName(curMsg);
        if (structureName == "") {
          structureName = "DEFAULT-COMMAREA";
        }
      }
      // With a single qualifier no test is needed: the output is moved straight into the
      // structure, or nothing is generated for an unknown message.
      if (msgQualifierArray.length == 1) {
        if (!(copyBookName.equals(unknown))) {
          returnString.append("\r\n" + this.COBOL_LEVEL[1]+ " MOVE COMMAND-OUTPUT-CONTAINER TO ");
          returnString.append("\r\n" + this.COBOL_LEVEL[2]+structureName + '.');
        }
      } else {
        // Example with two qualifiers, A (structure A-AREA) and no message: "IF CSC-RESULT-NAME =
        // 'A' MOVE COMMAND-OUTPUT-CONTAINER TO A-AREA ELSE IF CSC-RESULT-NAME = 'Unknown' NEXT
        // SENTENCE."
        returnString.append("\r\n"+ this.COBOL_LEVEL[1]+ "IF CSC-RESULT-NAME = '" + copyBookName +"'");
        if (!(copyBookName.equals(unknown))) {
          returnString.append("\r\n" + this.COBOL_LEVEL[2]+ " MOVE COMMAND-OUTPUT-CONTAINER TO ");
          returnString.append("\r\n" + this.COBOL_LEVEL[3]+structureName);
        } else {
          returnString.append("\r\n" + this.COBOL_LEVEL[2]+ " NEXT SENTENCE");
        }
//    end the last condition, chain the others with ELSE
        if (i + 1 == msgQualifierArray.length){
          // The final branch closes the nested IF sentence with a period.
          returnString.append ( ".");
        }
        else {
          // Earlier branches are chained with ELSE so that at most one MOVE runs.
          returnString.append ( "\r\n" + this.COBOL_LEVEL[1]+"ELSE");
        }
      }
    }
    return(returnString);
  }

}
